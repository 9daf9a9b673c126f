/*
 * Callback that receives a clicked label's position, its view and its text.
 */
package com.cloud.zuhao.views.stacklabelview.interfaces;

import android.view.View;

/**
 * 标签点击
 */
public interface OnLabelClickListener {
    void onClick(int index, View v, String label);
}
