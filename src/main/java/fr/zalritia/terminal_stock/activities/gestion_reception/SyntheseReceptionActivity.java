/*
 * Summarises the reception currently held by ReceptionHolder before it is validated, using a
 * synthesis layout shared with inventory. The screen shows the document reference, the receiving
 * stock and the number of article lines. The line count arrives through a callback from
 * GestionReceptionViewModel, which must first be given the held reception. Validation hands that
 * reception and its two DAOs to ProcessApiReceptionValidate, and the resume action returns to
 * GestionReceptionActivity.
 */
package fr.zalritia.terminal_stock.activities.gestion_reception;

import android.text.Html;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.SyntheseActivity;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.reception.Reception.ReceptionHolder;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiReceptionValidate;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessListener;

import org.apache.commons.lang3.StringUtils;

public class SyntheseReceptionActivity extends SyntheseActivity {

    private GestionReceptionViewModel gestionReceptionViewModel;

    @Override
    protected void initActivity() {
        super.initActivity();
        // The reception must be set on the view model before getLignes, because the lines are
        // looked up for that reception. The resulting count is written into txtStockDestination,
        // which this screen reuses to show the line count.
        gestionReceptionViewModel.setReception(ReceptionHolder.getReception());
        gestionReceptionViewModel.getLignes(lignes ->
                txtStockDestination.setText(Html.fromHtml(getString(R.string.synthese_lignes_articles_reception, String.valueOf(lignes.size()))))
        );
    }

    @Override
    protected void createViewModel() {
        gestionReceptionViewModel = ViewModelProviders.of(this).get(GestionReceptionViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();


        String refData = ReceptionHolder.getReception().getRef_data();
        txtTypeTransfert.setText(Html.fromHtml(getString(R.string.synthese_document_origine, refData)));
        // isBlank is true for a null, empty or whitespace-only reference. In that case the whole
        // first row of the summary is hidden instead of showing an empty label.
        if(StringUtils.isBlank(refData)){
            findViewById(R.id.containerFirstLine).setVisibility(View.GONE);
        }

        txtStockDepart.setText(Html.fromHtml(getString(R.string.synthese_stock_reception, ReceptionHolder.getReception().getLib_stock())));
        // The field is first filled with an empty count. txtLignesArticles is hidden because on
        // this screen the count lives in txtStockDestination.
        txtStockDestination.setText(Html.fromHtml(getString(R.string.synthese_lignes_articles_reception, "")));
        txtLignesArticles.setVisibility(View.GONE);

        txtReprendre.setText(R.string.reprendre_reception);
        txtSynthese.setText(R.string.synthese_reception);

        findViewById(R.id.libelle_stock_synthese).setVisibility(View.GONE);
    }

    @Override
    protected Class getActivityReprendre() {
        return GestionReceptionActivity.class;
    }

    @Override
    protected void startValidate(ProcessListener processListener) {
        TSDatabase db = TSDatabase.getDatabase(getActivity());
        ProcessApiReceptionValidate processApiReceptionValidate = new ProcessApiReceptionValidate(ReceptionHolder.getReception(),
                db.receptionDao(),
                db.receptionLinesDao(), processListener);
        processApiReceptionValidate.execute();
    }

    @Override
    protected String getPageHeaderTitle() {
        String idReception = String.valueOf(ReceptionHolder.getReception().getId_reception());
        // leftPad zero-fills to six characters, so id 42 gives "000042"; an id longer than six
        // digits is left unchanged.
        return getString(R.string.reception_x, StringUtils.leftPad(idReception, 6, '0'));
    }

    @Override
    protected String getPageFooterTitle() {
        return getString(R.string.valider_reception);
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.SYNTHESE_RECEPTION;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_synthese_inventaire;
    }
}
