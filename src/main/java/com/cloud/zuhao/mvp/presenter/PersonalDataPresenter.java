/*
 * Fetches and updates the user's personal data through ApiService and hands each result to the
 * attached PersonalDataContract view. Every request follows one pipeline: call the service,
 * compose XApi's API transformer and scheduler, then subscribe with an ApiSubscriber that sends
 * failures to showError and success to a matching handle method. Each callback checks hasV()
 * first, so a result that arrives when no view is attached is dropped. The presenter keeps no
 * state between calls, so the requests may run in any order or overlap.
 */
package com.cloud.zuhao.mvp.presenter;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.PersonalDataBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.contract.PersonalDataContract;
import com.cloud.zuhao.mvp.handler.ApiService;
import com.cloud.zuhao.utils.MyFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PersonalDataPresenter extends XPresent<PersonalDataContract> {

    public void getPersonalData() {
        ApiService.getApiService()
                .getPersonalData()
                .compose(XApi.<PersonalDataBean>getApiTransformer())
                .compose(XApi.<PersonalDataBean>getScheduler())
                .subscribe(new ApiSubscriber<PersonalDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(PersonalDataBean personalDataBean) {
                        if (hasV()) getV().handlePersonalDataBean(personalDataBean);
                    }
                });
    }

    /**
     * Sends the caller's map as is, adding no fields, so the caller must supply every parameter
     * the request needs.
     */
    public void uploadHeadImage(Map<String, String> map) {
        ApiService.getApiService()
                .uploadHeadImage(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) getV().handleUploadHeadImage(baseDataBean);
                    }
                });
    }

    public void uploadImages(Context mContext, List<String> mList) {
        // With a null or empty list the map stays empty and the upload request is still sent, with
        // no parts.
        Map<String, RequestBody> map = new HashMap<>();
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                File img = new File(mList.get(i));
                RequestBody requestBody = MyFileUtils.getRequestBody(img);
                // The key splices a quoted filename after the index: for the path /sdcard/a.jpg at
                // i = 0 it reads file0"; filename="a.jpg, so each part gets a distinct name and
                // keeps its file's base name.
                map.put("file" + i + "\"; filename=\"" + img.getName(), requestBody);
            }
        }

        ApiService.getApiService()
                .uploadImages(map)
                .compose(XApi.<StringDataBean>getApiTransformer())
                .compose(XApi.<StringDataBean>getScheduler())
                .subscribe(new ApiSubscriber<StringDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(StringDataBean stringDataBean) {
                        if (hasV()) getV().handleUpdateImages(stringDataBean);
                    }
                });
    }
}
