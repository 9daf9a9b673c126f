/* Stand-in for the unserved library StatusLayoutManager (me.bakumon.statuslayoutmanager.library): written from the app's calls. */
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
