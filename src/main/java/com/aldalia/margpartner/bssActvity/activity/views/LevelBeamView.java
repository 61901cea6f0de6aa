/*
 * A view whose measured width is level times a 16dp beam width. setLevel triggers a new measure
 * and a redraw, and onDraw paints a 2px grey line at the centre of each beam slot.
 */
package com.aldalia.margpartner.bssActvity.activity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indent of a drawer menu row: one thin vertical beam per nesting level, so a sub-item sits to
 * the right of its parent.
 */
public class LevelBeamView extends View {

    private int level;
    private final int beamWidth;
    private final Paint paint = new Paint();

    public LevelBeamView(Context context) {
        this(context, null);
    }

    public LevelBeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 16dp to pixels. At density 2 this gives 32px per level.
        beamWidth = (int) (16 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    public void setLevel(int level) {
        this.level = level;
        // The width depends on level, so a relayout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Level 0 measures zero width and draws nothing. The height follows the parent's spec.
        setMeasuredDimension(level * beamWidth, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < level; i++) {
            // This is the centre of slot i. With beamWidth 32 and level 2, lines are drawn at x 16
            // and 48, each from x-1 to x+1.
            float x = i * beamWidth + beamWidth / 2f;
            canvas.drawRect(x - 1, 0, x + 1, getHeight(), paint);
        }
    }
}
