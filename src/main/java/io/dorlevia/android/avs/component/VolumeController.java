package io.dorlevia.android.avs.component;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

/**
 * Component class which allows control over the Media volume on the device
 */
public class VolumeController {

    private static final String TAG = VolumeController.class.getSimpleName();

    public final AudioManager audioManager;

    VolumeController(Application application) {
        String.format("Injected %s", TAG);
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);

        String.format("Device media volume steps: 0-%d", getMaxVolume());
    }

    /**
     * Gets the device media max volume
     *
     * @return Max volume
     */
    public final int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Sets the device media volume by a given percentage of the device capable range
     *
     * @param percent Volume percentage
     */
    public final void setVolumePercent(int percent) {
        // Clamps to 0..100 so out-of-range input cannot ask for more than the maximum or a
        // negative volume.
        percent = percent > 100 ? 100 : percent < 0 ? 0 : percent;
        // Rounds to the nearest device step, e.g. max 15 at 50% gives 7.5, which becomes 8.
        int actualVolume = Math.round(percent / 100.0f * getMaxVolume());
        String.format("Setting media volume to: %d%% (actual device volume: %d)", percent, actualVolume);
        // FLAG_SHOW_UI shows the system volume panel and FLAG_PLAY_SOUND plays a feedback tone.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, actualVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Gets the device media volume as a percentage of the device capable range
     *
     * @return Media volume as a percentage of the device capable range
     */
    public final int getVolumePercent() {
        // Truncates instead of rounding, so with max 15 a volume of 8 reads back as 53, not the 50
        // that set it.
        return (int) (100.0f * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / getMaxVolume());
    }
}
