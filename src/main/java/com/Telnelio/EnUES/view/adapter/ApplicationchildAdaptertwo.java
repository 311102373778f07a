/*
 * Shows service groups as RecyclerView rows, each with a title and a three-column grid of its
 * services, and opens a dialog that pages through a group's services when the row is tapped.
 * look_menu styles each dialog cell: it reloads the stored check flag, shows the forbid icon for
 * unavailable services, and sets a tap handler that either refuses with a toast or starts
 * WebViewActivity. When check is true, cells that are not among the favourites get a plus icon
 * whose tap posts a sticky EventtBean. Long presses vibrate and post a sticky CheckEven(true).
 * Secondary_list must run before PageMenu, which fills the page menu that the dialog provides.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.EventtBean;
import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.CheckEven;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.squareup.picasso.Picasso;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ApplicationchildAdaptertwo extends RecyclerView.Adapter<ApplicationchildAdaptertwo.ViewHolder> {
    /**
     * Holds its own list filled from the constructor argument, so later additions to or removals
     * from the caller's list do not reach this adapter.
     */
    private List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean> serviceList = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;
    /**
     * Favourites filled once in the constructor; adddelete looks up each service id here to decide
     * whether the cell still gets a plus icon.
     */
    List<CollectBean.DataBean> clooect = new ArrayList<>();
    /**
     * Page menu of the dialog most recently opened by Secondary_list. PageMenu and the long-press
     * handler in look_menu fill whichever layout this field holds.
     */
    private PageMenuLayout<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> mPageMenuLayout;
    PageMenuLogoAdapter pageMenuLogoAdapter;
    /**
     * Secondary_list dismisses the previous dialog before it creates the next one, so this adapter
     * shows at most one dialog at a time.
     */
    CustomerDialog cleanDialog;
    /**
     * Edit-mode flag set by setStatus. Together with check, it picks the frame drawable and
     * decides whether look_menu shows the add icon.
     */
    private boolean status = false;
    /**
     * Written only by DaoCheck. onBindViewHolder reads whatever value the last DaoCheck run left,
     * which is false before any dialog cell has been styled.
     */
    private boolean check = false;
    private String connectStateTwo;
    private long timeMillis;
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    /**
     * Compared with "sdp" in look_menu; terminal services are refused only when the mode equals
     * "sdp".
     */
    private String mode = "casb";

    /**
     * When serviceList is null, nothing is copied and context stays null.
     */
    public ApplicationchildAdaptertwo(List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean> serviceList, List<CollectBean.DataBean> Collectserviceht, Context context) {
        if (serviceList != null) {
            this.serviceList.addAll(serviceList);
            this.clooect.addAll(Collectserviceht);
            this.context = context;
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row so that the frames and the new grid adapters pick up the mode.
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout params of the item's XML root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appweblayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Kept final so that the click listeners below can pass the same title to Secondary_list.
        final String title = serviceList.get(position).getTitle();
        holder.ts.setText(title);
        List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> secondaryList = serviceList.get(position).getServiceList();
        if (status || check == true) {
            holder.kuang.setBackground(context.getDrawable(R.drawable.kuang));
        } else {
            holder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
        }
        holder.recycleview.setVisibility(View.VISIBLE);
        holder.revpage_btn.setBackground(context.getDrawable(R.drawable.second_back));
        // A new grid adapter is made on every bind, so a recycled holder never keeps the previous
        // group's services.
        holder.secondaryLogoAdapter = new SecondaryLogoAdapter(secondaryList, context);
        // Three columns laid out vertically, with horizontal scrolling turned off; for example,
        // seven services fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        holder.secondaryLogoAdapter.setStatus(status);
        holder.recycleview.setLayoutManager(gridLayoutManager);
        holder.recycleview.setAdapter(holder.secondaryLogoAdapter);
        // The frame, revpage_btn, t_btn and a grid item tap all open the same dialog. These
        // StaticListeners never call isTimeEnabled, so every tap reaches Secondary_list, which
        // replaces any open dialog.
        holder.kuang.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View view) {

                ApplicationchildAdaptertwo.this.Secondary_list(title, secondaryList);
            }
        });
        holder.revpage_btn.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View view) {
                ApplicationchildAdaptertwo.this.Secondary_list(title, secondaryList);
            }
        });
        holder.t_btn.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View view) {
                ApplicationchildAdaptertwo.this.Secondary_list(title, secondaryList);

            }
        });

        // Vibrates for 70 ms and posts a sticky CheckEven(true). EventBus keeps the latest sticky
        // event of that type for subscribers that register later.
        holder.secondaryLogoAdapter.setOnItemLongClickListener(new SecondaryLogoAdapter.OnItemLongClickListener() {
            @Override
            public void onClick_Long() {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                EventBus.getDefault().postSticky(new CheckEven(true));
            }
        });
        holder.secondaryLogoAdapter.setOnItemClickListener(new SecondaryLogoAdapter.OnItemClickListener() {
            @Override
            public void onClick() {
                ApplicationchildAdaptertwo.this.Secondary_list(title, secondaryList);
            }
        });


        // Returning true consumes the long press, so the frame's click listener does not also
        // fire.
        holder.kuang.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                EventBus.getDefault().postSticky(new CheckEven(true));
                return true;
            }
        });


    }

    /**
     * Builds a new dialog for one group. It sets the shortened title, adds a page indicator when
     * there are more than 9 services, and then hands the list to PageMenu.
     */
    public void Secondary_list(String title, List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> secondaryList) {
        if (cleanDialog != null) {    //判断弹框是否存在  如果存在销毁
            cleanDialog.dismiss();
        }
        cleanDialog = new CustomerDialog(context, R.style.dialog, R.layout.app_econdary_list);
        cleanDialog.setCancelable(true);
        cleanDialog.show();
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        RecyclerView rev_page_btn = (RecyclerView) cleanDialog.findViewById(R.id.rev_page_btn);
        LinearLayout lin_btn = (LinearLayout) cleanDialog.findViewById(R.id.lin_btn);
        mPageMenuLayout = (PageMenuLayout) cleanDialog.findViewById(R.id.pagemenu);
        titlename.setText(title);
        // Titles of 7 or more characters are cut to their first 5 plus an ellipsis; for example,
        // "Finance Portal" becomes "Finan...", while a 6-character title is shown whole.
        if (title.length() >= 7) {
            String substring = title.substring(0, 5);
            titlename.setText(substring + "...");
        }
        // Tapping the title closes the dialog.
        titlename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });

        // The page count is a ceiling division by 9. For example, 20 services give 20 / 9 = 2, and
        // since 18 < 20 the count becomes 3; 18 services stay at 2 because 18 < 18 is false.
        if (secondaryList.size() > 9) {
            int i = secondaryList.size() / 9;
            if (i * 9 < secondaryList.size()) {
                i = i + 1;
            }


            pageMenuLogoAdapter = new PageMenuLogoAdapter(i, context);
            // Page 0 is marked first, and onPageSelected moves the mark as the user swipes.
            pageMenuLogoAdapter.setStatus(0);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rev_page_btn.setLayoutManager(linearLayoutManager);
            rev_page_btn.setAdapter(pageMenuLogoAdapter);
            mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    pageMenuLogoAdapter.setStatus(position);
                }
            });
        }
        // Runs for any size, so a group of 9 or fewer still fills the page menu, only without the
        // indicator row.
        PageMenu(secondaryList);
    }

    /**
     * Fills mPageMenuLayout with one appsecondlayout cell per service and lets look_menu style
     * each cell as it is bound. It must follow Secondary_list, which sets that field.
     */
    public void PageMenu(List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList) {
        mPageMenuLayout.setPageDatas(serviceList, new PageMenuViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.appsecondlayout;
            }

            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean>(itemView) {
                    private TextView tp, ts;
                    private ImageView rank, forbid, adddelete;
                    private RelativeLayout rev_btn, kuang;

                    @Override
                    protected void initView(View itemView) {
                        tp = itemView.findViewById(R.id.tp);
                        ts = itemView.findViewById(R.id.ts);
                        adddelete = itemView.findViewById(R.id.adddelete);
                        rank = itemView.findViewById(R.id.rank);
                        forbid = itemView.findViewById(R.id.forbid);
                        kuang = itemView.findViewById(R.id.kuang);
                        rev_btn = itemView.findViewById(R.id.rev_btn);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean data, int pos) {

                        ts.setText(data.getName());
                        // Same cut as the dialog title: 7 or more characters become the first 5
                        // plus "...".
                        if (data.getName().length() >= 7) {
                            String substring = data.getName().substring(0, 5);
                            ts.setText(substring + "...");
                        }
                        final String name = data.getName();
                        // With an icon path, the letter badge is cleared and the image is loaded
                        // from the saved base url plus "/enclient/files" plus the path. Paths
                        // ending in .svg are decoded by Glide as PictureDrawable with
                        // SvgSoftwareLayerSetter; all other paths use Glide's default loading.
                        if (!StringUtils.isEmpty(data.getIcon())) {

                            tp.setBackground(null);
                            rank.setBackground(null);
                            tp.setText("");

                            if (data.getIcon().endsWith(".svg")) {
                                Glide.with(context).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter()).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + data.getIcon()).into(rank);
                            } else {
                                Glide.with(context).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + data.getIcon()).into(rank);
                            }
                        } else {
                            // Without an icon, a blue badge shows one letter; both length branches
                            // take the first character. For example, "Mail" gives i = 3 and
                            // substring(0, 1) = "M". An empty name leaves the text unchanged.
                            tp.setBackgroundResource(R.drawable.blue_poit);
                            if (name != null) {
                                if (name.length() == 2) {
                                    String substring = name.substring(0, name.length() - 1);
                                    tp.setText(substring);
                                } else if (name.length() > 2) {
                                    int i = name.length() - 1;
                                    String substring = name.substring(0, name.length() - i);
                                    tp.setText(substring);
                                } else if (name.length() == 1) {
                                    tp.setText(name);
                                }
                            } else {
                                tp.setText(name);
                            }
                        }
                        // pos is the cell index supplied by the page menu. serviceList is the
                        // whole group list, which look_menu's long-press handler reuses to rebuild
                        // the menu.
                        look_menu(adddelete, kuang, data, forbid, pos, serviceList);


                    }
                };

            }
        });
    }

    /**
     * Reads every SjBean row from check.db and closes the database. check ends up with the last
     * row's value; with no rows the loop never runs, so check keeps whatever it held before.
     */
    public void DaoCheck() {
        DaoSession session = DaoMaster.newDevSession(context, "check.db");
        List<SjBean> list = session.getSjBeanDao().loadAll();
        session.getDatabase().close();
        for (int i = 0; i < list.size(); i++) {
            check = list.get(i).getCheck();
            if (list.size() == 0) {
                check = false;
            }
        }
    }

    /**
     * Styles one dialog cell and sets its handlers. The forbid icon shows when any of these holds:
     * gateway offline, the same offline value while current_version is true, connect state other
     * than "0", passCredit false, a terminal service in sdp mode, or a protocol entry equal to
     * "1".
     */
    public void look_menu(ImageView adddelete, RelativeLayout kuang, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean data, ImageView forbid, int pos, List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList) {
        boolean current_version = enAPPUtils.getCurrent_Version(context);
        // DaoCheck runs for every cell, so check reflects the database at the moment the cell is
        // bound.
        DaoCheck();
        adddelete.setVisibility(View.GONE);
        forbid.setVisibility(View.GONE);
        boolean energyAllow = data.isPassCredit();
        final String connectStateOne = data.getConnectState();
        // ifGatewayAllowAccess holds the same isIfGatewayOnline value as the check above.
        boolean ifGatewayAllowAccess = data.isIfGatewayOnline();
        final List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.ServiceCsVoListBean> serviceCsVoList = data.getServiceCsVoList();
        if (data != null) {
            if (!data.isIfGatewayOnline()) {
                forbid.setVisibility(View.VISIBLE);
            }

        } else {
            forbid.setVisibility(View.VISIBLE);

        }
        if (current_version) {
            if (ifGatewayAllowAccess == false) {
                forbid.setVisibility(View.VISIBLE);
            }
        }

        if (!connectStateOne.equals("0")) {
            forbid.setVisibility(View.VISIBLE);
        }
        if (!energyAllow) {
            forbid.setVisibility(View.VISIBLE);
        }
        String type = data.getType();
        if ("terminal".equals(type) && "sdp".equals(mode)) {
            forbid.setVisibility(View.VISIBLE);
        }

        if (serviceCsVoList != null) {
            for (int i = 0; i < serviceCsVoList.size(); i++) {
                String protocolType = serviceCsVoList.get(i).getProtocolType();
                if (protocolType.equals("1")) {

                    forbid.setVisibility(View.VISIBLE);
                    adddelete.setVisibility(View.GONE);
                }
            }
        }

        // A service with a protocol entry of "1" gets a handler that only shows a toast, and the
        // method returns at once. This skips the edit-mode frame, the launch handler and adddelete
        // for that cell.
        if (serviceCsVoList != null) {
            for (int i = 0; i < serviceCsVoList.size(); i++) {
                String protocolType = serviceCsVoList.get(i).getProtocolType();
                if (protocolType.equals("1")) {
                    forbid.setVisibility(View.VISIBLE);
                    adddelete.setVisibility(View.GONE);
                    kuang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Walks the entries in order. At the first "1", it shows "disabled"
                            // when the connect state is not "0", and TCP_NotAdd otherwise.
                            if (serviceCsVoList != null) {
                                for (int i = 0; i < serviceCsVoList.size(); i++) {
                                    String protocolType = serviceCsVoList.get(i).getProtocolType();
                                    if (protocolType.equals("1")) {
                                        if (!"0".equals(connectStateOne)) {
                                            ToastUtils.showMessage(context, R.string.This_service_is_disabled);
                                            return;
                                        }
                                    }
                                    if (protocolType.equals("1")) {
                                        ToastUtils.showMessage(context, R.string.TCP_NotAdd);
                                        return;
                                    }
                                }
                            }
                        }
                    });
                    return;
                }
            }
        }


        // In edit mode this branch only shows the add icon and sets the frame; the cell keeps any
        // earlier click handler unless adddelete replaces it.
        if (status || check == true) {
            adddelete.setVisibility(View.VISIBLE);
            kuang.setBackground(context.getDrawable(R.drawable.kuang));
        } else {
            kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
            adddelete.setVisibility(View.GONE);
            kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both SDK calls run on every tap, before any of the checks below can refuse
                    // it.
                    EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                    EnSDK.getInstance().EnSDK_SPAGATEWAY(context);

                    // The checks run in a fixed order, and the first one that fails decides the
                    // toast: connect state, gateway online, access policy, credit, terminal mode,
                    // then protocol type.
                    if (!"0".equals(connectStateOne)) {
                        Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Objects.isNull(data)) {
                        Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!data.isIfGatewayOnline()) {
                        Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (current_version) {
                        if (ifGatewayAllowAccess == false) {
                            Toast.makeText(context, R.string.Network_application_policy_prohibits_access, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (!energyAllow) {
                        Toast.makeText(context, R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("terminal".equals(type) && "sdp".equals(mode)) {
                        Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A non-empty useTunnel is stored in GlobalVars before launch; an empty one
                    // leaves the global value as it was.
                    final String useTunnel = data.getUseTunnel();
                    if (!StringUtils.isEmpty(useTunnel)) {
                        GlobalVars.getInstance().setUseTunnel(useTunnel);
                    }

                    if (serviceCsVoList != null) {
                        for (int i = 0; i < serviceCsVoList.size(); i++) {
                            String protocolType = serviceCsVoList.get(i).getProtocolType();
                            if (protocolType.equals("1")) {
                                if (!"0".equals(connectStateOne)) {
                                    ToastUtils.showMessage(context, R.string.This_service_is_disabled);
                                    return;
                                }
                            }
                            if (protocolType.equals("1")) {
                                ToastUtils.showMessage(context, R.string.TCP_NotAdd);
                                return;
                            }
                        }
                    }

                    Intent intent = new Intent(context, WebViewActivity.class);
                    SendSpa.getInstance().doSpaInController(context);
                    // A cs service whose url is exactly "http" or "https" gets only server and
                    // urlplus; every other service also gets title, type and id.
                    if (StringUtils.equals(data.getType(), "cs") && (StringUtils.equals(data.getUrl(), "http")
                            || StringUtils.equals(data.getUrl(), "https"))) {
                        intent.putExtra("server", data.getUrl());
                        intent.putExtra("urlplus", data.getUrlplus());


                    } else {
                        intent.putExtra("server", data.getUrl());
                        intent.putExtra("urlplus", data.getUrlplus());
                        intent.putExtra("title", data.getName());
                        intent.putExtra("type", data.getType());
                        intent.putExtra("id", data.getId());
                    }
                    context.startActivity(intent);
                }
            });
            // In normal mode, a long press posts the sticky CheckEven and calls PageMenu with the
            // group list, so every cell is bound again through look_menu.
            kuang.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Log.d("默认组之外的子租", "开启");
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    EventBus.getDefault().postSticky(new CheckEven(true));
                    PageMenu(serviceList);

                    return true;
                }
            });
        }
        adddelete(adddelete, kuang, data, pos);

    }


    /**
     * Acts only when check is true. A service already among the favourites hides the plus icon.
     * Otherwise the icon shows, and a frame tap posts a sticky EventtBean carrying the user id, a
     * one-element id list, the service id, the name, pos and the bean. The tap then hides the icon
     * and removes the listener, so the cell posts only once until it is bound again.
     */
    public void adddelete(ImageView adddelete, RelativeLayout kuang, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean data, int pos) {
        if (check == true) {
            String id = data.getId();
            // Membership is an exact match of the id against each favourite's service id.
            if (CollectBean.isCollected(clooect, id)) {
                adddelete.setVisibility(View.GONE);
            } else {
                adddelete.setVisibility(View.VISIBLE);
                Picasso.with(context).load(R.mipmap.plusadd).into(adddelete);
                kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        // The throttle is per listener instance; lastTimeMillis starts at 0, so
                        // the first tap passes.
                        if (!isTimeEnabled()) {
                            return;
                        }
                        Log.d("默认组之外的子租", "收藏");
                        String id = data.getId();
                        List<String> idl = new ArrayList<>();
                        idl.add(id);
                        EventBus.getDefault().postSticky(new EventtBean(GlobalVars.getInstance().getUserId(), idl, data.getId(), data.getName(), pos, data));
                        adddelete.setVisibility(View.GONE);
                        view.setOnClickListener(null);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }


    /**
     * ButterKnife.bind fills these fields through the generated binding, which assigns them
     * directly from the same package, so they cannot be private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tp;
        ImageView adddelete;
        TextView ts;
        RelativeLayout kuang;
        RelativeLayout rev_btn;
        ImageView rank;
        ImageView forbid;
        RecyclerView recycleview;
        RelativeLayout revpage_btn;
        RelativeLayout t_btn;
        /**
         * Replaced on every bind by onBindViewHolder.
         */
        private SecondaryLogoAdapter secondaryLogoAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos, String data, String serId);
    }

    public interface OnItemLongClickListener {
        void onClick(int pos);
    }

    /**
     * 带点击间隔判断的点击监听，isTimeEnabled() 在距上次有效点击超过 MIN_CLICK_INTERVAL 时返回 true
     */
    public abstract class StaticListener implements View.OnClickListener {

        private static final long MIN_CLICK_INTERVAL = 1000;
        private long lastTimeMillis;

        /**
         * Measured from the last accepted call. For example, with 5000 stored, a call at 5800
         * returns false and keeps 5000; a call at 6001 returns true and stores 6001; a call at
         * exactly 6000 is refused.
         */
        protected boolean isTimeEnabled() {
            long l = System.currentTimeMillis();
            if ((l - lastTimeMillis) > MIN_CLICK_INTERVAL) {
                lastTimeMillis = l;
                return true;
            }
            return false;
        }

    }


}
