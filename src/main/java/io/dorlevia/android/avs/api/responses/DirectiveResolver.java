/*
 * Maps one parsed directive Envelope to the Payload actions the app runs, choosing by the runtime
 * type of envelope.payload in a fixed instanceof chain where the first match wins. The audio
 * player play directive can yield two actions, every other matched type yields one, and an
 * unmatched type yields none. The attachments map, filled by ResponseParser with multipart parts
 * keyed as cid: plus the Content-ID, supplies in-memory audio; a null map makes play directives
 * fall back to playing by URL.
 */
package io.dorlevia.android.avs.api.responses;

import io.dorlevia.android.avs.api.envelopes.Envelope;
import io.dorlevia.android.avs.api.envelopes.audioplayer.ClearQueueDirective;
import io.dorlevia.android.avs.api.envelopes.audioplayer.PlayDirective;
import io.dorlevia.android.avs.api.envelopes.audioplayer.StopDirective;
import io.dorlevia.android.avs.api.events.AlertEnvelope;
import io.dorlevia.android.avs.api.events.TokenEnvelope;
import io.dorlevia.android.avs.api.event.recognizer.ExpectSpeech;
import io.dorlevia.android.avs.api.event.recognizer.StopCapture;
import io.dorlevia.android.avs.api.envelopes.speaker.AdjustVolumeDirective;
import io.dorlevia.android.avs.api.envelopes.speaker.SetMuteDirective;
import io.dorlevia.android.avs.api.envelopes.speaker.SetVolumeDirective;
import io.dorlevia.android.avs.api.event.synthesizer.Play;
import io.dorlevia.android.avs.api.event.system.EmptyDirective;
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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DirectiveResolver {
    private static final String tag = DirectiveResolver.class.getSimpleName();

    /**
     * Package-private; DirectiveResolverFactory creates instances, though resolve is static and
     * needs none.
     */
    DirectiveResolver() {
        String.format("Injected %s", tag);
    }

    /**
     * envelope must be non-null because it is formatted before any check; the list returned is new
     * on each call and may be empty.
     */
    public static List<Payload> resolve(final Envelope envelope,
                                        final HashMap<String, ByteArrayInputStream> attachments)
            throws IOException {

        // Track the directive(s) that the device is intended to execute
        String.format("Resolving directive: %s", envelope.toString());
        List<Payload> directives = new ArrayList<>();

        if (envelope.payload instanceof Play.PlayPayload) {
            Play.PlayPayload payload = (Play.PlayPayload) envelope.payload;
            ByteArrayInputStream stream;
            // A non-null map with no entry for payload.url still takes this branch and passes a
            // null stream.
            if (attachments != null) {
                stream = attachments.get(payload.url);

                // Play the attached media (url = attachment key)
                directives.add(new RecognizeEvent(payload.token, payload.url, stream));
            } else {

                // No attachments available, play by url
                directives.add(new PlaylistPlay(payload.token, payload.url));
            }

        } else if (envelope.payload instanceof StopCapture.StopCapturePayload) {
            directives.add(new StopCommand());

        } else if (envelope.payload instanceof ExpectSpeech.ExpectSpeechPayload) {
            ExpectSpeech.ExpectSpeechPayload payload = (ExpectSpeech.ExpectSpeechPayload) envelope.payload;
            // The timeout comes from the payload, but the id comes from the envelope header.
            directives.add(new ListenTimeout(envelope.header.dialogRequestId, payload.timeoutInMillis));

        } else if (envelope.payload instanceof PlayDirective.PlayPayload) {
            PlayDirective.PlayPayload payload = (PlayDirective.PlayPayload) envelope.payload;
            // Only REPLACE_ALL and REPLACE_ENQUEUED add a PlayRequest; any other behavior adds
            // nothing here, and a null playBehavior throws NullPointerException from the string
            // switch.
            switch (payload.playBehavior) {
                case "REPLACE_ALL":
                case "REPLACE_ENQUEUED":
                    directives.add(new PlayRequest(payload.audioItem.stream.token, payload.playBehavior));
            }

            // url must be non-null. Example: REPLACE_ALL with url cid:abc and a map holding
            // cid:abc yields PlayRequest then RecognizeRequest; the same directive with a null map
            // yields PlayRequest then PlaylistPlay.
            String contentId = payload.audioItem.stream.url;
            if (attachments != null && contentId.contains("cid:")) {
                // The key is the full url including the cid: prefix, matching how ResponseParser
                // stores attachments; a missing key gives a null stream.
                ByteArrayInputStream stream = attachments.get(contentId);

                // MIME-style content-id for retrieving the attachment held in memory
                directives.add(new RecognizeRequest(payload.audioItem.stream.token, contentId, stream));
            } else {
                directives.add(new PlaylistPlay(payload.audioItem.stream.token, contentId));
            }

        } else if (envelope.payload instanceof StopDirective.StopPayload) {
            directives.add(new ResumeCommand());

        } else if (envelope.payload instanceof ClearQueueDirective.ClearQueuePayload) {
            ClearQueueDirective.ClearQueuePayload payload = (ClearQueueDirective.ClearQueuePayload) envelope.payload;
            directives.add(new ClearQueue(payload.clearBehavior));

        } else if (envelope.payload instanceof AdjustVolumeDirective.AdjustVolumePayload) {
            AdjustVolumeDirective.AdjustVolumePayload payload = (AdjustVolumeDirective.AdjustVolumePayload) envelope.payload;
            // AdjustVolume and SetVolume both carry payload.volume with the header's
            // dialogRequestId but map to different action types, VolumeRequest here and
            // VolumeEvent below.
            directives.add(new VolumeRequest(envelope.header.dialogRequestId, payload.volume));

        } else if (envelope.payload instanceof SetVolumeDirective.SetVolumePayload) {
            SetVolumeDirective.SetVolumePayload payload = (SetVolumeDirective.SetVolumePayload) envelope.payload;
            directives.add(new VolumeEvent(envelope.header.dialogRequestId, payload.volume));

        } else if (envelope.payload instanceof SetMuteDirective.SetMutePayload) {
            SetMuteDirective.SetMutePayload payload = (SetMuteDirective.SetMutePayload) envelope.payload;
            directives.add(new MuteRequest(envelope.header.dialogRequestId, payload.mute));

        } else if (envelope.payload instanceof AlertEnvelope.AlertPayload) {
            AlertEnvelope.AlertPayload payload = (AlertEnvelope.AlertPayload) envelope.payload;

            directives.add(new AlertEvent(payload.token, payload.type, payload.scheduledTime));

        } else if (envelope.payload instanceof TokenEnvelope.TokenPayload) {
            TokenEnvelope.TokenPayload payload = (TokenEnvelope.TokenPayload) envelope.payload;

            directives.add(new TokenRequest(payload.token));

        } else if (envelope.payload instanceof EmptyDirective.EmptyPayload) {
            // "directive" with empty payload
            directives.add(new NoPayload());

        } else if (envelope.payload instanceof io.dorlevia.android.avs.api.event.system.SetEndpoint.SetEndpointPayload) {
            io.dorlevia.android.avs.api.event.system.SetEndpoint.SetEndpointPayload payload =
                    (io.dorlevia.android.avs.api.event.system.SetEndpoint.SetEndpointPayload) envelope.payload;

            directives.add(new SetEndpoint(payload.endpoint));

        } else {
            // An unmatched payload type, including a null payload, adds nothing, so the caller
            // gets an empty list.
            String.format("Failed to resolve action from directive: %s", envelope.toString());
        }

        return directives;
    }
}
