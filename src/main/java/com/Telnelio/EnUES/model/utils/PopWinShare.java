/*
 * A transparent, animated popup whose content is inflated from popwin_share. One shared click
 * listener is attached to the item with id about. The caller supplies the width and height.
 */
package com.Telnelio.EnUES.model.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.Telnelio.EnUES.R;

/**
 * 分享弹出窗口
 */
public class PopWinShare extends PopupWindow {

    private View mainView;
    private LinearLayout layoutShare;       //分享页面
    private LinearLayout layoutCopy;        //复制链接


    public PopWinShare(Activity context, View.OnClickListener itemsOnClick, int width, int height) {
        super(context);

        // The layout is inflated with no parent, so the root's size from the XML is not used. The
        // width and height passed to the constructor are set explicitly further down.
        mainView = LayoutInflater.from(context).inflate(R.layout.popwin_share, null);
        layoutCopy = (LinearLayout) mainView.findViewById(R.id.about);

        // The listener is optional. If it is null, the items get no click handling from this
        // class.
        if (itemsOnClick != null) {
            // layoutShare 未从布局中获取，可能为空
            if (layoutShare != null) {
                layoutShare.setOnClickListener(itemsOnClick);
            }
            layoutCopy.setOnClickListener(itemsOnClick);

        }

        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.mainView);
        // 设置弹出窗体的宽和高
        this.setWidth(width);
        this.setHeight(height);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        // 设置弹出窗体的动画和背景
        this.setAnimationStyle(R.style.AnimTools);
        // The fully transparent drawable gives the window a background while leaving only the
        // inflated layout visible.
        this.setBackgroundDrawable(colorDrawable);

    }
}
