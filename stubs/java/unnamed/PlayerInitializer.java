/*
 * Only sets the initialized flag; nothing is loaded.
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in for the ExoPlayer decoder's set-up (a video renderer is not rebuilt): nothing to load.
 */
public class PlayerInitializer {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
