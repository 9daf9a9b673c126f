/*
 * Shows the common-problem list with loading, empty and error states. initData wires the views,
 * builds the RecyclerView and the status layout, shows loading and asks CommonProblemPresenter for
 * the list. The reply comes back through handleCommonProblemList or showError, and the retry
 * clicks on the empty and error layouts repeat the same request. Tapping a row opens its url in
 * WebActivity when it has one; otherwise its answer is shown as a toast.
 */
package com.cloud.zuhao.ui.common_problem;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.CommonProblemAdapter;
import com.cloud.zuhao.mvp.bean.CommonProblemBean;
import com.cloud.zuhao.mvp.contract.CommonProblemContract;
import com.cloud.zuhao.mvp.presenter.CommonProblemPresenter;
import com.cloud.zuhao.ui.web.WebActivity;

import es.dmoral.toasty.Toasty;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * @des: 常见问题列表；点一条问题，有链接的打开网页，没有的提示答案
 */
public class CommonProblemActivity extends XActivity<CommonProblemPresenter> implements CommonProblemContract, View.OnClickListener {

    private ImageView mIvBack;
    private LinearLayout mLlParent;
    private RecyclerView mRecyclerView;
    private CommonProblemAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, Color.TRANSPARENT);
        mIvBack = findViewById(R.id.iv_back);
        mLlParent = findViewById(R.id.ll_parent);
        mRecyclerView = findViewById(R.id.recyclerView);
        mIvBack.setOnClickListener(this);
        initRecyclerView();
        // The status layout must exist before showLoadingLayout is called on the next line.
        initStatusManager();
        mStatusLayout.showLoadingLayout();
        getP().getCommonProblemList();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initRecyclerView() {
        mAdapter = new CommonProblemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // A row with a non-empty url opens WebActivity with the problem as its title. A row
        // without a url but with an answer shows answer.toString() in a long toast. A row with
        // neither does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonProblemBean.DataBean item = mAdapter.getData().get(position);
            if (!TextUtils.isEmpty(item.url)) {
                Router.newIntent(context).to(WebActivity.class)
                        .putString("key_title", item.problem)
                        .putString("key_url", item.url)
                        .launch();
            } else if (item.answer != null) {
                Toasty.info(context, item.answer.toString(), Toast.LENGTH_LONG, false).show();
            }
        });
    }

    private void initStatusManager() {
        // The manager is built on mLlParent. Both the empty and the error retry clicks show
        // loading again and fetch the list again.
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        getP().getCommonProblemList();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        getP().getCommonProblemList();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    @Override
    public void handleCommonProblemList(CommonProblemBean commonProblemBean) {
        // The success layout is shown first so the list is visible. A result other than 1 leaves
        // the adapter's earlier data in place and only shows the server's info text. The empty
        // layout appears only when the adapter holds no rows after that, for example after a
        // failed first load or an empty data list.
        mStatusLayout.showSuccessLayout();
        if (commonProblemBean.result == 1) {
            mAdapter.setNewInstance(commonProblemBean.data);
        } else {
            Toasty.info(context, commonProblemBean.info, Toast.LENGTH_SHORT, false).show();
        }
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showEmptyLayout();
        }
    }

    @Override
    public void showError(NetError netError) {
        // A network failure keeps any rows already loaded on screen. The error layout, with its
        // retry click, appears only when the list is empty.
        mStatusLayout.showSuccessLayout();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public CommonProblemPresenter newP() {
        return new CommonProblemPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem;
    }
}
