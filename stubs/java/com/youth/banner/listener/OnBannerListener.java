// Stand-in for banner 1.4.x, com.youth.banner; members the app calls only.
package com.youth.banner.listener;

/** Click on a banner image; position is the index in the image list. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
