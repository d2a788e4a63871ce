// Stand-in for the pulse library's PulsingLinearLayout: not the real library (an AAR); a LinearLayout that draws the
// pulse of its PulseController behind its children.
package com.jackpocket.pulse.layouts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jackpocket.pulse.PulseController;

public class PulsingLinearLayout extends LinearLayout {
    private final PulseController controller = new PulseController(this);

    public PulsingLinearLayout(Context context) {
        super(context);
    }

    public PulsingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PulsingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stops any pulse and sets the controller up afresh around the given child view. The activity is
     *  taken as the real API takes it; this stand-in does not need it. */
    public PulseController a(Activity activity, View view) {
        return controller.attach(view);
    }

    public PulseController getPulseController() {
        return controller;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        controller.draw(canvas);
        super.dispatchDraw(canvas);
    }
}
