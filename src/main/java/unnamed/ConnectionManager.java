/*
 * Keeps one connected flag. init reads it once, register adds a receiver for connectivity
 * broadcasts, and onReceive reads it again for each broadcast. Callers read it through isEnabled.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorreto.legendbox.movieshd.MyReceive;

/**
 * Follows the network state: read once at start, then on each connectivity broadcast that
 * MyReceive hands on.
 */
public class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();
    /**
     * False until init or a broadcast sets it.
     */
    public boolean enabled;

    public static ConnectionManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        enabled = isConnected(app);
    }

    public void register(Application app) {
        // Each call registers a new receiver, so calling register twice delivers every broadcast
        // twice.
        app.registerReceiver(new MyReceive(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onReceive(Context context, Intent intent) {
        enabled = isConnected(context);
    }

    /** True while a network is connected. */
    public boolean isEnabled() {
        return enabled;
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as
        // disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
