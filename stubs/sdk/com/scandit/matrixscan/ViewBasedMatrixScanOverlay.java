// Stand-in for the Scandit SDK's com.scandit.matrixscan.ViewBasedMatrixScanOverlay.
package com.scandit.matrixscan;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.scandit.recognition.TrackedBarcode;

public class ViewBasedMatrixScanOverlay extends View {
    /**
     * The arguments are ignored here, while Scandit shows the listener's views over tracked codes.
     */
    public ViewBasedMatrixScanOverlay(Context context, MatrixScan matrixScan, ViewBasedMatrixScanOverlayListener listener) {
        super(context);
    }

    public interface ViewBasedMatrixScanOverlayListener {
        View getViewForCode(TrackedBarcode code, long timestampInMs);

        Point getOffsetForCode(TrackedBarcode code, long timestampInMs);
    }
}
