/*
 * Shows two message tabs, trade info and interactive info, as ChildMessageFragment pages in a
 * ViewPager, and keeps the two header buttons' colors in step with the visible page. initData
 * finds the views and builds the pager, then wires the header clicks. Header clicks and page
 * swipes both go through switchFragment, which tints the chosen icon and label with the main color
 * and the other with grey. On every resume an empty stored token opens a login prompt that either
 * launches LoginActivity or returns the host activity's pager to page 0.
 */
package com.cloud.zuhao.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.contract.MessagesContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.MessagesPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class MessagesFragment extends XFragment<MessagesPresenter> implements MessagesContract,View.OnClickListener {


    private LinearLayout mLlTradeInfo;
    private LinearLayout mLlInteractiveInfo;
    private ImageView mIvTradeInfo, mIvInteractiveInfo;
    private TextView mTvTradeInfo, mTvInteractiveInfo;
    private ViewPager mViewPager;//viewpager

    private ViewPagerAdapter mViewPagerAdapter;//viewpager适配器

    /**
     * Page order fixes the indexes used everywhere else: 0 is trade info and 1 is interactive
     * info, matching the cases in onClick and switchFragment.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();



    @Override
    public int getLayoutId() {
        return R.layout.fragmetn_message;
    }

    @Override
    public MessagesPresenter newP() {
        return new MessagesPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initListener();
    }

    /**
     * onResume runs on each return to this fragment, so the token check repeats; backing out of
     * LoginActivity without logging in shows the prompt again.
     */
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
                    // This local shadows the mViewPager field and is looked up through the host
                    // activity's view hierarchy by id; selecting item 0 there is what sends the
                    // user back to the first screen.
                    ViewPager mViewPager = getActivity().findViewById(R.id.viewPager);
                    mViewPager.setCurrentItem(0);
                }
            });

        }
    }

    @Override
    public void showError(Exception e) {

    }

    private void initView() {
        mLlTradeInfo = (LinearLayout) getView().findViewById(R.id.ll_trade_info);
        mLlInteractiveInfo = (LinearLayout) getView().findViewById(R.id.ll_interactive_info);

        mIvTradeInfo = (ImageView) getView().findViewById(R.id.iv_trade_info);
        mIvInteractiveInfo = (ImageView) getView().findViewById(R.id.iv_interactive_info);

        mTvTradeInfo = (TextView) getView().findViewById(R.id.tv_trade_info);
        mTvInteractiveInfo = (TextView) getView().findViewById(R.id.tv_interactive_info);

        mViewPager = (ViewPager) getView().findViewById(R.id.viewPager);

        initViewPager();

    }

    private void initViewPager() {
        mFragmentList.add(ChildMessageFragment.getInstance(ChildMessageFragment.TRADE_INFO));
        mFragmentList.add(ChildMessageFragment.getInstance(ChildMessageFragment.INTERACTIVE_INFO));

        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs never
        // rebuilds them.
        mViewPager.setOffscreenPageLimit(2);//缓存view个数

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // flag is false because the pager is already on this page after a swipe, so only
                // the colors need updating.
                switchFragment(position,false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initListener() {
        mLlInteractiveInfo.setOnClickListener(this);
        mLlTradeInfo.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Clicks pass true so the pager moves first; when the page actually changes,
        // onPageSelected calls switchFragment again with false and repaints the same colors.
        switch (view.getId()){
            case R.id.ll_trade_info:
                switchFragment(0,true);
                break;
            case R.id.ll_interactive_info:
                switchFragment(1,true);
                break;
        }
    }


    /**
     * position must be 0 or 1; any other value leaves the colors as they are, and with flag true
     * it still asks the pager to move.
     */
    private void switchFragment(int position,boolean flag) {
        if(flag){
            mViewPager.setCurrentItem(position);
        }
        switch (position){
            case 0:
                mIvTradeInfo.setColorFilter(getResources().getColor(R.color.main));
                mIvInteractiveInfo.setColorFilter(getResources().getColor(R.color.color_707070));

                mTvTradeInfo.setTextColor(getResources().getColor(R.color.main));
                mTvInteractiveInfo.setTextColor(getResources().getColor(R.color.color_707070));
                break;
            case 1:
                mIvInteractiveInfo.setColorFilter(getResources().getColor(R.color.main));
                mIvTradeInfo.setColorFilter(getResources().getColor(R.color.color_707070));

                mTvInteractiveInfo.setTextColor(getResources().getColor(R.color.main));
                mTvTradeInfo.setTextColor(getResources().getColor(R.color.color_707070));
                break;
        }
    }

}
