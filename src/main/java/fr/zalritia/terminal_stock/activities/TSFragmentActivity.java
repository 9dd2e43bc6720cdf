/*
 * Base activity for the app's screens, handling status-bar style, task description, screen
 * logging, back handling and a list of listeners (registered through the NFC.ActivityListenable
 * interface) that follow the activity lifecycle. onCreate creates the listener list, and onResume,
 * onNewIntent and onDestroy forward their events to it. Subclasses supply their screen through
 * getEcran and may take over the back key through executeOnBackPressed.
 */
package fr.zalritia.terminal_stock.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.nfc.NFC;

import java.util.ArrayList;
import java.util.List;

public abstract class TSFragmentActivity extends FragmentActivity implements NFC.ActivityListenable{

    public static final int RESULT_CODE_PERMISSION_CAMERA = 0x000f;
    public static final int RESULT_CODE_PERMISSION_NFC = 0x0010;

    List<ActivityListener> listeners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log_Dev.activity.i(getClass(), "onCreate", "");
        View mDecorView = getWindow().getDecorView();
        // Clears the light-status-bar flag so status bar icons are drawn light; it is done before
        // super.onCreate.
        mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        // Created here, so listeners can only be added from onCreate onward.
        listeners = new ArrayList<>();

        // API 28 is the first level with the TaskDescription constructor taking a drawable
        // resource id.
        if (Build.VERSION.SDK_INT >= 28) {
            this.setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name),
                    R.drawable.logo_rc_stock,
                    Color.parseColor("#3548BE")));
        }
    }

    @Override
    protected void onResume() {
        Log_Dev.activity.i(getClass(), "onResume", "");
        // Records the current screen before listeners are told of the resume.
        TSUser.setEcran(getEcran());
        super.onResume();
        for(ActivityListener listener : new ArrayList<>(listeners)){
            listener.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // A copy: the NFC destroy listener removes its ActivityListener from the list.
        for(ActivityListener listener : new ArrayList<>(listeners)){
            listener.onDestroy();
        }
        super.onDestroy();
    }

    protected abstract TSUser.Ecran getEcran();

    @Override
    public void addActivityListener(NFC.ActivityListener activityListener) {
        // Inserts at the head, so the most recently added listener is notified first; a listener
        // that is not an ActivityListener fails this cast.
        this.listeners.add(0, (ActivityListener) activityListener);
    }

    @Override
    public void removeActivityListener(NFC.ActivityListener activityListener) {
        this.listeners.remove(activityListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Guards against an intent arriving while the list has not been created.
        if(listeners != null){
            for(ActivityListener listener : listeners){
                listener.onNewIntent(intent);
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * @return true si il y a eu une action gérée par l'activité
     */
    protected boolean executeOnBackPressed(){return false;}

    @Override
    public final void onBackPressed() {
        boolean actionDone = executeOnBackPressed();
        Log_Dev.activity.i(getClass(), "onBackPressed", "Executed : " + !actionDone);
        TSUser.log("click", "retour");
        if(!actionDone) {
            super.onBackPressed();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
