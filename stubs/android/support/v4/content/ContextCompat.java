// Stand-in for the support library's ContextCompat: not the real library (an AAR); reads a colour from the context's theme.
package android.support.v4.content;

import android.content.Context;
import android.content.res.TypedArray;

public final class ContextCompat {
    private ContextCompat() {
    }

    /** The theme's accent colour (android:colorAccent) of the given context. */
    public static int a(Context context) {
        TypedArray values = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }
}
