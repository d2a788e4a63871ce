// Stand-in for the design library's Snackbar: not the real library (an AAR); a text bar at the bottom of the CoordinatorLayout.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Snackbar {
    /** How long a bar stays, as the real LENGTH_LONG. */
    private static final long DURATION_MS = 2750;

    private final ViewGroup parent;
    private final TextView view;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#323232"));
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
    }

    /** The bar goes into the nearest CoordinatorLayout at or above the view. */
    public static Snackbar make(View view, CharSequence text) {
        View parent = view;
        // Only a CoordinatorLayout will do; the real make also accepts the window's content
        // FrameLayout, and takes a duration this one lacks, always 2750 ms in show.
        while (!(parent instanceof CoordinatorLayout)) {
            if (!(parent.getParent() instanceof View)) {
                throw new IllegalArgumentException("No CoordinatorLayout above the given view.");
            }
            parent = (View) parent.getParent();
        }
        return new Snackbar((ViewGroup) parent, text);
    }

    /** Adds the bar and removes it again after DURATION_MS. */
    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(() -> parent.removeView(view), DURATION_MS);
    }
}
