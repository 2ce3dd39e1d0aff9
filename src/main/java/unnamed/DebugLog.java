/*
 * Writes debug-level Logcat lines under the fixed tag "DebugLog", with or without a stack trace.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    public static final String TAG = "DebugLog";

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String msg, Throwable throwable) {
        Log.d(TAG, msg, throwable);
    }
}
