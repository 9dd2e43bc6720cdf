package fr.zalritia.scanner.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import fr.zalritia.scanner.R;

/**
 * Subclasses supply the scan view and the scan start. SCAN_MODE decides whether the view goes into
 * a dialog or into a given ViewGroup.
 */
public abstract class CameraScanner {
    private boolean callListenerOnNull = false;
    private int screenWidth, screenHeight;
    protected ScanListener scanListener;
    private SCAN_MODE scanMode;
    protected Activity activity;
    private AlertDialog alertDialog;
    private AlertDialog.Builder alertDialogBuilder;
    protected ViewGroup viewGroup;
    private LayoutInflater inflater;

    public CameraScanner(Activity activity, SCAN_MODE scanMode, ScanListener scanListener) {
        this.activity = activity;
        this.scanMode = scanMode;
        this.scanListener = scanListener;
    }

    /**
     * This overrides the mode given to the constructor and always uses View mode.
     */
    public void startInView(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        scanMode = SCAN_MODE.View;
        start();
    }

    /**
     * Permet d'appeler un appeler onBarCodeScanned avec null en paramètres à la fermeture du scanner (et uniquement à laa fermeture).
     * Utile pour le scanner sur une view, par défaut à false.
     *
     * @param callListenerOnNull
     */
    public final void setCallListenerOnNull(boolean callListenerOnNull) {
        this.callListenerOnNull = callListenerOnNull;
    }

    /**
     * Start du scanner
     */
    public final void start() {
        // Without a camera nothing is created and the listener is never called.
        boolean hasCameraSource = Camera.getNumberOfCameras() > 0;
        if (!hasCameraSource) {
            return;
        }

        initCameraView();
        startScan();
    }

    /**
     * Création de la camera selon le SCAN_MODE (View : dans une viewGroup, Fullscreen et Popup : create de l'alerte et add de la camera dans une viewGroup)
     */
    private void initCameraView() {
        // Fullscreen and Popup both build a cancelable dialog. Cancelling it, whether by back or
        // by touching outside, goes through closeScanner.
        if (scanMode == SCAN_MODE.Fullscreen || scanMode == SCAN_MODE.Popup) {
            //Récupération de la taille de l'écran
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;

            //Initialisation dialog
            alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

            //création du ViewGroup
            inflater = LayoutInflater.from(activity);
            alertDialog.setOnCancelListener(dialog -> closeScanner());

            // The layout is inflated with no parent because the dialog becomes its container.
            viewGroup = (ViewGroup) inflater.inflate(R.layout.camera_scanner_zone, null);

            //Initialisation des différentes vues (module google vision ou scandit)
            addScanView();

            //Set du viewGroup dans la dialog et Affichage
            alertDialog.setView(viewGroup, 0, 0, 0, 0);
            // The size is applied only after show().
            alertDialog.show();

            //Définition de la taille de la popup selon si Fullscreen ou Popup
            if (scanMode == SCAN_MODE.Fullscreen) {
                setDialogSize(screenWidth, screenHeight);
            } else if (scanMode == SCAN_MODE.Popup) {
                // Popup uses 60% of each screen dimension. For example, 1080x1920 becomes
                // 648x1152.
                setDialogSize((int) (screenWidth * 0.60), (int) (screenHeight * 0.60));
            }
        } else if (scanMode == SCAN_MODE.View) {
            // A NullPointerException from addScanView is only printed, and start still goes on to
            // startScan.
            try {
                addScanView();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void addScanView();

    protected abstract void startScan();

    /**
     * Fermeture du scanner avec callListenerOnNull qui permet de notifier de la fermeture du scanner
     */
    public void closeScanner() {
        if (scanMode == SCAN_MODE.Fullscreen || scanMode == SCAN_MODE.Popup) {
            closeDialog();
        } else {
            closeView();
        }
        if (callListenerOnNull) {
            scanListener.onBarCodeScanned(null, -1);
        }
    }

    //Fermeture de la dialog (Fullscreen et Popup)
    private void closeDialog() {
        // This needs initCameraView to have created the dialog first.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private void closeView() {
        viewGroup.removeAllViews();
    }

    //Définition de la taille de la popup
    private void setDialogSize(int width, int height) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        lp.width = width;
        lp.height = height;
        alertDialog.getWindow().setAttributes(lp);
    }

    //interface souscrite par la parentView pour récupérer la lecture du code barre
    public interface ScanListener {
        void onBarCodeScanned(String barcode, int format);
    }

    public enum SCAN_MODE {
        Fullscreen,
        Popup,
        View
    }
}
