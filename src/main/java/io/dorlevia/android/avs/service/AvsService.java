package io.dorlevia.android.avs.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.dorlevia.android.avs.AvsApplication;
import io.dorlevia.android.avs.AvsController;
import io.dorlevia.android.avs.api.client.AvsClient;
import io.dorlevia.android.avs.api.client.DownchannelManager;
import io.dorlevia.android.avs.api.envelopes.audioplayer.PlaybackFailedEvent;
import io.dorlevia.android.avs.api.envelopes.audioplayer.PlaybackFinishedEvent;
import io.dorlevia.android.avs.api.envelopes.audioplayer.PlaybackQueueClearedEvent;
import io.dorlevia.android.avs.api.envelopes.audioplayer.PlaybackStartedEvent;
import io.dorlevia.android.avs.api.envelopes.audioplayer.PlaybackStoppedEvent;
import io.dorlevia.android.avs.api.envelopes.speaker.MuteChangedEvent;
import io.dorlevia.android.avs.api.envelopes.speaker.VolumeChangedEvent;
import io.dorlevia.android.avs.api.event.recognizer.Recognize;
import io.dorlevia.android.avs.api.event.synthesizer.SpeechFinished;
import io.dorlevia.android.avs.api.event.synthesizer.SpeechStarted;
import io.dorlevia.android.avs.api.event.system.SynchronizeState;
import io.dorlevia.android.avs.api.event.system.UserInactivityReport;
import io.dorlevia.android.avs.api.events.AlertStartedEvent;
import io.dorlevia.android.avs.api.events.AlertStoppedEvent;
import io.dorlevia.android.avs.api.events.DeleteAlertFailedEvent;
import io.dorlevia.android.avs.api.events.DeleteAlertSucceededEvent;
import io.dorlevia.android.avs.api.events.SetAlertFailedEvent;
import io.dorlevia.android.avs.api.events.SetAlertSucceededEvent;
import io.dorlevia.android.avs.api.events2.EventSender;
import io.dorlevia.android.avs.api.events2.InactivityReportFunction;
import io.dorlevia.android.avs.api.events2.InactivityReporter;
import io.dorlevia.android.avs.api.events2.InactivityReportObserver;
import io.dorlevia.android.avs.api.payloads.AlertsMessages;
import io.dorlevia.android.avs.api.payloads.Message;
import io.dorlevia.android.avs.api.payloads.PlaybackMessages;
import io.dorlevia.android.avs.api.payloads.ProgressMessages;
import io.dorlevia.android.avs.api.payloads.VolumeMessages;
import io.dorlevia.android.avs.api.responses.DirectiveList;
import io.dorlevia.android.avs.api.responses.ResponseParser;
import io.dorlevia.android.avs.api.responses.Result;
import io.dorlevia.android.avs.common.AvsException;
import io.dorlevia.android.avs.common.Directive;
import io.dorlevia.android.avs.component.AlertManager;
import io.dorlevia.android.avs.component.VolumeController;
import io.dorlevia.android.avs.component.audioplayer.AudioPlayerListener;
import io.dorlevia.android.avs.component.audioplayer.AvsAudioPlayer;
import io.dorlevia.android.avs.component.audioplayer.StreamExtractor;
import io.dorlevia.android.avs.component.speechrecorder.AvsSpeechRecorder;
import io.dorlevia.android.avs.event.AlertPoppedEvent;
import io.dorlevia.android.avs.event.AlexaButtonPressedEvent;
import io.dorlevia.android.avs.event.AlexaButtonReleasedEvent;
import io.dorlevia.android.avs.event.AlexaButtonSyncEvent;
import io.dorlevia.android.avs.event.AvsErrorEvent;
import io.dorlevia.android.avs.event.AvsEvent;
import io.dorlevia.android.avs.event.ReauthorizeEvent;
import io.dorlevia.android.avs.event.StopAvsServiceEvent;
import io.dorlevia.android.avs.event.StopListeningEvent;
import io.dorlevia.android.avs.message.AlertEvent;
import io.dorlevia.android.avs.message.ClearQueue;
import io.dorlevia.android.avs.message.ListenTimeout;
import io.dorlevia.android.avs.message.MuteRequest;
import io.dorlevia.android.avs.message.NoPayload;
import io.dorlevia.android.avs.message.Payload;
import io.dorlevia.android.avs.message.PlayRequest;
import io.dorlevia.android.avs.message.PlaylistPlay;
import io.dorlevia.android.avs.message.RecognizeEvent;
import io.dorlevia.android.avs.message.RecognizeRequest;
import io.dorlevia.android.avs.message.ResumeCommand;
import io.dorlevia.android.avs.message.SetEndpoint;
import io.dorlevia.android.avs.message.StopCommand;
import io.dorlevia.android.avs.message.TokenRequest;
import io.dorlevia.android.avs.message.VolumeEvent;
import io.dorlevia.android.avs.message.VolumeRequest;
import io.dorlevia.android.avs.persistence.entity.Alert;
import io.dorlevia.android.avs.util.JsonUtils;

/**
 * Runs the voice loop: records on the button events, sends Recognize, carries out the directives
 * of the response and of the downchannel, and reports its states to the screen as AvsEvents.
 */
public class AvsService extends Service implements AudioPlayerListener,
        DownchannelManager.DownchannelListener {

    /** The idle prompt, set by the controller and the settings for the hold-to-talk mode. */
    public static String promptText = "Press the button and start speaking.";

    private static final long SILENCE_LEVEL = 100;
    private static final int ALERT_DURATION_MS = 10000;

    public AvsController avsManager;
    public AvsClient avsClient;
    public DownchannelManager downchannelManager;
    public VolumeController volumeController;
    public AlertManager alertManager;
    public ResponseParser responseParser;
    public StreamExtractor streamExtractor;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public EventBus eventBus;

    private Handler handler;
    private AvsAudioPlayer audioPlayer;
    private InactivityReporter inactivityReporter;

    private AvsSpeechRecorder recorder;
    private Thread recordingThread;
    private volatile boolean recording;

    private final LinkedList<RecognizeEvent> speechQueue = new LinkedList<>();
    private final LinkedList<Payload> playQueue = new LinkedList<>();
    private ListenTimeout pendingListen;
    private boolean muted;
    private String speechToken;
    private String speechActivity = "FINISHED";
    private String playbackToken;
    private String playerActivity = "IDLE";
    private final List<String> activeAlerts = new ArrayList<>();
    private boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        AvsApplication.component(this).inject(this);
        handler = new Handler(Looper.getMainLooper());
        audioPlayer = new AvsAudioPlayer(this, this);
        eventBus.register(this);
        running = true;
        downchannelManager.open(this);
        inactivityReporter = new InactivityReporter(avsClient, new UserInactivityReport(0));
        InactivityReportObserver inactivityObserver = new InactivityReportObserver(inactivityReporter, result -> { });
        io.reactivex.Observable.interval(1, 1, TimeUnit.HOURS)
                .flatMap(new InactivityReportFunction(inactivityReporter))
                .subscribe(inactivityObserver);
        disposables.add(inactivityObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        shutdown();
        super.onDestroy();
    }

    private void shutdown() {
        if (!running) {
            return;
        }
        running = false;
        stopRecording(false);
        downchannelManager.close();
        audioPlayer.stop();
        disposables.clear();
        eventBus.unregister(this);
    }

    // Button and app events, delivered on the posting thread (see AvsEventSubscriberIndex).

    public void onAlexaButtonPressedEventReceived(AlexaButtonPressedEvent event) {
        if (recording) {
            stopRecording(true);
        } else {
            startListening(0);
        }
    }

    public void onAlexaButtonReleasedEventReceived(AlexaButtonReleasedEvent event) {
        if (recording && avsManager.isHoldToTalk()) {
            stopRecording(true);
        }
    }

    public void onAlexaButtonSyncEventReceived(AlexaButtonSyncEvent event) {
        sendEvent(new SynchronizeState(buildContext()));
    }

    public void onAlertPoppedEventReceived(AlertPoppedEvent event) {
        final String token = event.alertId;
        activeAlerts.add(token);
        sendEvent(new AlertStartedEvent(token));
        final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        tone.startTone(ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE, ALERT_DURATION_MS);
        handler.postDelayed(() -> {
            tone.stopTone();
            tone.release();
            activeAlerts.remove(token);
            alertManager.alertStore.deleteAlertByToken(token);
            sendEvent(new AlertStoppedEvent(token));
        }, ALERT_DURATION_MS);
    }

    public void onStopListeningEventReceived(StopListeningEvent event) {
        if (recording) {
            stopRecording(false);
        }
    }

    public void onStopAvsServiceEventReceived(StopAvsServiceEvent event) {
        shutdown();
        stopSelf();
    }

    // Recording

    /**
     * Records until the end of speech (tap to talk and ExpectSpeech), the button (hold to talk)
     * or, with a timeout, until it passes without any sound heard.
     */
    private void startListening(final long timeoutInMilliseconds) {
        recorder = new AvsSpeechRecorder(avsManager.getEosSensitivity() / 100.0);
        if (recorder.initFailed) {
            recorder = null;
            postError("Could not open the microphone");
            return;
        }
        final AvsSpeechRecorder current = recorder;
        final boolean detectEndOfSpeech = timeoutInMilliseconds > 0 || !avsManager.isHoldToTalk();
        recording = true;
        inactivityReporter.startTime = System.currentTimeMillis();
        eventBus.post(new AvsEvent(Directive.LISTENING, "Listening\u2026"));
        current.startRecording();
        recordingThread = new Thread(() -> {
            final long start = System.currentTimeMillis();
            boolean send = true;
            while (recording) {
                if (current.read() < 0
                        || (detectEndOfSpeech && current.isEndOfSpeech())) {
                    break;
                }
                if (timeoutInMilliseconds > 0
                        && System.currentTimeMillis() - start > timeoutInMilliseconds
                        && current.getLevel() < SILENCE_LEVEL) {
                    send = false;
                    break;
                }
            }
            final boolean sendAudio = send;
            handler.post(() -> {
                if (recorder == current) {
                    stopRecording(sendAudio);
                }
            });
        }, "AvsSpeechRecorder");
        recordingThread.start();
    }

    /**
     * Stops the recorder; with send the audio goes out as a Recognize event, otherwise the loop
     * returns to idle.
     */
    private void stopRecording(boolean send) {
        final AvsSpeechRecorder current = recorder;
        if (current == null) {
            return;
        }
        recording = false;
        recorder = null;
        if (recordingThread != null && recordingThread != Thread.currentThread()) {
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        recordingThread = null;
        current.stopRecording();
        if (send) {
            eventBus.post(new AvsEvent(Directive.PROCESSING, "Processing\u2026"));
            sendRecognize(current.getRecordedBytes());
        } else {
            eventBus.post(new AvsEvent(Directive.IDLE, promptText));
        }
    }

    private void sendRecognize(byte[] audio) {
        okhttp3.MultipartBody.Part audioPart = okhttp3.MultipartBody.Part.createFormData("audio", "audio",
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), audio));
        disposables.add(new EventSender(avsClient, new Recognize(buildContext()), audioPart)
                .send(this::onRecognizeResult));
    }

    private void onRecognizeResult(Result result) {
        if (!result.success) {
            onFailure(result.throwable);
            return;
        }
        try {
            onDirective(responseParser.parse(result.response, ResponseParser.extractBoundary(result.response)));
        } catch (IOException | AvsException e) {
            onFailure(e);
            return;
        }
        if (recorder == null && speechQueue.isEmpty() && !"PLAYING".equals(speechActivity)) {
            eventBus.post(new AvsEvent(Directive.IDLE, promptText));
        }
    }

    /**
     * An error body from the service names its code: an unauthorized request asks for a new
     * token. The message goes to the screen and the loop returns to idle.
     */
    private void onFailure(Throwable throwable) {
        String message = throwable.getMessage();
        if (message != null && JsonUtils.isJsonObject(message)) {
            io.dorlevia.android.avs.api.event.system.Message error =
                    responseParser.gson.fromJson(message, io.dorlevia.android.avs.api.event.system.Message.class);
            if (error.payload != null) {
                if ("UNAUTHORIZED_REQUEST_EXCEPTION".equals(error.payload.code)) {
                    eventBus.post(new ReauthorizeEvent());
                }
                message = error.payload.description;
            }
        }
        postError(message);
    }

    private void postError(String message) {
        eventBus.post(new AvsErrorEvent(message));
        eventBus.post(new AvsEvent(Directive.IDLE, promptText));
    }

    private void sendEvent(Object event) {
        disposables.add(new EventSender(avsClient, event).send(result -> { }));
    }

    /**
     * The device state the service keeps: playback, speech, volume and alerts.
     */
    private List<Message> buildContext() {
        List<Message> context = new ArrayList<>();
        long offset = audioPlayer.getCurrentPosition();
        context.add(new PlaybackMessages.PlaybackMessage(new Message.Header("AudioPlayer", "PlaybackState"),
                new PlaybackMessages.PlaybackMessage.PlaybackPayload(playbackToken, offset, playerActivity)));
        context.add(new ProgressMessages.ProgressMessage(new Message.Header("SpeechSynthesizer", "SpeechState"),
                new ProgressMessages.ProgressMessage.ProgressPayload(speechToken, offset, speechActivity)));
        context.add(new VolumeMessages.VolumeMessage(new Message.Header("Speaker", "VolumeState"),
                new VolumeMessages.VolumeMessage.VolumePayload(volumeController.getVolumePercent(), muted)));
        List<Alert> active = new ArrayList<>();
        for (String token : activeAlerts) {
            active.add(alertManager.alertStore.findAlertByToken(token));
        }
        context.add(new AlertsMessages.AlertsMessage(new Message.Header("Alerts", "AlertsState"),
                new AlertsMessages.AlertsMessage.AlertsPayload(alertManager.getAlerts(), active)));
        return context;
    }

    // Directives, from the Recognize response and from the downchannel

    @Override
    public void onDirective(DirectiveList directives) {
        for (Payload payload : directives) {
            handleDirective(payload);
        }
    }

    @Override
    public void onClosed() {
        handler.post(() -> sendEvent(new SynchronizeState(buildContext())));
    }

    @Override
    public void onError(Exception e) {
        eventBus.post(new AvsErrorEvent(e.getMessage()));
    }

    private void handleDirective(Payload payload) {
        if (payload instanceof RecognizeEvent) {
            speechQueue.add((RecognizeEvent) payload);
            if (!"PLAYING".equals(speechActivity)) {
                playNextSpeech();
            }
        } else if (payload instanceof ListenTimeout) {
            if ("PLAYING".equals(speechActivity) || !speechQueue.isEmpty()) {
                pendingListen = (ListenTimeout) payload;
            } else {
                startListening(((ListenTimeout) payload).timeoutInMilliseconds);
            }
        } else if (payload instanceof StopCommand) {
            stopRecording(true);
        } else if (payload instanceof PlayRequest) {
            if ("REPLACE_ALL".equals(((PlayRequest) payload).playBehavior)) {
                stopPlayback();
            }
            playQueue.clear();
        } else if (payload instanceof RecognizeRequest || payload instanceof PlaylistPlay) {
            enqueue(payload);
        } else if (payload instanceof ResumeCommand) {
            stopPlayback();
        } else if (payload instanceof ClearQueue) {
            if ("CLEAR_ALL".equals(((ClearQueue) payload).clearBehavior)) {
                stopPlayback();
            }
            playQueue.clear();
            sendEvent(new PlaybackQueueClearedEvent());
        } else if (payload instanceof VolumeEvent) {
            volumeController.setVolumePercent((int) ((VolumeEvent) payload).volume);
            sendEvent(new VolumeChangedEvent(volumeController.getVolumePercent()));
        } else if (payload instanceof VolumeRequest) {
            volumeController.setVolumePercent(volumeController.getVolumePercent() + (int) ((VolumeRequest) payload).volume);
            sendEvent(new VolumeChangedEvent(volumeController.getVolumePercent()));
        } else if (payload instanceof MuteRequest) {
            muted = ((MuteRequest) payload).mute;
            volumeController.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
            sendEvent(new MuteChangedEvent(volumeController.getVolumePercent(), muted));
        } else if (payload instanceof AlertEvent) {
            setAlert((AlertEvent) payload);
        } else if (payload instanceof TokenRequest) {
            deleteAlert(((TokenRequest) payload).token);
        } else if (payload instanceof NoPayload) {
            inactivityReporter.startTime = System.currentTimeMillis();
        } else if (payload instanceof SetEndpoint) {
            String endpoint = ((SetEndpoint) payload).endpoint;
            avsManager.preferences.edit().putString("active-endpoint", endpoint).apply();
            avsClient.rebuildService(endpoint, avsManager.getAccessToken());
            downchannelManager.reconfigure(endpoint, avsManager.getAccessToken());
        }
    }

    // Speech and audio playback

    private void playNextSpeech() {
        RecognizeEvent speech = speechQueue.poll();
        if (speech == null) {
            return;
        }
        if (!"IDLE".equals(playerActivity)) {
            audioPlayer.stop();
            playerActivity = "PAUSED";
        }
        speechToken = speech.token;
        speechActivity = "PLAYING";
        try {
            audioPlayer.play(speech);
        } catch (AvsException e) {
            onSpeechError(speech, e);
        }
    }

    private void enqueue(Payload payload) {
        if (payload instanceof PlaylistPlay && StreamExtractor.isPlaylist(((PlaylistPlay) payload).url)) {
            final PlaylistPlay playlistPlay = (PlaylistPlay) payload;
            new Thread(() -> {
                try {
                    playlistPlay.playlist = streamExtractor.extract(playlistPlay.url);
                } catch (IOException ignored) {
                    // Played by its url then, which fails and is reported as a playback failure.
                }
                handler.post(() -> {
                    playQueue.add(playlistPlay);
                    playNextAudio();
                });
            }, "StreamExtractor").start();
            return;
        }
        playQueue.add(payload);
        playNextAudio();
    }

    private void playNextAudio() {
        if ("PLAYING".equals(speechActivity) || "PLAYING".equals(playerActivity) || playQueue.isEmpty()) {
            return;
        }
        Payload next = playQueue.poll();
        playbackToken = next instanceof PlaylistPlay ? ((PlaylistPlay) next).token : ((RecognizeRequest) next).token;
        playerActivity = "PLAYING";
        try {
            audioPlayer.play(next);
        } catch (AvsException e) {
            onPlaybackError(next);
        }
    }

    private void stopPlayback() {
        if ("PLAYING".equals(playerActivity)) {
            long offset = audioPlayer.getCurrentPosition();
            audioPlayer.stop();
            playerActivity = "STOPPED";
            sendEvent(new PlaybackStoppedEvent(playbackToken, offset));
        }
    }

    @Override
    public void onSpeechStarted(Payload payload) {
        eventBus.post(new AvsEvent(Directive.SPEAKING, "Speaking\u2026"));
        sendEvent(new SpeechStarted(((RecognizeEvent) payload).token));
    }

    @Override
    public void onSpeechError(Payload payload, Exception ex) {
        speechActivity = "FINISHED";
        postError(ex.getMessage());
    }

    @Override
    public void onSpeechFinished(Payload payload) {
        speechActivity = "FINISHED";
        sendEvent(new SpeechFinished(((RecognizeEvent) payload).token));
        if (!speechQueue.isEmpty()) {
            playNextSpeech();
        } else if (pendingListen != null) {
            ListenTimeout listen = pendingListen;
            pendingListen = null;
            startListening(listen.timeoutInMilliseconds);
        } else {
            eventBus.post(new AvsEvent(Directive.IDLE, promptText));
            if ("PAUSED".equals(playerActivity)) {
                playerActivity = "IDLE";
            }
            playNextAudio();
        }
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onPlaybackStarted(Payload payload) {
        playerActivity = "PLAYING";
        sendEvent(new PlaybackStartedEvent(playbackToken, 0));
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onPlaybackFinished(Payload payload) {
        playerActivity = "FINISHED";
        sendEvent(new PlaybackFinishedEvent(playbackToken, audioPlayer.getCurrentPosition()));
        playNextAudio();
    }

    @Override
    public void onPlaybackError(Payload payload) {
        playerActivity = "STOPPED";
        sendEvent(new PlaybackFailedEvent(playbackToken,
                new PlaybackFailedEvent.PlaybackState(playbackToken, 0, playerActivity),
                new PlaybackFailedEvent.ErrorInfo("MEDIA_ERROR_UNKNOWN", "The audio could not be played")));
        playNextAudio();
    }

    // Alerts

    private void setAlert(AlertEvent event) {
        Alert alert = alertManager.alertStore.saveAlert(new Alert(event.token, event.type, event.scheduledTime));
        if (alert == null || alert.getId() == -1L) {
            sendEvent(new SetAlertFailedEvent(event.token));
            return;
        }
        try {
            alertManager.scheduleAlert(alert);
        } catch (ParseException e) {
            alertManager.alertStore.deleteAlertByToken(event.token);
            sendEvent(new SetAlertFailedEvent(event.token));
            return;
        }
        sendEvent(new SetAlertSucceededEvent(event.token));
    }

    private void deleteAlert(String token) {
        Alert alert = alertManager.alertStore.findAlertByToken(token);
        if (alert == null || alert.getToken() == null) {
            sendEvent(new DeleteAlertFailedEvent(token));
            return;
        }
        alertManager.alertStore.deleteAlertByToken(token);
        alertManager.cancelAlert(alert);
        sendEvent(new DeleteAlertSucceededEvent(token));
    }
}
