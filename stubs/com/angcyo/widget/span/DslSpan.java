/* Stand-in for the unserved library DslSpan (com.angcyo.widget.span): written from the app's calls. */
package com.angcyo.widget.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class DslSpan {

    private final SpannableStringBuilder _builder = new SpannableStringBuilder();

    public DslSpan append(CharSequence text) {
        _builder.append(text);
        return this;
    }

    /** Appends the text with each span laid over it. */
    public DslSpan append(CharSequence text, Object... spans) {
        int start = _builder.length();
        _builder.append(text);
        for (Object span : spans) {
            _builder.setSpan(span, start, _builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder get_builder() {
        return _builder;
    }
}
