/* Stand-in for the unserved library XXPermissions (com.hjq.permissions): written from the app's calls. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * request() asks Android for what is not granted yet, through a PermissionFragment added to the caller's
 * activity (the context must be, or wrap, a FragmentActivity), and reports granted and denied.
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        String[] asked = permissions.toArray(new String[0]);
        if (isGranted(context, asked)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Context c = context;
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions: the context is not a FragmentActivity");
        }
        PermissionFragment.request((FragmentActivity) c, asked, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // Every permission is checked here with checkSelfPermission alone, while XXPermissions
            // checks special permissions, such as MANAGE_EXTERNAL_STORAGE or SYSTEM_ALERT_WINDOW,
            // through their own system APIs.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where the permissions are switched. */
    public static void startPermissionActivity(Context context, String... permissions) {
        // The permissions argument is ignored here, so the app's details page always opens;
        // XXPermissions picks the settings page that fits a special permission when one is passed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        startPermissionActivity(context, permissions.toArray(new String[0]));
    }
}
