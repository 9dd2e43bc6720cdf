/*
 * Shows the summary of the inventory held by InventaireHolder: articles to count, counted, not
 * counted, unknown lines, and the stock label. initActivity first hands the held inventory to the
 * view model. It then fills the totals through view-model callbacks and loads the stock label on a
 * worker thread, posting it back to the UI thread. Validation builds a
 * ProcessApiInventaireValidate from that same held inventory and the inventory zone and line DAOs,
 * and the caller's listener receives its outcome. GestionInventaireActivity is the class returned
 * to SyntheseActivity through getActivityReprendre.
 */
package fr.zalritia.terminal_stock.activities.gestion_inventaire;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import fr.zalritia.terminal_stock.InventaireHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.SyntheseActivity;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiInventaireValidate;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessListener;

import org.apache.commons.lang3.StringUtils;

public class SyntheseInventaireActivity extends SyntheseActivity {

    /**
     * Assigned in createViewModel. Every total and label query below goes through it.
     */
    private GestionInventaireViewModel gestionInventaireViewModel;
    private TextView totalArticleAInventorier;
    private TextView totalArticleNonInventorie;
    private TextView totalArticleInventorie;
    private TextView totalArticleInconnu;
    private TextView libelleStock;

    /**
     * Uses the view model and the TextViews, so createViewModel and initView must already have
     * run.
     */
    @Override
    protected void initActivity() {
        super.initActivity();
        // setInventaire comes before initTotal and initStock, so the view model already holds the
        // current inventory when their queries run.
        gestionInventaireViewModel.setInventaire(InventaireHolder.getInventaire());
        initTotal();
        initStock();
    }

    @Override
    protected void createViewModel() {
        gestionInventaireViewModel = ViewModelProviders.of(this).get(GestionInventaireViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        totalArticleAInventorier = findViewById(R.id.total_article_a_inventorier);
        totalArticleInventorie = findViewById(R.id.total_article_inventorie);
        totalArticleInconnu = findViewById(R.id.total_article_inconnu);
        totalArticleNonInventorie = findViewById(R.id.total_article_non_inventorie);
        libelleStock = findViewById(R.id.libelle_stock_synthese);
    }

    @Override
    protected Class getActivityReprendre() {
        return GestionInventaireActivity.class;
    }

    @Override
    protected void startValidate(ProcessListener listener) {
        TSDatabase database = TSDatabase.getDatabase(getActivity());
        // The inventory is read from the holder when the user validates, not when the screen
        // opened. execute() starts the process, and the listener passed in by the caller receives
        // its result.
        new ProcessApiInventaireValidate(InventaireHolder.getInventaire(), database.inventaireZoneDao(), database.inventaireLinesDao(), listener).execute();
    }

    private void initTotal() {
        gestionInventaireViewModel.getTotalArticle(
                (TotalArticle totalArticle) -> {
                    totalArticleAInventorier.setText(String.valueOf(totalArticle.getNbrArticlesTotal()));
                    totalArticleInventorie.setText(String.valueOf(totalArticle.getNbrArticles()));
                    // The not-counted figure is derived rather than queried. For example, 120
                    // articles in total and 85 counted gives 35.
                    int totArt = totalArticle.getNbrArticlesTotal() - totalArticle.getNbrArticles();
                    totalArticleNonInventorie.setText(String.valueOf(totArt));
                }
        );
        // This is a separate callback from the totals above, so the unknown count may appear
        // before or after the three other figures.
        gestionInventaireViewModel.getCountInventaireLineInconnu(
                count -> totalArticleInconnu.setText(String.valueOf(count))
        );
    }

    private void initStock() {
        // getStockLibelleByIdInventaire returns its value directly, so it is called inside a
        // ThreadUtils thread rather than on the UI thread.
        ThreadUtils.createAndStart(this.getClass(), "initStock",
                () -> {
                    String libStock = gestionInventaireViewModel.getStockLibelleByIdInventaire(InventaireHolder.getInventaire().idInventaire);
                    // Views may only be touched on the UI thread, so the label is set through
                    // runOnUiThread once the lookup returns.
                    runOnUiThread(() -> libelleStock.setText(getResources().getString(R.string.stock_arg, libStock)));
                }
        );
    }

    @Override
    protected String getPageHeaderTitle() {
        // The inventory id is left-padded with zeros to six characters: id 42 gives "000042". An
        // id with more than six digits is left unchanged by leftPad.
        return getString(R.string.inventaire_x, StringUtils.leftPad(String.valueOf(InventaireHolder.getInventaire().idInventaire), 6, '0'));
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.SYNTHESE_INVENTAIRE;
    }

    @Override
    protected String getPageFooterTitle() {
        return getString(R.string.valider_inventaire);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_synthese_inventaire;
    }
}
