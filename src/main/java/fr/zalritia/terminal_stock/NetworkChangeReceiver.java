/*
 * Tracks connectivity through one shared broadcast receiver and passes each change of status to a
 * single listener. registerReceiver attaches the shared instance for connectivity broadcasts,
 * onReceive asks NetworkUtils for the current status and calls the listener only when it differs
 * from the stored one, and unregisterReceiver detaches it.
 */
package fr.zalritia.terminal_stock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import fr.zalritia.terminal_stock.app_utils.NetworkUtils;

/**
 * Receiver pour récupérer les changements de connexions internet
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private static NetworkChangeReceiver SINGLETON;
    public static NetworkChangeReceiver getInstance(){
        if(SINGLETON == null){
            SINGLETON = new NetworkChangeReceiver();
        }
        return SINGLETON;
    }

    /**
     * Initial stored status; the first broadcast is forwarded unless its status equals this value.
     */
    private static final int UNSET_CURRENT_STATE = -11;

    /**
     * The no-op default lets onReceive call the listener before one is set;
     * setOnNetworkStateChange replaces it, so only one listener is kept.
     */
    private OnNetworkStateChange onNetworkStateChange = state -> {};

    private int currentState = UNSET_CURRENT_STATE;
    private boolean registeredState = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int newState = NetworkUtils.getConnectivityStatus(context);
            if(currentState != newState){
                currentState = newState;
                onNetworkStateChange.onStateChange(newState);
            }

        }
    }

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkChangeReceiver instance = getInstance();
        // The flag stops the same instance from being registered twice when this is called
        // repeatedly.
        if(!instance.isRegisteredState()){
            instance.setRegisteredState(true);
            context.registerReceiver(instance, filter);
        }
    }

    /**
     * Clears the flag without checking it; Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so call this only after
     * registerReceiver.
     */
    public static void unregisterReceiver(Context context) {
        NetworkChangeReceiver instance = getInstance();
        instance.setRegisteredState(false);
        context.unregisterReceiver(instance);
    }

    public void setOnNetworkStateChange(OnNetworkStateChange onNetworkStateChange) {
        this.onNetworkStateChange = onNetworkStateChange;
    }

    public interface OnNetworkStateChange {
        void onStateChange(int state);
    }

    public boolean isRegisteredState() {
        return registeredState;
    }

    public void setRegisteredState(boolean registeredState) {
        this.registeredState = registeredState;
    }
}
