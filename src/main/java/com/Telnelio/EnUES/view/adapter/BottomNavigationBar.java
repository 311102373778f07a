/*
 * A bottom navigation bar that inflates five tappable items from a layout, paints a white,
 * shadowed background whose top edge bulges upward in the middle, and tracks which item is
 * highlighted. init looks up the items and labels, routes every item's clicks to onClick and
 * highlights index 2. onClick maps the tapped view id to an index from 0 to 4, calls setUnSelect
 * to swap icons and label colours, then notifies the registered listener. onDraw rebuilds the
 * outline from the screen width and density each time it runs.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.kyle.radiogrouplib.NestedRadioLayout;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener{
    private Paint paint;
    private Path path;
    /**
     * Screen width in pixels from the display metrics, not the view's measured width; every x
     * coordinate of the outline is derived from it.
     */
    private float width;
    private NestedRadioLayout img1;
    private NestedRadioLayout img2;
    private NestedRadioLayout img3;
    private NestedRadioLayout img4;
    private NestedRadioLayout imgCenter;
    private TextView tv_first;
    private TextView tv_second;
    private TextView tv_third;
    private TextView tv_fourth;

    /**
     * Start, control and end points of three quadratic curves: left shoulder, centre bump and
     * right shoulder. Each curve starts where the previous one ends, so the outline stays
     * continuous.
     */
    private PointF leftStart;
    private PointF leftControl;
    private PointF leftEnd;
    private PointF centerStart;
    private PointF centerControl;
    private PointF centerEnd;
    private PointF rightStart;
    private PointF rightControl;
    private PointF rightEnd;
    private onBottomNavClickListener listener;
    private ViewPager viewPager;
    /**
     * Field initialisers run after the LinearLayout super constructor, so getContext() already
     * returns the context here.
     */
    private String[] titles = new String[]{getContext().getString(R.string.network),getContext().getString(R.string.workbench),getContext().getString(R.string.safety_center),getContext().getString(R.string.mine)};
    /**
     * Index order for both icon arrays is net_gate, work, home, center, my. setUnSelect reads
     * indices 0 to 4, so any replacement array needs at least five entries.
     */
    private int[] selectIcon = new int[]{R.drawable.net_gate,R.drawable.work,R.drawable.home,R.drawable.center,R.drawable.my};
    private int[] normalIcon = new int[]{R.drawable.net_gate_check,R.drawable.work_check,R.drawable.home_check,R.drawable.center_check,R.drawable.my_check};
    /**
     * textColor marks the highlighted label and textColor_gray the others.
     */
    private int textColor = Color.parseColor("#3379FE");
    private int textColor_gray = Color.parseColor("#ff4c4c4c");
    private int currentPosition = 0;
    /**
     * The new arrays are used from the next setUnSelect call onward, which is the next click,
     * because init has already set the backgrounds.
     */
    public void setIcon(int selectIcon[],int normalIcon[],String[]titles){
        this.selectIcon = selectIcon;
        this.normalIcon = normalIcon;
        this.titles = titles;
    }
    public BottomNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public void setNormalIcon(int normalIcon[]){
        this.normalIcon = normalIcon;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
    /**
     * The new colour shows only after the next click, because init has already coloured the
     * labels.
     */
    public void setTextColor(int textColor){
        this.textColor = textColor;
    }
    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);

        // Inflating with this view as parent attaches the layout's children to the bar, so root is
        // the bar itself.
        View root =  LayoutInflater.from(context).inflate(R.layout.enapp_check,this);
        img1 = (NestedRadioLayout) root.findViewById(R.id.net_gate_iv);
        img2 = (NestedRadioLayout) root.findViewById(R.id.work_iv);
        imgCenter = (NestedRadioLayout) root.findViewById(R.id.home_iv);
        img3 = (NestedRadioLayout) root.findViewById(R.id.center_iv);
        img4 = (NestedRadioLayout) root.findViewById(R.id.my_iv);

        // A LinearLayout normally skips onDraw; clearing this flag lets the curved background be
        // painted.
        setWillNotDraw(false);
        width = getResources().getDisplayMetrics().widthPixels;

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        imgCenter.setOnClickListener(this);
        tv_first =  findViewById(R.id.net_gate_tv);
        tv_second =  findViewById(R.id.work_tv);
        tv_third =  findViewById(R.id.center_tv);
        tv_fourth = findViewById(R.id.my_tv);
        // These colours are replaced straight away by setUnSelect(2) at the end of init.
        tv_first.setTextColor(textColor);
        tv_second.setTextColor(textColor);
        tv_third.setTextColor(textColor);
        tv_fourth.setTextColor(textColor);
        leftStart = new PointF(0, 0);
        leftControl = new PointF(0, 0);
        leftEnd = new PointF(0, 0);
        centerStart = new PointF(0, 0);
        centerControl = new PointF(0, 0);
        centerEnd = new PointF(0, 0);
        rightStart = new PointF(0, 0);
        rightControl = new PointF(0, 0);
        rightEnd = new PointF(0, 0);
        // Starts with the centre item (index 2) highlighted.
        setUnSelect(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("onDraw","width:"+width);
        Log.d("onDraw","width:"+dip2px(120));
        Log.d("onDraw","width:"+dip2px(130));
        Log.d("onDraw","width:"+dip2px(140));

        /**
         * 1,先画左边的直线部分，2,再画弧形，3，接着画圆弧，4，再画弧形，5，最后画直线
         *
         * 画弧
         * path.quadTo(控制点x, 控制点y, 结束点x, 结束点y)
         * 第一个点是控制点，第二个点是结束点，结束点必须与下一个弧的开始点保持一致
         */

        //计算三段弧形的开始点、控制点和结束点
        leftStart.x = (int) width / 3;
        // Worked example, width 1080 and density 3: leftStart (360, 90), leftControl (385, 90),
        // leftEnd (415, 60), centerControl (540, -29), centerEnd (665, 60), rightControl (695,
        // 90), rightEnd (720, 90).
        leftStart.y = dip2px(30);
        leftControl.x = (int) (width / 2.8);
        leftControl.y = dip2px(30);
        leftEnd.x = (int) (width / 2.6);
        leftEnd.y = dip2px(20);
        centerStart.x = leftEnd.x;//结束点等于开始点的值
        centerStart.y = leftEnd.y;
        centerControl.x = width / 2;
        // A negative control point pulls the bump upward. With end points at y 60 and control at
        // -29, the curve's peak is 0.25*60 + 0.5*(-29) + 0.25*60 = 15.5 px.
        centerControl.y = dip2px(-10);
        // The right half mirrors the left by taking width minus each left x coordinate.
        centerEnd.x = width - leftEnd.x;
        centerEnd.y = dip2px(20);
        rightStart.x = centerEnd.x;
        rightStart.y = centerEnd.y;
        rightControl.x = width - leftControl.x;
        rightControl.y = dip2px(30);
        rightEnd.x = width - leftStart.x;
        rightEnd.y = dip2px(30);

        //画阴影
        paint.setShadowLayer(30, 0, 20, Color.parseColor("#d4d5d9"));

        // The outline runs flat at 30dp across both sides and through the three curves, then down
        // to 90dp and back, so only the bump rises into the top 30dp.
        path.moveTo(0, dip2px(30));
        path.lineTo(leftStart.x, leftStart.y);
        path.quadTo(leftControl.x, leftControl.y, leftEnd.x, leftEnd.y);
        path.quadTo(centerControl.x, centerControl.y, centerEnd.x, centerEnd.y);
        path.quadTo(rightControl.x, rightControl.y, rightEnd.x, rightEnd.y);
        path.lineTo(width, dip2px(30));
        path.lineTo(width, dip2px(90));
        path.lineTo(0, dip2px(90));
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    /**
     * Adds 0.5 before truncating to round the pixel value, e.g. 30dp at density 2.75 gives 82.5 +
     * 0.5 = 83. Negative input truncates toward zero, so -10dp at density 3 gives -29.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    //设置是否选中
    private void setUnSelect(int num) {
        // Highlights item num: that item gets its normalIcon entry and textColor, the other four
        // get selectIcon entries and gray text. The centre item (2) has no label. A value outside
        // 0 to 4 matches no case and changes nothing.
        Log.i("setUnSelect","setUnSelect: "+num);
        switch (num){
            case 4:
                img1.setBackgroundResource(selectIcon[0]);
                tv_first.setTextColor(textColor_gray);

                img2.setBackgroundResource(selectIcon[1]);
                tv_second.setTextColor(textColor_gray);

                imgCenter.setBackgroundResource(selectIcon[2]);

                img3.setBackgroundResource(selectIcon[3]);
                tv_third.setTextColor(textColor_gray);

                img4.setBackgroundResource(normalIcon[4]);
                tv_fourth.setTextColor(textColor);
                break;
            case 3:
                img1.setBackgroundResource(selectIcon[0]);
                tv_first.setTextColor(textColor_gray);

                img2.setBackgroundResource(selectIcon[1]);
                tv_second.setTextColor(textColor_gray);

                imgCenter.setBackgroundResource(selectIcon[2]);

                img3.setBackgroundResource(normalIcon[3]);
                tv_third.setTextColor(textColor);

                img4.setBackgroundResource(selectIcon[4]);
                tv_fourth.setTextColor(textColor_gray);
                break;
            case 2:
                img1.setBackgroundResource(selectIcon[0]);
                tv_first.setTextColor(textColor_gray);

                img2.setBackgroundResource(selectIcon[1]);
                tv_second.setTextColor(textColor_gray);

                imgCenter.setBackgroundResource(normalIcon[2]);

                img3.setBackgroundResource(selectIcon[3]);
                tv_third.setTextColor(textColor_gray);

                img4.setBackgroundResource(selectIcon[4]);
                tv_fourth.setTextColor(textColor_gray);
                break;
            case 1:
                img1.setBackgroundResource(selectIcon[0]);
                tv_first.setTextColor(textColor_gray);

                img2.setBackgroundResource(normalIcon[1]);
                tv_second.setTextColor(textColor);

                imgCenter.setBackgroundResource(selectIcon[2]);

                img3.setBackgroundResource(selectIcon[3]);
                tv_third.setTextColor(textColor_gray);

                img4.setBackgroundResource(selectIcon[4]);
                tv_fourth.setTextColor(textColor_gray);
                break;
            case 0:
                img1.setBackgroundResource(normalIcon[0]);
                tv_first.setTextColor(textColor);

                img2.setBackgroundResource(selectIcon[1]);
                tv_second.setTextColor(textColor_gray);

                imgCenter.setBackgroundResource(selectIcon[2]);

                img3.setBackgroundResource(selectIcon[3]);
                tv_third.setTextColor(textColor_gray);

                img4.setBackgroundResource(selectIcon[4]);
                tv_fourth.setTextColor(textColor_gray);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each item id maps to the index passed to setUnSelect, and the highlight changes before
        // the listener is told.
        if(v.getId() == R.id.net_gate_iv) {
            setUnSelect(0);//set item to normal
            if(listener != null){
                listener.onIconClick(v.getId(),0);
            }

        }else if(v.getId() == R.id.work_iv) {
            setUnSelect(1);//set item to normal
            if(listener != null){
                listener.onIconClick(v.getId(),1);
            }
        }else if(v.getId() == R.id.home_iv) {
            setUnSelect(2);//set item to normal
            if(listener != null){
                listener.onIconClick(v.getId(),2);
            }
        }else if(v.getId() == R.id.center_iv) {
            setUnSelect(3);//set item to normal
            if(listener != null){
                listener.onIconClick(v.getId(),3);
            }
        }else if(v.getId() == R.id.my_iv) {
            setUnSelect(4);//set item to normal
            if(listener != null){
                // For the my_iv item the listener gets onCenterIconClick, with no id or position,
                // instead of onIconClick.
                listener.onCenterIconClick();
            }
        }
    }
    /**
     * Receives item clicks after the highlight has been updated.
     */
    public interface onBottomNavClickListener{
        void onIconClick(int id,int position);
        void onCenterIconClick();
    }
    /**
     * Holds one listener at a time; passing null stops notifications, since onClick checks for
     * null.
     */
    public void setOnListener(onBottomNavClickListener listener){
        this.listener = listener;
    }
}
