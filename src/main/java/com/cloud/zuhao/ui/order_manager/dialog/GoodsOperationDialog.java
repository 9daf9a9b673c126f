/*
 * Shows a full-width action sheet of operations for one listed item: edit, delete, top number,
 * price change, put on the shelves, update password and cancel. onCreate inflates the layout,
 * stretches the window to the real display width, binds the seven rows and registers this dialog
 * as their click handler. onClick maps the tapped row's id to the matching OnOperationListener
 * callback and then dismisses. The setShow methods hide or reveal three of the rows, and they only
 * take effect once onCreate has bound the views, so a caller must show the dialog before calling
 * them.
 */
package com.cloud.zuhao.ui.order_manager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.zuhao.R;

public class GoodsOperationDialog extends Dialog implements View.OnClickListener {

    /**
     * Row views bound in onCreate; until then they are null, which is why the setShow methods
     * check them before use.
     */
    private LinearLayout mLlEditor;
    private LinearLayout mLlDelete;
    private LinearLayout mLlCancel;
    private LinearLayout mLlTopNumber;
    private LinearLayout mLlPriceChange;
    private LinearLayout mLlPutOnTheShelves;
    private LinearLayout mLlUpdatePassword;


    /**
     * Optional; with no listener every row except cancel just closes the dialog without reporting
     * anything.
     */
    private OnOperationListener onOperationListener;

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    public GoodsOperationDialog(@NonNull Context context) {
        super(context);
    }

    public GoodsOperationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GoodsOperationDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_goods_operation,
                null));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Real metrics give the full physical display size; below API 17 the metrics object keeps
        // its defaults.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        getWindow().setAttributes(layoutParams);
        mLlTopNumber = findViewById(R.id.ll_top_number);
        mLlPriceChange = findViewById(R.id.ll_price_change);
        mLlPutOnTheShelves = findViewById(R.id.ll_put_on_the_shelves);
        mLlUpdatePassword = findViewById(R.id.ll_update_password);
        mLlEditor = findViewById(R.id.ll_editor);
        mLlDelete = findViewById(R.id.ll_delete);
        mLlCancel = findViewById(R.id.ll_cancel);
        initListener();
    }

    private void initListener() {
        mLlTopNumber.setOnClickListener(this);
        mLlPriceChange.setOnClickListener(this);
        mLlPutOnTheShelves.setOnClickListener(this);
        mLlUpdatePassword.setOnClickListener(this);
        mLlEditor.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
        mLlCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; each action row reports to the listener before dismiss(), and
        // the cancel row dismisses without any callback.
        switch (v.getId()) {
            case R.id.ll_editor:
                if (onOperationListener != null) {
                    onOperationListener.editor();
                }
                dismiss();
                break;
            case R.id.ll_delete:
                if (onOperationListener != null) {
                    onOperationListener.delete();
                }
                dismiss();
                break;
            case R.id.ll_cancel:
                dismiss();
                break;
            case R.id.ll_put_on_the_shelves:
                if (onOperationListener != null) {
                    onOperationListener.put_on_the_shelves();
                }
                dismiss();
                break;
            case R.id.ll_price_change:
                if (onOperationListener != null) {
                    onOperationListener.price_change();
                }
                dismiss();
                break;
            case R.id.ll_update_password:
                if (onOperationListener != null) {
                    onOperationListener.update_password();
                }
                dismiss();
                break;
            case R.id.ll_top_number:
                if (onOperationListener != null) {
                    onOperationListener.top_number();
                }
                dismiss();
                break;
        }
    }

    /**
     * One callback per action row; the cancel row has no callback.
     */
    public interface OnOperationListener {
        // 编辑
        void editor();

        //删除
        void delete();

        // 顶号
        void top_number();

        // 调价
        void price_change();

        // 上架
        void put_on_the_shelves();

        //修改密码
        void update_password();
    }

    /**
     * Shows or hides the top-number row; GONE removes it from the layout so the remaining rows
     * close the gap. A call made before onCreate, for example before show(), is ignored.
     */
    public void setShowTopNumber(boolean isVisibility) {
        if (mLlTopNumber != null) {
            mLlTopNumber.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Controls the price-change row, whose tap triggers price_change(); the same before-onCreate
     * rule as setShowTopNumber applies.
     */
    public void setShowUpdateMoney(boolean isVisibility) {
        if (mLlPriceChange != null) {
            mLlPriceChange.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Controls the update-password row; a call made before the views are bound is silently
     * dropped.
     */
    public void setShowUpdatePassword(boolean isVisibility) {
        if (mLlUpdatePassword != null) {
            mLlUpdatePassword.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }
}
