/*
 * Shows a list of applications, either grouped under group names or as one flat list. In grouped
 * mode each outer row shows one name and builds an inner AppExamineFirstAdapter that lists only
 * the applications having a group with that name. With no names there is one outer row holding
 * every application. A tap on an inner row stores the chosen id and name in GlobalVars, clears
 * every application's flag, sets the tapped one's flag and refreshes that inner list.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.AppExamineBean;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.ArrayList;
import java.util.List;

public class AppExamineAdapter extends RecyclerView.Adapter<AppExamineAdapter.ViewHolder> {

    /**
     * The full set of applications. Its flags are changed when a row is tapped, and those flags
     * drive the highlight in the inner lists.
     */
    List<AppExamineBean.DataBean> children = new ArrayList<>();
    /**
     * Scratch list that is shared by every outer row and rebuilt each time a row is bound or
     * clicked. It therefore holds the filter result of whichever row ran last.
     */
    List<AppExamineBean.DataBean> list_first = new ArrayList<>();

    private Context context;

    /**
     * The group names, one per outer row. When it is empty the adapter switches to flat mode.
     */
    List<String> list = new ArrayList<>();
    private OnItemClickListener listener;


    /**
     * Despite its name this is an ordinary void method, not a constructor. It must be called
     * before the data is shown, because until then both lists are empty and context is null. It
     * copies the given lists into its own, so later changes to the caller's lists do not reach the
     * adapter.
     */
    public void AppExamineAdapter(List<AppExamineBean.DataBean> children, List<String> list, Context context) {
        list_first.clear();
        this.children.clear();
        this.children.addAll(children);
        this.list.clear();
        this.list.addAll(list);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row layout's own layout parameters are not applied from
        // a parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_select_examine, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Grouped mode. The row at this position shows the name list.get(position) and lists only
        // the applications filed under that name.
        if (list.size() > 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(list.get(position));
            list_first.clear();
            // Adds each application at most once, stopping at its first group whose name matches.
            // For example, with the name "B" and groups [A, B], the group A does not match and its
            // remove finds nothing to remove, then B matches, so the application is added and the
            // loop breaks.
            for (int i = 0; i < children.size(); i++) {
                for (int j = 0; j < children.get(i).getGroupList().size(); j++) {
                    List<AppExamineBean.DataBean.GroupListBean> group_list = children.get(i).getGroupList();
                    if (list.get(position).equals(group_list.get(j).getName())) {
                        list_first.add(children.get(i));
                        break;
                    } else
                        list_first.remove(children.get(i));
                }
            }
            // Each bind creates a new inner adapter and layout manager. notifyAdapter copies
            // list_first, so the inner list keeps its own result even after another row rebuilds
            // the shared field.
            holder.appExamineFirstAdapter = new AppExamineFirstAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.recyview.setLayoutManager(linearLayoutManager);
            holder.recyview.setAdapter(holder.appExamineFirstAdapter);
            holder.appExamineFirstAdapter.notifyAdapter(list_first);

            holder.appExamineFirstAdapter.setOnItemClickListener(new AppExamineFirstAdapter.OnItemClickListener() {
                @Override
                public void onClick(int index, String id, String name) {
                    GlobalVars.getInstance().setApp_id(id);
                    GlobalVars.getInstance().setApp_name(name);
                    // The filter is run again because list_first may now hold another row's
                    // result. index refers to this row's inner list, which was built by the same
                    // filter.
                    list_first.clear();
                    for (int i = 0; i < children.size(); i++) {
                        // Clears the flag on every application, not just those in this group, so
                        // at most one application stays flagged in the whole data set.
                        children.get(i).setFlag(false);
                        for (int j = 0; j < children.get(i).getGroupList().size(); j++) {
                            List<AppExamineBean.DataBean.GroupListBean> group_list = children.get(i).getGroupList();
                            if (list.get(position).equals(group_list.get(j).getName())) {
                                list_first.add(children.get(i));
                                break;
                            } else
                                list_first.remove(children.get(i));
                        }
                    }

                    list_first.get(index).setFlag(true);
                    holder. appExamineFirstAdapter.notifyAdapter(list_first);
                }
            });
        } else {
            // Flat mode, used when no names were given. The single row shows all of children with
            // its title left as the layout set it.
            holder.appExamineFirstAdapter = new AppExamineFirstAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.recyview.setLayoutManager(linearLayoutManager);
            holder.recyview.setAdapter(holder.appExamineFirstAdapter);
            holder.appExamineFirstAdapter.notifyAdapter(children);
            holder.appExamineFirstAdapter.setOnItemClickListener(new AppExamineFirstAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, String id, String name) {
                    GlobalVars.getInstance().setApp_id(id);
                    GlobalVars.getInstance().setApp_name(name);
                    // Single selection: every flag is cleared, then only the tapped application is
                    // set. The position received here indexes children directly because the inner
                    // list was given all of them.
                    for (int j = 0; j < children.size(); j++) {
                        children.get(j).setFlag(false);
                    }
                    children.get(position).setFlag(true);
                    holder. appExamineFirstAdapter.notifyAdapter(children);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always reports at least one row, so flat mode still has a row to host the inner list.
        return list.size() > 0 ? list.size() : 1;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.recyview)
        RecyclerView recyview;
        AppExamineFirstAdapter appExamineFirstAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gives each position its own view type. RecyclerView only reuses holders of the same type, so
     * a row's holder is never recycled for another position.
     */
    @Override
    public int getItemViewType(int position) {
        //区别类型
        return position;
    }
}
