/*
 * Plays a speech or media payload through a new ExoPlayer instance on each call to play, and turns
 * the player's state changes and errors into AudioPlayerListener callbacks. play first releases
 * any earlier player and records the payload in currentRequest. It then builds a MediaSource from
 * cached audio bytes, a content URL or a playlist via createMediaSource, and prepares the player
 * with play-when-ready set. The inner event listener updates the shared playbackStatus and
 * playerState fields and picks the callback by the payload's class, while stop resets those fields
 * and drops the player. A static bandwidth meter and a process-wide cookie manager are shared by
 * every instance.
 */
package io.dorlevia.android.avs.component.audioplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import okhttp3.OkHttpClient;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import io.dorlevia.android.avs.common.AvsException;
import io.dorlevia.android.avs.message.Payload;
import io.dorlevia.android.avs.message.PlaylistPlay;
import io.dorlevia.android.avs.message.RecognizeEvent;
import io.dorlevia.android.avs.message.RecognizeRequest;
import io.dorlevia.android.avs.util.FileUtils;
import io.dorlevia.android.avs.util.StringUtils;
import io.dorlevia.android.avs.util.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

public class AvsAudioPlayer {

    @SuppressWarnings("unused")
    private static final String tag = AvsAudioPlayer.class.getSimpleName();

    /**
     * Shared by every instance and every play: the adaptive track selection factory and the
     * network data sources built with sync true report to it, so its bandwidth estimate carries
     * over from one play to the next.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Created once when the class loads and set to accept cookies only from the server that sent
     * them; the constructor installs it as the process-wide default CookieHandler, replacing
     * whatever default other code had set.
     */
    private static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public AudioPlayerListener listener;
    /**
     * Becomes PLAYING only when the player reaches state 3 with play-when-ready on; states 1 and
     * 4, an error and stop all set it back to FINISHED.
     */
    public PlaybackStatus playbackStatus = PlaybackStatus.FINISHED;
    /**
     * Moves together with playbackStatus between IDLE and PLAYING, and getCurrentPosition reads it
     * to decide whether a position is reported.
     */
    public PlayerState playerState = PlayerState.IDLE;
    /**
     * The payload whose events are reported. play sets it before building the source, so after a
     * failed play it names the payload that failed.
     */
    public Payload currentRequest;
    private Handler handler;
    private EventLogger eventLogger;
    /**
     * Network factory with the bandwidth meter attached, built once in the constructor and reused
     * for every streamed URI and chunk source.
     */
    private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    private com.google.android.exoplayer2.upstream.FileDataSourceFactory sourceFactory;
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;
    private Context context;
    private String userAgent;
    private SimpleExoPlayer player;
    /**
     * Maps the player's numeric states to the status fields and to listener callbacks. Where the
     * fields change, they change before the listener is called, so a listener that reads them sees
     * the new values. The callback depends on currentRequest's class, and a payload of any other
     * class gets no callback.
     */
    private ExoPlayer.EventListener playerListener = new ExoPlayer.EventListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                // State 1 resets status and state without telling the listener.
                case 1: {
                    playbackStatus = PlaybackStatus.FINISHED;
                    playerState = PlayerState.IDLE;
                    break;
                }
                // Only playlist playback reports buffering. playerState is left as it was, so a
                // rebuffer after start keeps it PLAYING.
                case 2: {
                    if (currentRequest instanceof PlaylistPlay) {
                        listener.onBuffering();
                    }
                    break;
                }
                case 3: {
                    // Entering state 3 alone reports no start; player.getPlayWhenReady() must also
                    // return true.
                    if (player.getPlayWhenReady()) {
                        playbackStatus = PlaybackStatus.PLAYING;
                        playerState = PlayerState.PLAYING;
                        // Speech payloads get onSpeechStarted, while both RecognizeRequest and
                        // PlaylistPlay are reported as playback.
                        if (currentRequest instanceof RecognizeEvent) {
                            listener.onSpeechStarted(currentRequest);
                        } else if (currentRequest instanceof RecognizeRequest) {
                            listener.onPlaybackStarted(currentRequest);
                        } else if (currentRequest instanceof PlaylistPlay) {
                            listener.onPlaybackStarted(currentRequest);
                        }
                    }
                    break;
                }
                // State 4 resets status in the same way as state 1, but also reports completion,
                // split between the speech and playback callbacks.
                case 4: {
                    playbackStatus = PlaybackStatus.FINISHED;
                    playerState = PlayerState.IDLE;
                    if (currentRequest instanceof RecognizeEvent) {
                        listener.onSpeechFinished(currentRequest);
                    } else if (currentRequest instanceof RecognizeRequest) {
                        listener.onPlaybackFinished(currentRequest);
                    } else if (currentRequest instanceof PlaylistPlay) {
                        listener.onPlaybackFinished(currentRequest);
                    }
                    break;
                }
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline) {
        }

        @Override
        public void onTracksChanged(TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParams) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Only a RecognizeEvent receives the exception itself; playback errors are reported
            // with the payload alone.
            playbackStatus = PlaybackStatus.FINISHED;
            playerState = PlayerState.IDLE;
            if (currentRequest instanceof RecognizeEvent) {
                listener.onSpeechError(currentRequest, error);
            } else if (currentRequest instanceof RecognizeRequest) {
                listener.onPlaybackError(currentRequest);
            } else if (currentRequest instanceof PlaylistPlay) {
                listener.onPlaybackError(currentRequest);
            }
        }
    };

    /**
     * The Handler binds to the constructing thread's Looper, and media sources deliver their
     * events through it, so the object must be built on a thread that has one. The default cookie
     * handler is set only when it is not already this class's manager, so several instances
     * install it once.
     */
    public AvsAudioPlayer(Context context, AudioPlayerListener playerListener) {
        this.context = context;
        // Built once from the app context and the given name, then reused by every OkHttp factory
        // this object creates.
        userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(context, "io.dorlevia.android.avs.component.audioplayer.AvsExoPlayer");
        handler = new Handler();
        this.listener = playerListener;
        dataSourceFactory = createDataSourceFactory(true);
        sourceFactory = new com.google.android.exoplayer2.upstream.FileDataSourceFactory();
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    private MediaSource createMediaSource(Uri uri) {
        MediaSource mediaSource = null;
        if (uri.toString().startsWith("file:///")) {
            mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, sourceFactory,
                    new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory(), handler, eventLogger);
        } else {
            String filename = uri.getLastPathSegment();
            // When Strings.isNullOrEmpty accepts the segment, the type lookup is skipped and the
            // plain extractor-based source is used.
            if (com.google.common.base.Strings.isNullOrEmpty(filename)) {
                mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, dataSourceFactory,
                        new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory(), handler, eventLogger);
            } else {
                // inferContentType looks only at the last segment's name. For example, song.mp3
                // yields 3 and is read with the extractor source, while a type matching no case
                // below throws.
                int type = com.google.android.exoplayer2.util.Util.inferContentType(filename);
                switch (type) {
                    // The manifest is fetched through a factory built without the bandwidth meter,
                    // while chunks use the metered factory, so only media downloads feed the
                    // estimate.
                    case 1:
                        mediaSource = new SsMediaSource(uri,
                                createDataSourceFactory(false),
                                new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(dataSourceFactory),
                                handler,
                                eventLogger);
                        break;
                    // Same split as the SmoothStreaming case: an unmetered manifest factory and a
                    // metered chunk factory.
                    case 0:
                        mediaSource = new com.google.android.exoplayer2.source.dash.DashMediaSource(uri,
                                createDataSourceFactory(false),
                                new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(dataSourceFactory),
                                handler,
                                eventLogger);
                        break;
                    // HLS uses the single metered factory for both playlists and segments.
                    case 2:
                        mediaSource = new com.google.android.exoplayer2.source.hls.HlsMediaSource(uri, dataSourceFactory, handler, eventLogger);
                        break;
                    case 3:
                        mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, dataSourceFactory,
                                new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory(), handler, eventLogger);
                        break;
                    default: {
                        throw new IllegalStateException("Unsupported type: " + type);
                    }
                }
            }
        }
        return mediaSource;
    }

    /**
     * With sync true, the bandwidth meter is passed to both the default factory and the OkHttp
     * factory; with false, both get null and their transfers are not measured. Each call builds a
     * new OkHttpClient, so the constructor's factory and each manifest factory have separate
     * clients.
     */
    private com.google.android.exoplayer2.upstream.DataSource.Factory createDataSourceFactory(boolean sync) {
        return new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context,
                sync ? bandwidthMeter : null,
                new com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory(new OkHttpClient(),
                        userAgent,
                        sync ? bandwidthMeter : null));
    }

    /**
     * Does nothing when there is no player. currentRequest is kept, so it still names the last
     * payload after stopping; status and state go back to finished and idle.
     */
    public final void stop() {
        if (player != null) {
            player.release();
            playbackStatus = PlaybackStatus.FINISHED;
            playerState = PlayerState.IDLE;
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    /**
     * Replaces any current playback: the old player is released, then a new track selector, player
     * and event logger are built for this payload. A failure to cache audio, or a payload that
     * yields no source, releases the new player and surfaces as AvsException. A payload of any
     * other class leaves currentRequest unchanged and ends in that exception.
     */
    public final void play(Payload payload) throws AvsException {
        if (player != null) {
            stop();
        }
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(new com.google.android.exoplayer2.DefaultRenderersFactory(context),
                trackSelector,
                new com.google.android.exoplayer2.DefaultLoadControl());
        // Registered before prepare, so every state change from the new source reaches the
        // listener.
        player.addListener(playerListener);
        // Must exist before any createMediaSource call below, which passes the current eventLogger
        // to each source it builds.
        eventLogger = new EventLogger(trackSelector);
        player.addListener((ExoPlayer.EventListener) eventLogger);
        player.setAudioDebugListener((com.google.android.exoplayer2.audio.AudioRendererEventListener) eventLogger);
        player.setMetadataOutput((com.google.android.exoplayer2.metadata.MetadataRenderer.Output) eventLogger);
        // Set before prepare, so the first time the player reaches state 3 the listener treats it
        // as started.
        player.setPlayWhenReady(true);
        MediaSource mediaSource = null;
        if (payload instanceof RecognizeEvent) {
            RecognizeEvent request = (RecognizeEvent) payload;
            currentRequest = request;
            if (request.audio != null) {
                File track = null;
                try {
                    // The audio bytes are written to a cache file and played from its file URI; on
                    // IOException the new player is released before the exception is wrapped.
                    track = FileUtils.writeToCache(context, request.audio);
                } catch (IOException ex) {
                    stop();
                    throw new AvsException(ex);
                }
                String.format("Wrote temp audio file to cache directory: %s", track.getPath());
                mediaSource = createMediaSource(Uri.fromFile(track));
            } else if (UrlUtils.isValidUrl(request.contentId)) {
                mediaSource = createMediaSource(Uri.parse(request.contentId));
                String.format("Streaming audio from: %s", request.contentId);
            }
        } else if (payload instanceof RecognizeRequest) {
            // Handled exactly like RecognizeEvent above; only the callbacks the listener later
            // chooses differ.
            RecognizeRequest request = (RecognizeRequest) payload;
            currentRequest = request;
            if (request.audio != null) {
                File track = null;
                try {
                    track = FileUtils.writeToCache(context, request.audio);
                } catch (IOException ex) {
                    stop();
                    throw new AvsException(ex);
                }
                String.format("Wrote temp audio file to cache directory: %s", track.getPath());
                mediaSource = createMediaSource(Uri.fromFile(track));
            } else if (UrlUtils.isValidUrl(request.contentId)) {
                mediaSource = createMediaSource(Uri.parse(request.contentId));
                String.format("Streaming audio from: %s", request.contentId);
            }
        } else if (payload instanceof PlaylistPlay) {
            PlaylistPlay playlistPlay = (PlaylistPlay) payload;
            currentRequest = playlistPlay;
            // A non-empty playlist takes precedence over url. A single entry is played directly,
            // while several are wrapped together in one com.google.android.exoplayer2.source.ConcatenatingMediaSource.
            if (playlistPlay.playlist != null && !playlistPlay.playlist.isEmpty()) {
                List<MediaSource> mediaSourceList = new ArrayList<MediaSource>();
                // Playlist entries are parsed without the isValidUrl check that url gets below.
                for (String url : playlistPlay.playlist) {
                    mediaSourceList.add(createMediaSource(Uri.parse(url)));
                }
                MediaSource[] mediaSources = mediaSourceList.toArray(new MediaSource[0]);
                if (mediaSourceList.size() == 1) {
                    mediaSource = mediaSourceList.get(0);
                } else {
                    mediaSource = new com.google.android.exoplayer2.source.ConcatenatingMediaSource(mediaSources);
                }
                String.format("Streaming audio from url: %s", StringUtils.join(playlistPlay.playlist));
            } else if (UrlUtils.isValidUrl(playlistPlay.url)) {
                mediaSource = createMediaSource(Uri.parse(playlistPlay.url));
                String.format("Streaming audio from url: %s", playlistPlay.url);
            }
        }
        // A null source means a payload of an unrecognized class, or one with no audio, no valid
        // URL and no playlist.
        if (mediaSource == null) {
            stop();
            throw new AvsException("Could not play audio");
        } else {
            // prepare starts loading, and because play-when-ready is already set, playback begins
            // once the source is ready.
            player.prepare(mediaSource);
        }
    }

    /**
     * Returns 0 unless a player exists and playerState is PLAYING. For example, it returns 0
     * before the first ready state, but during a playlist rebuffer after start playerState stays
     * PLAYING and the player's position is returned.
     */
    public final long getCurrentPosition() {
        return (player != null && playerState == PlayerState.PLAYING) ? player.getCurrentPosition() : 0;
    }

    /**
     * PLAYING from a ready state with play-when-ready until the player ends, fails, returns to
     * state 1 or is stopped.
     */
    public enum PlaybackStatus {
        PLAYING, FINISHED
    }

    public enum PlayerState {
        IDLE, PLAYING, STOPPED, PAUSED, BUFFER_UNDERRUN, FINISHED
    }

}
