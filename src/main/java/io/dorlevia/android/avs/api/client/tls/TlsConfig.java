/*
 * Supplies the TLS pieces for an HTTP client: a socket factory built from a TLSv1.2 SSLContext and
 * wrapped in TlsSocketFactory so its sockets enable only TLSv1.2, the platform's default X.509
 * trust manager, and a one-element ConnectionSpec list narrowed to TLS 1.2 and fixed suites. The
 * three static methods share no state and may be called in any order.
 */
package io.dorlevia.android.avs.api.client.tls;

import okhttp3.TlsVersion;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Provides the SocketFactory to wrap, the default trust manager and a List of ConnectionSpec.
 */
public class TlsConfig {
    private static final String tag = TlsConfig.class.getSimpleName();

    public static TlsSocketFactory createSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        // The protocol name picks the context; the protocols each socket actually enables are then
        // set by TlsSocketFactory.
        SSLContext socketContext = SSLContext.getInstance("TLSv1.2");
        // Null key managers, trust managers and random source make JSSE use its defaults: no
        // client certificate, the platform trust store and a default SecureRandom.
        socketContext.init(null, null, null);

        String[] defaultCipherSuites = socketContext.getSocketFactory().getDefaultCipherSuites();
        String[] supportedCipherSuites = socketContext.getSocketFactory().getSupportedCipherSuites();
        String.format("Default Cipher Suites: %s", Arrays.toString(defaultCipherSuites));
        String.format("Supported Cipher Suites: %s", Arrays.toString(supportedCipherSuites));

        return new TlsSocketFactory(socketContext.getSocketFactory());
    }

    public static X509TrustManager defaultTrustManager()
            throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());

        // A null KeyStore makes the factory use the system's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers =
                trustManagerFactory.getTrustManagers();

        // Anything but exactly one manager of type X509TrustManager, such as two managers or a
        // single non-X.509 one, is rejected, so the cast below cannot fail.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException(String.format("Unexpected default trust managers:%s",
                    Arrays.toString(trustManagers)));
        }

        return (X509TrustManager) trustManagers[0];
    }

    /**
     * The spec starts from ConnectionSpec.MODERN_TLS and is then limited to TLS 1.2 and the twelve
     * suites listed below.
     */
    public static List<ConnectionSpec> connectionSpecs() {
        // Building on MODERN_TLS keeps its other settings, such as TLS extension support, while
        // the two calls below replace its versions and suites; OkHttp applies only those versions
        // and suites that a socket also has enabled.
        ConnectionSpec cipherSuites = new ConnectionSpec
            .Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA)
            .build();
        // With one spec in the list, the client has no other spec, such as cleartext or an older
        // TLS version, to fall back on.
        return Collections.singletonList(cipherSuites);
    }
}
