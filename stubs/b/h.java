// Short name for okhttp3.CipherSuite: hands on the constants the files use (short names in the order of the class's fields).
package b;

import okhttp3.CipherSuite;

public final class h {
    public static final CipherSuite F = CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA;
    public static final CipherSuite G = CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA;
    public static final CipherSuite K = CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA;
    public static final CipherSuite ai = CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256;
    public static final CipherSuite aw = CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA;
    public static final CipherSuite ay = CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA;
    public static final CipherSuite az = CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA;
    public static final CipherSuite aG = CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA;
    public static final CipherSuite aI = CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA;
    public static final CipherSuite aJ = CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA;
    public static final CipherSuite aX = CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256;
    public static final CipherSuite bb = CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256;
}
