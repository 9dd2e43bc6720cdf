/*
 * Keeps at most one listener per activity event and forwards the host's callbacks to it. Resume,
 * new-intent and destroy each have a second slot for NFC listeners, filled through the
 * NFC.ActivityListener overrides. An event with an empty slot is dropped. A remove call clears a
 * slot only when given the same instance that is stored. onDestroy empties the permission, result,
 * pause, resume and new-intent slots, then calls each destroy listener before clearing it.
 */
package fr.zalritia.terminal_stock.activities;

import android.content.Intent;

import fr.zalritia.terminal_stock.nfc.NFC;

/**
 * Each field is a single slot, so a set call replaces the previous listener without notifying it.
 */
public class ActivityListener implements NFC.ActivityListener{
    private OnRequestPermissionListener onRequestPermissionListener;
    private OnPauseListener onPauseListener;
    private OnResumeListener onResumeListener;
    private OnNewIntentListener onNewIntentListener;
    private OnActivityResultListener onActivityResultListener;
    private OnBackPressedListener onBackPressedListener;
    private OnDestroyListener onDestroyListener;

    /**
     * These slots are separate from the plain ones, so an NFC listener and a plain listener can
     * both receive the same resume, new-intent or destroy event.
     */
    private NFC.OnNewIntentListener nfcOnNewIntentListener;
    private NFC.OnResumeListener nfcOnResumeListener;
    private NFC.OnDestroyListener nfcOnDestroyListener;

    public ActivityListener(){}

    // Request permission
    public void setOnRequestPermissionListener(OnRequestPermissionListener listener){
        this.onRequestPermissionListener = listener;
    }
    public void removeOnRequestPermissionListener(OnRequestPermissionListener listener){
        // The comparison is by reference: removing an instance that is no longer the current one
        // leaves the newer listener in place.
        if(onRequestPermissionListener == listener){
            onRequestPermissionListener = null;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        // With no listener set, the permission result is discarded rather than kept for a later
        // listener.
        if(onRequestPermissionListener != null){
            onRequestPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    // Activity result
    public void setOnActivityResultListener(OnActivityResultListener listener){
        this.onActivityResultListener = listener;
    }
    public void removeOnActivityResultListener(OnActivityResultListener listener){
        if(onActivityResultListener == listener){
            onActivityResultListener = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(onActivityResultListener != null){
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Pause
    public void setOnPauseListener(OnPauseListener listener){
        this.onPauseListener = listener;
    }

    public void removeOnPauseListener(OnPauseListener listener){
        if(onPauseListener == listener){
            onPauseListener = null;
        }
    }

    public void onPause(){
        if(onPauseListener != null){
            onPauseListener.onFragmentPause();
        }
    }

    // Resume
    public void setOnResumeListener(OnResumeListener previousListener){
        this.onResumeListener = previousListener;
    }

    @Override
    public void setOnResumeListener(NFC.OnResumeListener listener) {
        this.nfcOnResumeListener = listener;
    }

    public void removeOnResumeListener(OnResumeListener listener){
        if(onResumeListener == listener){
            onResumeListener = null;
        }
    }

    @Override
    public void removeOnResumeListener(NFC.OnResumeListener listener) {
        if(nfcOnResumeListener == listener){
            nfcOnResumeListener = null;
        }
    }

    /**
     * The plain listener runs before the NFC one, and either may be absent.
     */
    public void onResume(){
        if(onResumeListener != null){
            onResumeListener.onResume();
        }
        if(nfcOnResumeListener != null){
            nfcOnResumeListener.onResume();
        }
    }

    public void setOnNewIntentListener(OnNewIntentListener onNewIntentListener){
        this.onNewIntentListener = onNewIntentListener;
    }

    @Override
    public void setOnNewIntentListener(NFC.OnNewIntentListener listener) {
        this.nfcOnNewIntentListener = listener;
    }

    public void removeOnNewIntentListener(OnNewIntentListener listener){
        if(onNewIntentListener == listener){
            onNewIntentListener = null;
        }
    }

    @Override
    public void removeOnNewIntentListener(NFC.OnNewIntentListener listener) {
        if(nfcOnNewIntentListener == listener){
            nfcOnNewIntentListener = null;
        }
    }

    /**
     * Same order as onResume: the plain listener first, then the NFC listener, each given the same
     * Intent.
     */
    public void onNewIntent(Intent intent){
        if(onNewIntentListener != null){
            onNewIntentListener.onNewIntent(intent);
        }
        if(nfcOnNewIntentListener != null){
            nfcOnNewIntentListener.onNewIntent(intent);
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener){
        this.onBackPressedListener = onBackPressedListener;
    }

    public void removeOnBackPressedListener(OnBackPressedListener listener){
        if(onBackPressedListener == listener){
            onBackPressedListener = null;
        }
    }

    /**
     * Returns false when no listener is set, otherwise the listener's answer; the short-circuit
     * keeps the null slot from being called.
     */
    public boolean onBackPressed(){
        return (onBackPressedListener != null) && onBackPressedListener.onBackPressed();
    }

    // Destroy
    public void setOnDestroyListener(OnDestroyListener previousListener){
        this.onDestroyListener = previousListener;
    }

    @Override
    public void setOnDestroyListener(NFC.OnDestroyListener listener) {
        this.nfcOnDestroyListener = listener;
    }

    public void removeOnDestroyListener(OnDestroyListener listener){
        if(onDestroyListener == listener){
            onDestroyListener = null;
        }
    }

    @Override
    public void removeOnDestroyListener(NFC.OnDestroyListener listener) {
        if(nfcOnDestroyListener == listener){
            nfcOnDestroyListener = null;
        }
    }

    /**
     * The back-press slot is not among those cleared here.
     */
    public void onDestroy(){
        onRequestPermissionListener     = null;
        onPauseListener                 = null;
        onResumeListener                = null;
        nfcOnResumeListener             = null;
        onNewIntentListener             = null;
        nfcOnNewIntentListener          = null;
        onActivityResultListener        = null;

        // Each destroy listener is called before its slot is cleared, so a second onDestroy call
        // does not notify it again.
        if(onDestroyListener != null){
            onDestroyListener.onFragmentDestroy();
        }
        onDestroyListener = null;

        if(nfcOnDestroyListener != null){
            nfcOnDestroyListener.onDestroy();
        }
        nfcOnDestroyListener = null;
    }

    /**
     * Each callback type is a single-method interface, so callers can pass lambdas.
     */
    public interface OnRequestPermissionListener {
        void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
    }
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
    public interface OnPauseListener {
        void onFragmentPause();
    }
    public interface OnResumeListener{
        void onResume();
    }
    public interface OnNewIntentListener{
        void onNewIntent(Intent intent);
    }
    public interface OnBackPressedListener{
        boolean onBackPressed();
    }

    public interface OnDestroyListener{
        void onFragmentDestroy();
    }
}
