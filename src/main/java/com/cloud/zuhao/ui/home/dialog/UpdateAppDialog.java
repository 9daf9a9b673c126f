/*
 * Shows an app-update prompt and drives the download and install of the new APK. The confirm
 * button's label chooses the action: the update label hides the button, shows the progress bar and
 * starts an Aria download to new_version.apk in the external cache folder, while the install label
 * hands that file to the installer. Aria reports task events through the generated listener proxy
 * to the task methods here, which update the progress bar or swap back to the button. Before
 * installing, the archive must carry this app's package name and the same signature set as the
 * installed app, otherwise it is deleted.
 */
package com.cloud.zuhao.ui.home.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.droidlover.xdroidmvp.log.XLog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.cloud.zuhao.R;
import com.cloud.zuhao.views.FlikerProgressBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UpdateAppDialog extends Dialog implements View.OnClickListener {
    private TextView mTvContent;
    private TextView mTvConfirm;
    private FlikerProgressBar mProgressBar;
    private static final String TAG = "UpdateAppDialog";
    private OnSelectListener onSelectListener;
    /**
     * Must be set with setDownloadUrl before the update button is tapped, since downloadApp reads
     * it at that moment.
     */
    private String downloadUrl = "";
    /**
     * Id returned by Aria when the download is created; the progress bar uses it to stop and
     * resume that same task.
     */
    private long taskId;

    public UpdateAppDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdateAppDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_app, null));
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics exists only from API 17; on older versions dm keeps its unfilled
        // defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            m.getDefaultDisplay().getRealMetrics(dm);
        }
        WindowManager.LayoutParams allparams = getWindow().getAttributes();
        // Stretches the dialog to the full real screen width, which includes any area taken by
        // system bars.
        allparams.width = dm.widthPixels;
        getWindow().setAttributes(allparams);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mProgressBar = findViewById(R.id.progress_bar);
        initListener();
        // Clears earlier Aria download tasks so an update always starts as a new task.
        Aria.download(this).removeAllTask(true);
    }

    private void initListener() {
        // Registering this dialog with Aria is what lets the listener proxy deliver task callbacks
        // to it.
        Aria.download(this).register();
        mTvConfirm.setOnClickListener(this);
        mProgressBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.progress_bar) {
            // A full bar, finished and at 100, is replaced by the install button instead of
            // toggling pause.
            if (mProgressBar.isFinish() && !(mProgressBar.getProgress() < 100f)) {
                mProgressBar.setVisibility(View.GONE);
                mTvConfirm.setVisibility(View.VISIBLE);
                mTvConfirm.setText("立即安装");
            } else {
                // toggle flips the bar between paused and running first, so isStop reports the new
                // state and the matching Aria call follows it.
                mProgressBar.toggle();
                if (mProgressBar.isStop()) {
                    Aria.download(this)
                            .load(taskId)
                            .stop();
                } else {
                    Aria.download(this)
                            .load(taskId)
                            .resume();
                }
            }
        } else if (v.getId() == R.id.tv_confirm) {
            // Without storage write permission the request is made first; on grant the button is
            // clicked again in code so this same branch reruns with permission in place.
            if (!XXPermissions.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                XXPermissions.with(getContext())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                mTvConfirm.callOnClick();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A permanent denial opens the system permission page; an ordinary
                                // denial does nothing and leaves the button as it was.
                                if (never) {
                                    Toasty.info(getContext(), "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT, false).show();
                                    XXPermissions.startPermissionActivity(getContext(), permissions);
                                }
                            }
                        });
            } else {
                // The visible label doubles as the dialog's state, so these strings must match the
                // ones set in taskCancel, taskFail and taskComplete.
                if (mTvConfirm.getText().toString().equals("立即更新")) {
                    mTvConfirm.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    downloadApp();
                } else if (mTvConfirm.getText().toString().equals("立即安装")) {
                    startInstall(getContext(), new File(getContext().getExternalCacheDir().toString() + "/new_version.apk"));
                }
            }
        }

    }

    private void downloadApp() {
        // Deletes every file directly in the external cache folder before downloading; any
        // exception here, such as a null listing, is printed and the download still starts.
        try {
            File versionFile = getContext().getExternalCacheDir();
            File[] files = versionFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        XLog.e(TAG, "更新apk地址" + downloadUrl);
        // create() starts the task and returns its id, kept for the later stop and resume calls.
        taskId = Aria.download(this).load(downloadUrl).setFilePath(getContext().getExternalCacheDir().toString() + "/new_version.apk").create();
    }

    public void setIsCancelable(boolean isCancelable) {
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isCancelable);
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Each letter p in the text is replaced by a line break before display.
            if (content.indexOf("p") != -1) {
                content = content.replaceAll("p", "\n");
            }
        }
        // Before onCreate has run the view is null, so the text is not shown.
        if (mTvContent != null)
            mTvContent.setText(content);
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    void onPre(DownloadTask task) {
        //任务执行前的回调
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
    }

    void taskStart(DownloadTask task) {
        //任务开始执行时的回调
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
    }

    void taskResume(DownloadTask task) {
        //任务恢复执行时的回调
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
    }

    void taskStop(DownloadTask task) {
        //任务停止执行时的回调
    }

    /**
     * Cancel and failure both restore the update button so the user can start the download again.
     */
    void taskCancel(DownloadTask task) {
        //任务取消时的回调
        mProgressBar.setVisibility(View.GONE);
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("立即更新");
    }

    void taskFail(DownloadTask task) {
        //任务失败时的回调
        Toasty.info(getContext(), "下载失败，请尝试重新下载", Toast.LENGTH_SHORT, false).show();
        mProgressBar.setVisibility(View.GONE);
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("立即更新");
    }

    void taskComplete(DownloadTask task) {
        XLog.e(TAG, "下载完成", new Object[0]);
        // Install is attempted right away; the install button is shown afterwards so tapping it
        // later repeats the install from the same file.
        mProgressBar.finishLoad();
        startInstall(getContext(), new File(getContext().getExternalCacheDir().toString() + "/new_version.apk"));
        mProgressBar.setVisibility(View.GONE);
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("立即安装");
    }

    //在这里处理任务执行中的状态，如进度条的刷新
    void taskRunning(DownloadTask task) {
        // Percent done as a double, e.g. 1 of 3 bytes gives 33.33…, which the next lines round
        // half-up to one decimal, 33.3.
        float percent = (float) ((double) task.getCurrentProgress() / task.getFileSize() * 100.0);
        BigDecimal bigDecimal = new BigDecimal(percent);
        mProgressBar.setProgress(bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
    }


    private boolean isSignedAsThisApp(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Rejects a file that cannot be parsed, belongs to another package or carries no
            // signatures.
            if (archive == null || !context.getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Set comparison ignores order, so the check passes only when both sides hold the same
            // signatures; any exception below counts as a mismatch.
            Set<Signature> archiveSigs = new HashSet<>(Arrays.asList(archive.signatures));
            Set<Signature> installedSigs = new HashSet<>(Arrays.asList(installed.signatures));
            return archiveSigs.equals(installedSigs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void startInstall(Context context, File file) {
        Log.e(TAG, "startInstall: " + file);
        // A file that fails the check is deleted and no installer is opened, so the user must
        // download again.
        if (!isSignedAsThisApp(context, file)) {
            file.delete();
            Toasty.info(context, "安装包校验失败，请重新下载", Toast.LENGTH_SHORT, false).show();
            return;
        }
        // From Android N a file Uri cannot be shared with another app, so the APK is exposed
        // through FileProvider with a temporary read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FileProvider 这里的authority要与在Manifest中provider所配置的authority一致
            Uri apkUri = FileProvider.getUriForFile(context, "com.cloud.zuhao" + ".provider", file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Older versions accept a plain file Uri; here a failure to start the activity is not
            // caught.
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    public interface OnSelectListener {
        void confirm();

        void cancel();
    }
}
