/*
 * Backs the publish and edit screen: it loads the form's attributes, areas, default activities and
 * existing account info, submits a new or edited listing, and uploads picked images. Most methods
 * are single requests that pass ApiService's observable through XApi's API transformer and
 * scheduler and report to PublishOrEditorContract through showError or a matching handle method,
 * guarded by hasV(). Image upload is a chain: uploadImages turns each Uri string into a File, then
 * compressImg compresses the files one at a time with Luban, adds each result to a shared part
 * map, and sends the map in one request after the last image. The map and file list are created
 * per upload.
 */
package com.cloud.zuhao.mvp.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.DefaultActivityListBean;
import com.cloud.zuhao.mvp.bean.EditorAccountInfoBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoAttributeBean;
import com.cloud.zuhao.mvp.bean.PublishOrEditorResultBean;
import com.cloud.zuhao.mvp.bean.ScreenAreaListBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.contract.PublishOrEditorContract;
import com.cloud.zuhao.mvp.handler.ApiService;
import com.cloud.zuhao.utils.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 描述：发布 PublishOrEditorPresenter
 */
public class PublishOrEditorPresenter extends XPresent<PublishOrEditorContract> {
    private static final String TAG = "PublishOrEditorPresente";

    /**
     * Used for publishing; editorAccount returns the same result type but reports through
     * handleEditorAccount.
     */
    public void publishOrEditor(Map<String, String> map) {
        ApiService.getApiService()
                .publishOrEditor(map)
                .compose(XApi.<PublishOrEditorResultBean>getApiTransformer())
                .compose(XApi.<PublishOrEditorResultBean>getScheduler())
                .subscribe(new ApiSubscriber<PublishOrEditorResultBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(PublishOrEditorResultBean publishOrEditorResultBean) {
                        if (hasV()) getV().handlePublishOrEditor(publishOrEditorResultBean);
                    }
                });
    }

    public void uploadImages(Context mContext, List<String> mList) {
        // Luban later writes its compressed copies into this directory, so it is created before
        // any compression starts; mkdirs also builds missing parents.
        File file = new File(mContext.getExternalCacheDir().toString() + "/other/");
        if (!file.exists()) file.mkdirs();
        List<File> mFile = new ArrayList<>();
        // a file that cannot be read stops the upload and is reported as an error
        try {
            // Expects a non-null list of Uri strings, each resolved by MyFileUtils.getFile in
            // order, so index i of mFile matches index i of mList.
            for (int i = 0; i < mList.size(); i++) {
                File img = MyFileUtils.getFile(mContext, Uri.parse(mList.get(i)));
                mFile.add(img);
            }
        } catch (IOException e) {
            if (hasV()) {
                // The IOException message is wrapped as a NetError of type OtherError, so the view
                // shows it through the same showError path as network failures.
                getV().showError(new NetError(e.getMessage(), NetError.OtherError));
            }
            // Returning here means no image is compressed or uploaded, not even those that
            // resolved before the failure.
            return;
        }

        Map<String, RequestBody> map = new HashMap<>();
        // Starts the chain at position 0 with an empty map; compressImg sends the upload itself,
        // so this method returns before any image is sent.
        compressImg(mContext, 0, mFile, map);
    }

    /**
     * Recursive step of the upload chain: position is the index of the next file to compress, and
     * map already holds the parts of all files before it. The next step is started only from
     * Luban's onSuccess, so images are compressed strictly one after another. With two files,
     * position 0 adds the file0 part and recurses with 1, which adds file1 and recurses with 2; 2
     * equals the size, so the upload goes out with both parts. An empty list reaches the upload at
     * once with an empty map.
     */
    private void compressImg(Context mContext, int position, List<File> mFile, Map<String, RequestBody> map) {
        if (position == mFile.size()) {
            //完成最后一张图片的压缩后，提交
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
            // Without this return the code would go on to mFile.get(position) with position equal
            // to the size and throw.
            return;
        }
        Luban.with(mContext)
                .load(mFile.get(position))  //传人要压缩的图片
                .setTargetDir(mContext.getExternalCacheDir().toString() + "/other/")
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {   // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        RequestBody requestBody = MyFileUtils.getRequestBody(file);
                        // The part key is built from the position and the compressed file's name,
                        // for example file1"; filename="x.jpg for the second image; the position
                        // keeps keys distinct even when two compressed files share a name.
                        map.put("file" + position + "\"; filename=\"" + file.getName(), requestBody);
                        compressImg(mContext, position + 1, mFile, map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the chain: nothing recurses, so the parts
                        // already in the map are never uploaded.
                        if (hasV()) getV().showError(new NetError(e.getMessage(), NetError.OtherError));
                    }
                }).launch();    //启动压缩
    }

    /**
     * Calls getGoodsInfoAttribute with the caller's map and delivers the result to
     * handleAttribute.
     */
    public void getAttributeList(Map<String, String> map) {
        ApiService.getApiService()
                .getGoodsInfoAttribute(map)
                .compose(XApi.<GetGoodsInfoAttributeBean>getApiTransformer())
                .compose(XApi.<GetGoodsInfoAttributeBean>getScheduler())
                .subscribe(new ApiSubscriber<GetGoodsInfoAttributeBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(GetGoodsInfoAttributeBean getGoodsInfoAttributeBean) {
                        if (hasV()) getV().handleAttribute(getGoodsInfoAttributeBean);
                    }
                });
    }

    /**
     * Calls getScreenAreaList; the result goes to handleAreaList.
     */
    public void getAreaList(Map<String, String> map) {
        ApiService.getApiService()
                .getScreenAreaList(map)
                .compose(XApi.<ScreenAreaListBean>getApiTransformer())
                .compose(XApi.<ScreenAreaListBean>getScheduler())
                .subscribe(new ApiSubscriber<ScreenAreaListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(ScreenAreaListBean screenAreaListBean) {
                        if (hasV()) getV().handleAreaList(screenAreaListBean);
                    }
                });
    }

    public void getDefaultActivityList() {
        ApiService.getApiService()
                .getDefaultActivityList()
                .compose(XApi.<DefaultActivityListBean>getApiTransformer())
                .compose(XApi.<DefaultActivityListBean>getScheduler())
                .subscribe(new ApiSubscriber<DefaultActivityListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(DefaultActivityListBean defaultActivityListBean) {
                        if (hasV()) getV().handleDefaultActivityList(defaultActivityListBean);
                    }
                });
    }

    /**
     * Calls editorGetAccountIfo with the caller's map; the result goes to
     * handleEditorGetAccountIfo.
     */
    public void getEditorGetAccountIfo(Map<String, String> map) {
        ApiService.getApiService()
                .editorGetAccountIfo(map)
                .compose(XApi.<EditorAccountInfoBean>getApiTransformer())
                .compose(XApi.<EditorAccountInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<EditorAccountInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(EditorAccountInfoBean editorAccountInfoBean) {
                        if (hasV()) getV().handleEditorGetAccountIfo(editorAccountInfoBean);
                    }
                });
    }

    /**
     * Shares PublishOrEditorResultBean with publishOrEditor but reports through
     * handleEditorAccount, so the view can tell the two outcomes apart.
     */
    public void editorAccount(Map<String, String> map) {
        ApiService.getApiService()
                .editorAccount(map)
                .compose(XApi.<PublishOrEditorResultBean>getApiTransformer())
                .compose(XApi.<PublishOrEditorResultBean>getScheduler())
                .subscribe(new ApiSubscriber<PublishOrEditorResultBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(PublishOrEditorResultBean publishOrEditorResultBean) {
                        if (hasV()) getV().handleEditorAccount(publishOrEditorResultBean);
                    }
                });
    }
}
