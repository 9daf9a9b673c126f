package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.PersonalDataBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.presenter.BindIDCardPresenter;

//懒人模式—Mvp—Contract
public interface BindIDCardContract extends IView<BindIDCardPresenter> {

    //错误
    void showError(NetError netError);


    //绑定真实姓名信息
    void handleRealNameId(BaseDataBean baseDataBean);

    //获取个人信息
    void handlePersonalDataBean(PersonalDataBean personalDataBean);

    //是否实名认证
    void handleIsRealName(RealNameBean realNameBean);


}
