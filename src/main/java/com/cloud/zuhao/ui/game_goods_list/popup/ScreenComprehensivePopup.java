/*
 * Shows a single-column sort popup whose rows are either a caller-supplied list or five built-in
 * name/id pairs with the first row selected. Clicking a row makes it the only selected one and
 * reports its id to the registered listener. The rows are built once in onCreate, so a list passed
 * to the constructor must be given before the popup is created.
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
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class ScreenComprehensivePopup extends PartShadowPopupView {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private GameListScreenPopupAdapter mAdapter;
    /**
     * Parallel to mIds: the name at index i is shown with the id at the same index, so both arrays
     * need the same length.
     */
    private String[] mNames = new String[]{"综合排序", "销量从高到低", "销量从低到高", "价格从高到低", "价格从低到高"};
    private String[] mIds = new String[]{"1", "2", "3", "4", "5",};
    /**
     * Used in place of the defaults only when it is non-null and non-empty.
     */
    private List<GameListScreenPopupBean> beanList;

    private OnCallBackListener onCallBackListener;

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void backId(String id);
    }

    public ScreenComprehensivePopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The supplied list replaces the built-in rows once onCreate runs.
     */
    public ScreenComprehensivePopup(@NonNull Context context, List<GameListScreenPopupBean> beanList) {
        super(context);
        mContext = context;
        this.beanList = beanList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_screen_comprehensive_classify;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new GameListScreenPopupAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single selection: the clicked index is set, and every other row is cleared
                // before the redraw.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(position == i);
                }
                mAdapter.notifyDataSetChanged();
                if (onCallBackListener != null) {
                    // Only the id is reported; for the built-in rows this is one of the strings
                    // "1" to "5".
                    onCallBackListener.backId(mAdapter.getData().get(position).getId());
                }
            }
        });

        // A null or empty list falls through to the built-in rows, so the popup never opens empty.
        if (beanList != null && beanList.size() > 0) {
            mAdapter.setNewInstance(beanList);
        } else {
            for (int i = 0; i < mNames.length; i++) {
                GameListScreenPopupBean gameListScreenPopupBean = new GameListScreenPopupBean();
                // Item type 2 sets these rows apart from the type 0 and type 1 rows built
                // elsewhere with the same adapter.
                gameListScreenPopupBean.setItemType(2);
                gameListScreenPopupBean.setName(mNames[i]);
                gameListScreenPopupBean.setId(mIds[i]);
                // The first built-in row starts selected; a caller-supplied list keeps whatever
                // selection flags it already has.
                gameListScreenPopupBean.setSelect(i == 0);
                mAdapter.addData(gameListScreenPopupBean);
            }
        }


    }
}
