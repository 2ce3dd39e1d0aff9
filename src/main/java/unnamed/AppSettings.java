/*
 * A single shared holder for Logger's tag, which is "app" until set, and its switch, which stays
 * off until setEnabled(true) is called.
 */
package unnamed;

/**
 * The log tag and the switch that Logger reads.
 */
public class AppSettings {
    private static final AppSettings instance = new AppSettings();
    public String tag = "app";
    public boolean enabled;

    public static AppSettings getInstance() {
        return instance;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
