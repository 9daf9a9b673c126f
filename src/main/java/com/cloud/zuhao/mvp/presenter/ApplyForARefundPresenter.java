/*
 * Sends refund applications to three endpoints and uploads images for a refund view. Each refund
 * method posts the given form map, applies the XApi response transformer and then its scheduler,
 * and hands the parsed result or the error to the view. Image upload first resolves every URI to a
 * file. It then compresses the files one at a time by recursion, collecting multipart parts in a
 * map, and sends them all in one request after the last file. Every callback checks hasV(), so
 * results that arrive after the view detaches are dropped.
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
import com.cloud.zuhao.mvp.contract.ApplyForARefundContract;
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

public class ApplyForARefundPresenter extends XPresent<ApplyForARefundContract> {

    /**
     * Form fields are sent unchanged. On success the view gets handleTenantsApplyRefund; on any
     * network or transformer failure it gets showError.
     */
    public void tenantsApplyRefund(Map<String, String> map) {
        ApiService.getApiService().tenantsApplyRefund(map)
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
                    public void onNext(BaseDataBean bean) {
                        if (hasV()) {
                            getV().handleTenantsApplyRefund(bean);
                        }
                    }
                });

    }

    /**
     * Same flow as tenantsApplyRefund, sent to the XuBei endpoint and reported through
     * handleTenantsApplyRefundXuBei.
     */
    public void tenantsApplyRefundXuBei(Map<String, String> map) {
        ApiService.getApiService().tenantsApplyRefundXuBei(map)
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
                    public void onNext(BaseDataBean bean) {
                        if (hasV()) {
                            getV().handleTenantsApplyRefundXuBei(bean);
                        }
                    }
                });


    }

    /**
     * Same flow again for the Zuhaowan endpoint, reported through
     * handleTenantsApplyRefundZuhaowan.
     */
    public void tenantsApplyRefundZuhaowan(Map<String, String> map) {
        ApiService.getApiService().tenantsApplyRefundZuhaowan(map)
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
                    public void onNext(BaseDataBean bean) {
                        if (hasV()) {
                            getV().handleTenantsApplyRefundZuhaowan(bean);
                        }
                    }
                });

    }

    /**
     * images holds URI strings, which are parsed one by one before any compression begins.
     */
    public void uploadImages(Context context, List<String> images) {

        // Compressed copies go to the other folder under the external cache. The folder is created
        // here if absent so the compressor has a target directory.
        File cacheDir = new File(context.getExternalCacheDir().toString() + "/other/");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();//准备压缩
        }
        List<File> resultList = new ArrayList<>();
        // If any URI cannot be resolved to a file, the whole batch stops before compression and
        // the view receives a NetError of type OtherError. Nothing is uploaded in that case.
        try {
            //先将所有图片放入输出目录
            for (int i = 0; i < images.size(); i++) {
                File file = MyFileUtils.getFile(context, Uri.parse(images.get(i)));
                resultList.add(file);
            }

        } catch (IOException e) {
            if (hasV()) {
                getV().showError(new NetError(e.getMessage(), NetError.OtherError));
            }
            return;
        }
        // Starts the recursion at index 0 with an empty part map. An empty image list therefore
        // reaches the base case at once and uploads an empty map.
        compressImg(context, 0, resultList, new HashMap<String, RequestBody>());
    }

    //逐张压缩图片，全部完成后一次性上传
    private void compressImg(Context mContext, int finalI, List<File> mFile, Map<String, RequestBody> filePart) {
        // Base case: the index equals the list size. For example, three images finish after
        // indices 0, 1 and 2 have each succeeded.
        if (finalI == mFile.size()) {

            ApiService.getApiService().uploadImages(filePart)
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
                        public void onNext(StringDataBean bean) {
                            if (hasV()) {
                                getV().handleUpdateImages(bean);
                            }
                        }
                    });

            return;
        }
        // Compression runs asynchronously, and the next file starts only from onSuccess. This
        // keeps files strictly sequential and numbers the part keys in list order.
        Luban.with(mContext).load(mFile.get(finalI))
                .setTargetDir(mContext.getExternalCacheDir().toString() + "/other/")
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only non-empty paths are handed to the compressor.
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    // For index 1 and a compressed file b.jpg, the key becomes file1";
                    // filename="b.jpg, so the part is named file1 and carries b.jpg as its
                    // filename.
                    @Override
                    public void onSuccess(File file) {
                        //multipart的文件名通过key拼接传递
                        filePart.put("file"+finalI+"\"; filename=\""+file.getName(), MyFileUtils.getRequestBody(file));
                        // Passes the same map to the next call, so all parts build up for the
                        // single final request.
                        compressImg(mContext, finalI + 1, mFile, filePart);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (hasV()) {
                            getV().showError(new NetError(e.getMessage(), NetError.OtherError));
                        }
                    }
                }).launch();
    }

}
