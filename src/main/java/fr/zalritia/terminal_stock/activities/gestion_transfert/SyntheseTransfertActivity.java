/*
 * Summarises the transfer held by TransfertHolder before validation, using the synthesis layout
 * shared with inventory. It shows the transfer type, the source and destination stocks and the
 * count of transferred lines. The view first shows empty placeholders, then two callbacks from
 * GestionTransfertViewModel fill in the line count and the stock names. Validation runs
 * ProcessApiTransfertValidate with the transfer DAO and the base screen's listener, and the resume
 * action returns to GestionTransfertActivity.
 */
package fr.zalritia.terminal_stock.activities.gestion_transfert;

import android.text.Html;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.SyntheseActivity;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert.TransfertHolder;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiTransfertValidate;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessListener;

import org.apache.commons.lang3.StringUtils;

public class SyntheseTransfertActivity extends SyntheseActivity {

    private GestionTransfertViewModel gestionTransfertViewModel;

    @Override
    protected void initActivity() {
        super.initActivity();
        // This must come before getStocks, because getStocks reads the source and destination
        // stock ids from this transfer.
        gestionTransfertViewModel.setTransfert(TransfertHolder.getTransfert());
        gestionTransfertViewModel.getLignes(lignes ->
            txtLignesArticles.setText(Html.fromHtml(getString(R.string.synthese_lignes_articles_transferes, String.valueOf(lignes.size()))))
        );

        gestionTransfertViewModel.getStocks(stocks -> {
            // first is the source stock and second is the destination, matching the order in which
            // the view model passes the ids.
            txtStockDepart.setText(Html.fromHtml(getString(R.string.synthese_stock_depart, stocks.first.getLib_stock())));
            txtStockDestination.setText(Html.fromHtml(getString(R.string.synthese_stock_destination, stocks.second.getLib_stock())));
        });

    }

    @Override
    protected void createViewModel() {
        gestionTransfertViewModel = ViewModelProviders.of(this).get(GestionTransfertViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // The type is always the R.string.instantane label. The other fields start with an empty
        // value that the callbacks later replace.
        txtTypeTransfert.setText(Html.fromHtml(getString(R.string.synthese_type_transfert, getString(R.string.instantane))));
        txtStockDepart.setText(Html.fromHtml(getString(R.string.synthese_stock_depart, "")));
        txtStockDestination.setText(Html.fromHtml(getString(R.string.synthese_stock_destination, "")));
        txtLignesArticles.setText(Html.fromHtml(getString(R.string.synthese_lignes_articles_transferes, "")));

        txtReprendre.setText(R.string.reprendre_transfert);
        txtSynthese.setText(R.string.synthese_transfert);

        findViewById(R.id.libelle_stock_synthese).setVisibility(View.GONE);
    }

    @Override
    protected String getPageHeaderTitle() {
        String idTransfert = String.valueOf(TransfertHolder.getTransfert().getId_transfert());
        // Unlike the editing screen, which pads the transfer reference, this title zero-pads the
        // numeric id to six characters, so id 7 gives "000007".
        return getString(R.string.transfert_x, StringUtils.leftPad(idTransfert, 6, '0'));
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.SYNTHESE_TRANSFERT;
    }

    @Override
    protected String getPageFooterTitle() {
        return getString(R.string.valider_transfert);
    }

    @Override
    protected Class getActivityReprendre() {
        return GestionTransfertActivity.class;
    }

    @Override
    protected void startValidate(ProcessListener processListener) {
        ProcessApiTransfertValidate processApiTransfertValidate = new ProcessApiTransfertValidate(TSDatabase.getDatabase(getActivity()).transfertDao(), processListener);
        processApiTransfertValidate.execute();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_synthese_inventaire;
    }

}
