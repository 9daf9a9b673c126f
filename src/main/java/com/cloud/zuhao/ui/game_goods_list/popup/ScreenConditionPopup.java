/*
 * Shows a drop-down filter panel for a goods list: two price fields, preset price, speech, ban and
 * ranking radio groups, and an optional system group, and hands the choices back through
 * OnCallBackListener. The constructor only stores mSystem. onCreate binds the views, then applies
 * mSystem to show or hide and preselect the system group, then wires the buttons. Confirm turns
 * the checked buttons into string flags and the system code. Reset restores the default checks and
 * reports them at once. The caller must register a listener before the reset button is tapped,
 * since that path calls it without a null check.
 */
package com.cloud.zuhao.ui.game_goods_list.popup;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.utils.DecimalDigitsInputFilter;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.GameListScreenPopupAdapter;
import com.cloud.zuhao.views.RadioGroup;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * 筛选条件
 */
public class ScreenConditionPopup extends PartShadowPopupView {

    private EditText mEtMoneyMin;
    private EditText mEtMoneyMax;
    private RadioGroup mRgMoneyRadioGroup;
    private RadioButton mRbMoney1;
    private RadioButton mRbMoney2;
    private RadioButton mRbMoney3;
    private RadioButton mRbMoney4;
    private RadioGroup mRgSpeechRadioGroup;
    private RadioButton mRbSpeech0;
    private RadioButton mRbSpeech1;
    private RadioGroup mRgBanRadioGroup;
    private RadioButton mRbBan0;
    private RadioButton mRbBan1;
    private RadioGroup mRgRankingRadioGroup;
    private RadioButton mRbRanking0;
    private RadioButton mRbRanking1;
    private TextView mTvRestart;
    private TextView mTvConfirm;

    private Context mContext;
    /**
     * Shared by initView, setSystem and the confirm handler; confirm overwrites it with the
     * checked system code unless it is 3, so the value passed to a later setSystem call replaces
     * whatever confirm left here.
     */
    private int mSystem = -1;// -1 不处理   -9 不显示   0 全部   1 安卓专区   2 ios   3 选择游戏区时不显示
    private RadioGroup mRgSystemRadioGroup;
    private RadioButton mRbSystemAll;
    private RadioButton mRbSystemAndroid;
    private RadioButton mRbSystemIos;
    private GameListScreenPopupAdapter mAdapter;
    private TextView mTvSelectSystem;

    public interface OnCallBackListener {
        /**
         * Arguments arrive in this order: price fields, ban flag, speech flag (in the msg slot),
         * ranking flag, preset price code "1" to "4" or "", and the system code.
         */
        void backValue(String minMoney, String maxMoney, String ban ,
                       String msg ,String ranking ,String money,int system);
    }

    private OnCallBackListener onCallBackListener;


    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Only stores the mode; no view exists yet, so the system group is applied later in initView
     * during onCreate.
     */
    public ScreenConditionPopup(Context context, int system) {
        super(context);
        mContext = context;
        mSystem = system;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_screen_condition_classify;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListener();
    }

    private void initView() {
        mEtMoneyMin = (EditText) findViewById(R.id.et_money_min);
        mEtMoneyMax = (EditText) findViewById(R.id.et_money_max);
        mRgMoneyRadioGroup = (RadioGroup) findViewById(R.id.rg_money_radio_group);
        mRbMoney1 = (RadioButton) findViewById(R.id.rb_money_1);
        mRbMoney2 = (RadioButton) findViewById(R.id.rb_money_2);
        mRbMoney3 = (RadioButton) findViewById(R.id.rb_money_3);
        mRbMoney4 = (RadioButton) findViewById(R.id.rb_money_4);
        mRgSpeechRadioGroup = (RadioGroup) findViewById(R.id.rg_speech_radio_group);
        mRbSpeech0 = (RadioButton) findViewById(R.id.rb_speech_0);
        mRbSpeech1 = (RadioButton) findViewById(R.id.rb_speech_1);
        mRgBanRadioGroup = (RadioGroup) findViewById(R.id.rg_ban_radio_group);
        mRbBan0 = (RadioButton) findViewById(R.id.rb_ban_0);
        mRbBan1 = (RadioButton) findViewById(R.id.rb_ban_1);
        mRgRankingRadioGroup = (RadioGroup) findViewById(R.id.rg_ranking_radio_group);
        mRbRanking0 = (RadioButton) findViewById(R.id.rb_ranking_0);
        mRbRanking1 = (RadioButton) findViewById(R.id.rb_ranking_1);
        mTvSelectSystem = (TextView) findViewById(R.id.tv_select_system);
        mRgSystemRadioGroup = (RadioGroup) findViewById(R.id.rg_system_radio_group);
        mRbSystemAll = (RadioButton) findViewById(R.id.rb_system_all);
        mRbSystemAndroid = (RadioButton) findViewById(R.id.rb_system_android);
        mRbSystemIos = (RadioButton) findViewById(R.id.rb_system_ios);
        mTvRestart = (TextView) findViewById(R.id.tv_restart);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // Both price fields get the same filter, so the minimum and maximum follow identical input
        // rules.
        initTextChanged(mEtMoneyMax);
        initTextChanged(mEtMoneyMin);

        // Both views are made visible first so that the switch only has to hide them for -9 and 3;
        // any other value leaves them shown.
        mTvSelectSystem.setVisibility(View.VISIBLE);
        mRgSystemRadioGroup.setVisibility(View.VISIBLE);
        // Example: mSystem 2 checks the iOS button; -1 shows the group with nothing preselected.
        switch (mSystem ){
            case -1://  不处理
                break;
            case -9://    不显示
                mTvSelectSystem.setVisibility(View.GONE);
                mRgSystemRadioGroup.setVisibility(View.GONE);
                break;
            case 0://全部
                mRbSystemAll.setChecked(true);
                break;
            case 1://安卓
                mRbSystemAndroid.setChecked(true);
                break;
            case 2://ios
                mRbSystemIos.setChecked(true);
                break;
            case 3://选择游戏区的时候
                mTvSelectSystem.setVisibility(View.GONE);
                mRgSystemRadioGroup.setVisibility(View.GONE);
                break;

        }
    }

    private void initListener() {

        mRgMoneyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
            }
        });

        mRgSpeechRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
            }
        });

        mRgBanRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
            }
        });

        mRgRankingRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
            }
        });

        mRgSystemRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
            }
        });

        mTvRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 重置
                // Clearing the price texts and the preset group means the reset report always
                // carries empty prices and an empty money code.
                mEtMoneyMax.setText("");
                mEtMoneyMin.setText("");
                mRgMoneyRadioGroup.clearCheck();

                // These checks set the defaults, so the flags read back just below are fixed: ban
                // "0", speech "0", and ranking "0" because mRbRanking0 is not checked.
                mRbRanking1.setChecked(true);
                mRbBan0.setChecked(true);
                mRbSpeech0.setChecked(true);
                mRbSystemAndroid.setChecked(true);

                // The system code is passed as the literal 1 to match mRbSystemAndroid being
                // checked above; mSystem itself is not updated on reset.
                onCallBackListener.backValue(mEtMoneyMin.getText().toString().trim(),mEtMoneyMax.getText().toString().trim(),
                        mRbBan0.isChecked()?"0":"1",mRbSpeech0.isChecked()?"0":"1",
                        mRbRanking0.isChecked()?"1":"0","",1);
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing, and mSystem stays unchanged.
                if (onCallBackListener != null) {
                    // The first checked preset, tested from 1 to 4, gives its digit; with none
                    // checked the code stays "".
                    String money = "";
                    if(mRbMoney1.isChecked()){
                        money = "1";
                    }else if(mRbMoney2.isChecked()){
                        money = "2";
                    }else if(mRbMoney3.isChecked()){
                        money = "3";
                    }else if(mRbMoney4.isChecked()){
                        money = "4";
                    }
                    // Mode 3 keeps its value whatever the hidden group holds. Otherwise the
                    // checked button decides: for example, from -1 with iOS checked mSystem
                    // becomes 2 and 2 is reported. With no button checked the old value, such as
                    // -1 or -9, is passed on unchanged.
                    if(mSystem==3){// 选择游戏区的时候
                        mSystem = 3;
                    }else if(mRbSystemAll.isChecked()){// 全部
                        mSystem = 0;
                    }else if(mRbSystemAndroid.isChecked()){//安卓专区
                        mSystem = 1;
                    }else if(mRbSystemIos.isChecked()){//ios专区
                        mSystem = 2;
                    }
                    // The ranking flag is inverted compared with the others: mRbRanking0 checked
                    // yields "1", while mRbBan0 and mRbSpeech0 checked yield "0".
                    onCallBackListener.backValue(mEtMoneyMin.getText().toString().trim(),mEtMoneyMax.getText().toString().trim(),
                            mRbBan0.isChecked()?"0":"1",mRbSpeech0.isChecked()?"0":"1",mRbRanking0.isChecked()?"1":"0",
                            money,mSystem
                    );
                }
            }
        });
    }


    private void initTextChanged(EditText etVal) {
        // setFilters replaces any filters declared in the layout, so this library decimal filter
        // is the only one active on the field.
        etVal.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 2)});
    }

    /**
     * Repeats the mode handling from initView for a popup that is already built; the view fields
     * are only assigned in initView, so this must not run before onCreate.
     */
    public void setSystem(int system){
        mSystem = system;

        mTvSelectSystem.setVisibility(View.VISIBLE);
        mRgSystemRadioGroup.setVisibility(View.VISIBLE);
        switch (mSystem ){
            case -1://  不处理
                break;
            case -9://    不显示
                mTvSelectSystem.setVisibility(View.GONE);
                mRgSystemRadioGroup.setVisibility(View.GONE);
                break;
            case 0://全部
                mRbSystemAll.setChecked(true);
                break;
            case 1://安卓
                mRbSystemAndroid.setChecked(true);
                break;
            case 2://ios
                mRbSystemIos.setChecked(true);
                break;
            case 3://选择游戏区的时候
                mTvSelectSystem.setVisibility(View.GONE);
                mRgSystemRadioGroup.setVisibility(View.GONE);
                break;

        }
    }

}
