/*
 * Draws a circular gauge: a light grey ring, 37 ticks, a gradient arc whose length follows
 * currentNum, and a centred level label with a caption beneath. onMeasure stores the spec sizes,
 * and onDraw moves the origin to the centre and takes the radius from the width. The four draw
 * helpers then paint in order, each inside its own save/restore so rotations do not leak.
 * setCurrentNum redraws at once, while setCurrentNumAnim picks the arc colours from the target
 * value and drives setCurrentNum through an ObjectAnimator.
 */
package com.Telnelio.EnUES.view.fragment.Show_v3Fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.Telnelio.EnUES.R;

public class IndicatorView extends View {

    // 路径画笔
    private Paint paint;
    // 指示点画笔
    private Paint paint_2;
    // 大点画笔
    private Paint paint_3;
    // 文字画笔
    private Paint paint_4;
    /**
     * Paint for the scale ticks; its colour, alpha and stroke width are reset inside the drawScale
     * loop.
     */
    private Paint painty;
    //默认的刻度为多少
    private int maxNum;
    /**
     * Rotation applied before the first tick is drawn.
     */
    private int startAngle;
    /**
     * Total angle spread across the 36 tick gaps, and the full-scale angle the indicator arc
     * reaches at maxNum.
     */
    private int sweepAngle;
    // 当前度数
    private int currentNum = 1;
    // 刻度条总宽
    private int sweepInWidth;
    /**
     * Stroke width shared by the background ring and the indicator arc.
     */
    private int sweepOutWidth;
    // 半径
    private int radius;
    /**
     * The four level labels, indexed by the quarter of maxNum that currentNum falls in;
     * getContext() already works here because field initialisers run after the View constructor.
     */
    private String text[] = new String[]{getContext().getString(R.string.trust_level_differ),getContext().getString(R.string.trust_level_centre),getContext().getString(R.string.trust_level_high),getContext().getString(R.string.trust_level_normal)};
    private int text_radius;
    // 宽高
    private int mWidth, mHeight;

    /**
     * Starts as plain white and keeps that value until setCurrentNumAnim is called with 90 or
     * more.
     */
    private int[] indicatorColor = new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff")};


    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before the paints are built; neither step depends on the view's
        // size.
        initAttr(attrs);
        initPaint();
    }


    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 初始化构造方法中的属性
    private void initAttr(AttributeSet attrs) {
        // maxNum, startAngle and sweepAngle all read index 0 of this array, so each falls back to
        // 360 when the attribute is absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, new int[]{R.string.about_privacy_policy});
        maxNum = typedArray.getInt(0, 360);
        startAngle = typedArray.getInt(0, 360);
        sweepAngle = typedArray.getInt(0, 360);
        sweepInWidth = dp2px(8);
        sweepOutWidth = dp2px(10);
        typedArray.recycle();
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
        invalidate();
    }

    /**
     * 设置当前刻度，添加动画
     */
    public void setCurrentNumAnim(int currentNum) {
        // Only values above 360 are pulled down to 359, so exactly 360 passes through unchanged.
        if (currentNum>360){
            currentNum = 359;
        }
        // The checks run in rising order and each later match overwrites the colours, so the
        // highest threshold reached wins; 200, for example, ends on the orange pair.
        if (currentNum>=90){
            indicatorColor = new int[]{Color.parseColor("#FF0A0A"),Color.parseColor("#FF0A0A")};
        }
        if (currentNum>=180){
            indicatorColor = new int[]{Color.parseColor("#FDB952"),Color.parseColor("#F88C1A")};
        }
        if (currentNum>=270){
            indicatorColor = new int[]{Color.parseColor("#BBF46B"),Color.parseColor("#53B8DB")};
        }
        if (currentNum>=359){
            indicatorColor = new int[]{Color.parseColor("#53B8DB"),Color.parseColor("#53B8DB")};
        }


        // Longer jumps animate longer: from 1 to 181 with maxNum 360 gives 180/360*1500+500 = 1250
        // ms, and the cap keeps any jump at or below 2000 ms.
        float duration = Math.abs(currentNum - this.currentNum) / (float) maxNum * 1500F + 500F;
        // The animator starts from the current getCurrentNum value and calls the public
        // setCurrentNum on each frame, which invalidates and redraws.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "currentNum", currentNum);
        objectAnimator.setDuration((long) Math.min(duration, 2000F));
        objectAnimator.start();
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#F2F2F2"));
        paint_2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        painty = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The spec sizes are kept whatever the mode, so a wrap_content parent gets the full size
        // it offered; onDraw centres the gauge on these values.
        mWidth = widthSize;
        mHeight = heightSize;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // 半径 默认为控件宽度的三分之一
        radius = getMeasuredWidth() / 3;
        text_radius = getMeasuredWidth() / 4;
        canvas.translate(mWidth / 2, mHeight / 2);
        // Draw order sets stacking, so the indicator arc is painted over the ring and ticks, and
        // the text goes on top.
        drawRound(canvas);
        drawScale(canvas);
        drawIndicator(canvas);
        drawCenterText(canvas);
        canvas.restore();
    }

    /**
     * 刻度
     */
    private void drawScale(Canvas canvas) {
        canvas.save();
        // 刻度值的圆心与控件圆心的偏移角度
        canvas.rotate(startAngle);
        // 每个刻度所占的角度
        float perAngle = sweepAngle / 36;

        painty.setColor(Color.parseColor("#53B8DB"));
        // Thirty-seven passes with a 10-degree step cover 360 degrees, so the first and last ticks
        // land on the same spot.
        for (int i = 0; i <= 36; i++) {
            painty.setAlpha(128);
            painty.setStrokeWidth(dp2px(2));
            // Each tick starts at the top of the circle (negative y is up) and ends 10 px short of
            // the ring's inner half-width.
            canvas.drawLine(0, -radius - sweepInWidth / 2, 0, -radius + sweepInWidth / 2-10, painty);
            // Ticks 0, 9, 18, 27 and 36 are redrawn wider and 10 px longer, marking the quarters.
            if (i %9==0){
                painty.setStrokeWidth(dp2px(3));
                canvas.drawLine(0, -radius - sweepInWidth / 2, 0, -radius + sweepInWidth / 2, painty);
            }
            canvas.rotate(perAngle);
        }
        canvas.restore();
    }

    /**
     * 圆弧
     */
    private void drawRound(Canvas canvas) {
        canvas.save();

        paint.setStrokeWidth(sweepOutWidth);
        int padding = dp2px(10);
        // 绘制弧形
        canvas.drawArc(new RectF(-radius - padding, -radius - padding, radius + padding, radius + padding), sweepAngle, startAngle, false, paint);
        canvas.restore();
    }

    /**
     * 按当前刻度绘制渐变弧形
     */
    private void drawIndicator(Canvas canvas) {
        canvas.save();

        // 当前刻度对应的角度
        float sweep = (float) currentNum / maxNum * sweepAngle;
        if (currentNum > maxNum) {
            // Keeps the arc from exceeding the full scale when currentNum is larger than maxNum.
            sweep = sweepAngle;
        }
        int padding = dp2px(10);

        // Rebuilt on each draw so new indicatorColor values take effect; it is centred on the
        // translated origin.
        SweepGradient shader = new SweepGradient(0, 0, indicatorColor, null);
        paint_2.setShader(shader);
        paint_2.setStyle(Paint.Style.STROKE);
        paint_2.setStrokeWidth(sweepOutWidth);
        // 绘制弧形
        canvas.drawArc(new RectF(-radius - padding, -radius - padding, radius + padding, radius + padding), 270, -sweep, false, paint_2);

        canvas.restore();
    }


    /**
     * 中心的信任等级文字
     */
    private void drawCenterText(Canvas canvas) {
        canvas.save();
        paint_4.setColor(Color.WHITE);
        paint_4.setStrokeWidth(sweepInWidth);
        paint_4.setTextSize(radius / 3);
        // 按刻度所在的四分之一区间选等级文字和颜色
        String text = "";
        // The first matching branch wins, so each boundary belongs to the lower band; with maxNum
        // 360 the bands are up to 90, 91 to 180, 181 to 270, and 271 to 360. A value above maxNum
        // matches none and leaves the label empty.
        if (currentNum <= maxNum / 4) {
            text += this.text[0];
            paint_4.setColor(Color.parseColor("#EA172B"));
        } else if (currentNum >= maxNum / 4 && currentNum <= 2 * maxNum / 4) {
            text += this.text[1];
            paint_4.setColor(Color.parseColor("#FF8F04"));
        } else if (currentNum >= 2 * maxNum / 4 && currentNum <= 3 * maxNum / 4) {
            text += this.text[2];
            paint_4.setColor(Color.parseColor("#33CE43"));
        } else if (currentNum >= 3 * maxNum / 4 && currentNum <= 4 * maxNum / 4) {
            text += this.text[3];
            paint_4.setColor(Color.parseColor("#00FF00"));
        }
        Rect textRect = new Rect();
        paint_4.getTextBounds(text, 0, text.length(), textRect);
        // Centred horizontally on the label's measured width, with the baseline at the gauge
        // centre.
        canvas.drawText(text, -textRect.width() / 2, 0, paint_4);
        // 等级下方的说明文字
        paint_4.setStyle(Paint.Style.FILL);
        paint_4.setTextSize(radius / 5);
        paint_4.setColor(Color.GRAY);
        // The caption is centred by its own measured width, and its baseline sits one label height
        // below the centre; with a radius of 300 the sizes are 100 and 60 px.
        canvas.drawText(getContext().getString(R.string.trust_level), -(paint_4.measureText(getContext().getString(R.string.trust_level)) / 2), textRect.height(), paint_4);
        canvas.restore();
    }

    /**
     * dp2px
     */
    protected int dp2px(int dpValue) {
        // The result is truncated: dp2px(8) at density 2.0 gives 16, while a fractional result
        // such as 10.5 becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

}
