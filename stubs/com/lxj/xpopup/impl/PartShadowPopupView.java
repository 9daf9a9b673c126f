/* Stand-in for the unserved library XPopup (com.lxj.xpopup): written from the app's calls. */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** A popup under its anchor that shades the part of the screen below its layout. */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }
}
