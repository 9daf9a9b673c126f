/*
 * Builds and submits a game-account rental listing, either as a new listing or as an edit of an
 * existing one, chosen by the intent extras read in initData. On start it asks the presenter for
 * areas, attribute flags and default activities, and for the account's saved details when editing;
 * the handle callbacks fill the shared selection fields, the form widgets and the picture grid
 * from those replies. Confirm checks the form in a fixed order, splits grid pictures into
 * already-uploaded http addresses and local URIs, uploads the local ones, and then sends
 * getPublishParams through editorAccount or publishOrEditor depending on mIsGoEditorApi. The
 * picture grid adapter and imageList are kept in step, with an add tile appended while the grid
 * holds fewer than 10 items. Typing an hourly rent fills in the five-hour, ten-hour, day and week
 * prices.
 */
package com.cloud.zuhao.ui.publishing_editor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DecimalDigitsInputFilter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.SelectPictureAdapter;
import com.cloud.zuhao.mvp.bean.DefaultActivityListBean;
import com.cloud.zuhao.mvp.bean.EditorAccountInfoBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoAttributeBean;
import com.cloud.zuhao.mvp.bean.PublishOrEditorResultBean;
import com.cloud.zuhao.mvp.bean.ScreenAreaListBean;
import com.cloud.zuhao.mvp.bean.SelectAttributeDialogBean;
import com.cloud.zuhao.mvp.bean.SelectPictureBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.contract.PublishOrEditorContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.presenter.PublishOrEditorPresenter;
import com.cloud.zuhao.ui.account_audit.fragment.ChildAccountAuditFragment;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerLowerFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerUpperFragment;
import com.cloud.zuhao.ui.publishing_editor.dialog.SelectAttributeDialog;
import com.cloud.zuhao.ui.web.WebActivity;
import com.cloud.zuhao.utils.GlideEngine;
import com.cloud.zuhao.views.RadioGroup;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.kyleduo.switchbutton.SwitchButton;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布商品、编辑商品
 */
public class PublishOrEditorActivity extends XActivity<PublishOrEditorPresenter> implements PublishOrEditorContract, OnItemDragListener, View.OnClickListener {
    private static final String TAG = "PublishOrEditorActivity";
    /**
     * 游戏ID key
     */
    public static final String KEY_GAME_ID = "key_game_id";

    /**
     * 商品ID key
     */
    public static final String KEY_GOODS_ID = "key_goods_id";

    /**
     * 游戏name key
     */
    public static final String KEY_GAME_NAME = "key_game_name";


    /**
     * 标记是发布 key
     */
    public static final String KEY_TYPE = "key_type";

    /**
     * 发布商品
     */
    public static final int VALUE_PUBLISH = 1;

    /**
     * 编辑商品
     */
    public static final int VALUE_EDITOR = 2;

    /**
     * 是修改主页面的概要信息Key
     */
    public static final String KEY_IS_GO_EDITOR_API = "key_is_go_editor_api";


    /**
     * Read from KEY_IS_GO_EDITOR_API; when true, submission goes through editorAccount with state
     * "3" and a success posts refresh events for the two order-manager fragments; when false it
     * goes through publishOrEditor with state "6" when editing, and a success posts a refresh
     * event for the audit fragment.
     */
    private boolean mIsGoEditorApi = false;

    @Override
    public PublishOrEditorPresenter newP() {
        return new PublishOrEditorPresenter();
    }

    private TextView mTvTitle;
    private ImageView mIvBack;
    private RelativeLayout mRlSelectSystem;
    private TextView mTvSystem;
    private RelativeLayout mRlSelectArea;
    private TextView mTvSelectArea;
    private RelativeLayout mRlSelectServer;
    private TextView mTvSelectServer;
    private EditText mEtNickname;
    private EditText mEtUsername;
    private EditText mEtPassword;
    private EditText mEtRepeatPassword;
    private EditText mEtTitle;
    private EditText mEtContent;
    private RecyclerView mRecyclerViewSelectImage;
    private SelectPictureAdapter mSelectImageAdapter;
    /**
     * The picker's current selection of local photos; it is passed back to the picker as
     * preselected photos and is replaced as a whole by each picker result, while the delete
     * handler removes entries whose URI matches a deleted tile.
     */
    private ArrayList<Photo> imageList = new ArrayList<>();
    private RelativeLayout mRlSpeech;
    private SwitchButton mSbSpeech;
    private RelativeLayout mRlBan;
    private SwitchButton mSbBan;
    private RelativeLayout mRlRanking;
    private SwitchButton mSbRanking;
    private RelativeLayout mRlVip;
    private SwitchButton mSbVip;
    private SwitchButton mSbDeposit;
    private RelativeLayout mRlDeposit;
    private EditText mEtDeposit;
    private SwitchButton mSbCompensate;
    private RelativeLayout mRlSelectActivity;
    private TextView mTvActivityNum;
    private RelativeLayout mRlRank;
    private EditText mEtRank;
    private RelativeLayout mRlHeroesNumber;
    private EditText mEtHeroesNumber;
    private RelativeLayout mRlSkinNumber;
    private EditText mEtSkinNumber;
    private RelativeLayout mRlGunSkinNumber;
    private EditText mEtGunSkinNumber;
    private RelativeLayout mRlCarSkin;
    private EditText mEtCarSkin;
    private RelativeLayout mRlCarSkinNumber;
    private EditText mEtCarSkinNumber;
    private RelativeLayout mRlSuitSkinNumber;
    private EditText mEtSuitSkinNumber;
    private TextView mTvStartingNumber;
    private EditText mEtStartingTime;
    private EditText mEtRent;
    private SwitchButton mSbNightPackage;
    private RelativeLayout mRlNightPackage;
    private EditText mEtNightPackage;
    private EditText mEtFiveHours;
    private EditText mEtTenHours;
    private EditText mEtDayHours;
    private EditText mEtWeekHours;
    private TextView mTvLoginTypeTips;
    private TextView mTvWhyQuickLogin;
    private RadioGroup mRgLoginType;
    private RadioButton mRbQuickLogin;
    private RadioButton mRbUsernameLogin;
    private TextView mTvConfirm;
    private LinearLayout mLlNotice;

    /**
     * 一开始获取的所有服务器的区域
     */
    private List<ScreenAreaListBean.DataBean> mGetAreaBean;

    /**
     * 一开始获取的所有商品属性
     */
    private GetGoodsInfoAttributeBean.DataBean mAddNeedBean;

    /**
     * 默认选择了的交易活动集合
     */
    private ArrayList<String> activityList = new ArrayList<>();

    /**
     * 商品ID
     */
    private String mGoodsId = "";

    /**
     * 游戏ID
     */
    private String mGameId = "";

    /**
     * 游戏名称
     */
    private String mGameName = "";

    /**
     * 发布或编辑 1.发布商品  2.编辑商品
     */
    private int mType = -1;

    /**
     * 选中的系统ID
     */
    private String mSystemID = "";

    /**
     * 选中的区ID
     */
    private String mAreaID = "";

    /**
     * 选中的服务器ID
     */
    private String mServerID = "";

    /**
     * 选中的起租次数
     */
    private String mStartingNumber = "";

    /**
     * 上传到服务器的图片集合
     */
    private String mImages = "";

    /**
     * 这是上传图片前拼接的老图片。
     */
    private String mOldImage = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_or_editor;
    }

    /**
     * Extras are read before anything else because every request parameter map below uses mGameId
     * or mGoodsId; a missing KEY_TYPE falls back to VALUE_PUBLISH, so only an explicit
     * VALUE_EDITOR turns on the edit path.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        mGameId = getIntent().getStringExtra(KEY_GAME_ID);
        mGoodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        mGameName = getIntent().getStringExtra(KEY_GAME_NAME);
        mType = getIntent().getIntExtra(KEY_TYPE, VALUE_PUBLISH);
        mIsGoEditorApi = getIntent().getBooleanExtra(KEY_IS_GO_EDITOR_API, false);
        // initView must run before initListener, since the listeners are attached to the views it
        // looks up.
        initView();
        initListener();
        // These requests finish in no fixed order. When editing, only handleEditorGetAccountIfo
        // sets the area, server and activityList, so the defaults never overwrite the account's.
        getP().getAreaList(getAreaListParams());
        getP().getAttributeList(getAttributeListParams());
        getP().getDefaultActivityList();
        if (mType == VALUE_EDITOR) {
            mTvTitle.setText("修改账号资料");
            // In edit mode the blocking loading dialog stays up until handleEditorGetAccountIfo or
            // showError closes it, so the form cannot be used while the saved account is still
            // missing.
            showLoadingDialog("加载中", false);
            getP().getEditorGetAccountIfo(getEditorInfoParams());
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        mRlSelectSystem =  findViewById(R.id.rl_select_system);
        mTvSystem =  findViewById(R.id.tv_system);
        mRlSelectArea = findViewById(R.id.rl_select_area);
        mTvSelectArea =  findViewById(R.id.tv_select_area);
        mRlSelectServer =  findViewById(R.id.rl_select_server);
        mTvSelectServer =  findViewById(R.id.tv_select_server);
        mEtNickname =  findViewById(R.id.et_nickname);
        mEtUsername =  findViewById(R.id.et_username);
        mEtPassword =  findViewById(R.id.et_password);
        mEtRepeatPassword =  findViewById(R.id.et_repeat_password);
        mEtTitle =  findViewById(R.id.et_title);
        mEtContent =  findViewById(R.id.et_content);
        mRecyclerViewSelectImage =  findViewById(R.id.recyclerView_select_image);
        mRlSpeech =  findViewById(R.id.rl_speech);
        mSbSpeech =  findViewById(R.id.sb_speech);
        mRlBan =  findViewById(R.id.rl_ban);
        mSbBan =  findViewById(R.id.sb_ban);
        mRlRanking =  findViewById(R.id.rl_ranking);
        mSbRanking =  findViewById(R.id.sb_ranking);
        mRlVip =  findViewById(R.id.rl_vip);
        mSbVip = findViewById(R.id.sb_vip);
        mSbDeposit =  findViewById(R.id.sb_deposit);
        mRlDeposit =  findViewById(R.id.rl_deposit);
        mEtDeposit =  findViewById(R.id.et_deposit);
        mSbCompensate = findViewById(R.id.sb_compensate);
        mRlSelectActivity = findViewById(R.id.rl_select_activity);
        mTvActivityNum =  findViewById(R.id.tv_activity_num);
        mRlRank = findViewById(R.id.rl_rank);
        mEtRank =  findViewById(R.id.et_rank);
        mRlHeroesNumber =  findViewById(R.id.rl_heroes_number);
        mEtHeroesNumber =  findViewById(R.id.et_heroes_number);
        mRlSkinNumber =  findViewById(R.id.rl_skin_number);
        mEtSkinNumber =  findViewById(R.id.et_skin_number);
        mRlGunSkinNumber = findViewById(R.id.rl_gun_skin_number);
        mEtGunSkinNumber = findViewById(R.id.et_gun_skin_number);
        mRlCarSkin = findViewById(R.id.rl_car_skin);
        mEtCarSkin =  findViewById(R.id.et_car_skin);
        mRlCarSkinNumber =  findViewById(R.id.rl_car_skin_number);
        mEtCarSkinNumber =  findViewById(R.id.et_car_skin_number);
        mRlSuitSkinNumber =  findViewById(R.id.rl_suit_skin_number);
        mEtSuitSkinNumber =  findViewById(R.id.et_suit_skin_number);
        mTvStartingNumber =  findViewById(R.id.tv_starting_number);
        mEtStartingTime =  findViewById(R.id.et_starting_time);
        mEtRent =  findViewById(R.id.et_rent);
        mSbNightPackage =  findViewById(R.id.sb_night_package);
        mRlNightPackage =  findViewById(R.id.rl_night_package);
        mEtNightPackage =  findViewById(R.id.et_night_package);
        mEtFiveHours =  findViewById(R.id.et_five_hours);
        mEtTenHours =  findViewById(R.id.et_ten_hours);
        mEtDayHours =  findViewById(R.id.et_day_hours);
        mEtWeekHours =  findViewById(R.id.et_week_hours);
        mTvLoginTypeTips =  findViewById(R.id.tv_login_type_tips);
        mTvWhyQuickLogin =  findViewById(R.id.tv_why_quick_login);
        mRgLoginType = findViewById(R.id.rg_login_type);
        mRbQuickLogin =  findViewById(R.id.rb_quick_login);
        mRbUsernameLogin = findViewById(R.id.rb_username_login);
        mLlNotice =  findViewById(R.id.ll_notice);
        mTvConfirm =  findViewById(R.id.tv_confirm);
        // Sets up the grid and adds the first add tile, so before any reply arrives the adapter
        // holds exactly one item.
        initSelectImage();

        // Only the hourly rent field is registered with calculation on; the other six fields get
        // the same decimal filter but changing them never rewrites other fields.
        initTextChanged(mEtRent, true);
        initTextChanged(mEtNightPackage, false);// 包夜租金不做计算
        initTextChanged(mEtDeposit, false);// 押金不做计算
        initTextChanged(mEtFiveHours, false);
        initTextChanged(mEtTenHours, false);
        initTextChanged(mEtWeekHours, false);
        initTextChanged(mEtDayHours, false);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mRlSelectSystem.setOnClickListener(this);
        mRlSelectArea.setOnClickListener(this);
        mRlSelectServer.setOnClickListener(this);
        mRlSelectActivity.setOnClickListener(this);
        mSbDeposit.setOnClickListener(this);
        mSbNightPackage.setOnClickListener(this);
        mTvStartingNumber.setOnClickListener(this);
        mRbQuickLogin.setOnClickListener(this);
        mRbUsernameLogin.setOnClickListener(this);
        mLlNotice.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    /**
     * One handler serves every clickable view registered in initListener, dispatching by view id;
     * dialogs built here are created anew on each tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 顶部返回
            case R.id.iv_back:
                showBackConfirmDialog();
                break;
            // 出租须知
            case R.id.ll_notice:
                // Opens the rental notice page inside WebActivity, passing its title and page
                // address as string extras.
                Router.newIntent(context)
                        .to(WebActivity.class)
                        .putString("key_title", "出租须知")
                        .putString("key_url", "http://rental-help.example/czxz.html")
                        .launch();
                break;
            // 快速登录
            case R.id.rb_quick_login:
                // Only the tip text changes here; whether quick login is chosen is read from the
                // radio button's checked state when the parameters are built.
                mTvLoginTypeTips.setText("*全新快速上号,租客(无需获取明文密码)即可上号。租赁结束后(无需修改密码)即可上架,安全高效。可以有效降低用(二次验证)导致无法登录问题。开通快速上号请重新设置您的QQ密码,快速上号若开通失败将自动转为明文密码。");
                break;
            // 明文登录
            case R.id.rb_username_login:
                {
                    // Each tap on the plain-password option sets its tip text and shows an
                    // explanatory dialog whose single button just dismisses it; the choice itself
                    // is not reverted.
                    mTvLoginTypeTips.setText("*开启明文密码,租赁结束后账号会自动下架,需修改密码后上架。");
                    TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                    mDialog.show();
                    mDialog.setContent(Gravity.CENTER, "目前用户登录时触发无法登录需要验证的,问题严重,建议使用快速上号,能够有效的降低此类问题的出现,保障上号顺利", "我知道了", R.drawable.shape_red_fillet_90);
                    mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                        @Override
                        public void confirm() {
                            mDialog.dismiss();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            // 点击选择交易活动
            case R.id.rl_select_activity:
                // Passes the current activity id list to the selection screen; the chosen list
                // comes back in onActivityResult under REQUEST_SELECT_ACTIVITY_CODE.
                Router.newIntent(context)
                        .to(SelectRentAndDeliverActivity.class)
                        .putStringArrayList("key_select_activity", activityList)
                        .requestCode(REQUEST_SELECT_ACTIVITY_CODE)
                        .launch();
                break;
            // 点击选择区域
            case R.id.rl_select_area:
                // 区域列表还没加载到时不弹窗
                if (mGetAreaBean == null) return;
                // Each area appears with its area string as both id and label, so mAreaID holds
                // the area text itself, which the server dialog later matches against.
                SelectAttributeDialog mAreaDialog = new SelectAttributeDialog(context, R.style.dialog_style);
                mAreaDialog.show();
                List<SelectAttributeDialogBean> list = new ArrayList<>();
                for (int i = 0; i < mGetAreaBean.size(); i++) {
                    list.add(new SelectAttributeDialogBean(mGetAreaBean.get(i).area, mGetAreaBean.get(i).area, false));
                }
                mAreaDialog.setDataList(list, mAreaID);
                mAreaDialog.setOnSelectListener(new SelectAttributeDialog.OnSelectListener() {
                    @Override
                    public void backData(SelectAttributeDialogBean bean, int position) {
                        mAreaID = bean.getId();
                        mTvSelectArea.setText(bean.getName());
                        // Picking an area resets the server to the first server of that area,
                        // using the dialog position to index mGetAreaBean; if that area has no
                        // servers the previous mServerID and its label are kept.
                        List<String> strings = mGetAreaBean.get(position).list;
                        if (strings.size() >= 1) {
                            mServerID = strings.get(0);
                            mTvSelectServer.setText(strings.get(0));
                        }
                        mAreaDialog.dismiss();
                    }
                });
                break;
            // 点击选择服务器
            case R.id.rl_select_server:
                if (mGetAreaBean == null) return;
                SelectAttributeDialog mServerDialog = new SelectAttributeDialog(context, R.style.dialog_style);
                mServerDialog.show();
                List<SelectAttributeDialogBean> serverList = new ArrayList<>();
                XLog.e(TAG, "选择的游戏大区为：" + mSystemID + "   " + mAreaID + "   "+ mServerID);
                // Only the servers of the area whose text equals mAreaID are offered; if no area
                // matches, the dialog opens with an empty list.
                for (int i = 0; i < mGetAreaBean.size(); i++) {
                    if (mGetAreaBean.get(i).area.equals(mAreaID)) {
                        for (int k = 0; k < mGetAreaBean.get(i).list.size(); k++) {
                            serverList.add(new SelectAttributeDialogBean(mGetAreaBean.get(i).list.get(k), mGetAreaBean.get(i).list.get(k), false));
                        }
                        break;
                    }
                }
                mServerDialog.setDataList(serverList, mServerID);
                mServerDialog.setOnSelectListener(new SelectAttributeDialog.OnSelectListener() {
                    @Override
                    public void backData(SelectAttributeDialogBean bean, int position) {
                        mServerID = bean.getId();
                        mTvSelectServer.setText(bean.getName());
                        mServerDialog.dismiss();
                    }
                });
                break;
            // 选择系统
            case R.id.rl_select_system:
                // Needs the attribute reply, since its isMobive value decides the option list: ids
                // "1" and "2" are always offered, and id "3" is added only when isMobive is not 1.
                if (mAddNeedBean == null) return;
                SelectAttributeDialog mAttrDialog = new SelectAttributeDialog(context, R.style.dialog_style);
                mAttrDialog.show();
                List<SelectAttributeDialogBean> lis = new ArrayList<>();
                lis.add(new SelectAttributeDialogBean("安卓", "1", false));
                lis.add(new SelectAttributeDialogBean("苹果", "2", false));
                if (mAddNeedBean.isMobive != 1) {
                    lis.add(new SelectAttributeDialogBean("电脑端", "3", false));
                }
                // The current choice is passed as the displayed label rather than mSystemID.
                mAttrDialog.setDataList(lis, mTvSystem.getText().toString());
                mAttrDialog.setOnSelectListener(new SelectAttributeDialog.OnSelectListener() {
                    @Override
                    public void backData(SelectAttributeDialogBean bean, int position) {
                        mSystemID = bean.getId();
                        mTvSystem.setText(bean.getName());
                        mAttrDialog.dismiss();
                    }
                });
                break;
            // 押金开关切换
            case R.id.sb_deposit:
                // The deposit row follows the switch state after the tap; when the switch is off
                // the field may keep its text, but getPublishParams then sends deposit "0".
                mRlDeposit.setVisibility(mSbDeposit.isChecked() ? View.VISIBLE : View.GONE);
                break;
            // 包夜开关切换
            case R.id.sb_night_package:
                mRlNightPackage.setVisibility(mSbNightPackage.isChecked() ? View.VISIBLE : View.GONE);
                break;
            // 点击确认发布
            case R.id.tv_confirm:
                // Checks run in on-screen order and the first failure toasts and returns, so the
                // user sees one message per tap and the loading dialog is shown only after every
                // check passes.
                if (TextUtils.isEmpty(mSystemID)) {
                    Toasty.info(context, "请选择系统", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mAreaID)) {
                    Toasty.info(context, "请选择游戏大区", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mServerID)) {
                    Toasty.info(context, "请选择服务器", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtNickname.getText().toString())) {
                    Toasty.info(context, "请输入账号昵称", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtUsername.getText().toString())) {
                    Toasty.info(context, "请输入游戏账号", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                    Toasty.info(context, "请输入账号密码", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtRepeatPassword.getText().toString())) {
                    Toasty.info(context, "请输入确认密码", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                // Comparison is exact string equality; in edit mode the password is prefilled from
                // the account but the repeat field is not, so the user has to retype it before the
                // edit can be saved.
                if (!mEtPassword.getText().toString().equals(mEtRepeatPassword.getText().toString())) {
                    Toasty.info(context, "两次密码不一致,请重新输入", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
                    Toasty.info(context, "请输入商品标题", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    Toasty.info(context, "请输入商品描述", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                // 这里把+元素去掉
                if (mSelectImageAdapter.getData().size() - 1 < 3) {
                    // The check subtracts one item for the add tile, so with three pictures plus
                    // the tile the adapter holds 4 items, 4 - 1 = 3 passes, and two pictures plus
                    // the tile give 2 and are rejected.
                    Toasty.info(context, "最少选择三张截图", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (mSbDeposit.isChecked() && TextUtils.isEmpty(mEtDeposit.getText().toString())) {
                    Toasty.info(context, "请输入租客押金", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (mRlSkinNumber.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mEtSkinNumber.getText().toString())) {
                    Toasty.info(context, "请输入皮肤数量", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                // This parse runs only after the previous check has rejected empty text for the
                // same visible row, so Double.valueOf is not handed an empty string here.
                if (mRlSkinNumber.getVisibility() == View.VISIBLE && Double.valueOf(mEtSkinNumber.getText().toString()) <= 0) {
                    Toasty.info(context, "请输入正确的皮肤数量", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (mRlHeroesNumber.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mEtHeroesNumber.getText().toString())) {
                    Toasty.info(context, "请输入英雄数量", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (mRlHeroesNumber.getVisibility() == View.VISIBLE && Double.valueOf(mEtHeroesNumber.getText().toString()) <= 0) {
                    Toasty.info(context, "请输入正确的英雄数量", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mStartingNumber)) {
                    Toasty.info(context, "请选择起租次数", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtStartingTime.getText().toString())) {
                    Toasty.info(context, "请输入起租时间", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                // Like the skin and hero checks, the parse follows an emptiness check on the same
                // field, so "0" or "0.00" is rejected while "0.5" passes.
                if (Double.valueOf(mEtStartingTime.getText().toString()) <= 0) {
                    Toasty.info(context, "请输入正确的起租时间", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtRent.getText().toString())) {
                    Toasty.info(context, "请输入租金", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (mSbNightPackage.isChecked() && TextUtils.isEmpty(mEtNightPackage.getText().toString())) {
                    Toasty.info(context, "请输入包夜租金", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtFiveHours.getText().toString())) {
                    Toasty.info(context, "请输入五小时租金", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtTenHours.getText().toString())) {
                    Toasty.info(context, "请输入十小时租金", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtDayHours.getText().toString())) {
                    Toasty.info(context, "请输入包天租金", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtWeekHours.getText().toString())) {
                    Toasty.info(context, "请输入包周租金", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // 校验通过，开始上传图片
                showLoadingDialog("发号中", false);

                // Collects the local picture URIs that still need uploading; the order follows the
                // grid order, including any drag reordering.
                List<String> loc = new ArrayList<>();
                // When publishing, every image-type tile is treated as local and uploaded, and
                // mOldImage is left at its initial empty value.
                if (mType == VALUE_PUBLISH) {// 发布商品
                    for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
                        if (mSelectImageAdapter.getData().get(i).getItemType() == IMAGE) {
                            loc.add(mSelectImageAdapter.getData().get(i).getPhoto().toString());
                        }
                    }
                } else {// 编辑商品
                    // Reset on every confirm so that a second tap after a failed upload or
                    // submission does not append the old addresses twice.
                    mOldImage = "";
                    for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
                        // http开头的是已上传的旧图片，拼接起来；是URI的就是需要上传的图片。
                        if (mSelectImageAdapter.getData().get(i).getItemType() == IMAGE) {
                            if (mSelectImageAdapter.getData().get(i).getPhoto().startsWith("http")) {
                                mOldImage = mOldImage + mSelectImageAdapter.getData().get(i).getPhoto() + ",";
                            } else {
                                loc.add(mSelectImageAdapter.getData().get(i).getPhoto());
                            }
                        }
                    }

                    if (mOldImage.length() >= 1) {// 去掉后面一个逗号
                        // Drops the trailing comma left by the loop, turning "A,B," into "A,B"; an
                        // empty string is left as it is.
                        mOldImage = mOldImage.substring(0, mOldImage.length() - 1);
                    }
                }

                if (mType == VALUE_PUBLISH) {
                    // At least three pictures passed validation, so a publish always goes through
                    // the upload first and submission continues in handleUpdateImages.
                    getP().uploadImages(context, loc);
                } else {
                    // 这等于0 说明没有添加新的图片，直接使用旧图片。
                    if (loc.size() >= 1) {
                        getP().uploadImages(context, loc);
                    } else {
                        // With no new local pictures, the old addresses alone become the picture
                        // list and submission happens immediately, skipping the upload round trip.
                        mImages = mOldImage;

                        // 这里分为修改主页的基本资料和修改编辑的资料
                        if (mIsGoEditorApi) {
                            getP().editorAccount(getPublishParams());
                        } else {
                            getP().publishOrEditor(getPublishParams());
                        }
                    }
                }
                break;
            // 选择起租次数
            case R.id.tv_starting_number:
                // Offers the values 0 to 3, each with the same text as id and label, and
                // preselects the stored mStartingNumber.
                SelectAttributeDialog mStartingDialog = new SelectAttributeDialog(context, R.style.dialog_style);
                mStartingDialog.show();
                List<SelectAttributeDialogBean> zuCi = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    zuCi.add(new SelectAttributeDialogBean("" + i, "" + i, false));
                }
                mStartingDialog.setDataList(zuCi, mStartingNumber);
                mStartingDialog.setOnSelectListener(new SelectAttributeDialog.OnSelectListener() {
                    @Override
                    public void backData(SelectAttributeDialogBean bean, int position) {
                        mStartingNumber = bean.getId();
                        mTvStartingNumber.setText(bean.getName());
                        mStartingDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 获取服务器参数
     *
     * @return
     */
    private Map<String, String> getAreaListParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", mGameId);
        return params;
    }

    /**
     * 商品相关属性需要
     *
     * @return
     */
    private Map<String, String> getAttributeListParams() {
        Map<String, String> params = new HashMap<>();
        params.put("gameId", mGameId);
        return params;
    }

    /**
     * 编辑商品传递的参数
     *
     * @return
     */
    private Map<String, String> getEditorInfoParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", mGoodsId);
        return params;
    }

    /**
     * 提交的参数
     *
     * @return
     */
    private Map<String, String> getPublishParams() {
        // Reads every field at submission time, so it must be called only after mImages has been
        // set for this submission; prices go through Double.valueOf and string concatenation, so
        // "12" is sent as "12.0".
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty also covers a null id, which is what getStringExtra gives when
        // KEY_GOODS_ID was not supplied, so a new listing sends an empty id.
        params.put("id", TextUtils.isEmpty(mGoodsId) ? "" : mGoodsId);
        params.put("gameId", mGameId);
        params.put("gameName", mGameName);
        params.put("system", mSystemID);
        params.put("area", mAreaID);
        params.put("regional", mServerID);
        params.put("nickname", mEtNickname.getText().toString());
        params.put("username", mEtUsername.getText().toString());
        params.put("password", mEtPassword.getText().toString());
        params.put("title", mEtTitle.getText().toString());
        params.put("desc", mEtContent.getText().toString());
        params.put("isSuspension", mSbSpeech.isChecked() ? "1" : "0");
        params.put("isBanned", mSbBan.isChecked() ? "1" : "0");
        params.put("isGrid", mSbRanking.isChecked() ? "1" : "0");
        params.put("isVip", mSbVip.isChecked() ? "1" : "0");
        params.put("isDeposit", mSbDeposit.isChecked() ? "1" : "0");
        params.put("deposit", mSbDeposit.isChecked() ? "" + Double.valueOf(mEtDeposit.getText().toString()) : "0");
        params.put("isFreeTrial", mSbCompensate.isChecked() ? "1" : "0");
        // Empty count fields are sent as "0", matching the way handleEditorGetAccountIfo shows a
        // saved zero as an empty field, so an unedited zero makes the round trip unchanged.
        params.put("skinNumber", TextUtils.isEmpty(mEtSkinNumber.getText().toString()) ? "0" : mEtSkinNumber.getText().toString());
        params.put("heroes", TextUtils.isEmpty(mEtHeroesNumber.getText().toString()) ? "0" : mEtHeroesNumber.getText().toString());
        params.put("gunSkinNumber", TextUtils.isEmpty(mEtGunSkinNumber.getText().toString()) ? "0" : mEtGunSkinNumber.getText().toString());
        params.put("vehicleSkin", mEtCarSkin.getText().toString());
        params.put("vehicleSkinNumber", TextUtils.isEmpty(mEtCarSkinNumber.getText().toString()) ? "0" : mEtCarSkinNumber.getText().toString());
        params.put("suitNumber", TextUtils.isEmpty(mEtSuitSkinNumber.getText().toString()) ? "0" : mEtSuitSkinNumber.getText().toString());
        params.put("dan", mEtRank.getText().toString());// 排位
        params.put("rentMin", mStartingNumber);
        params.put("hourMin", mEtStartingTime.getText().toString());
        params.put("oneHour", "" + Double.valueOf(mEtRent.getText().toString()));
        params.put("allowOvernight", mSbNightPackage.isChecked() ? "1" : "0");
        params.put("overnight", TextUtils.isEmpty(mEtNightPackage.getText().toString()) ? "0" : "" + Double.valueOf(mEtNightPackage.getText().toString()));
        params.put("fiveHour", "" + Double.valueOf(mEtFiveHours.getText().toString()));
        params.put("tenHour", "" + Double.valueOf(mEtTenHours.getText().toString()));
        params.put("dayHour", "" + Double.valueOf(mEtDayHours.getText().toString()));
        params.put("weekHour", "" + Double.valueOf(mEtWeekHours.getText().toString()));
        params.put("imgs",  mImages);
        String ssss = "";
        // Joins the activity ids with commas and trims the last one: ["1", "3", "6"] becomes
        // "1,3,6", and an empty list gives an empty string.
        for (int i = 0; i < activityList.size(); i++) {
            ssss += activityList.get(i) + ",";
        }
        params.put("leaseSendIds", ssss.length() >= 1 ? ssss.substring(0, ssss.length() - 1) : ssss);
        params.put("loginType", mRbQuickLogin.isChecked() ? "1" : "0");
        params.put("state", mType == VALUE_PUBLISH ? "1" :
                (mIsGoEditorApi ? "3" : "6")); // 发布传1，编辑时按入口传3或6
        return params;
    }

    @Override
    public void handlePublishOrEditor(PublishOrEditorResultBean bean) {
        // Closes the loading dialog first so that it is gone on both the success and the failure
        // branch.
        closeLoadingDialog();
        if (bean.result == 1) {
            // On success the pending-review screen opens, a NoticeSearchEvents carrying the audit
            // fragment's class name is posted, and this screen finishes; on failure the server
            // message is shown and the form is kept.
            Router.newIntent(context).to(PublishPendingReviewActivity.class).launch();
            EventBus.getDefault().post(new NoticeSearchEvents(ChildAccountAuditFragment.class.getName(), ""));
            finish();
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleAttribute(GetGoodsInfoAttributeBean bean) {
        // On a failed reply nothing is changed and mAddNeedBean stays null, which keeps the system
        // dialog from ever opening.
        if (bean.result == 1) {
            mAddNeedBean = bean.data;
            // Each optional row is shown only when its field key appears in addStrings; hidden
            // skin and hero rows are also skipped by the confirm checks because those checks test
            // row visibility.
            mRlBan.setVisibility(bean.data.addStrings.contains("isBanned") ? View.VISIBLE : View.GONE);
            mRlSpeech.setVisibility(bean.data.addStrings.contains("isSuspension") ? View.VISIBLE : View.GONE);
            mRlRank.setVisibility(bean.data.addStrings.contains("dan") ? View.VISIBLE : View.GONE);
            mRlRanking.setVisibility(bean.data.addStrings.contains("isGrid") ? View.VISIBLE : View.GONE);
            mRlVip.setVisibility(bean.data.addStrings.contains("isVip") ? View.VISIBLE : View.GONE);
            mRlHeroesNumber.setVisibility(bean.data.addStrings.contains("heroes") ? View.VISIBLE : View.GONE);
            mRlSkinNumber.setVisibility(bean.data.addStrings.contains("skinNumber") ? View.VISIBLE : View.GONE);
            mRlGunSkinNumber.setVisibility(bean.data.addStrings.contains("gunSkinNumber") ? View.VISIBLE : View.GONE);
            mRlCarSkinNumber.setVisibility(bean.data.addStrings.contains("vehicleSkinNumber") ? View.VISIBLE : View.GONE);
            mRbQuickLogin.setVisibility(bean.data.addStrings.contains("loginType") ? View.VISIBLE : View.GONE);// 快速登录
            // Without the loginType key the quick-login button is hidden and the plain-password
            // button is checked; with the key present the checked state is left as it was.
            mRbUsernameLogin.setChecked(!bean.data.addStrings.contains("loginType"));// 用户登录
            mRlCarSkin.setVisibility(bean.data.addStrings.contains("vehicleSkin") ? View.VISIBLE : View.GONE);
            mRlSuitSkinNumber.setVisibility(bean.data.addStrings.contains("suitNumber") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void handleAreaList(ScreenAreaListBean bean) {
        if (bean.result == 1) {
            mGetAreaBean = bean.data;
            // The mType test sits inside the loop condition, so when editing no area or server is
            // preset here; otherwise the area and server fields end up holding the values from the
            // loop's final pass.
            for (int i = 0; mType != VALUE_EDITOR && i < mGetAreaBean.size(); i++) {
                mTvSelectArea.setText(mGetAreaBean.get(i).area);
                mAreaID = mGetAreaBean.get(i).area;
                if (mGetAreaBean.get(i).list != null && mGetAreaBean.get(i).list.size() >= 1) {
                    mTvSelectServer.setText(mGetAreaBean.get(i).list.get(0));
                    mServerID = mGetAreaBean.get(i).list.get(0);
                }
            }
        }

    }

    @Override
    public void handleDefaultActivityList(DefaultActivityListBean bean) {
        // When editing, the account's own activity records fill activityList, so the defaults are
        // ignored whatever order the replies arrive in.
        if (mType == VALUE_EDITOR) return;
        if (bean.result == 1) {
            activityList.clear();
            for (int i = 0; i < bean.data.size(); i++) {
                // 获取默认选择了的交易活动Id
                if (bean.data.get(i).isDefault == 1) {
                    // Ids are stored as strings because getPublishParams joins them into a
                    // comma-separated text.
                    activityList.add(bean.data.get(i).id + "");
                }
            }
            mTvActivityNum.setText("参与了" + activityList.size() + "项活动");
        } else {
            activityList.clear();
            // 获取失败时使用固定的默认活动Id
            activityList.add("1");
            activityList.add("3");
            activityList.add("6");
        }
    }

    @Override
    public void handleUpdateImages(StringDataBean bean) {
        if (bean.result == 1) {
            // Old addresses go first, then the newly uploaded ones: with mOldImage "A,B" and data
            // "C" the result is "A,B,C"; when publishing mOldImage is empty, so data is used as it
            // is.
            mImages = TextUtils.isEmpty(mOldImage) ? bean.data : mOldImage + "," + bean.data;
            if (mIsGoEditorApi) {
                getP().editorAccount(getPublishParams());

            } else {
                getP().publishOrEditor(getPublishParams());
            }
        } else {
            // The dialog is closed only on failure; on success it stays up until the submission
            // reply or showError closes it.
            closeLoadingDialog();
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleEditorGetAccountIfo(EditorAccountInfoBean bean) {
        // The dialog from initData is closed before the result is checked, so a failed load leaves
        // an empty but usable form.
        closeLoadingDialog();
        if (bean.result == 1) {
            // Only system codes 1, 2 and 3 are mapped; any other value leaves mSystemID empty and
            // confirm will ask for a system to be chosen.
            switch (bean.data.account.system) {
                case 1:
                    mTvSystem.setText("安卓");
                    mSystemID = "1";
                    break;
                case 2:
                    mTvSystem.setText("苹果");
                    mSystemID = "2";
                    break;
                case 3:
                    mTvSystem.setText("电脑端");
                    mSystemID = "3";
            }
            // Area and server are taken from the account without checking them against
            // mGetAreaBean.
            mAreaID = bean.data.account.area;
            mTvSelectArea.setText(bean.data.account.area);
            mServerID = bean.data.account.regional;
            mTvSelectServer.setText(bean.data.account.regional);
            mEtNickname.setText(bean.data.account.nickname);
            mEtUsername.setText(bean.data.account.username);
            mEtPassword.setText(bean.data.account.password);
            mEtTitle.setText(bean.data.account.title);
            mEtContent.setText(bean.data.account.desc);
            // 加要显示的图片进去
            List<SelectPictureBean> selectPictureBeans = new ArrayList<>();
            for (int i = 0; i < bean.data.imgs.size(); i++) {
                // 已上传的网络图片
                selectPictureBeans.add(new SelectPictureBean(SelectPictureBean.ITEM_IMAGE, bean.data.imgs.get(i).url));
            }

            // setNewInstance replaces the initial add tile, so the tile is added again afterwards,
            // and only while fewer than 10 pictures are present.
            mSelectImageAdapter.setNewInstance(selectPictureBeans);
            if (mSelectImageAdapter.getData().size() < 10) {
                mSelectImageAdapter.addData(new SelectPictureBean(SelectPictureBean.ITEM_ADD));
            }
            mSelectImageAdapter.notifyDataSetChanged();


            mSbSpeech.setChecked(bean.data.account.isSuspension == 1);
            mSbBan.setChecked(bean.data.account.isBanned == 1);
            mSbRanking.setChecked(bean.data.account.isGrid == 1);
            mSbVip.setChecked(bean.data.account.isVip == 1);
            mSbDeposit.setChecked(bean.data.account.isDeposit == 1);
            // The switch is set directly, so the row visibility is set here as well instead of
            // being left to the click handler.
            mRlDeposit.setVisibility(bean.data.account.isDeposit == 1 ? View.VISIBLE : View.GONE);
            // A saved deposit such as 50 is shown as "50.00"; with no deposit the field is
            // cleared.
            mEtDeposit.setText(bean.data.account.isDeposit == 1 ? (String.format("%.2f", bean.data.account.deposit)) : "");
            mSbCompensate.setChecked(bean.data.account.isFreeTrial == 1);
            // Replaces whatever the default-activity reply may have put there with the account's
            // own activity ids.
            activityList.clear();
            for (int i = 0; i < bean.data.leaseSendRecords.size(); i++) {
                activityList.add(bean.data.leaseSendRecords.get(i).leaseSendId + "");
            }
            mTvActivityNum.setText("参与了" + activityList.size() + "项互动");
            // A saved count of zero is shown as an empty field; getPublishParams turns an empty
            // field back into "0".
            mEtHeroesNumber.setText(bean.data.account.heroes == 0 ? "" : bean.data.account.heroes + "");
            mEtSkinNumber.setText(bean.data.account.skinNumber == 0 ? "" : bean.data.account.skinNumber + "");
            mEtGunSkinNumber.setText(bean.data.account.gunSkinNumber == 0 ? "" : bean.data.account.gunSkinNumber + "");
            mEtCarSkin.setText(TextUtils.isEmpty(bean.data.account.vehicleSkin) ? "" : bean.data.account.vehicleSkin + "");
            mEtCarSkinNumber.setText(bean.data.account.vehicleSkinNumber == 0 ? "" : bean.data.account.vehicleSkinNumber + "");
            mEtSuitSkinNumber.setText(bean.data.account.suitNumber == 0 ? "" : bean.data.account.suitNumber + "");
            mEtRank.setText(TextUtils.isEmpty(bean.data.account.dan) ? "" : bean.data.account.dan);// 设置排位
            mTvStartingNumber.setText("" + bean.data.account.rentMin);
            mStartingNumber = "" + bean.data.account.rentMin;
            mEtStartingTime.setText("" + bean.data.account.hourMin);
            // Setting the rent fires the rent watcher, which rewrites the five-hour, ten-hour, day
            // and week fields from rent times 5, 10, 24 and 168; the saved package prices are
            // written afterwards, so this order keeps the stored values instead of the derived
            // ones.
            mEtRent.setText(String.format("%.2f", bean.data.account.oneHour));
            mSbNightPackage.setChecked(bean.data.account.allowOvernight == 1);
            mRlNightPackage.setVisibility(bean.data.account.allowOvernight == 1 ? View.VISIBLE : View.GONE);
            mEtNightPackage.setText(bean.data.account.allowOvernight == 1 ? String.format("%.2f", bean.data.account.overnight) : "");
            mEtRent.setText(String.format("%.2f", bean.data.account.oneHour));
            // These four lines must stay after both rent updates above, or the rent watcher would
            // overwrite the saved package prices.
            mEtFiveHours.setText(String.format("%.2f", bean.data.account.fiveHour));
            mEtTenHours.setText(String.format("%.2f", bean.data.account.tenHour));
            mEtDayHours.setText(String.format("%.2f", bean.data.account.dayHour));
            mEtWeekHours.setText(String.format("%.2f", bean.data.account.weekHour));
            // Both buttons are set explicitly so that exactly one of them is checked whatever
            // handleAttribute set before.
            mRbQuickLogin.setChecked(bean.data.account.loginType == 1);
            mRbUsernameLogin.setChecked(bean.data.account.loginType != 1);
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleEditorAccount(PublishOrEditorResultBean bean) {
        // Both outcomes close the dialog; only a success finishes the screen after posting the
        // refresh events.
        closeLoadingDialog();
        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            // The event targets depend on the entry point: the main-page edit path posts to both
            // order-manager fragments, the other path posts to the audit fragment.
            if (mIsGoEditorApi) {// 刷新我的上架列表页面
                EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), ""));
                // 刷新我的下架列表页面。
                EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), ""));
            } else {
                // 待审账号页面刷新
                EventBus.getDefault().post(new NoticeSearchEvents(ChildAccountAuditFragment.class.getName(), ""));
            }
            finish();
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void showError(NetError error) {
        // Any failed request, including the initial loads and the upload, ends here; closing the
        // dialog releases the screen, and the same generic network message is shown in every case.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    /**
     * Item type value that confirm and showSelectImage treat as a picture tile; picker results are
     * created with this type.
     */
    private static final int IMAGE = 2;

    /**
     * 初始化选择图片模块
     */
    private void initSelectImage() {
        mSelectImageAdapter = new SelectPictureAdapter();
        // Dragging is enabled with this activity as the drag listener, so the user can reorder
        // pictures and the upload order follows the grid.
        mSelectImageAdapter.getDraggableModule().setDragEnabled(true);
        mSelectImageAdapter.getDraggableModule().setOnItemDragListener(this);
        mRecyclerViewSelectImage.setAdapter(mSelectImageAdapter);
        mRecyclerViewSelectImage.setLayoutManager(new GridLayoutManager(context, 3));
        mSelectImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The add tile opens the picker; any other tile opens the full-screen preview.
                if (mSelectImageAdapter.getData().get(position).getItemType() == SelectPictureBean.ITEM_ADD) {// 点击的是+，那就是添加图片
                    showSelectImage();
                } else {
                    // 这里做的是图片预览
                    ArrayList<String> photoList = new ArrayList<>();
                    for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
                        // 这里不能添加type=1，是+
                        if (mSelectImageAdapter.getData().get(i).getItemType() == SelectPictureBean.ITEM_IMAGE) {
                            photoList.add(mSelectImageAdapter.getData().get(i).getPhoto());
                        }
                    }
                    XLog.e(TAG, "预览图片列表" + photoList.toString());
                    ImagePreview
                            .getInstance()
                            .setContext(context)
                            // 从第position张图片开始浏览
                            .setIndex(position)
                            .setImageList(photoList)
                            .setEnableClickClose(true)
                            .setEnableDragClose(true)
                            .setEnableUpDragClose(true)
                            .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                            // 缩放动画时长，单位ms
                            .setZoomTransitionDuration(300)
                            .setShowIndicator(true)
                            .setShowDownButton(false)
                            .setIndicatorShapeResId(0)
                            // 开启预览
                            .start();
                }
            }
        });

        // 点击图片下方删除按钮
        mSelectImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the delete icon acts; taps on other child views are ignored.
                if (view.getId() == R.id.iv_delete) {
                    // 移除imageList中的数据
                    for (int i = 0; i < imageList.size(); i++) {
                        if (mSelectImageAdapter.getData().get(position).getPhoto().equals(imageList.get(i).uri.toString())) {
                            imageList.remove(i);
                        }
                    }

                    // 移除适配器中的数据
                    mSelectImageAdapter.removeAt(position);

                    // 添加加号
                    if (mSelectImageAdapter.getData().size() < 10) {
                        if (mSelectImageAdapter.getData().get(mSelectImageAdapter.getData().size() - 1).getItemType() != SelectPictureBean.ITEM_ADD) {
                            mSelectImageAdapter.addData(new SelectPictureBean(SelectPictureBean.ITEM_ADD));
                        }
                    }
                }
            }
        });

        // The grid starts with only the add tile, so the first tap opens the picker.
        mSelectImageAdapter.addData(new SelectPictureBean(SelectPictureBean.ITEM_ADD));
    }

    /**
     * 显示选择图片的dialog
     */
    private void showSelectImage() {
        // 编辑时可选数量需要减去已上传到服务器的图片数量

        int localSize = 0;// 当前服务器已经上传的图片

        // Cap shared with the grid, which shows the add tile only while it holds fewer than 10
        // items.
        int numberSize = 10; // 最多只能获取10张图片

        // Counts saved http pictures so that, when editing, the picker limit leaves room for them:
        // 4 saved pictures give a limit of 10 - 4 = 6.
        for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
            if (mSelectImageAdapter.getData().get(i).getItemType() == IMAGE) {
                if (mSelectImageAdapter.getData().get(i).getPhoto().startsWith("http")) {
                    localSize++;
                }
            }
        }
        // 这里发布跟修改是不一样的,
        EasyPhotos.createAlbum(context, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(getPackageName().concat(".provider"))
                .setCount(mType == VALUE_PUBLISH ? numberSize : numberSize - localSize)// 最大可选数
                .setSelectedPhotos(imageList)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setVideo(false)
                .setGif(false)
                .setCameraLocation(0)
                .setMinFileSize(10 * 1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // The result replaces imageList as a whole; the grid below is rebuilt from
                        // it.
                        imageList = photos;
                        List<SelectPictureBean> res = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            // uri.toString() 是图片地址
                            res.add(new SelectPictureBean(IMAGE, imageList.get(i).uri.toString()));
                        }

                        if (mType == VALUE_PUBLISH) {
                            // When publishing the grid holds only local picks, so it is simply
                            // replaced by the new selection.
                            mSelectImageAdapter.setNewInstance(res);
                        } else {
                            // 找到+删除
                            for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
                                if (mSelectImageAdapter.getData().get(i).getItemType() == SelectPictureBean.ITEM_ADD) {
                                    mSelectImageAdapter.removeAt(i);
                                    break;
                                }
                            }

                            // 获取适配器里面的所有图片URI
                            List<String> shouyunima = new ArrayList<>();
                            for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
                                shouyunima.add(mSelectImageAdapter.getData().get(i).getPhoto());
                            }

                            // 把新获取到的图片添加到适配器中去
                            for (int i = 0; i < res.size(); i++) {
                                // 已在适配器中的URI不重复添加
                                if (!shouyunima.contains(res.get(i).getPhoto())) {
                                    mSelectImageAdapter.addData(res.get(i));
                                }
                            }
                        }

                        // The tile is added back only while there is room, so a full grid of 10
                        // pictures shows no tile.
                        if (mSelectImageAdapter.getData().size() < 10) {
                            mSelectImageAdapter.addData(new SelectPictureBean(SelectPictureBean.ITEM_ADD));
                        }
                        mSelectImageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 请求选择交易活动代码
     */
    public static final int REQUEST_SELECT_ACTIVITY_CODE = 300;

    public static final String KEY_GET_ACTIVITY = "ket_get_activity";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves activityList unchanged; on RESULT_OK the list read from
        // KEY_GET_ACTIVITY replaces it and the label shows its size.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_ACTIVITY_CODE:
                    activityList = data.getStringArrayListExtra(KEY_GET_ACTIVITY);
                    mTvActivityNum.setText("参与了" + activityList.size() + "项互动");
                    break;
            }
        }
    }

    /**
     * 初始化文本框变化
     */
    private void initTextChanged(EditText mTvView, boolean isCalculation) {
        // setFilters replaces any filters already on the field with the decimal filter built with
        // arguments 9 and 2.
        mTvView.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 2)});
        mTvView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the rent field is registered with calculation on; the four package fields
                // it writes have watchers with calculation off, so writing them does not trigger
                // another round.
                if (isCalculation) {
                    if (!TextUtils.isEmpty(mEtRent.getText().toString().trim())) {
                        // Each package price is derived from the hourly rent and shown with two
                        // decimals: a rent of 12.5 gives 62.50, 125.00, 300.00 and 2100.00.
                        mEtFiveHours.setText(String.format("%.2f", Double.valueOf(mEtRent.getText().toString()) * 5));
                        mEtTenHours.setText(String.format("%.2f", Double.valueOf(mEtRent.getText().toString()) * 10));
                        mEtDayHours.setText(String.format("%.2f", Double.valueOf(mEtRent.getText().toString()) * 24));
                        mEtWeekHours.setText(String.format("%.2f", Double.valueOf(mEtRent.getText().toString()) * 168));
                    } else {
                        // Clearing the rent clears the four derived prices, so confirm asks for
                        // them again instead of sending stale values.
                        mEtFiveHours.setText("");
                        mEtTenHours.setText("");
                        mEtDayHours.setText("");
                        mEtWeekHours.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // Starting a drag on the add tile clears the grid's focus; picture tiles are handled by
        // the drag module.
        if (mSelectImageAdapter.getData().get(pos).getItemType() == SelectPictureBean.ITEM_ADD) {
            mRecyclerViewSelectImage.clearFocus();
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and routed to the same confirmation as the top back
        // arrow, so leaving always asks first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showBackConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提示是否退出发布界面
     */
    private void showBackConfirmDialog() {
        TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
        mDialog.show();
        // Confirm dismisses the dialog and finishes the screen without saving; cancel only
        // dismisses it and keeps the form as it is.
        mDialog.setIsCancelable(true);
        mDialog.setContent(Gravity.CENTER, "返回后信息将消失，您确定要退出吗？", "确定", "取消");
        mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
            @Override
            public void confirm() {
                mDialog.dismiss();
                finish();
            }

            @Override
            public void cancel() {
                mDialog.dismiss();
            }
        });
    }
}
