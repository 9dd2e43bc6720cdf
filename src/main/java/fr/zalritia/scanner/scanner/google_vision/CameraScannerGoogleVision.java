/*
 * Scans with Google Mobile Vision. addScanView puts a SurfaceView into viewGroup, and startScan
 * builds a BarcodeDetector that feeds this class, plus a CameraSource on top of it. The camera
 * starts once the surface exists and stops when the surface is destroyed. Detections arrive on the
 * camera's thread, and report lets only the first through: it hands the code to the listener on
 * the UI thread, then closes the scanner. startScan needs addScanView to have run first, because
 * it uses surfaceView.
 */
package fr.zalritia.scanner.scanner.google_vision;

import android.app.Activity;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import fr.zalritia.scanner.scanner.CameraScanner;

/**
 * Google Vision scanner: the first code detected is reported on the UI thread, then the scanner closes.
 */
public class CameraScannerGoogleVision extends CameraScanner implements SurfaceHolder.Callback, Detector.Processor<Barcode> {

    protected SurfaceView surfaceView;
    private CameraSource cameraSource;
    /**
     * Volatile because it is written and read from the UI thread and the camera's worker thread.
     */
    private volatile boolean reported;

    public CameraScannerGoogleVision(Activity activity, SCAN_MODE scan_mode, ScanListener scanListener) {
        super(activity, scan_mode, scanListener);
    }

    @Override
    protected void addScanView() {
        surfaceView = new SurfaceView(activity);
        // Clears whatever viewGroup held before, so only this scanner's view is shown; subclasses
        // change what is added by overriding scanView.
        viewGroup.removeAllViews();
        viewGroup.addView(scanView());
    }

    /**
     * The view put in viewGroup, around surfaceView.
     */
    protected View scanView() {
        return surfaceView;
    }

    @Override
    protected void startScan() {
        // Cleared so that a new session can report a code even if an earlier one already did.
        reported = false;
        BarcodeDetector detector = new BarcodeDetector.Builder(activity).build();
        detector.setProcessor(this);
        cameraSource = new CameraSource.Builder(activity, detector).build();
        // The camera is not started here: it starts in surfaceCreated, once the surface behind
        // this holder exists.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            cameraSource.start(holder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview and detection when the surface goes away; the CameraSource is released
        // only in closeScanner.
        cameraSource.stop();
    }

    /**
     * Runs on the camera's worker thread.
     */
    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> codes = detections.getDetectedItems();
        if (codes.size() > 0) {
            // Several codes in one frame give several entries; valueAt(0) takes the one with the
            // smallest key, and an empty frame reports nothing.
            report(codes.valueAt(0));
        }
    }

    @Override
    public void release() {
    }

    /**
     * Only one code per session: the listener is called, then the scanner closes.
     */
    protected void report(Barcode code) {
        // Later detections, and further calls from subclasses, are dropped until startScan clears
        // the flag.
        if (reported) return;
        reported = true;
        // The listener and closeScanner run on the UI thread, because this method is called from
        // the camera's worker thread.
        activity.runOnUiThread(() -> {
            scanListener.onBarCodeScanned(code.rawValue, code.format);
            closeScanner();
        });
    }

    @Override
    public void closeScanner() {
        // Null when the scanner closes before startScan has run.
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.closeScanner();
    }
}
