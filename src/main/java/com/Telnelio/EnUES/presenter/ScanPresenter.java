/*
 * Scan-related requests: getVerify sends a VerifyParam and getScanVerify sends a ScanVerifyParam,
 * both through HttpMethods. Each forwards its single reply bean to its own success method on
 * getT(). No state is kept, so the two calls are independent within this class.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.ScanVerifyBean;
import com.Telnelio.EnUES.model.bean.VerifyBean;
import com.Telnelio.EnUES.model.parameter.ScanVerifyParam;
import com.Telnelio.EnUES.model.parameter.VerifyParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

/**
 * 扫码的回调
 */

public class ScanPresenter extends BasePresenter<IHomeView.setVerify> {

    //判断是否开启验证码校验
    public void getVerify(Context context, VerifyParam verifyParam) {
        HttpMethods.getInstance(context).getVerify(
                new Cack<VerifyBean>() {
                    @Override
                    public void cack(VerifyBean verifyBean) {
                        getT().successVerify(verifyBean);
                    }
                }, verifyParam);
    }

    //扫码登录生成二维码唯一标识
    public void getScanVerify(Context context, ScanVerifyParam scanVerifyParam) {
        HttpMethods.getInstance(context).getScanVerify(
                new Cack<ScanVerifyBean>() {
                    @Override
                    public void cack(ScanVerifyBean scanVerifyBean) {
                        getT().successScanVerify(scanVerifyBean);
                    }
                }, scanVerifyParam);
    }
}
