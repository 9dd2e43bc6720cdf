/*
 * Replaces the single surface with a frame that holds the camera preview and, along its bottom, a
 * vertical column of buttons. There is one button for each distinct raw value seen since the view
 * was built. Detections no longer report by themselves: the worker thread records new values in
 * codesVus and posts a button to the UI thread. A click calls the inherited report, which still
 * accepts only one code per session.
 */
package fr.zalritia.scanner.scanner.google_vision;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Google Vision scanner in select-for-scan mode: each code seen gets a button over the camera, and only
 * the code whose button is touched is reported.
 */
public class CameraScannerGoogleVisionWithSelection extends CameraScannerGoogleVision {

    private LinearLayout choix;
    /**
     * Synchronized because values are added on the camera's worker thread and cleared on the UI
     * thread.
     */
    private final Set<String> codesVus = Collections.synchronizedSet(new HashSet<>());

    public CameraScannerGoogleVisionWithSelection(Activity activity, SCAN_MODE scan_mode, ScanListener scanListener) {
        super(activity, scan_mode, scanListener);
    }

    @Override
    protected View scanView() {
        // A rebuilt view starts with no buttons, so every code must be able to get a button again.
        codesVus.clear();
        FrameLayout cadre = new FrameLayout(activity);
        cadre.addView(surfaceView);
        choix = new LinearLayout(activity);
        choix.setOrientation(LinearLayout.VERTICAL);
        cadre.addView(choix, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return cadre;
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> codes = detections.getDetectedItems();
        for (int i = 0; i < codes.size(); i++) {
            Barcode code = codes.valueAt(i);
            // add returns false for a value already seen, so a code held in view for 30 frames
            // still gets one button.
            if (codesVus.add(code.rawValue)) {
                activity.runOnUiThread(() -> ajouterChoix(code));
            }
        }
    }

    private void ajouterChoix(Barcode code) {
        Button bouton = new Button(activity);
        bouton.setText(code.rawValue);
        // The click goes through report, so only the first touched button reaches the listener and
        // closes the scanner.
        bouton.setOnClickListener(v -> report(code));
        choix.addView(bouton);
    }
}
