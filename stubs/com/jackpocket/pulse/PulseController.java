// Stand-in for the pulse library's PulseController: not the real library (an AAR); a frame loop on the main
// looper that draws circles growing out of the attached view, inside the pulsing layout.
package com.jackpocket.pulse;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class PulseController {
    private static final long PULSE_MS = 1000;
    private static final long FRAME_MS = 16;

    private final ViewGroup layout;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable stopper = this::stop;
    private final Runnable frame = this::frame;
    private boolean running;
    private long startTime;
    private View target;
    private int color;
    private boolean filled;
    private boolean fade;
    private boolean grow;
    private boolean repeat;
    private Interpolator growth;
    private Interpolator fading;

    public PulseController(ViewGroup layout) {
        this.layout = layout;
    }

    /** Stops any pulse and resets every setting; the pulse will grow out of the given view. */
    public PulseController attach(View view) {
        stop();
        target = view;
        color = Color.GRAY;
        filled = fade = grow = repeat = false;
        growth = fading = new LinearInterpolator();
        return this;
    }

    /** Starts pulsing: one circle per second. */
    public PulseController g() {
        stop();
        running = true;
        startTime = SystemClock.uptimeMillis();
        frame();
        return this;
    }

    /** The circle colour. */
    public PulseController a(int color) {
        this.color = color;
        return this;
    }

    /** Filled circles instead of rings. */
    public PulseController h() {
        filled = true;
        return this;
    }

    /** Stops the pulse after the given milliseconds (0: now). */
    public PulseController a(long delayMs) {
        layout.removeCallbacks(stopper);
        if (delayMs <= 0) {
            stop();
        } else {
            layout.postDelayed(stopper, delayMs);
        }
        return this;
    }

    /** Circles fade out as they grow. */
    public PulseController d() {
        fade = true;
        return this;
    }

    /** Circles grow to twice the view's size. */
    public PulseController e() {
        grow = true;
        return this;
    }

    /** Pulses repeat until stopped (otherwise one circle). */
    public PulseController f() {
        repeat = true;
        return this;
    }

    /** The interpolator of the growth. */
    public PulseController a(Interpolator interpolator) {
        growth = interpolator;
        return this;
    }

    /** The interpolator of the fading. */
    public PulseController b(Interpolator interpolator) {
        fading = interpolator;
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    private void frame() {
        if (!repeat && SystemClock.uptimeMillis() - startTime >= PULSE_MS) {
            stop();
            return;
        }
        layout.invalidate();
        layout.postDelayed(frame, FRAME_MS);
    }

    private void stop() {
        running = false;
        layout.removeCallbacks(stopper);
        layout.removeCallbacks(frame);
        layout.invalidate();
    }

    /** Draws the current circle, if pulsing, in the layout's coordinates. */
    public void draw(Canvas canvas) {
        if (!running || target == null) return;
        Rect bounds = new Rect();
        target.getDrawingRect(bounds);
        layout.offsetDescendantRectToMyCoords(target, bounds);
        float fraction = (SystemClock.uptimeMillis() - startTime) % PULSE_MS / (float) PULSE_MS;
        float radius = Math.max(bounds.width(), bounds.height()) / 2f;
        if (grow) radius *= 1f + growth.getInterpolation(fraction);
        float alpha = fade ? 1f - fading.getInterpolation(fraction) : 1f;
        paint.setColor(color);
        paint.setAlpha((int) (Color.alpha(color) * alpha));
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(4 * layout.getResources().getDisplayMetrics().density);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }
}
