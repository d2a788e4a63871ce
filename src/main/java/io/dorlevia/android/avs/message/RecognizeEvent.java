package io.dorlevia.android.avs.message;

import com.google.a.a.c_2;
import com.google.a.b.a_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RecognizeEvent implements Payload {
    public String token;
    public String contentId;
    public byte[] audio;

    public RecognizeEvent(final String token, final String contentId, final ByteArrayInputStream audio)
            throws IOException {
        // The stream goes to a_2.a first and is closed only after the delegated constructor
        // returns. If that call throws, close is never reached.
        this(token, contentId, a_2.a(audio));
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
        return c_2.a(this)
                .a("token", token)
                .a("contentId", contentId)
                .a("audio", audio != null ? "binary-octet-data" : null)
                .toString();
    }
}
