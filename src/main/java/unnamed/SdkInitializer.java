/*
 * Must run before DeviceInfo.getDeviceId or Logger.show is used, since both read application.
 */
package unnamed;

import android.app.Application;

/**
 * Keeps the Application for the static helpers (DeviceInfo, Logger).
 */
public class SdkInitializer {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
