/*
 * ImageView that clips its drawing to a rectangle with 20-pixel rounded corners. onLayout caches
 * the laid-out size, and onDraw builds the clip path from it before letting the image draw. Below
 * API 18 the view uses a software layer, since Canvas.clipPath is not supported with hardware
 * acceleration on those versions.
 */
package com.norvitor.abp.aneu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * @effect: 区域圆角矩形
 */

public class RoundImageView extends AppCompatImageView{
    float width,height;

    public RoundImageView(Context context) {
        this(context,null);
        init(context,null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        init(context,attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }
    private void init(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here because onDraw reads these fields; before the first layout they are 0.
        width = getWidth();
        height = getHeight();
    }
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
   @Override protected void onDraw(Canvas canvas) {
        // Views that are small or not yet laid out (width under 15 or height at most 15) draw
        // without clipping.
        if(width<15||height<=15){
            super.onDraw(canvas);
            return;
        }
        Path path = new Path();
        // The path runs clockwise from (20,0) and each quadTo uses the corner itself as its
        // control point, so a 100-wide view gets a top edge from x=20 to x=80, then a curve down
        // to (100,20).
        path.moveTo(20, 0);
        path.lineTo(width - 20, 0);
        path.quadTo(width, 0, width, 20);
        path.lineTo(width, height - 20);
        path.quadTo(width, height, width - 20, height);
        path.lineTo(20, height);
        path.quadTo(0, height, 0, height - 20);
        path.lineTo(0, 20);
        path.quadTo(0, 0, 20, 0);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
