// Stand-in for the security provider installer (not the real Play services library): the JVM's
// providers are already installed, so it reports success.
package com.google.android.gms.c;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        void a();

        void a(int errorCode);
    }

    public static void a(Context context, a_3 listener) {
        listener.a();
    }
}
