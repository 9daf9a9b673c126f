package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsNeedPreheatBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerLowerBean;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerLowerPresenter;

//懒人模式-Contract
public interface ChildMasterOrderManagerLowerContract extends IView<ChildMasterOrderManagerLowerPresenter> {

    //下架列表
    void handleMasterOrderManagerLowerList(MasterOrderManagerLowerBean masterOrderManagerLowerBean);

    //删除号码
    void handleDeleteNumber(BaseDataBean baseDataBeans);

    //一 键 置 顶
    void handleOneKeyTopNumber(BaseDataBean baseDataBeans);

    //上下架
    void handleUpperOrLower(BaseDataBean baseDataBeans);

    //设置号码备注
    void handleSetNumberRemarks(BaseDataBean baseDataBeans);

    //修改账号价格
    void handleUpdateNumberAmount(BaseDataBean baseDataBeans);

    //修改账号密码
    void handleUpdateNumberPassword(BaseDataBean baseDataBeans);

    //判定是否需要进行预热
    void handleIsUpperOrLowerNeedPreheat(IsNeedPreheatBean isNeedPreheatBean);


    //错误信息显示
    void showError(NetError netError);


}
