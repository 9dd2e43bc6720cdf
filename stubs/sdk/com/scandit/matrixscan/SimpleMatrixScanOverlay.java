// Stand-in for the Scandit SDK's com.scandit.matrixscan.SimpleMatrixScanOverlay.
package com.scandit.matrixscan;

import android.content.Context;
import android.view.View;

import com.scandit.recognition.TrackedBarcode;

public class SimpleMatrixScanOverlay extends View {
    /**
     * Both arguments are ignored and nothing is drawn, unlike Scandit's code-highlighting overlay.
     */
    public SimpleMatrixScanOverlay(Context context, MatrixScan matrixScan, SimpleMatrixScanOverlayListener listener) {
        super(context);
    }

    public interface SimpleMatrixScanOverlayListener {
        int getColorForCode(TrackedBarcode code, long timestampInMs);

        void onCodeTouched(TrackedBarcode code, long timestampInMs);
    }
}
