/*
 * Shows a large spinning ProgressBar centred over an activity's content view, and constructing one
 * shows it at once. Each show creates and attaches a new bar and keeps only the latest reference,
 * so each show needs a matching hide, which hides and detaches that latest bar. Both show and hide
 * cast the content view to FrameLayout.
 */
package com.Telnelio.EnUES.model.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 登录加载动画类
 */

public class LoadingProgressBar{
    private ProgressBar progressBar;
    private Activity sourceActivity;

    public LoadingProgressBar(Activity sourceActivity) {
        this.sourceActivity = sourceActivity;
        show();
    }

    /**
     * 显示加载
     */
    public void show() {
        // Passing null keeps the large style's default indeterminate drawable.
        progressBar = addProgressBarToActivity(sourceActivity, null);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 销毁加载
     */
    public void hide() {
        // This is the same content view the bar was attached to in addProgressBarToActivity.
        FrameLayout viewGroup = (FrameLayout)sourceActivity.findViewById(android.R.id.content);
        progressBar.setVisibility(View.GONE);
        viewGroup.removeView(progressBar);
    }

    /**
     * 把进度条添加到Activity中
     *
     * @param activity  the target Activity
     * @param animation the progress bar drawable(default is spinning circle with transparent background)
     * @return the added view
     */
    private static ProgressBar addProgressBarToActivity(Activity activity, Drawable animation) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        ProgressBar bar;
            bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        // The bar stays GONE until show makes it visible after attaching it.
        bar.setVisibility(View.GONE);
        bar.setLayoutParams(params);

            if (animation != null) {
                bar.setIndeterminateDrawable(animation);
            }

        FrameLayout viewGroup = (FrameLayout) activity.findViewById(android.R.id.content);
        viewGroup.addView(bar);
        return bar;
    }


}
