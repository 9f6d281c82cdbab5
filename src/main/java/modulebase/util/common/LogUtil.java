package modulebase.util.common;

import android.util.Log;

/**
 * Debug logging; silent unless isDebug (set from the app's debuggable flag).
 */
public class LogUtil {

    public static boolean isDebug = false;
    private static final String TAG = "networkhos";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
