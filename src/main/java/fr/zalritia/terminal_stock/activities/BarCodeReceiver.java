/*
 * Receives decode broadcasts and passes the barcode text found under BARCODE_STRING to one
 * listener. The listener is static, so it is shared by every receiver instance: setListener on any
 * instance replaces it for all of them, and unregister on any instance clears it.
 */
package fr.zalritia.terminal_stock.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Broadcast receiver
 * transmet au listener les codes-barres diffusés par le lecteur
 */
public class BarCodeReceiver extends BroadcastReceiver {
    private static UnitechScanListener listener;

    public static final String ACTION_DECODE_DATA = "android.intent.ACTION_DECODE_DATA";
    public static final String BARCODE_STRING = "barcode_string";


    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with another action, or one that arrives while no listener is set, is
        // ignored.
        if (ACTION_DECODE_DATA.equals(intent.getAction()) && listener != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getString returns null when the extra is absent, so the listener can receive
                // null.
                String result = bundle.getString(BARCODE_STRING);
                listener.onScanBarCode(result);
            }
        }
    }

    public void setListener(UnitechScanListener listener) {
        // Replacing a listener that was never cleared only logs an error; the new listener is
        // still stored.
        if(BarCodeReceiver.listener != null){
            Log.e(this.getClass().getSimpleName(),"BarcodeReceiver instance allready exist >> WARNING MEMORY LEAKS");
        }
        BarCodeReceiver.listener = listener;
    }

    public void unregister() {
        listener = null;
    }

    public interface UnitechScanListener {
        public void onScanBarCode(String code);
    }

}
