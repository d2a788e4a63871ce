/*
 * Turns an HTTP response into a DirectiveList. parse buffers the whole body, splits it with
 * Commons FileUpload's MultipartStream on the given boundary, parses JSON parts into Envelopes
 * with directiveGson and keeps every other part as an in-memory attachment keyed cid: plus its
 * Content-ID; a body with no boundary preamble is read as one JSON envelope. Each envelope then
 * goes through DirectiveResolver.resolve with the shared attachments map. extractBoundary supplies
 * the boundary from the response headers, and parseText resolves a plain JSON body with no
 * attachments.
 */
package io.dorlevia.android.avs.api.responses;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import retrofit2.Response;

import io.dorlevia.android.avs.api.envelopes.Envelope;
import io.dorlevia.android.avs.common.AvsException;
import io.dorlevia.android.avs.util.JsonUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResponseParser {
    private static final String tag = ResponseParser.class.getSimpleName();
    private final DirectiveResolver resolver;
    /**
     * Used by parseDirective to map directive JSON onto Envelope; ResponseParserFactory fills it
     * from its gsonProvider.
     */
    private final Gson directiveGson;
    public final Gson gson;

    ResponseParser(
            final DirectiveResolver resolver,
            final Gson directiveGson,
            final Gson gson) {
        super();

        // Injected
        String.format("Injected %s", tag);
        this.resolver = resolver;
        this.directiveGson = directiveGson;
        this.gson = gson;
    }

    /**
     * The match is lazy and needs a semicolon after the value: multipart/related; boundary=abc123;
     * type=application/json gives abc123, while a header ending in boundary=abc123 gives null, as
     * does a missing header.
     */
    public static String extractBoundary(final Response response) {
        // Extract boundary from the content type header
        String key = "content-type";

        String boundary = null;
        // OkHttp matches header names regardless of case, so Content-Type is found too.
        String contentType = response.headers().get(key);
        if (contentType != null) {
            Matcher m = Pattern.compile("boundary=(.*?);").matcher(contentType);
            if (m.find()) {
                boundary = m.group(1);
            }
        }
        return boundary;
    }

    /**
     * Returns the trimmed text after the first line starting with Content-ID:, matched
     * case-sensitively, or null if no line does; for Content-ID: <part1> it returns <part1> with
     * the angle brackets kept.
     */
    private static String extractContentId(final String headers) {
        String contentId = null;
        BufferedReader reader = new BufferedReader(new StringReader(headers));
        try {
            String line = reader.readLine();
            while (line != null) {
                if (line.startsWith("Content-ID:")) {
                    contentId = line.substring("Content-ID:".length()).trim();
                    break;
                }
                line = reader.readLine();
            }
        } catch (IOException e) {}
        return contentId;
    }

    private Envelope parseDirective(final String body) {
        Envelope envelope = null;
        // Returns null when JsonUtils.isJsonObject rejects the body, so Gson never sees it.
        if (!JsonUtils.isJsonObject(body)) {
            return null;
        }
        String.format("Parsing directive: %s", body);
        // Gson throws a runtime exception on malformed JSON; parse lets it propagate, while
        // parseText catches it.
        envelope = directiveGson.fromJson(body, Envelope.class);
        return envelope;
    }

    public final DirectiveList parse(
            final Response<ResponseBody> response,
            final String boundary) throws IOException, AvsException {

        // A failed status, a null body and a null boundary all raise AvsException with the same
        // message before anything is read.
        if (!response.isSuccessful() || response.body() == null) {
            throw new AvsException("Failed to recognize speech");
        }
        if (boundary == null) {
            throw new AvsException("Failed to recognize speech");
        }

        long startTime = System.currentTimeMillis();
        List<Envelope> envelopes = new ArrayList<>();
        HashMap<String, ByteArrayInputStream> attachments = new HashMap<>();

        // The whole body is buffered, so attachments keep their bytes after the network stream is
        // gone; memory use grows with the response size.
        byte[] responseBody = com.google.common.io.ByteStreams.toByteArray(response.body().byteStream());
        ByteArrayInputStream inputStream = new ByteArrayInputStream(responseBody);
        // boundary.getBytes uses the platform charset; 100000 is the read buffer size in bytes
        // handed to MultipartStream.
        org.apache.commons.fileupload.MultipartStream mp = new org.apache.commons.fileupload.MultipartStream(inputStream, boundary.getBytes(), 100000);
        Envelope envelope;
        // skipPreamble consumes everything up to and including the first boundary; false means no
        // boundary was found, and the else branch treats the body as plain JSON.
        if (mp.skipPreamble()) {
            // Apache MIME parsing library
            for (int nPart = 0; nPart <= 0 || mp.readBoundary(); nPart++) {
                // The loop condition skips readBoundary on the first pass because skipPreamble
                // already consumed that boundary; later passes call it, and it returns false at
                // the closing boundary. With three parts, pass 0 reads part one, readBoundary then
                // returns true twice and false at the end.
                String headers;
                try {
                    // A malformed header block stops the loop but keeps every envelope and
                    // attachment gathered so far.
                    headers = mp.readHeaders();
                } catch (org.apache.commons.fileupload.MultipartStream.MalformedStreamException e) {
                    e.printStackTrace();
                    break;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Body data is read even for parts that end up unused, since this moves the stream
                // on to the next boundary.
                mp.readBodyData(baos);
                // A plain substring test over the whole header block, so application/json anywhere
                // in the headers marks the part as JSON.
                if (headers.contains("application/json")) {
                    // Headers indicate that current part is a JSON directive envelope
                    String body = baos.toString(Charset.defaultCharset().displayName());

                    // JSON parts were decoded with the platform default charset, unlike the UTF-8
                    // used for a non-multipart body.
                    envelope = parseDirective(body);
                    if (envelope == null) {
                        String.format("Unparsed directive: %s", body);
                        // A part that does not parse stops reading the remaining parts; envelopes
                        // found earlier are still resolved.
                        break;
                    } else {
                        envelopes.add(envelope);
                    }
                } else {
                    // Any other part is an attachment, keyed by its Content-ID
                    String contentId = extractContentId(headers);
                    if (contentId != null) {
                        // Only the text between the first < and > is kept: Content-ID <abc@x> is
                        // stored as cid:abc@x, the form DirectiveResolver looks up; an ID without
                        // brackets is dropped.
                        Matcher m = Pattern.compile("<(.*?)>").matcher(contentId);
                        if (m.find()) {
                            attachments.put("cid:" + m.group(1), new ByteArrayInputStream(baos.toByteArray()));
                        }
                    }
                }
            }
        } else {
            // Unable to work with body as multipart
            // so body contains raw JSON directive envelope
            String body = new String(responseBody, com.google.common.base.Charsets.UTF_8);
            // A body that is not a JSON object leaves envelopes empty, so the result is an empty
            // list rather than an exception.
            envelope = parseDirective(body);
            if (envelope == null) {
                String.format("Unparsed directive: %s", body);
            } else {
                envelopes.add(envelope);
            }
        }

        // Resolve directive actions for Android context
        DirectiveList directives = new DirectiveList();
        // All envelopes share one attachments map, so a directive can reference audio from any
        // part, before or after its own.
        for (Envelope directive : envelopes) {
            if (directive == null) {
                break;
            }
            directives.addAll(DirectiveResolver.resolve(directive, attachments));
        }

        if (directives.size() != 0) {
            long endTime = System.currentTimeMillis();
            String.format("Parsing response took %sms for %d actions", (endTime - startTime), directives.size());
        }

        return directives;
    }

    /**
     * Parse a directive response that contains only text and no audio attachment!
     */
    public final DirectiveList parseText(final String body) {
        long startTime = System.currentTimeMillis();
        DirectiveList directives = new DirectiveList();

        // Represents POJO model parsed from body; a JSON object that is no directive stays unparsed
        Envelope directive = null;
        // Gson failures inside parseDirective are swallowed, so bad JSON yields an empty list
        // instead of an exception.
        try {
            directive = parseDirective(body);
        } catch (RuntimeException e) {
        }
        if (directive == null) {
            String.format("Unparsed directive: %s", body);
        } else {
            try {
                // resolve gets a null map, so play directives resolve to URL-based PlaylistPlay
                // entries.
                directives.addAll(DirectiveResolver.resolve(directive, null));
            } catch (IOException | RuntimeException e) {
                // addAll runs only after resolve returns, so on failure the list returned here is
                // still empty.
                return directives;
            }
            if (directives.size() != 0) {
                long endTime = System.currentTimeMillis();
                String.format("Parsing response took %sms for %d actions", (endTime - startTime), directives.size());
            }
        }

        return directives;
    }
}
