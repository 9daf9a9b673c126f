/* Stand-in for the unpublished LottieTabView (com.chason.lottieview): written from the app's calls.
   Attributes (res/values/attrs_stubs.xml, app namespace): tab_name, icon_normal, icon_selected,
   text_normal_color, text_selected_color, tab_selected (the state it starts in). */
package com.chason.lottieview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.zuhao.R;

/** A tab: an icon over a text. selected() / unSelected() switch icon and text colour (no animation) and isSelected(). */
public class LottieTabView extends LinearLayout {

    private final ImageView icon;
    private final TextView text;
    private final int iconNormal;
    private final int iconSelected;
    private final int textNormalColor;
    private final int textSelectedColor;

    public LottieTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LottieTabView);
        iconNormal = a.getResourceId(R.styleable.LottieTabView_icon_normal, 0);
        iconSelected = a.getResourceId(R.styleable.LottieTabView_icon_selected, iconNormal);
        textNormalColor = a.getColor(R.styleable.LottieTabView_text_normal_color, Color.GRAY);
        textSelectedColor = a.getColor(R.styleable.LottieTabView_text_selected_color, Color.BLACK);
        boolean startSelected = a.getBoolean(R.styleable.LottieTabView_tab_selected, false);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setText(a.getString(R.styleable.LottieTabView_tab_name));
        text.setTextSize(12);
        a.recycle();
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        addView(text);
        if (startSelected) {
            selected();
        } else {
            unSelected();
        }
    }

    public void selected() {
        setSelected(true);
        icon.setImageResource(iconSelected);
        text.setTextColor(textSelectedColor);
    }

    public void unSelected() {
        setSelected(false);
        icon.setImageResource(iconNormal);
        text.setTextColor(textNormalColor);
    }
}
