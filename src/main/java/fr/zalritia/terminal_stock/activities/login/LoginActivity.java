/*
 * Login screen that identifies a seller either through the SSO service, through a login and
 * password checked against local user records, or through an NFC badge. On the first resume it
 * loads users, from the API or locally, into the login selector and asks the SSO service which
 * mode applies. SSO mode hides the credential fields and makes the button retry SSO. Manual mode
 * shows them and wires the button and the keyboard "done" action to a password check on a worker
 * thread. Every successful path ends in connectionSucceed, which loads permissions, sets the
 * active user, stops NFC and opens AccueilActivity.
 */
package fr.zalritia.terminal_stock.activities.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.ActivityListener;
import fr.zalritia.terminal_stock.activities.TSFragmentActivity;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup;
import fr.zalritia.terminal_stock.activities.popup.LoadingPopup;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.EncodeUtils;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.TSVariableInstance;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.basic_view_model.UserViewModel;
import fr.zalritia.terminal_stock.database.model.user.User;
import fr.zalritia.terminal_stock.gl.ServiceSSO;
import fr.zalritia.terminal_stock.graphics.animations.LottiAnims;
import fr.zalritia.terminal_stock.nfc.NFC;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiUserSearch;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LoginActivity extends TSFragmentActivity {

    private Spinner spinnerUsers;
    private EditText login;
    private EditText password;
    private TextView btnSeConnecter;
    private TextView btnPasswordOublie;
    private ImageView imageNFC;
    private TextView version;

    private LoginViewModel loginViewModel;
    private NFC nfc;
    /**
     * Guards the one-time user load and SSO call in onResume, which runs again each time the
     * screen returns to the foreground. onDestroy resets it.
     */
    private boolean usersLoaded = false;
    /**
     * Last answer from the SSO service about which mode to show. Starts true until the service
     * replies.
     */
    private boolean logsso = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();

    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.LOGIN;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // NFC is restarted on every resume, unlike the user load below.
        initNfc();
        if(!usersLoaded) {
            loadUsers();
            callSSOService();
            usersLoaded = true;
        }
    }

    private void initView() {
        spinnerUsers = findViewById(R.id.login_identifiant_spinner);
        login = findViewById(R.id.login_user);
        password = findViewById(R.id.login_mdp);
        btnSeConnecter = findViewById(R.id.login_se_connecter);
        btnPasswordOublie = findViewById(R.id.login_mdp_oublie);
        imageNFC = findViewById(R.id.login_nfc);
        version = findViewById(R.id.login_version);

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        String versionApp = ApplicationUtils.getAppVersion();
        version.setText(getResources().getString(R.string.version_x, versionApp));
        TextView terminalLabel = findViewById(R.id.login_terminal);
        // Shows the active profile's terminal stock id.
        terminalLabel.setText(getString(R.string.terminal_x, String.valueOf(ProfileHolder.getInstance().getActiveProfile().getIdStockTerminal())));

        AccueilActivity.initMaintenance(this, terminalLabel);

    }

    private void callSSOService(){
        ServiceSSO.getService().login(LoginActivity.this, new ServiceSSO.ConnectVendeurListener() {
            @Override
            public void logWithSSO(boolean islogwithsso) {
                // The service's answer picks the mode. An SSO error also falls back to manual
                // mode, while an unknown seller only shows a failure popup and leaves the current
                // mode unchanged.
                logsso = islogwithsso;
                if(logsso) displaySSOMode();
                else displayModeManuel();
            }

            @Override
            public void onVendeurConnected(User vendeur) {
                connectionSucceed(vendeur);
            }

            @Override
            public void onVendeurNoFound() {
                new LoadingPopup("Vendeur inconnu", LottiAnims.ANIM_FAIL, true).show(getActivity());
            }

            @Override
            public void onSSOError() {
               displayModeManuel();
            }

            @Override
            public void onNoConnexion() {
                new LoadingPopup("Veuillez vérifier l'état de votre connexion internet", LottiAnims.ANIM_FAIL, true).show(getActivity());
            }
        });
    }

    private void displaySSOMode() {
        findViewById(R.id.login_zone).setVisibility(View.VISIBLE);
        List<View> viewsUserConnexion = Arrays.asList(spinnerUsers, password, login);
        for (View view : viewsUserConnexion) {
            // INVISIBLE rather than GONE keeps the fields' space, so the layout does not shift
            // between the two modes.
            view.setVisibility(View.INVISIBLE);
        }
        // In SSO mode the connect button just asks the SSO service again.
        btnSeConnecter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSSOService();
            }
        });


    }

    private void displayModeManuel() {
        findViewById(R.id.login_zone).setVisibility(View.VISIBLE);
        List<View> viewsUserConnexion = Arrays.asList(spinnerUsers, password, login);
        for (View view : viewsUserConnexion) {
            view.setVisibility(View.VISIBLE);
        }
        // Replaces the SSO click listener on the connect button with the manual one.
        initIdentificationManuelleListeners();

    }

    private void initSpinner() {
        // Null entries are dropped before counting. With more than five users the selector is
        // hidden and the typed login field is used, prefilled from TSVariableInstance.TSUSER. With
        // five or fewer, for example three, the selector is shown and preselects the entry whose
        // login matches that user.
        loginViewModel.getListUser(listUser -> {
            List<User> users = new ArrayList<>();
            for(User u: listUser){
                if (u != null) {
                    users.add(u);
                }
            }
            User active = TSVariableInstance.TSUSER.getValue();
            if (users.size() > 5) {
                spinnerUsers.setVisibility(View.INVISIBLE);
                findViewById(R.id.arrowLogin).setVisibility(View.INVISIBLE);
                if (active != null)
                    login.setText(active.getLogin());
            } else {
                spinnerUsers.setVisibility(View.VISIBLE);
                findViewById(R.id.arrowLogin).setVisibility(View.VISIBLE);
                ArrayAdapter<User> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item_users, users);
                spinnerUsers.setAdapter(adapter);
                if (active != null) {
                    for (User user : users) {
                        if (user.getLogin().equals(active.getLogin())) {
                            spinnerUsers.setSelection(adapter.getPosition(user));
                        }
                    }
                }
            }
        });
    }

    private void initIdentificationManuelleListeners() {
        password.setOnEditorActionListener((v, actionId, event) -> {
            TSUser.log("entrée", "password");
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                connexion();
                return true;
            }
            return false;
        });

        btnSeConnecter.setOnClickListener(new TSUser.TSOnClickListener("Se connecter") {
            @Override
            public void OnClick(View view) {
                connexion();
            }
        });

        btnPasswordOublie.setOnClickListener(new TSUser.TSOnClickListener("Mot de passe oublié") {
            @Override
            public void OnClick(View view) {
            }
        });
    }

    private void connexion() {
        Object selected = spinnerUsers.getSelectedItem();
        // The selector's entry is used only while it is visible and has a selection, which matches
        // the more-than-five rule in initSpinner. Otherwise the typed login is used.
        String log = spinnerUsers.getVisibility() == View.VISIBLE && selected != null ?
                ((User) selected).getLogin() : login.getText().toString();
        String mdp = password.getText().toString();
        // Both values must be non-blank before any lookup starts, so whitespace-only input gets
        // the toast instead.
        if (StringUtils.isNotBlank(log) && StringUtils.isNotBlank(mdp))
            connect(log);
        else
            Toast.makeText(getActivity(), R.string.error_no_login_password, Toast.LENGTH_SHORT).show();
        // The keyboard is hidden whether or not the attempt goes ahead.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    private void initNfc() {
        if (NFC.isAvailable(this)) {
            int nfcPermissionCode = RESULT_CODE_PERMISSION_NFC;
            if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.NFC)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is only requested at runtime on API 23 and above. The answer comes
                // back in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    requestPermissions(new String[]{Manifest.permission.NFC}, nfcPermissionCode);
            } else
                startNfc();
        } else
            imageNFC.setVisibility(View.GONE);
    }

    private void startNfc() {
        // Stops any previous reader first, so repeated resumes do not leave several readers
        // running.
        if (nfc != null) nfc.stop();
        nfc = NFC.start(LoginActivity.this, new ActivityListener(), s -> {
            Log_Dev.general.d(LoginActivity.class, "startNfc", "Identifant NFC founded : " + s);
            // The badge code is looked up asynchronously. A known user logs in directly with no
            // password.
            loginViewModel.isNfcExist(s, user -> {
                if (user != null) {
                    connectionSucceed(user);
                } else {
                    Toast.makeText(getActivity(), R.string.no_nfc_found, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private void connect(String s){
        // Runs on a worker thread because getUserByLogin queries the repository synchronously.
        // Results are posted back to the UI thread.
        ThreadUtils.createAndStart(LoginActivity.class, "connect", () -> {
            final User user = loginViewModel.getUserByLogin(s);
            boolean b = false;
            if (user != null) {
                // The typed password is checked with the scheme recorded on the user, md5 or
                // bcrypt. An unknown login leaves b false.
                switch (user.getEncryption_methode()) {
                    case md5:
                        b = EncodeUtils.inMD5(password.getText().toString()).equals(user.getPassword());
                        break;
                    case bcrypt:
                        b = EncodeUtils.bCriptVerify(password.getText().toString(), user.getPassword());
                        break;
                }
            }
            // When ApplicationUtils.bouchon() is true, any existing user is accepted whatever the
            // password check returned.
            if ((ApplicationUtils.bouchon() && user != null) || b) {
                runOnUiThread(() -> connectionSucceed(user));
            } else {
                Log_Dev.general.i(LoginActivity.class, "connect", "Connexion échoué. Mot de passe invalide");
                runOnUiThread(() -> Toast.makeText(getActivity(), R.string.mdp_incorrect, Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void connectionSucceed(User u){
        LoadingPopup load = new LoadingPopup();
        load.show(getActivity());
        UserViewModel userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        VendeurPermission vendeurPermission = new VendeurPermission();
        // Permissions are loaded by user id and attached before the user becomes the active one,
        // so later screens see them on the active user.
        vendeurPermission.loadPermission(userViewModel, u.getId_user());
        u.setVendeurPermission(vendeurPermission);
        ProfileHolder.getInstance().setActiveUser(u);
        // Stopping NFC here keeps another badge read from starting a second login during the
        // success animation.
        if (nfc != null) nfc.stop();
        load.closeWithAnim(LottiAnims.ANIM_SUCESS, u.getLogin() + " connecté !", new Runnable() {
            @Override
            public void run() {
                // Navigation waits until the success animation ends, and finish() removes the
                // login screen from the back stack.
                Intent intent = new Intent(LoginActivity.this , AccueilActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void loadUsers(){
        // An intent extra "api_user_load_users" set to false skips the API refresh and fills the
        // selector from local data. When the extra is missing it defaults to true.
        if (getIntent().getBooleanExtra("api_user_load_users", true)) {
            LoadingPopup load = new LoadingPopup();
            load.show(getActivity());
            new ProcessApiUserSearch(new ProcessApiUserSearch.ProcessApiUserSearchListener() {
                @Override
                public void endProcess() {
                    load.dismiss();
                    initSpinner();
                }

                @Override
                public void failed(ErrorApi error) {
                    load.dismiss();
                    runOnUiThread(()->
                            new ErreurPopup(getActivity(),
                                            error.getTitle(getActivity()),
                                            error.getBody(getActivity())).show());
                }
            }).execute();
        } else {
            initSpinner();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RESULT_CODE_PERMISSION_NFC) {
            // An empty grantResults array, which means the request was interrupted, counts as a
            // refusal and hides the NFC icon.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startNfc();
            } else {
                imageNFC.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        usersLoaded = false;
        super.onDestroy();
    }

}
