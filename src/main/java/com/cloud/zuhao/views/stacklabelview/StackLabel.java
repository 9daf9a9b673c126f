/*
 * Flow layout for text labels. setLabels replaces all children with styled TextViews. onMeasure
 * runs the same wrapping pass as onLayout to size the group, and onLayout places each label left
 * to right, starting a new row when the next label would cross the width. mSpace, 6dp, is the gap
 * between labels and also between rows.
 */
package com.cloud.zuhao.views.stacklabelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.views.stacklabelview.interfaces.OnLabelClickListener;

import java.util.List;

/**
 * 标签云：标签从左到右排列，一行放不下时换行
 */
public class StackLabel extends ViewGroup {

    private OnLabelClickListener mListener;
    private final int mSpace;

    public StackLabel(Context context) {
        this(context, null);
    }

    public StackLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The value is cut to an int: at density 1.5 the gap is 9px.
        mSpace = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mListener = listener;
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            final String label = labels.get(i);
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setTextSize(12);
            view.setTextColor(getResources().getColor(R.color.color_707070));
            view.setBackgroundResource(R.drawable.shape_grey_fillet_90);
            // Horizontal padding is one and a half gaps and vertical padding half a gap, which is
            // 9px and 3px when the gap is 6px.
            view.setPadding(mSpace * 3 / 2, mSpace / 2, mSpace * 3 / 2, mSpace / 2);
            view.setOnClickListener(v -> {
                // The listener is read at click time, so a listener set after setLabels still gets
                // the clicks.
                if (mListener != null) mListener.onClick(index, v, label);
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every label stays on one row.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, lineHeight = 0, used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured without limits, so a label wider than the group keeps its full
            // width.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test keeps a label on the current row when it is the first label there, so
            // an oversized label gets a row of its own and no empty row comes before it.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpace;
            // With width 100, a gap of 6 and three 40px labels, the first two fill 86px and the
            // third wraps, so the measured width is 86 and the height is two row heights plus 6.
            used = Math.max(used, x - mSpace);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(used, widthMeasureSpec), resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This must repeat the wrapping rule of onMeasure exactly, or the rows would not match
            // the measured height.
            if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
