/*
 * Adds recording to an AvsActivity. Presses and releases of the talk button go to the service as
 * events on the controller's event bus, and a press only goes out once the microphone permission
 * is granted. A receiver that lives from onCreate to onDestroy follows the state of the A2DP
 * connection and swaps the Bluetooth icon. When the sound-analytics setting is on, an AudioCapture
 * feeds the meter views: its callbacks arrive off the UI thread and are passed to it with
 * runOnUiThread.
 */
package io.dorlevia.android.avs.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Locale;

import io.dorlevia.android.avs.AvsApplication;
import io.dorlevia.android.avs.AvsController;
import io.dorlevia.android.avs.api.auth.AuthManager;
import io.dorlevia.android.avs.component.speechrecorder.AudioCapture;
import io.dorlevia.android.avs.event.AlexaButtonPressedEvent;
import io.dorlevia.android.avs.event.AlexaButtonReleasedEvent;
import io.dorlevia.android.avs.ui.view.WaveformView;

/**
 * A screen that records: the record permission behind the talk button, Bluetooth audio, and the
 * sound meter.
 */
public abstract class RecordingActivity extends AvsActivity {

    /**
     * Request code that links requestPermissions to its result in onRequestPermissionsResult.
     */
    private static final int RECORD_PERMISSION_REQUEST = 1;
    /**
     * How many sample segments the waveform keeps at a time; the oldest is dropped when a new one
     * pushes past this number.
     */
    private static final int WAVEFORM_SEGMENTS = 7;

    /**
     * Injected; read for the "sound-analytics" flag.
     */
    protected SharedPreferences preferences;
    protected BluetoothAdapter bluetoothAdapter;
    /**
     * Set by the A2DP receiver and by connectBluetooth. True only while the A2DP profile reports
     * that it is connected.
     */
    protected boolean bluetoothDeviceConnected;
    /**
     * The meter capture that is running, or null when none is; stopSoundMeter keeps it at most
     * one.
     */
    private AudioCapture audioCapture;

    private final BroadcastReceiver a2dpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the state extra counts as disconnected.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            bluetoothDeviceConnected = state == BluetoothProfile.STATE_CONNECTED;
            if (bluetoothDeviceConnected) {
                setBluetoothAudioIcon();
            } else {
                setBluetoothCallIcon();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AvsApplication.component(this).inject(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or the
        // receiver leaks or unregistering throws.
        registerReceiver(a2dpReceiver, new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED));
        // The service starts at creation only when a token is already held; without one, it is
        // left for sign-in.
        if (avsManager.hasAccessToken()) {
            AvsController.startService(this);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(a2dpReceiver);
        super.onDestroy();
    }

    /**
     * With the permission the button press goes to the service, which starts recording.
     */
    protected final void requestRecordPermission() {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            avsManager.eventBus.post(new AlexaButtonPressedEvent());
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_PERMISSION_REQUEST) {
            // Android can deliver an empty grantResults when the request is interrupted, so the
            // length check keeps that case from counting as a grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                avsManager.eventBus.post(new AlexaButtonPressedEvent());
            } else {
                showMessage("Recording needs the microphone permission.");
            }
        }
    }

    /**
     * Hold-to-talk release: the service stops recording and sends what it heard.
     */
    protected final void postStartRecording() {
        // Posts the release event, not a press.
        avsManager.eventBus.post(new AlexaButtonReleasedEvent());
    }

    /**
     * Turns the adapter on and routes audio to a connected headset: A2DP when a device plays
     * media, otherwise the call (SCO) channel.
     */
    protected final void connectBluetooth() {
        // getDefaultAdapter returns null on a device without Bluetooth.
        if (bluetoothAdapter == null) {
            showMessage("Bluetooth is not available on this device.");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
        // The A2DP state is read right after enable() is asked for, so an adapter that was just
        // switched on may still report disconnected and fall through to the SCO route.
        bluetoothDeviceConnected = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
                == BluetoothProfile.STATE_CONNECTED;
        if (bluetoothDeviceConnected) {
            setBluetoothAudioIcon();
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            setBluetoothCallIcon();
        }
    }

    /**
     * With the sound-analytics setting on, runs the capture and shows its waveform, amplitude,
     * peak and sound pressure level.
     */
    protected final void updateMeterViews(final WaveformView waveformView, final TextView amplitude,
                                          final TextView maxAmplitude, final TextView soundPressureLevel) {
        // With the setting absent or off, nothing is captured and the views are left as they are.
        if (!preferences.getBoolean("sound-analytics", false)) {
            return;
        }
        // Stops any earlier capture first, so that a repeat call does not leave two recorders
        // writing to the same views.
        stopSoundMeter();
        // The list is shared with the view and only changed inside runOnUiThread, so the view
        // reads it on the same thread that writes it.
        final LinkedList<float[]> segments = new LinkedList<>();
        waveformView.segments = segments;
        audioCapture = new AudioCapture(new AudioCapture.AudioCaptureListener() {
            @Override
            public void onLevel(final double level) {
                // Locale.US keeps the output free of locale-dependent formatting; a level of 42.6
                // shows as "43".
                runOnUiThread(() -> amplitude.setText(String.format(Locale.US, "%.0f", level)));
            }

            @Override
            public void onSamples(final short[] samples) {
                // Samples that arrive before the view has a positive width are dropped instead of
                // building an empty array.
                if (waveformView.width <= 0) {
                    return;
                }
                // Each call gets a fresh array of four floats per pixel of width, filled by
                // buildLines; the array is not reused, because earlier segments are still held in
                // the list.
                final float[] lines = new float[waveformView.width * 4];
                waveformView.buildLines(samples, lines);
                runOnUiThread(() -> {
                    segments.add(lines);
                    // With seven segments already kept, the eighth add makes eight, so the first
                    // is removed and seven remain.
                    if (segments.size() > WAVEFORM_SEGMENTS) {
                        segments.removeFirst();
                    }
                    waveformView.invalidate();
                });
            }

            @Override
            public void onPeak(final double peak) {
                runOnUiThread(() -> maxAmplitude.setText(String.format(Locale.US, "%.0f", peak)));
            }

            @Override
            public void onDecibels(final double decibel) {
                // One decimal place plus a unit: 61.27 shows as "61.3 dB".
                runOnUiThread(() -> soundPressureLevel.setText(String.format(Locale.US, "%.1f dB", decibel)));
            }
        });
        audioCapture.startRecording();
    }

    protected final void stopSoundMeter() {
        // Setting the field to null makes a second call do nothing.
        if (audioCapture != null) {
            audioCapture.stopRecording();
            audioCapture = null;
        }
    }

    protected abstract void setBluetoothAudioIcon();

    protected abstract void setBluetoothCallIcon();

    /**
     * Log out's answer: either way the screen goes back to sign-in.
     */
    public static class LogoutCallback implements AuthManager.AuthCallback {
        /**
         * Holds the screen that started the logout and calls its sign-in hooks on it.
         */
        private final RecordingActivity activity;

        public LogoutCallback(RecordingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            activity.onAuthorized();
        }

        @Override
        public void onError(Exception exception) {
            activity.onAuthorizationFailed();
        }
    }
}
