/*
 * Connects the Scandit engine to the CameraScanner base class. The constructor picks one of two
 * scan fragments based on a ConfigScanner setting. addScanView puts that fragment's view into the
 * shared view group, and startScan starts the fragment. Each fragment reports back through one of
 * this class's listener fields, which turns the result into an onBarCodeScanned call on the base
 * listener.
 */
package fr.zalritia.scanner.scanner.scandit;

import android.app.Activity;
import android.view.View;

import fr.zalritia.scanner.scanner.CameraScanner;
import fr.zalritia.scanner.scanner.ConfigScanner;

public class CameraScannerScanDit extends CameraScanner {

    private ScanFragment scannerFragment;

    public CameraScannerScanDit(Activity activity, SCAN_MODE scan_mode, ScanListener scanListener) {
        super(activity, scan_mode, scanListener);
        // Field initializers run before this constructor body, so both listener fields are already
        // set when they are handed to the fragment.
        if (ConfigScanner.getINSTANCE(activity).isSelectForScan()){
            scannerFragment = new ShelfManagementFragment(activity).setListener(bubbleClickListener);
        } else {
            scannerFragment = new ShelfManagementSimpleScanFragment(activity).setListener(onSimpleScanlistener);
        }
    }

    @Override
    protected void startScan() {
        scannerFragment.onStart();
    }

    @Override
    protected void addScanView() {
        View view = scannerFragment.getView();
        viewGroup.removeAllViews();
        viewGroup.addView(view);
    }

    private ShelfManagementFragment.BubbleClickListener bubbleClickListener = barCode -> {
        if (barCode != null) {
            scanListener.onBarCodeScanned(barCode.getData(), barCode.getSymbology());
        }
    };

    /**
     * Only the first recognized code is used. Text longer than 30 characters is cut to 25
     * characters plus "[...]", so a 40-character code arrives as 30 characters. No symbology is
     * known here, hence -1.
     */
    private ShelfManagementSimpleScanFragment.OnSimpleScanlistener onSimpleScanlistener = scanSession -> {
        if (scanSession != null){
            String result = scanSession.getAllRecognizedCodes().get(0).getData();
            if(result.length()> 30){
                result = result.substring(0,25) + "[...]";
            }

            // An empty result is dropped, and a non-empty one is sent to the listener on the UI
            // thread.
            if (!result.equals("")){
                String finalResult = result;
                activity.runOnUiThread(() -> scanListener.onBarCodeScanned(finalResult, -1));
            }
        }
    };
}
