/*
 * Shows a full-width dialog with an account id and a generated password, and collects a new
 * password typed twice. The view fields are bound in onCreate, so setInfo can only fill them after
 * the dialog has been created. The two copy buttons put text on the clipboard. The two action
 * buttons run the same checks and then hand the password to OnUpdateListener, differing only in
 * the boolean flag. The dialog closes itself after each successful submit.
 */
package com.cloud.zuhao.ui.order_manager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.zuhao.R;
import com.cloud.zuhao.utils.ClipboardUtils;
import com.cloud.zuhao.utils.RandomUtils;

import es.dmoral.toasty.Toasty;

public class UpdatePasswordDialog extends Dialog implements View.OnClickListener {

    private TextView mTvUsername, mTvUsernameCopy, mTvPassword, mTvPasswordCopy, mTvConfirm, mTvPutOnTheShelves;
    private EditText mEtNewPassword, mEtRepeatPassword;

    /**
     * Receives the accepted password. It may stay null, in which case both action buttons still
     * validate and then dismiss.
     */
    private OnUpdateListener onUpdateListener;

    public void setOnUpdateListener(UpdatePasswordDialog.OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public UpdatePasswordDialog(@NonNull Context context) {
        super(context);
    }

    public UpdatePasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdatePasswordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so its root layout params are not applied,
        // which is why the window width is set by hand below.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_password, null));

        DisplayMetrics outMetrics = new DisplayMetrics();
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics is only called on API 17 and up, where it reports the full display size
        // including the system bar areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        // Copies the real display width into the window attributes so the dialog spans the whole
        // screen horizontally.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = outMetrics.widthPixels;
        getWindow().setAttributes(attributes);

        // These views exist only after setContentView, so every field stays null until the dialog
        // is first created.
        mTvUsername = findViewById(R.id.tv_username);
        mTvUsernameCopy = findViewById(R.id.tv_username_copy);
        mTvPassword = findViewById(R.id.tv_password);
        mTvPasswordCopy = findViewById(R.id.tv_password_copy);
        mEtNewPassword = findViewById(R.id.et_new_password);
        mEtRepeatPassword = findViewById(R.id.et_repeat_password);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvPutOnTheShelves = findViewById(R.id.tv_put_on_the_shelves);

        initListener();
    }

    private void initListener() {
        mTvUsernameCopy.setOnClickListener(this);
        mTvPasswordCopy.setOnClickListener(this);
        mTvPutOnTheShelves.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_username_copy:
                // Copies whatever the username view currently shows, which is the account id
                // passed to setInfo.
                ClipboardUtils.copyText(getContext(), mTvUsername.getText().toString());
                Toasty.info(getContext(), "已复制到剪切板", Toast.LENGTH_SHORT, false).show();
                break;
            case R.id.tv_password_copy:
                ClipboardUtils.copyText(getContext(), mTvPassword.getText().toString());
                Toasty.info(getContext(), "已复制到剪切板", Toast.LENGTH_SHORT, false).show();
                // Copying the generated password also fills both input fields with it, so a
                // following submit passes the match check without any typing.
                mEtNewPassword.setText(mTvPassword.getText().toString());
                mEtRepeatPassword.setText(mTvPassword.getText().toString());
                break;
            case R.id.tv_put_on_the_shelves:
                // Both fields are trimmed before the emptiness check, so whitespace-only input
                // counts as empty. The first failing check shows a toast and returns, leaving the
                // dialog open.
                if (TextUtils.isEmpty(mEtNewPassword.getText().toString().trim())) {
                    Toasty.info(getContext(), "请输入新密码", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (TextUtils.isEmpty(mEtRepeatPassword.getText().toString().trim())) {
                    Toasty.info(getContext(), "请输入确认密码", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (!mEtRepeatPassword.getText().toString().trim().equals(mEtNewPassword.getText().toString())) {
                    Toasty.info(getContext(), "两次密码输入不一致", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // The true flag marks this button's path to the listener. The password passed on
                // is the untrimmed text of the new-password field.
                if (onUpdateListener != null) {
                    onUpdateListener.confirm(mEtNewPassword.getText().toString(), true);
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(mEtNewPassword.getText().toString().trim())) {
                    Toasty.info(getContext(), "请输入新密码", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (TextUtils.isEmpty(mEtRepeatPassword.getText().toString().trim())) {
                    Toasty.info(getContext(), "请输入确认密码", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (!mEtRepeatPassword.getText().toString().trim().equals(mEtNewPassword.getText().toString())) {
                    Toasty.info(getContext(), "两次密码输入不一致", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (onUpdateListener != null) {
                    // Same checks as the button above; only the flag differs, passing false here.
                    onUpdateListener.confirm(mEtNewPassword.getText().toString(), false);
                }
                dismiss();
                break;
        }
    }

    /**
     * Must run after the dialog has been created, because it writes into views bound in onCreate.
     * The password shown is the result of genRandomLetter(3) followed by the result of
     * getRandomString(5), and it is generated afresh on every call.
     */
    public void setInfo(String accountId) {
        mTvUsername.setText(accountId);
        String str = RandomUtils.genRandomLetter(3) + RandomUtils.getRandomString(5);
        mTvPassword.setText(str);
    }

    /**
     * Callback for a submit that passed validation; putOnTheShelves tells which of the two buttons
     * was pressed.
     */
    public interface OnUpdateListener {
        void confirm(String password, boolean putOnTheShelves);
    }
}
