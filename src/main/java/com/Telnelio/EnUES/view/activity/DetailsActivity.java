/*
 * Shows one application (device, service or file) described by the launching intent's extras,
 * fetches its approval nodes through the presenter and lets the user act on it. initView reads the
 * extras, fills the header and calls getDetail. The presenter answers in successDetail, which
 * fills the detail texts, the node list and the status icon, and picks which action panels show
 * from activity_type and the node statuses. The button handlers send approve, reject or withdraw
 * requests. Reject and withdraw keep their dialog in shownDialog so the matching success callback
 * can dismiss it before finishing and opening ResultActivity.
 */
package com.Telnelio.EnUES.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.BohuiBean;
import com.Telnelio.EnUES.model.bean.ChexiaoBean;
import com.Telnelio.EnUES.model.bean.DetailBean;
import com.Telnelio.EnUES.model.parameter.BohuiParam;
import com.Telnelio.EnUES.model.parameter.ChexiaoParam;
import com.Telnelio.EnUES.model.parameter.DetailParam;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.DetailPresenter;
import com.Telnelio.EnUES.view.adapter.ExaminePersonAdapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen that acts as the presenter's setShowDetail view; p is the DetailPresenter built by
 * setPresenter, and saveData supplies the stored user id.
 */
public class DetailsActivity extends BaseRemenBerPassword<DetailPresenter> implements IHomeView.setShowDetail {
    /**
     * Application id taken from the intent; it keys the detail request and is the id sent when
     * withdrawing.
     */
    String app_id;
    String app_name;
    String app_count;
    RecyclerView rv;
    ExaminePersonAdapter examinePersonAdapter;
    TextView tv_type;
    TextView tv_type_tv;
    LinearLayout user_linear;
    LinearLayout bohui_btn;
    TextView bohui_msg;
    LinearLayout linear_pass;
    String type;
    String username;
    /**
     * Screen mode from the intent: "dchuli", "faqi" and "nofaqi" are the values compared in
     * successDetail, and any other value hides all action panels.
     */
    String activity_type;
    String workOrderNo;
    String approveComment;
    String applicator;
    TextView start_time_tv;
    TextView stop_time_tv;
    Button bohui;
    Button tongguo;
    /**
     * Record id from the intent; approve and reject send this id rather than app_id.
     */
    String id;
    ImageView shenpi_iv;
    ImageView shenpi_iv_next;
    TextView shenpi;
    TextView shenpi_next;
    TextView shenpi_tv;
    TextView shenpi_tv_tv;
    /**
     * Approval nodes from the last "200" detail response; the loop in successDetail walks it both
     * forwards and backwards.
     */
    List<DetailBean.DataBean> list;
    String app_create_time;
    String app_complete_time;
    String startTime;
    String endTime;
    String time_type;
    int person;
    String applytype;
    TextView use_app_id;
    TextView msg_tv;
    TextView msg_tv_time;
    TextView msgs_tv;
    ImageView app_iv;
    ImageView examine_type;
    TextView bumen_tv;
    Button chexiao;
    /**
     * Whichever of the reject or withdraw dialogs was opened last, so successBohui and
     * successChexiao can dismiss it.
     */
    Dialog shownDialog;

    @Override
    protected void initView() {

        app_iv = findViewById(R.id.app_id);
        bohui_btn=findViewById(R.id.bohui_btn);
        bohui_msg=findViewById(R.id.bohui_msg);
        user_linear=findViewById(R.id.user_linear);
        linear_pass =findViewById(R.id.linear_pass);
        bohui=findViewById(R.id.bohui);
        tongguo=findViewById(R.id.tongguo);
        shenpi_iv=findViewById(R.id.shenpi_iv);
        shenpi=findViewById(R.id.shenpi);
        shenpi_next=findViewById(R.id.shenpi_next);
        shenpi_iv_next=findViewById(R.id.shenpi_iv_next);
        shenpi_tv=findViewById(R.id.shenpi_tv);
        shenpi_tv_tv=findViewById(R.id.shenpi_tv_tv);
        use_app_id=findViewById(R.id.use_app_id);
        msg_tv=findViewById(R.id.msg_tv);
        msg_tv_time=findViewById(R.id.msg_tv_time);
        start_time_tv=findViewById(R.id.start_time);
        stop_time_tv=findViewById(R.id.stop_time);
        msgs_tv=findViewById(R.id.msgs_tv);
        examine_type=findViewById(R.id.examine_type);
        bumen_tv=findViewById(R.id.bumen_tv);
        tv_type=findViewById(R.id.tv_type);
        tv_type_tv=findViewById(R.id.tv_type_tv);
        chexiao=findViewById(R.id.chexiao);
        rv=findViewById(R.id.rv);
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        app_id=intent.getStringExtra("app_id");
        app_name=intent.getStringExtra("app_name");
        type=intent.getStringExtra("type");
        app_count=intent.getStringExtra("app_count");
        username=intent.getStringExtra("username");
        activity_type=intent.getStringExtra("activity_type");
        workOrderNo=intent.getStringExtra("workOrderNo");
        applicator=intent.getStringExtra("applicator");
        time_type=intent.getStringExtra("time_type");
        approveComment=intent.getStringExtra("approveComment");
        app_create_time=intent.getStringExtra("app_create_time");
        app_complete_time=intent.getStringExtra("app_complete_time");
        startTime=intent.getStringExtra("startTime");
        // The extra key here is "EndTime" with a capital E, unlike "startTime", so senders must
        // use that exact key.
        endTime=intent.getStringExtra("EndTime");
        applytype=intent.getStringExtra("applytype");

        // The caption chosen below depends on this text: an applicator longer than five
        // characters, such as "ABCDEFG", gets ".." before the caption.
        tv_type.setText(applicator);
        // applytype must be present in the intent, since equals is called on it directly; "Device"
        // and "Service" have their own caption and icon, and every other value is shown as a file
        // application.
        if(applytype.equals("Device")){
            if(tv_type.getText().toString().length()>5){
                tv_type_tv.setText(".."+getString(R.string.Submitted_quipment_application));
            }else {
                tv_type_tv.setText(getString(R.string.Submitted_quipment_application));
            }
            app_iv.setImageResource(R.mipmap.device_examine);
        }else if(applytype.equals("Service")){
            if(tv_type.getText().toString().length()>5){
                tv_type_tv.setText(".."+getString(R.string.Application_application_submitted));
            }else {
                tv_type_tv.setText(getString(R.string.Application_application_submitted));
            }
            app_iv.setImageResource(R.mipmap.apply_more);
        }else {
            if(tv_type.getText().toString().length()>5){
                tv_type_tv.setText("..提交的文件申请");
            }else {
                tv_type_tv.setText("提交的文件申请");
            }
            app_iv.setImageResource(R.mipmap.file_examine);
        }
        // The detail request is keyed by app_id and applytype; its reply arrives in successDetail.
        DetailParam param = new DetailParam();
        param.setApplicationId(app_id);
        param.setApplyType(applytype);
        p.getDetail(this,param);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_details;
    }

    @Override
    protected void onsonDestory() {

    }

    @Override
    public void successDetail(DetailBean bean) {
        // Any code other than "200" leaves the screen with only the header set in initView.
        if (bean.getCode().equals("200")) {
            use_app_id.setText(getString(R.string.work_order_number)+":"+workOrderNo);
            if(applytype.equals("Device")){
                msg_tv.setText(getString(R.string.Device_name)+"："+app_name);

            }else {
                msg_tv.setText(getString(R.string.Application_name)+"："+app_name);

            }

            // time_type "0" shows the perpetual label; any other value shows "startTime-endTime"
            // from the intent extras.
            if(time_type.equals("0")){
                msg_tv_time.setText(getString(R.string.valid_period)+"："+getString(R.string.perpetual));

            }else {
                msg_tv_time.setText(getString(R.string.valid_period)+"："+startTime+"-"+endTime);

            }
            start_time_tv.setText(app_create_time);
            stop_time_tv.setText(app_complete_time);
            bumen_tv.setText(type);
            msgs_tv.setText(app_count);
            list=bean.getData();
                // An empty node list returns before the adapter is set, so the list stays empty
                // and the action panels keep their layout defaults.
                if(list.size()==0){
                    return;
                }
                examinePersonAdapter=new ExaminePersonAdapter(list,this);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
                rv.setLayoutManager(linearLayoutManager);
                rv.setAdapter(examinePersonAdapter);
            // The panel visibilities are rewritten on every pass, so for "faqi" the last node
            // decides whether the withdraw button shows.
            for (int i=0;i<list.size();i++){
                // "dchuli" always shows the approve and reject panel and hides withdraw, whatever
                // the node statuses.
                if(activity_type.equals("dchuli")){
                    user_linear.setVisibility(View.VISIBLE);
                    linear_pass.setVisibility(View.VISIBLE);
                    chexiao.setVisibility(View.GONE);
                }else if(activity_type.equals("faqi")){
                    // In "faqi" mode withdraw stays offered only while the node's status is not
                    // one of "20", "30" or "40".
                    if(!list.get(i).getNodeStatus().equals("20") && !list.get(i).getNodeStatus().equals("30") && !list.get(i).getNodeStatus().equals("40")){
                        user_linear.setVisibility(View.VISIBLE);
                        chexiao.setVisibility(View.VISIBLE);
                        linear_pass.setVisibility(View.GONE);
                    }else {
                        user_linear.setVisibility(View.GONE);
                        chexiao.setVisibility(View.GONE);
                        linear_pass.setVisibility(View.GONE);
                    }

                }else {
                    user_linear.setVisibility(View.GONE);
                    chexiao.setVisibility(View.GONE);
                    linear_pass.setVisibility(View.GONE);
                }
                // This check walks the list backwards: with three nodes, i = 0 reads index 2 and i
                // = 2 reads index 0, so the pending texts end up matching the earliest node whose
                // status is "1".
                if(list.get(list.size()-1-i).getNodeStatus().equals("1")){

                    // getUserName returns a list, so this contains test runs on the list's string
                    // form and matches "我" inside any of its names.
                    if (activity_type.equals("nofaqi") && !list.get(list.size()-1-i).getUserName().toString().contains("我")){
                        shenpi_iv_next.setVisibility(View.VISIBLE);
                        shenpi_iv.setVisibility(View.GONE);
                        shenpi_next.setVisibility(View.VISIBLE);
                        shenpi_next.setText(getString(R.string.Have_entered_the_next_step));
                    }else {
                        shenpi_next.setVisibility(View.GONE);
                        shenpi_iv_next.setVisibility(View.GONE);
                        shenpi_iv.setVisibility(View.VISIBLE);
                        // Only the first pending user name is shown; with more than one, the count
                        // is added, for example three users give "(3)" before the pending text.
                        shenpi.setText(list.get(list.size()-1-i).getUserName().get(0));
                        shenpi_tv_tv.setText(getString(R.string.stay));
                        int s=list.get(list.size()-1-i).getUserName().size();
                        if(s>1){
                            // As in the header, a shown name longer than five characters gets ".."
                            // before the label.
                            if(shenpi.getText().toString().length()>5){
                                shenpi_tv.setText("..(" +s+")"+getString(R.string.staydispose));

                            }else {
                                shenpi_tv.setText("(" +s+")"+getString(R.string.staydispose));

                            }
                        }else {
                            if(shenpi.getText().toString().length()>5){
                                shenpi_tv.setText(".."+getString(R.string.staydispose));

                            }else {
                                shenpi_tv.setText(getString(R.string.staydispose));

                            }
                        }
                    }

                    // The pending colour and icon are applied in both branches, whichever label is
                    // visible.
                    shenpi_tv.setTextColor(getColor(R.color.yellow_app));
                    shenpi_tv_tv.setTextColor(getColor(R.color.yellow_app));
                    shenpi.setTextColor(getColor(R.color.yellow_app));
                    shenpi_next.setTextColor(getColor(R.color.yellow_app));
                    shenpi_iv.setImageDrawable(getDrawable(R.mipmap.pending));
                    shenpi_iv_next.setImageDrawable(getDrawable(R.mipmap.pending));

                }else if(list.get(list.size()-1).getNodeStatus().equals("20") && list.get(list.size()-1).getNodeName().equals("审批人")){
                    examine_type.setImageDrawable(getDrawable(R.mipmap.pass));

                }else if(list.get(i).getNodeStatus().equals("30") && list.get(i).getNodeName().equals("审批人")){
                    examine_type.setImageDrawable(getDrawable(R.mipmap.bohui));
                    bohui_btn.setVisibility(View.VISIBLE);
                    if(!StringUtils.isEmpty(approveComment)){
                        bohui_msg.setText(approveComment);
                    }

                }else if(list.get(i).getNodeStatus().equals("40")){
                    examine_type.setImageDrawable(getDrawable(R.mipmap.chexiao));

                }
                // Fallback for a single-node list whose node name lacks "审批人": the icon then
                // follows that node's status alone.
                if(!list.get(i).getNodeName().contains("审批人")){
                    if(list.size()==1){
                        if(list.get(i).getNodeStatus().equals("20")){
                            examine_type.setImageDrawable(getDrawable(R.mipmap.pass));

                        }else if(list.get(i).getNodeStatus().equals("30")){
                            examine_type.setImageDrawable(getDrawable(R.mipmap.bohui));

                        }else if(list.get(i).getNodeStatus().equals("40")){
                            examine_type.setImageDrawable(getDrawable(R.mipmap.chexiao));

                        }
                    }
                }
            }

        }

    }

    @Override
    public void successBohui(BohuiBean bean) {
        // The reject dialog held in shownDialog is closed before the activity finishes, and
        // ResultActivity gets "bohui_select" with the username extra.
        if (bean.getCode().equals("200")) {
            shownDialog.dismiss();
            finish();
            Intent intent=new Intent(this, ResultActivity.class);
            intent.putExtra("result","bohui_select");
            intent.putExtra("result_username",username);
            startActivity(intent);

        }
    }

    @Override
    public void successTongGuo(BohuiBean bean) {
        // Approving opens no dialog, so only the activity is finished before ResultActivity is
        // started with "pass_select".
        if (bean.getCode().equals("200")) {

            finish();
            Intent intent=new Intent(this, ResultActivity.class);
            intent.putExtra("result","pass_select");
            intent.putExtra("result_username",username);
            startActivity(intent);
        }

    }

    @Override
    public void successChexiao(ChexiaoBean bean) {
        // Same steps as successBohui, closing the withdraw dialog and passing "chexiao_result".
        if (bean.getCode().equals("200")) {
            shownDialog.dismiss();
            finish();
            Intent intent=new Intent(this, ResultActivity.class);
            intent.putExtra("result","chexiao_result");
            intent.putExtra("result_username",username);
            startActivity(intent);
        }
    }

    @Override
    protected DetailPresenter setPresenter() {
        return new DetailPresenter();
    }
    /**
     * Public handlers taking a View can be bound as click handlers; this one just closes the
     * screen.
     */
    public void back(View view){
        finish();
    }

    /**
     * Opens a confirmation dialog for withdrawing the application and stores it in shownDialog for
     * successChexiao.
     */
    public void onCheXiao_btn(View view) {
        final CustomerDialog cleanDialog;
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.chexiao);
        shownDialog = cleanDialog;
        cleanDialog.show();
        TextView titlename=cleanDialog.findViewById(R.id.titlename);
        TextView no = cleanDialog.findViewById(R.id.no);
        TextView ok = cleanDialog.findViewById(R.id.ok);
        // Returning true consumes every key event, so the back key does not close this dialog; the
        // no button or a "200" reply does.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(true);
        titlename.setText(getText(R.string.withdraw_this_application));
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChexiaoParam chexiaoParam = new ChexiaoParam();
                List<String> ids=new ArrayList<>();
                // Withdraw is keyed by app_id, while approve and reject send id.
                ids.add(app_id);
                chexiaoParam.setIdList(ids);
                // The dialog is not dismissed here. A "200" reply dismisses it and finishes the
                // activity, and any other reply leaves the dialog open.
                p.getChexiao(DetailsActivity.this,chexiaoParam);
            }
        });
    }


    /**
     * Sends an approval straight away, with no confirmation, using result code "20" for the record
     * id.
     */
    public void onPass_btn(View view) {
        BohuiParam bohuiParam = new BohuiParam();
        bohuiParam.setApproveResult("20");
        // The approver is the "userid" stored in saveData; when none is stored an empty string is
        // sent.
        bohuiParam.setApproveUser(saveData.getString("userid",""));
        List<String> ids=new ArrayList<>();
        ids.add(id);
        bohuiParam.setIds(ids);
        p.getTongGuo(this,bohuiParam);
    }


    /**
     * Builds the reject dialog by hand and stores it in shownDialog so successBohui can close it.
     */
    public void onBohui_btn(View view) {
        final Dialog cleanDialog;
        cleanDialog = new Dialog(this, R.style.EnwasDialog);
        cleanDialog.setContentView(R.layout.bohui_result);
        shownDialog = cleanDialog;

        // The window attributes are changed before show so the dialog opens pinned to the bottom
        // edge at full screen width.
        cleanDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = cleanDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        cleanDialog.getWindow().setAttributes(layoutParams);
        cleanDialog.show();

        final EditText edit_bohui = cleanDialog.findViewById(R.id.edit_bohui);
        TextView no = cleanDialog.findViewById(R.id.no);
        TextView ok = cleanDialog.findViewById(R.id.ok);
        TextView cancel = cleanDialog.findViewById(R.id.cancel);
        // Both no and cancel only dismiss the dialog, without sending anything.
        cleanDialog.setCancelable(true);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A reject is sent only with a reason: empty text shows a toast and keeps the
                // dialog open. Result code "30" goes with the typed comment, stored user id and
                // record id.
                if(!StringUtils.isEmpty(edit_bohui.getText().toString())){
                    BohuiParam bohuiParam = new BohuiParam();
                    bohuiParam.setApproveResult("30");
                    bohuiParam.setApproveComment(edit_bohui.getText().toString());
                    bohuiParam.setApproveUser(saveData.getString("userid",""));
                    List<String> ids=new ArrayList<>();
                    ids.add(id);
                    bohuiParam.setIds(ids);
                    p.getBohui(DetailsActivity.this,bohuiParam);

                }else {
                    ToastUtils.showMessage(DetailsActivity.this,getString(R.string.reason_for_rejection));
                }
            }
        });
        // A tap on the field asks it for focus explicitly so the cursor appears.
        edit_bohui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edit_bohui.requestFocus();//获取焦点 光标出现

            }
        });
    }
}
