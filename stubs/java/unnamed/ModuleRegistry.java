/*
 * Decoders by id; registering a repeated id replaces the earlier entry, and setEnabled only stores
 * the flag.
 */
package unnamed;

import android.util.SparseArray;

/**
 * Stand-in for playerbase's decoder plan registry (not served by any registry): the registered
 * decoders and the current one.
 */
public class ModuleRegistry {
    public static final SparseArray<ModuleInfo> modules = new SparseArray<>();
    public static boolean enabled;
    public static ModuleInfo current;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void register(ModuleInfo info) {
        modules.put(info.id, info);
    }

    /** Makes a registered decoder current; false for an id that was never registered. */
    public static boolean setCurrent(int id) {
        ModuleInfo info = modules.get(id);
        if (info == null) {
            return false;
        }
        current = info;
        return true;
    }
}
