/*
 * Clears the active user in ProfileHolder on every broadcast this receiver gets, whatever its
 * action or extras.
 */
package fr.zalritia.terminal_stock.gl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.zalritia.terminal_stock.ProfileHolder;

public class SSO_SignOutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ProfileHolder.getInstance().setActiveUser(null);
    }
}
