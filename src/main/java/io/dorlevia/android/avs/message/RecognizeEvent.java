package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RecognizeEvent implements Payload {
    public String token;
    public String contentId;
    public byte[] audio;

    public RecognizeEvent(final String token, final String contentId, final ByteArrayInputStream audio)
            throws IOException {
        // The stream goes to ByteStreams.toByteArray first and is closed only after the delegated constructor
        // returns. If that call throws, close is never reached.
        this(token, contentId, ByteStreams.toByteArray(audio));
        audio.close();
    }

    private RecognizeEvent(final String token, final String contentId, final byte[] audio) {
        this.token = token;
        this.contentId = contentId;
        this.audio = audio;
    }

    @Override
    public final String toString() {
        // toString prints a placeholder instead of the audio bytes, and null when audio is null.
        return MoreObjects.toStringHelper(this)
                .add("token", token)
                .add("contentId", contentId)
                .add("audio", audio != null ? "binary-octet-data" : null)
                .toString();
    }
}
