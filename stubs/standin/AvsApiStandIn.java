// Stand-in server for tests and the start command: not the real AVS voice API; serves its events, directives and ping paths over HTTPS.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsServer;

import org.apache.commons.fileupload.MultipartStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /v20160207/events (multipart; needs "authorization: Bearer <token>"), GET
 * /v20160207/directives (held open, one directive JSON per line as a run queues them) and GET /ping.
 * A Recognize gets a multipart/related reply: a Speak directive and, as its audio, the PCM that came
 * in wrapped in a WAV header. Other events get 204. Every event is kept for runs and tests to read.
 * Pings are counted; serve() adds files (audio, playlists, a live stream) at paths a test picks.
 */
public final class AvsApiStandIn {

    /** One event as it came in: its header's namespace and name, the metadata JSON and the audio part (or null). */
    public record Event(String namespace, String name, String metadata, byte[] audio) {
    }

    private final HttpsServer server;
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final LinkedBlockingDeque<String> directives = new LinkedBlockingDeque<>();
    private final AtomicInteger downchannels = new AtomicInteger();
    private final AtomicInteger pings = new AtomicInteger();
    private final List<String> served = new CopyOnWriteArrayList<>();
    private final List<JsonObject> nextAdds = new CopyOnWriteArrayList<>();
    private volatile int nextStatus;
    private volatile boolean running = true;

    /** Starts one on 127.0.0.1:port (0 picks a free port). */
    public static AvsApiStandIn start(int port) throws IOException, GeneralSecurityException {
        HttpsServer server = StandInHttps.server(port);
        AvsApiStandIn avs = new AvsApiStandIn(server);
        server.start();
        return avs;
    }

    /** Adds the AVS paths to a server from StandInHttps.server (e.g. one shared on 443); the caller starts it. */
    public AvsApiStandIn(HttpsServer server) {
        this.server = server;
        // These paths are served over HTTP/1.1, the only version the JDK's server speaks, unlike
        // AVS, which takes them only over HTTP/2.
        server.createContext("/v20160207/events", authorized(this::event));
        server.createContext("/v20160207/directives", authorized(this::downchannel));
        server.createContext("/ping", authorized(exchange -> {
            pings.incrementAndGet();
            StandInHttps.reply(exchange, 204, null, null);
        }));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's active-endpoint preference. */
    public String url() {
        return "https://localhost:" + port();
    }

    public void stop() {
        running = false;
        StandInHttps.stop(server);
    }

    /** Every event received so far, oldest first. */
    public List<Event> events() {
        return new ArrayList<>(events);
    }

    /** How many times a downchannel was opened. */
    public int downchannelsOpened() {
        return downchannels.get();
    }

    /** How many pings came in. */
    public int pings() {
        return pings.get();
    }

    /**
     * Serves this body at url() + path (no token needed), e.g. an audio file or an m3u/pls playlist;
     * a live one (a radio stream) sends the body again every 100 ms until the client goes.
     */
    public String serve(String path, String contentType, byte[] body, boolean live) {
        server.createContext(path, exchange -> {
            served.add(path);
            if (!live) {
                StandInHttps.reply(exchange, 200, contentType, body);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                while (running) {
                    out.write(body);
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (IOException | InterruptedException gone) {
                // the client went
            } finally {
                exchange.close();
            }
        });
        return url() + path;
    }

    /** The paths of serve() requested so far, oldest first. */
    public List<String> served() {
        return new ArrayList<>(served);
    }

    /** Sends this directive JSON as one line on the downchannel open now, or the next one opened. */
    public void queueDirective(String json) {
        directives.add(json.replace('\n', ' ').replace('\r', ' '));
    }

    /** The next Recognize gets this status (e.g. 500) with an exception JSON body (for 403 the unauthorized code) instead of the Speak reply. */
    public void nextRecognizeStatus(int status) {
        nextStatus = status;
    }

    /** The next Recognize's reply carries this directive after the Speak (e.g. SpeechRecognizer.ExpectSpeech). */
    public void nextRecognizeAdds(String namespace, String name, String payloadJson) {
        nextAdds.add(directiveObject(namespace, name, null, payloadJson));
    }

    /** A directive JSON ({"directive":{"header":..., "payload":...}}) with a fresh messageId. */
    public static String directive(String namespace, String name, String payloadJson) {
        return directiveObject(namespace, name, null, payloadJson).toString();
    }

    private static JsonObject directiveObject(String namespace, String name, String dialogRequestId, String payloadJson) {
        JsonObject header = new JsonObject();
        header.addProperty("namespace", namespace);
        header.addProperty("name", name);
        header.addProperty("messageId", UUID.randomUUID().toString());
        if (dialogRequestId != null) {
            header.addProperty("dialogRequestId", dialogRequestId);
        }
        JsonObject directive = new JsonObject();
        directive.add("header", header);
        directive.add("payload", JsonParser.parseString(payloadJson));
        JsonObject envelope = new JsonObject();
        envelope.add("directive", directive);
        return envelope;
    }

    private static HttpHandler authorized(HttpHandler handler) {
        return exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("authorization");
            // Any non-empty bearer token passes here, unlike AVS, which checks the token itself.
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
                exchange.getRequestBody().readAllBytes();
                StandInHttps.reply(exchange, 403, null, null);
            } else {
                handler.handle(exchange);
            }
        };
    }

    private void event(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)")
                .matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        String metadata = null;
        byte[] audio = null;
        JsonObject header;
        String namespace;
        String name;
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !boundary.find()) {
                throw new IOException("not a multipart POST");
            }
            MultipartStream parts = new MultipartStream(new ByteArrayInputStream(body),
                    boundary.group(1).getBytes(StandardCharsets.ISO_8859_1), 4096, null);
            boolean more = parts.skipPreamble();
            while (more) {
                String headers = parts.readHeaders();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                parts.readBodyData(data);
                if (headers.contains("name=\"metadata\"")) {
                    metadata = data.toString(StandardCharsets.UTF_8);
                } else {
                    audio = data.toByteArray();
                }
                more = parts.readBoundary();
            }
            header = JsonParser.parseString(metadata).getAsJsonObject()
                    .getAsJsonObject("event").getAsJsonObject("header");
            namespace = header.get("namespace").getAsString();
            name = header.get("name").getAsString();
        } catch (IOException | RuntimeException e) {
            StandInHttps.reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        events.add(new Event(namespace, name, metadata, audio));

        if (!"SpeechRecognizer".equals(namespace) || !"Recognize".equals(name)) {
            StandInHttps.reply(exchange, 204, null, null);
            return;
        }
        int status = nextStatus;
        nextStatus = 0;
        List<JsonObject> adds = new ArrayList<>(nextAdds);
        nextAdds.clear();
        if (status != 0) {
            String error = "{\"header\":{\"namespace\":\"System\",\"name\":\"Exception\"},\"payload\":"
                    + "{\"code\":\"" + (status == 403 ? "UNAUTHORIZED_REQUEST" : "INTERNAL_SERVICE") + "_EXCEPTION\",\"description\":\"stand-in status " + status + "\"}}";
            StandInHttps.reply(exchange, status, "application/json", error.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String dialog = header.has("dialogRequestId") ? header.get("dialogRequestId").getAsString() : null;
        String contentId = UUID.randomUUID().toString();
        // Speak carries the event's own audio back as WAV, unlike AVS, which sends synthesized
        // speech as AUDIO_MPEG.
        JsonObject speak = directiveObject("SpeechSynthesizer", "Speak", dialog,
                "{\"url\":\"cid:" + contentId + "\",\"format\":\"AUDIO_WAV\",\"token\":\"" + UUID.randomUUID() + "\"}");

        String mark = "standin-" + UUID.randomUUID();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        jsonPart(reply, mark, speak);
        write(reply, "--" + mark + "\r\nContent-ID: <" + contentId + ">\r\nContent-Type: application/octet-stream\r\n\r\n");
        reply.write(wav(audio == null ? new byte[0] : audio));
        write(reply, "\r\n");
        for (JsonObject add : adds) {
            if (dialog != null) {
                add.getAsJsonObject("directive").getAsJsonObject("header").addProperty("dialogRequestId", dialog);
            }
            jsonPart(reply, mark, add);
        }
        write(reply, "--" + mark + "--\r\n");
        StandInHttps.reply(exchange, 200,
                "multipart/related; boundary=" + mark + "; type=\"application/json\"", reply.toByteArray());
    }

    private static void jsonPart(ByteArrayOutputStream out, String mark, JsonObject json) {
        write(out, "--" + mark + "\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n" + json + "\r\n");
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    /** 16 kHz mono 16-bit PCM (the format Recognize declares) behind a WAV header. */
    private static byte[] wav(byte[] pcm) {
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return wav.array();
    }

    /** Stays open until the server stops, the client goes or a newer downchannel opens. */
    private void downchannel(HttpExchange exchange) throws IOException {
        int me = downchannels.incrementAndGet();
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        try {
            while (running && downchannels.get() == me) {
                String line;
                // One downchannel takes at a time, so a line an older one puts back stays first.
                synchronized (directives) {
                    line = directives.poll(100, TimeUnit.MILLISECONDS);
                    if (line != null && downchannels.get() != me) {
                        directives.addFirst(line);
                        break;
                    }
                }
                if (line == null) {
                    continue;
                }
                try {
                    // Each directive goes out as a bare JSON line, unlike AVS, whose downchannel
                    // sends directives as parts of a multipart stream.
                    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (IOException gone) {
                    directives.addFirst(line);
                    break;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            exchange.close();
        }
    }
}
