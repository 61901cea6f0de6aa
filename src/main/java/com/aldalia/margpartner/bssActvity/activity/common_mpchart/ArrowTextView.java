/*
 * Draws a text view on a custom background: a filled rounded rectangle with a downward-pointing
 * triangle centred under it, with the text painted on top. Size and colour come from XML
 * attributes read once in the two attribute-taking constructors, or from the setters, each of
 * which triggers a redraw. Any size still zero at draw time is replaced by a fixed pixel default
 * and kept.
 */
package com.aldalia.margpartner.bssActvity.activity.common_mpchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldalia.margpartner.R;

public class ArrowTextView extends AppCompatTextView {
    private float arrowWidth;
    private float arrowHeight;
    private float radius;
    private int color;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context, attrs);
    }

    /**
     * Dimensions default to 0 so that onDraw's fallbacks apply when the XML omits them; the
     * TypedArray is recycled once all four values are read.
     */
    private void ini(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView);
        radius = ta.getDimension(R.styleable.ArrowTextView_radius, 0);
        arrowWidth = ta.getDimension(R.styleable.ArrowTextView_arrowWidth, 0);
        arrowHeight = ta.getDimension(R.styleable.ArrowTextView_arrowHeight, 0);
        color = ta.getColor(R.styleable.ArrowTextView_bgColor, Color.RED);
        ta.recycle();
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ini(context, attrs);
    }

    /**
     * This constructor skips ini, so every field starts at zero and the first draw uses the
     * defaults, with colour 0 painted red.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color){
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        // A colour of 0 is treated as unset, so the background is red.
        paint.setColor(color == 0 ? Color.RED : color);
        paint.setAntiAlias(true);
        // Fall back to default sizes when none were set
        if (radius == 0) {
            // COMPLEX_UNIT_PX returns the number unchanged, so these defaults are raw pixels with
            // no density scaling; the result is written back, so later draws reuse it.
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        }
        if (arrowWidth == 0) {
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
        }
        if (arrowHeight == 0) {
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());
        }
        int dx = getWidth();
        // The rectangle ends arrowHeight above the bottom and the triangle fills the remaining
        // strip; for a height of 100 and arrowHeight 15, the body spans 0–85 and the tip sits at
        // y=100.
        Float dy = getHeight() - arrowHeight;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), dy), radius, radius, paint);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(dx / 2, dy + arrowHeight);
        // The base corners sit one pixel above the rectangle's bottom edge, so the triangle
        // overlaps the body and no gap shows between them.
        path.lineTo(dx / 2 - arrowWidth / 2, dy - 1);
        path.lineTo(dx / 2 + arrowWidth / 2, dy - 1);
        path.lineTo(dx / 2, dy + arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        // The superclass draws the text last, so it lands on top of the painted shape.
        super.onDraw(canvas);
    }
}
