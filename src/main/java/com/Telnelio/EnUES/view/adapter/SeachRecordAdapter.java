/*
 * Lists stored search-record strings using the search_item row layout, backed by a DbDao opened on
 * the adapter's context. Tapping a row's delete icon deletes the record at that row's position in
 * a fresh query, then passes a new query result to updata. The displayed order must therefore
 * match the query order.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.db.DbDao;

import java.util.List;

public class SeachRecordAdapter extends BaseRecycleAdapter<String> {
    private final DbDao mDbDao;

    public SeachRecordAdapter(List<String> list, Context context) {
        super(list, context);
        mDbDao = new DbDao(context);
    }

    @Override
    protected void bindData(final BaseViewHolder baseViewHolder, final int position) {
        TextView tvRecord = (TextView) baseViewHolder.getView(R.id.tv_record);
        ImageView tvDelete = (ImageView) baseViewHolder.getView(R.id.tv_delete);
        tvRecord.setText(datas.get(position));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDbDao.delete(mDbDao.queryData("").get(position));
                updata(mDbDao.queryData(""));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_item;
    }
}
