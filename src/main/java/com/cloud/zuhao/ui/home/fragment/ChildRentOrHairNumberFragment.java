/*
 * Shows a grid of games for either renting or listing an account, then opens the next screen when
 * a game is tapped. getInstance stores the mode and a section selector in the fragment arguments,
 * which initData reads before building the views and showing the loading layout. onResume asks the
 * presenter for the game list, and the presenter answers through handleGetRentOrHairNumberGameList
 * or showError. The answer is turned into header rows and game rows in the adapter. The status
 * layout switches between loading, content, empty and error, and the empty and error views
 * re-trigger the same request.
 */
package com.cloud.zuhao.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.RentOrHairNumberMultipleAdapter;
import com.cloud.zuhao.mvp.bean.RentOrHairNumberDataBean;
import com.cloud.zuhao.mvp.bean.RentOrHairNumberMultipleBean;
import com.cloud.zuhao.mvp.contract.ChildRentOrHairNumberContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.ChildRentOrHairNumberPresenter;
import com.cloud.zuhao.ui.game_goods_list.GameGoodsListActivity;
import com.cloud.zuhao.ui.home.dialog.SelectSystemDialog;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;
import com.cloud.zuhao.ui.publishing_editor.PublishOrEditorActivity;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ChildRentOrHairNumberFragment extends XFragment<ChildRentOrHairNumberPresenter> implements ChildRentOrHairNumberContract {
    /**
     * Values compared against type to pick what a tap does: 1 leads to the publish editor, 2 leads
     * to the goods list.
     */
    private final int RENT_NUMBER = 1;
    private final int HAIR_NUMBER = 2;
    private static final String KEY_TYPE = "type";
    private static final String KEY_PAGE_SIZE = "page_size";
    /**
     * Both start at -1 and are replaced in initData; page_size chooses which lists from the
     * response are shown (0, 1 or 2).
     */
    private int type = -1;
    private int page_size = -1;
    private LinearLayout mLlParent;
    private RecyclerView mRecyclerView;
    private StatusLayoutManager mStatusLayout;
    private RentOrHairNumberMultipleAdapter mAdapter;

    /**
     * Puts both values into the arguments Bundle rather than fields, so they are still there when
     * Android recreates the fragment and initData reads them again.
     */
    public static ChildRentOrHairNumberFragment getInstance(int type, int page_size) {
        ChildRentOrHairNumberFragment childRentOrHairNumberFragment = new ChildRentOrHairNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_PAGE_SIZE, page_size);
        childRentOrHairNumberFragment.setArguments(bundle);
        return childRentOrHairNumberFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_rent_ot_hair;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for an absent key, which for page_size would select the hot-list
        // layout.
        type = getArguments().getInt(KEY_TYPE);
        page_size = getArguments().getInt(KEY_PAGE_SIZE);
        // initView must run before showLoadingLayout because mStatusLayout is only built inside
        // it.
        initView();
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is created in initData, so this relies on initData having run first; the data
        // check means returning to a loaded screen does not refetch, while an empty one retries.
        if (mAdapter.getData().size() <= 0) {
            getP().getRentOrHairNumberGameList();
        }
    }

    private void initView() {
        mLlParent = getView().findViewById(R.id.ll_parent);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        // The status manager wraps mLlParent, which must already be looked up; the adapter is
        // created here and is used by onResume and the presenter callbacks.
        initRecyclerView();
        initStatusManager();
    }

    private void initRecyclerView() {
        mAdapter = new RentOrHairNumberMultipleAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Header items (types 1 and 2) span the full row of 4 columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getData().get(position).getItemType() == 1
                        || mAdapter.getData().get(position).getItemType() == 2) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Header rows have no game id or name, so taps on them are ignored.
                if (mAdapter.getData().get(position).getItemType() == 1
                        || mAdapter.getData().get(position).getItemType() == 2) {
                    return;
                }
                if (type == RENT_NUMBER) {
                    // With no stored token, a dialog that cannot be dismissed by cancelling
                    // outside asks the user to log in; confirm opens LoginActivity and cancel only
                    // closes the dialog.
                    if (TextUtils.isEmpty(SharedConstant.getToken())) {
                        TipsSelectDialog mTipsDialog = new TipsSelectDialog(context, R.style.dialog_style);
                        mTipsDialog.show();
                        mTipsDialog.setIsCancelable(false);
                        mTipsDialog.setContent(Gravity.CENTER, "未登录模式无法访问,请先登录", "确定", "取消");
                        mTipsDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                            @Override
                            public void confirm() {
                                mTipsDialog.dismiss();
                                Router.newIntent(context).to(LoginActivity.class).launch();
                            }

                            @Override
                            public void cancel() {
                                mTipsDialog.dismiss();
                            }
                        });
                    } else {
                        // With a token present, the editor opens in publish mode for the tapped
                        // game's id and name.
                        Router.newIntent(context).to(PublishOrEditorActivity.class).putInt("key_type", PublishOrEditorActivity.VALUE_PUBLISH).
                                putString("key_game_id", mAdapter.getData().get(position).getId())
                                .putString("key_game_name", mAdapter.getData().get(position).getName()).launch();
                    }
                } else if (type == HAIR_NUMBER) {
                    // A game whose own type is 2 goes straight to the PC goods list; any other
                    // type first asks the user to choose iOS or Android.
                    if (mAdapter.getData().get(position).getType() == 2) {
                        Router.newIntent(context).to(GameGoodsListActivity.class).putInt("key_system", GameGoodsListActivity.KEY_PC)
                                .putString("key_game_id", mAdapter.getData().get(position).getId())
                                .putString("key_game_name", mAdapter.getData().get(position).getName()).launch();
                        return;
                    }
                    // position is captured by the listeners below, so the chosen system is applied
                    // to the game that was tapped.
                    SelectSystemDialog mDialog = new SelectSystemDialog(getContext(), R.style.dialog_style);
                    mDialog.show();
                    mDialog.setOnSelectListener(new SelectSystemDialog.OnSelectListener() {
                        @Override
                        public void ios() {
                            Router.newIntent(context).to(GameGoodsListActivity.class).putInt("key_system", GameGoodsListActivity.KEY_IOS)
                                    .putString("key_game_id", mAdapter.getData().get(position).getId())
                                    .putString("key_game_name", mAdapter.getData().get(position).getName()).launch();
                            mDialog.dismiss();
                        }

                        @Override
                        public void android() {
                            Router.newIntent(context).to(GameGoodsListActivity.class).putInt("key_system", GameGoodsListActivity.KEY_ANDROID)
                                    .putString("key_game_id", mAdapter.getData().get(position).getId())
                                    .putString("key_game_name", mAdapter.getData().get(position).getName()).launch();
                            mDialog.dismiss();
                        }

                    });
                }

            }
        });
    }

    private void initStatusManager() {
        // The empty and error views both show loading again and repeat the same request; the
        // custom view click does nothing.
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                mStatusLayout.showLoadingLayout();
                getP().getRentOrHairNumberGameList();
            }

            @Override
            public void onErrorChildClick(View view) {
                mStatusLayout.showLoadingLayout();
                getP().getRentOrHairNumberGameList();
            }

            @Override
            public void onCustomerChildClick(View view) {

            }
        }).build();
    }

    @Override
    public void handleGetRentOrHairNumberGameList(RentOrHairNumberDataBean bean) {
        // The success layout is shown before the result is checked, so a non-1 result still
        // replaces the loading view unless the empty check below fires.
        mStatusLayout.showSuccessLayout();
        if (bean.result == 1) {
            // Clearing first makes each successful reply replace the grid rather than append to
            // it.
            mAdapter.getData().clear();
            List<RentOrHairNumberMultipleBean> list = new ArrayList<>();
            switch (page_size) {
                // Example for 0: with three hot mobile games and two hot client games the adapter
                // holds header 1, three games, header 2 and two games, seven items that lay out as
                // a full header row, a row of three, a full header row and a row of two.
                case 0:
                    mAdapter.addData(new RentOrHairNumberMultipleBean(1));
                    for (int i = 0; i < bean.data.hotMobileList.size(); i++) {
                        // The numeric id is turned into a String here, and that String is later
                        // passed to the next screen as key_game_id.
                        mAdapter.addData(new RentOrHairNumberMultipleBean(3, bean.data.hotMobileList.get(i).id + "",
                                bean.data.hotMobileList.get(i).name,
                                bean.data.hotMobileList.get(i).img,
                                bean.data.hotMobileList.get(i).type));
                    }
                    mAdapter.addData(new RentOrHairNumberMultipleBean(2));
                    for (int j = 0; j < bean.data.hotClentList.size(); j++) {
                        mAdapter.addData(new RentOrHairNumberMultipleBean(3, bean.data.hotClentList.get(j).id + "",
                                bean.data.hotClentList.get(j).name,
                                bean.data.hotClentList.get(j).img,
                                bean.data.hotClentList.get(j).type));
                    }
                    break;
                // 1 shows only the mobile section under header 1, and 2 shows only the client
                // section under header 2; any other page_size adds nothing.
                case 1:
                    mAdapter.addData(new RentOrHairNumberMultipleBean(1));
                    for (int k = 0; k < bean.data.mobileList.size(); k++) {
                        mAdapter.addData(new RentOrHairNumberMultipleBean(3, bean.data.mobileList.get(k).id + "",
                                bean.data.mobileList.get(k).name,
                                bean.data.mobileList.get(k).img,
                                bean.data.mobileList.get(k).type));
                    }
                    break;
                case 2:
                    mAdapter.addData(new RentOrHairNumberMultipleBean(2));
                    for (int x = 0; x < bean.data.clentList.size(); x++) {
                        mAdapter.addData(new RentOrHairNumberMultipleBean(3, bean.data.clentList.get(x).id + "",
                                bean.data.clentList.get(x).name,
                                bean.data.clentList.get(x).img,
                                bean.data.clentList.get(x).type));
                    }
                    break;
            }
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // When the result is not 1, whatever the grid already holds is kept, and the empty
            // view appears only if there is nothing to show.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public ChildRentOrHairNumberPresenter newP() {
        return new ChildRentOrHairNumberPresenter();
    }

    @Override
    public void showError(Exception e) {
        // A failed request only replaces the screen with the error view when no items are loaded,
        // so a grid that was already filled stays visible.
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }
}
