/*
 * Drives the reception management screen on top of AbstractGestionActivity. It reuses the shared
 * scan, search and view modes with reception wording and reception queries. The reception is read
 * from Reception.ReceptionHolder when the activity object is built and is handed to
 * GestionReceptionViewModel in createViewModel. Every line read, update and reset then goes
 * through that view model. The footer opens SyntheseReceptionActivity and closes this screen.
 */
package fr.zalritia.terminal_stock.activities.gestion_reception;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.AbstractGestionActivity;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractGestionScreenViewModel;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractRechercheMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractScanMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractVoirMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

public class GestionReceptionActivity extends AbstractGestionActivity {

    /**
     * A field initializer, so it is read once when the activity object is constructed, before any
     * lifecycle callback. The holder must already contain the reception by then, and a later
     * change to the holder is not seen here.
     */
    private final Reception reception = Reception.ReceptionHolder.getReception();
    private GestionReceptionViewModel gestionReceptionViewModel;

    @Override
    protected void initActivity() {
        super.initActivity();

        // Only the label of the inherited optionVoirArticle is changed, after super.initActivity()
        // has run.
        optionVoirArticle.setText(getText(R.string.voir_articles_reception));
    }

    @Override
    protected AbstractGestionScreenViewModel getViewModel() {
        return gestionReceptionViewModel;
    }

    @Override
    public String getPageHeaderTitle() {
        return reception.getRef_reception();
    }

    @Override
    public String getPageFooterTitle() {
        return getString(R.string.terminer_reception);
    }

    @Override
    protected void createViewModel() {
        gestionReceptionViewModel = ViewModelProviders.of(this).get(GestionReceptionViewModel.class);
        // ViewModelProviders can return an existing view model for this activity, so the reception
        // is set again each time. Each line query in the view model reads its id, so this must
        // happen before any list is loaded.
        gestionReceptionViewModel.setReception(reception);
    }

    @Override
    public AbstractScanMode createScanMode() {
        return new AbstractScanMode(this, gestionReceptionViewModel) {
            @Override
            protected void onLigneArticleNotFound(Article article, String refArticle, int qte_to_add, Runnable end) {
                // Calls the shared not-found handling with the resource id
                // R.string.article_pas_a_receptionner as its third argument. The scanned
                // qte_to_add is not passed on.
                super.onLigneArticleNotFound(article, refArticle, R.string.article_pas_a_receptionner, end);
            }
        };
    }

    @Override
    public AbstractRechercheMode createRechercheMode() {
        return new AbstractRechercheMode(this, gestionReceptionViewModel) {
            @Override
            protected void searchByBarcode(String edittext) {
                // Barcode search is not used for receptions: any entered text just shows the empty
                // list.
                afficheListeVide();
            }
        };
    }

    @Override
    public AbstractVoirMode createVoirMode() {
        return new AbstractVoirMode(this, gestionReceptionViewModel) {

            @Override
            protected void initView() {
                super.initView();
                // The view mode keeps its inventory view ids; only their texts are replaced with
                // reception wording.
                changeText(R.id.lib_article_inventaire, R.string.articles_reception);
                changeText(R.id.filtre_article_non_inventorie, R.string.filtre_article_non_receptionne);
                changeText(R.id.filtre_article_inventorie, R.string.filtre_article_receptionne);
                changeText(R.id.filtre_ecart_inventaire, R.string.filtre_ecart_reception);
            }

            @Override
            protected void loadLineList(String edittext, AbstractGestionScreenViewModel.ResultListLigneArticle listener) {
                // The inherited inventory filter values are reused. ARTICLE_INVENTORIE gives
                // received lines, ARTICLE_NON_INVENTORIE gives lines not yet received, and
                // ECART_INVENTAIRE gives lines with a gap. Any filter not listed falls back to a
                // search by label.
                switch (actualFiltre) {
                    case ARTICLE_INVENTORIE:
                        gestionReceptionViewModel.getLinesReceptionnees(edittext, listener);
                        break;
                    case ECART_INVENTAIRE:
                        gestionReceptionViewModel.getLinesWithEcart(edittext, listener);
                        break;
                    case ARTICLE_NON_INVENTORIE:
                        gestionReceptionViewModel.getLinesNonReceptionnees(edittext, listener);
                        break;
                    case ARTICLE_INCONNU:
                        gestionReceptionViewModel.getLinesInconnu(edittext, listener);
                        break;
                    case ARTICLE_QUANTITE_0:
                        gestionReceptionViewModel.getLinesQuantite0(edittext, listener);
                        break;
                    default:
                        gestionReceptionViewModel.getLinesByLibelle(edittext, listener);
                        break;
                }
            }
        };
    }

    @Override
    protected View.OnClickListener createFooterListener() {
        return new TSUser.TSOnClickListener("valider") {
            @Override
            public void OnClick(View v) {
                // The summary screen is started before finish(), so this screen is removed from
                // the back stack once the summary is open.
                Intent intent = new Intent(getActivity(), SyntheseReceptionActivity.class);
                getActivity().startActivity(intent);
                finish();
            }
        };
    }

    @Override
    protected void updateLine(LigneArticle ligne, boolean updateDate) {
        // Calls the view-model overload that takes (quantite, idLine, updateDate), not the
        // base-class override that takes the id first.
        gestionReceptionViewModel.updateLine(ligne.getQuantite(), ligne.getId(), updateDate);
    }

    @Override
    protected void deleteLine(LigneArticle ligne) {
        // Both the in-memory line object and the stored line are reset, so the displayed line
        // matches the database.
        ligne.setNonInventorie();
        gestionReceptionViewModel.setLineNonReceptionnee(ligne.getId());
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.GESTION_RECEPTION;
    }

    @Override
    public boolean showTheorique() {
        // Returns true, so the shared gestion screen is asked to show the theoretical values for
        // reception lines.
        return true;
    }
}
