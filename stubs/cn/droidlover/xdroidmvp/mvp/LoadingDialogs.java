/* Stand-in for the unserved XDroidMvp library (cn.droidlover.xdroidmvp): the loading dialog that
 * XActivity and XFragment share. */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.app.ProgressDialog;

class LoadingDialogs {

    private ProgressDialog dialog;

    void show(Activity activity, String message, boolean cancelable) {
        close();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
