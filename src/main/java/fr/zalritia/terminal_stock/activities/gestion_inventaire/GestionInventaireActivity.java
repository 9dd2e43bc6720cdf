/*
 * Runs the counting screen for one inventory zone. The inventory comes from InventaireHolder when
 * the activity is built and is handed to GestionInventaireViewModel in createViewModel. The scan,
 * search and view modes from AbstractGestionActivity are then given inventory-specific behaviour.
 * Quantity changes are written through the view model, and its asynchronous callbacks refresh the
 * totals in the layout_total_articles block. The footer button opens SyntheseInventaireActivity
 * and closes this screen.
 */
package fr.zalritia.terminal_stock.activities.gestion_inventaire;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import fr.zalritia.terminal_stock.InventaireHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.AbstractGestionActivity;
import fr.zalritia.terminal_stock.activities.popup.ArticleInconnuPopup;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLines;
import fr.zalritia.terminal_stock.database.repository.TacheRepository;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractGestionScreenViewModel;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractRechercheMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractScanMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractVoirMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class GestionInventaireActivity extends AbstractGestionActivity {
    private GestionInventaireViewModel gestionInventaireViewModel;
    /**
     * Read once, when the activity object is built, so it holds whatever InventaireHolder held at
     * that moment. Its idZone scopes every barcode lookup made by the scan mode.
     */
    private final TacheRepository.InventaireData inventaire;

    public GestionInventaireActivity(){
        super();
        this.inventaire = InventaireHolder.getInventaire();
    }

    @Override
    protected void createViewModel() {
        //Get view model
        gestionInventaireViewModel = ViewModelProviders.of(this).get(GestionInventaireViewModel.class);
        // This gives the view model its inventory. Its zone-scoped queries dereference that
        // inventory, so they fail if they run before this call.
        gestionInventaireViewModel.setInventaire(inventaire);
    }

    @Override
    protected AbstractGestionScreenViewModel getViewModel() {
        return gestionInventaireViewModel;
    }

    @Override
    public AbstractScanMode createScanMode(){
        return new AbstractScanMode(GestionInventaireActivity.this, gestionInventaireViewModel){
            @Override
            protected void initTotal() {
                // The totals block is shown at once and again inside the callback, so it is
                // visible before the asynchronous count returns. Inside the callback,
                // total_article_a_inventorier receives getNbrArticlesTotal and
                // total_article_inventorier receives getNbrArticles.
                findViewById(R.id.layout_total_articles).setVisibility(View.VISIBLE);
                gestionInventaireViewModel.getTotalArticle(totalArticle ->{
                    findViewById(R.id.layout_total_articles).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.total_article_a_inventorier)).setText(String.valueOf(totalArticle.getNbrArticlesTotal()));
                    ((TextView) findViewById(R.id.total_article_inventorier)).setText(String.valueOf(totalArticle.getNbrArticles()));
                });
            }

            @Override
            protected void onArticleInconnu(String barcode) {
                // An unrecognised barcode is first looked up among the zone's inventory lines. If
                // lines come back, the quantity entered on screen is added to the first line whose
                // zone matches, then saved and the display refreshed. For example, 3 already
                // counted plus 2 scanned gives 5. With no lines, the unknown-article popup opens
                // so the user can create one.
                gestionInventaireViewModel.getInventaireLineByCodeBarre(barcode, inventaire.idZone, lines -> {
                    if(lines.size() > 0){
                        processing = false;
                        BigDecimal qtteArticleScan = this.getQuantiteFront();

                        for (InventaireLines ligne : lines) {
                            // The return inside the loop means only the first matching line is
                            // changed. If no line matches, nothing is saved and onDataChanged is
                            // not called.
                            if(ligne.getId_zone() == inventaire.idZone){
                                BigDecimal qteTotal = ligne.getQte_inventaire().add(qtteArticleScan);
                                ligne.setDate_maj_qte(new Date());
                                ligne.setQte_inventaire(qteTotal);
                                // Passing true makes the view model store the current date in the
                                // database, matching the date just set on the in-memory line.
                                gestionInventaireViewModel.updateQteInventaire(ligne.getId_inv_line(), qteTotal, true);
                                onDataChanged();
                                return;
                            }
                        }
                    }else {
                        ArticleInconnuPopup articleInconnuPopup = new ArticleInconnuPopup(activity, articleInconnuPopupListener, barcode);
                        articleInconnuPopup.show();
                    }
                });
            }
        };
    }

    @Override
    public AbstractRechercheMode createRechercheMode(){
        return new AbstractRechercheMode(GestionInventaireActivity.this, gestionInventaireViewModel){
            @Override
            protected void initTotal() {
                findViewById(R.id.layout_total_articles).setVisibility(View.VISIBLE);
                gestionInventaireViewModel.getTotalArticle(totalArticle ->{
                    findViewById(R.id.layout_total_articles).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.total_article_a_inventorier)).setText(String.valueOf(totalArticle.getNbrArticlesTotal()));
                    ((TextView) findViewById(R.id.total_article_inventorier)).setText(String.valueOf(totalArticle.getNbrArticles()));
                    // When the zone has no article to count, the list is hidden and the no-article
                    // label is shown in its place.
                    if(totalArticle.getNbrArticlesTotal() == 0){
                        listeLigneArticle.setVisibility(View.GONE);
                        libAucunArticle.setVisibility(View.VISIBLE);
                    }else{
                        listeLigneArticle.setVisibility(View.VISIBLE);
                        libAucunArticle.setVisibility(View.GONE);
                    }

                });
            }
        };

    }

    @Override
    public AbstractVoirMode createVoirMode(){
        return new AbstractVoirMode(GestionInventaireActivity.this, gestionInventaireViewModel){
            @Override
            protected void loadLineList(String recherche, AbstractGestionScreenViewModel.ResultListLigneArticle resultListLigneArticle) {
                // Each view filter maps to one zone-scoped query in the view model. Any other
                // filter value falls to searchArticleInventaire, which picks a barcode or label
                // search from the text.
                switch (actualFiltre){
                    case ARTICLE_INVENTORIE:
                        gestionInventaireViewModel.getAllLineInventaireInventorie(recherche, resultListLigneArticle);
                        break;
                    case ARTICLE_NON_INVENTORIE:
                        gestionInventaireViewModel.getAllLineInventaireNonInventorie(recherche, resultListLigneArticle);
                        break;
                    case ECART_INVENTAIRE:
                        gestionInventaireViewModel.getAllLineInventaireWithEcart(recherche, resultListLigneArticle);

                        break;
                    case ARTICLE_INCONNU:
                        gestionInventaireViewModel.getAllLineInventaireInconnu(recherche, resultListLigneArticle);
                        break;
                    case ARTICLE_QUANTITE_0:
                        gestionInventaireViewModel.getAllLineInventaireQuantite0(recherche, resultListLigneArticle);
                        break;
                    default:
                        gestionInventaireViewModel.searchArticleInventaire(recherche, resultListLigneArticle);
                        break;
                }
            }
        };
    }

    @Override
    protected View.OnClickListener createFooterListener() {
        // The click goes through TSUser.TSOnClickListener with the label "valider". Calling finish
        // after starting the summary screen removes this screen from the back stack.
        return new TSUser.TSOnClickListener("valider") {
            @Override
            public void OnClick(View v) {
                Intent intent = new Intent(getActivity(), SyntheseInventaireActivity.class);
                getActivity().startActivity(intent);
                finish();

            }
        };
    }

    @Override
    public void updateLine(LigneArticle ligneArticle, boolean updateDate) {
        // Whether the modification date is stamped depends only on updateDate. See
        // updateQteInventaire in the view model.
        gestionInventaireViewModel.updateQteInventaire(ligneArticle.getId(), ligneArticle.getQuantite(), updateDate);
    }

    @Override
    public void deleteLine(LigneArticle ligneArticle) {
        // No row is removed. The line is marked as not counted both in the displayed LigneArticle
        // and in the database.
        ligneArticle.setNonInventorie();
        gestionInventaireViewModel.setNonInventorie(ligneArticle.getId());
    }

    @Override
    protected String getPageHeaderTitle(){
        // The reference is left-padded with zeros to six characters, so refInventaire 42 shows as
        // "000042". With no inventory, an empty string is padded instead.
        return getString(R.string.inventaire_x, StringUtils.leftPad(inventaire != null ? String.valueOf(inventaire.refInventaire) : "", 6, '0'));
    }

    @Override
    public String getPageFooterTitle(){
        return getString(R.string.terminer_inventaire);
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.GESTION_INVENTAIRE;
    }
}
