/*
 * Shows the push service's on/off state in a switch and writes any change back to it. The switch
 * starts from PushManager's current state. Any change, whether made by sliding the switch or by
 * tapping its row, goes through one checked-change listener that turns push on or off.
 */
package com.cloud.zuhao.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.MessageNotificationContract;
import com.cloud.zuhao.mvp.presenter.MessageNotificationPresenter;
import com.igexin.sdk.PushManager;
import com.kyleduo.switchbutton.SwitchButton;

public class MessageNotificationActivity extends XActivity<MessageNotificationPresenter> implements MessageNotificationContract, View.OnClickListener {

    private static final String TAG = "MessageNotificationActi";
    private ImageView mIvBack;
    private RelativeLayout mRlMessageNotification;
    private SwitchButton mSbMessageNotification;
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRlMessageNotification = findViewById(R.id.rl_message_notification);
        mSbMessageNotification = findViewById(R.id.sb_message_notification);
        // The initial state is set before initListener attaches the listener, so opening the
        // screen does not send an extra turn-on or turn-off call.
        mSbMessageNotification.setChecked(PushManager.getInstance().isPushTurnedOn(context));
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mRlMessageNotification.setOnClickListener(this);
        mSbMessageNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                XLog.e(TAG,mSbMessageNotification.isChecked() + " ");
                // Acts on the new state it is given: checked turns push on and unchecked turns it
                // off.
                if (isChecked) {
                    PushManager.getInstance().turnOnPush(context);
                }else {
                    PushManager.getInstance().turnOffPush(context);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }else if (id == R.id.rl_message_notification) {
            // A tap anywhere on the row flips the switch, which fires the listener above, so the
            // row and the switch share one path to PushManager.
            mSbMessageNotification.toggle();
        }
    }

    @Override
    public MessageNotificationPresenter newP() {
        return new MessageNotificationPresenter();
    }

    /**
     * Left empty because nothing on this screen sends a request.
     */
    @Override
    public void showError(Exception e) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_notification;
    }
}
