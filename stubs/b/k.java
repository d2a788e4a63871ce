// Short name for okhttp3.ConnectionSpec (a final class): wraps one; k.a is MODERN_TLS, k.a_2 wraps its Builder.
package b;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

public final class k {
    public static final k a = new k(ConnectionSpec.MODERN_TLS);

    final ConnectionSpec real;

    k(ConnectionSpec real) {
        this.real = real;
    }

    // Short name for ConnectionSpec.Builder: hands each called member on to it.
    public static final class a_2 {
        private final ConnectionSpec.Builder real;

        public a_2(k spec) {
            real = new ConnectionSpec.Builder(spec.real);
        }

        public a_2 a(TlsVersion... versions) {
            real.tlsVersions(versions);
            return this;
        }

        public a_2 a(CipherSuite... suites) {
            real.cipherSuites(suites);
            return this;
        }

        public k b() {
            return new k(real.build());
        }
    }
}
