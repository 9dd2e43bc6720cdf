/*
 * Backs stock adjustments. It loads a stock's articles from the remote API into the local article
 * tables, pairs each article with its quantity in that stock, and passes adjustments, article
 * valuations and adjustment reasons to their DAOs. Constructing it starts a background thread that
 * empties the local article and article stock tables.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.app.Application;

import fr.zalritia.terminal_stock.activities.sortie_stock.SortieStockViewModel;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.article.ArticleDao;
import fr.zalritia.terminal_stock.database.model.article.ArticleStockDao;
import fr.zalritia.terminal_stock.database.model.article.ArticleValorisation;
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotif;
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotifDao;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiGetArticlesByStock;
import fr.zalritia.terminal_stock.utils.GetSingle;
import fr.zalritia.terminal_stock.utils.IResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockAjustementRepository {
    private final ArticleDao articleDao;
    private final StockAjustementMotifDao motifDao;
    private final ArticleStockDao articleStockDao;

    public StockAjustementRepository(Application application) {
        TSDatabase db = TSDatabase.getDatabase(application);
        articleDao = db.articleDao();
        motifDao = db.stockAjustementMotifDao();
        articleStockDao = db.articleStockDao();

        // The deletion runs on its own thread, and the constructor does not wait for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                articleDao.deleteAll();
                articleStockDao.deleteAll();
            }
        }).start();
    }

    /**
     * Starts the API fetch for idStock. In the fetch's response callback, it reads every local
     * article and asks articleStockDao for that article's quantity in idStock, wrapped in a
     * BigDecimal. The Boolean from the fetch is not checked, so the listener receives the local
     * list whatever value arrives.
     */
    public void getArticles(long idStock, IResult<List<SortieStockViewModel.ArticleAndStock>> listener){
        new ProcessApiGetArticlesByStock(idStock, new GetSingle<Boolean>() {
            @Override
            public void response(Boolean ree) {
                List<Article> all = articleDao.findAll();
                List<SortieStockViewModel.ArticleAndStock> result = new ArrayList<>();
                for (Article article : all) {
                    result.add(new SortieStockViewModel.ArticleAndStock(article,new BigDecimal(articleStockDao.getArticleStock(article.getId_article(), idStock))));
                }
                listener.onSuccess(result);
            }
        }).execute();
    }

    public void validateStockUpdate(long idArticle, long idStck, BigDecimal qte){
        articleStockDao.validateStockUpdate(idArticle, idStck, qte);
    }

    public ArticleValorisation getValorisation(long idArticle){
        return articleDao.getArticleValorisation(idArticle);
    }

    public List<StockAjustementMotif> getMotifs(){
        return motifDao.getMotifs();
    }
}
