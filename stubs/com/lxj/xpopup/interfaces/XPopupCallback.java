/* Stand-in for the unserved library XPopup (com.lxj.xpopup): written from the app's calls. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /**
     * XPopup's callback also has onCreated, onShow, beforeDismiss and other hooks; only onDismiss
     * exists here.
     */
    void onDismiss(BasePopupView popupView);
}
