/*
 * Tests of the main screen's Bluetooth menu item and its sound meter. The Bluetooth tests drive
 * the shadow adapter and A2DP state broadcasts, then read the drawable the menu icon was created
 * from. With Bluetooth off, the item turns it on and enables SCO; with A2DP connected, it asks
 * before turning Bluetooth off. The meter test feeds AudioRecord fixed levels, resumes and pauses
 * the screen, and checks the waveform segments and the three level texts.
 */
package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;

import io.dorlevia.android.avs.ui.view.WaveformView;

public class DeviceTest extends AppTestBase {

    /**
     * The shadow adapter starts disabled in each test.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    private static Toolbar toolbar(MainActivity main) {
        return main.findViewById(R.id.toolbar);
    }

    private static int bluetoothIcon(MainActivity main) {
        // getCreatedFromResId gives the drawable resource the icon was built from, which the tests
        // compare against.
        return shadowOf(toolbar(main).getMenu().findItem(R.id.action_bluetooth).getIcon()).getCreatedFromResId();
    }

    private static AlertDialog pressBluetooth(MainActivity main) {
        toolbar(main).getMenu().performIdentifierAction(R.id.action_bluetooth, 0);
        // The latest dialog, or null if pressing the item opened none.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void a2dp(int state) {
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, state));
        // Runs the receiver on the main looper before the icon is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void bluetoothItemConnectsOrOffersToTurnBluetoothOff() {
        signIn();
        MainActivity main = startMain();
        assertFalse(adapter.isEnabled());
        // With Bluetooth off, pressing shows no dialog, enables the adapter and turns SCO on.
        assertNull(pressBluetooth(main));
        assertTrue(adapter.isEnabled());
        assertTrue(app.getSystemService(AudioManager.class).isBluetoothScoOn());
        assertEquals(R.drawable.ic_volume_bluetooth_in_call, bluetoothIcon(main));

        a2dp(BluetoothProfile.STATE_CONNECTED);
        assertEquals(R.drawable.ic_volume_bluetooth_ad2p, bluetoothIcon(main));
        AlertDialog question = pressBluetooth(main);
        assertEquals(main.getString(R.string.disable_bluetooth), shadowOf(question).getMessage().toString());
        // The negative button keeps Bluetooth on; the positive one below turns it off.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertTrue(adapter.isEnabled());
        pressBluetooth(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.isEnabled());

        // When A2DP disconnects, the icon returns to the in-call one.
        a2dp(BluetoothProfile.STATE_DISCONNECTED);
        assertEquals(R.drawable.ic_volume_bluetooth_in_call, bluetoothIcon(main));
    }

    @Test
    public void autoConnectTurnsBluetoothOnWhenTheMenuIsBuilt() {
        signIn();
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        // Without the auto-connect preference, building the screen leaves Bluetooth off even with
        // A2DP connected.
        startMain();
        assertFalse(adapter.isEnabled());
        preferences.edit().putBoolean("bluetooth-auto-connect", true).apply();
        MainActivity main = startMain();
        assertTrue(adapter.isEnabled());
        assertEquals(R.drawable.ic_volume_bluetooth_ad2p, bluetoothIcon(main));
    }

    @Test
    public void soundMeterShowsTheMicrophoneWhileTheScreenIsShown() {
        signIn();
        Set<AudioRecord> records = ConcurrentHashMap.newKeySet();
        // A level of 2000 in the first read, then 1000, at the pace of a real microphone; the
        // samples swing around zero, as speech does.
        ShadowAudioRecord.AudioRecordSource microphone = new ShadowAudioRecord.AudioRecordSource() {
            private boolean first = true;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Parks 10 ms per read to pace reads like a real microphone.
                LockSupport.parkNanos(10_000_000);
                for (int i = offset; i < offset + size; i++) {
                    // Alternates +level and -level, e.g. 1000, -1000, 1000.
                    data[i] = (short) ((first ? 2000 : 1000) * (i % 2 == 0 ? 1 : -1));
                }
                first = false;
                return size;
            }
        };
        // The provider records each AudioRecord the app creates, so the test can count them and
        // check their state.
        ShadowAudioRecord.setSourceProvider(record -> {
            records.add(record);
            return microphone;
        });
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        WaveformView waveform = main.findViewById(R.id.wave_form);
        // Paused at once: with sound-analytics off, there are no segments and no AudioRecord was
        // created.
        screen.pause();
        assertNull(waveform.segments);
        assertTrue(records.isEmpty());

        preferences.edit().putBoolean("sound-analytics", true).apply();
        screen.resume();
        // Waits for seven segments and exactly one AudioRecord.
        await("seven waveform segments", () -> waveform.segments.size() == 7 && records.size() == 1);
        screen.pause();
        // Pausing releases the record, so its state is uninitialized.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, records.iterator().next().getState());
        // Running the looper after the pause adds no further segment; the count stays at 7.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, waveform.segments.size());
        float[] lines = waveform.segments.getLast();
        // Half the view height scaled by 1 - 1000 / 32767; e.g. a height of 200 gives 100 ×
        // 0.96948 ≈ 96.95.
        assertEquals(waveform.getHeight() / 2f * (1 - 1000 / 32767f), lines[1], 0.001);
        // The amplitude shows the latest level, 1000, and the maximum keeps the first read's 2000.
        assertEquals("1000", text(main, R.id.amplitude));
        assertEquals("2000", text(main, R.id.max_amplitude));
        // Matches 20 × log10(1000 / 32767) ≈ -30.3.
        assertEquals("-30.3 dB", text(main, R.id.sound_pressure_level));
    }
}
