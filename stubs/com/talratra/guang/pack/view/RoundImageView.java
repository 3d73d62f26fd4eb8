package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Stand-in for the rounded image view of the maker's ad mediation SDK (not served): an ImageView
 * clipped to a circle or to the corner radii it is given.
 */
public class RoundImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private boolean autoCircle;
    private final float[] radii = new float[8];

    public RoundImageView(Context context) {
        super(context);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int radius) {
        setCusCorner(radius, radius, radius, radius);
    }

    public void setCusCorner(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (autoCircle) {
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
