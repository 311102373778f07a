/*
 * Search presenter that passes the caller's Subscriber to two HttpMethods requests,
 * getTreeWithServiceloading and searInterface. It extends the raw BasePresenter and never calls
 * getT(), so no view type is bound.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.parameter.SearInterfaceParam;
import com.Telnelio.EnUES.model.parameter.TreeWithServiceParam;

import rx.Subscriber;

/**
 * Describe:搜索的逻辑以及处理
 */

public class SearPresenter extends BasePresenter {
    //获取首页集合
    public void getTreeWithService(Context context, Subscriber subscriber, TreeWithServiceParam param) {
        HttpMethods.getInstance(context).getTreeWithServiceloading(subscriber, param);
    }

    //搜索返回首页接口数据
    public void getSearInterface(Context context, Subscriber subscriber, SearInterfaceParam param) {
        HttpMethods.getInstance(context).searInterface(subscriber, param);
    }
}
