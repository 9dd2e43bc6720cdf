/*
 * Launch screen. With an active profile, it opens the database, starts InitApplication.onStart,
 * spins the logo and sends a version report whose result is ignored. It then searches users:
 * success stops the spin and opens LoginActivity, and failure stops it and shows an error popup on
 * this screen. With no profile it opens SynchronisationActivity instead. Both paths to another
 * screen finish this activity.
 */
package fr.zalritia.terminal_stock.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.login.LoginActivity;
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup;
import fr.zalritia.terminal_stock.activities.synchronisation.SynchronisationActivity;
import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiUserSearch;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TSFirstActivity extends TSFragmentActivity {

    private ImageView loading;
    private Timer animationLoading;

    @Override
    protected TSUser.Ecran getEcran() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_page);
        if(isAlreadyPair()){
            // Called before InitApplication.onStart, whose background task reads the database
            // through TSDatabase.get().
            TSDatabase.getDatabase(this);
            InitApplication.onStart();
            startAnimation();
            loadUser();
        }
        else{
            startActivity(new Intent(this, SynchronisationActivity.class));
            finish();
        }
    }

    private boolean isAlreadyPair(){
        // Pairing is judged only by whether an active profile exists.
        return ProfileHolder.getInstance().getActiveProfile() != null;
    }

    private void startAnimation() {
        loading = findViewById(R.id.loading_image);
        // The Timer thread fires every 8 ms and posts a step of 1 degree to the UI thread. That is
        // about 125 degrees a second, so a full turn takes about 2.9 s. The angle keeps growing
        // without wrapping back to 0.
        animationLoading = new Timer();
        // A one-element array, because the lambda cannot reassign a captured local but can change
        // an array slot.
        final float[] compteur = {0};
        animationLoading.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    loading.setRotation(compteur[0]);
                    compteur[0] = compteur[0] + 1;
                });
            }

        }, 0, 8);

    }

    private void stopAnimation(){
        // Cancel stops later runs, but updates already posted to the UI thread may still apply
        // once.
        animationLoading.cancel();
    }

    private void loadUser(){

        JSONObject params = new JSONObject();
        try {
            params.put("version_terminal", ApplicationUtils.getAppVersion());
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked and ends onCreate.
            throw new RuntimeException(e);
        }
        // Both callbacks are empty, so the version report's outcome never affects startup.
        HttpRequestApiTerminalStock requestInfosTechnique = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, ApiUtil.APIs.INFOS_SYSTEM, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
            }

            @Override
            public void onFailed(Integer errorCode, ErrorApi error) {
            }
        }, false);
        requestInfosTechnique.executePost(params.toString());

        ProcessApiUserSearch processApiUserSearch = new ProcessApiUserSearch(new ProcessApiUserSearch.ProcessApiUserSearchListener() {
            @Override
            public void failed(ErrorApi error) {
                stopAnimation();
                // Only the popup is posted to the UI thread; the user stays on this screen with
                // the spin stopped.
                runOnUiThread(() -> new ErreurPopup(getActivity(), error.getTitle(getActivity()), error.getBody(getActivity())).show());
            }

            @Override
            public void endProcess() {
                stopAnimation();
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                // Passes false under "api_user_load_users" to LoginActivity.
                loginIntent.putExtra("api_user_load_users", false);
                startActivity(loginIntent);
                finish();
            }
        });
        processApiUserSearch.execute();
    }
}
