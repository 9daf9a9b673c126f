/*
 * The search screen, showing past searches and a fixed grid of hot games. A non-empty query is
 * first stored in the database by DatabaseUtils without duplicates, then opens
 * SearchResultActivity under key_search_content; tapping a history label opens the same screen
 * without storing anything. Tapping a hot game first asks for a platform in SelectSystemDialog,
 * then opens GameGoodsListActivity with that platform and the game's id and title. The history
 * labels are reloaded from the database in onResume and after the history is cleared, so the
 * labels and their section's visibility follow what is stored.
 */
package com.cloud.zuhao.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.SearchHotGameAdapter;
import com.cloud.zuhao.mvp.bean.SearchHotGameBean;
import com.cloud.zuhao.mvp.contract.SearchContract;
import com.cloud.zuhao.mvp.presenter.SearchPresenter;
import com.cloud.zuhao.ui.game_goods_list.GameGoodsListActivity;
import com.cloud.zuhao.ui.home.dialog.SelectSystemDialog;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.utils.DatabaseUtils;
import com.cloud.zuhao.views.stacklabelview.StackLabel;
import com.cloud.zuhao.views.stacklabelview.interfaces.OnLabelClickListener;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * @Describe 搜索
 */
public class SearchActivity extends XActivity<SearchPresenter> implements SearchContract, View.OnClickListener {

    private ImageView mIvBack;
    private EditText mEtSearch;
    private TextView mTvSearch;
    /**
     * Wraps the history labels and the delete button; initStackLabel shows it only when at least
     * one search is stored.
     */
    private LinearLayout mLlSearchHistory;
    private LinearLayout mLlDelete;
    /**
     * Holds one clickable label per stored search; initStackLabel refills it.
     */
    private StackLabel mLabelView;
    private RecyclerView mRecyclerViewHotGame;
    private SearchHotGameAdapter mHotGameAdapter;

    @Override
    public SearchPresenter newP() {
        return new SearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * initView must run before initListener, because the listeners are set on fields that initView
     * binds.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvSearch = (TextView) findViewById(R.id.tv_serach);
        mLlSearchHistory = (LinearLayout) findViewById(R.id.ll_search_history);
        mLlDelete = (LinearLayout) findViewById(R.id.ll_delete);
        mLabelView = (StackLabel) findViewById(R.id.stackLabelView);
        mRecyclerViewHotGame = (RecyclerView) findViewById(R.id.recyclerView);

        initRecyclerView();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_serach:
                // An empty field only shows a toast and returns, so nothing is stored and no
                // screen opens.
                if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
                    Toasty.info(context, "请输入搜索内容", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                //去重后插入数据库
                DatabaseUtils.unrepeatedInsertSearch(mEtSearch.getText().toString().trim());

                // The history labels use the same extra key, so a typed query and a tapped label
                // reach the result screen the same way.
                Router.newIntent(context)
                        .to(SearchResultActivity.class)
                        .putString("key_search_content", mEtSearch.getText().toString())
                        .launch();
                break;
            case R.id.ll_delete:
                // A new dialog is built on each tap of the delete button and is closed in both
                // branches of its listener.
                TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mDialog.show();
                mDialog.setContent(Gravity.CENTER, "确定清楚历史搜索记录？", "确定", "取消");
                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        // After the database is cleared, initStackLabel runs again: the list is
                        // now empty, so the labels are cleared and the history section is set to
                        // GONE.
                        mDialog.dismiss();
                        DatabaseUtils.deleteAllSearchHistory();
                        initStackLabel();
                    }

                    @Override
                    public void cancel() {
                        mDialog.dismiss();
                    }
                });
                break;
        }
    }

    private void initRecyclerView() {
        mHotGameAdapter = new SearchHotGameAdapter();
        // Three columns, so the four hot games fill one full row and one item on a second row.
        mRecyclerViewHotGame.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerViewHotGame.setAdapter(mHotGameAdapter);
        mHotGameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position is captured here and used to read the id and title only once
                // a platform is picked.
                SelectSystemDialog mDialog = new SelectSystemDialog(context, R.style.dialog_style);
                mDialog.show();
                mDialog.setOnSelectListener(new SelectSystemDialog.OnSelectListener() {
                    @Override
                    public void ios() {
                        Router.newIntent(context)
                                .to(GameGoodsListActivity.class)
                                //2 表示 iOS
                                .putInt("key_system", GameGoodsListActivity.KEY_IOS)
                                .putString("key_game_id", mHotGameAdapter.getData().get(position).getId())
                                .putString("key_game_name", mHotGameAdapter.getData().get(position).getTitle())
                                .launch();

                        mDialog.dismiss();
                    }

                    @Override
                    public void android() {
                        Router.newIntent(context)
                                .to(GameGoodsListActivity.class)
                                //1 表示安卓
                                .putInt("key_system", GameGoodsListActivity.KEY_ANDROID)
                                .putString("key_game_id", mHotGameAdapter.getData().get(position).getId())
                                .putString("key_game_name", mHotGameAdapter.getData().get(position).getTitle())
                                .launch();
                        mDialog.dismiss();
                    }
                });

            }
        });

        // The hot game list is fixed in code. Each entry's first value is sent as key_game_id and
        // its title as key_game_name.
        mHotGameAdapter.addData(new SearchHotGameBean("13", "王者农药" ,"https://cdn.gamerent.example/photo/game/3a3ccf0572524121ac4f34d066ff8d6b.jpg"));
        mHotGameAdapter.addData(new SearchHotGameBean("4", "核平精英" ,"https://cdn.gamerent.example/photo/game/6be051adfe4843cabf467c69ce4de546.jpg"));
        mHotGameAdapter.addData(new SearchHotGameBean("1", "枪战王责" ,"https://cdn.gamerent.example/photo/game/e6e6880321ef4baf9106afea09564931.jpg"));
        mHotGameAdapter.addData(new SearchHotGameBean("11", "火萤仁者" ,"https://cdn.gamerent.example/photo/game/d3c2923b0b174e3cbf7484379791a5a5.jpg"));
    }

    private void initStackLabel() {
        // History is read again on each call, and setLabels replaces the labels, so repeated calls
        // do not pile up duplicates.
        List<String> searchHistory = DatabaseUtils.getSearchHistory();
        mLabelView.setLabels(searchHistory);
        // The click listener is set again on each refresh, and a label opens the result screen
        // directly, without adding to history.
        mLabelView.setOnLabelClickListener(new OnLabelClickListener() {
            @Override
            public void onClick(int index, View v, String label) {
                Router.newIntent(context)
                        .to(SearchResultActivity.class)
                        .putString("key_search_content", label)
                        .launch();
            }
        });

        // For example, with three stored searches the section is VISIBLE, and with zero it is
        // GONE.
        mLlSearchHistory.setVisibility(searchHistory.size() > 0 ? View.VISIBLE:View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after initData on first start, so history appears on the first show.
        // It reloads again on return from the result screen, where the label list must include a
        // search just stored.
        initStackLabel();
    }

    @Override
    public void showError(Exception e) {

    }
}
