/*
 * Shows application categories as a list of cards, each with a three-column grid of its services,
 * and opens a paged dialog of a category's services when the card or its grid is tapped.
 * onBindViewHolder wires the card's taps to Secondary_list, which builds the dialog and its page
 * indicator and then hands the services to PageMenu. Each dialog tile then runs look_menu, which
 * greys out services that cannot be used and decides what a tap does, and look_menu ends by
 * calling adddelete for the collect icon. Two flags choose between launching a service in
 * WebViewActivity and posting it on EventBus for collection: the edit flag status, and check,
 * which is read from the local check.db database.
 */
package com.Telnelio.EnUES.view.adapter_v3;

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

/**
 * Adapter over copies of the category list and the collected-service list. Both copies are filled
 * once in the constructor and only read afterwards.
 */
public   class  ApplicationchildV3Adapter extends RecyclerView.Adapter<ApplicationchildV3Adapter.ViewHolder> {
    private  Context context;
    /**
     * Page menu of the dialog most recently opened by Secondary_list. PageMenu writes into this
     * field, so it must be assigned before PageMenu is called.
     */
    private PageMenuLayout<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> mPageMenuLayout;
    private String connectStateTwo;
    private List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean> serviceList = new ArrayList<>();
    /**
     * Services already collected. adddelete hides the plus icon for any tile whose id appears
     * here.
     */
    List<CollectBean.DataBean> clooect = new ArrayList<>();
    /* 处理点击事件的变量 */
    private OnItemClickListener listener;
    /* 是否是编辑状态 */
    private boolean status=false;
    public EnAPPUtils enAPPUtils =EnAPPUtils.getInstance();
    private String mode ="casb";
    /**
     * Dialog most recently opened. Secondary_list dismisses it before creating a new one, so only
     * one dialog is on screen at a time.
     */
    CustomerDialog cleanDialog;
    private  long timeMillis;
    /**
     * Changing the edit flag rebinds every card, so each new SecondaryLogoAdapter and each dialog
     * tile bound later picks up the new value.
     */
    public void setStatus(boolean status ) {
        this.status = status;
        notifyDataSetChanged();
    }
    /* 二级列表单行内点击事件的接口 */
    public  interface OnItemClickListener{
        void onClick(int position, String name, String id);
    }

    /* 构造方法 */
    public ApplicationchildV3Adapter(List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean> serviceList,List<CollectBean.DataBean> clooect,Context context) {
        // When serviceList is null, neither list is copied and context stays unassigned, which
        // leaves the adapter with zero items.
        if (serviceList != null){
            this.serviceList.addAll(serviceList);
            this.clooect.addAll(clooect);
            this.context=context;
            notifyDataSetChanged();
        }
    }

    @Override
    public ApplicationchildV3Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.appwebv3layout, null);
        ApplicationchildV3Adapter.ViewHolder viewHolder = new ApplicationchildV3Adapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            // The title and the services are captured as finals so that the four click listeners
            // below open the dialog for this card's category.
            final String title = serviceList.get(position).getTitle();
            holder.ts.setText(title);
            final List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceListBeans =  serviceList.get(position).getServiceList();
            holder.recycleview.setVisibility(View.VISIBLE);
            holder.revpage_btn.setBackground(context.getDrawable(R.drawable.second_back));
            // A new grid adapter is created on every bind, so status has to be passed to it each
            // time.
            holder.secondaryLogoAdapter = new SecondaryLogoAdapter(serviceListBeans,context);
            /* 禁止二级列表横向滑动  */
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager( context,3) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            /*  竖向的垂直  */
            gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            holder.secondaryLogoAdapter.setStatus(status);
            holder.recycleview.setLayoutManager(gridLayoutManager1);
            holder.recycleview.setAdapter(holder.secondaryLogoAdapter);
            // A tap on the card, on revpage_btn, on t_btn or inside the grid all open the same
            // dialog.
            holder.kuang.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    Secondary_list(title,serviceListBeans);
                }
            });
        holder.revpage_btn.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                Secondary_list(title,serviceListBeans);
            }
        });
        holder.t_btn.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                Secondary_list(title,serviceListBeans);
            }
        });
            holder.secondaryLogoAdapter.setOnItemClickListener(new SecondaryLogoAdapter.OnItemClickListener() {
                @Override
                public void onClick() {
                    Secondary_list(title,serviceListBeans);
                }
            });
    }

    /*二级列表进行的弹窗操作*/
    public void   Secondary_list(String title  ,     List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceListBeans ){
        if (cleanDialog != null){
            cleanDialog.dismiss();
        }
        cleanDialog = new CustomerDialog(context, R.style.dialog, R.layout.app_econdary_list);
        cleanDialog.setCancelable(true);

        cleanDialog.show();
        TextView titlename   =(TextView)cleanDialog.findViewById(R.id.titlename);
        RecyclerView rev_page_btn   = (RecyclerView) cleanDialog.findViewById(R.id.rev_page_btn);
        LinearLayout lin_btn = (LinearLayout)cleanDialog.findViewById(R.id.lin_btn);
        // This replaces the field, so the PageMenu call at the end fills this dialog's page menu
        // and not an earlier one.
        mPageMenuLayout = (PageMenuLayout) cleanDialog.findViewById(R.id.pagemenu);
        titlename.setText(title);
        // Titles of seven or more characters are cut to their first five plus an ellipsis. A
        // fourteen-character title such as Finance Portal shows as Finan..., while a six-character
        // title is shown whole.
        if (title.length()>=7){
            String substring = title.substring(0,5);
            titlename.setText(substring+"...");
        }
        // Tapping the title closes the dialog. setCancelable also lets the back key close it.
        titlename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        //分页导航
        if (serviceListBeans.size()>9){
            // This is a ceiling division by nine. For 20 services, 20/9 = 2, and since 18 < 20 one
            // more page is added, giving 3. For 18 services the count stays at 2 pages.
            int i = serviceListBeans.size() / 9;
            if ((i*9) < serviceListBeans.size()) {
                i += 1;
            }
            //设置页数
            pageMenuLogoAdapter = new PageMenuLogoAdapter(i,context);
            // The indicator starts on the first page and then follows the page menu through
            // onPageSelected below.
            pageMenuLogoAdapter.setStatus(0);
            rev_page_btn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rev_page_btn.setAdapter(pageMenuLogoAdapter);
            //分页切换时
            mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    pageMenuLogoAdapter.setStatus(position);
                }
            });
        }
        // This runs for any number of services, so short lists still fill the page menu, just
        // without an indicator.
        PageMenu(serviceListBeans);
    }

    /**
     * Indicator adapter of the latest dialog. The page listener reads this field rather than a
     * local variable, so it always refers to whichever dialog was built last.
     */
    PageMenuLogoAdapter pageMenuLogoAdapter;
   /*弹窗 适配器 解析*/
   public void  PageMenu( List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList){
       mPageMenuLayout.setPageDatas(serviceList, new PageMenuViewHolderCreator() {
           @Override
           public int getLayoutId() {
               return R.layout.appsecondlayout;
           }

           @Override
           public AbstractHolder createHolder(View itemView) {

                // Keeps the tile's views between initView and bindView. bindView ends by passing
                // them to look_menu.
                return new AbstractHolder<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean>(itemView) {
                    private ImageView adddelete;
                    private ImageView forbid;
                    private RelativeLayout kuang;
                    private ImageView rank;
                    private RelativeLayout rev_btn;
                    private TextView tp;
                    private TextView ts;
                    private TextView tv_back;
                    /**
                     * 只有在这个方法里面可以初始化view
                     */
                    @Override
                    protected void initView(View itemView) {

                        tp = (TextView) itemView.findViewById(R.id.tp);
                        tv_back = (TextView) itemView.findViewById(R.id.tv_back);
                        ts = (TextView) itemView.findViewById(R.id.ts);
                        adddelete = (ImageView) itemView.findViewById(R.id.adddelete);
                        rank = (ImageView) itemView.findViewById(R.id.rank);
                        forbid = (ImageView) itemView.findViewById(R.id.forbid);
                        kuang  = (RelativeLayout) itemView.findViewById(R.id.kuang);
                        rev_btn =  (RelativeLayout) itemView.findViewById(R.id.rev_btn);
                    }

                    /**
                     * 数据和view的绑定
                     */
                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean servicelist, int position) {
                        // Service names get the same cut as dialog titles: seven or more
                        // characters become the first five plus an ellipsis.
                        ts.setText(servicelist.getName());
                        if (servicelist.getName().length()>=7){
                            String substring = servicelist.getName().substring(0,5);
                            ts.setText(substring+"...");
                        }
                         String abridge = servicelist.getName() ;
                        // When the service has an icon path, the letter badge is cleared and the
                        // picture goes into rank. Without one, a coloured two-letter badge is
                        // drawn instead.
                        if (!StringUtils.isEmpty(servicelist.getIcon())){
                            tp.setBackground(null);
                            rank.setBackground(null);
                            tp.setText("");
                            // SVG icons are decoded as PictureDrawable with
                            // SvgSoftwareLayerSetter. The default-house SVG is not loaded; the
                            // bundled apply_image is shown instead.
                            if (servicelist.getIcon().endsWith(".svg")) {
                                if (servicelist.getIcon().contains("diy/default-house.svg")) {
                                    rank.setImageResource(R.mipmap.apply_image);
                                } else {
                                    // The address is the saved base URL, then /enclient/files,
                                    // then the icon path exactly as given. No separator is added,
                                    // so the icon path must supply its own leading slash.
                                    Glide.with(context).as(PictureDrawable.class).
                                            listener(new SvgSoftwareLayerSetter()).
                                            load(Utils.getInstance().getSaveBaseUrl(context)+"/enclient/files"+servicelist.getIcon()).into(rank);
                                }
                        }else{
                                Glide.with(context)
                                    .load(Utils.getInstance().getSaveBaseUrl(context)+"/enclient/files"+servicelist.getIcon())
                                    .into(rank);
                            }
                        }else{
                            // Colour types 2 to 5 choose yellow, purple, green and blue badges.
                            // Any other value, including 0 or 1, falls through to the default blue
                            // scheme.
                            if (servicelist.getIconColorType() ==2){
                                tp.setTextColor(Color.parseColor("#ff9940"));
                                tv_back.setBackgroundResource(R.drawable.check_apply_yellow);
                            }
                            else  if (servicelist.getIconColorType() ==3){
                                tp.setTextColor(Color.parseColor("#5567F3"));
                                tv_back.setBackgroundResource(R.drawable.check_apply_purple);
                            }
                            else  if (servicelist.getIconColorType() ==4){
                                tp.setTextColor(Color.parseColor("#4FB658"));
                                tv_back.setBackgroundResource(R.drawable.check_apply_green);
                            }
                            else  if (servicelist.getIconColorType() ==5){
                                tp.setTextColor(Color.parseColor("#32A7F4"));
                                tv_back.setBackgroundResource(R.drawable.check_apply_blue);
                            }else   {
                                tp.setTextColor(Color.parseColor("#226BEB"));
                                tv_back.setBackgroundResource(R.drawable.check_apply);
                            }
                            // Names longer than two characters keep only their first two. For
                            // Mail, ss = 4 - 2 = 2 and substring(0, 4 - 2) gives Ma. Names of two
                            // characters or fewer are shown whole.
                            if (abridge !=null){
                                if (abridge.length()>2){
                                    int ss = abridge.length()- 2;
                                    String substring = abridge.substring(0, abridge.length() - ss);
                                    tp.setText(substring);
                                }else {
                                    tp.setText(abridge);
                                }

                            }else{
                                tp.setText(abridge);
                            }
                        }

                        // look_menu runs last so that its grey styling for disabled services
                        // overrides the colours set above.
                        look_menu(adddelete,kuang,servicelist,forbid, position, serviceList,rank,tv_back,tp);
                    }

                };
           }
       });
 }

    private boolean check= false;
    /**
     * check ends up holding the value of the last stored SjBean, or false for an empty table. It
     * is reloaded on every tile bind.
     */
    public void DaoCheck() {
        DaoSession session = DaoMaster.newDevSession(context, "check.db");
        List<SjBean> sjBeans = session.getSjBeanDao().loadAll();
        // The database is closed right after loadAll, so every call opens a new session.
        session.getDatabase().close();
        check = false;
        for (int i = 0; i < sjBeans.size(); i++) {
            check = sjBeans.get(i).getCheck();
            if (sjBeans.size()==0){
                check = false;
            }
        }
    }

public void  look_menu(ImageView adddelete,RelativeLayout kuang  , ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean data , ImageView forbid, int pos, List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> collect, ImageView rank, TextView tvBack, TextView tp){
    // check is refreshed from the database first because every later step reads it.
    DaoCheck();
    // Both overlays are hidden first, so a tile that is bound again does not keep the previous
    // service's overlays.
    adddelete.setVisibility(View.GONE);
    forbid.setVisibility(View.GONE);
    final List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.ServiceCsVoListBean> serviceCsVoList = data.getServiceCsVoList();
    final String connectStateOne = data.getConnectState();
    boolean passCredit = data.isPassCredit();
    final String type = data.getType();
    // A service counts as usable only when connectState is "0", passCredit is true, type is not
    // terminal and csServiceType is not "1". Failing any one of these marks it disabled. The
    // method does not return here, so the steps below still run for a disabled tile.
    if (!(connectStateOne.equals("0") && passCredit && !"terminal".equals(type) && !(data.getCsServiceType() != null && data.getCsServiceType().equals("1")))) {
        // 如果是禁止状态禁止状态的 让单独任何操作
        forbid.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.apply_gray_back);
        RequestOptions.circleCropTransform();
        // 变为圆角
        options.transforms(new RoundedCorners(24));
        // The grey placeholder image is drawn into forbid with its corners rounded by 24 pixels,
        // covering the tile.
        Glide.with(context).load(R.mipmap.apply_gray_back).apply(options).into(forbid);
        ColorMatrix cm = new ColorMatrix();
        // 加入图片饱和度颜色参数 数值在0~1 图片饱和度为原来的0%～100%
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        rank.setColorFilter(filter);
        tp.setTextColor(Color.GRAY);
        tvBack.setBackgroundResource(R.drawable.check_apply_back);
    }
    // The first entry with protocol type "1" shows the forbid overlay and gives the tile a tap
    // that only shows a toast. The method then returns and skips the launch and collect handling
    // below, so such a service can be neither opened nor collected.
    if (serviceCsVoList != null) {
        for (int i = 0; i < serviceCsVoList.size(); i++) {
            ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.ServiceCsVoListBean treeBean = serviceCsVoList.get(i);
            if (treeBean.getProtocolType().equals("1")) {
                forbid.setVisibility(View.VISIBLE);
                adddelete.setVisibility(View.GONE);
                kuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (serviceCsVoList != null) {
                            for (int i1 = 0; i1 < serviceCsVoList.size(); i1++) {
                                ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.ServiceCsVoListBean treeBean = serviceCsVoList.get(i1);
                                // The disabled message is shown when connectState is not "0".
                                // Otherwise the not-addable message is shown.
                                if (treeBean.getProtocolType().equals("1") && (!"0".equals(connectStateOne))) {
                                    ToastUtils.showMessage(context, R.string.This_service_is_disabled);
                                    return;

                                }
                                if (treeBean.getProtocolType().equals("1")) {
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
      /*  不在编辑回复的路程下  有 DAO  没有就直接显示标*/
    if (!status && !check) {
           kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
        adddelete.setVisibility(View.GONE);
        kuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two SDK calls run on every tap, before any of the tests below can reject
                // it.
                EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                EnSDK.getInstance().EnSDK_SPAGATEWAY(context);
                // The tests run in this order, and the first one that fails shows its toast and
                // stops the tap: connect state, gateway online, credit, terminal type,
                // csServiceType, then protocol type.
                if (!("0".equals(connectStateOne))) {
                    Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Objects.isNull(data)) {
                    Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();//暂无网关
                    return;
                }
                if (!data.isIfGatewayOnline()) {
                    Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();//网关已断开
                    return;
                }
                if (!passCredit) {
                    Toast.makeText(context, R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();//信用分太低
                    return;
                }
                if ("terminal".equals(type)) {
                    Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data.getCsServiceType() != null && data.getCsServiceType().equals("1")) {
                    Toast.makeText(context, R.string.TCP_NotAdd, Toast.LENGTH_SHORT).show();
                    return;
                }
                String useTunnel = data.getUseTunnel();
                if (!StringUtils.isEmpty(useTunnel)) {
                    //设置是否使用隧道
                    GlobalVars.getInstance().setUseTunnel(useTunnel);
                }
                if (serviceCsVoList != null) {
                    for (int i = 0; i < serviceCsVoList.size(); i++) {
                        ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.ServiceCsVoListBean treeBean = serviceCsVoList.get(i);
                        if (treeBean.getProtocolType().equals("1") && (!"0".equals(connectStateOne))) {
                            ToastUtils.showMessage(context, R.string.This_service_is_disabled);
                            return;

                        }
                        if (treeBean.getProtocolType().equals("1")) {
                            ToastUtils.showMessage(context, R.string.TCP_NotAdd);
                            return;
                        }
                    }
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                // This runs only after every test has passed, just before the activity starts.
                SendSpa.getInstance().doSpaInController(context);

                // A cs service whose url is exactly http or https gets only server and urlplus.
                // Every other service also gets title, type and id.
                if (StringUtils.equals(data.getType(), "cs")
                        && (StringUtils.equals(data.getUrl(), "http") || StringUtils.equals(data.getUrl(), "https"))) {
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
    }else {
        // In edit mode, or when check is set, no launch listener is attached here. adddelete below
        // attaches one, but only for an uncollected tile while check is true.
        adddelete.setVisibility(View.VISIBLE);//显示添加选项
          kuang.setBackground(context.getDrawable(R.drawable.kuang));
    }
    adddelete(adddelete,kuang,data ,pos);
}

/**
 * Handles the collect icon only when check is true. A collected tile hides the icon; an
 * uncollected one shows the plus image and collects the service on tap. With check false this
 * method changes nothing, so the visibility set by look_menu stays.
 */
public void   adddelete(ImageView adddelete , RelativeLayout kuang , final ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean data ,  int pos){
    /*   --------判断是否添加在收藏列表--------      s*/
    if (check){
        // Membership is an exact match of the tile's id against each collected service id.
        if (CollectBean.isCollected(clooect, data.getId())){
            adddelete.setVisibility(View.GONE);
        }else {
            adddelete.setVisibility(View.VISIBLE);
            Picasso.with(context).load(R.mipmap.plusadd).into(adddelete);
            /*  编辑状态 下 收藏 迎来监听  */
            kuang.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 1000 ms of the last accepted tap on this listener are dropped,
                    // so a double tap posts only one event.
                    if (!isTimeEnabled()) {
                        return;
                    }
                    Log.d("默认组之外的子租","收藏");
                    String id = data.getId();
                    GlobalVars instance = GlobalVars.getInstance();
                    String userId = instance.getUserId();
                    List<String> usergroup = new ArrayList<>();
                    usergroup.add(id);
                    // The event is posted sticky, so a subscriber that registers after this tap
                    // still receives the latest EventtBean. pos is the tile's position within the
                    // page menu. The id is passed twice: on its own and as the only entry of the
                    // group list.
                    EventBus.getDefault().postSticky(new EventtBean(userId,usergroup,data.getId(),data.getIcon(),pos, data));//传递对象
                    adddelete.setVisibility(View.GONE);
                }
            });
        }
    }

}

    @Override
    public int getItemCount() {
        // One card for each category copied in the constructor.
        return serviceList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }


    /**
     * The fields are package-private so the binding class in this package can fill them.
     * secondaryLogoAdapter is set anew on each bind in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tp, ts ;
        ImageView adddelete ;
        RelativeLayout kuang, rev_btn,t_btn,revpage_btn;
        ImageView   rank, forbid  ;
        RecyclerView recycleview;
        private SecondaryLogoAdapter secondaryLogoAdapter;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields through the matching _ViewBinding class. The Unbinder that
            // bind returns is not kept.
            ButterKnife.bind(this, itemView);

        }
    }
    /**
     * Base for click listeners with a one-second tap throttle. Each instance keeps its own
     * last-tap time, so separate listeners do not throttle each other. Subclasses must call
     * isTimeEnabled themselves to get the throttle.
     */
    public abstract class StaticListener implements View.OnClickListener {
        // 控件最小点击间隔（毫秒）
        private static final long MIN_CLICK_INTERVAL = 1000;
        // 最后一次控件点击毫秒数
        private long lastTimeMillis;

        /**
         * 判断是否快速重复点击
         */
        protected boolean isTimeEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            // lastTimeMillis starts at 0, so the first tap always passes. After that, the gap must
            // be more than 1000 ms: taps at t and t+500 return true then false, and a tap at
            // t+1000 is still rejected because the rejected tap did not move lastTimeMillis.
            if ((currentTimeMillis - lastTimeMillis) > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }
    }

}
