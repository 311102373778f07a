/*
 * Loads a server image into an ImageView. The base URL comes from the "jzz" preferences; a
 * non-empty imageUrl is appended after "/telnelio", and an empty one falls back to a fixed icon
 * path. NO_CACHE makes Picasso skip its disk cache on read, so the image is fetched each time.
 * With no stored base, the path has no host.
 */
package com.Telnelio.EnUES.model.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.Telnelio.EnUES.model.tool.StringUtils;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class LoadImageUrl {
    /**
     * 编写加载网络图片的方法，先判断imageUrl是否为空，空的话加载默认地址的图片，否则则加载这个网络图片
     * @param context
     * @param imageUrl
     * @param imView
     */
    public void loadImageUrl(Context context, String imageUrl, ImageView imView) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("jzz", 0);
        String dressBaseUrl = sharedPreferences.getString("dressBaseUrl", "");
        String urlToImg;
        //判断是否为空
        if (!StringUtils.isEmpty(imageUrl)) {
            urlToImg = dressBaseUrl + "/telnelio" + imageUrl;
        } else {
            urlToImg = dressBaseUrl + "/telnelio/files/icon/app.png";
        }
        //加载图片
        Picasso.with(context)
                .load(urlToImg)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(imView);
    }

}
