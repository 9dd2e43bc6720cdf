/*
 * Reports which kind of network, if any, the device is connected to right now.
 */
package fr.zalritia.terminal_stock.app_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * The active network's type (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE...), or -1 when no
     * network is connected.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also gives -1.
        return activeNetwork != null && activeNetwork.isConnected() ? activeNetwork.getType() : -1;
    }
}
