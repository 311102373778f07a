/*
 * Runs the workbench screen that shows three review counts and links to two other screens.
 * initView finds the buttons, images and count labels, then asks for the counts. initdata loads
 * rounded images and wires the apply and request buttons to open their activities. The count
 * request runs again on each onResume, but both calls go through isFastClick, which drops a
 * request made within 1.5 s of the previous attempt. successExamine turns the received numbers
 * into label text, capping large values.
 */
package com.Telnelio.EnUES.view.fragment.Show_v3Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.JpushBean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.parameter.ExamineParam;
import com.Telnelio.EnUES.presenter.Yypresenter;
import com.Telnelio.EnUES.view.activity.AppDetailsActivity;
import com.Telnelio.EnUES.view.activity_v3.ApplyforV3Activity;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class Workbench_v3Fragment extends BaseFragment<Yypresenter> implements  IHomeView.setyY {

    /**
     * Static, so the throttle is shared by every instance of this fragment rather than kept per
     * screen.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1500;
    RelativeLayout examine_btn,app_request_btn,user_examine;
    ImageView iv_examine_apply,iv_examine_user;
    TextView faqi_tv,daichuli_tv,yichuli_tv;
    @Override
    protected int initLayout() {
        return R.layout.fragment_workbench_v3;
    }

    @Override
    protected void initView(View view) {
        examine_btn = (RelativeLayout) view.findViewById(R.id.examine_btn);
        app_request_btn = (RelativeLayout) view.findViewById(R.id.app_request_btn);
        user_examine = (RelativeLayout) view.findViewById(R.id.user_examine);

        iv_examine_apply = (ImageView) view.findViewById(R.id.iv_examine_apply);
        iv_examine_user = (ImageView) view.findViewById(R.id.iv_examine_user);

        faqi_tv = (TextView) view.findViewById(R.id.faqi_tv);
        daichuli_tv = (TextView) view.findViewById(R.id.daichuli_tv);
        yichuli_tv = (TextView) view.findViewById(R.id.yichuli_tv);
        // The first call normally passes because lastClickTime starts at 0, but the onResume call
        // that follows soon after is usually dropped by the 1.5 s throttle.
        examin_count();
    }

    @Override
    protected void initdata() {
        // One options object carries the placeholder and shape transforms for both images below;
        // the placeholder is the same resource being loaded.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.back_examine_apply);
        options.circleCropTransform();
        options.transforms(new RoundedCorners(24));
        Glide.with(this)
                .load(R.mipmap.back_examine_apply)
                .apply(options)
                .into(iv_examine_apply);

        Glide.with(this)
                .load(R.mipmap.back_examine_apply)
                .apply(options)
                .into(iv_examine_user);

        examine_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ApplyforV3Activity.class));
            }
        });

        app_request_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AppDetailsActivity.class));
            }
        });
    }

    @Override
    protected void onsonDestory() {

    }

    @Override
    protected Yypresenter setPresenter() {
        return new Yypresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counts on return to the screen, unless a request was attempted less than
        // 1500 ms earlier.
        examin_count();
    }

    /**
     * Sends a request with a fresh ExamineParam only when isFastClick lets it through; otherwise
     * nothing happens and the labels keep their old text.
     */
    public void examin_count(){
        if (isFastClick()) {
            ExamineParam param = new ExamineParam();
            q.getExamine(getActivity(), param);
        }
    }

    // True when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is recorded even when the call is rejected, so repeated calls keep extending
        // the block: calls at 0, 1000 and 2000 ms give true, false and false, because each gap is
        // only 1000 ms.
        lastClickTime = curClickTime;
        return flag;
    }

    @Override
    public void successJpush(JpushBean jpushBean) {

    }

    @Override
    public void successNewSession(NewSsessionBean newSsessionBean) {

    }

    @Override
    public void successExamine(ExamineBean examineBean) {
        // Labels are only updated when the code string is exactly "200"; any other code leaves all
        // three counts unchanged.
        if (examineBean.getCode().equals("200")) {
            ExamineBean.DataBean data = examineBean.getData();
            // Values are capped for display: 99999 becomes "99,999", anything larger "99,999+",
            // and smaller numbers are shown without separators, so 1234 prints as "1234".
            if (data.getMySubmit()==99999){
                faqi_tv.setText("99,999");
            }else if (data.getMySubmit()>99999){
                faqi_tv.setText("99,999+");
            }else {
                faqi_tv.setText(data.getMySubmit()+"");
            }

            // The pending count follows the same three-way cap as the submitted count.
            if (data.getWaitingHandle()==99999){
                daichuli_tv.setText("99,999");
            }else if (data.getWaitingHandle()>99999){
                daichuli_tv.setText("99,999+");
            }else {
                daichuli_tv.setText(data.getWaitingHandle()+"");
            }
            // The handled count uses the same rule, so 100000 would show as "99,999+".
            if (data.getMyHandle()==99999){
                yichuli_tv.setText("99,999");
            }else if (data.getMyHandle()>99999){
                yichuli_tv.setText("99,999+");
            }else {

                yichuli_tv.setText(data.getMyHandle()+"");
            }

        }

    }
}
