// Stand-in for the support library's ResourcesCompat: not the real library (an AAR); hands on to Resources.getDrawable.
package android.support.v4.c.a;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class c_2 {
    private c_2() {
    }

    /** getDrawable(resources, id, theme) */
    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
