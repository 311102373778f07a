/*
 * Fills a RecyclerView with one tile per service. A tile is either a group of second-level
 * services shown as a three-column grid, or a single service drawn with its icon or a coloured
 * two-letter tile. Every bind rereads the edit flag check from the check.db table through
 * DaoCheck. Together with status, that flag decides which click handler a tile gets: launch
 * WebViewActivity, none, or post a sticky EventtBean to collect the service. Tapping a group opens
 * a shared CustomerDialog through Secondary_list, which lists the group's services in a
 * PageMenuLayout whose items are bound by PageMenu, look_menu and adddelete. Services that are
 * disabled, below the credit rating, of terminal type or flagged as TCP are greyed out and marked
 * with forbid.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.PictureDrawable;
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
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.EnUES.view.adapter.PageMenuLogoAdapter;
import com.Telnelio.EnUES.view.adapter.SecondaryLogoAdapter;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.squareup.picasso.Picasso;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ApplytwolevelsV3Adapter extends RecyclerView.Adapter<ApplytwolevelsV3Adapter.ViewHolder> {
    /**
     * Rows of this adapter, one per entry. The constructor copies them in, and getItemCount
     * reports this list's size.
     */
    private List<ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList = new ArrayList<>();
    /**
     * Looked up as childrenn.get(ChildPosition).getChildren().get(i). Here i is the number parsed
     * from a group row's type, so that index must exist for every group row.
     */
    List<ApplyBean.DataBean.ChildrenBeanX> childrenn = new ArrayList<>();
    /**
     * Collected services. A row's id is matched against this list to decide whether the add icon
     * is shown in edit mode.
     */
    List<CollectBean.DataBean> clooect = new ArrayList<>();
    /**
     * Shared by all group rows. Each bind of a group row replaces it, and Secondary_list shows
     * whichever instance was created last.
     */
    CustomerDialog cleanDialog;
    private ApplytwolevelsV3Adapter.OnItemClickListener listener;//声明自定义的接口
    /**
     * Edit flag set from outside. It is passed on to each nested SecondaryLogoAdapter and,
     * together with check, picks the click handler and the kuang background.
     */
    private boolean status = false;
    private boolean check = false;
    private long timeMillis;
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    private String mode = "casb";
    private String connectStateTwo;
    private Context context;
    int ChildPosition;

    /**
     * notifyDataSetChanged rebinds every row, so each group row's nested adapter receives the new
     * status as well.
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }
    PageMenuLogoAdapter pageMenuLogoAdapter;
    private PageMenuLayout<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> mPageMenuLayout;
    /**
     * One reused row view. Because it can show a group row or a single service, each bind resets
     * the visibility, background and filter that the other kind of row sets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tp)
        TextView tp;
        @BindView(R.id.adddelete)
        ImageView adddelete;
        @BindView(R.id.ts)
        TextView ts;
        @BindView(R.id.tv_back)
        TextView tv_back;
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
        private SecondaryLogoAdapter secondaryLogoAdapter;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The lists are copied only when serviceList is not null. In that case children and collect
     * must not be null either. If serviceList is null, context and ChildPosition stay unset as
     * well.
     */
    public ApplytwolevelsV3Adapter(List<ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList,
                                   List<ApplyBean.DataBean.ChildrenBeanX> children,
                                   List<CollectBean.DataBean> collect,
                                   int ChildPosition,
                                   Context context) {
        if (serviceList != null) {
            this.serviceList.addAll(serviceList);
            this.childrenn.addAll(children);
            this.clooect.addAll(collect);
            this.context = context;
            this.ChildPosition = ChildPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public ApplytwolevelsV3Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appwebv3layout, null);
        ApplytwolevelsV3Adapter.ViewHolder holder = new ApplytwolevelsV3Adapter.ViewHolder(view);
        return holder;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final ApplytwolevelsV3Adapter.ViewHolder holder, final int position) {
        // bean is this row's service. The later checks and the click handlers capture it, together
        // with position.
        ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX bean = serviceList.get(position);
        holder.ts.setText(bean.getName());
        String name = serviceList.get(position).getName();
        // Refreshes check from the database on every bind, so a change to the stored edit flag
        // takes effect on the next rebind.
        DaoCheck();
        // A type containing the group marker makes this row a group. The text after the marker is
        // the index of its child group. For example, a type ending in the marker followed by 2
        // selects getChildren().get(2).
        if (serviceList.get(position).getType().contains("EnSDK二级列表")) {
            holder.recycleview.setVisibility(View.VISIBLE);
            holder.forbid.setVisibility(View.GONE);
            holder.revpage_btn.setBackground(context.getDrawable(R.drawable.second_back));
            int i = Integer.parseInt(serviceList.get(position).getType().split("EnSDK二级列表")[1]);
            // A new nested adapter is created on each bind, so a recycled holder never keeps the
            // services of a different group.
            holder.secondaryLogoAdapter = new SecondaryLogoAdapter(childrenn.get(ChildPosition).getChildren().get(i).getServiceList(), context);
            // The grid has three columns, and horizontal scrolling is turned off so the nested
            // list does not take sideways swipes from the outer list.
            GridLayoutManager manager = new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            manager.setOrientation(GridLayoutManager.VERTICAL);
            holder.secondaryLogoAdapter.setStatus(status);
            holder.recycleview.setLayoutManager(manager);
            holder.recycleview.setAdapter(holder.secondaryLogoAdapter);
            // The dialog is recreated here, so it exists only after at least one group row has
            // been bound. Secondary_list relies on that.
            cleanDialog = new CustomerDialog(context, R.style.dialog, R.layout.app_econdary_list);
            // The frame, the page button, the t button and a tap on any nested item all open the
            // same dialog for this group's name and index i.
            holder.kuang.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    Secondary_list(name, i);
                }
            });
            holder.revpage_btn.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    Secondary_list(name, i);
                }
            });
            holder.t_btn.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    Secondary_list(name, i);
                }
            });

            holder.secondaryLogoAdapter.setOnItemClickListener(new SecondaryLogoAdapter.OnItemClickListener() {
                @Override
                public void onClick() {
                    Secondary_list(name, i);
                }
            });
        } else {
            // Clears what a group row may have left on this recycled holder: the page background
            // and the visible nested grid.
            holder.revpage_btn.setBackground(null);
            holder.recycleview.setVisibility(View.GONE);
            // A non-empty icon path loads an image and blanks the letter tile. Otherwise the
            // letter tile is coloured and given the first two characters of the name.
            if (!StringUtils.isEmpty(serviceList.get(position).getIcon())) {
                holder.tp.setBackground(null);
                holder.rank.setBackground(null);

                holder.tp.setText("");
                // SVG icons are decoded as PictureDrawable with SvgSoftwareLayerSetter. The
                // default house SVG is replaced by the local apply_image resource instead of being
                // fetched.
                if (serviceList.get(position).getIcon().endsWith(".svg")) {
                    if (serviceList.get(position).getIcon().contains("diy/default-house.svg")) {
                        holder.rank.setImageResource(R.mipmap.apply_image);
                    } else {
                        Glide.with(context).as(PictureDrawable.class)
                                .listener(new SvgSoftwareLayerSetter())
                                .load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + serviceList.get(position).getIcon())
                                .into(holder.rank);
                    }
                } else {
                    Glide.with(context)
                            .load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + serviceList.get(position).getIcon())
                            .into(holder.rank);
                }
            } else {
                // Cancels any pending Glide load for this recycled view, so an image requested for
                // an earlier row cannot appear on a letter tile.
                Glide.with(context).clear(holder.rank);
                holder.rank.setImageDrawable(null);
                // iconColorType selects the text colour and tile background: 2 yellow, 3 purple, 4
                // green, 5 blue. Any other value, including 0 or 1, falls back to the default
                // blue.
                if (serviceList.get(position).getIconColorType() == 2) {
                    holder.tp.setTextColor(Color.parseColor("#ff9940"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_yellow);
                } else if (serviceList.get(position).getIconColorType() == 3) {
                    holder.tp.setTextColor(Color.parseColor("#5567F3"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_purple);
                } else if (serviceList.get(position).getIconColorType() == 4) {
                    holder.tp.setTextColor(Color.parseColor("#4FB658"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_green);
                } else if (serviceList.get(position).getIconColorType() == 5) {
                    holder.tp.setTextColor(Color.parseColor("#32A7F4"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_blue);
                } else {
                    holder.tp.setTextColor(Color.parseColor("#226BEB"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply);
                }
                if (name != null) {
                    // Keeps the first two characters. lenth becomes length - 2, so the end index
                    // is always 2, e.g. "Mail" gives "Ma". Shorter names are shown whole.
                    if (name.length() > 2) {
                        int lenth = name.length();
                        lenth = lenth - 2;
                        String shortName = name.substring(0, name.length() - lenth);//获取当前的二级菜单名称前两个字符
                        holder.tp.setText(shortName);
                    } else {
                        holder.tp.setText(serviceList.get(position).getName());
                    }
                }
            }
            //获取当前应用的版本名称
            enAPPUtils.getCurrent_Version(context);
            // Reset first, because a recycled holder may still show the forbid mark from a
            // greyed-out row.
            holder.forbid.setVisibility(View.GONE);
            // 用户是否通过信用评级。
            boolean passCredit = serviceList.get(position).isPassCredit();
            String connectStateOne = serviceList.get(position).getConnectState();
            ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX data = serviceList.get(position);
            List<ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX.ServiceCsVoListBean> serviceCsVoList =
                            serviceList.get(position).getServiceCsVoList();
            String type = serviceList.get(position).getType();
            // A row is greyed out when connectState is not "0", credit is not passed, the type is
            // "terminal", or csServiceType is "1". connectState must not be null here.
            if (!connectStateOne.equals("0") || !passCredit || "terminal".equals(type) || (bean.getCsServiceType() != null && bean.getCsServiceType().equals("1"))) {
                //设置灰度，饱和度等等一些属性
                holder.forbid.setVisibility(View.VISIBLE);
                // 获取RequestOptions请求选项
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.apply_gray_back);

                RequestOptions.circleCropTransform();
                // RoundedCorners(24) rounds the forbid overlay with a 24 pixel corner radius.
                requestOptions.transforms(new RoundedCorners(24));


                //加载图片，指定占位符图片，指定请求选项
                Glide.with(context)
                        .load(R.mipmap.apply_gray_back)
                        .apply(requestOptions)
                        .into(holder.forbid);
                //设置灰色
                ColorMatrix cm = new ColorMatrix();

                // Saturation 0 turns the icon fully grey. The else branch sets saturation 1 so
                // that a recycled holder loses the grey filter again.
                cm.setSaturation(0f); //设置饱和度

                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

                // The text colour and background set here override the colours chosen from
                // iconColorType above, which is why the grey styling runs after them.
                holder.rank.setColorFilter(f);

                //应用字体颜色
                holder.tp.setTextColor(Color.GRAY);
                //二级列表背景颜色
                holder.tv_back.setBackgroundResource(R.drawable.check_apply_back);
            } else {
                //设置灰度，饱和度等等一些属性

                ColorMatrix cm = new ColorMatrix();

                cm.setSaturation(1f); //设置饱和度

                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

                holder.rank.setColorFilter(f);
                holder.forbid.setVisibility(View.GONE);
            }

            holder.adddelete.setVisibility(View.GONE);

            // Only in normal mode, where neither status nor check is set, does tapping the frame
            // try to open the service. In either edit mode the handler is removed and the
            // add/delete icon is shown.
            if (!status && !check) {
                holder.adddelete.setVisibility(View.GONE);
                holder.kuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in a fixed order and the first one that fails shows its
                        // message. The order is: disabled, no bean, gateway offline, credit too
                        // low, terminal type, TCP service. Only a service passing all six reaches
                        // the launch branch.
                        if (!connectStateOne.equals("0")) {//如果禁止访问直接不让其进入
                            Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                        } else if (Objects.isNull(bean)) {
                            Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                        }else if (!bean.isIfGatewayOnline()) {
                            Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                        } else if (!passCredit) {
                            Toast.makeText(context, R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();
                        } else if ("terminal".equals(type)) {
                            Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                        } else if (bean.getCsServiceType() != null && bean.getCsServiceType().equals("1")) {
                            Toast.makeText(context, R.string.TCP_NotAdd, Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            if (serviceList.get(position).getUrl() == null) {
                                intent.putExtra("server", "/https/webvpnb2a5355b3372228b17c9cad4658aa865/");
                            }
                            // If any entry of serviceCsVoList has protocolType "1", the click ends
                            // with a message and no activity starts. The disabled message takes
                            // precedence over the TCP message.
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
                            // The SPA packet is sent to the controller before WebViewActivity is
                            // started.
                            SendSpa.getInstance().doSpaInController(context);//发送spa
                            // A "cs" service whose url is exactly "http" or "https" gets only
                            // server and urlplus. Every other service also gets title, type and
                            // id.
                            if (StringUtils.equals(serviceList.get(position).getType(),"cs")
                                    && (StringUtils.equals(serviceList.get(position).getUrl(),"http")
                                    || StringUtils.equals(serviceList.get(position).getUrl(),"https"))){
                                intent.putExtra("server", serviceList.get(position).getUrl());
                                intent.putExtra("urlplus",serviceList.get(position).getUrlplus());
                            }else {
                                intent.putExtra("server", serviceList.get(position).getUrl());
                                intent.putExtra("urlplus",serviceList.get(position).getUrlplus());
                                intent.putExtra("title", serviceList.get(position).getName());
                                intent.putExtra("type", serviceList.get(position).getType());
                                intent.putExtra("id", serviceList.get(position).getId());
                            }
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                holder.kuang.setOnClickListener(null);
                holder.adddelete.setVisibility(View.VISIBLE);
            }
            serviceList.get(position).isCollected();
            // A service with any protocolType "1" entry keeps the forbid mark and gets a
            // message-only click handler. The return also skips the collect handling below, so
            // such a service can never be added in edit mode.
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
            // In edit mode, a service already in clooect shows no icon. Any other service shows
            // the plus icon, and its frame posts a collect request when tapped.
            if (check) {//如果是在编辑模式下
                // Collected state comes from an exact match of the id against each collected
                // service id.
                if (CollectBean.isCollected(clooect, serviceList.get(position).getId())) {//如果存在收藏数据
                    holder.adddelete.setVisibility(View.GONE);
                } else {//如果不存在收藏数据
                    holder.adddelete.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(R.mipmap.plusadd).into(holder.adddelete);
                    holder.kuang.setOnClickListener(new StaticListener() {
                        @Override
                        public void onClick(View v) {

                            // The row's fields are copied into the nested ServiceListBean type, so
                            // a collect request has the same shape as one posted from adddelete
                            // for second-level items.
                            String id = serviceList.get(position).getId();
                            List<String> dd = new ArrayList<>();
                            dd.add(id);
                            ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean serviceListBean = new ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean();
                            serviceListBean.setId(serviceList.get(position).getId());
                            serviceListBean.setName(serviceList.get(position).getName());
                            serviceListBean.setType(serviceList.get(position).getType());
                            serviceListBean.setCollected(serviceList.get(position).isCollected());
                            serviceListBean.setDescription(serviceList.get(position).getDescription());
                            serviceListBean.setConnectState(serviceList.get(position).getConnectState());
                            serviceListBean.setGroupName(serviceList.get(position).getGroupName());
                            serviceListBean.setGroupId(serviceList.get(position).getGroupId());
                            serviceListBean.setGroupSortNumber(serviceList.get(position).getGroupSortNumber());
                            serviceListBean.setGatewayPoolFlag(serviceList.get(position).isGatewayPoolFlag());
                            serviceListBean.setSpaceService(serviceList.get(position).getSpaceService());
                            serviceListBean.setPassCredit(serviceList.get(position).isPassCredit());
                            serviceListBean.setUrl(serviceList.get(position).getUrl());
                            serviceListBean.setIfGatewayOnline(serviceList.get(position).isIfGatewayOnline());
                            serviceListBean.setUrlplus(serviceList.get(position).getUrlplus());
                            // postSticky keeps the latest EventtBean on the bus, so a subscriber
                            // that registers afterwards still receives it. The arguments are user
                            // id, a one-element id list, name, icon, row position and the copied
                            // bean.
                            EventBus.getDefault().postSticky(new EventtBean(GlobalVars.getInstance().getUserId(), dd, serviceList.get(position).getName(), serviceList.get(position).getIcon(), position, serviceListBean));
                        }
                    });
                }
            }
        }
    }

    /**
     * Fills and shows the shared dialog for the child group at index i under ChildPosition.
     * cleanDialog must already have been created by binding a group row.
     */
    public void Secondary_list(String name, int i) {
        if (cleanDialog != null) {
            cleanDialog.dismiss();
        }
        cleanDialog.show();
        cleanDialog.setCancelable(true);
        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        RecyclerView revpage_btn = cleanDialog.findViewById(R.id.rev_page_btn);
        LinearLayout lin_btn = cleanDialog.findViewById(R.id.lin_btn);
        mPageMenuLayout = cleanDialog.findViewById(R.id.pagemenu);
        titlename.setText(name);
        // Titles of seven or more characters are cut to five plus "...". For example, "Finance
        // Portal" becomes "Finan...", while a six-character name stays whole.
        if (name.length() >= 7) {
            String title = name.substring(0, 5) + "...";
            titlename.setText(title);
        }
        titlename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        //判断滑动
        revpage_btn.setAdapter(null);
        int size = childrenn.get(ChildPosition).getChildren().get(i).getServiceList().size();
        // One indicator dot per nine services, rounded up. For example, 20 services give 20 / 9 =
        // 2, and since 2 * 9 = 18 is less than 20, the count becomes 3.
        if (size > 9) {
            int a = size / 9;
            if ((a * 9) < size) {
                a = a + 1;
            }
            pageMenuLogoAdapter = new PageMenuLogoAdapter(a, context);
            // The first dot starts highlighted. The page listener then moves the highlight to the
            // selected page.
            pageMenuLogoAdapter.setStatus(0);
            revpage_btn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            revpage_btn.setAdapter(pageMenuLogoAdapter);
            mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    pageMenuLogoAdapter.setStatus(position);
                }
            });
        }
        List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList = childrenn.get(ChildPosition).getChildren().get(i).getServiceList();
        // The page data is set last, after the indicator and its listener are in place.
        PageMenu(serviceList);

    }

    /**
     * Gives the dialog's PageMenuLayout the group's services. Each page item is inflated from
     * appsecondlayout and bound by the holder created below. mPageMenuLayout is set in
     * Secondary_list, which must run first.
     */
    public void PageMenu(List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList) {
        mPageMenuLayout.setPageDatas(serviceList, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                // initView looks up the item's views once. bindView fills them for each service
                // and then hands the state and click wiring to look_menu.
                return new AbstractHolder<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean>(itemView) {
                    private TextView tp, tv_back, ts;
                    private ImageView adddelete, rank, forbid;
                    private RelativeLayout kuang, rev_btn;

                    @Override
                    protected void initView(View itemView) {
                        //logo名称
                        tp = itemView.findViewById(R.id.tp);
                        tv_back = itemView.findViewById(R.id.tv_back);
                        //应用名称
                        ts = itemView.findViewById(R.id.ts);
                        //编辑添加，删除功能
                        adddelete = itemView.findViewById(R.id.adddelete);
                        //logo图片
                        rank = itemView.findViewById(R.id.rank);
                        //禁止访问的那个禁止标志
                        forbid = itemView.findViewById(R.id.forbid);
                        kuang = itemView.findViewById(R.id.kuang);
                        rev_btn = itemView.findViewById(R.id.rev_btn);
                    }

                    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean data, final int position) {
                        //名称
                        ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean bean = data;
                        ts.setText(bean.getName());
                        // Same rule as the dialog title: names of seven or more characters show
                        // their first five plus "...".
                        if (bean.getName().length() >= 7) {
                            String title = bean.getName().substring(0, 5);
                            ts.setText(title + "...");
                        }

                        String name = bean.getName();
                        if (!StringUtils.isEmpty(bean.getIcon())) {
                            tp.setBackground(null);
                            rank.setBackground(null);

                            tp.setText("");
                            if (bean.getIcon().endsWith(".svg")) {
                                // The default house icon is drawn from the local apply_image
                                // resource, with rounded corners and the same image as its
                                // placeholder.
                                if (bean.getIcon().contains("diy/default-house.svg")) {
                                    // 获取RequestOptions请求选项
                                    RequestOptions requestOptions = new RequestOptions();
                                    requestOptions.placeholder(R.mipmap.apply_image);

                                    RequestOptions.circleCropTransform();
                                    requestOptions.transforms(new RoundedCorners(24));

                                    //加载图片，指定占位符图片，指定请求选项
                                    Glide.with(context)
                                            .load(R.mipmap.apply_image)
                                            .apply(requestOptions)
                                            .into(rank);
                                } else {
                                    Glide.with(context).as(PictureDrawable.class)
                                            .listener(new SvgSoftwareLayerSetter())
                                            .load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + bean.getIcon())
                                            .into(rank);
                                }

                            } else {
                                Glide.with(context)
                                        .load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + bean.getIcon())
                                        .into(rank);
                            }
                        } else {
                            // Same colour mapping as the main rows: types 2 to 5 pick a colour,
                            // and every other value gets the default blue.
                            if (bean.getIconColorType() == 2) {
                                tp.setTextColor(Color.parseColor("#ff9940"));
                                tv_back.setBackgroundResource(R.drawable.check_apply_yellow);
                            } else if (bean.getIconColorType() == 3) {
                                tp.setTextColor(Color.parseColor("#5567F3"));
                                tv_back.setBackgroundResource(R.drawable.check_apply_purple);
                            } else if (bean.getIconColorType() == 4) {
                                tp.setTextColor(Color.parseColor("#4FB658"));
                                tv_back.setBackgroundResource(R.drawable.check_apply_green);
                            } else if (bean.getIconColorType() == 5) {
                                tp.setTextColor(Color.parseColor("#32A7F4"));
                                tv_back.setBackgroundResource(R.drawable.check_apply_blue);
                            } else {
                                tp.setTextColor(Color.parseColor("#226BEB"));
                                tv_back.setBackgroundResource(R.drawable.check_apply);
                            }
                            if (name != null) {
                                // Keeps the first two characters, because length minus (length
                                // minus 2) is always 2. For example, "Mail" gives "Ma". Names of
                                // one or two characters are shown whole.
                                if (name.length() > 2) {
                                    int lenth = name.length();
                                    lenth = lenth - 2;

                                    name = name.substring(0, name.length() - lenth);//获取当前的二级菜单名称前两个字符
                                    tp.setText(name);
                                } else {
                                    tp.setText(name);
                                }
                            }
                        }

                        // serviceList here is the page list passed to PageMenu, not the adapter's
                        // field of the same name.
                        look_menu(adddelete, kuang, bean, forbid, position, serviceList, rank, tv_back, tp);
                    }




                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.appsecondlayout;
            }
        });
    }

    /**
     * check takes the stored value of the last row in check.db. With no rows it is false.
     */
    public void DaoCheck() {
        // Opens a new session on check.db for each call. The table is read completely before the
        // database is closed, so every row bind pays for one database read.
        DaoSession session = DaoMaster.newDevSession(context, "check.db");
        List<SjBean> sjBeans = session.getSjBeanDao().loadAll();
        session.getDatabase().close();
        check = false;
        for (int i = 0; i < sjBeans.size(); i++) {
            check = sjBeans.get(i).getCheck();
            if (sjBeans.size() == 0) {
                check = false;
            }
        }
    }
    /**
     * Applies to one dialog item what onBindViewHolder applies to a main row: the greyed-out
     * state, the TCP-only handler, the launch handler in normal mode, and finally the collect
     * handling through adddelete.
     */
    @SuppressLint("ResourceAsColor")
    public void look_menu(ImageView adddelete, RelativeLayout kuang, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean bean, ImageView forbid, final int position, List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList, ImageView rank, TextView tv_back, TextView tp) {
        // Rereads check so this item follows the stored edit flag at bind time.
        DaoCheck();
        // Both icons are hidden first, because page item views can be reused for another service.
        adddelete.setVisibility(View.GONE);
        forbid.setVisibility(View.GONE);
        // 用户是否通过信用评级
        boolean passCredit = bean.isPassCredit();
        String connectStateOne = bean.getConnectState();
        bean.isIfGatewayOnline();
        List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.ServiceCsVoListBean> serviceCsVoList = bean.getServiceCsVoList();
        String type = bean.getType();
        // Same greying rule as the main rows. connectState must not be null.
        if (!connectStateOne.equals("0") || !passCredit || "terminal".equals(type) || (bean.getCsServiceType() != null && bean.getCsServiceType().equals("1"))) {
            forbid.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.apply_gray_back);

            RequestOptions.circleCropTransform();
            requestOptions.transforms(new RoundedCorners(24));


            //加载图片，指定占位符图片，指定请求选项
            Glide.with(context)
                    .load(R.mipmap.apply_gray_back)
                    .apply(requestOptions)
                    .into(forbid);
            //应用图标颜色变灰

            //设置灰色
            ColorMatrix cm = new ColorMatrix();

            cm.setSaturation(0f); //设置饱和度

            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

            rank.setColorFilter(f);

            //应用字体颜色
            tp.setTextColor(Color.GRAY);
            //二级列表背景颜色
            tv_back.setBackgroundResource(R.drawable.check_apply_back);
        } else {
            //此处为正常颜色

            ColorMatrix cm = new ColorMatrix();

            cm.setSaturation(1f); //设置饱和度

            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

            rank.setColorFilter(f);
            forbid.setVisibility(View.GONE);
        }
        // A protocolType "1" entry marks the item as TCP. It shows the forbid mark and a
        // message-only handler, and the return skips adddelete, so it cannot be collected.
        if (serviceCsVoList != null) {
            for (int i = 0; i < serviceCsVoList.size(); i++) {
                if (serviceCsVoList.get(i).getProtocolType().equals("1")) {
                    forbid.setVisibility(View.VISIBLE);
                    adddelete.setVisibility(View.GONE);
                    //=1 肯定是tcp，判定条件
                    if (status || check) {
                        kuang.setBackground(context.getDrawable(R.drawable.kuang));
                    } else {
                        kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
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
        //这里给一个默认的背景和图标
        kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
        adddelete.setVisibility(View.GONE);
        // In normal mode the frame launches the service. In edit mode the add/delete icon is
        // shown, and adddelete may then attach the collect handler.
        if (!status && !check) {
            kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
            adddelete.setVisibility(View.GONE);
            kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both SDK SPA calls run at the start of every tap, even when one of the
                    // checks below then stops the launch.
                    EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                    EnSDK.getInstance().EnSDK_SPAGATEWAY(context);

                    if (!connectStateOne.equals("0")) {//如果禁止访问直接不让其进入
                        Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                    } else if (Objects.isNull(bean)) {
                        Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                    } else if (!bean.isIfGatewayOnline()) {
                        Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                    } else if (!passCredit) {
                        Toast.makeText(context, R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();
                    } else if ("terminal".equals(type)) {
                        Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                    } else if (bean.getCsServiceType() != null && bean.getCsServiceType().equals("1")) {
                        Toast.makeText(context, R.string.TCP_NotAdd, Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-empty useTunnel value is stored globally before the launch. An
                        // empty or null value leaves the previous global value unchanged.
                        String useTunnel = bean.getUseTunnel();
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
                        // Same extras rule as the main rows: a "cs" service with url "http" or
                        // "https" gets only server and urlplus.
                        if (StringUtils.equals(bean.getType(),"cs")
                                && (StringUtils.equals(bean.getUrl(),"http")
                                || StringUtils.equals(bean.getUrl(),"https"))){
                            intent.putExtra("server", bean.getUrl());
                            intent.putExtra("urlplus",bean.getUrlplus());
                        }else {
                            intent.putExtra("server", bean.getUrl());
                            intent.putExtra("urlplus",bean.getUrlplus());
                            intent.putExtra("title", bean.getName());
                            intent.putExtra("type", bean.getType());
                            intent.putExtra("id", bean.getId());
                        }
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            adddelete.setVisibility(View.VISIBLE);
            kuang.setBackground(context.getDrawable(R.drawable.kuang));
        }
        // Reached only by services without a protocolType "1" entry, because of the early return
        // above.
        adddelete(adddelete, kuang, bean, position);
    }

    /**
     * Does anything only in edit mode. A service not yet in clooect gets the plus icon and a
     * handler that posts a sticky collect request.
     */
    public void adddelete(ImageView adddelete, RelativeLayout kuang, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean data, int pos) {
        if (check) {
            if (CollectBean.isCollected(clooect, data.getId())) {//如果存在收藏数据
                adddelete.setVisibility(View.GONE);
            } else {//如果不存在收藏数据
                adddelete.setVisibility(View.VISIBLE);
                Picasso.with(context).load(R.mipmap.plusadd).into(adddelete);
                kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("默认组之外的子租", "收藏");
                        String id = data.getId();
                        List<String> dd = new ArrayList<>();
                        dd.add(id);

                        // Unlike the main rows, the third argument here is the service id rather
                        // than its name. The bean itself is passed as it is, not copied.
                        EventBus.getDefault().postSticky(new EventtBean(GlobalVars.getInstance().getUserId(), dd, data.getId(), data.getIcon(), pos, data));
                        // The plus icon is hidden right after posting. The item is not added to
                        // clooect here, so a rebind shows the icon again until the collected list
                        // changes.
                        adddelete.setVisibility(View.GONE);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts only the top-level services. Second-level services are counted by the nested
        // adapters and by the dialog.
        return serviceList.size();
    }

    //自定义接口
    public interface OnItemClickListener {
        void onClick(int i, String username, String url);
    }

    //暴露给外部使用的方法
    public void setOnItemClickListener(ApplytwolevelsV3Adapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Base for the adapter's click handlers. Each instance keeps its own last-click time, starting
     * at 0.
     */
    public abstract class StaticListener implements View.OnClickListener {
        //重新定义了点击事件的基类
        private static final long MIN_CLICK_INTERVAL = 1000L;
        private long lastTimeMillis;

        /**
         * Returns true only when more than 1000 ms have passed since the last call that returned
         * true, and records the new time in that case. For example, with a last time t, a call at
         * t+500 returns false and a call at t+1200 returns true.
         */
        protected boolean isTimeEnabled() {//获取当前时间，把当前时间与上一次比较
            long currentTimeMillis = System.currentTimeMillis();//获取系统的当前毫秒数
            if ((currentTimeMillis - lastTimeMillis) > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }
    }
}
