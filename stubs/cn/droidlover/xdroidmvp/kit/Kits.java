/* Stand-in for the unserved XDroidMvp library (cn.droidlover.xdroidmvp): written from the app's calls. */
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.content.pm.PackageManager;

public class Kits {

    public static class Dimens {

        public static float dpToPx(Context context, float dp) {
            return dp * context.getResources().getDisplayMetrics().density;
        }

        public static int dpToPxInt(Context context, float dp) {
            return (int) (dpToPx(context, dp) + 0.5f);
        }

        public static float pxToDp(Context context, float px) {
            return px / context.getResources().getDisplayMetrics().density;
        }
    }

    public static class Package {

        public static String getVersionName(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
