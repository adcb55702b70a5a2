/*
 * Custom View that draws a dial: a thick arc starting at 165 degrees and sweeping 210 degrees,
 * with 13 tick marks laid along the same span. onMeasure derives the dial radius from the measured
 * size and builds the arc's bounding rectangle around the origin. onDraw then calls drawArc, which
 * moves the canvas origin to the dial centre without restoring it, and drawPointerLine, which
 * depends on that moved origin. Paints are created once in the constructor, after strokeWidthDial
 * is set, because the arc and text paints read it.
 */
package com.norvitor.abp.aneu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.ui.util.UIUtils;

public class PanelView extends View {
    private Context mContext;

    int mWidth;
    int mHeight;

    //绘制角度的画笔
    private Paint mFirstCirclePaint;
    //指针的画笔
    private Paint mSecondCirclePaint;
    //指针转动
    private Paint mLinePaint;
    //默认指针
    private Paint mLineDefaultPaint;

    //文字显示的画笔
    private Paint mTextPaint;

    /**
     * 整个仪表盘的真实半径
     */
    private int mRealRadius;

    /**
     * 起始角度
     */
    private float startAngle = 165;
    /**
     * 旋转的角度
     */
    private float sweepAngle = 210;
    /**
     * 是否连接圆心
     */
    private boolean useCenter = false;

    //半径
    private int radiusDial;
    //外圆弧厚度
    private int strokeWidthDial;

    //绘制圆弧的范围
    private RectF mRect;
    //文字度量
    private Paint.FontMetrics fontMetrics;
    //当前的刻度
    private float currentValue;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData(context);
        initPaint();
    }

    private void initData(Context context) {
        // Must run before initPaint, which copies this value into the arc and text paint stroke
        // widths.
        strokeWidthDial = UIUtils.px2dip(context, 50);
    }

    private void initPaint() {
        //绘制圆弧的画笔
        mFirstCirclePaint = new Paint();
        mFirstCirclePaint.setAntiAlias(true);
        mFirstCirclePaint.setColor(Color.WHITE);
        mFirstCirclePaint.setStrokeWidth(strokeWidthDial);
        mFirstCirclePaint.setStyle(Paint.Style.STROKE);
        //渲染器
        Shader mShader = new LinearGradient(15, 100, 500, 500, getResources().getColor(R.color.white)
                , getResources().getColor(R.color.white), Shader.TileMode.CLAMP);
        // Once a shader is set, its gradient colours, not the WHITE set above, fill the stroke.
        mFirstCirclePaint.setShader(mShader);

        //内圆弧的画笔
        mSecondCirclePaint = new Paint();
        mSecondCirclePaint.setColor(Color.RED);
        mSecondCirclePaint.setStrokeWidth(5);
        mSecondCirclePaint.setStyle(Paint.Style.STROKE);
        mSecondCirclePaint.setAntiAlias(true);
        //指针绘制的画笔
        mLinePaint = new Paint();
        mLinePaint.setColor(getResources().getColor(R.color.white));
        mLinePaint.setStrokeWidth(5);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAntiAlias(true);
        //指针绘制的画笔
        mLineDefaultPaint = new Paint();
        mLineDefaultPaint.setColor(getResources().getColor(R.color.white));
        mLineDefaultPaint.setStrokeWidth(8);
        mLineDefaultPaint.setStyle(Paint.Style.STROKE);
        mLineDefaultPaint.setAntiAlias(true);
        //文字显示画笔
        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(30);
        mTextPaint.setStrokeWidth(strokeWidthDial);
        mTextPaint.setAntiAlias(true);
        //获取文字度量
        fontMetrics = mTextPaint.getFontMetrics();
    }

    /**
     * After the size is set, radiusDial becomes half the smaller inner side, e.g. 600x400 with no
     * padding gives 200. mRealRadius pulls that in by half the stroke width, and mRect shrinks it
     * by a further 100 on each side, centred on (0,0) because drawing happens after drawArc's
     * translate; with a stroke of 20 that is radius 190 and a rect from -90 to 90.
     */
    @Override
    protected void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        //获取到宽度模式和宽度尺寸
        int widthMode = MeasureSpec.getMode(width);
        int widthSize = MeasureSpec.getSize(width);
        //获取到高度模式和高度尺寸
        int heightMode = MeasureSpec.getMode(height);
        int heightSize = MeasureSpec.getSize(height);
        // For wrap_content or unspecified sizes the preferred size comes from radiusDial, which
        // here still holds the previous pass's value (0 on the first pass, giving just the
        // padding).
        if (widthMode == MeasureSpec.EXACTLY) {
            //当宽度模式为精确模式直接赋值
            mWidth = widthSize;
        } else {
            //指定宽度
            mWidth = getPaddingLeft() + radiusDial * 2 + getPaddingRight();
            // AT_MOST caps the preferred size at the parent's limit; UNSPECIFIED keeps it as is.
            if (widthMode == MeasureSpec.AT_MOST) {
                //当宽度模式为wrap_content取当前宽度和宽度尺寸之间最小
                mWidth = Math.min(mWidth, widthSize);
            }
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            //当高度模式为精确模式直接赋值
            mHeight = heightSize;
        } else {
            //指定高度
            mHeight = getPaddingTop() + radiusDial * 2 + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                //当高度模式为wrap_content取当前高度和高度尺寸之间最小
                mHeight = Math.min(mHeight, heightSize);
            }
        }
        //设置当前的宽度和高度尺寸
        setMeasuredDimension(mWidth, mHeight);
        //整个仪表盘的尺寸大小
        radiusDial = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        //实际半径大小
        mRealRadius = radiusDial - strokeWidthDial / 2;
        //绘图范围
        mRect = new RectF(-mRealRadius + 100, -mRealRadius + 100, mRealRadius - 100, mRealRadius - 100);
    }

    /**
     * Order matters: drawArc leaves the canvas translated to the dial centre, and the tick drawing
     * relies on that origin.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制圆弧
        drawArc(canvas);
        //绘制指针刻度
        drawPointerLine(canvas);
    }

    /**
     * Ticks are drawn at (0, y) along the +y axis, which sits at 90 degrees, and the canvas is
     * rotated between them. The first 75-degree turn moves +y to 165 degrees, the arc's start;
     * each step adds 210/12 = 17.5 degrees, so tick 12 lands at 165 + 210 = 375, i.e. 15 degrees,
     * the arc's end.
     */
    private void drawPointerLine(Canvas canvas) {
        canvas.save();
        //旋转角度偏差
        canvas.rotate(75);
        //总共12个刻度,每一个刻度代表的角度
        float angle = sweepAngle / 12f;
        // Thirteen passes, i = 0..12: the seven even ones draw a long tick from radiusDial-57 to
        // radiusDial-80 with the 5px paint and call drawPointText; the six odd ones draw a shorter
        // tick from radiusDial-63 with the 8px paint.
        for (int i = 0; i <= 12; i++) {
            //绘制刻度线,i为偶数的时候为大刻度否则为小刻度
            if (i % 2 == 0) {
                //获取线条在圆里面的位置(这里注意一下这个x轴的问题，即角度的不同转换)
                canvas.drawLine(0, radiusDial - 57, 0, radiusDial - 80, mLinePaint);
                drawPointText(canvas, i);
            } else if ((i + 1) % 2 == 0) {
                //绘制刻度线,i为偶数的时候为大刻度否则为小刻度
                canvas.drawLine(0, radiusDial - 63, 0, radiusDial - 80, mLineDefaultPaint);
            }
            // 旋转画布
            canvas.rotate(angle);
        }
        // Undoes the 75-degree turn and the thirteen step rotations but keeps drawArc's
        // translation, which was applied before the save.
        canvas.restore();
    }

    /**
     * 刻度值位置的画布变换
     *
     * @param canvas     画布
     * @param percentNum 刻度值
     */
    private void drawPointText(Canvas canvas, int percentNum) {
        canvas.save();
        //文字距圆心的距离
        int textPointPercent = (int) (radiusDial - strokeWidthDial - UIUtils.px2dip(mContext, 21)
                - mTextPaint.measureText(String.valueOf(percentNum)) / 2);
        //文字高度
        int textPointHeight = textPointPercent - 40 - 20;
        //画布偏移(这里是画布移动到大刻度的位置,准备开始绘制或者旋转)
        canvas.translate(0, textPointHeight);
        //画布旋转,用于显示刻度数值
        canvas.rotate(270 - (percentNum * 6));
        float offY = fontMetrics.bottom - (fontMetrics.bottom - fontMetrics.top) / 2;
        //移动后再旋转回来
        canvas.restore();
    }

    /**
     * 绘制圆弧表盘
     *
     * @param canvas
     */
    private void drawArc(Canvas canvas) {
        // Not wrapped in save/restore, so the centre origin set here stays in effect for
        // drawPointerLine.
        canvas.translate(getPaddingLeft() + radiusDial, getPaddingTop() + radiusDial);
        canvas.drawArc(mRect, startAngle, sweepAngle, useCenter, mFirstCirclePaint);
    }

}
