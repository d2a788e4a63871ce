/*
 * Reads a response of the form {"directive":{"header":{...},"payload":{...}}} into an Envelope
 * with Gson's streaming JsonReader, building every object by hand through nested switches on
 * member names. The header is read first, and its name then picks which payload class to build, so
 * the payload's shape depends on that one string. Unknown keys at every level are skipped with
 * skipValue. An unrecognised directive name leaves the payload null. After a successful read the
 * reader sits just past the top-level object.
 */
package io.dorlevia.android.avs.api.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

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
 * Typed as TypeAdapter<Object>, so a caller receives the Envelope as Object and must cast it.
 */
public class DirectiveTypeAdapter extends TypeAdapter<Object> {

    /**
     * Holds "DirectiveTypeAdapter", the class's simple name without its package.
     */
    public static final String TAG = DirectiveTypeAdapter.class.getSimpleName();

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
    }

    /**
     * Consumes exactly one JSON object and returns the Envelope built from its last "directive"
     * member, or null when there is none.
     */
    @Override
    public final Object read(JsonReader in) throws IOException {
        // peek consumes nothing, so a top-level array, string or null fails with
        // JsonParseException and leaves the reader where it was.
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            throw new JsonParseException("Json error");
        }
        // Stays null unless a "directive" member is found; that null is what read returns for an
        // object such as {"other":1}.
        Envelope envelope = null;
        in.beginObject();
        while (in.hasNext()) {
            // Top-level keys other than "directive" are skipped whole by the default branch,
            // including any nested objects they hold.
            switch (in.nextName()) {
                case "directive":
                    // A fresh Envelope for each "directive" member, so if the key repeats, the
                    // later one replaces the earlier.
                    envelope = new Envelope();
                    // The directive value must itself be an object; beginObject throws
                    // IllegalStateException on anything else.
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            // Only the header triggers payload parsing; a "payload" key met before
                            // the header falls to the default branch below and is skipped unread.
                            case "header":
                                Envelope.Header directiveHeader = new Envelope.Header();
                                in.beginObject();
                                while (in.hasNext()) {
                                    // Header fields are read as strings; nextString also accepts a
                                    // JSON number and returns its text, but a JSON null or an
                                    // object here makes it throw.
                                    switch (in.nextName()) {
                                        case "namespace":
                                            directiveHeader.namespace = in.nextString();
                                            break;
                                        case "name":
                                            directiveHeader.name = in.nextString();
                                            break;
                                        case "messageId":
                                            directiveHeader.messageId = in.nextString();
                                            break;
                                        case "dialogRequestId":
                                            directiveHeader.dialogRequestId = in.nextString();
                                            break;
                                        default:
                                            // Other header members are skipped, so new keys in the
                                            // header do not break parsing.
                                            in.skipValue();
                                    }
                                }
                                // Closes the header so that the nextName call below reads a key of
                                // the directive object, not of the header.
                                in.endObject();
                                // The header is attached before the payload is read, so it is set
                                // even when the directive name is unknown.
                                envelope.header = directiveHeader;
                                // The payload is expected to follow the header directly.
                                Envelope.Payload directivePayload = null;
                                // Dispatch is on header.name alone; namespace is stored but plays
                                // no part in choosing the payload class. For
                                // {"header":{"name":"SetVolume"},"payload":{"volume":50}} this
                                // takes the SetVolume branch and yields a SetVolumePayload with
                                // volume 50.
                                switch (directiveHeader.name) {
                                    case "SetEndpoint":
                                        // Each branch creates its payload object first but hands
                                        // it to directivePayload only once the next key turns out
                                        // to be "payload".
                                        SetEndpoint.SetEndpointPayload setEndpointPayload = new SetEndpoint.SetEndpointPayload();
                                        // Reads the key right after the header; if it is not
                                        // "payload", its value is skipped and directivePayload
                                        // stays null for this directive.
                                        switch (in.nextName()) {
                                            case "payload":
                                                // Assigned before the members are read; fields
                                                // absent from the JSON stay as the payload's
                                                // constructor left them.
                                                directivePayload = setEndpointPayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "endpoint":
                                                            // Only "endpoint" is kept from this payload; any
                                                            // other member is skipped.
                                                            setEndpointPayload.endpoint = in.nextString();
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                // Each beginObject is paired with an endObject so
                                                // the reader's depth matches the loop it returns to;
                                                // dropping one would make the directive loop's
                                                // endObject close the wrong object.
                                                in.endObject();
                                                break;
                                            default:
                                                // A non-payload key here is consumed, so the loop
                                                // resumes with the member after it, and a later
                                                // "payload" key would be skipped by that loop's
                                                // default branch.
                                                in.skipValue();
                                        }

                                        break;
                                    case "ExpectSpeech":
                                        ExpectSpeech.ExpectSpeechPayload expectSpeechPayload = new ExpectSpeech.ExpectSpeechPayload();
                                        switch (in.nextName()) {
                                            case "payload":
                                                directivePayload = expectSpeechPayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "timeoutInMilliseconds":
                                                            // The JSON key is timeoutInMilliseconds but the
                                                            // value lands in timeoutInMillis; nextLong accepts
                                                            // an integral number or a numeric string, so 8000
                                                            // and "8000" both give 8000.
                                                            expectSpeechPayload.timeoutInMillis = in.nextLong();
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                in.endObject();
                                                break;
                                            default:
                                                in.skipValue();
                                        }

                                        break;
                                    case "StopCapture":
                                        StopCapture.StopCapturePayload stopCapturePayload = new StopCapture.StopCapturePayload();
                                        // No payload fields: the next value is skipped whatever its name.
                                        in.nextName();
                                        in.skipValue();
                                        // Assigned whatever the skipped key was named, so
                                        // StopCapture, ResetUserInactivity and Stop get a non-null
                                        // payload object even when the key after the header is not
                                        // "payload".
                                        directivePayload = stopCapturePayload;

                                        break;
                                    case "Speak":
                                        // A Speak directive is stored in Play.PlayPayload, a
                                        // different class from the PlayDirective.PlayPayload built
                                        // for Play below.
                                        Play.PlayPayload speakPayload = new Play.PlayPayload();
                                        switch (in.nextName()) {
                                            case "payload":
                                                // Only a key named exactly "payload" is parsed; the
                                                // string switch is case-sensitive, so "Payload"
                                                // would be skipped.
                                                directivePayload = speakPayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "url":
                                                            // Keys may arrive in any order, and a key repeated
                                                            // inside the payload overwrites the earlier value.
                                                            speakPayload.url = in.nextString();
                                                            break;
                                                        case "format":
                                                            speakPayload.format = in.nextString();
                                                            break;
                                                        case "token":
                                                            speakPayload.token = in.nextString();
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                in.endObject();
                                                break;
                                            default:
                                                in.skipValue();
                                        }
                                        break;
                                    case "SetAlert":
                                        AlertEnvelope.AlertPayload alertPayload = new AlertEnvelope.AlertPayload();
                                        switch (in.nextName()) {
                                            case "payload":
                                                directivePayload = alertPayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "token":
                                                            alertPayload.token = in.nextString();
                                                            break;
                                                        case "type":
                                                            alertPayload.type = in.nextString();
                                                            break;
                                                        case "scheduledTime":
                                                            // scheduledTime is kept as the raw string and not
                                                            // parsed into a date, so its format is checked
                                                            // nowhere in this reader.
                                                            alertPayload.scheduledTime = in.nextString();
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                in.endObject();
                                                break;
                                            default:
                                                in.skipValue();
                                        }
                                        break;
                                    case "DeleteAlert":
                                        // DeleteAlert uses the token-only payload type; every
                                        // other member of its payload is skipped.
                                        TokenEnvelope.TokenPayload tokenPayload = new TokenEnvelope.TokenPayload();
                                        switch (in.nextName()) {
                                            case "payload":
                                                directivePayload = tokenPayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "token":
                                                            tokenPayload.token = in.nextString();
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                in.endObject();
                                                break;
                                            default:
                                                in.skipValue();
                                        }
                                        break;
                                    case "SetVolume":
                                        // SetVolume and AdjustVolume share one shape, a single
                                        // "volume" number, but go into different payload classes,
                                        // so the result's type tells the two apart.
                                        SetVolumeDirective.SetVolumePayload volumePayload = new SetVolumeDirective.SetVolumePayload();
                                        switch (in.nextName()) {
                                            case "payload":
                                                directivePayload = volumePayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "volume":
                                                            // nextLong rejects a fractional value such as 50.5
                                                            // with NumberFormatException; the number is not
                                                            // clamped to any range here.
                                                            volumePayload.volume = in.nextLong();
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                in.endObject();
                                                break;
                                            default:
                                                in.skipValue();
                                        }
                                        break;
                                    case "AdjustVolume":
                                        AdjustVolumeDirective.AdjustVolumePayload adjustVolumePayload = new AdjustVolumeDirective.AdjustVolumePayload();
                                        switch (in.nextName()) {
                                            case "payload":
                                                directivePayload = adjustVolumePayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "volume":
                                                            // Parsed the same way as SetVolume; the sign is kept
                                                            // as given, so -10 is stored as -10.
                                                            adjustVolumePayload.volume = in.nextLong();
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                in.endObject();
                                                break;
                                            default:
                                                in.skipValue();
                                        }
                                        break;
                                    case "SetMute":
                                        SetMuteDirective.SetMutePayload setMutePayload = new SetMuteDirective.SetMutePayload();
                                        switch (in.nextName()) {
                                            case "payload":
                                                directivePayload = setMutePayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "mute":
                                                            // nextBoolean requires a JSON true or false; the
                                                            // string "true" makes it throw
                                                            // IllegalStateException.
                                                            setMutePayload.mute = in.nextBoolean();
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                in.endObject();
                                                break;
                                            default:
                                                in.skipValue();
                                        }
                                        break;
                                    case "Play":
                                        // Play builds the deepest tree here: payload, then
                                        // audioItem, then stream, then progressReport, each
                                        // created fresh and linked to its parent after its own
                                        // closing brace is read.
                                        PlayDirective.PlayPayload playDirectivePayload = new PlayDirective.PlayPayload();
                                        switch (in.nextName()) {
                                            case "payload":
                                                directivePayload = playDirectivePayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "playBehavior":
                                                            playDirectivePayload.playBehavior = in.nextString();
                                                            break;
                                                        case "audioItem":
                                                            // A new AudioItem for each "audioItem" key, so a
                                                            // repeated key replaces the earlier item instead of
                                                            // merging with it.
                                                            PlayDirective.AudioItem audioItem = new PlayDirective.AudioItem();
                                                            in.beginObject();
                                                            while (in.hasNext()) {
                                                                switch (in.nextName()) {
                                                                    case "audioItemId":
                                                                        // A key outside audioItemId and stream, such as an
                                                                        // extra metadata object, is skipped whole by the
                                                                        // default branch below.
                                                                        audioItem.audioItemId = in.nextString();
                                                                        break;
                                                                    case "stream":
                                                                        PlayDirective.Stream stream = new PlayDirective.Stream();
                                                                        in.beginObject();
                                                                        while (in.hasNext()) {
                                                                            switch (in.nextName()) {
                                                                                case "url":
                                                                                    stream.url = in.nextString();
                                                                                    break;
                                                                                case "token":
                                                                                    stream.token = in.nextString();
                                                                                    break;
                                                                                case "expiryTime":
                                                                                    // expiryTime is stored as the raw string; it is
                                                                                    // neither parsed nor compared with the current time
                                                                                    // here.
                                                                                    stream.expiryTime = in.nextString();
                                                                                    break;
                                                                                case "progressReport":
                                                                                    PlayDirective.ProgressReport progressReport = new PlayDirective.ProgressReport();
                                                                                    in.beginObject();
                                                                                    while (in.hasNext()) {
                                                                                        switch (in.nextName()) {
                                                                                            case "progressReportIntervalInMilliseconds":
                                                                                                // Interval and delay are stored as longs exactly as
                                                                                                // sent; a missing key leaves the field as
                                                                                                // ProgressReport's constructor set it.
                                                                                                progressReport.progressReportIntervalInMilliseconds = in.nextLong();
                                                                                                break;
                                                                                            case "progressReportDelayInMilliseconds":
                                                                                                progressReport.progressReportDelayInMilliseconds = in.nextLong();
                                                                                                break;
                                                                                            default:
                                                                                                in.skipValue();
                                                                                        }
                                                                                    }
                                                                                    in.endObject();
                                                                                    stream.progressReport = progressReport;
                                                                                    break;
                                                                                case "expectedPreviousToken":
                                                                                    // Stored as sent; nothing in this reader compares it
                                                                                    // with the token of an earlier stream.
                                                                                    stream.expectedPreviousToken = in.nextString();
                                                                                    break;
                                                                                case "streamFormat":
                                                                                    stream.streamFormat = in.nextString();
                                                                                    break;
                                                                                case "offsetInMilliseconds":
                                                                                    // Read as a long, unlike expiryTime above; a
                                                                                    // negative offset is stored unchanged.
                                                                                    stream.offsetInMilliseconds = in.nextLong();
                                                                                    break;
                                                                                default:
                                                                                    in.skipValue();
                                                                            }
                                                                        }
                                                                        in.endObject();
                                                                        // If "stream" repeats inside one audioItem, the
                                                                        // later Stream replaces the earlier one.
                                                                        audioItem.stream = stream;
                                                                        break;
                                                                    default:
                                                                        in.skipValue();
                                                                }
                                                            }
                                                            in.endObject();
                                                            playDirectivePayload.audioItem = audioItem;
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                // Closes the Play payload; the inner loops have
                                                // already consumed every nested closing brace, so
                                                // this matches the beginObject made when "payload"
                                                // was found.
                                                in.endObject();
                                                break;
                                            default:
                                                in.skipValue();
                                        }
                                        break;
                                    case "ClearQueue":
                                        // clearBehavior is kept as its raw string; no set of
                                        // allowed values is checked here.
                                        ClearQueueDirective.ClearQueuePayload clearQueuePayload = new ClearQueueDirective.ClearQueuePayload();
                                        switch (in.nextName()) {
                                            case "payload":
                                                directivePayload = clearQueuePayload;
                                                in.beginObject();
                                                while (in.hasNext()) {
                                                    switch (in.nextName()) {
                                                        case "clearBehavior":
                                                            clearQueuePayload.clearBehavior = in.nextString();
                                                            break;
                                                        default:
                                                            in.skipValue();
                                                    }
                                                }
                                                in.endObject();
                                                break;
                                            default:
                                                in.skipValue();
                                        }
                                        break;
                                    case "ResetUserInactivity":
                                        // ResetUserInactivity maps to EmptyDirective.EmptyPayload
                                        // rather than a type of its own.
                                        EmptyDirective.EmptyPayload resetInactivityPayload = new EmptyDirective.EmptyPayload();
                                        // No payload fields: the next value is skipped whatever its name.
                                        in.nextName();
                                        in.skipValue();
                                        directivePayload = resetInactivityPayload;
                                        break;
                                    case "Stop":
                                        // Like StopCapture and ResetUserInactivity, Stop consumes
                                        // exactly one member after the header, even an object with
                                        // fields, and reads none of its contents.
                                        StopDirective.StopPayload stopPayload = new StopDirective.StopPayload();
                                        // No payload fields: the next value is skipped whatever its name.
                                        in.nextName();
                                        in.skipValue();
                                        directivePayload = stopPayload;
                                        break;
                                    // An unknown name reads nothing and leaves directivePayload
                                    // null, so the following "payload" member is skipped by the
                                    // default branch of the enclosing loop.
                                    default:
                                        String.format("Could not determine directive type for: %s", directiveHeader.name);
                                }
                                // Runs after every header, known or not, so a second header with
                                // an unknown name would overwrite an earlier payload with null.
                                envelope.payload = directivePayload;
                                break;
                            default:
                                // Catches any key inside the directive other than "header",
                                // including a "payload" that no branch above consumed.
                                in.skipValue();
                        }
                    }
                    // Closes the directive object before the top-level loop continues with any
                    // sibling members.
                    in.endObject();
                    break;
                default:
                    in.skipValue();
            }
        }
        // Closes the top-level object, leaving the reader ready for whatever value follows it in
        // the stream.
        in.endObject();
        // A non-null Envelope may still lack a header or payload: {"directive":{}} returns an
        // Envelope with neither assigned by this method.
        return envelope;
    }
}
