/* Stand-in for the unserved library DslSpan (com.angcyo.widget.span): written from the app's calls. */
package com.angcyo.widget.span;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Lets a TextView's clickable spans (DslTextSpan) take taps: Android's LinkMovementMethod does the work. */
public class SpanClickMethod extends LinkMovementMethod {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void install(TextView textView) {
            textView.setMovementMethod(new SpanClickMethod());
        }
    }
}
