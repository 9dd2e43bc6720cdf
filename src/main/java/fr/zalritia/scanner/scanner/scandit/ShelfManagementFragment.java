/*
 * Builds a MatrixScan view for picking codes by touch. getView prepares the picker and attaches a
 * MatrixScan with a colour overlay and a view-based overlay, both sharing one
 * MatrixScanOverlayListener, then returns the picker. A touched code travels from that listener
 * through bubbleClick to the BubbleClickListener set with setListener, which must be set before
 * any touch.
 */
package fr.zalritia.scanner.scanner.scandit;

import android.app.Activity;
import android.view.View;

import com.scandit.matrixscan.MatrixScan;
import com.scandit.matrixscan.SimpleMatrixScanOverlay;
import com.scandit.matrixscan.ViewBasedMatrixScanOverlay;
import com.scandit.recognition.TrackedBarcode;

public class ShelfManagementFragment extends ScanFragment {

    private BubbleClickListener bubbleClickListener;
    private MatrixScanOverlayListener matrixScanListener;

    ShelfManagementFragment(Activity activity) {
        super(activity);
    }

    ShelfManagementFragment setListener(BubbleClickListener bubbleClickListener) {
        this.bubbleClickListener = bubbleClickListener;
        return this;
    }

    @Override
    public View getView() {
        // Each call re-initializes the picker and builds a fresh MatrixScan and listener,
        // replacing the previous listener reference.
        this.initializePicker();
        matrixScanListener = new MatrixScanOverlayListener(mActivity,ShelfManagementFragment.this::bubbleClick);
        MatrixScan matrixScan = new MatrixScan(picker, matrixScanListener);
        ViewBasedMatrixScanOverlay viewBasedMatrixScanOverlay = new ViewBasedMatrixScanOverlay(mActivity, matrixScan, matrixScanListener);
        // The simple overlay is added first and the view-based one second. Both read colours,
        // views and touches from the same listener.
        matrixScan.addOverlay(new SimpleMatrixScanOverlay(mActivity, matrixScan, matrixScanListener));
        matrixScan.addOverlay(viewBasedMatrixScanOverlay);
        matrixScan.setBeepOnNewCode(true);

        return picker;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bubbleClick(TrackedBarcode bubble) {

        // Throws NullPointerException if setListener was never called.
        bubbleClickListener.OnBubbleClick(bubble);
    }

    public interface BubbleClickListener {
        void OnBubbleClick(TrackedBarcode bubble);
    }
}
