/*
 * Shows a full-width dialog that asks the user to accept the privacy terms. In onCreate it builds
 * the notice text from plain pieces and two styled, clickable spans, and each span opens
 * WebActivity with a title and document address. Confirm and cancel taps are only forwarded to an
 * optional OnSelectListener; the dialog never dismisses itself. The text view is assigned in
 * onCreate, so setContent works only once the dialog has been created.
 */
package com.cloud.zuhao.ui.login_register_forget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.angcyo.widget.span.DslSpan;
import com.angcyo.widget.span.DslTextSpan;
import com.angcyo.widget.span.SpanClickMethod;
import com.cloud.zuhao.R;
import com.cloud.zuhao.ui.web.WebActivity;

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    /**
     * Optional; while it is null, both buttons do nothing.
     */
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public PrivacyPolicyDialog(Context context) {
        super(context);
    }

    public PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PrivacyPolicyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, and the layout is then set as the whole dialog content.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy_policy, null);
        setContentView(contentView);

        //真实屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics gives the full display size without subtracting system bars; it is only
        // called on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        }

        //设置布局宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Stretching the window to the measured width makes the dialog span the screen
        // horizontally.
        params.width = metrics.widthPixels;
        getWindow().setAttributes(params);

        mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mTvContent = (TextView) contentView.findViewById(R.id.tv_content);

        mTvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        // Installed on the content view so that the click spans set below react to taps.
        SpanClickMethod.Companion.install(mTvContent);

        DslTextSpan dslTextSpan1 = new DslTextSpan();
        dslTextSpan1.setTextColor(getContext().getResources().getColor(R.color.main));
        dslTextSpan1.setUnderline(true);
        dslTextSpan1.setTextBold(true);
        // The callback is a Kotlin function returning Unit, so the Java lambda must return null.
        dslTextSpan1.setOnClickSpan((view, span) -> {
            getContext().startActivity(new Intent(getContext(), WebActivity.class).putExtra("key_title", "隐私政策").putExtra("key_url", "http://docs.example/yszc.html"));
            return null;
        });
        DslTextSpan dslTextSpan2 = new DslTextSpan();
        dslTextSpan2.setTextColor(getContext().getResources().getColor(R.color.main));
        dslTextSpan2.setUnderline(true);
        dslTextSpan2.setTextBold(true);
        dslTextSpan2.setOnClickSpan((view, span) -> {
            getContext().startActivity(new Intent(getContext(), WebActivity.class).putExtra("key_title", "用户协议").putExtra("key_url", "http://docs.example/yhxy.html"));
            return null;
        });
        // The app name from resources is inserted three times; only the two bracketed titles carry
        // the bold, underlined, clickable style.
        SpannableStringBuilder builder = new DslSpan()
                .append("欢迎使用" + getContext().getString(R.string.app_name) + "APP,我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请您认真阅读")
                .append("《" + getContext().getString(R.string.app_name) + "隐私政策》", dslTextSpan1)
                .append("和")
                .append("《" + getContext().getString(R.string.app_name) + "用户服务协议》", dslTextSpan2)
                .append("的全部内容，以便我们向您提供更优质的服务,同时我们将申请以下两个静默权限\n获取安装应用列表权限：用于QQ与微信第三方登录\n获取MAC地址权限：用于第三方登陆获取网络信息")
                .get_builder();
        mTvContent.setText(builder);

        initListener();
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Neither branch dismisses the dialog; closing it is up to the listener.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onSelectListener != null) {
                    onSelectListener.cancel();
                }
                break;
            case R.id.tv_confirm:
                if (onSelectListener != null) {
                    onSelectListener.confirm();
                }
                break;
        }
    }

    /**
     * Applies one flag both to the back key and to taps outside the window.
     */
    public void setIsCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
    }

    /**
     * mTvContent is null until onCreate has run, so call this after the dialog is shown; it
     * replaces the built-in notice text.
     */
    public void setContent(SpannableStringBuilder content) {
        mTvContent.setText(content);
    }

    public interface OnSelectListener {
        void confirm();
        void cancel();
    }
}
