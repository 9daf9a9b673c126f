/* Stand-in for the unserved XDroidMvp library (cn.droidlover.xdroidmvp): written from the app's calls. */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class XFragment<P extends IPresent> extends Fragment implements IView<P> {

    protected Activity context;
    private P p;
    private final LoadingDialogs loading = new LoadingDialogs();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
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

    public void showLoadingDialog(String message, boolean cancelable) {
        loading.show(context, message, cancelable);
    }

    public void closeLoadingDialog() {
        loading.close();
    }

    @Override
    public void onDestroy() {
        closeLoadingDialog();
        if (p != null) {
            p.detachV();
        }
        super.onDestroy();
    }
}
