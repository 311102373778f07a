/*
 * A RecyclerView adapter that draws one tile per service in a group and routes taps either to
 * WebViewActivity or to a paged dialog of sub-services. Each bind first reads the collect flag
 * from check.db through DaoCheck. Plain services get an icon or a coloured initial, a forbid badge
 * derived from gateway, credit, state and protocol fields, and a click that repeats those checks
 * before launching. Types carrying the EnSDK二级列表 marker plus an index show a nested grid and open
 * Secondary_list, which fills the shared cleanDialog through PageMenu and look_menu. Edit and
 * collect modes swap backgrounds, badges and clicks.
 */
package com.Telnelio.EnUES.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Vibrator;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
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

public class ApplytwolevelsAdaptertwo extends RecyclerView.Adapter<ApplytwolevelsAdaptertwo.ViewHolder> {
    /**
     * This is the adapter's own copy of the services. getItemCount and every bind index into it by
     * adapter position.
     */
    private List<ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList = new ArrayList<>();
    /**
     * Group tree copied from the caller. Secondary tiles read
     * childrenn.get(ChildPosition).getChildren().get(ssid), so ChildPosition must be a valid index
     * into this list.
     */
    List<ApplyBean.DataBean.ChildrenBeanX> childrenn = new ArrayList<>();
    /**
     * Services already collected. CollectBean.isCollected checks ids against this list to decide
     * whether the plus badge appears in collect mode.
     */
    List<CollectBean.DataBean> clooect = new ArrayList<>();
    private String connectStateTwo;
    private Context context;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;
    /**
     * Edit-mode flag, set through setStatus. Together with check, it chooses between the launch
     * click with the plain background and the framed background without a launch click.
     */
    private boolean status = false;
    private long timeMillis;
    /**
     * Collect-mode flag. DaoCheck overwrites it from check.db on every bind and on every look_menu
     * call.
     */
    private boolean check = false;
    /**
     * Dialog for the sub-service pages. It is recreated on every bind of a secondary tile, so
     * Secondary_list always works on the most recently created instance.
     */
    CustomerDialog cleanDialog;
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    /**
     * look_menu blocks terminal services only when this equals "sdp". Top-level tiles block them
     * on type alone.
     */
    private String mode = "casb";
    /**
     * Page-dot indicator for the dialog. Secondary_list replaces it only when a sub-group has more
     * than nine services.
     */
    PageMenuLogoAdapter pageMenuLogoAdapter;


    /**
     * Paged grid inside cleanDialog. Secondary_list assigns it, and it must be set before PageMenu
     * runs.
     */
    private PageMenuLayout<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> mPageMenuLayout;

    /**
     * The lists are copied, not kept, and only when serviceList is non-null. In that case children
     * and ctrechit must also be non-null, because addAll throws on null. If serviceList is null,
     * context is never set.
     */
    public ApplytwolevelsAdaptertwo(List<ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList, List<ApplyBean.DataBean.ChildrenBeanX> children, List<CollectBean.DataBean> ctrechit, int ChildPosition, Context context) {
        if (serviceList != null) {
            this.serviceList.addAll(serviceList);
            this.childrenn.addAll(children);
            this.clooect.addAll(ctrechit);
            this.context = context;
            this.ChildPosition = ChildPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Switches edit mode and rebinds every tile, so backgrounds, badges and click handlers follow
     * the new flag.
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ApplytwolevelsAdaptertwo.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder is inflated from appweblayout, and the ViewHolder constructor binds its
        // fields.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appweblayout, null);
        return new ApplytwolevelsAdaptertwo.ViewHolder(view);
    }

    /**
     * Index of the group in childrenn whose sub-groups the secondary tiles open.
     */
    int ChildPosition;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ApplytwolevelsAdaptertwo.ViewHolder holder, int position) {
        ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX serviceListBean = serviceList.get(position);
        // The label shows the full name. Only the dot initial below is shortened.
        holder.ts.setText(serviceListBean.getName());
        String title = serviceList.get(position).getName();

        // Refreshes check before any branch below reads it.
        DaoCheck();
        // Types without the marker are ordinary services. Marked types are sub-groups and go to
        // the else branch.
        if (!serviceList.get(position).getType().contains("EnSDK二级列表")) {
            // Clears the back-button background and hides the nested grid, because a recycled
            // holder may still show them from a secondary tile.
            holder.revpage_btn.setBackground(null);
            holder.recycleview.setVisibility(View.GONE);
            // When an icon path exists, the image goes into rank and the text initial is cleared.
            // Without one, a coloured dot with a shortened name is drawn instead.
            if (!StringUtils.isEmpty(serviceList.get(position).getIcon())) {
                holder.tp.setBackground(null);
                holder.rank.setBackground(null);
                holder.tp.setText("");
                //判断是否为SVG文件
                if (serviceList.get(position).getIcon().endsWith(".svg")) {
                    //加载SVG文件格式
                    Glide.with(context).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter()).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + serviceList.get(position).getIcon()).into(holder.rank);
                } else {
                    // Icon URLs are the saved base URL plus /enclient/files plus the icon path.
                    // SVG paths load as a PictureDrawable through SvgSoftwareLayerSetter; other
                    // paths load as ordinary images.
                    Glide.with(context).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + serviceList.get(position).getIcon()).into(holder.rank);
                }
            } else {
                // Cancels any Glide load on rank, so a recycled holder does not keep another
                // service's icon.
                Glide.with(context).clear(holder.rank);
                // iconColorType values 1 to 5 pick poit1 to poit5. Any other value falls back to
                // poit1.
                if (serviceList.get(position).getIconColorType() == 1) {
                    holder.tp.setBackgroundResource(R.drawable.poit1);
                } else if (serviceList.get(position).getIconColorType() == 2) {
                    holder.tp.setBackgroundResource(R.drawable.poit2);
                } else if (serviceList.get(position).getIconColorType() == 3) {
                    holder.tp.setBackgroundResource(R.drawable.poit3);
                } else if (serviceList.get(position).getIconColorType() == 4) {
                    holder.tp.setBackgroundResource(R.drawable.poit4);
                } else if (serviceList.get(position).getIconColorType() == 5) {
                    holder.tp.setBackgroundResource(R.drawable.poit5);
                } else {
                    holder.tp.setBackgroundResource(R.drawable.poit1);
                }
                if (title != null) {

                    // Both the two-character branch and the longer branch keep only the first
                    // character. For "Mail", cutIndex is 3, so substring(0, 1) gives "M". For
                    // "AB", substring(0, 1) gives "A". A one-character name is shown whole, and an
                    // empty name sets no text.
                    if (title.length() == 2) {
                        int cutIndex = 1;
                        String shortName = title.substring(0, title.length() - cutIndex);
                        holder.tp.setText(shortName);
                    } else if (title.length() > 2) {
                        int cutIndex = title.length() - 1;
                        String shortName = title.substring(0, title.length() - cutIndex);
                        holder.tp.setText(shortName);
                    } else if (title.length() == 1) {
                        holder.tp.setText(serviceList.get(position).getName());

                    }
                } else {
                    holder.tp.setText(serviceList.get(position).getName());
                }

            }

            // When current_version1 is true, the policy check applies: an offline gateway
            // (canVisit1 false) also counts as forbidden.
            boolean current_version1 = enAPPUtils.getCurrent_Version(context);
            // Forbid starts hidden, and each check below can only turn it on. It ends visible when
            // any one holds: null protocol list, gateway offline, state not "0", credit not
            // passed, terminal type, or a protocol type of "1".
            holder.forbid.setVisibility(View.GONE);
            boolean passCredit = serviceList.get(position).isPassCredit();
            String connectStateOne = serviceList.get(position).getConnectState();
            boolean canVisit1 = serviceList.get(position).isIfGatewayOnline();
            ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX data = serviceList.get(position);
            List<ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX.ServiceCsVoListBean> serviceCsVoList = serviceList.get(position).getServiceCsVoList();

            // Only a null protocol list marks the tile here. An empty list leaves forbid hidden.
            if (serviceListBean.getServiceCsVoList() != null) {
                holder.forbid.setVisibility(View.GONE);
            } else {
                holder.forbid.setVisibility(View.VISIBLE);
            }

            //网关下线
            if (data != null) {
                if (!serviceListBean.isIfGatewayOnline()) {
                    holder.forbid.setVisibility(View.VISIBLE);
                }
            } else {
                holder.forbid.setVisibility(View.VISIBLE);
            }
            if (current_version1 == true) {
                if (canVisit1 == false) {
                    holder.forbid.setVisibility(View.VISIBLE);
                }
            }
            // connectStateOne must be non-null, because equals is called on it. "0" is the only
            // state treated as enabled.
            if (!connectStateOne.equals("0")) {
                holder.forbid.setVisibility(View.VISIBLE);
            }
            if (!passCredit) {
                holder.forbid.setVisibility(View.VISIBLE);
            }

            String type = data.getType();
            //显示禁止图标
            if ("terminal".equals(type)) {
                holder.forbid.setVisibility(View.VISIBLE);

            }
            // Any entry with protocol type "1" also hides the add badge.
            if (serviceCsVoList != null) {
                for (int i = 0; i < serviceCsVoList.size(); i++) {
                    if (serviceCsVoList.get(i).getProtocolType().equals("1")) {
                        holder.forbid.setVisibility(View.VISIBLE);
                        holder.adddelete.setVisibility(View.GONE);

                    }
                }
            }
            // Resets the background and badge before the mode decides them, since holders are
            // reused.
            holder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
            holder.adddelete.setVisibility(View.GONE);
            // In normal mode the tile launches the service. In edit or collect mode the launch
            // listener is removed, and the framed background and badge are shown.
            if (!status && !check) {
                holder.adddelete.setVisibility(View.GONE);
                holder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
                holder.kuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in this order, and the first failing one shows its toast
                        // and stops. For example, a disabled service whose gateway is also offline
                        // reports only that it is disabled.
                        if (!connectStateOne.equals("0")) {
                            Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Objects.isNull(serviceListBean)) {
                            Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!serviceListBean.isIfGatewayOnline()) {
                            Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (current_version1 == true) {
                            if (canVisit1 == false) {
                                Toast.makeText(context, R.string.Network_application_policy_prohibits_access, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (!passCredit) {
                            Toast.makeText(context, R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if ("terminal".equals(type)) {
                            Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                            return;

                        }

                        Intent intent = new Intent(context, WebViewActivity.class);
                        if (serviceList.get(position).getUrl() == null) {

                            intent.putExtra("server", "/https/webvpnb2a5355b3372228b17c9cad4658aa865/");
                        }
                        // Any entry with protocol type "1" blocks the launch with a toast before
                        // the SPA call runs.
                        if (serviceCsVoList != null) {
                            for (int i = 0; i < serviceCsVoList.size(); i++) {
                                if (serviceCsVoList.get(i).getProtocolType().equals("1") && !"0".equals(connectStateOne)) {
                                    ToastUtils.showMessage(context, R.string.This_service_is_disabled);

                                    return;
                                }
                                if (serviceCsVoList.get(i).getProtocolType().equals("1")) {
                                    ToastUtils.showMessage(context, R.string.TCP_NotAdd);

                                    return;
                                }
                            }
                        }

                        Log.i("TAG", "onClick: " + serviceList.get(position).toString());
                        // The SPA call to the controller runs only after every check has passed,
                        // just before the activity starts.
                        SendSpa.getInstance().doSpaInController(context);

                        // A cs service whose url is exactly "http" or "https" passes only server
                        // and urlplus. Every other service also passes title, type and id.
                        if (StringUtils.equals(serviceList.get(position).getType(), "cs") && (StringUtils.equals(serviceList.get(position).getUrl(), "http") || StringUtils.equals(serviceList.get(position).getUrl(), "https"))) {
                            intent.putExtra("server", serviceList.get(position).getUrl());
                            intent.putExtra("urlplus", serviceList.get(position).getUrlplus());

                        } else {

                            intent.putExtra("server", serviceList.get(position).getUrl());
                            intent.putExtra("urlplus", serviceList.get(position).getUrlplus());
                            intent.putExtra("title", serviceList.get(position).getName());
                            intent.putExtra("type", serviceList.get(position).getType());
                            intent.putExtra("id", serviceList.get(position).getId());

                        }

                        context.startActivity(intent);

                    }
                });
            } else {

                holder.kuang.setOnClickListener(null);
                holder.adddelete.setVisibility(View.VISIBLE);
                holder.kuang.setBackground(context.getDrawable(R.drawable.kuang));
            }
            boolean Collected = serviceList.get(position).isCollected();
            // For a service with a protocol type "1" entry, the listener set above is replaced by
            // one that only shows the blocking toast. The return then skips collect handling and
            // the long-press listener at the end of this method.
            if (serviceCsVoList != null) {
                for (int i = 0; i < serviceCsVoList.size(); i++) {
                    if (serviceCsVoList.get(i).getProtocolType().equals("1")) {
                        holder.forbid.setVisibility(View.VISIBLE);
                        holder.adddelete.setVisibility(View.GONE);
                        holder.kuang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (serviceCsVoList != null) {
                                    for (int i = 0; i < serviceCsVoList.size(); i++) {
                                        if (serviceCsVoList.get(i).getProtocolType().equals("1") && !"0".equals(connectStateOne)) {
                                            ToastUtils.showMessage(context, R.string.This_service_is_disabled);

                                            return;
                                        }
                                        if (serviceCsVoList.get(i).getProtocolType().equals("1")) {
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
            // In collect mode, uncollected services get the plus badge and a tap that requests
            // collection. Collected ones show no badge.
            if (check) {
                // Membership is an exact match of the id against each collected service id.
                if (CollectBean.isCollected(clooect, serviceList.get(position).getId())) {
                    holder.adddelete.setVisibility(View.GONE);
                } else {
                    holder.adddelete.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(R.mipmap.plusadd).into(holder.adddelete);
                    holder.kuang.setOnClickListener(new StaticListener() {
                        @Override
                        public void onClick(View v) {
                            // The event carries the user id, a one-element id list, the name, the
                            // add-image drawable id as a string, the position, and a ChildrenBean
                            // copy of the service built field by field.
                            String ids = serviceList.get(position).getId();
                            List<String> list = new ArrayList<>();
                            list.add(ids);
                            ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean serviceListBean2 = new ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean();
                            serviceListBean2.setId(serviceList.get(position).getId());
                            serviceListBean2.setName(serviceList.get(position).getName());
                            serviceListBean2.setType(serviceList.get(position).getType());
                            serviceListBean2.setCollected(serviceList.get(position).isCollected());
                            serviceListBean2.setDescription(serviceList.get(position).getDescription());
                            serviceListBean2.setConnectState(serviceList.get(position).getConnectState());
                            serviceListBean2.setGroupName(serviceList.get(position).getGroupName());
                            serviceListBean2.setGroupId(serviceList.get(position).getGroupId());
                            serviceListBean2.setGroupSortNumber(serviceList.get(position).getGroupSortNumber());
                            serviceListBean2.setGatewayPoolFlag(serviceList.get(position).isGatewayPoolFlag());
                            serviceListBean2.setSpaceService(serviceList.get(position).getSpaceService());
                            serviceListBean2.setPassCredit(serviceList.get(position).isPassCredit());
                            serviceListBean2.setUrl(serviceList.get(position).getUrl());
                            serviceListBean2.setIfGatewayOnline(serviceList.get(position).isIfGatewayOnline());
                            serviceListBean2.setUrlplus(serviceList.get(position).getUrlplus());

                            EventBus.getDefault().postSticky(new EventtBean(GlobalVars.getInstance().getUserId(), list, serviceList.get(position).getName(), String.valueOf(R.drawable.addimage_icon), position, serviceListBean2));
                        }
                    });

                }
            }
        } else {
            // A secondary tile uses the framed background to mark edit or collect mode, just like
            // plain tiles.
            if (!status && !check) {
                holder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
            } else {
                holder.kuang.setBackground(context.getDrawable(R.drawable.kuang));
            }
            holder.recycleview.setVisibility(View.VISIBLE);
            holder.forbid.setVisibility(View.GONE);
            // The index follows the marker in the type. For example, "EnSDK二级列表2" splits to "2",
            // so sub-group 2 of the current group feeds the nested grid. A missing or non-numeric
            // suffix throws here.
            int ssid = Integer.parseInt(serviceList.get(position).getType().split("EnSDK二级列表")[1]);
            // The nested adapter gets the sub-group's service list directly, so changes to that
            // list show in both the grid and the dialog.
            holder.secondaryLogoAdapter = new SecondaryLogoAdapter(childrenn.get(ChildPosition).getChildren().get(ssid).getServiceList(), context);
            // Three columns, with horizontal scrolling disabled.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
                //禁止滑动
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            // The inner adapter gets the same edit flag, so its items match this tile's mode.
            holder.secondaryLogoAdapter.setStatus(status);
            holder.recycleview.setLayoutManager(gridLayoutManager);
            holder.recycleview.setAdapter(holder.secondaryLogoAdapter);

            // The back-arrow background appears only on secondary tiles; plain tiles clear it at
            // the top of the bind.
            holder.revpage_btn.setBackground(context.getDrawable(R.drawable.second_back));

            // A long press inside the nested grid enters edit mode the same way as a long press on
            // the tile: a 70 ms vibration and a sticky CheckEven(true).
            holder.secondaryLogoAdapter.setOnItemLongClickListener(new SecondaryLogoAdapter.OnItemLongClickListener() {
                @Override
                public void onClick_Long() {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    EventBus.getDefault().postSticky(new CheckEven(true));


                }
            });
            // Created on each bind and stored in the shared field. The listeners below call
            // Secondary_list, which uses whichever dialog was created last.
            cleanDialog = new CustomerDialog(context, R.style.dialog, R.layout.app_econdary_list);


            // The tile, its back button, the t button and any nested item all open the same dialog
            // for this title and index.
            holder.kuang.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    Secondary_list(title, ssid);
                }
            });
            holder.revpage_btn.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    Secondary_list(title, ssid);
                }
            });
            holder.t_btn.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    Secondary_list(title, ssid);
                }
            });
            holder.secondaryLogoAdapter.setOnItemClickListener(new SecondaryLogoAdapter.OnItemClickListener() {
                @Override
                public void onClick() {


                    Secondary_list(title, ssid);
                }
            });
        }
        // Set on every tile that reaches this point. Because CheckEven(true) is posted as sticky,
        // subscribers registered later still receive it.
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
     * 二级列表实现
     **/
    public void Secondary_list(String title1, int ssid) {
        // Dismisses the dialog if it is showing and shows it again, so repeated taps reuse one
        // dialog and refill its title and pages.
        Log.i("Secondary_list", "Secondary_list: " + ssid);
        if (cleanDialog != null) {
            cleanDialog.dismiss();
        }
        cleanDialog.show();
        cleanDialog.setCancelable(true);
        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        RecyclerView rev_page_btn = cleanDialog.findViewById(R.id.rev_page_btn);
        LinearLayout lin_btn = cleanDialog.findViewById(R.id.lin_btn);
        mPageMenuLayout = cleanDialog.findViewById(R.id.pagemenu);
        titlename.setText(title1);
        // Titles of seven or more characters show their first five plus "...". For example, a
        // nine-character title becomes five characters and three dots.
        if (title1.length() >= 7) {
            String content = null;
            content = title1.substring(0, 5);
            titlename.setText(content + "...");
        }
        // Tapping the title closes the dialog.
        titlename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });

        //将适配器的数据设置为空，
        rev_page_btn.setAdapter((RecyclerView.Adapter) null);
        // Nine services fit on a page, so the page count is size / 9 rounded up. For example, 20
        // services give 2 full pages plus a remainder, so 3 dots. At nine or fewer the indicator
        // stays empty, since its adapter was cleared above.
        int size = childrenn.get(ChildPosition).getChildren().get(ssid).getServiceList().size();
        if (size > 9) {
            int i = size / 9;
            int i1 = i * 9;
            if (i1 < size) {
                i = i + 1;
            }
            pageMenuLogoAdapter = new PageMenuLogoAdapter(i, context);
            // The first dot starts highlighted, and the page listener moves the highlight to the
            // selected page.
            pageMenuLogoAdapter.setStatus(0);
            rev_page_btn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rev_page_btn.setAdapter(pageMenuLogoAdapter);
            //添加页面切换监听
            mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    pageMenuLogoAdapter.setStatus(position);

                }
            });
        }
        // The pages are filled whatever the count.
        PageMenu(childrenn.get(ChildPosition).getChildren().get(ssid).getServiceList());


    }

    /**
     * Hands the list to mPageMenuLayout, which builds one holder per item from appsecondlayout.
     * Each bind shows the name and the icon or coloured initial, then look_menu sets badges and
     * clicks. mPageMenuLayout must already be set by Secondary_list.
     */
    public void PageMenu(List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList) {
        //设置数据
        mPageMenuLayout.setPageDatas(serviceList, new PageMenuViewHolderCreator() {

            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean>(itemView) {
                    private TextView tp;
                    private ImageView adddelete;
                    private TextView ts;
                    private ImageView forbid;
                    private ImageView rank;
                    private RelativeLayout kuang;
                    private RelativeLayout rev_btn;


                    @Override
                    protected void initView(View itemView) {
                        // Plain id lookups against the appsecondlayout item view returned by
                        // getLayoutId.
                        tp = (TextView) itemView.findViewById(R.id.tp);
                        ts = (TextView) itemView.findViewById(R.id.ts);
                        adddelete = (ImageView) itemView.findViewById(R.id.adddelete);
                        rank = (ImageView) itemView.findViewById(R.id.rank);
                        forbid = (ImageView) itemView.findViewById(R.id.forbid);
                        kuang = (RelativeLayout) itemView.findViewById(R.id.kuang);
                        rev_btn = (RelativeLayout) itemView.findViewById(R.id.rev_btn);

                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean ServiceListBean, int position) {

                        ts.setText(ServiceListBean.getName());
                        // Same rule as the dialog title: seven or more characters show the first
                        // five plus "...".
                        if (ServiceListBean.getName().length() >= 7) {
                            String content = null;
                            content = ServiceListBean.getName().substring(0, 5);
                            ts.setText(content + "...");
                        }
                        String title = ServiceListBean.getName();
                        // The icon URL and the colour and initial rules are the same as for
                        // top-level tiles.
                        if (!StringUtils.isEmpty(ServiceListBean.getIcon())) {
                            tp.setBackground(null);
                            rank.setBackground(null);
                            tp.setText("");
                            //加载SVG格式
                            if (ServiceListBean.getIcon().endsWith(".svg")) {
                                Glide.with(context).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter()).
                                        load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + ServiceListBean.getIcon()).into(rank);
                            } else {
                                Glide.with(context).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + ServiceListBean.getIcon()).into(rank);

                            }
                        } else {
                            if (ServiceListBean.getIconColorType() == 1) {
                                tp.setBackgroundResource(R.drawable.poit1);
                            } else if (ServiceListBean.getIconColorType() == 2) {
                                tp.setBackgroundResource(R.drawable.poit2);
                            } else if (ServiceListBean.getIconColorType() == 3) {
                                tp.setBackgroundResource(R.drawable.poit3);
                            } else if (ServiceListBean.getIconColorType() == 4) {
                                tp.setBackgroundResource(R.drawable.poit4);
                            } else if (ServiceListBean.getIconColorType() == 5) {
                                tp.setBackgroundResource(R.drawable.poit5);
                            } else {
                                tp.setBackgroundResource(R.drawable.poit1);
                            }
                            if (title != null) {
                                if (title.length() == 2) {
                                    int cutIndex = 1;
                                    String shortName = title.substring(0, title.length() - cutIndex);

                                    tp.setText(shortName);
                                } else if (title.length() > 2) {
                                    int cutIndex = title.length() - 1;
                                    String shortName = title.substring(0, title.length() - cutIndex);

                                    tp.setText(shortName);
                                } else if (title.length() == 1) {
                                    tp.setText(title);
                                }
                            } else {
                                tp.setText(title);
                            }

                        }
                        // Passes the whole page list, so a long press can rebuild all pages.
                        look_menu(adddelete, kuang, ServiceListBean, forbid, position, serviceList);

                    }
                };
            }

            public int getLayoutId() {

                return R.layout.appsecondlayout;
            } //设置需要适配的layoutid

        });

    }

    public void DaoCheck() {

        // Opens check.db, loads every SjBean row and closes the database before reading them.
        DaoSession session = DaoMaster.newDevSession(context, "check.db");
        List<SjBean> sjBeanList = session.getSjBeanDao().loadAll();
        session.getDatabase().close();
        for (int i = 0; i < sjBeanList.size(); i++) {
            // The flag ends as the last row's value. For example, rows true then false give false.
            check = sjBeanList.get(i).getCheck();
        }
        // With no rows, collect mode is off.
        if (sjBeanList.size() == 0) {
            check = false;
        }
    }

    public void look_menu(ImageView adddelete, RelativeLayout kuang, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean ServiceListBean, ImageView forbid, int position1, List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList) {
        // Applies the same forbid and launch rules as top-level tiles, with three differences.
        // Terminal services are blocked only when mode is "sdp". The tap first calls the SDK's SPA
        // controller and gateway methods. A non-empty useTunnel is stored globally before launch.
        boolean current_version = enAPPUtils.getCurrent_Version(context);
        DaoCheck();

        // Both badges start hidden, and the checks below can only turn forbid on.
        adddelete.setVisibility(View.GONE);
        forbid.setVisibility(View.GONE);
        boolean passCredit1 = ServiceListBean.isPassCredit();
        String connectStateOne = ServiceListBean.getConnectState();
        boolean canVisit = ServiceListBean.isIfGatewayOnline();
        List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.ServiceCsVoListBean> serviceCsVoList = ServiceListBean.getServiceCsVoList();
        if (ServiceListBean != null) {
            if (!ServiceListBean.isIfGatewayOnline()) {
                forbid.setVisibility(View.VISIBLE);
            }
        } else {
            forbid.setVisibility(View.VISIBLE);
        }
        if (current_version == true) {
            if (canVisit == false) {
                forbid.setVisibility(View.VISIBLE);
            }
        }
        if (!connectStateOne.equals("0")) {
            forbid.setVisibility(View.VISIBLE);

        }
        if (!passCredit1) {
            forbid.setVisibility(View.VISIBLE);

        }

        String type = ServiceListBean.getType();
        //显示禁止图标
        if ("terminal".equals(type) && "sdp".equals(mode)) {
            forbid.setVisibility(View.VISIBLE);

        }
        if (serviceCsVoList != null) {
            for (int i = 0; i < serviceCsVoList.size(); i++) {
                if (serviceCsVoList.get(i).getProtocolType().equals("1")) {
                    forbid.setVisibility(View.VISIBLE);
                    adddelete.setVisibility(View.GONE);

                }
            }
        }
        // A protocol type "1" entry sets the frame by mode and replaces the click with one that
        // only shows a blocking toast. It then returns before the normal click, the long press and
        // the collect badge are set.
        if (serviceCsVoList != null) {
            for (int i = 0; i < serviceCsVoList.size(); i++) {
                if (serviceCsVoList.get(i).getProtocolType().equals("1")) {
                    forbid.setVisibility(View.VISIBLE);
                    adddelete.setVisibility(View.GONE);
                    if (!status && !check) {
                        kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));

                    } else {
                        kuang.setBackground(context.getDrawable(R.drawable.kuang));
                    }

                    kuang.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (serviceCsVoList != null) {
                                for (int i = 0; i < serviceCsVoList.size(); i++) {
                                    if (serviceCsVoList.get(i).getProtocolType().equals("1") && !"0".equals(connectStateOne)) {
                                        ToastUtils.showMessage(context, R.string.This_service_is_disabled);

                                        return;
                                    }
                                    if (serviceCsVoList.get(i).getProtocolType().equals("1")) {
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
        kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
        adddelete.setVisibility(View.GONE);
        // In normal mode the tap runs the checks in order and stops at the first failing one with
        // a toast. If all pass, it starts WebViewActivity with the same extras as top-level tiles.
        if (!status && !check) {
            kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
            adddelete.setVisibility(View.GONE);

            kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These SDK calls run on every tap, even when a later check stops the launch.
                    EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                    EnSDK.getInstance().EnSDK_SPAGATEWAY(context);
                    if (!connectStateOne.equals("0")) {
                        Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Objects.isNull(ServiceListBean)) {

                        Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!ServiceListBean.isIfGatewayOnline()) {
                        Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (current_version == true) {
                        if (canVisit == false) {
                            Toast.makeText(context, R.string.Network_application_policy_prohibits_access, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (!passCredit1) {
                        Toast.makeText(context, R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("terminal".equals(type) && "sdp".equals(mode)) {
                        Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                        return;

                    }
                    // useTunnel is stored before the protocol checks, so it is set even when the
                    // launch is then blocked.
                    String useTunnel = ServiceListBean.getUseTunnel();
                    if (!StringUtils.isEmpty(useTunnel)) {
                        GlobalVars.getInstance().setUseTunnel(useTunnel);
                    }

                    if (serviceCsVoList != null) {
                        for (int i = 0; i < serviceCsVoList.size(); i++) {
                            if (serviceCsVoList.get(i).getProtocolType().equals("1") && !"0".equals(connectStateOne)) {
                                ToastUtils.showMessage(context, R.string.This_service_is_disabled);

                                return;
                            }
                            if (serviceCsVoList.get(i).getProtocolType().equals("1")) {
                                ToastUtils.showMessage(context, R.string.TCP_NotAdd);

                                return;
                            }
                        }
                    }
                    Intent intent = new Intent(context, WebViewActivity.class);
                    SendSpa.getInstance().doSpaInController(context);
                    if (StringUtils.equals(ServiceListBean.getType(), "cs") && (StringUtils.equals(ServiceListBean.getUrl(), "http") || StringUtils.equals(ServiceListBean.getUrl(), "https"))) {
                        intent.putExtra("server", ServiceListBean.getUrl());
                        intent.putExtra("urlplus", ServiceListBean.getUrlplus());

                    } else {
                        intent.putExtra("server", ServiceListBean.getUrl());
                        intent.putExtra("urlplus", ServiceListBean.getUrlplus());
                        intent.putExtra("title", ServiceListBean.getName());
                        intent.putExtra("type", ServiceListBean.getType());
                        intent.putExtra("id", ServiceListBean.getId());

                    }

                    context.startActivity(intent);


                }
            });
            // A long press vibrates for 70 ms, posts a sticky CheckEven(true) and rebuilds every
            // page from serviceList.
            kuang.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    Log.d("默认组之外的子租", "开启");
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    EventBus.getDefault().postSticky(new CheckEven(true));
                    PageMenu(serviceList);
                    return true;
                }
            });


        } else {
            // Edit or collect mode shows the framed background and the badge.
            adddelete.setVisibility(View.VISIBLE);
            kuang.setBackground(context.getDrawable(R.drawable.kuang));
        }


        // Called in every mode, but it does nothing unless check is true.
        adddelete(adddelete, kuang, ServiceListBean, position1);

    }

    /**
     * Acts only in collect mode. Collected services, found by the same id match on clooect,
     * show no badge. Others show the plus badge and post a sticky EventtBean on click. Unlike the
     * top-level tile, the third argument is the id and no drawable id is sent.
     */
    public void adddelete(ImageView adddelete, RelativeLayout kuang, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean ServiceListBean, int position) {
        // Unlike the top-level tile, the plus badge hides itself right after the tap.
        if (check) {
            if (CollectBean.isCollected(clooect, ServiceListBean.getId())) {
                adddelete.setVisibility(View.GONE);
            } else {
                adddelete.setVisibility(View.VISIBLE);
                Picasso.with(context).load(R.mipmap.plusadd).into(adddelete);
                kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("默认组之外的子租", "收藏");
                        String ids = ServiceListBean.getId();
                        List<String> list = new ArrayList<>();
                        list.add(ids);
                        EventBus.getDefault().postSticky(new EventtBean(GlobalVars.getInstance().getUserId(), list, ServiceListBean.getId(), ServiceListBean.getName(), position, ServiceListBean));
                        adddelete.setVisibility(View.GONE);

                    }
                });
            }

        }
    }


    @Override
    public int getItemCount() {
        // One tile per copied service; sub-group markers count as tiles too.
        return serviceList.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor through the generated binding
     * class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tp)
        TextView tp;
        @BindView(R.id.adddelete)
        ImageView adddelete;
        @BindView(R.id.ts)
        TextView ts;
        @BindView(R.id.kuang)
        RelativeLayout kuang;
        @BindView(R.id.rev_btn)
        RelativeLayout rev_btn;
        @BindView(R.id.rank)
        ImageView rank;
        @BindView(R.id.forbid)
        ImageView forbid;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.revpage_btn)
        RelativeLayout revpage_btn;
        @BindView(R.id.t)
        RelativeLayout t_btn;
        /**
         * Nested grid adapter, created only for secondary tiles and replaced on every bind.
         */
        private SecondaryLogoAdapter secondaryLogoAdapter;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, String serviceId, String TYPE);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    /**
     * Base click listener that gives each instance its own throttle.
     */
    public abstract class StaticListener implements View.OnClickListener {
        private static final long MIN_CLICK_INTERVAL = 1000;
        private long lastTimeMillis;

        /**
         * Returns true and records the time only if more than 1000 ms have passed since the last
         * accepted call. lastTimeMillis starts at 0, so the first call passes. A call 600 ms after
         * an accepted one returns false and leaves the timestamp unchanged.
         */
        protected boolean isTimeEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTimeMillis > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }

    }
}
