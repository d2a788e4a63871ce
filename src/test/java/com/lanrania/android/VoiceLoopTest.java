/*
 * Drives the app's voice loop end to end under Robolectric: a test signs in, opens the main screen
 * and the AvsService, feeds bytes to the microphone, touches the Alexa button, then waits on the
 * info text and on the events avs records. start() sets the state most tests share: the event and
 * downchannel baselines that events() and awaitDownchannel() compare against, and a watcher that
 * logs every info-text change into shown. stopService() runs after each test, destroying the
 * service and clearing the access token so neither reaches the next test. The last tests call
 * AvsSpeechRecorder, ResponseParser and EventSender directly to check end-of-speech timing and
 * reply handling.
 */
package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import io.dorlevia.android.avs.api.event.synthesizer.SpeechStarted;
import io.dorlevia.android.avs.api.events2.EventSender;
import io.dorlevia.android.avs.api.responses.ResponseParser;
import io.dorlevia.android.avs.api.responses.Result;
import io.dorlevia.android.avs.common.AvsException;
import io.dorlevia.android.avs.component.speechrecorder.AvsSpeechRecorder;
import io.dorlevia.android.avs.event.ReauthorizeEvent;
import io.dorlevia.android.avs.event.StopAvsServiceEvent;
import io.dorlevia.android.avs.service.AvsService;
import standin.AvsApiStandIn;

public class VoiceLoopTest extends AppTestBase {

    /**
     * The info text the screen settles on after every turn in tap mode; HOLD_PROMPT is what it
     * shows once hold-to-talk is set.
     */
    private static final String PROMPT = "Press the button and start speaking.";
    private static final String HOLD_PROMPT = "Hold the button and start speaking.";

    private MainActivity main;
    private AvsService service;
    private TextView info;
    /**
     * Each value the info text took since start(), in order, so slices of it check the exact
     * sequence of states a turn passed through.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Filled by onReauthorize, which only receives once a test registers this object on the app's
     * event bus, as aFailedRecognizeShowsItsMessageAndReturnsToIdle does.
     */
    private final List<Object> reauthorized = new ArrayList<>();
    /**
     * Events avs held before this test's service started; events() skips them so traffic from
     * earlier tests never counts.
     */
    private int seen;
    /**
     * Downchannels opened before this test's service started: the baseline awaitDownchannel()
     * waits to see exceeded.
     */
    private int downchannels;

    @Subscribe
    public void onReauthorize(ReauthorizeEvent event) {
        reauthorized.add(event);
    }

    /** The main screen (hold to talk set as in the settings, after the first start wrote the defaults) and the service. */
    private void start(boolean holdToTalk) {
        signIn();
        main = startMain();
        if (holdToTalk) {
            preferences.edit().putBoolean("hold-to-talk", true).apply();
            main = startMain();
        }
        // Both baselines are taken before startService, so everything the new service sends or
        // opens lands after them.
        seen = avs.events().size();
        downchannels = avs.downchannelsOpened();
        service = startService();
        info = main.findViewById(R.id.info_text);
        // Watches only the last screen's info view, so texts of a screen replaced by the
        // hold-to-talk restart never enter shown.
        info.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
    }

    /** Directives queued before the service's downchannel is open might go to an earlier test's. */
    private void awaitDownchannel() {
        await("the downchannel", () -> avs.downchannelsOpened() > downchannels);
    }

    @After
    public void stopService() {
        // service stays null in tests that never start one, hence the check.
        if (service != null) {
            service.onDestroy();
        }
        // A static field, so a token set in one test
        // (aFailedRecognizeShowsItsMessageAndReturnsToIdle sets one) would otherwise still be set
        // in the next.
        AuthorizationManager.accessToken = null;
    }

    private void touch(int action) {
        // A synthetic event at x 0, y 0 with down and event times 0, dispatched straight to the
        // button, so only the action differs between calls.
        main.findViewById(R.id.alexa_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** The events of this name the stand-in got in this test. */
    private List<AvsApiStandIn.Event> events(String name) {
        List<AvsApiStandIn.Event> all = avs.events();
        // Skips the first seen events, then keeps those with this name: with seen 5 and 8 events
        // in all, only events 5, 6 and 7 are checked.
        return all.subList(seen, all.size()).stream().filter(e -> e.name().equals(name)).collect(Collectors.toList());
    }

    private void awaitInfo(String text) {
        // Exact match, so a text that merely starts the same never satisfies it.
        await("\"" + text + "\"", () -> info.getText().toString().equals(text));
    }

    /** Runs the main looper for this long (real time, which the recording thread runs in). */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition looks only at the clock, so await keeps going until millis milliseconds of
        // wall time have passed.
        await("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** The text of the bar the screen shows at the bottom, or null. */
    private String snackbar() {
        ViewGroup layout = main.findViewById(R.id.coordinator_layout);
        View last = layout.getChildAt(layout.getChildCount() - 1);
        // Snackbar.show appends the bar as a plain TextView with no id, so a last child that has
        // an id or isn't a TextView means no bar; once the bar's 2750 ms run out it is removed and
        // this gives null again.
        return last.getId() == View.NO_ID && last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    @Test
    public void tapToTalkSpeaksTheAnswerAndReturnsToIdle() {
        start(false);
        // 32000 bytes make one second of audio, as endOfSpeechAt counts five seconds as 5 * 32000.
        feedMicrophone(32000);
        touch(MotionEvent.ACTION_DOWN);
        await("the answer to finish", () -> events("SpeechFinished").size() == 1);
        AvsApiStandIn.Event recognize = events("Recognize").get(0);
        // At least the second fed; the recorder may read further bytes after the tone before it
        // detects end of speech.
        assertTrue(recognize.audio().length >= 32000);
        assertTrue(recognize.metadata().contains("SpeechSynthesizer"));
        assertEquals(1, events("SpeechStarted").size());
        awaitInfo(PROMPT);
        // Entries 1 to 4 must be one turn's states in order, ending back at the prompt.
        assertEquals(List.of("Listening\u2026", "Processing\u2026", "Speaking\u2026", PROMPT), shown.subList(1, 5));
    }

    @Test
    public void holdToTalkSendsAllItHeardOnReleaseOrCancel() {
        start(true);
        // The same hold runs twice, ended first by ACTION_UP and then by ACTION_CANCEL; turns is
        // the Recognize count before each round.
        for (int action : new int[] {MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
            int turns = events("Recognize").size();
            // First argument the bytes of tone, second the bytes in all, as feedMicrophone(0,
            // 64000) in silenceOnlyKeepsListeningUntilTappedAgain yields a 64000-byte recording.
            feedMicrophone(32000, 64000);
            touch(MotionEvent.ACTION_DOWN);
            idle(100);
            // Holding for 100 ms sends nothing: in hold mode the recording waits for the release.
            assertEquals(turns, events("Recognize").size());
            touch(action);
            // Counts span both rounds, so round two waits for a second SpeechFinished.
            await("the answer", () -> events("SpeechFinished").size() == turns + 1);
            // A second of silence after the tone: end of speech would have cut it half way.
            assertEquals(64000, events("Recognize").get(turns).audio().length);
            awaitInfo(HOLD_PROMPT);
        }
    }

    @Test
    public void expectSpeechListensAgainUntilItsTimeout() {
        start(false);
        // The next Recognize reply also carries an ExpectSpeech directive, so after speaking the
        // app listens again for up to 2000 ms.
        avs.nextRecognizeAdds("SpeechRecognizer", "ExpectSpeech", "{\"timeoutInMilliseconds\":2000}");
        feedMicrophone(32000);
        touch(MotionEvent.ACTION_DOWN);
        await("the question", () -> events("Recognize").size() == 1);
        // Audio for the listen that ExpectSpeech opens, so a second Recognize goes out without a
        // touch.
        feedMicrophone(32000);
        await("the reply, without a tap", () -> events("SpeechFinished").size() == 2);
        assertEquals(2, events("Recognize").size());
        awaitInfo(PROMPT);

        // This time the timeout is 300 ms.
        avs.nextRecognizeAdds("SpeechRecognizer", "ExpectSpeech", "{\"timeoutInMilliseconds\":300}");
        feedMicrophone(32000);
        touch(MotionEvent.ACTION_DOWN);
        await("the next question", () -> events("Recognize").size() == 3);
        // No tone, and without tone speech never ends (see
        // silenceOnlyKeepsListeningUntilTappedAgain), so only the 300 ms timeout stops this
        // listen.
        feedMicrophone(0);
        await("its speech to end", () -> events("SpeechFinished").size() == 3);
        awaitInfo(PROMPT);
        int spoke = shown.lastIndexOf("Speaking\u2026");
        // After the last Speaking the screen goes to Listening and straight back to the prompt:
        // the timed-out listen shows no Processing and sends no Recognize, leaving the count at 3.
        assertEquals(List.of("Listening\u2026", PROMPT), shown.subList(spoke + 1, shown.size()));
        assertEquals(3, events("Recognize").size());
    }

    @Test
    public void stopCaptureSendsTheRecordingAndStopListeningDropsIt() {
        start(true);
        awaitDownchannel();
        feedMicrophone(32000, 64000);
        touch(MotionEvent.ACTION_DOWN);
        // StopCapture comes while the button is still held, so the recording must be sent without
        // a release.
        avs.queueDirective(AvsApiStandIn.directive("SpeechRecognizer", "StopCapture", "{}"));
        await("the answer", () -> events("SpeechFinished").size() == 1);
        awaitInfo(HOLD_PROMPT);

        feedMicrophone(32000, 64000);
        touch(MotionEvent.ACTION_DOWN);
        // Reinitialising mid-hold drops this recording: the release below then sends nothing,
        // leaving Recognize at 1 after 300 ms.
        controller(main).postReinit();
        awaitInfo(HOLD_PROMPT);
        touch(MotionEvent.ACTION_UP);
        idle(300);
        assertEquals(1, events("Recognize").size());
    }

    @Test
    public void stopAvsServiceEventStopsTheService() {
        start(false);
        awaitDownchannel();
        feedMicrophone(32000);
        touch(MotionEvent.ACTION_DOWN);
        awaitInfo("Speaking\u2026");
        // The assertions follow post directly, so the service must stop and unregister while
        // handling the event itself.
        controller(main).eventBus.post(new StopAvsServiceEvent());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(controller(main).eventBus.isRegistered(service));
        // Queued after the stop, so no VolumeChanged may come in the 500 ms that follow.
        avs.queueDirective(AvsApiStandIn.directive("Speaker", "SetVolume", "{\"volume\":20}"));
        idle(500);
        // The player was released mid-speech and the downchannel closed.
        assertEquals(List.of(), events("SpeechFinished"));
        assertEquals(List.of(), events("VolumeChanged"));
    }

    @Test
    public void aFailedRecognizeShowsItsMessageAndReturnsToIdle() {
        start(false);
        // Registers this test so onReauthorize collects the ReauthorizeEvents.
        controller(main).eventBus.register(this);
        // Signed in at the sign-in service too, so the 403's new token comes without a message.
        AuthorizationManager.accessToken = "Atza|renewed";
        for (int status : new int[] {500, 403}) {
            avs.nextRecognizeStatus(status);
            feedMicrophone(32000);
            touch(MotionEvent.ACTION_DOWN);
            await("the message", () -> ("stand-in status " + status).equals(snackbar()));
            awaitInfo(PROMPT);
            // reauthorized counts over both rounds: still 0 after the 500, then 1 after the 403,
            // so only the 403 asks for a new token.
            assertEquals(status == 403 ? 1 : 0, reauthorized.size());
        }
    }

    @Test
    public void anUnreachableServerShowsAMessageAndReturnsToIdle() throws Exception {
        // Binds a free port and closes it at once, so nothing listens there when the app connects
        // and the connection fails.
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        socket.close();
        preferences.edit().putString("active-endpoint", "https://localhost:" + socket.getLocalPort()).apply();
        start(false);
        feedMicrophone(32000);
        touch(MotionEvent.ACTION_DOWN);
        awaitInfo(PROMPT);
        // The last two texts are Processing then the prompt: a failed connection never reaches
        // Speaking.
        assertEquals(List.of("Processing\u2026", PROMPT), shown.subList(shown.size() - 2, shown.size()));
        assertTrue(snackbar().startsWith("Failed to connect"));
    }

    @Test
    public void aSecondTurnFollowsTheFirst() {
        start(false);
        for (int turn = 1; turn <= 2; turn++) {
            // turns copies turn since the lambda below may only capture an effectively final
            // local.
            int turns = turn;
            feedMicrophone(32000);
            touch(MotionEvent.ACTION_DOWN);
            await("the answer", () -> events("SpeechFinished").size() == turns);
            awaitInfo(PROMPT);
        }
        assertEquals(2, events("SpeechStarted").size());
    }

    /** Silence never ends speech (there is no peak to fall from): it listens until tapped again. */
    @Test
    public void silenceOnlyKeepsListeningUntilTappedAgain() {
        start(false);
        feedMicrophone(0, 64000);
        touch(MotionEvent.ACTION_DOWN);
        idle(300);
        assertEquals("Listening\u2026", info.getText().toString());
        // Nothing is sent while the silence lasts.
        assertEquals(List.of(), events("Recognize"));
        touch(MotionEvent.ACTION_DOWN);
        await("the answer", () -> events("SpeechFinished").size() == 1);
        // The second touch sends all 64000 bytes fed, silence included.
        assertEquals(64000, events("Recognize").get(0).audio().length);
    }

    /** Bytes read until end of speech for a second of tone then silence, or -1 within five seconds. */
    private static int endOfSpeechAt(double sensitivity, int toneBytes) {
        feedMicrophone(toneBytes);
        AvsSpeechRecorder recorder = new AvsSpeechRecorder(sensitivity);
        recorder.startRecording();
        int bytes = 0;
        // Stops at five seconds (5 * 32000 bytes) if end of speech never comes; read() returns the
        // bytes taken, so bytes ends at the point of detection.
        while (bytes < 5 * 32000 && !recorder.isEndOfSpeech()) {
            bytes += recorder.read();
        }
        recorder.stopRecording();
        // A run that reached the cap counts as never ending.
        return bytes < 5 * 32000 ? bytes : -1;
    }

    @Test
    public void speechEndsWhenTheLastSecondFallsUnderTheSensitivityShareOfThePeak() {
        // With no tone there is no peak, so nothing ends within five seconds.
        assertEquals(-1, endOfSpeechAt(0.5, 0));
        // The bounds match an end (1 - sensitivity) * 32000 bytes after the tone, once the last
        // second holds less than that share of tone: for 0.5 that is 16000, so the end falls
        // between 48000 and 52096, the 4096 being the slack allowed past it.
        int half = endOfSpeechAt(0.5, 32000);
        assertTrue(half > 32000 + 16000 && half < 32000 + 16000 + 4096);
        // For 0.9 it is 3200 bytes after the tone, so between 35200 and 39296.
        int most = endOfSpeechAt(0.9, 32000);
        assertTrue(most > 32000 + 3200 && most < 32000 + 3200 + 4096);
    }

    private static retrofit2.Response<okhttp3.ResponseBody> reply(int code, String contentType, String body) {
        okhttp3.ResponseBody content = okhttp3.ResponseBody.create(okhttp3.MediaType.parse(contentType), body);
        // Only a success carries the Content-Type as a header; an error reply keeps it only as the
        // body's MediaType.
        return code < 300 ? retrofit2.Response.success(content, okhttp3.Headers.of("Content-Type", contentType))
                : retrofit2.Response.error(code, content);
    }

    @Test
    public void theResponseParserNeedsASuccessfulReplyAndItsBoundary() throws Exception {
        // No start() here: the parser only needs a running service.
        service = startService();
        ResponseParser parser = service.responseParser;
        // The boundary parameter is cut at the next ';', so the trailing type parameter is not
        // part of it.
        assertEquals("abc", ResponseParser.extractBoundary(reply(200, "multipart/related; boundary=abc; type=\"application/json\"", "")));
        assertNull(ResponseParser.extractBoundary(reply(200, "application/json", "{}")));
        // Each case lacks one requirement: the 500 has a boundary but failed, the 200 succeeded
        // but gets a null boundary; both must throw AvsException.
        for (retrofit2.Response<okhttp3.ResponseBody> failed : List.of(reply(500, "application/json", "{}"), reply(200, "application/json", "{}"))) {
            try {
                parser.parse(failed, failed.isSuccessful() ? null : "abc");
                fail();
            } catch (AvsException expected) {
            }
        }
        // A body with no boundary lines parses to no parts rather than an error.
        assertEquals(0, parser.parse(reply(200, "multipart/related; boundary=abc;", "no parts"), "abc").size());
    }

    @Test
    public void theEventSenderMapsANon2xxReplyToAFailureWithItsBody() {
        start(false);
        List<Result> results = new ArrayList<>();
        // The first send uses the working client, so avs accepts it with a 204.
        new EventSender(service.avsClient, new SpeechStarted("token")).send(results::add);
        await("the reply", () -> results.size() == 1);
        // Rebuilt on avs's url with an empty second argument, the client's next send is refused
        // with a non-2xx reply, whose empty body becomes the AvsException message checked below.
        service.avsClient.rebuildService(avs.url(), "");
        new EventSender(service.avsClient, new SpeechStarted("token")).send(results::add);
        await("the refusal", () -> results.size() == 2);
        assertEquals(204, results.get(0).response.code());
        assertFalse(results.get(1).success);
        assertTrue(results.get(1).throwable instanceof AvsException);
        assertEquals("", results.get(1).throwable.getMessage());
    }
}
