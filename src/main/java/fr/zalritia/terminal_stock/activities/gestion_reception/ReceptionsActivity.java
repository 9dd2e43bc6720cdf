/*
 * Lists the current user's receptions and opens one when its reference is scanned. The list is
 * reloaded in onResume and again whenever TachesAdapter calls back. Each answer from
 * GestionReceptionViewModel.getReceptions goes to the adapter, and its ReceptionData entries are
 * copied into listForScan. The scan field compares the scanned code against that copy.
 */
package fr.zalritia.terminal_stock.activities.gestion_reception;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.TSActivity;
import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.activities.accueil.TachesAdapter;
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.ScanUtils;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.utils.GetSingle;

import java.util.ArrayList;
import java.util.List;

public class ReceptionsActivity extends TSActivity {

    private TachesAdapter adapter;
    private GestionReceptionViewModel viewModel;
    private EditText scanner;
    /**
     * Holds only the ReceptionData entries of the latest answer. It stays empty until the first
     * answer, so a scan before then always shows the unknown-reference popup.
     */
    private final List<TacheActivity.ReceptionData> listForScan = new ArrayList<>();

    @Override
    protected void initActivity() {
        // No reception is set on this view model, because only getReceptions is used here and it
        // does not read one.
        viewModel = ViewModelProviders.of(this).get(GestionReceptionViewModel.class);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means receptions changed on another screen appear when the
        // user returns.
        initReceptions();
        scanner.requestFocus();
    }

    @Override
    protected String getPageHeaderTitle() {
        return getString(R.string.receptions);
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.RECEPTIONS;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_list_inventaire;
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    private void initView() {
        adapter = new TachesAdapter(this,
                () -> initReceptions()
        );
        RecyclerView list = findViewById(R.id.list_inventaires);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this));

        scanner = findViewById(R.id.edit_scan_code_reception);
        scanner.setVisibility(View.VISIBLE);
        ScanUtils.Companion.initScannerField(scanner, new GetSingle<String>() {
            @Override
            public void response(String codeBarre) {
                // An empty entry is ignored, with no log and no popup.
                if (codeBarre.isEmpty()) return;

                TSUser.log("entrée", "scanner", codeBarre);
                KeyboardUtils.hideKeyboard(ReceptionsActivity.this);
                // The field is cleared one second later rather than at once, so the scanned code
                // stays visible briefly.
                scanner.postDelayed(() -> {
                    scanner.setText("");
                }, 1000);

                // The first entry whose reception reference or external reference equals the code
                // is opened. The return prevents the error popup from showing as well.
                for (TacheActivity.ReceptionData receptionData : listForScan) {
                    if (codeBarre.equals(receptionData.getRef_reception()) || codeBarre.equals(receptionData.getRef_externe())) {
                        new ReceptionLauncher(receptionData).open(getActivity());
                        return;
                    }
                }
                // Reached only when no entry matched, including when listForScan is still empty.
                new ErreurPopup(getActivity(), "<font color='#FF0400'>Référence inconnue</font>", "<font color='#FF0400'>" + codeBarre + "</font>", "Ok");
            }
        });
    }

    private void initReceptions() {
        viewModel.getReceptions(ProfileHolder.getUserID(),
                (result) -> {
                    // Cleared on every answer because getReceptions answers twice per load.
                    // Without clearing, entries would be duplicated.
                    listForScan.clear();
                    for (Object obj : result) {
                        if (obj instanceof TacheActivity.ReceptionData) {
                            listForScan.add((TacheActivity.ReceptionData) obj);
                        }
                    }
                    adapter.setListe(result);
                },
                (error) -> {
                    // Only 404 and 500 show a popup; any other error code shows nothing here. In
                    // debug or staging builds a short cause is appended to the message.
                    if (error.getCode() == 404 || error.getCode() == 500) {

                        String errorMessage = getString(R.string.erreur_back_office);

                        if (ApplicationUtils.isDebug() || ApplicationUtils.isStaging()) {
                            if (error.getCode() == 404)
                                errorMessage += " La route n'est pas connue sur LMB.";
                            else if (error.getCode() == 500)
                                errorMessage += " Erreur interne.";
                        }

                        new ErreurPopup(getActivity(), error.getTitle(getActivity()), errorMessage);
                    }
                }

        );
    }
}
