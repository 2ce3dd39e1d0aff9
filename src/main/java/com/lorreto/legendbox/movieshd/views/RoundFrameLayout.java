/*
 * Clips a FrameLayout's background and children to a rectangle whose four corners each have their
 * own radius. Radii come from XML at construction, and onSizeChanged turns them into a path
 * covering everything outside the rounded rectangle. draw and dispatchDraw render into an
 * offscreen layer, then erase that outside area with a DST_OUT paint. The inDrawing flag, set
 * while draw runs, stops the nested dispatchDraw from masking again, so dispatchDraw masks by
 * itself only when it is called outside draw.
 */
package com.lorreto.legendbox.movieshd.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorreto.legendbox.movieshd.R;

public class RoundFrameLayout extends FrameLayout {

    public float radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight;
    public boolean clipEnabled;
    /**
     * True only while super.draw runs inside draw, so a dispatchDraw reached from there draws
     * straight through.
     */
    public boolean inDrawing;
    public Path roundPath;
    public RectF roundRect;
    public Paint maskPaint;


    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attrs every radius stays 0, so clipEnabled is false and drawing passes through
     * unchanged.
     */
    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundFrameLayout);
            // rf_radius is the shared radius, and each corner falls back to it. A corner given its
            // own value overrides it.
            float allRadius = array.getDimension(R.styleable.RoundFrameLayout_rf_radius, 0);
            radiusTopLeft = array.getDimension(R.styleable.RoundFrameLayout_rf_top_left_radius, allRadius);
            radiusTopRight = array.getDimension(R.styleable.RoundFrameLayout_rf_top_right_radius, allRadius);
            radiusBottomLeft = array.getDimension(R.styleable.RoundFrameLayout_rf_bottom_left_radius, allRadius);
            radiusBottomRight = array.getDimension(R.styleable.RoundFrameLayout_rf_bottom_right_radius, allRadius);
            array.recycle();
        }

        // Computed once here; changing the radius fields later does not turn clipping on or off.
        clipEnabled = radiusTopLeft != 0 || radiusTopRight != 0 || radiusBottomLeft != 0 || radiusBottomRight != 0;
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // The mask path is filled outside the rounded rectangle, and DST_OUT clears the layer's
        // pixels where it is drawn, which cuts away the corners.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        if (inDrawing || !clipEnabled) {
            super.dispatchDraw(canvas);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The layer covers the view's rectangle, so the mask clears corners only from this
                // layer, and restore then composites the trimmed layer onto the canvas.
                canvas.saveLayer(roundRect, null);
            } else {
                canvas.saveLayer(roundRect, null, Canvas.ALL_SAVE_FLAG);
            }
            super.dispatchDraw(canvas);
            canvas.drawPath(roundPath, maskPaint);
            canvas.restore();
        }
    }


    @Override
    public void draw(Canvas canvas) {
        if (!clipEnabled) {
            super.draw(canvas);
        } else {
            inDrawing = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.saveLayer(roundRect, null);
            } else {
                canvas.saveLayer(roundRect, null, Canvas.ALL_SAVE_FLAG);
            }
            super.draw(canvas);
            inDrawing = false;
            canvas.drawPath(roundPath, maskPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt only when the size actually changes and clipping is on; roundRect
        // and roundPath stay null until then, and both draw methods rely on them.
        if (w != oldw || h != oldh) {
            if (clipEnabled) {
                Path path = new Path();
                roundRect = new RectF(0, 0, w, h);
                // Eight values as x,y pairs going clockwise from top-left, so bottom-right comes
                // before bottom-left; with every radius 16 on a 200 by 100 view, each pair is
                // 16,16 around the rect 0,0,200,100.
                float[] radius = new float[8];
                radius[0] = radius[1] = radiusTopLeft;
                radius[2] = radius[3] = radiusTopRight;
                radius[4] = radius[5] = radiusBottomRight;
                radius[6] = radius[7] = radiusBottomLeft;
                path.addRoundRect(roundRect, radius, Path.Direction.CW);
                // Inverse winding fills everything outside the rounded rectangle, which is the
                // corner area that DST_OUT should erase.
                path.setFillType(Path.FillType.INVERSE_WINDING);
                roundPath = path;
            }
        }
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }
}
