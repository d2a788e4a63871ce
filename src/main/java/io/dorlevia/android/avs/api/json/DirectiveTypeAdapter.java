package io.dorlevia.android.avs.api.json;

import com.google.gson.c.a_2;
import com.google.gson.c.b_2;
import com.google.gson.c.c_2;
import com.google.gson.o;
import com.google.gson.u;

import io.dorlevia.android.avs.api.envelopes.Envelope;
import io.dorlevia.android.avs.api.events.AlertEnvelope;
import io.dorlevia.android.avs.api.events.TokenEnvelope;
import io.dorlevia.android.avs.api.envelopes.audioplayer.ClearQueueDirective;
import io.dorlevia.android.avs.api.envelopes.audioplayer.PlayDirective;
import io.dorlevia.android.avs.api.envelopes.audioplayer.StopDirective;
import io.dorlevia.android.avs.api.event.recognizer.ExpectSpeech;
import io.dorlevia.android.avs.api.event.recognizer.StopCapture;
import io.dorlevia.android.avs.api.envelopes.speaker.AdjustVolumeDirective;
import io.dorlevia.android.avs.api.envelopes.speaker.SetMuteDirective;
import io.dorlevia.android.avs.api.envelopes.speaker.SetVolumeDirective;
import io.dorlevia.android.avs.api.event.synthesizer.Play;
import io.dorlevia.android.avs.api.event.system.EmptyDirective;
import io.dorlevia.android.avs.api.event.system.SetEndpoint;

import java.io.IOException;

/**
 * Reads one directive response into an Envelope. The header's "name" decides which payload class
 * is built. Keys that match no case go to a default branch instead of raising an error.
 */
public class DirectiveTypeAdapter extends u {

    public static final String TAG = DirectiveTypeAdapter.class.getSimpleName();

    @Override
    public final void a(c_2 out, Object value) throws IOException {
    }

    @Override
    public final Object a(a_2 in) throws IOException {
        // Only an object is accepted at the top level. Any other leading token throws with the
        // "Json error" message.
        if (in.f() != b_2.BEGIN_OBJECT) {
            throw new o("Json error");
        }
        // Stays null when the object has no "directive" key, so callers can get null back rather
        // than an empty envelope.
        Envelope envelope = null;
        in.c();
        while (in.e()) {
            switch (in.h()) {
                case "directive":
                    // A second "directive" key replaces the envelope built from the first, so only
                    // the last one is returned.
                    envelope = new Envelope();
                    in.c();
                    while (in.e()) {
                        switch (in.h()) {
                            case "header":
                                // A new header is built for each "header" key. Fields absent from
                                // the JSON are never assigned here.
                                Envelope.Header directiveHeader = new Envelope.Header();
                                in.c();
                                while (in.e()) {
                                    switch (in.h()) {
                                        case "namespace":
                                            directiveHeader.namespace = in.i();
                                            break;
                                        case "name":
                                            directiveHeader.name = in.i();
                                            break;
                                        case "messageId":
                                            directiveHeader.messageId = in.i();
                                            break;
                                        case "dialogRequestId":
                                            directiveHeader.dialogRequestId = in.i();
                                            break;
                                        default:
                                            in.o();
                                    }
                                }
                                in.d();
                                envelope.header = directiveHeader;
                                // The payload is expected to follow the header directly.
                                Envelope.Payload directivePayload = null;
                                // The payload type is chosen from the header name, so "header"
                                // must come before "payload" inside "directive". If name is still
                                // null at this point, switching on it throws NullPointerException.
                                switch (directiveHeader.name) {
                                    case "SetEndpoint":
                                        SetEndpoint.SetEndpointPayload setEndpointPayload = new SetEndpoint.SetEndpointPayload();
                                        // Here and in every typed case below, only a key named
                                        // exactly "payload" fills the payload. With any other key,
                                        // the new payload object is dropped and envelope.payload
                                        // ends up null.
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = setEndpointPayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "endpoint":
                                                            setEndpointPayload.endpoint = in.i();
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }

                                        break;
                                    case "ExpectSpeech":
                                        ExpectSpeech.ExpectSpeechPayload expectSpeechPayload = new ExpectSpeech.ExpectSpeechPayload();
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = expectSpeechPayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "timeoutInMilliseconds":
                                                            // The JSON key is "timeoutInMilliseconds" but the
                                                            // field is timeoutInMillis, so renaming either side
                                                            // must keep this mapping.
                                                            expectSpeechPayload.timeoutInMillis = in.m();
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }

                                        break;
                                    case "StopCapture":
                                        StopCapture.StopCapturePayload stopCapturePayload = new StopCapture.StopCapturePayload();
                                        // No payload fields: the next value is skipped whatever its name.
                                        in.h();
                                        in.o();
                                        // Unlike the typed cases, this payload is set even when
                                        // the key just passed over is not "payload".
                                        directivePayload = stopCapturePayload;

                                        break;
                                    case "Speak":
                                        Play.PlayPayload speakPayload = new Play.PlayPayload();
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = speakPayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "url":
                                                            speakPayload.url = in.i();
                                                            break;
                                                        case "format":
                                                            speakPayload.format = in.i();
                                                            break;
                                                        case "token":
                                                            speakPayload.token = in.i();
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }
                                        break;
                                    case "SetAlert":
                                        // SetAlert fills the alert payload class from the events
                                        // package. scheduledTime is kept as the raw string, with
                                        // no date parsing here.
                                        AlertEnvelope.AlertPayload alertPayload = new AlertEnvelope.AlertPayload();
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = alertPayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "token":
                                                            alertPayload.token = in.i();
                                                            break;
                                                        case "type":
                                                            alertPayload.type = in.i();
                                                            break;
                                                        case "scheduledTime":
                                                            alertPayload.scheduledTime = in.i();
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }
                                        break;
                                    case "DeleteAlert":
                                        // DeleteAlert carries only the alert token, so it reuses
                                        // the plain token payload.
                                        TokenEnvelope.TokenPayload tokenPayload = new TokenEnvelope.TokenPayload();
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = tokenPayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "token":
                                                            tokenPayload.token = in.i();
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }
                                        break;
                                    case "SetVolume":
                                        // SetVolume and AdjustVolume read the same "volume" key
                                        // into different payload classes. Only the class tells
                                        // them apart downstream.
                                        SetVolumeDirective.SetVolumePayload volumePayload = new SetVolumeDirective.SetVolumePayload();
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = volumePayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "volume":
                                                            volumePayload.volume = in.m();
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }
                                        break;
                                    case "AdjustVolume":
                                        AdjustVolumeDirective.AdjustVolumePayload adjustVolumePayload = new AdjustVolumeDirective.AdjustVolumePayload();
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = adjustVolumePayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "volume":
                                                            adjustVolumePayload.volume = in.m();
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }
                                        break;
                                    case "SetMute":
                                        SetMuteDirective.SetMutePayload setMutePayload = new SetMuteDirective.SetMutePayload();
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = setMutePayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "mute":
                                                            // "mute" is the only key read for SetMute. Without
                                                            // it the field is left unassigned.
                                                            setMutePayload.mute = in.j();
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }
                                        break;
                                    case "Play":
                                        // Play is the only nested payload:
                                        // payload.audioItem.stream.progressReport. Each level is
                                        // attached to its parent only after its own object has
                                        // been fully read.
                                        PlayDirective.PlayPayload playDirectivePayload = new PlayDirective.PlayPayload();
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = playDirectivePayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "playBehavior":
                                                            playDirectivePayload.playBehavior = in.i();
                                                            break;
                                                        case "audioItem":
                                                            // A missing "audioItem" leaves
                                                            // playDirectivePayload.audioItem unassigned, so
                                                            // consumers of Play must allow for that.
                                                            PlayDirective.AudioItem audioItem = new PlayDirective.AudioItem();
                                                            in.c();
                                                            while (in.e()) {
                                                                switch (in.h()) {
                                                                    case "audioItemId":
                                                                        audioItem.audioItemId = in.i();
                                                                        break;
                                                                    case "stream":
                                                                        // A missing "stream" key leaves audioItem.stream
                                                                        // unassigned.
                                                                        PlayDirective.Stream stream = new PlayDirective.Stream();
                                                                        in.c();
                                                                        while (in.e()) {
                                                                            switch (in.h()) {
                                                                                case "url":
                                                                                    stream.url = in.i();
                                                                                    break;
                                                                                case "token":
                                                                                    stream.token = in.i();
                                                                                    break;
                                                                                case "expiryTime":
                                                                                    stream.expiryTime = in.i();
                                                                                    break;
                                                                                case "progressReport":
                                                                                    // Both progress values are optional. A missing
                                                                                    // "progressReport" key leaves stream.progressReport
                                                                                    // unassigned.
                                                                                    PlayDirective.ProgressReport progressReport = new PlayDirective.ProgressReport();
                                                                                    in.c();
                                                                                    while (in.e()) {
                                                                                        switch (in.h()) {
                                                                                            case "progressReportIntervalInMilliseconds":
                                                                                                progressReport.progressReportIntervalInMilliseconds = in.m();
                                                                                                break;
                                                                                            case "progressReportDelayInMilliseconds":
                                                                                                progressReport.progressReportDelayInMilliseconds = in.m();
                                                                                                break;
                                                                                            default:
                                                                                                in.o();
                                                                                        }
                                                                                    }
                                                                                    in.d();
                                                                                    stream.progressReport = progressReport;
                                                                                    break;
                                                                                case "expectedPreviousToken":
                                                                                    stream.expectedPreviousToken = in.i();
                                                                                    break;
                                                                                case "streamFormat":
                                                                                    stream.streamFormat = in.i();
                                                                                    break;
                                                                                case "offsetInMilliseconds":
                                                                                    stream.offsetInMilliseconds = in.m();
                                                                                    break;
                                                                                default:
                                                                                    in.o();
                                                                            }
                                                                        }
                                                                        in.d();
                                                                        audioItem.stream = stream;
                                                                        break;
                                                                    default:
                                                                        in.o();
                                                                }
                                                            }
                                                            in.d();
                                                            playDirectivePayload.audioItem = audioItem;
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }
                                        break;
                                    case "ClearQueue":
                                        ClearQueueDirective.ClearQueuePayload clearQueuePayload = new ClearQueueDirective.ClearQueuePayload();
                                        switch (in.h()) {
                                            case "payload":
                                                directivePayload = clearQueuePayload;
                                                in.c();
                                                while (in.e()) {
                                                    switch (in.h()) {
                                                        case "clearBehavior":
                                                            clearQueuePayload.clearBehavior = in.i();
                                                            break;
                                                        default:
                                                            in.o();
                                                    }
                                                }
                                                in.d();
                                                break;
                                            default:
                                                in.o();
                                        }
                                        break;
                                    case "ResetUserInactivity":
                                        // ResetUserInactivity has no payload class of its own and
                                        // shares EmptyPayload.
                                        EmptyDirective.EmptyPayload resetInactivityPayload = new EmptyDirective.EmptyPayload();
                                        // No payload fields: the next value is skipped whatever its name.
                                        in.h();
                                        in.o();
                                        directivePayload = resetInactivityPayload;
                                        break;
                                    case "Stop":
                                        StopDirective.StopPayload stopPayload = new StopDirective.StopPayload();
                                        // No payload fields: the next value is skipped whatever its name.
                                        in.h();
                                        in.o();
                                        directivePayload = stopPayload;
                                        break;
                                    // Names not listed above leave directivePayload null, so the
                                    // envelope is returned with its header set and a null payload.
                                    default:
                                        String.format("Could not determine directive type for: %s", directiveHeader.name);
                                }
                                // A second "header" key in the same directive replaces both the
                                // header and the payload read after the first.
                                envelope.payload = directivePayload;
                                break;
                            default:
                                in.o();
                        }
                    }
                    in.d();
                    break;
                default:
                    in.o();
            }
        }
        in.d();
        return envelope;
    }
}
