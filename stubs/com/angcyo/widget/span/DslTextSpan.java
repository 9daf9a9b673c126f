/* Stand-in for the unserved library DslSpan (com.angcyo.widget.span): written from the app's calls. */
package com.angcyo.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A part of a DslSpan: coloured, underlined and bold when asked; its clicks (through SpanClickMethod) reach onClickSpan. */
public class DslTextSpan extends ClickableSpan {

    private Integer textColor;
    private boolean underline;
    private boolean textBold;
    private Function2<View, DslTextSpan, Unit> onClickSpan;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void setOnClickSpan(Function2<View, DslTextSpan, Unit> onClickSpan) {
        this.onClickSpan = onClickSpan;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        if (textColor != null) {
            paint.setColor(textColor);
        }
        paint.setUnderlineText(underline);
        paint.setFakeBoldText(textBold);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (onClickSpan != null) {
            onClickSpan.invoke(widget, this);
        }
    }
}
