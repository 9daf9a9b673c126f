/*
 * Keeps exactly one RadioButton checked among all RadioButtons anywhere in its subtree, not only
 * its direct children. After inflation it walks the tree once and attaches a listener to each
 * button. When a button becomes checked, every other button is unchecked, its id is recorded and
 * the group listener is told. mProtectFromCheckedChange is raised while the group unchecks buttons
 * itself, so those changes are not taken as selections.
 */
package com.cloud.zuhao.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：与系统 RadioGroup 不同，RadioButton 可以嵌套在子布局里（如多行排列），同组内只有一个被选中
 */
public class RadioGroup extends LinearLayout {

    /**
     * Holds the id of the checked button, or View.NO_ID; a checked button that has no id also
     * gives NO_ID.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Buttons are bound only here, so buttons added to the tree after inflation are not
        // managed by the group.
        bindButtons(this);
    }

    // 找到下面所有层级的 RadioButton
    private void bindButtons(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                // If the layout checks several buttons, the first one in depth-first order wins:
                // its uncheckAll clears the later ones before the loop reaches them.
                if (button.isChecked()) {
                    setCheckedButton(button);
                }
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only a change to checked counts; the unchecked callbacks caused by
                        // uncheckAll are skipped.
                        if (!mProtectFromCheckedChange && isChecked) {
                            setCheckedButton(buttonView);
                            if (mOnCheckedChangeListener != null) {
                                mOnCheckedChangeListener.onCheckedChanged(RadioGroup.this, mCheckedId);
                            }
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                bindButtons((ViewGroup) child);
            }
        }
    }

    private void setCheckedButton(CompoundButton checked) {
        mProtectFromCheckedChange = true;
        // Passing the checked button as except leaves it on while every other RadioButton in the
        // whole tree is turned off.
        uncheckAll(this, checked);
        mProtectFromCheckedChange = false;
        mCheckedId = checked.getId();
    }

    private void uncheckAll(ViewGroup parent, View except) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child != except) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckAll((ViewGroup) child, except);
            }
        }
    }

    /**
     * 清除选中，监听收到 -1
     */
    public void clearCheck() {
        mProtectFromCheckedChange = true;
        uncheckAll(this, null);
        mProtectFromCheckedChange = false;
        mCheckedId = View.NO_ID;
        // The listener gets NO_ID even when nothing was checked before.
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, View.NO_ID);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }
}
