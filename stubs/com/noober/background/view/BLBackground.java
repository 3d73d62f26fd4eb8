// Part of the stand-in for the BackgroundLibrary (com.noober.background), which no registry serves:
// reads the bl_ attributes a BL* view is given in a layout and builds its background from them.
package com.noober.background.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.noober.background.R;
import com.noober.background.drawable.DrawableCreator;

final class BLBackground {

    private BLBackground() {
    }

    static void apply(View view, Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.background);
        try {
            boolean solid = array.hasValue(R.styleable.background_bl_solid_color);
            boolean gradient = array.hasValue(R.styleable.background_bl_gradient_startColor)
                    && array.hasValue(R.styleable.background_bl_gradient_endColor);
            boolean stroke = array.hasValue(R.styleable.background_bl_stroke_color);
            if (!solid && !gradient && !stroke) {
                return;
            }
            DrawableCreator.Builder builder = new DrawableCreator.Builder()
                    .setCornersRadius(array.getDimension(R.styleable.background_bl_corners_radius, 0f));
            if (solid) {
                builder.setSolidColor(array.getColor(R.styleable.background_bl_solid_color, 0));
            }
            if (gradient) {
                builder.setGradientColor(array.getColor(R.styleable.background_bl_gradient_startColor, 0),
                        array.getColor(R.styleable.background_bl_gradient_endColor, 0))
                        .setGradientAngle(array.getInt(R.styleable.background_bl_gradient_angle, 0));
            }
            if (stroke) {
                builder.setStrokeColor(array.getColor(R.styleable.background_bl_stroke_color, 0))
                        .setStrokeWidth(array.getDimension(R.styleable.background_bl_stroke_width, 0f));
            }
            view.setBackground(builder.build());
        } finally {
            array.recycle();
        }
    }
}
