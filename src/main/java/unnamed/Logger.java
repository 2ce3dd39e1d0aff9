/*
 * Sends debug lines to Logcat only while AppSettings is enabled, and shows short toasts through
 * the saved Application context.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

public class Logger {

    /** Logs under AppSettings' tag while logging is enabled. */
    public static void log(String msg) {
        if (AppSettings.getInstance().enabled) {
            // String.valueOf turns a null message into "null", so Log.d never receives null.
            Log.d(AppSettings.getInstance().tag, String.valueOf(msg));
        }
    }

    /** Shows the message to the user. */
    public static void show(String msg) {
        Toast.makeText(SdkInitializer.application, msg, Toast.LENGTH_SHORT).show();
    }
}
