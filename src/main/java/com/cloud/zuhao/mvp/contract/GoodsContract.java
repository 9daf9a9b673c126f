/*
 * View callbacks for the goods-detail screen, bound to GoodsPresenter. Goods info, real-name
 * status and favoriting each have their own callback. Favoriting has two callbacks, one taking
 * StringDataBean and one taking BaseDataBean, so an implementing view must handle both response
 * shapes.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.presenter.GoodsPresenter;

/**
 * 商品详情
 */
public interface GoodsContract extends IView<GoodsPresenter> {
    void showError(NetError error);

    /**
     * 获取商品信息
     *
     * @param bean
     */
    void handleGetGoodsInfo(GetGoodsInfoBean bean);

    /**
     * 是否实名认证
     */
    void handleIsRealName(RealNameBean bean);

    /**
     * 收藏  取消收藏
     *
     * @param bean
     */
    void handleCollection(StringDataBean bean);

    /**
     * 收藏  取消收藏 (XuBei)
     *
     * @param bean
     */
    void handleCollectionXuBei(BaseDataBean bean);
}
