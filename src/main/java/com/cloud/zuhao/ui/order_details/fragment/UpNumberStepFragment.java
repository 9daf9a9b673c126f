/*
 * Shows one of three step layouts inside a container. getInstance stores the page number in the
 * fragment arguments, and initData reads it back, finds the ll_parent container and adds the
 * layout for that page.
 */
package com.cloud.zuhao.ui.order_details.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.UpNumberStepContract;
import com.cloud.zuhao.mvp.presenter.UpNumberStepPresenter;

/**
 * 上号流程介绍
 */
public class UpNumberStepFragment extends XFragment<UpNumberStepPresenter> implements UpNumberStepContract {
    public static final String KEY_PAGE = "key_page";

    /**
     * Holds -1 until initData copies the page number from the arguments.
     */
    private int page = -1; // -1: 无用，1~3：对应第几部分

    private LinearLayout mLlParent;

    private View view;

    /**
     * Keeping the page in the arguments Bundle lets the framework restore it when it recreates the
     * fragment, so instances should be made through this factory.
     */
    public static UpNumberStepFragment getInstance(int page) {
        Bundle bundle = new Bundle();
        UpNumberStepFragment fragment = new UpNumberStepFragment();
        bundle.putInt(KEY_PAGE, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_up_number_step;
    }

    @Override
    public UpNumberStepPresenter newP() {
        return new UpNumberStepPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs arguments set by getInstance; a fragment built without them has no Bundle to read
        // from.
        page = getArguments().getInt(KEY_PAGE);
        initView();

        // Only pages 1, 2 and 3 pick a layout; any other value leaves view unset.
        switch (page) {
            case 1:
                // With a null root, the step layout's own root layout params are not applied, and
                // the LinearLayout gives it default params when addView is called.
                view = LayoutInflater.from(context).inflate(R.layout.fragment_up_number_step1, null);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_up_number_step2, null);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_up_number_step3, null);
                break;
        }

        mLlParent.addView(view);
    }

    private void initView() {
        mLlParent = (LinearLayout) getView().findViewById(R.id.ll_parent);
    }

    @Override
    public void showError(Exception msg) {

    }
}
