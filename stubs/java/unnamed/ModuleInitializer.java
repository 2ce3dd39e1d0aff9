/*
 * Keeps only the application context of the context it is given.
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in for playerbase's set-up (not served by any registry): keeps the application context.
 */
public class ModuleInitializer {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
