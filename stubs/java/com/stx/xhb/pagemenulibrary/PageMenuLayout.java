// Stand-in for PageMenuLayout, com.stx.xhb.pagemenulibrary; members the app calls only.
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged menu: a ViewPager whose pages are grids (3 columns x 3 rows) of items, each item made
 * by the holder creator. The layout takes the height of its tallest page.
 */
public class PageMenuLayout<T> extends FrameLayout {

    private static final int COLUMNS = 3;
    private static final int ROWS = 3;

    private final ViewPager pager;
    private List<T> datas = new ArrayList<>();
    private PageMenuViewHolderCreator creator;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Wrap content: measure the pages and take the tallest.
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                if (mode != MeasureSpec.EXACTLY) {
                    int height = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        height = Math.max(height, child.getMeasuredHeight());
                    }
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the items, ROWS x COLUMNS a page. */
    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.creator = creator;
        pager.setAdapter(new PagesAdapter());
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    private int perPage() {
        return COLUMNS * ROWS;
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (datas.size() + perPage() - 1) / perPage();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            RecyclerView grid = new RecyclerView(getContext());
            grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            grid.setNestedScrollingEnabled(false);
            grid.setAdapter(new ItemsAdapter(page * perPage()));
            container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int first;

        ItemsAdapter(int first) {
            this.first = first;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            return creator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int index = first + position;
            ((AbstractHolder<T>) holder).bindView(holder, datas.get(index), index);
        }

        @Override
        public int getItemCount() {
            return Math.max(0, Math.min(perPage(), datas.size() - first));
        }
    }
}
