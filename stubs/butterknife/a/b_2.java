// Stand-in for the ButterKnife runtime's butterknife.internal.Utils: not the real library (an AAR); finds and casts bound views.
package butterknife.a;

import android.view.View;

public final class b_2 {
    private b_2() {
    }

    /** findRequiredViewAsType */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return b(a(source, id, who), id, who, cls);
    }

    /** findRequiredView */
    public static View a(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) return view;
        throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
    }

    /** castView */
    public static <T> T b(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
        }
    }
}
