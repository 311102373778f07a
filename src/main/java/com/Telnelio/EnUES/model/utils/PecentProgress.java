/*
 * A ProgressBar that paints its progress as a whole-number percentage in blue, centered over the
 * bar. setProgress rebuilds the label before the bar updates, and onDraw measures that label after
 * the bar itself is drawn so it lands in the middle.
 */
package com.Telnelio.EnUES.model.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

@SuppressLint("AppCompatCustomView")
public class PecentProgress extends ProgressBar  {

    Paint paint;
    String text;

    public PecentProgress(Context context) {
        super(context);
        System.out.println("1");
        initText();
    }

    public PecentProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        System.out.println("2");
        initText();
    }

    public PecentProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.out.println("3");
        initText();
    }

    //每当设置progress时，计算对应的文本信息
    @Override
    public synchronized void setProgress(int progress) {
        // The text is rebuilt before the superclass call, so any redraw that the superclass
        // requests already sees the new label.
        setText(progress);
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Rect rect = new Rect();
        //取得与当前画笔相关联的文本的初始坐标（text的像素、宽高）
        paint.getTextBounds(text, 0, text.length(), rect);
        //设置中间显示
        int x = (getWidth() / 2) - rect.centerX();
        // Text bounds are measured relative to the baseline, so rect.centerY() is usually
        // negative. Subtracting it moves the baseline down until the text's vertical middle sits
        // at the view's middle, and x works the same way horizontally.
        int y = (getHeight() / 2) - rect.centerY();
        //将文本写到画布上，基准点位左下角（getWidth、getHeight取决于ProgressBar大小）
        canvas.drawText(text, x, y, paint);

    }

    //初始化，画笔
    private void initText() {
        // The paint keeps its default text size and only sets the color.
        this.paint = new Paint();
        this.paint.setColor(Color.BLUE);
    }

    //设置文本内容
    private void setText() {
        setText(this.getProgress());
    }

    //设置文本内容
    private void setText(int progress) {
        // Integer division drops the fraction, so progress 37 with max 200 gives 3700/200 = 18 and
        // shows "18%".
        int p = progress*100/getMax();
        this.text = String.valueOf(p) + "%";
    }
}
