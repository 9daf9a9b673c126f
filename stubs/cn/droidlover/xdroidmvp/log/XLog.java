/* Stand-in for the unserved XDroidMvp library (cn.droidlover.xdroidmvp): written from the app's calls. */
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {

    private static final String TAG = "XLog";

    public static void e(String msg, Object... args) {
        e(TAG, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, args.length == 0 ? String.valueOf(msg) : String.format(String.valueOf(msg), args));
    }
}
