/*
 * Submits a complaint about a tenant and uploads images for it. complaintTenant posts its
 * parameter map and reports the BaseDataBean reply or the error to the view. uploadImages turns
 * each URI string into a File, then compressImg compresses the files one by one with Luban into
 * the external cache's other folder. It gathers every compressed file as a request body in one
 * map, and only after the last one makes a single upload whose StringDataBean reply goes to
 * handleUpdateImages.
 */
package com.cloud.zuhao.mvp.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.contract.ComplaintsTenantsContract;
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

public class ComplaintsTenantsPresenter extends XPresent<ComplaintsTenantsContract> {
    private static final String TAG = "ComplaintsTenantsPresen";

    public void complaintTenant(Map<String, String> params) {
        ApiService.getApiService().complaintTenant(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleComplaintTenant(baseDataBean);
                        }
                    }
                });
    }

    /**
     * All-or-nothing conversion: the first IOException reports an OtherError and returns, so no
     * compression or upload starts. For an empty list the loop is skipped and compressImg sees
     * position 0 equal to size 0, so an empty map is uploaded at once.
     */
    public void uploadImages(Context context, List<String> imgList) {
        //创建目录
        File file = new File(context.getExternalCacheDir().toString() + "/other/");
        // Luban writes its output into this folder, so it must exist first. compressImg rebuilds
        // the same path string, so the two must stay in step.
        if (!file.exists()) {
            file.mkdirs();
        }
        List<File> mFile = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            try {
                mFile.add(MyFileUtils.getFile(context, Uri.parse(imgList.get(i))));
            } catch (IOException e) {
                if (hasV()) {
                    getV().showError(new NetError(e.getMessage(), NetError.OtherError));
                }
                return;
            }
        }
        //压缩后的file
        Map<String, RequestBody> map = new HashMap<>();
        // Starts the chain at index 0 with an empty map, which the recursion fills.
        compressImg(context, 0, mFile, map);
    }

    /**
     * position is the index of the next file. File n+1 is compressed only inside the success
     * callback for file n, so files are handled strictly in order, never in parallel. With three
     * files the calls run for positions 0, 1 and 2, and the call with position 3 uploads.
     */
    private void compressImg(Context mContext, int position, List<File> mFile, Map<String, RequestBody> map) {
        //当图片压缩完成调用上传接口
        if (position == mFile.size()) {
            ApiService.getApiService().uploadImages(map)
                    .compose(XApi.<StringDataBean>getApiTransformer())
                    .compose(XApi.<StringDataBean>getScheduler())
                    .subscribe(new ApiSubscriber<StringDataBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (hasV()) {
                                getV().showError(error);
                            }
                        }

                        @Override
                        public void onNext(StringDataBean stringDataBean) {
                            if (hasV()) {
                                getV().handleUpdateImages(stringDataBean);
                            }
                        }
                    });
        } else {
            Luban.with(mContext)
                    .load(mFile.get(position))
                    .setTargetDir(mContext.getExternalCacheDir().toString() + "/other/")
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Only non-empty paths are compressed.
                            return !TextUtils.isEmpty(path);
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The key joins the index and the compressed file name: position 1
                            // with abc.jpg gives file1"; filename="abc.jpg.
                            map.put("file" + position + "\"; filename=\"" + file.getName(), MyFileUtils.getRequestBody(file));
                            compressImg(mContext, position + 1, mFile, map);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (hasV()) {
                                // There is no recursive call here, so one failed compression stops
                                // the chain and nothing is uploaded, not even files already
                                // compressed.
                                getV().showError(new NetError(e.getMessage(), NetError.OtherError));
                            }
                        }
                    })
                    .launch();
        }

    }
}
