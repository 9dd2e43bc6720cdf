/*
 * Supplies the data for the stock-removal screen: the stocks the current user may use under the
 * stock-removal permission, the articles with their stock quantities for an article id, an
 * article's valuation, and the adjustment reasons. It also saves a quantity change. Reads go
 * through TSViewModel.get with an IResult callback. Article lists are cached per id in a map for
 * the life of the view model, and validateStockUpdate runs on its own thread.
 */
package fr.zalritia.terminal_stock.activities.sortie_stock;

import android.app.Application;

import androidx.annotation.NonNull;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.database.basic_view_model.TSViewModel;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.article.ArticleValorisation;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotif;
import fr.zalritia.terminal_stock.database.repository.StockAjustementRepository;
import fr.zalritia.terminal_stock.database.repository.StockRepository;
import fr.zalritia.terminal_stock.utils.IResult;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortieStockViewModel extends TSViewModel {

    private final StockAjustementRepository repository;
    private final StockRepository stockRepository;
    /**
     * Filled only by getArticles and never cleared, so a second request for the same id returns
     * the first result.
     */
    private Map<Long, List<ArticleAndStock>> map = new HashMap<>();

    public SortieStockViewModel(@NonNull Application application) {
        super(application);
        repository = new StockAjustementRepository(application);
        stockRepository = new StockRepository(application);
    }

    public void getStocks(IResult<List<Stock>> callback) {
        get(() -> stockRepository.getStocksAvailables(ProfileHolder.getUserID(), VendeurPermission.UserPermissionRef.GESTION_SORTIE_STOCK), callback);
    }

    public void getArticles(long idArticle, IResult<List<ArticleAndStock>> callback){
        get(handler -> {
            // On a cache hit the result is delivered at once, with no onLoading call and no delay.
            if(map.containsKey(idArticle)){
                handler.onSuccess(map.get(idArticle));
            } else {
                // On a miss the handler signals loading, waits 1000 ms, then queries the
                // repository and caches the results before delivering them.
                handler.onLoading();
                ApplicationUtils.sleep(1000);
                repository.getArticles(idArticle, results -> {
                    map.put(idArticle, results);
                    handler.onSuccess(results);
                });

            }

        }, callback);
    }

    public void getValorisation(long idArticle, IResult<ArticleValorisation> callback){
        get(() -> repository.getValorisation(idArticle), callback);
    }

    public void getMotifs(IResult<List<StockAjustementMotif>> callback){
        get(repository::getMotifs, callback);
    }

    /**
     * The write and done both run on a new background thread, so done must switch to the UI thread
     * before it touches views; the cached lists in map are not updated here.
     */
    public void validateStockUpdate(long idArticle, long idStock, BigDecimal qte, Runnable done){
        new Thread(new Runnable() {
            @Override
            public void run() {
                repository.validateStockUpdate(idArticle, idStock, qte);
                done.run();
            }
        }).start();
    }

    /**
     * Pairs an article with a stock quantity; article is final but nbStock can be reassigned.
     */
    public static class ArticleAndStock{
        public final Article article;
        public BigDecimal nbStock;

        public ArticleAndStock(Article article, BigDecimal nbStock) {
            this.article = article;
            this.nbStock = nbStock;
        }
    }
}
