/*
 * Shared setup for the app tests. Three test servers start once per class and serve every test in
 * it: AvsApi on port 0, token on 443 and SNTP on 123. Each test gets a fresh Robolectric
 * application whose preferences point active-endpoint at avs.url() and which holds RECORD_AUDIO.
 * Subclasses call signIn, startMain and startService in that order, as the app would.
 * feedMicrophone scripts the AudioRecord input, and await runs the main looper until a condition
 * set by background threads comes true.
 */
package com.lanrania.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;


import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import io.dorlevia.android.avs.service.AvsService;
import standin.AvsApiStandIn;
import standin.SntpStandIn;
import standin.TokenStandIn;

/**
 * Starts the stand-in servers and the app the way Android does: the application from the
 * manifest, then the launcher activity; the service where the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static AvsApiStandIn avs;
    protected static TokenStandIn tokens;
    protected static SntpStandIn sntp;

    protected Application app;
    protected SharedPreferences preferences;

    @BeforeClass
    public static void startStandIns() throws Exception {
        avs = AvsApiStandIn.start(0);
        tokens = TokenStandIn.start(443);
        sntp = SntpStandIn.start(123);
    }

    @AfterClass
    public static void stopStandIns() {
        avs.stop();
        tokens.stop();
        sntp.stop();
    }

    @Before
    public void pointAppAtStandIns() {
        app = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // Written before any screen or service is built, so the app picks up this endpoint when it
        // starts.
        preferences.edit().putString("active-endpoint", avs.url()).apply();
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

    protected void signIn() {
        // nanoTime makes each sign-in's token a distinct value.
        preferences.edit().putString("access_token", "token-" + System.nanoTime()).apply();
    }

    /** The controller the app injected into a screen. */
    protected static io.dorlevia.android.avs.AvsController controller(android.app.Activity activity) {
        try {
            // The field is looked up on AvsActivity, the class that declares it, and read from the
            // given screen, so this works for any subclass such as MainActivity or LoginActivity.
            java.lang.reflect.Field field = io.dorlevia.android.avs.ui.activity.AvsActivity.class.getDeclaredField("avsManager");
            field.setAccessible(true);
            return (io.dorlevia.android.avs.AvsController) field.get(activity);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test instead of surfacing as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    protected MainActivity startMain() {
        // setup() takes the activity through create, start, resume and onto the screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected AvsService startService() {
        // Creates the service, then delivers one start command with flags 0 and start id 1.
        return Robolectric.buildService(AvsService.class).create().startCommand(0, 1).get();
    }

    /** A second of a 440 Hz tone at amplitude 8000, then silence: one spoken phrase. */
    protected static void feedMicrophone(int toneBytes) {
        // Integer.MAX_VALUE means the input never runs out; silence follows the tone.
        feedMicrophone(toneBytes, Integer.MAX_VALUE);
    }

    /** As above, but after totalBytes the microphone has nothing more (reads give 0 bytes). */
    protected static void feedMicrophone(int toneBytes, int totalBytes) {
        // A one-element array lets the anonymous source advance the position across reads.
        final int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                int i = 0;
                // Writes whole 16-bit samples only. The loop stops before an odd last byte or at
                // totalBytes, so the count returned is even and can be below sizeInBytes, and 0
                // once totalBytes is reached.
                for (; i + 1 < sizeInBytes && position[0] < totalBytes; i += 2, position[0] += 2) {
                    // Sample n = position / 2 at 16000 samples per second, so 32000 tone bytes are
                    // 16000 samples, i.e. one second of 440 Hz at amplitude 8000.
                    short sample = position[0] < toneBytes
                            ? (short) (8000 * Math.sin(2 * Math.PI * 440 * (position[0] / 2) / 16000.0)) : 0;
                    // Little-endian: the low byte comes first, then the high byte.
                    audioData[offsetInBytes + i] = (byte) sample;
                    audioData[offsetInBytes + i + 1] = (byte) (sample >> 8);
                }
                return i;
            }
        });
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock by 50 ms and runs what is due; the real sleep below
            // gives background threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Checks once more after the deadline, so the failure names what was awaited, and a
        // condition that just turned true still passes.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
