/*
 * ViewPager that ignores all touch input, so pages change only through setCurrentItem, which jumps
 * straight to the page without the scroll animation.
 */
package com.cloud.zuhao.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的ViewPager，只能由底部页卡切换（无滑动动画）
 */
public class NoMoveViewPager extends ViewPager {

    public NoMoveViewPager(Context context) {
        super(context);
    }

    public NoMoveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the pager never intercepts, touches go to the views inside the pages.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form is forced to jump without animation; setCurrentItem(int,
        // boolean) is inherited unchanged.
        super.setCurrentItem(item, false);
    }
}
