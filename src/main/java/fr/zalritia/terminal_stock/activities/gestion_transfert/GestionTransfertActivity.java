/*
 * Drives the editing of the transfer held by TransfertHolder, plugging transfer-specific behaviour
 * into the generic scan, search and view modes of AbstractGestionActivity. Every line operation
 * goes through GestionTransfertViewModel. That view model is given the same Transfert instance
 * captured when the activity is constructed, so every inserted line carries its id. The footer
 * leads to SyntheseTransfertActivity, where the transfer is validated.
 */
package fr.zalritia.terminal_stock.activities.gestion_transfert;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.AbstractGestionActivity;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLines;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractGestionScreenViewModel;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractRechercheMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractScanMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractVoirMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import org.apache.commons.lang3.StringUtils;

public class GestionTransfertActivity extends AbstractGestionActivity {

    private GestionTransfertViewModel gestionTransfertViewModel;
    private final Transfert transfert;

    public GestionTransfertActivity(){
        // The transfer is read once at construction and kept final. This screen therefore keeps
        // working on the transfer that was held when it was created, even if the holder changes
        // later.
        transfert = Transfert.TransfertHolder.getTransfert();
    }

    @Override
    protected void createViewModel() {
        gestionTransfertViewModel = new ViewModelProvider(this).get(GestionTransfertViewModel.class);
        gestionTransfertViewModel.setTransfert(transfert);
    }

    @Override
    protected AbstractGestionScreenViewModel getViewModel() {
        return gestionTransfertViewModel;
    }

    @Override
    protected void initActivity() {
        super.initActivity();
        optionVoirArticle.setText(getText(R.string.voir_articles_transfert));
    }

    @Override
    public AbstractScanMode createScanMode() {
        return new AbstractScanMode(this, gestionTransfertViewModel) {
            @Override
            protected void onArticleInconnu(String codeBarre) {
                // Unknown barcodes create no line here; clearing the processing flag is the only
                // effect.
                processing = false;
            }

            @Override
            protected void onLigneArticleNotFound(Article article, String codeBarre, int codecTracabilite, Runnable onLineInsert) {
                // A known article with no line yet gets a new transfer line holding the quantity
                // currently entered on screen. The generated row id is stored on the object, then
                // onLineInsert lets the caller continue with the inserted line.
                TransfertLines transfertLines = new TransfertLines(transfert.getId_transfert(), article.getId_article(), getQuantiteFront());
                long insertId = gestionTransfertViewModel.insertLine(transfertLines);
                transfertLines.setId_transfert_line(insertId);
                onLineInsert.run();
            }
        };
    }

    @Override
    public AbstractRechercheMode createRechercheMode() {
        return new AbstractRechercheMode(this, gestionTransfertViewModel) {
            @Override
            protected void searchByBarcode(String codeBarre) {
                // In search mode, a barcode search always shows an empty list for transfers.
                afficheListeVide();
            }
        };
    }

    @Override
    public AbstractVoirMode createVoirMode() {
        return new AbstractVoirMode(this, gestionTransfertViewModel) {
            @Override
            protected void initView() {
                super.initView();
                // The view mode reuses the inventory layout, so its labels are renamed to transfer
                // wording. The gap, unknown-article and zero-quantity filters are removed.
                changeText(R.id.lib_article_inventaire, R.string.articles_transfert);
                changeText(R.id.filtre_article_non_inventorie, R.string.filtre_article_non_transfere);
                changeText(R.id.filtre_article_inventorie, R.string.filtre_article_transfere);
                remove(R.id.filtre_ecart_inventaire);
                remove(R.id.filtre_article_inconnu);
                remove(R.id.filtre_article_quantite_0);
            }

            @Override
            protected void loadLineList(String refData, AbstractGestionScreenViewModel.ResultListLigneArticle resultListLigneArticle) {
                // The inventory filter values are reused here: inventoried means transferred, and
                // not inventoried means not transferred. Any other filter, including the default,
                // lists the lines whose label matches refData.
                switch (actualFiltre) {
                    case ARTICLE_INVENTORIE:
                        gestionTransfertViewModel.getLinesTransferees(refData, resultListLigneArticle);
                        break;
                    case ARTICLE_NON_INVENTORIE:
                        gestionTransfertViewModel.getLinesNonTransferees(refData, resultListLigneArticle);
                        break;
                    default:
                        gestionTransfertViewModel.getLinesByLibelle(refData, resultListLigneArticle);
                }
            }
        };
    }

    @Override
    protected View.OnClickListener createFooterListener() {
        return new TSUser.TSOnClickListener("valider") {
            @Override
            public void OnClick(View v) {
                // finish() takes this screen off the back stack, so leaving the summary does not
                // come back here; the summary offers its own resume action.
                Intent intent = new Intent(getActivity(), SyntheseTransfertActivity.class);
                getActivity().startActivity(intent);
                finish();
            }
        };
    }

    @Override
    protected void updateLine(LigneArticle ligneArticle, boolean updateDate) {
        // A null id means the line exists only on screen, so it is inserted with its current
        // quantity and the generated id is set on the new TransfertLines object. Otherwise the
        // stored line's quantity is updated and updateDate is passed along.
        if (ligneArticle.getId() == null) {
            TransfertLines transfertLines = new TransfertLines(transfert.getId_transfert(), ligneArticle.getId_article(), ligneArticle.getQuantite());
            long insertId = gestionTransfertViewModel.insertLine(transfertLines);
            transfertLines.setId_transfert_line(insertId);
        } else {
            gestionTransfertViewModel.updateLine(ligneArticle, ligneArticle.getQuantite(), updateDate);
        }
    }

    @Override
    protected void deleteLine(LigneArticle ligneArticle) {
        // Nothing is deleted: the screen line goes back to the not-inventoried state, and the
        // stored line is marked as not transferred.
        ligneArticle.setNonInventorie();
        gestionTransfertViewModel.setNonTransfere(ligneArticle.getId());
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.GESTION_TRANSFERT;
    }

    @Override
    public String getPageHeaderTitle() {
        // The title uses the transfer reference zero-padded to six characters, so "57" becomes
        // "000057".
        return getString(R.string.transfert_x, StringUtils.leftPad(transfert.getRef_transfert(), 6, '0'));
    }

    @Override
    public String getPageFooterTitle() {
        return getString(R.string.terminer_transfert);
    }
}
