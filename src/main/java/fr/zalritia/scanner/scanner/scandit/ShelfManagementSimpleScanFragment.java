/*
 * Wraps the plain picker for a single scan. getView registers this fragment as the picker's scan
 * listener. didScan passes the first session to the OnSimpleScanlistener and then stops scanning.
 */
package fr.zalritia.scanner.scanner.scandit;

import android.app.Activity;
import android.view.View;

import com.scandit.barcodepicker.OnScanListener;
import com.scandit.barcodepicker.ScanSession;

public class ShelfManagementSimpleScanFragment extends ScanFragment implements OnScanListener {

    private OnSimpleScanlistener onSimpleScanlistener;
    /**
     * Cleared on the first didScan and never reset, so one instance forwards at most one session.
     */
    private boolean firstTime = true;

    ShelfManagementSimpleScanFragment(Activity activity) {
        super(activity);
    }

    public ShelfManagementSimpleScanFragment setListener(OnSimpleScanlistener onSimpleScanlistener){
        this.onSimpleScanlistener = onSimpleScanlistener;
        return this;
    }

    @Override
    public View getView() {
        this.initializePicker();
        this.picker.setOnScanListener(this);
        return picker;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void didScan(ScanSession session) {
        if (firstTime){
            firstTime = false;
            onSimpleScanlistener.OnScan(session);
        }
        // Runs on every callback, including later ones that are not forwarded.
        onStop();
    }

    public interface OnSimpleScanlistener {
        void OnScan(ScanSession session);
    }
}
