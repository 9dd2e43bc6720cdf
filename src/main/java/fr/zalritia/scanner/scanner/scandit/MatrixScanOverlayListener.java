/*
 * Serves as the single listener for a MatrixScan and for both of its overlays. It gives every
 * tracked code the same highlight colour, supplies no per-code view or offset, and rejects no
 * code. A touch on a code is forwarded to the ClickCallback given at construction. The owning
 * fragment builds one of these for each view it creates.
 */
package fr.zalritia.scanner.scanner.scandit;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.scandit.matrixscan.Frame;
import com.scandit.matrixscan.MatrixScan;
import com.scandit.matrixscan.MatrixScanListener;
import com.scandit.matrixscan.SimpleMatrixScanOverlay;
import com.scandit.matrixscan.ViewBasedMatrixScanOverlay;
import com.scandit.recognition.TrackedBarcode;

/**
 * Listener overlay
 * <p>
 * Ce listener gere plusieurs comportements sur le click de la bulle ainsi que sur les ordres du Matrix Scan
 * </p>
 */
public class MatrixScanOverlayListener implements SimpleMatrixScanOverlay.SimpleMatrixScanOverlayListener,
        ViewBasedMatrixScanOverlay.ViewBasedMatrixScanOverlayListener,
        MatrixScanListener {

    private ClickCallback bubbleClickCallback;

    /**
     * The callback must not be null, because onCodeTouched calls it without a check.
     */
    public MatrixScanOverlayListener(Context context, ClickCallback onlyDoOneClickCallback) {
        this.bubbleClickCallback = onlyDoOneClickCallback;

        Point windowSize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(windowSize);
    }

    @Override
    public int getColorForCode(TrackedBarcode code, long timestampInMs) {
        // Returns the same colour for every code, whatever its content or timestamp.
        return 0x75395ECC;
    }

    @Override
    public View getViewForCode(TrackedBarcode code, long timestampInMs) {
        // No per-code view is supplied, and getOffsetForCode likewise supplies no offset.
        return null;
    }

    @Override
    public Point getOffsetForCode(TrackedBarcode code, long timestampInMs) {
        return null;
    }

    @Override
    public void onCodeTouched(TrackedBarcode touchedCode, long touchTimestampInMs) {
        // Touches reach the owning fragment's bubbleClick through this callback.
        bubbleClickCallback.run(touchedCode);
    }

    @Override
    public boolean shouldRejectCode(MatrixScan matrixScan, TrackedBarcode originalCode) {

        // Every code is accepted for tracking.
        return false;
    }

    @Override
    public void matrixScan(MatrixScan matrixScan, Frame frame) {
        if (frame.getTrackedCodes().isEmpty()) {
            return;
        }
    }
}
