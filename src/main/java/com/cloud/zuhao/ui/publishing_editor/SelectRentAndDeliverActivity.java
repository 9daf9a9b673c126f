/*
 * Lets the user pick up to three lease-and-delivery options from a server list, starting from ids
 * passed in and offering a one-tap recommended set. initData reads the preselected ids, builds the
 * list and asks the presenter for the options, and handleDefaultActivityList fills the adapter and
 * records the rows the server flags as default. Taps toggle rows under the cap of three. Confirm
 * sends the chosen ids as one comma-joined string, and on success handleConfirmActivityList
 * returns them to the caller as a string list. Selection state lives only in the adapter's beans,
 * which every handler reads.
 */
package com.cloud.zuhao.ui.publishing_editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.SelectRentAndDeliverAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.DefaultActivityListBean;
import com.cloud.zuhao.mvp.bean.SelectRentAndDeliverBean;
import com.cloud.zuhao.mvp.contract.SelectRentAndDeliverContract;
import com.cloud.zuhao.mvp.presenter.SelectRentAndDeliverPresenter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择租赁和配送方式界面
 */
public class SelectRentAndDeliverActivity extends XActivity<SelectRentAndDeliverPresenter> implements SelectRentAndDeliverContract, View.OnClickListener {
    private static final String TAG = "SelectRentAndDeliverAct";
    private ImageView mIvBack;
    private RecyclerView mRecyclerView;
    private TextView mTvActivityNum;
    private TextView mTvConfirm;
    private TextView mTvOneConfig;

    private SelectRentAndDeliverAdapter mAdapter;
    /**
     * Ids preselected by the caller; initData replaces this list with the intent extra before it
     * is read.
     */
    private ArrayList<String> defaultList=new ArrayList<>();
    /**
     * Ids whose server row has isDefault == 1, filled by handleDefaultActivityList and applied by
     * the one-tap config button.
     */
    private ArrayList<String> recommendConfig=new ArrayList<>();
    /**
     * Intent extra key under which the caller passes the preselected ids as a string ArrayList.
     */
    public static final String KEY_SELECT_ACTIVITY="key_select_activity";

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        defaultList=getIntent().getStringArrayListExtra(KEY_SELECT_ACTIVITY);
        initView();
        initListener();
        // The request is sent after initView has built mAdapter, because the response handler adds
        // rows straight into it.
        getP().getDefaultActivityList();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvActivityNum = findViewById(R.id.tv_activity_num);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvOneConfig = findViewById(R.id.tv_one_config);

        initRecyclerView();
    }


    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvOneConfig.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The dialog is closed again in handleConfirmActivityList or showError, whichever
                // the presenter reports.
                showLoadingDialog("选择中", false);
                String idStr = "";
                // With ids 3 and 7 selected this builds "3,7,", and the substring below trims the
                // trailing comma to "3,7"; with none selected idStr stays empty and is sent as is.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect()) {
                        idStr += mAdapter.getData().get(i).getId() + ",";
                    }
                }
                if (idStr.length() >= 1) {
                    idStr = idStr.substring(0, idStr.length() - 1);
                }
                getP().confirmActivityList(getConfirmActivityListParams(idStr));
                break;
            case R.id.tv_one_config:
                // Clears every row first so the recommended set replaces the current picks instead
                // of adding to them.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(false);
                }
                // Marks each row whose id equals a recommended id, scanning all rows for each one;
                // a repeated id just reselects the same row.
                for (int i = 0; i < recommendConfig.size(); i++) {
                    for (int j = 0; j < mAdapter.getData().size(); j++) {
                        if (recommendConfig.get(i).equals(mAdapter.getData().get(j).getId())) {
                            mAdapter.getData().get(j).setSelect(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                mTvActivityNum.setText(mAdapter.getSelectNum() + "/3");
                break;
        }
    }

    private void initRecyclerView() {
        mAdapter=new SelectRentAndDeliverAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only a fourth selection is refused: with three selected, tapping an unselected
                // row shows the limit toast, while tapping a selected row still deselects it.
                if (mAdapter.getSelectNum()>=3&&!mAdapter.getData().get(position).isSelect()){
                    Toasty.info(context,"最多不能超多三个",Toast.LENGTH_SHORT,false).show();
                }else {
                    mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                    mAdapter.notifyItemChanged(position);
                }
                // The counter refreshes in both branches, e.g. it shows "2/3" after deselecting
                // one of three.
                mTvActivityNum.setText(mAdapter.getSelectNum() + "/3");
            }
        });
    }

    private Map<String, String> getConfirmActivityListParams(String idStr) {
        Map<String, String> map = new HashMap<>();
        // The server takes the comma-joined ids under the key leaseSendIds.
        map.put("leaseSendIds", idStr);
        return map;
    }

    @Override
    public void handleDefaultActivityList(DefaultActivityListBean bean) {
        // A result of 1 means success; any other value shows the server's info text instead.
        if (bean.result==1){
            for (int i=0;i<bean.data.size();i++){
                // Ids are turned into strings with + "" so they can be compared with equals
                // against the String ids in defaultList and recommendConfig.
                mAdapter.addData(new SelectRentAndDeliverBean(bean.data.get(i).name,bean.data.get(i).id+"",false));
                if (bean.data.get(i).isDefault==1){
                    recommendConfig.add(bean.data.get(i).id+"");
                }
            }
            XLog.e(TAG,defaultList.toString());
            // Applies the caller's preselection; the break stops at the first row whose id
            // matches.
            for (int i=0;i<defaultList.size();i++){
                for (int j=0;j<mAdapter.getData().size();j++){
                    if (defaultList.get(i).equals(mAdapter.getData().get(j).getId())){
                        mAdapter.getData().get(j).setSelect(true);
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            mTvActivityNum.setText(mAdapter.getSelectNum() + "/3");
        }else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleConfirmActivityList(BaseDataBean bean) {
        // Dismisses the dialog opened on confirm whatever the result.
        closeLoadingDialog();
        if (bean.result==1){
            // The list is rebuilt from the adapter flags instead of splitting idStr, so the caller
            // gets the ids in row order.
            ArrayList<String> idList = new ArrayList<>();
            for (int i=0;i<mAdapter.getData().size();i++){
                if (mAdapter.getData().get(i).isSelect()){
                    idList.add(mAdapter.getData().get(i).getId());
                }
            }
            Intent intent=new Intent();
            // The caller reads the result under "ket_get_activity", a different key from
            // KEY_SELECT_ACTIVITY used for the input.
            intent.putStringArrayListExtra("ket_get_activity", idList);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public SelectRentAndDeliverPresenter newP() {
        return new SelectRentAndDeliverPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Also closes the confirm loading dialog, so a network failure does not leave it showing.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_rent_and_deliver;
    }
}
