/* Stand-in for the unserved library XPopup (com.lxj.xpopup): written from the app's calls. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private View atView;
        private boolean clickThrough;
        private boolean dismissOnTouchOutside = true;
        private boolean autoOpenSoftInput;
        private XPopupCallback callback;

        public Builder(Context context) {
        }

        /** The popup opens under this view. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        /** Touches outside the popup's own layout also reach the views under it. */
        public Builder isClickThrough(boolean clickThrough) {
            this.clickThrough = clickThrough;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /** On show, the first EditText of the popup takes the focus and the soft keyboard opens. */
        public Builder autoOpenSoftInput(Boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setup(atView, clickThrough, dismissOnTouchOutside, autoOpenSoftInput, callback);
            return popupView;
        }
    }
}
