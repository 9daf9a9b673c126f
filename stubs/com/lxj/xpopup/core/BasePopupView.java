/* Stand-in for the unserved library XPopup (com.lxj.xpopup): written from the app's calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Shown as an overlay in the anchor's activity content (android.R.id.content), from the anchor's bottom
 * edge down; the subclass's layout (getImplLayoutId) sits at its top. The layout is inflated and
 * onCreate() called once, on the first show.
 */
public class BasePopupView extends FrameLayout {

    private View atView;
    private boolean clickThrough;
    private boolean dismissOnTouchOutside = true;
    private boolean autoOpenSoftInput;
    private XPopupCallback callback;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Called by XPopup.Builder.asCustom. */
    public void setup(View atView, boolean clickThrough, boolean dismissOnTouchOutside, boolean autoOpenSoftInput, XPopupCallback callback) {
        this.atView = atView;
        this.clickThrough = clickThrough;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.autoOpenSoftInput = autoOpenSoftInput;
        this.callback = callback;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    public BasePopupView show() {
        // Without an anchor nothing is shown here, though XPopup also shows popups that have no
        // anchor, such as centred ones.
        if (isShow() || atView == null) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                impl.setClickable(true);
                addView(impl);
            }
            onCreate();
        }
        ViewGroup content = atView.getRootView().findViewById(android.R.id.content);
        int[] anchor = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(anchor);
        content.getLocationInWindow(origin);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.topMargin = anchor[1] + atView.getHeight() - origin[1];
        // The popup appears at once here, and dismiss removes it at once; XPopup animates both the
        // show and the dismissal.
        content.addView(this, params);
        if (autoOpenSoftInput) {
            final EditText editText = firstEditText(this);
            if (editText != null) {
                editText.requestFocus();
                post(() -> ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
            }
        }
        return this;
    }

    /**
     * Only a touch outside or a direct call closes the popup here; XPopup also closes it on the
     * back key by default.
     */
    public void dismiss() {
        if (!isShow()) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    /** A touch on the part outside the layout: closes the popup if asked, and passes on if click-through. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dismissOnTouchOutside) {
            dismiss();
        }
        return !clickThrough;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
