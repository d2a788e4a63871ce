// Short name for okhttp3.TlsVersion: hands on the constant the files use.
package b;

import okhttp3.TlsVersion;

public final class af {
    public static final TlsVersion TLS_1_2 = TlsVersion.TLS_1_2;
}
