/*
 * Backs the host's "my" page with two independent requests: getIncomeNumber loads income figures
 * and getMyRedDot loads red-dot badge data. Each follows the same chain: an ApiService call, the
 * XApi response transformer, the XApi scheduler, and then a guarded view callback. The two
 * requests share no state, so they may finish in either order.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.MyIncomeNumberBean;
import com.cloud.zuhao.mvp.bean.MyRedDotBean;
import com.cloud.zuhao.mvp.contract.ChildMyMasterContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ChildMyMasterPresenter extends XPresent<ChildMyMasterContract> {

    //获取我的主播版收入数据接口
    public void getIncomeNumber(){
        // This request takes no parameters. Its result goes only to handleMyIncomeNumber, and a
        // failure goes to the shared showError.
        ApiService.getApiService().getIncomeNumber()
                .compose(XApi.<MyIncomeNumberBean>getApiTransformer())
                .compose(XApi.<MyIncomeNumberBean>getScheduler())
                .subscribe(new ApiSubscriber<MyIncomeNumberBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both methods report errors through the same showError, so the view
                        // cannot tell which request failed. If both fail, showError runs twice.
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MyIncomeNumberBean bean) {
                        if (hasV()){
                            getV().handleMyIncomeNumber(bean);
                        }
                    }
                });
    }

    //获取主播版我的红点信息
    public void getMyRedDot(Map<String,String> map) {
        // The badge query map is forwarded unchanged. This uses the same ApiService getMyRedDot
        // endpoint and bean type as the tenant presenter, with its result going to this view's
        // handleMyRedDot.
        ApiService.getApiService().getMyRedDot(map)
                .compose(XApi.<MyRedDotBean>getApiTransformer())
                .compose(XApi.<MyRedDotBean>getScheduler())
                .subscribe(new ApiSubscriber<MyRedDotBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MyRedDotBean bean) {
                        if (hasV()){
                            getV().handleMyRedDot(bean);
                        }
                    }
                });
    }
}
