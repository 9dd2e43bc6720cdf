/*
 * Runs one barcode scanner at a time inside a given ViewGroup, choosing the implementation from
 * ConfigScanner on each start. A scan travels from the scanner's listener to endScan, which hands
 * the code to the client callback together with a listener that plays the correct or wrong sound.
 * endScan then either stops or, in continuous mode, schedules a restart one second later.
 * isRunning and the stored restart runnable tie start, stop and endScan together, so a pending
 * restart can be cancelled.
 */
package fr.zalritia.scanner.scanner;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import fr.zalritia.scanner.scanner.google_vision.CameraScannerGoogleVision;
import fr.zalritia.scanner.scanner.google_vision.CameraScannerGoogleVisionWithSelection;
import fr.zalritia.scanner.scanner.scandit.CameraScannerScanDit;
import fr.zalritia.scanner.scanner.zbar.CameraScannerZbar;

public class ScannerFragment {

    public interface OnBarCodeScanned {
        void onScanned(String barCode, OnCorrectScanListener onCorrectScanListener);
    }

    public interface OnCorrectScanListener {
        void onCorrectScan(boolean correctScan);
    }

    public interface OnFailedLicenseScanditListener {
        void onFailed(String message);
    }

    private Activity mActivity;
    private ViewGroup parent;
    private OnBarCodeScanned onBarCodeScanned;
    private OnFailedLicenseScanditListener onFailedLicenseScanditListener = null;
    private CameraScanner cameraScanner;
    SoundManager soundManager = new SoundManager();

    public ScannerFragment(Activity activity, ViewGroup parent, OnBarCodeScanned onBarCodeScanned) {
        this.mActivity = activity;
        this.parent = parent;
        this.onBarCodeScanned = onBarCodeScanned;
        // Camera permission is requested as soon as the object is built, with request code 0; the
        // result goes to the Activity and is not handled here.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.CAMERA
        }, 0);
    }

    public ScannerFragment(Activity activity, ViewGroup parent, OnBarCodeScanned onBarCodeScanned, OnFailedLicenseScanditListener onFailedLicenseScanditListener) {
        this.mActivity = activity;
        this.parent = parent;
        this.onBarCodeScanned = onBarCodeScanned;
        this.onFailedLicenseScanditListener = onFailedLicenseScanditListener;
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.CAMERA
        }, 0);
    }

    /**
     * True between start and stop; start uses it to close the previous scanner before creating a
     * new one.
     */
    private boolean isRunning = false;
    private Handler restartHandler;
    /**
     * A single Runnable is kept so that stop can cancel exactly the restart that endScan posted.
     */
    private final Runnable restartRunnable = this::start;

    public void start() {
        if (isRunning) {
            closeAllScanner();
        }
        isRunning = true;

        // The type is read again on each start, so a changed setting takes effect at the next
        // start or restart.
        switch (ConfigScanner.getINSTANCE(mActivity).getTypeScanner()) {
            case Zbar:
                cameraScanner =
                        new CameraScannerZbar(mActivity, CameraScanner.SCAN_MODE.View, scanBarCodeListener);
                break;
            case GoogleVision:
                if (ConfigScanner.getINSTANCE(mActivity).isSelectForScan()) {
                    cameraScanner =
                            new CameraScannerGoogleVisionWithSelection(mActivity, CameraScanner.SCAN_MODE.View, scanBarCodeListener);
                } else {
                    cameraScanner =
                            new CameraScannerGoogleVision(mActivity, CameraScanner.SCAN_MODE.View, scanBarCodeListener);
                }
                break;
            case ScanDit:

                cameraScanner =
                        new CameraScannerScanDit(mActivity, CameraScanner.SCAN_MODE.View, scanBarCodeListener);
                break;
        }

        // Every variant runs in View mode inside parent. The null notification on close is
        // switched off, and the listener below ignores null codes anyway.
        cameraScanner.startInView(parent);
        cameraScanner.setCallListenerOnNull(false);
    }

    public void stop() {
        // The pending restart is removed first; without this, a stopped scanner would start again
        // one second later.
        if (restartHandler != null) {
            restartHandler.removeCallbacks(restartRunnable);
        }
        if (isRunning) {
            closeAllScanner();
        }
        isRunning = false;
    }

    private CameraScanner.ScanListener scanBarCodeListener = (barCode, format) -> {
        if (barCode != null) {
            endScan(barCode);
        }
    };


    private void closeAllScanner() {
        parent.removeAllViews();
        if (cameraScanner != null) {
            cameraScanner.closeScanner();
        }
    }

    private void endScan(String res) {
        // The client decides whether the scan was correct and reports it through this listener;
        // the sound plays only when sound is enabled in the settings.
        onBarCodeScanned.onScanned(res, codeBarScan -> {
            if (ConfigScanner.getINSTANCE(mActivity).isUseSound()){
                if (codeBarScan) {
                    soundManager.playCorrectScan(mActivity.getApplicationContext());
                } else {
                    soundManager.playWrongScan(mActivity.getApplicationContext());
                }
            }
        });
        if (ConfigScanner.getINSTANCE(mActivity).isContinuesScan()) {
            // Handler() binds to the calling thread's Looper. When the restart runs, start sees
            // isRunning still true and closes the current scanner first.
            restartHandler = new Handler();
            restartHandler.postDelayed(restartRunnable, 1000);
        } else {
            stop();
        }
    }
}
