// Stand-in for the Scandit SDK's com.scandit.matrixscan.MatrixScan: overlays go on the picker; with no engine no code is tracked.
package com.scandit.matrixscan;

import android.view.View;

import com.scandit.barcodepicker.BarcodePicker;

public class MatrixScan {
    private final BarcodePicker picker;

    /**
     * The listener is ignored here, while Scandit calls it for each frame.
     */
    public MatrixScan(BarcodePicker picker, MatrixScanListener listener) {
        this.picker = picker;
    }

    public void addOverlay(View overlay) {
        picker.addView(overlay);
    }

    // No code is ever tracked, so there is nothing to beep for.
    public void setBeepOnNewCode(boolean beep) {
    }
}
