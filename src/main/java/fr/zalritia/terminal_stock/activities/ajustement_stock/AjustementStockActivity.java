/*
 * Lets the user correct the quantity of articles held in a chosen stock. Picking a stock in the
 * spinner records its id and loads that stock's articles into the list, which also enables the
 * scan bar. Terms from the scan bar or the scanner text field are matched against the loaded
 * articles. A single match opens the adjustment popup, several matches open a selection popup
 * first, and no match reports an error. Selected articles are shown one popup at a time. A
 * validated quantity is written into the displayed item, and the list is refreshed once the view
 * model reports back.
 */
package fr.zalritia.terminal_stock.activities.ajustement_stock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.TSActivity;
import fr.zalritia.terminal_stock.activities.gestion_transfert.TransfertActivity;
import fr.zalritia.terminal_stock.activities.popup.ListeArticlesPopup;
import fr.zalritia.terminal_stock.activities.sortie_stock.SortieStockViewModel;
import fr.zalritia.terminal_stock.app_utils.ScanUtils;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.article.ArticleValorisation;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotif;
import fr.zalritia.terminal_stock.graphics.components.TSScanBar;
import fr.zalritia.terminal_stock.utils.GetSingle;
import fr.zalritia.terminal_stock.utils.IResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AjustementStockActivity extends TSActivity {

    private TSScanBar scanBar;

    private SpinnerStockSortie spinnerStockSortie;

    private SortieStockViewModel viewModel;

    private ArticleAdapter articleAdapter;

    /**
     * Id of the stock last picked in the spinner, set in onClickItem and handed to every
     * adjustment popup; it stays 0 until a stock is picked.
     */
    private long selectedStock;

    private EditText internScannerBarcode;

    @Override
    protected String getPageHeaderTitle() {
        return getString(R.string.stock_ajustement);
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.AJUSTEMENT_STOCK;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.ajustement_stock_activity;
    }

    @Override
    protected void initActivity() {
        spinnerStockSortie = new SpinnerStockSortie(
            layout.findViewById(R.id.stock_sortie_spinner),
            layout.findViewById(R.id.layout_stock_sortie));

        scanBar = layout.findViewById(R.id.ajustement_stock_search_bar);
        // Starts disabled because there is nothing to search yet; afficheArticles enables it once
        // a stock with at least one article is loaded.
        scanBar.setEnabled(false);
        scanBar.init(new TSScanBar.ScanListener() {
            @Override
            public void response(@Nullable String terms) {
                onTermsScanned(terms);
            }
        }, false);

        internScannerBarcode = layout.findViewById(R.id.edit_scan_code_intern);
        // Focus goes to the scanner field so scanned codes land there and reach onTermsScanned
        // without a tap.
        internScannerBarcode.requestFocus();
        ScanUtils.Companion.initScannerField(internScannerBarcode, new GetSingle<String>() {
            @Override
            public void response(@NonNull String s) {
                onTermsScanned(s);
            }
        });

        // The view model and the stock list are fetched only when no view model is held yet, so a
        // later call does not reload the spinner.
        if(viewModel == null){
            viewModel = ViewModelProviders.of(this).get(SortieStockViewModel.class);
            viewModel.getStocks(stocks -> spinnerStockSortie.setStocks(stocks));
        }
    }

    private void onTermsScanned(@Nullable String terms) {
        final List<SortieStockViewModel.ArticleAndStock> articles = findArticle(terms);
        if (articles.size() == 1) {
            openArticles(articles);
        } else if (articles.isEmpty()) {
            scanBar.onError();
            Toast.makeText(getActivity(), "Article " + terms + " introuvable", Toast.LENGTH_SHORT).show();
        } else {
            // Indexes the matches by article id so the popup's chosen Article objects can be
            // mapped back to their ArticleAndStock entries; two matches with the same id would
            // keep only the later one.
            Map<Long, SortieStockViewModel.ArticleAndStock> as = new HashMap<>();
            List<Article> toDisplay = new ArrayList<>();
            for (SortieStockViewModel.ArticleAndStock aS : articles) {
                as.put(aS.article.getId_article(), aS);
                toDisplay.add(aS.article);
            }
            ListeArticlesPopup listeArticlesPopup = new ListeArticlesPopup(getActivity(), toDisplay, articles1 -> {
                List<SortieStockViewModel.ArticleAndStock> uses = new ArrayList<>();
                // The popup hands back plain objects, so each one is cast to Article to look up
                // its id.
                for (Object a : articles1) {
                    uses.add(as.get(((Article) a).getId_article()));
                }
                openArticles(uses);
            });
            listeArticlesPopup.show();
        }
    }

    /**
     * Creates the adapter and wires the RecyclerView on first use only; later calls just swap the
     * whole list and redraw it. An empty list disables the scan bar again.
     */
    private void afficheArticles(@NonNull List<SortieStockViewModel.ArticleAndStock> articles) {
        if (articleAdapter == null) {
            articleAdapter = new ArticleAdapter();
            RecyclerView rv = findViewById(R.id.liste_article);
            rv.setAdapter(articleAdapter);
            rv.setLayoutManager(new LinearLayoutManager(this));
        }
        scanBar.setEnabled(!articles.isEmpty());
        articleAdapter.articles = articles;
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * Label matching is a case-insensitive substring test, while barcodes and references must be
     * equal exactly. The else-if chain adds each article at most once. For example, "vis" matches
     * the label "Vis 6mm", but "123" matches a barcode only if the barcode is exactly "123".
     */
    private List<SortieStockViewModel.ArticleAndStock> findArticle(@Nullable String terms) {
        List<SortieStockViewModel.ArticleAndStock> articles = new ArrayList<>();
        // No stock chosen yet: nothing to search in
        if (articleAdapter == null) {
            return articles;
        }
        for (SortieStockViewModel.ArticleAndStock article : articleAdapter.articles) {
            if (article.article.getLib().toLowerCase(Locale.ROOT).contains(terms.toLowerCase(Locale.ROOT))) {
                articles.add(article);
            } else if (article.article.getCode_barre1().equals(terms)) {
                articles.add(article);
            } else if (article.article.getCode_barre2().equals(terms)) {
                articles.add(article);
            } else if (article.article.getCode_barre3().equals(terms)) {
                articles.add(article);
            } else if (article.article.getRef_article().equals(terms)) {
                articles.add(article);
            } else if (article.article.getRef_interne().equals(terms)) {
                articles.add(article);
            }
        }
        return articles;
    }

    /**
     * Works through the list as a queue: it removes the first entry and shows its popup, and
     * onDismiss calls back with the shortened list, so articles are shown one after another until
     * the list is empty. The list must therefore be modifiable.
     */
    private void openArticles(List<SortieStockViewModel.ArticleAndStock> articles) {
        if (articles.isEmpty()) {
            return;
        }
        SortieStockViewModel.ArticleAndStock article = articles.remove(0);
        PopupAjustementStock popup = new PopupAjustementStock(article, selectedStock, new ISortieArticle() {
            @Override
            public void getValorisation(long articleId, IResult<ArticleValorisation> res) {
                viewModel.getValorisation(articleId, res);
            }

            @Override
            public void getMotifs(IResult<List<StockAjustementMotif>> res) {
                viewModel.getMotifs(res);
            }

            @Override
            public void onDismiss() {
                openArticles(articles);
            }

            @Override
            public void validateStockUpdate(long idArticle, long idStockAjustementMotif, BigDecimal qty) {
                // The new quantity is stored in the displayed item right away, so the refresh
                // after the view model's callback shows it.
                article.nbStock = qty;
                viewModel.validateStockUpdate(idArticle, idStockAjustementMotif, qty, new Runnable() {
                    @Override
                    public void run() {
                        // The refresh is posted to the main thread, because the adapter and the
                        // scan bar are views, whichever thread the view model calls back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                articleAdapter.notifyDataSetChanged();
                                scanBar.clear();
                            }
                        });
                    }
                });
            }
        });
        popup.show(getActivity());
    }

    @Override
    protected final boolean hasHeader() {
        return true;
    }

    /**
     * Spinner of stocks; choosing one records its id and loads its articles, with the waiting
     * state shown while they load.
     */
    private class SpinnerStockSortie extends TransfertActivity.SpinnerStock {
        public SpinnerStockSortie(TextView base, LinearLayout container) {
            super(base, container);
        }

        @Override
        public void setStocks(List<Stock> stocks) {
            // Resets the spinner's label to the placeholder before the new items are set.
            base.setText("-- Choisir un stock --");
            setItems(stocks);
            update();
        }

        @Override
        protected void onClickItem(Stock item) {
            super.onClickItem(item);
            selectedStock = item.getId_stock();
            viewModel.getArticles(item.getId_stock(), new IResult<List<SortieStockViewModel.ArticleAndStock>>() {
                @Override
                public void onLoading() {
                    setWaiting(true);
                }

                @Override
                public void onSuccess(List<SortieStockViewModel.ArticleAndStock> result) {
                    setWaiting(false);
                    afficheArticles(result);
                }
            });
        }
    }

    /**
     * Holds the articles of the selected stock; besides feeding the list, this same list is the
     * set that findArticle searches.
     */
    public class ArticleAdapter extends RecyclerView.Adapter<ArticleHolder> {

        private List<SortieStockViewModel.ArticleAndStock> articles = new ArrayList<>();

        @NonNull
        @Override
        public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(
                R.layout.recyclerview_item_article_sortie_stock,
                parent,
                false);
            return new ArticleHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ArticleHolder holder, int position) {
            SortieStockViewModel.ArticleAndStock article = articles.get(position);
            holder.article = article;
            holder.libelle.setText(article.article.getLib());
            holder.codeBarres.setText(article.article.getCode_barre1());
            // toPlainString keeps the quantity out of exponent form, so a value such as 1E+2 is
            // shown as 100.
            holder.stock.setText("En stock : " + article.nbStock.toPlainString());
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }

    public class ArticleHolder extends RecyclerView.ViewHolder {

        private final TextView libelle;
        private final TextView codeBarres;
        private final TextView stock;

        /**
         * Filled in onBindViewHolder, so a click always opens the article currently bound to this
         * row.
         */
        private SortieStockViewModel.ArticleAndStock article;

        public ArticleHolder(View itemView) {
            super(itemView);
            libelle = itemView.findViewById(R.id.libelle_article);
            codeBarres = itemView.findViewById(R.id.code_barres_article);
            stock = itemView.findViewById(R.id.article_stock);
            itemView.setOnClickListener((view) -> {
                TSUser.log("click", article.article.getLib());
                // Wrapped in an ArrayList because openArticles removes from the list, which the
                // fixed-size Arrays.asList list would not allow.
                openArticles(new ArrayList<>(Arrays.asList(article)));
            });
        }
    }

}
