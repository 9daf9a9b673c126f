/* Stand-in for the unserved library StatusLayoutManager (me.bakumon.statuslayoutmanager.library): written from the app's calls.
   show*Layout swaps the content view, in its parent (so it must have one), for a status view of its own:
   a text and, on the empty and error layouts, a "点击重试" view whose click reaches the listener.
   showSuccessLayout puts the content view back. */
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusLayoutManager {

    private final View contentLayout;
    private final OnStatusChildClickListener listener;
    private final LinearLayout statusLayout;
    private final TextView text;
    private final TextView retry;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        listener = builder.listener;
        Context context = contentLayout.getContext();
        statusLayout = new LinearLayout(context);
        statusLayout.setOrientation(LinearLayout.VERTICAL);
        statusLayout.setGravity(Gravity.CENTER);
        if (builder.hasBackground) {
            statusLayout.setBackgroundColor(builder.backgroundColor);
        }
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        retry = new TextView(context);
        retry.setText("点击重试");
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        retry.setPadding(pad, pad, pad, pad);
        statusLayout.addView(text);
        statusLayout.addView(retry);
    }

    public void showLoadingLayout() {
        // This stub shows only a text here, whereas StatusLayoutManager's own loading layout also
        // shows a progress bar.
        showStatus("加载中…", null);
    }

    public void showEmptyLayout() {
        showStatus("暂无数据", v -> {
            if (listener != null) listener.onEmptyChildClick(v);
        });
    }

    public void showErrorLayout() {
        showStatus("加载失败", v -> {
            if (listener != null) listener.onErrorChildClick(v);
        });
    }

    public void showSuccessLayout() {
        replace(statusLayout, contentLayout);
    }

    private void showStatus(String message, View.OnClickListener onRetry) {
        text.setText(message);
        retry.setVisibility(onRetry == null ? View.GONE : View.VISIBLE);
        retry.setOnClickListener(onRetry);
        replace(contentLayout, statusLayout);
    }

    /** Puts {@code shown} where {@code hidden} stands; nothing to do when it already stands there. */
    private void replace(View hidden, View shown) {
        ViewGroup parent = (ViewGroup) hidden.getParent();
        if (parent == null) {
            if (shown.getParent() == null) {
                throw new IllegalStateException("StatusLayoutManager: the content layout has no parent");
            }
            return;
        }
        int index = parent.indexOfChild(hidden);
        ViewGroup.LayoutParams params = hidden.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(shown, index, params);
    }

    public static class Builder {
        private final View contentLayout;
        private OnStatusChildClickListener listener;
        private int backgroundColor;
        private boolean hasBackground;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setDefaultLayoutsBackgroundColor(int color) {
            backgroundColor = color;
            hasBackground = true;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
