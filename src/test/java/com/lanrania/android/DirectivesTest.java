/*
 * Runs the app's service against the local AVS API server held in avs, queues directives on its
 * downchannel, and checks the events the app posts back and the device state it leaves behind.
 * connect() signs in, starts MainActivity and AvsService, and records in mark how many events the
 * server already held, so sent(name) sees only this session's events. It then waits for a new
 * downchannel, so that directives queued afterwards reach the live connection. Asynchronous
 * results are always checked through await, and events are compared as sorted payload values
 * because they can arrive in any order.
 */
package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;

import io.dorlevia.android.avs.api.envelopes.Envelope;
import io.dorlevia.android.avs.api.envelopes.audioplayer.PlayDirective;
import io.dorlevia.android.avs.api.json.DirectiveTypeAdapter;
import io.dorlevia.android.avs.api.responses.DirectiveList;
import io.dorlevia.android.avs.api.responses.ResponseParser;
import io.dorlevia.android.avs.api.events2.InactivityReporter;
import io.dorlevia.android.avs.component.VolumeController;
import io.dorlevia.android.avs.message.ListenTimeout;
import io.dorlevia.android.avs.message.PlayRequest;
import io.dorlevia.android.avs.message.PlaylistPlay;
import io.dorlevia.android.avs.message.RecognizeEvent;
import io.dorlevia.android.avs.message.RecognizeRequest;
import io.dorlevia.android.avs.service.AvsService;
import standin.AvsApiStandIn;

public class DirectivesTest extends AppTestBase {

    private MainActivity main;
    private AvsService service;
    /**
     * Index into avs.events() taken before the app starts; sent(name) skips every event below it,
     * such as those from an earlier sign-in.
     */
    private int mark;

    /**
     * Undoes the computation-scheduler hook that systemDirectivesMoveTheEndpointAndResetInactivity
     * installs, so the next test runs on real schedulers again.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /** Signs in, starts the app and its service and waits for the new downchannel. */
    private void connect() {
        signIn();
        // Counted before the service starts, so the await below needs a downchannel opened by this
        // session and not one left over from before.
        int opened = avs.downchannelsOpened();
        // Taken before startMain, so events the app sends while starting, such as
        // SynchronizeState, count as this test's events.
        mark = avs.events().size();
        main = startMain();
        service = startService();
        await("the downchannel", () -> avs.downchannelsOpened() > opened);
    }

    /**
     * Builds the directive JSON with AvsApiStandIn.directive and queues it on the given server;
     * the three-argument form always targets avs.
     */
    private static void queue(AvsApiStandIn to, String namespace, String name, String payload) {
        to.queueDirective(AvsApiStandIn.directive(namespace, name, payload));
    }

    private static void queue(String namespace, String name, String payload) {
        queue(avs, namespace, name, payload);
    }

    /** The payloads of the events of this name that came in since connect(). */
    private List<JsonObject> sent(AvsApiStandIn to, int from, String name) {
        // Slices the event list from index from, keeps the events with this name and parses each
        // one's metadata as JSON. from must not exceed the current event count, or subList throws.
        // The list is read afresh on every call, so repeated calls inside await see new events.
        return to.events().subList(from, to.events().size()).stream().filter(e -> e.name().equals(name))
                .map(e -> JsonParser.parseString(e.metadata()).getAsJsonObject())
                .collect(Collectors.toList());
    }

    private List<JsonObject> sent(String name) {
        return sent(avs, mark, name);
    }

    /**
     * Gson returns null for a missing member, so an event without an event or payload object ends
     * in a NullPointerException here.
     */
    private static JsonObject payload(JsonObject event) {
        return event.getAsJsonObject("event").getAsJsonObject("payload");
    }

    /** The payload of the context entry of this name in an event. */
    private static JsonObject state(JsonObject event, String name) {
        // Returns the first context entry whose header name matches; an absent entry fails the
        // test with the whole event in the message instead of returning null.
        for (com.google.gson.JsonElement entry : event.getAsJsonArray("context")) {
            if (entry.getAsJsonObject().getAsJsonObject("header").get("name").getAsString().equals(name)) {
                return entry.getAsJsonObject().getAsJsonObject("payload");
            }
        }
        throw new AssertionError("no " + name + " in " + event);
    }

    /** One payload value of each event, sorted (events arrive in any order). */
    private static String values(List<JsonObject> events, String key) {
        // Each value is the element's JSON text, so booleans read as true and false and numbers as
        // digits; for example, MuteChanged payloads with muted true and then false give "[false,
        // true]" whatever their arrival order.
        return events.stream().map(e -> payload(e).get(key).toString()).sorted().collect(Collectors.toList()).toString();
    }

    /**
     * The audioItemId is the token prefixed with i-, and playback starts at offset 0; the
     * arguments go in unescaped, so they must not contain quotes.
     */
    private static String play(String behavior, String token, String url) {
        return "{\"playBehavior\":\"" + behavior + "\",\"audioItem\":{\"audioItemId\":\"i-" + token
                + "\",\"stream\":{\"url\":\"" + url + "\",\"token\":\"" + token + "\",\"offsetInMilliseconds\":0}}}";
    }

    @Test
    public void downchannelSynchronizesStatePingsAndCarriesEachLine() {
        // Read before connect so that the ping wait below needs a ping from this session.
        int pings = avs.pings();
        connect();
        // The first SynchronizeState carries the context: the VolumeController's volume, an IDLE
        // player and FINISHED speech.
        await("SynchronizeState", () -> !sent("SynchronizeState").isEmpty());
        JsonObject sync = sent("SynchronizeState").get(0);
        assertEquals(service.volumeController.getVolumePercent(), state(sync, "VolumeState").get("volume").getAsInt());
        assertEquals("IDLE", state(sync, "PlaybackState").get("playerActivity").getAsString());
        assertEquals("FINISHED", state(sync, "SpeechState").get("playerActivity").getAsString());
        await("the first ping", () -> avs.pings() > pings);
        // Two opposite SetMute lines queued back to back; both must report MuteChanged, and the
        // stream ending unmuted shows that they ran in queue order.
        queue("Speaker", "SetMute", "{\"mute\":true}");
        queue("Speaker", "SetMute", "{\"mute\":false}");
        await("two MuteChanged", () -> sent("MuteChanged").size() == 2);
        assertEquals("[false, true]", values(sent("MuteChanged"), "muted"));
        assertFalse("the lines were carried out in order",
                service.volumeController.audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void unreachableEndpointShowsAMessage() {
        // Points the service at an endpoint with no server on it, so the connection fails and the
        // main screen has to report it.
        preferences.edit().putString("active-endpoint", "https://localhost:1").apply();
        signIn();
        main = startMain();
        startService();
        ViewGroup coordinator = main.findViewById(R.id.coordinator_layout);
        // The message is read from the coordinator layout's last child, where the newest message
        // view sits, and it must name the host.
        await("a message", () -> coordinator.getChildAt(coordinator.getChildCount() - 1) instanceof TextView
                && ((TextView) coordinator.getChildAt(coordinator.getChildCount() - 1)).getText().toString().contains("localhost"));
    }

    @Test
    public void speakerDirectivesSetTheVolumeAndReportIt() {
        connect();
        // AdjustVolume is relative to the volume read back after SetVolume, which is 53 and not
        // the 50 that was requested.
        queue("Speaker", "SetVolume", "{\"volume\":50}");
        queue("Speaker", "AdjustVolume", "{\"volume\":-13}");
        queue("Speaker", "SetMute", "{\"mute\":true}");
        // Three directives give three events: two VolumeChanged and one MuteChanged.
        await("the three events", () -> sent("MuteChanged").size() + sent("VolumeChanged").size() == 3);
        // 50 % of 15 steps is 7.5, set as 8, which reads back as 53 %; 53 - 13 = 40 % is 6 steps.
        assertEquals("[40, 53]", values(sent("VolumeChanged"), "volume"));
        AudioManager audio = service.volumeController.audioManager;
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // MuteChanged also carries the current volume, which must equal the controller's reading,
        // here 40.
        JsonObject mute = payload(sent("MuteChanged").get(0));
        assertTrue(mute.get("muted").getAsBoolean());
        assertEquals(service.volumeController.getVolumePercent(), mute.get("volume").getAsInt());
    }

    @Test
    public void audioPlayerPlaysStopsQueuesAndReportsFailures() {
        // The pls file points at radio.mp3, and the m3u file lists song.mp3 twice, so the served
        // paths show each playlist being read and its entries fetched.
        byte[] audio = new byte[4096];
        String radio = avs.serve("/radio.mp3", "audio/mpeg", audio, true);
        String pls = avs.serve("/radio.pls", "audio/x-scpls",
                ("[playlist]\nFile1=" + radio + "\nNumberOfEntries=1\n").getBytes(StandardCharsets.UTF_8), false);
        String song = avs.serve("/song.mp3", "audio/mpeg", audio, false);
        String m3u = avs.serve("/songs.m3u", "audio/x-mpegurl",
                ("#EXTM3U\n" + song + "\n" + song + "\n").getBytes(StandardCharsets.UTF_8), false);
        connect();
        // REPLACE_ALL with the pls URL must start playback and report PlaybackStarted with the
        // token radio.
        queue("AudioPlayer", "Play", play("REPLACE_ALL", "radio", pls));
        await("PlaybackStarted", () -> !sent("PlaybackStarted").isEmpty());
        assertEquals("radio", payload(sent("PlaybackStarted").get(0)).get("token").getAsString());
        // A reconnection sends the context the player is in.
        queue("System", "SetEndpoint", "{\"endpoint\":\"" + avs.url() + "\"}");
        // The second SynchronizeState, sent on reconnecting, must report the radio token as
        // PLAYING.
        await("a second SynchronizeState", () -> sent("SynchronizeState").size() == 2);
        JsonObject playing = state(sent("SynchronizeState").get(1), "PlaybackState");
        assertEquals("radio", playing.get("token").getAsString());
        assertEquals("PLAYING", playing.get("playerActivity").getAsString());
        // Stop reports PlaybackStopped with the token of the item that was playing.
        queue("AudioPlayer", "Stop", "{}");
        await("PlaybackStopped", () -> !sent("PlaybackStopped").isEmpty());
        assertEquals("radio", payload(sent("PlaybackStopped").get(0)).get("token").getAsString());

        // Two ENQUEUE plays: the songs playlist should finish, then missing.mp3 should fail,
        // because serve was never called for that path.
        queue("AudioPlayer", "Play", play("ENQUEUE", "songs", m3u));
        queue("AudioPlayer", "Play", play("ENQUEUE", "missing", avs.url() + "/missing.mp3"));
        await("PlaybackFinished and PlaybackFailed", () -> !sent("PlaybackFinished").isEmpty() && !sent("PlaybackFailed").isEmpty());
        assertEquals("songs", payload(sent("PlaybackFinished").get(0)).get("token").getAsString());
        // Each playlist was read by the app and its entries played, not the playlist itself.
        assertEquals(List.of("/radio.pls", "/radio.mp3", "/songs.m3u", "/song.mp3", "/song.mp3"), avs.served());
        assertEquals("missing", payload(sent("PlaybackFailed").get(0)).get("token").getAsString());
        // CLEAR_ALL empties the queue, and PlaybackQueueCleared acknowledges it.
        queue("AudioPlayer", "ClearQueue", "{\"clearBehavior\":\"CLEAR_ALL\"}");
        await("PlaybackQueueCleared", () -> !sent("PlaybackQueueCleared").isEmpty());
    }

    @Test
    public void systemDirectivesMoveTheEndpointAndResetInactivity() throws Exception {
        // The computation scheduler becomes a TestScheduler, so the hourly inactivity report fires
        // by advancing virtual time instead of waiting.
        TestScheduler hours = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> hours);
        // A second server on port 0 serves as the SetEndpoint target; the finally block stops it
        // even when an assertion fails.
        AvsApiStandIn other = AvsApiStandIn.start(0);
        try {
            connect();
            // inactivityReporter is private in AvsService, so it is read by reflection and its
            // startTime is moved two hours back.
            java.lang.reflect.Field field = AvsService.class.getDeclaredField("inactivityReporter");
            field.setAccessible(true);
            InactivityReporter reporter = (InactivityReporter) field.get(service);
            reporter.startTime -= TimeUnit.HOURS.toMillis(2);
            // reset is taken before ResetUserInactivity, so a startTime at or after it proves the
            // reset happened after the backdating.
            long reset = System.currentTimeMillis();
            queue("System", "ResetUserInactivity", "{}");
            queue("System", "SetEndpoint", "{\"endpoint\":\"" + other.url() + "\"}");
            // A downchannel on other shows the service has moved, and the new endpoint must also
            // be saved in preferences.
            await("the other downchannel", () -> other.downchannelsOpened() == 1);
            assertTrue(reporter.startTime >= reset);
            assertEquals(other.url(), preferences.getString("active-endpoint", null));
            // Directives from the new server must now produce events at that server.
            queue(other, "Speaker", "SetVolume", "{\"volume\":20}");
            await("VolumeChanged at the new endpoint", () -> !sent(other, 0, "VolumeChanged").isEmpty());
            // One virtual hour fires the report; an inactiveTimeInSeconds under 60 shows it counts
            // from the reset and not from the start two hours earlier.
            hours.advanceTimeBy(1, TimeUnit.HOURS);
            await("UserInactivityReport", () -> !sent(other, 0, "UserInactivityReport").isEmpty());
            assertTrue(payload(sent(other, 0, "UserInactivityReport").get(0)).get("inactiveTimeInSeconds").getAsLong() < 60);
            // Exactly one SynchronizeState reached the new server, the one sent on connecting to
            // it.
            assertEquals(1, sent(other, 0, "SynchronizeState").size());
        } finally {
            other.stop();
        }
    }

    @Test
    public void unknownAndMalformedLinesChangeNothing() {
        connect();
        // Each line is broken in its own way: an unknown name, a SetVolume with no payload, a Play
        // with an empty payload, and text that is not JSON.
        queue("Speaker", "Whisper", "{\"volume\":10}");
        avs.queueDirective("{\"directive\":{\"header\":{\"namespace\":\"Speaker\",\"name\":\"SetVolume\"}}}");
        queue("AudioPlayer", "Play", "{}");
        avs.queueDirective("not json {");
        // A valid line afterwards shows the downchannel kept going; a single VolumeChanged of 20
        // proves that none of the bad lines reported a volume.
        queue("Speaker", "SetVolume", "{\"volume\":20}");
        await("VolumeChanged", () -> !sent("VolumeChanged").isEmpty());
        assertEquals(1, sent("VolumeChanged").size());
        assertEquals(20, payload(sent("VolumeChanged").get(0)).get("volume").getAsInt());
    }

    @Test
    public void resolverMapsSpeakAndPlayToAttachmentsOrUrls() throws Exception {
        connect();
        ResponseParser parser = service.responseParser;
        // Speak refers to its audio as cid:speech, the Content-ID of a part in the same multipart
        // body.
        String speak = AvsApiStandIn.directive("SpeechSynthesizer", "Speak",
                "{\"url\":\"cid:speech\",\"format\":\"AUDIO_MPEG\",\"token\":\"s1\"}");
        // Multipart body with boundary X: three JSON directive parts, then two binary parts whose
        // Content-IDs match the cid URLs.
        String body = "--X\r\nContent-Type: application/json\r\n\r\n" + speak + "\r\n"
                + "--X\r\nContent-Type: application/json\r\n\r\n"
                + AvsApiStandIn.directive("AudioPlayer", "Play", play("REPLACE_ENQUEUED", "p1", "cid:song")) + "\r\n"
                + "--X\r\nContent-Type: application/json\r\n\r\n"
                + AvsApiStandIn.directive("SpeechRecognizer", "ExpectSpeech", "{\"timeoutInMilliseconds\":8000}") + "\r\n"
                + "--X\r\nContent-ID: <speech>\r\nContent-Type: application/octet-stream\r\n\r\nSPEECH\r\n"
                + "--X\r\nContent-ID: <song>\r\nContent-Type: application/octet-stream\r\n\r\nSONG\r\n--X--\r\n";
        // Three directives give four messages: Speak becomes a RecognizeEvent holding the speech
        // part's bytes, Play becomes a PlayRequest followed by a RecognizeRequest holding the song
        // part's bytes, and ExpectSpeech becomes a ListenTimeout.
        DirectiveList parsed = parser.parse(retrofit2.Response.success(
                ResponseBody.create(MediaType.parse("multipart/related; boundary=X"), body)), "X");
        assertEquals("SPEECH", new String(((RecognizeEvent) parsed.get(0)).audio, StandardCharsets.UTF_8));
        assertEquals("REPLACE_ENQUEUED", ((PlayRequest) parsed.get(1)).playBehavior);
        assertEquals("SONG", new String(((RecognizeRequest) parsed.get(2)).audio, StandardCharsets.UTF_8));
        assertEquals(8000, ((ListenTimeout) parsed.get(3)).timeoutInMilliseconds);

        // Over the downchannel there are no attachments: Speak and Play go by url.
        PlaylistPlay spoken = (PlaylistPlay) parser.parseText(speak).get(0);
        // parseText keeps the cid URL as text and does not resolve it.
        assertEquals("cid:speech", spoken.url);
        // An ENQUEUE Play with an https URL gives a single PlaylistPlay that carries the token and
        // no playlist.
        DirectiveList enqueued = parser.parseText(AvsApiStandIn.directive("AudioPlayer", "Play",
                play("ENQUEUE", "p2", "https://example.invalid/a.mp3")));
        assertEquals(1, enqueued.size());
        assertEquals("p2", ((PlaylistPlay) enqueued.get(0)).token);
        assertNull(((PlaylistPlay) enqueued.get(0)).playlist);

        // The directive Gson, as the app module builds it: a stream's expiry time is not its format.
        Envelope played = new GsonBuilder().registerTypeAdapter(Envelope.class, new DirectiveTypeAdapter()).create()
                .fromJson(AvsApiStandIn.directive("AudioPlayer", "Play", "{\"playBehavior\":\"ENQUEUE\",\"audioItem\":{\"stream\":"
                        + "{\"streamFormat\":\"AUDIO_MPEG\",\"expiryTime\":\"2030-01-01T00:00:00+0000\"}}}"), Envelope.class);
        // After parsing through DirectiveTypeAdapter, streamFormat and expiryTime must each keep
        // their own value.
        PlayDirective.Stream stream = ((PlayDirective.PlayPayload) played.payload).audioItem.stream;
        assertEquals("AUDIO_MPEG", stream.streamFormat);
        assertEquals("2030-01-01T00:00:00+0000", stream.expiryTime);
    }

    @Test
    public void volumeControllerClampsAndRoundsToDeviceSteps() {
        connect();
        VolumeController volume = service.volumeController;
        AudioManager audio = volume.audioManager;
        // 150 clamps to the maximum step and -20 clamps to zero; 33 % of 15 steps is 4.95, which
        // rounds to 5 and reads back as 33 %.
        volume.setVolumePercent(150);
        assertEquals(volume.getMaxVolume(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(100, volume.getVolumePercent());
        volume.setVolumePercent(-20);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        volume.setVolumePercent(33);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(33, volume.getVolumePercent());
    }
}
