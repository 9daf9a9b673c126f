/*
 * Defines the callbacks a sign-in view implements for SignPresenter. It receives the auto-login
 * user info, the sign result and whether the user has signed. It also gets the weekly sign count,
 * the prize and exchange lists, and the result of exchanging a prize.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsUserSignBean;
import com.cloud.zuhao.mvp.bean.SignExchangeListBean;
import com.cloud.zuhao.mvp.bean.SignPrizeListBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.bean.WeekSignCountBean;
import com.cloud.zuhao.mvp.presenter.SignPresenter;

public interface SignContract extends IView<SignPresenter> {
    /**
     * Gets a full UserInfoBean, unlike the sign and exchange callbacks, which get thinner beans.
     */
    void handleAutoLogin(UserInfoBean userInfoBean);

    void handleSign(StringDataBean dataBean);

    void handleIsSign(IsUserSignBean dataBean);

    void handleWeekSignCount(WeekSignCountBean dataBean);

    void handleSignPrizeList(SignPrizeListBean dataBean);

    void handleSignExchangeList(SignExchangeListBean dataBean);

    void handleExchangePrize(BaseDataBean dataBean);

    /**
     * One NetError callback serves every request in this contract, so the error alone does not
     * tell which call failed.
     */
    void showError(NetError error);
}
