/*
 * Workbench fragment with two entry buttons. initView finds examine_btn and gateway_btn and caches
 * the server type from the SDK Utils singleton. initdata attaches their click handlers, so it
 * relies on initView having run first. The gateway button always opens FwStutesActivity. The
 * examine button opens ExamineActivity only when the cached type is 2 and the reported version
 * passes a numeric check; otherwise it shows the not-supported toast. The presenter callbacks are
 * empty.
 */
package com.Telnelio.EnUES.view.fragment.ShowFragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.JpushBean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.presenter.Yypresenter;
import com.Telnelio.EnUES.view.activity.ExamineActivity;
import com.Telnelio.EnUES.view.activity.FwStutesActivity;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class WorkbenchFragment extends BaseFragment<Yypresenter> implements IHomeView.setyY {
    RelativeLayout  examine_btn;
    RelativeLayout  gateway_btn;
    int servertype;
    @Override
    protected void initView(View view) {
        enAPPUtils.setWindowManager(getActivity());
        examine_btn=(RelativeLayout)view. findViewById(R.id.examine_btn);
        gateway_btn =(RelativeLayout) view.findViewById(R.id.gateway_btn);
        // Read once here. The click handler compares against this cached value, so a change in
        // server type is not seen until the view is created again.
        servertype= com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().getSERVERTYPE(getActivity());
    }

    @Override
    protected void initdata() {
        examine_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (2==   servertype){
                    String master= com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().getVersion_Code(getActivity());
                    // The regex [.] splits on literal dots. The version must have at least three
                    // parts, each parseable as an int, for the next three lines to succeed.
                    String[] as = master.split("[.]");
                    int one=Integer.parseInt(as[0]);
                    int two=Integer.parseInt(as[1]);
                    int three=Integer.parseInt(as[2]);
                    // Only versions newer than 2.2.0 support this feature
                    if ((one==2&&two>2)||(one==2&&two==2&&three>0)|| one>2){
                        startActivity(new Intent(getActivity(),ExamineActivity.class));
                    }else{
                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(),getString(R.string.Not_currently_supported));
                    }
                }else{
                    // Any server type other than 2 shows the same message without reading the
                    // version.
                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(),getString(R.string.Not_currently_supported));
                }
            }
        });
        gateway_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FwStutesActivity.class));
            }
        });
    }

    @Override
    protected Yypresenter setPresenter() {
        return new Yypresenter() ;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void onsonDestory() {

    }

    @Override
    public void successExamine(ExamineBean beans) {
    }

    @Override
    public void successNewSession(NewSsessionBean beans) {

    }

    @Override
    public void successJpush(JpushBean beans) {

    }
}
