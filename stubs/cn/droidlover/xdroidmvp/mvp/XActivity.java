/* Stand-in for the unserved XDroidMvp library (cn.droidlover.xdroidmvp): written from the app's calls. */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class XActivity<P extends IPresent> extends AppCompatActivity implements IView<P> {

    protected Activity context;
    private P p;
    private final LoadingDialogs loading = new LoadingDialogs();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        getP();
        initData(savedInstanceState);
    }

    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    /** A status bar of the given colour over the content; darkText asks for dark status-bar icons. */
    public void setStatusBarColor(boolean darkText, int color) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中", false);
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        loading.show(this, message, cancelable);
    }

    public void closeLoadingDialog() {
        loading.close();
    }

    @Override
    protected void onDestroy() {
        closeLoadingDialog();
        if (p != null) {
            p.detachV();
        }
        super.onDestroy();
    }
}
