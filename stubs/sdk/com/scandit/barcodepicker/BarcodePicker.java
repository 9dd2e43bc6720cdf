// Stand-in for the Scandit SDK's com.scandit.barcodepicker.BarcodePicker: a plain view; without the SDK and a licence key nothing is ever scanned.
package com.scandit.barcodepicker;

import android.content.Context;
import android.widget.RelativeLayout;

public class BarcodePicker extends RelativeLayout {
    public BarcodePicker(Context context) {
        super(context);
    }

    // No recognition engine here: the listener is never called.
    public void setOnScanListener(OnScanListener listener) {
    }

    public void startScanning() {
    }

    public void stopScanning() {
    }
}
