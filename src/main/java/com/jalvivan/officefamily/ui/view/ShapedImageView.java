/*
 * Image view that clips its drawing to a rounded rectangle the size of the view. The corner radius
 * is 5 dp, converted to pixels once at construction.
 */
package com.jalvivan.officefamily.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class ShapedImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rectF = new RectF();
    private float radius;

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 圆角5dp
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so a size change takes effect; save and restore keep
        // the clip from reaching anything drawn after this view.
        path.reset();
        rectF.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
