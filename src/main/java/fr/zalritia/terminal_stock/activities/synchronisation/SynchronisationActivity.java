/*
 * Pairs this terminal with a server, then runs a first synchronisation. The pairing code is JSON
 * holding "url" and "code". It arrives either as text entered in the edit text, ended by Enter or
 * Done, or from a camera scanner, and both paths go through parseResult into
 * lancementAppareillage. That method clears the local tables, starts the hourglass animation and
 * runs LMBProfileSynchronisationTask. On success the returned credentials become the active
 * profile, ProcessApiInfoSystem runs, and the default stock is set before TSFirstActivity opens.
 * The failure callbacks and the final step cancel the animation Timer through stopAnimation.
 */
package fr.zalritia.terminal_stock.activities.synchronisation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import fr.zalritia.scanner.scanner.CameraScanner;
import fr.zalritia.scanner.scanner.google_vision.CameraScannerGoogleVision;
import fr.zalritia.scanner.scanner.zbar.CameraScannerZbar;
import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.TerminalStockProfile;
import fr.zalritia.terminal_stock.activities.TSFirstActivity;
import fr.zalritia.terminal_stock.activities.TSFragmentActivity;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup;
import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.LMBProfileSynchronisationTask;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiInfoSystem;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchronisationActivity extends TSFragmentActivity {

    private EditText editTextScanner;
    private CardView roundedView;
    private CardView viewScanner;
    private ImageView imageScan;
    private TextView libSynchronisation, libVersion;
    /**
     * Set by startCamera to a Google Vision or ZBar scanner; startScanner and stopScanner use it
     * and assume it has been set.
     */
    private CameraScanner cameraScanner;
    /**
     * True while the camera view is shown, so that executeOnBackPressed closes the scanner instead
     * of leaving the screen.
     */
    private boolean scanRunning = false;
    private SynchronisationViewModel synchronisationViewModel;
    /**
     * A new Timer is created by each startAnimation and cancelled by stopAnimation; a cancelled
     * java.util.Timer can't take new tasks, which is why it is not reused.
     */
    private Timer animationSablier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchronisation);
        initView();
        initListener();
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.SYNCHRONISATION;
    }

    private void initView(){
        // The ViewModel is scoped to this activity and is only used later, in endProcess, to read
        // the default stock.
        synchronisationViewModel = ViewModelProviders.of(SynchronisationActivity.this).get(SynchronisationViewModel.class);
        editTextScanner = findViewById(R.id.edit_scan_code_intern);
        roundedView = findViewById(R.id.rounded_view);
        viewScanner = findViewById(R.id.scanner_view);
        imageScan = findViewById(R.id.image_scan);
        libSynchronisation = findViewById(R.id.text_synchronisation);
        libVersion = findViewById(R.id.login_version);

        String version_name = ApplicationUtils.getAppVersion();
        libVersion.setText(getResources().getString(R.string.version_x, version_name));

        // Focus automatique sur l'editText pour scanner
        editTextScanner.requestFocus();
        ((TextView) findViewById(R.id.login_terminal)).setText("");

        // On s'assure de cacher l'interface si on est en période de maintenance
        AccueilActivity.initMaintenance(this, libVersion);
    }

    private void initListener(){
        // Algo en cas de scan du code pour l'appareillage
        editTextScanner.setOnEditorActionListener((v, actionId, event) -> {
            // The input counts as finished on the Done action or an Enter key event; event is null
            // for plain IME actions, hence the null check before reading its key code.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                TSUser.log("entrée", "scanner");
                String code = editTextScanner.getText().toString();
                KeyboardUtils.hideKeyboard(getActivity());
                // The field is cleared before parsing so the next input starts empty; blank input
                // is dropped without any pairing attempt.
                editTextScanner.setText("");
                if(!StringUtils.isBlank(code)){
                    parseResult(code);
                }
                // Returning true consumes the action; any other action returns false and keeps its
                // default handling.
                return true;
            }
            return false;
        });

        // Bouton QR code
        roundedView.setOnClickListener(new TSUser.TSOnClickListener("qrcode"){
            @Override
            public void OnClick(View v) {
                //vérifie si l'application a déjà la permission d'accéder à l'appareil photo. Si oui, la caméra est lancée,
                // si non la permission est demandée.
                if (ActivityCompat.checkSelfPermission(SynchronisationActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The request is only made from Android M upward, where runtime permissions
                    // exist; in this branch the camera is not started, only the permission is
                    // asked for with RESULT_CODE_PERMISSION_CAMERA.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions(new String[]{Manifest.permission.CAMERA}, RESULT_CODE_PERMISSION_CAMERA);
                } else{
                    startCamera();
                }
            }
        });
    }

    /**
     * Lance l'appareillage du terminal avec le serveur scanné
     */
    private void lancementAppareillage(String server, String token){
        // The animation starts first so the hourglass shows while local data is cleared and the
        // pairing request runs; the listener below decides how it ends.
        startAnimation();
        // All local tables are wiped before pairing, so data stored for any earlier profile is
        // gone before the new one is saved.
        TSDatabase.get().clearAllTables();
        TSDatabase.getDatabase(this);
        LMBProfileSynchronisationTask.ProfileSynchronisationListener syncListener = new LMBProfileSynchronisationTask.ProfileSynchronisationListener() {

            @Override
            public void onInitFailed(int errorCode, ErrorApi error) {
                stopAnimation();
                String message = getString(R.string.erreur_inconnue);
                // Maps the HTTP status to a message: 404 means a wrong URL or code, 409 means the
                // terminal is already paired, and anything else stays the unknown error. For
                // example, a 409 shows terminal_deja_apparire.
                switch(errorCode){
                    case 404:
                        message = getString(R.string.url_ou_code_incorrect);
                        break;
                    case 409:
                        message = getString(R.string.terminal_deja_apparire);
                        break;
                }
                // ErrorApi does not override equals, so this is an identity check against the
                // shared no_connection instance; when it matches, it replaces whatever the status
                // code chose.
                if(error.equals(ErrorApi.no_connection)){
                    message = ErrorApi.no_connection.getBody(getActivity());
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                Log_Dev.general.w(SynchronisationActivity.class, "lancementAppareillage", message);
            }

            @Override
            public void onSyncFinished(String server, HttpResponse httpResponse) {
                // Appareillage réussi, on enregistre le profil actif puis on lance la synchronisation
                runOnUiThread(() -> {
                    JSONObject response = httpResponse.body;
                    if(response != null){
                        try {
                            String login = response.getString("login");
                            String passwd = response.getString("password");
                            JSONObject terminal = response.getJSONObject("terminal");
                            String terminalLib = terminal.getString("lib");
                            int idStockTerminal = terminal.getInt("id_stock_terminal");
                            int idDefaultStock = terminal.getInt("defaut_id_stock");
                            String cleanedServer = server.replace("https://", "");
                            cleanedServer = cleanedServer.replace("http://", "");
                            TerminalStockProfile profile = new TerminalStockProfile(cleanedServer,  login, passwd,  terminalLib,  idStockTerminal,  idDefaultStock, null);
                            // The profile must be active before startSynchronisation, because
                            // HttpRequestApiTerminalStock reads the server and credentials from
                            // the active profile when a request is built.
                            ProfileHolder.getInstance().setProfileActive(profile);

                            startSynchronisation();

                            Log_Dev.general.d(SynchronisationActivity.class, "lancementAppareillage", response.toString());
                        } catch(JSONException e){
                            Toast.makeText(getActivity(), getString(R.string.probleme_serveur), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        LMBProfileSynchronisationTask profileSynchronisationTask = new LMBProfileSynchronisationTask(this, server, token, syncListener);
        profileSynchronisationTask.start();
    }

    private void startCamera() {
        // A successful camera read is parsed first and then the scanner is closed, which brings
        // back the QR button.
        CameraScanner.ScanListener listener = (data, model) -> {
            parseResult(data);
            stopScanner();
        };
        // Google Vision in fullscreen is used when Play services are available; otherwise ZBar
        // opens in a popup.
        if (ApiUtil.isGoogleApiAvailable(this)) {
            cameraScanner = new CameraScannerGoogleVision(this, CameraScanner.SCAN_MODE.Fullscreen, listener);
        } else {
            cameraScanner = new CameraScannerZbar(this, CameraScanner.SCAN_MODE.Popup, listener);
        }
        cameraScanner.setCallListenerOnNull(false);

        startScanner();
    }

    private void parseResult(String results){
        Log_Dev.general.i(SynchronisationActivity.class, "parseResult", "Scan de " + results);
        // The scanned text must be JSON with "url" and "code"; both values go to
        // lancementAppareillage as extracted by GetterUtil.
        JSONObject jsonObject = GetterUtil.getJson(results);
        String server = GetterUtil.getString(jsonObject, "url");
        String token = GetterUtil.getString(jsonObject, "code");
        lancementAppareillage(server, token);

    }

    /**
     * Swaps the QR button and image for the camera view; stopScanner reverses these steps and
     * closes the camera.
     */
    private void startScanner(){
        viewScanner.setVisibility(View.VISIBLE);
        roundedView.setVisibility(View.GONE);
        imageScan.setVisibility(View.GONE);
        cameraScanner.startInView(viewScanner);
        scanRunning = true;
    }

    private void stopScanner(){
        viewScanner.setVisibility(View.GONE);
        roundedView.setVisibility(View.VISIBLE);
        imageScan.setVisibility(View.VISIBLE);
        cameraScanner.closeScanner();
        scanRunning = false;
    }

    private void startSynchronisation(){
        new ProcessApiInfoSystem(new ProcessApiInfoSystem.ProcessApiInfoSystemListener() {
            @Override
            public void failed(ErrorApi error) {
                runOnUiThread(() -> {
                    stopAnimation();
                    new ErreurPopup(getActivity(), error.getTitle(getActivity()), error.getBody(getActivity())).show();
                });
            }

            @Override
            public void endProcess() {
                // The default stock lookup runs on a new thread, away from the UI thread; only
                // stopping the animation and navigation return through runOnUiThread.
                ThreadUtils.createAndStart(SynchronisationActivity.class, "endProcess", () -> {
                    // Nous avons les informations, on set le stock par défaut dans le profileHolder
                    TerminalStockProfile profile = ProfileHolder.getInstance().getActiveProfile();
                    Stock defaultStock = synchronisationViewModel.getDefaultStock(profile.getDefaultIdStock());
                    ProfileHolder.getInstance().setActiveStock(defaultStock);
                    runOnUiThread(() -> {
                        stopAnimation();
                        Intent intent = new Intent(getActivity(), TSFirstActivity.class);
                        startActivity(intent);
                        // finish removes this screen, so going back from TSFirstActivity doesn't
                        // return to pairing.
                        finish();
                    });
                });
            }
        }).execute();
    }

    private void startAnimation(){
        // Change l'UI correctement
        libSynchronisation.setText(getResources().getString(R.string.synchro_en_cours));
        imageScan.setImageDrawable(getResources().getDrawable(R.drawable.sablier));

        // Ajoute l'animation du sablier
        final boolean[] decrease = {true};
        animationSablier = new Timer();
        // Every 2 ms the alpha moves by 2: from 255 it falls 253, 251, down to 51 and then 49; at
        // 49 (50 or less) it turns and rises 51, 53, up to 255, where it falls again.
        animationSablier.schedule(new TimerTask() {
            @Override
            public void run() {
                int opacity = imageScan.getImageAlpha();
                if(opacity <= 50){
                    decrease[0] = false;
                } else if(opacity >= 255){
                    decrease[0] = true;
                }

                if(decrease[0]){
                    opacity -= 2;
                } else {
                    opacity += 2;
                }
                int finalOpacity = opacity;
                // The timer thread only computes the value; setImageAlpha touches a view, so it
                // runs on the UI thread.
                runOnUiThread(() -> {
                    imageScan.setImageAlpha(finalOpacity);
                });
            }
        }, 0,2);
    }

    private void stopAnimation(){
        animationSablier.cancel();
    }

    @Override
    protected boolean executeOnBackPressed() {
        // While the camera is open, back only closes it and refocuses the edit text for the next
        // scan; returning false otherwise leaves back handling to the parent class.
        if(scanRunning){
            stopScanner();
            editTextScanner.requestFocus();
            return true;
        }
        return false;
    }

}
