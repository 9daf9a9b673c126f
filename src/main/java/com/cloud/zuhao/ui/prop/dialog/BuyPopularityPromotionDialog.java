/*
 * Shows a bottom sheet where the user picks a popularity promotion plan for a set of accounts and
 * then presses buy. The upper three-column grid holds the first item of the one-day, seven-day and
 * thirty-day lists, and picking one swaps the lower grid to that whole list. A click in either
 * grid writes the chosen item's price times accountCount into amount and its id into amountId. The
 * buy button hands these, with accountIds, to the listener. setData must run after onCreate,
 * because both adapters are only built there.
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
 * describe: 购买热度推广 dialog
 */
public class BuyPopularityPromotionDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "BuyPopularityPromotionD";

    private ImageView                     mIvClose;
    private RecyclerView                  mRecyclerViewHot;
    private RecyclerView                  mRecyclerViewDay;
    private TextView                      mTvTotalMoney;
    private TextView                      mTvBuy;
    /**
     * Hot items are the very objects at index 0 of each duration list, so their check flags are
     * shared with the first entry of the matching lower-grid list.
     */
    private SelectSetMealAdapter          mAdapterHot;
    private SelectSetMealAdapter          mAdapterDay;
    private List<SelectSetMealBean>       oneDayList;
    private List<SelectSetMealBean>       sevenDayList;
    private List<SelectSetMealBean>       thirtyDayList;
    /**
     * Multiplier for every price; it stays 0 until setData, and any total computed before that is
     * "0.00".
     */
    private int                           accountCount = 0;
    private String                        accountIds   = "";
    private OnCallBackListener            onCallBackListener;
    /**
     * Formatted total from the last selection, passed as-is to the callback; empty until setData
     * or a click sets it.
     */
    private String                        amount       = "";
    private String                        amountId     = "";

    public BuyPopularityPromotionDialog(Context context) {
        super(context);
    }

    public BuyPopularityPromotionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BuyPopularityPromotionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_popularity_promotion, null));
        // The width comes from the real display metrics so the dialog spans the full screen, and
        // gravity pins it to the bottom.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);

        mIvClose = findViewById(R.id.iv_close);
        mRecyclerViewHot = findViewById(R.id.recyclerView_hot);
        mRecyclerViewDay = findViewById(R.id.recyclerView_day);
        mTvTotalMoney = findViewById(R.id.tv_total_money);
        mTvBuy = findViewById(R.id.tv_buy);
        initListener();
        initRecyclerView();
    }

    private void initListener() {
        mIvClose.setOnClickListener(this);
        mTvBuy.setOnClickListener(this);
    }

    /**
     * Both grids use the same adapter class, told apart by the constructor argument 1 or 2.
     */
    private void initRecyclerView() {
        mAdapterHot = new SelectSetMealAdapter(1);
        mRecyclerViewHot.setAdapter(mAdapterHot);
        mRecyclerViewHot.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapterHot.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 选着
                switch (position) {
                    // Position maps to a list: 0 is one day, 1 is seven days, 2 is thirty days,
                    // matching the order in which setData adds the hot items.
                    case 0:
                        mAdapterDay.setNewInstance(oneDayList);
                        break;
                    case 1:
                        mAdapterDay.setNewInstance(sevenDayList);
                        break;
                    case 2:
                        mAdapterDay.setNewInstance(thirtyDayList);
                        break;
                    default:
                        break;
                }
                // 重置选中状态
                for (int i = 0; i < mAdapterDay.getData().size(); i++) {
                    mAdapterDay.getData().get(i).setCheck(false);
                }
                mAdapterDay.notifyDataSetChanged();

                // 计算金额
                mTvTotalMoney.setText("￥" + getAmount(mAdapterHot.getData().get(position).getAmount(), accountCount));
                amount = getAmount(mAdapterHot.getData().get(position).getAmount(), accountCount);
                amountId = mAdapterHot.getData().get(position).getId();
                // Single selection: only the clicked hot item stays checked.
                for (int i = 0; i < mAdapterHot.getData().size(); i++) {
                    mAdapterHot.getData().get(i).setCheck(i == position);
                }
                mAdapterHot.notifyDataSetChanged();
            }
        });

        mAdapterDay = new SelectSetMealAdapter(2);
        mRecyclerViewDay.setAdapter(mAdapterDay);
        mRecyclerViewDay.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapterDay.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 选着
                mTvTotalMoney.setText("￥" + getAmount(mAdapterDay.getData().get(position).getAmount(), accountCount));
                amount = getAmount(mAdapterDay.getData().get(position).getAmount(), accountCount);
                amountId = mAdapterDay.getData().get(position).getId();
                for (int i = 0; i < mAdapterDay.getData().size(); i++) {
                    mAdapterDay.getData().get(i).setCheck(i == position);
                }
                mAdapterDay.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Buy only reports the current selection and does not dismiss; closing is left to the
        // listener or the close icon.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_buy:
                if (onCallBackListener != null) {
                    onCallBackListener.callback(amount, accountIds, amountId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Multiplies the unit price by the account count and rounds to two decimals, e.g. 12.5 × 2
     * gives "25.00".
     */
    private String getAmount(double amount, int accountCount) {
        return String.format("%.2f", amount * accountCount);
    }

    /**
     * 设置数据
     */
    public void setData(List<SelectSetMealBean> oneDayList, List<SelectSetMealBean> sevenDayList, List<SelectSetMealBean> ThirtyDayList, String accountIds, int accountCount) {
        // Must be called after onCreate has run, which happens on first show or create, since both
        // adapters are null before that. Each of the three lists needs at least one item, or
        // get(0) throws.
        this.accountCount = accountCount;
        this.accountIds = accountIds;
        this.oneDayList = oneDayList;
        this.sevenDayList = sevenDayList;
        this.thirtyDayList = ThirtyDayList;

        // 默认显示1天
        mAdapterDay.setNewInstance(oneDayList);
        // addData appends, so a second call to setData adds three more hot items after the first
        // three.
        mAdapterHot.addData(oneDayList.get(0));
        mAdapterHot.addData(sevenDayList.get(0));
        mAdapterHot.addData(ThirtyDayList.get(0));
        // Preselects the first item in both grids, matching the one-day list shown by default.
        for (int i = 0; i < mAdapterDay.getData().size(); i++) {
            mAdapterDay.getData().get(i).setCheck(i == 0);
        }

        for (int i = 0; i < mAdapterHot.getData().size(); i++) {
            mAdapterHot.getData().get(i).setCheck(i == 0);
        }

        // Seeds the total, amount and amountId from the first one-day item, so pressing buy
        // without any click still sends a plan.
        if (oneDayList.size() >= 1) {
            mTvTotalMoney.setText("￥" + getAmount(oneDayList.get(0).getAmount(), accountCount));
            amount = getAmount(oneDayList.get(0).getAmount(), accountCount);
            amountId = oneDayList.get(0).getId();
        }
    }


    /**
     * Receives the formatted total, the account ids given to setData and the chosen plan's id.
     */
    public interface OnCallBackListener {
        void callback(String amount, String accountIds, String amountId);
    }
}
