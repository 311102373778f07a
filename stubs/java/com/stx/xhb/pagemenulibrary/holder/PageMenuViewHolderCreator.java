// Stand-in for PageMenuLayout, com.stx.xhb.pagemenulibrary; members the app calls only.
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

/** Gives the item layout and makes a holder for an inflated item view. */
public interface PageMenuViewHolderCreator {
    int getLayoutId();

    AbstractHolder createHolder(View itemView);
}
