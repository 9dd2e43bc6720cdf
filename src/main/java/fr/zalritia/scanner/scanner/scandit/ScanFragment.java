/*
 * Holds a Scandit BarcodePicker for a subclass's view. A subclass must call initializePicker
 * before onStart, onResume or onStop, because those calls start and stop scanning on picker, which
 * is null until then.
 */
package fr.zalritia.scanner.scanner.scandit;

import android.app.Activity;
import android.view.View;

import com.scandit.barcodepicker.BarcodePicker;

/**
 * Base of the Scandit scan views. Not an Android Fragment: its owner calls onStart and onStop.
 */
public abstract class ScanFragment {

    protected Activity mActivity;
    protected BarcodePicker picker;

    public ScanFragment(Activity activity) {
        this.mActivity = activity;
    }

    protected void initializePicker() {
        picker = new BarcodePicker(mActivity);
    }

    public abstract View getView();

    public void onStart() {
        // Goes through onResume, so a subclass that overrides onResume changes both start paths.
        onResume();
    }

    public void onResume() {
        picker.startScanning();
    }

    public void onStop() {
        picker.stopScanning();
    }
}
