/*
 * Creates or updates a count badge attached to a `LinearLayout`.
 */
package com.cloud.zuhao.utils;

import android.content.Context;
import android.widget.LinearLayout;

import com.ycbjie.ycreddotviewlib.YCRedDotView;

/**
 * 红点角标
 */
public class DotUtils {

    /**
     * 在view右上角显示数量角标（0不显示），right为距右边的dp；第一次传null时新建，返回的角标下次再传入
     */
    public static YCRedDotView setDotView(Context context, YCRedDotView dotView, LinearLayout view, int count, int right) {
        // A new badge is created and attached only when none is passed in. Reusing the returned
        // badge avoids stacking a second badge on the same view.
        if (dotView == null) {
            dotView = new YCRedDotView(context);
            dotView.setTargetView(view);
        }
        // Only the right margin is set. Calling again with a new `right` moves the existing badge.
        dotView.setBadgeMargin(0, 0, right, 0);
        dotView.setBadgeCount(count);
        return dotView;
    }
}
