/*
 * Hosts the "my" screen: a ViewPager with a tenant page and an owner page under a pull-to-refresh
 * layout, plus two top-bar buttons whose roles swap with the page. On each resume, an empty token
 * brings up a login prompt; otherwise it calls the presenter's autoLogin with the stored phone and
 * client id. A pull-to-refresh triggers the same call. The presenter answers through
 * handleAutoLogin or showError, and both stop the refresh and load-more spinners. A result of 1
 * caches the returned user info in SharedConstant and posts an UpdateMyEvents on the default
 * EventBus so other subscribers can reload it.
 */
package com.cloud.zuhao.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.MyContract;
import com.cloud.zuhao.mvp.events.UpdateMyEvents;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.MyPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;
import com.cloud.zuhao.ui.settings.SettingsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends XFragment<MyPresenter> implements MyContract,View.OnClickListener {
    private static final String TAG = "MyFragment";
    /**
     * Page 0 is ChildMyTenantFragment and page 1 is ChildMyMasterFragment, in the order
     * initViewPager adds them.
     */
    private ViewPager mViewPager;//展示承租承租的viewpager
    private SmartRefreshLayout mRefreshLayout;//刷新layout

    /**
     * On page 0 button 1 is settings and button 2 switches to the owner page; on page 1 the roles
     * are reversed, as set in onPageSelected and acted on in onClick.
     */
    private LinearLayout mLlBarButton1;//顶部按钮布局
    private ImageView mIvBar1;//bar上的imageview
    private TextView mTvBar1;//bar上的按钮文字

    private LinearLayout mLlBarButton2;//顶部按钮布局
    private ImageView mIvBar2;//bar上的imageview
    private TextView mTvBar2;//bar上的按钮文字

    private ViewPagerAdapter mViewPagerAdapter;//viewpager适配器

    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public MyPresenter newP() {
        return new MyPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        //检查登陆状态
        String token = SharedConstant.getToken();
        if(TextUtils.isEmpty(token)){
            //未登录
            final TipsSelectDialog mDialog =  new TipsSelectDialog(context,R.style.dialog_style);
            mDialog.show();
            mDialog.setIsCancelable(false);//点背景无法取消对话框
            mDialog.setContent(Gravity.CENTER,"未登录模式无法访问,请先登录","确定","取消");
            mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                @Override
                public void confirm() {
                    //去登陆
                    mDialog.dismiss();
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }

                @Override
                public void cancel() {
                    //回到首页
                    mDialog.dismiss();
                    ViewPager mViewPager = getActivity().findViewById(R.id.viewPager);
                    mViewPager.setCurrentItem(0);
                }
            });

        }else{
            //登陆状态,自动登陆
            getP().autoLogin(getAutoLoginParams());
        }

    }

    @Override
    public void showError(NetError e) {
        // Both spinners are stopped so a failed request does not leave the refresh indicator
        // running; no error is shown to the user.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    private void initView() {
        mViewPager = (ViewPager) getView().findViewById(R.id.viewPager);
        mRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        mLlBarButton1 = (LinearLayout) getView().findViewById(R.id.ll_bar_button1);
        mIvBar1 = (ImageView) getView().findViewById(R.id.iv_bar1);
        mTvBar1 = (TextView) getView().findViewById(R.id.tv_bar1);
        mLlBarButton2 = (LinearLayout) getView().findViewById(R.id.ll_bar_button2);
        mTvBar2 = (TextView) getView().findViewById(R.id.tv_bar2);
        mIvBar2 = (ImageView) getView().findViewById(R.id.iv_bar2);

        initViewPager();
        initRefresh();


    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成是滚动列表显示新的内容
        // Lets pull-up load-more start even when the pages do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                String token = SharedConstant.getToken();
                if(TextUtils.isEmpty(token)){
                    //未登录
                    refreshLayout.finishRefresh(300);
                }else{
                    //登陆直接访问网络
                    getP().autoLogin(getAutoLoginParams());
                }
            }
        });
    }

    private void initViewPager() {
        mFragmentList.add(new ChildMyTenantFragment());
        mFragmentList.add(new ChildMyMasterFragment());

        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOffscreenPageLimit(2);//缓存view个数

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relabels both bar buttons for the new page: e.g. moving to page 1 puts settings
                // on button 2 and "switch to tenant" on button 1, matching the branches in
                // onClick.
                switch (position){
                    case 0:
                        mIvBar1.setImageResource(R.mipmap.icon_my_settings);
                        mTvBar1.setText("设置");

                        mIvBar2.setImageResource(R.mipmap.icon_my_switch);
                        mTvBar2.setText("切换号主");
                        break;
                    case 1:
                        mIvBar2.setImageResource(R.mipmap.icon_my_settings);
                        mTvBar2.setText("设置");

                        mIvBar1.setImageResource(R.mipmap.icon_my_switch);
                        mTvBar1.setText("切换租客");
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initListener() {
        mLlBarButton1.setOnClickListener(this);
        mLlBarButton2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each button's action depends on the current page. For example, tapping button 1 on page
        // 1 calls setCurrentItem(0), and onPageSelected then swaps the labels back.
        switch(v.getId()){
            case R.id.ll_bar_button1:
                Log.e(TAG, "onClick: "+mViewPager.getCurrentItem());
                if(mViewPager.getCurrentItem() == 0){
                    Router.newIntent(context).to(SettingsActivity.class).launch();
                }else{
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.ll_bar_button2:

                if(mViewPager.getCurrentItem() == 0){
                    mViewPager.setCurrentItem(1);
                }else{
                    Router.newIntent(context).to(SettingsActivity.class).launch();
                }
                break;
        }
    }


    /**
     * Builds the body for autoLogin under the keys phone and equipmentUniqueness; HashMap accepts
     * null values, so a value SharedConstant does not have is sent as a null entry rather than
     * failing here.
     */
    private Map<String, String> getAutoLoginParams() {
        //参数
        Map<String, String> params = new HashMap<>();
        String phone = SharedConstant.getUserPhone();//手机号
        String clientID = SharedConstant.getClientID();
        params.put("phone", phone);//手机号
        params.put("equipmentUniqueness", clientID);

        return params;
    }

    @Override
    public void handleAutoLogin(UserInfoBean bean) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Only result 1 counts as success; any other result just stops the spinners and leaves the
        // cached user info untouched.
        if(bean.getResult() == 1){
            //自动登陆成功,更新缓存,发eventbus
            SharedConstant.putUserInfoBean(bean);
            EventBus.getDefault().post(new UpdateMyEvents());
        }

    }
}
