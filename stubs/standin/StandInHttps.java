// Stand-in server for tests and the start command: the HTTPS setup shared by the AVS API and token stand-ins.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import org.conscrypt.Conscrypt;

/**
 * Makes unstarted HTTPS servers on 127.0.0.1 with the self-signed keystore that
 * javax.net.ssl.trustStore names, so the app trusts what they serve. TLS is Conscrypt's
 * (BoringSSL), made from a provider object that is not installed: the JDK's own TLS server picks
 * its crypto from the installed providers, and fails with SpongyCastle (put first by the app) or
 * Conscrypt (put in by Robolectric) ahead of the JDK's. TLS 1.2 only, with RSA-key suites of the
 * kind the app's ConnectionSpec lists.
 */
public final class StandInHttps {
    public static final String PASSWORD = "changeit";
    private static final List<String> SUITES = Arrays.asList(
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256", "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
            "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA", "TLS_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_RSA_WITH_AES_256_GCM_SHA384", "TLS_RSA_WITH_AES_128_CBC_SHA",
            "TLS_RSA_WITH_AES_256_CBC_SHA");

    private StandInHttps() {
    }

    /** An unstarted server on 127.0.0.1:port (0 picks a free port), with a thread per exchange. */
    public static HttpsServer server(int port) throws IOException, GeneralSecurityException {
        String path = System.getProperty("javax.net.ssl.trustStore");
        KeyStore keyStore = KeyStore.getInstance("JKS", "SUN");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        Provider conscrypt = Conscrypt.newProvider();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("PKIX", conscrypt);
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLSv1.2", conscrypt);
        context.init(keys.getKeyManagers(), null, null);
        String[] suites = Arrays.stream(context.getSupportedSSLParameters().getCipherSuites())
                .filter(SUITES::contains).toArray(String[]::new);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters ssl = context.getDefaultSSLParameters();
                ssl.setProtocols(new String[] {"TLSv1.2"});
                ssl.setCipherSuites(suites);
                params.setSSLParameters(ssl);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        return server;
    }

    /** Closes the server (letting exchanges that are ending finish for up to a second) and ends its threads. */
    public static void stop(HttpServer server) {
        server.stop(1);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Sends a whole reply; a null or empty body sends none. */
    static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        boolean empty = body == null || body.length == 0;
        exchange.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
