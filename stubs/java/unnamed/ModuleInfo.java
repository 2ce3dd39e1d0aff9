/*
 * Decoder plan entry: an id, a class name and a description.
 */
package unnamed;

/**
 * Stand-in for playerbase's decoder plan entry (not served by any registry).
 */
public class ModuleInfo {
    public final int id;
    public final String className;
    public final String desc;

    public ModuleInfo(int id, String className, String desc) {
        this.id = id;
        this.className = className;
        this.desc = desc;
    }
}
