/* Stand-in for the unserved library XXPermissions (com.hjq.permissions): written from the app's calls. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: a denied permission will not be asked again by Android (the user must open the settings). */
    void onDenied(List<String> permissions, boolean never);
}
