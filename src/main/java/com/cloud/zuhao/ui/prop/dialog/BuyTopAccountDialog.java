/*
 * Shows a bottom sheet with a two-column grid of plans for pinning accounts to the top. Tapping a
 * plan marks it and shows its price times accountCount, and the buy button reports the marked plan
 * to the listener. The chosen price and id are not stored on click. They are found at buy time by
 * scanning the check flags. setData must follow onCreate, where mAdapter is built.
 */
package com.cloud.zuhao.ui.prop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.SelectSetMealAdapter;
import com.cloud.zuhao.mvp.bean.SelectSetMealBean;

import java.util.List;

/**
 * describe: 购买置顶账号 dialog
 */
public class BuyTopAccountDialog extends Dialog implements View.OnClickListener {

    private ImageView            mIvClose;
    private RecyclerView         mRecyclerView;
    private TextView             mTvTotalMoney;
    private TextView             mTvBuy;
    private SelectSetMealAdapter mAdapter;
    /**
     * Multiplier applied to every plan price; it stays 0 until setData.
     */
    private int                  accountCount = 0;
    private  String                  accountIds   = "";
    private  OnCallBackListener      onCallBackListener;

    public BuyTopAccountDialog(Context context) {
        super(context);
    }

    public BuyTopAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BuyTopAccountDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_top_account, null));
        DisplayMetrics dm = new DisplayMetrics();
        // The width comes from the real display metrics so the dialog spans the full screen, and
        // gravity pins it to the bottom.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);

        mIvClose = findViewById(R.id.iv_close);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvTotalMoney = findViewById(R.id.tv_total_money);
        mTvBuy = findViewById(R.id.tv_buy);

        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mIvClose.setOnClickListener(this);
        mTvBuy.setOnClickListener(this);
    }

    private void initRecyclerView() {
        mAdapter = new SelectSetMealAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the label and the check flags change here; the amount sent on buy is
                // recomputed from the flags.
                mTvTotalMoney.setText("￥" + getAmount(mAdapter.getData().get(position).getAmount(), accountCount));
                // Keeps exactly one item checked, the one just tapped.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setCheck(i == position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_buy:
                if (onCallBackListener != null) {
                    // Defaults used when no item is checked: amount 0 is sent as "0.00" with an
                    // empty id.
                    double amount = 0D;
                    String amountId = "";
                    // Scans every item; if several were checked the last one would win, but clicks
                    // and setData leave at most one checked.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isCheck()) {
                            amount = mAdapter.getData().get(i).getAmount();
                            amountId = mAdapter.getData().get(i).getId();
                        }
                    }
                    // Example: a checked plan at 5 with accountCount 4 sends "20.00". The dialog
                    // stays open after buy.
                    onCallBackListener.callback(getAmount(amount, accountCount), accountIds, amountId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Multiplies the unit price by the account count and rounds to two decimals, e.g. 7.5 × 3
     * gives "22.50".
     */
    private String getAmount(double amount, int accountCount) {
        return String.format("%.2f", amount * accountCount);
    }

    /**
     * 设置数据
     */
    public void setData(List<SelectSetMealBean> datas, String accountIds, int accountCount) {
        // Must run after onCreate, since mAdapter is null before it. The given list replaces the
        // grid contents and its first item becomes preselected.
        this.accountCount = accountCount;
        this.accountIds = accountIds;
        mAdapter.setNewInstance(datas);
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setCheck(i == 0);
        }
        mAdapter.notifyDataSetChanged();
        // With an empty list nothing is checked and the total text is left unchanged, so buy then
        // sends "0.00" and an empty id.
        if (datas.size() >= 1) {
            mTvTotalMoney.setText("￥" + getAmount(datas.get(0).getAmount(), accountCount));
        }
    }

    /**
     * Receives the formatted total, the account ids given to setData and the id of the checked
     * plan.
     */
    public interface OnCallBackListener {
        void callback(String amount, String accountIds, String amountId);
    }
}
