/*
 * Shows a two-column filter popup: a left list of categories or areas and a right list of the
 * entries that belong to the chosen one, filled from a rent-or-hair data bean, a screen-area bean,
 * or both. The data setters store a source and, when asked to refresh, rebuild both columns.
 * Clicking a left row marks it selected, rebuilds the right column for it and reports its name.
 * Clicking a right row marks it selected and reports its name, id and type. The left and right
 * handlers share the two adapters, and the right column is always derived from the left column's
 * current contents.
 */
package com.cloud.zuhao.ui.game_goods_list.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.GameListScreenPopupAdapter;
import com.cloud.zuhao.mvp.bean.GameListScreenPopupBean;
import com.cloud.zuhao.mvp.bean.RentOrHairNumberDataBean;
import com.cloud.zuhao.mvp.bean.ScreenAreaListBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * Both adapters are recreated by each rebuild, so selection state lives only until the next
 * refresh.
 */
public class ScreenClassifyAndServerPopup extends PartShadowPopupView {
    private Context mContext;
    /**
     * Area source: each data entry has an area name plus a list of strings that become
     * right-column rows; null means no area rows.
     */
    private ScreenAreaListBean screenAreaListBean;
    private RecyclerView mRecyclerViewList;
    private RecyclerView mRecyclerViewRight;
    private GameListScreenPopupAdapter mLeftAdapter;
    private GameListScreenPopupAdapter mRightAdapter;
    /**
     * Category source whose mobileList, clentList and movieList feed the right column; null means
     * no category rows.
     */
    private RentOrHairNumberDataBean.DataBean rentOrHairNumberDataBean;
    private OnCallBackListener onCallBackListener;

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * leftClassify receives the clicked left name; rightClassify receives the clicked right row's
     * name, string id and type.
     */
    public interface OnCallBackListener {
        void leftClassify(String name);
        void rightClassify(String name, String id, int type);
    }

    public ScreenClassifyAndServerPopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }


    /**
     * With isRefresh true both columns are rebuilt at once, which needs the recycler views that
     * onCreate finds; with false the bean is only stored for the next build.
     */
    public void setScreenAreaListBean(ScreenAreaListBean screenAreaListBean, boolean isRefresh) {
        this.screenAreaListBean = screenAreaListBean;

        if (isRefresh) {
            initLeft();
            initRight();
        }
    }

    public void setRentOrHairNumberDataBean(RentOrHairNumberDataBean.DataBean rentOrHairNumberDataBean,
                                            boolean isRefresh) {

        this.rentOrHairNumberDataBean = rentOrHairNumberDataBean;
        if (isRefresh) {
            initLeft();
            initRight();
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_screen_and_server_classify;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initLeft must run before initRight, because initRight reads the first left row to choose
        // the initial right rows.
        initView();
        initLeft();
        initRight();
    }

    private void initView() {
        mRecyclerViewList = findViewById(R.id.recyclerView_left);
        mRecyclerViewRight = findViewById(R.id.recyclerView_right);
    }

    private void initLeft() {
        // A fresh adapter and listener replace any earlier ones, so a rebuild starts from the
        // default selection.
        mLeftAdapter = new GameListScreenPopupAdapter();
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerViewList.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single selection: only the clicked index keeps its flag, and every other row is
                // cleared.
                for (int i = 0; i < mLeftAdapter.getData().size(); i++) {
                    mLeftAdapter.getData().get(i).setSelect(position == i);
                }
                mLeftAdapter.notifyDataSetChanged();
                // The right column is emptied first so rows from the previously chosen left entry
                // do not remain.
                mRightAdapter.getData().clear();
                mRightAdapter.notifyDataSetChanged();

                if (rentOrHairNumberDataBean != null) {
                    // Left indexes 0, 1 and 2 are the three fixed labels and map to mobileList,
                    // clentList and movieList; higher indexes, which are area rows when both
                    // sources are set, add nothing here.
                    switch (position) {
                        case 0:
                            for (int i = 0; i < rentOrHairNumberDataBean.mobileList.size(); i++) {
                                GameListScreenPopupBean gameListScreenPopupBean = new GameListScreenPopupBean();
                                gameListScreenPopupBean.setItemType(1);
                                gameListScreenPopupBean.setName(rentOrHairNumberDataBean.mobileList.get(i).name);
                                // Appending an empty string turns the id into the String that the
                                // bean stores.
                                gameListScreenPopupBean.setId(rentOrHairNumberDataBean.mobileList.get(i).id + "");
                                gameListScreenPopupBean.setType(rentOrHairNumberDataBean.mobileList.get(i).type);
                                gameListScreenPopupBean.setSelect(false);
                                mRightAdapter.addData(gameListScreenPopupBean);
                            }
                            break;
                        case 1:
                            for (int i = 0; i < rentOrHairNumberDataBean.clentList.size(); i++) {
                                GameListScreenPopupBean gameListScreenPopupBean = new GameListScreenPopupBean();
                                gameListScreenPopupBean.setItemType(1);
                                gameListScreenPopupBean.setName(rentOrHairNumberDataBean.clentList.get(i).name);
                                gameListScreenPopupBean.setId(rentOrHairNumberDataBean.clentList.get(i).id + "");
                                gameListScreenPopupBean.setType(rentOrHairNumberDataBean.clentList.get(i).type);
                                gameListScreenPopupBean.setSelect(false);
                                mRightAdapter.addData(gameListScreenPopupBean);
                            }
                            break;

                        case 2:
                            for (int i = 0; i < rentOrHairNumberDataBean.movieList.size(); i++) {
                                GameListScreenPopupBean gameListScreenPopupBean = new GameListScreenPopupBean();
                                gameListScreenPopupBean.setItemType(1);
                                gameListScreenPopupBean.setName(rentOrHairNumberDataBean.movieList.get(i).name);
                                gameListScreenPopupBean.setId(rentOrHairNumberDataBean.movieList.get(i).id + "");
                                gameListScreenPopupBean.setType(rentOrHairNumberDataBean.movieList.get(i).type);
                                gameListScreenPopupBean.setSelect(false);
                                mRightAdapter.addData(gameListScreenPopupBean);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // The clicked name is compared with each area; only the first match is used
                // because of the break. Example: clicking a row named X copies every string of the
                // first data entry whose area is X, using each string as both name and id.
                if (screenAreaListBean != null) {
                    for (int i = 0; i < screenAreaListBean.data.size(); i++) {
                        if (mLeftAdapter.getData().get(position).getName().equals(screenAreaListBean.data.get(i).area)) {
                            for (int j = 0; j < screenAreaListBean.data.get(i).list.size(); j++) {
                                GameListScreenPopupBean gameListScreenPopupBean = new GameListScreenPopupBean();
                                gameListScreenPopupBean.setItemType(1);
                                gameListScreenPopupBean.setName(screenAreaListBean.data.get(i).list.get(j));
                                gameListScreenPopupBean.setId(screenAreaListBean.data.get(i).list.get(j));
                                gameListScreenPopupBean.setSelect(false);
                                mRightAdapter.addData(gameListScreenPopupBean);
                            }
                            break;
                        }
                    }
                }
                // Called after the right column is rebuilt, so the listener sees the new rows
                // already in place.
                if (onCallBackListener != null) {
                    onCallBackListener.leftClassify(mLeftAdapter.getData().get(position).getName());
                }
            }
        });

        // The three labels are added before the areas, so when both sources are set, the areas
        // start at left index 3.
        mLeftAdapter.getData().clear();
        if (rentOrHairNumberDataBean != null) {
            // Index order must match the switch in the click handler above, which ties each label
            // to its list by position.
            String[] mOneNames = new String[]{"手游", "端游", "其他"};
            for (int i = 0; i < 3; i++) {
                GameListScreenPopupBean gameListScreenPopupBean = new GameListScreenPopupBean();
                gameListScreenPopupBean.setItemType(0);
                gameListScreenPopupBean.setName(mOneNames[i]);
                // The first row of each group is marked selected, matching the right column that
                // initRight fills from left index 0.
                gameListScreenPopupBean.setSelect(i == 0);
                mLeftAdapter.addData(gameListScreenPopupBean);
            }
        }

        if (screenAreaListBean != null) {
            for (int i = 0; i < screenAreaListBean.data.size(); i++) {
                GameListScreenPopupBean gameListScreenPopupBean = new GameListScreenPopupBean();
                gameListScreenPopupBean.setItemType(0);
                gameListScreenPopupBean.setName(screenAreaListBean.data.get(i).area);
                gameListScreenPopupBean.setSelect(i == 0);
                mLeftAdapter.addData(gameListScreenPopupBean);
            }
        }


    }

    private void initRight() {
        mRightAdapter = new GameListScreenPopupAdapter();
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerViewRight.setAdapter(mRightAdapter);

        mRightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < mRightAdapter.getData().size(); i++) {
                    mRightAdapter.getData().get(i).setSelect(position == i);
                }
                mRightAdapter.notifyDataSetChanged();
                if (onCallBackListener != null) {
                    // The type carries through from the source item; for area rows it is whatever
                    // the row was built with.
                    onCallBackListener.rightClassify(mRightAdapter.getData().get(position).getName(),
                            mRightAdapter.getData().get(position).getId(),
                            mRightAdapter.getData().get(position).getType()
                            );
                }
            }
        });

        // The initial right column shows mobileList, which belongs to left index 0, the row
        // pre-selected by initLeft.
        mRightAdapter.getData().clear();
        if (rentOrHairNumberDataBean != null) {
            for (int i = 0; i < rentOrHairNumberDataBean.mobileList.size(); i++) {
                GameListScreenPopupBean gameListScreenPopupBean = new GameListScreenPopupBean();
                gameListScreenPopupBean.setItemType(1);
                gameListScreenPopupBean.setName(rentOrHairNumberDataBean.mobileList.get(i).name);
                gameListScreenPopupBean.setId(rentOrHairNumberDataBean.mobileList.get(i).id + "");
                gameListScreenPopupBean.setType(rentOrHairNumberDataBean.mobileList.get(i).type);
                gameListScreenPopupBean.setSelect(false);
                mRightAdapter.addData(gameListScreenPopupBean);
            }
        }

        if (screenAreaListBean != null ) {
            // An empty left column ends the method here, so no area rows are added; any mobile
            // rows already added stay.
            if (mLeftAdapter.getData().size() < 1) {
                return;
            }
            // Fill the right list with the servers of the first (selected) area
            for (int i = 0; i < screenAreaListBean.data.size(); i++) {
                // Only left row 0 is matched. When the category source is also set, row 0 is the
                // first fixed label, so an area matches only if its name equals that label.
                if (mLeftAdapter.getData().get(0).getName().equals(screenAreaListBean.data.get(i).area)) {
                    for (int j = 0; j < screenAreaListBean.data.get(i).list.size(); j++) {
                        GameListScreenPopupBean gameListScreenPopupBean = new GameListScreenPopupBean();
                        gameListScreenPopupBean.setItemType(1);
                        gameListScreenPopupBean.setName(screenAreaListBean.data.get(i).list.get(j));
                        gameListScreenPopupBean.setId(screenAreaListBean.data.get(i).list.get(j));
                        // Area rows built here get type -1, which rightClassify passes on when one
                        // of them is clicked.
                        gameListScreenPopupBean.setType(-1);
                        gameListScreenPopupBean.setSelect(false);
                        mRightAdapter.addData(gameListScreenPopupBean);
                    }
                    break;
                }
            }
        }
    }
}
