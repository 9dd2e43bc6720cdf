/*
 * Wraps the article DAO for the MasterRepository base and resolves barcodes to articles.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.app.Application;

import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.article.ArticleDao;

import java.util.ArrayList;
import java.util.List;

public class ArticleRepository extends MasterRepository<Article, ArticleDao> {

    private ArticleDao articleDao;

    public ArticleRepository(Application application) {
        TSDatabase db = TSDatabase.getDatabase(application);
        articleDao = db.articleDao();
    }

    @Override
    protected ArticleDao getDao() {
        return articleDao;
    }

    /**
     * Tries the main barcode match first. Only when that is empty are supplementary barcodes
     * searched for article ids, which are then loaded. If neither search finds anything, a new
     * empty list is returned.
     */
    public List<Article> getArticleByCodeBarre(String code){
        List<Article> articles = articleDao.getArticleByCodeBarre(code);
        if(!articles.isEmpty()){
            return articles;
        }else{
            List<Long> ids = articleDao.getArticleByCodeBarreSupp(code);
            if(!ids.isEmpty()){
                return articleDao.getById(ids);
            }else{
                return new ArrayList<>();
            }
        }
    }
}
