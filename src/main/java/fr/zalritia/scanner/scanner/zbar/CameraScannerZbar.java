/*
 * Connects the ZBar engine to the CameraScanner base class. addScanView must run before startScan,
 * because it creates the ZBarScannerView that startScan registers with and starts the camera on.
 * Each decode goes through handleResult, which reports the text and a converted format code to the
 * listener. It then closes the scanner, which stops the camera.
 */
package fr.zalritia.scanner.scanner.zbar;

import android.app.Activity;

import fr.zalritia.scanner.scanner.CameraScanner;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class CameraScannerZbar extends CameraScanner implements ZBarScannerView.ResultHandler {

    private ZBarScannerView scannerView;

    public CameraScannerZbar(Activity activity, SCAN_MODE scan_mode, ScanListener scanListener) {
        super(activity, scan_mode, scanListener);
    }

    @Override
    protected void addScanView() {
        // A new view is made on each call and replaces whatever the view group held.
        scannerView = new ZBarScannerView(activity);
        viewGroup.removeAllViews();
        viewGroup.addView(scannerView);
    }

    @Override
    protected void startScan() {
        scannerView.setResultHandler(this);
        scannerView.setAutoFocus(true);
        scannerView.startCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        String barCodeString = rawResult.getContents();
        scanListener.onBarCodeScanned(barCodeString, convertToGoogleFormat(rawResult.getBarcodeFormat()));
        // Because the scanner closes after the first result, one startScan reports at most one
        // code.
        closeScanner();
    }

    @Override
    public void closeScanner() {
        // The camera, if start built a view, is stopped before the base class closes the scanner.
        if (scannerView != null) scannerView.stopCamera();
        super.closeScanner();
    }

    /**
     * Maps each listed ZBar format to a fixed integer by identity comparison. NONE gives 0, and
     * any unlisted format, or null, gives -1. For example, EAN13 returns 32 and CODE128 returns 1.
     */
    private static int convertToGoogleFormat(BarcodeFormat format){
        if (format == BarcodeFormat.NONE){
            return 0;
        }else if (format == BarcodeFormat.EAN8){
            return 64;
        }else if (format == BarcodeFormat.EAN13){
            return 32;
        }else if (format == BarcodeFormat.CODABAR){
            return 8;
        }else if (format == BarcodeFormat.CODE39){
            return 2;
        }else if (format == BarcodeFormat.PDF417){
            return 2048;
        }else if (format == BarcodeFormat.QRCODE){
            return 256;
        }else if (format == BarcodeFormat.CODE93){
            return 4;
        }else if (format == BarcodeFormat.CODE128){
            return 1;
        }
        return -1;
    }
}
