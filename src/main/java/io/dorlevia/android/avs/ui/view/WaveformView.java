/*
 * Draws an audio waveform as layers of line segments. buildLines turns 16-bit samples into x,y
 * pairs, one per pixel column of the current width, and writes them into a float array the caller
 * supplies. onDraw renders each array in the public segments list in order, with rising opacity.
 * onSizeChanged refreshes the cached width and half height that buildLines depends on and empties
 * segments, whose coordinates belong to the old size.
 */
package io.dorlevia.android.avs.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

public class WaveformView extends View {

    private Paint linePaint;
    /**
     * Vertical centre of the view; a zero sample maps here and a full-scale positive sample
     * reaches the top edge.
     */
    private float halfHeight;

    /**
     * Drawn first to last with opacity rising by 36 per array; when null, nothing is drawn.
     */
    public LinkedList<float[]> segments;
    public short[] samples;
    public int width;

    public WaveformView(Context context) {
        super(context);
        initPaints();
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Only linePaint is kept in a field, and it is the paint onDraw uses for every segment.
     */
    private void initPaints() {
        final int darkGreen = Color.parseColor("#178b51");
        final int lightGreen = Color.parseColor("#80ffc0");
        final int yellow = Color.parseColor("#ffff66");
        final int shardTextColor = Color.parseColor("#ddffffdd");

        TextPaint shardPaint = new TextPaint();
        shardPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        shardPaint.setTextAlign(Paint.Align.CENTER);
        shardPaint.setColor(shardTextColor);
        shardPaint.setTextSize(1.6842818E07f);

        linePaint = new Paint();
        linePaint.setColor(darkGreen);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);
        linePaint.setAntiAlias(true);

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(lightGreen);

        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0f);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(yellow);
    }

    /**
     Fills the given array with line segments built from the samples, one sample per pixel column.

     @param samples The samples to build the lines from.
     @param lines The array of line segments to add line segments to.
     */
    public final void buildLines(short[] samples, float[] lines) {
        // -1 marks that no column has been visited yet, since real x values start at 0.
        float prevX = -1, prevY = -1;
        int lineIndex = 0;

        for (int i = 0; i < width; i++) {
            // Pick the sample that falls under this pixel column
            short sample = samples[(int) (i * 1f / width * samples.length)];
            // Scales the sample by 32767 and flips it so positive values rise: with halfHeight
            // 100, sample 16384 gives y of about 50 and sample 0 gives 100.
            float y = halfHeight - sample / 32767f * halfHeight;

            // The first column only seeds prev, so each later column adds four floats; lines needs
            // at least 4 * (width - 1) entries, and a width of 0 or 1 writes nothing.
            if (prevX != -1) {
                lines[lineIndex++] = prevX;
                lines[lineIndex++] = prevY;
                lines[lineIndex++] = i;
                lines[lineIndex++] = y;
            }

            prevX = i;
            prevY = y;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LinkedList<float[]> segments = this.segments;
        if (segments != null) {
            // The first array is drawn at alpha 36, the next at 72, and so on, so later arrays in
            // the list appear stronger.
            int lineWeight = 36;

            for (float[] lines : segments) {
                linePaint.setAlpha(lineWeight);
                canvas.drawLines(lines, linePaint);
                lineWeight += 36;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // width and halfHeight are set only here, so a buildLines call before the first size
        // change sees width 0 and writes nothing.
        width = getMeasuredWidth();
        halfHeight = getMeasuredHeight() / 2f;

        if (segments != null) {
            segments.clear();
        }
    }
}
