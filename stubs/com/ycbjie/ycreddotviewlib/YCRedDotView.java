/* Stand-in for the unserved library YCRedDotView (com.ycbjie.ycreddotviewlib): written from the app's calls
   (the app's DotUtils builds and places it). */
package com.ycbjie.ycreddotviewlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/** A small round red badge with a white count; hidden while the count is 0 or less. */
public class YCRedDotView extends AppCompatTextView {

    private int badgeCount;

    public YCRedDotView(Context context) {
        this(context, null);
    }

    public YCRedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(16);
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.RED);
        round.setCornerRadius(size / 2f);
        setBackground(round);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth(size);
        setMinHeight(size);
        setPadding(dp(4), 0, dp(4), 0);
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /** Puts the badge on the target's top-right corner (the target is wrapped in a FrameLayout unless it stands in one). */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame;
        if (parent instanceof FrameLayout) {
            frame = (FrameLayout) parent;
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Margins in dp, from the target's top-right corner. */
    public void setBadgeMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(dp(leftDp), dp(topDp), dp(rightDp), dp(bottomDp));
            setLayoutParams(params);
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
