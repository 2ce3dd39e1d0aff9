/*
 * Reads the device's ANDROID_ID through the saved Application, and starts a share chooser with the
 * app's store link.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class DeviceInfo {

    /** The device's ANDROID_ID, sent with each catalogue request. */
    public static String getDeviceId() {
        // SdkInitializer.init must have run first, or application is null here.
        return Settings.Secure.getString(SdkInitializer.application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Offers the app's store link to whatever app the user picks. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link is built from the calling activity's package name, so it follows the installed
        // app's id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
