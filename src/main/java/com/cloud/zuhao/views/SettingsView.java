/*
 * Builds a settings row in code from four views laid out horizontally and centred vertically: a
 * title read from the sv_title attribute, a hidden "NEW" badge, a description text and a trailing
 * " >". setDesc and setHaveNewVersion change the two TextViews that are kept in fields.
 */
package com.cloud.zuhao.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.zuhao.R;

/**
 * 设置页的一行：左边标题，右边描述（如缓存大小）和“NEW”新版本标记。
 * 属性（res/values/attrs_settings.xml）：sv_title；描述由 setDesc 设置
 */
public class SettingsView extends LinearLayout {

    private final TextView mTvNewVersion;
    private final TextView mTvDesc;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsView);
        // A zero width with weight 1 lets the title take all leftover space, which pushes the
        // badge, description and arrow to the right edge.
        addView(text(a.getString(R.styleable.SettingsView_sv_title), R.color.color_333333, 15), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTvNewVersion = text("NEW", R.color.white, 10);
        mTvNewVersion.setBackgroundResource(R.drawable.shape_red_fillet_90);
        // This padding is in raw pixels, not dp.
        mTvNewVersion.setPadding(12, 2, 12, 2);
        mTvNewVersion.setVisibility(GONE);
        addView(mTvNewVersion);
        mTvDesc = text("", R.color.color_9F9F9F, 13);
        addView(mTvDesc);
        addView(text(" >", R.color.color_9F9F9F, 13));
        // The array is recycled only after the title string has been read from it.
        a.recycle();
    }

    private TextView text(String text, int color, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(getResources().getColor(color));
        // The size is given in scaled pixels, so these sizes follow the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    public void setHaveNewVersion() {
        mTvNewVersion.setVisibility(VISIBLE);
    }
}
