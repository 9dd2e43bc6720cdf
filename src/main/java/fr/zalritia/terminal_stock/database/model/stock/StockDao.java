/*
 * Declares the queries on the stocks table: all stocks, one stock by id, the stock label reached
 * from an inventory, the articles linked to a stock, and bulk deletion by id. The insert, update
 * and delete methods come from MasterDao<Stock>, and StockDao_Impl supplies every body.
 */
package fr.zalritia.terminal_stock.database.model.stock;

import androidx.room.Dao;
import androidx.room.Query;

import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.article.Article;

import java.util.List;

@Dao
public abstract class StockDao extends MasterDao<Stock> {

    @Query("SELECT * FROM stocks")
    public abstract List<Stock> getStocks();

    @Query("SELECT * FROM stocks WHERE id_stock = (:idStock)")
    public abstract Stock getStockById(Long idStock);

    @Query("SELECT stock.lib_stock " +
            "FROM stocks stock " +
            "JOIN inventaires inv ON inv.id_stock = stock.id_stock " +
            "WHERE inv.id_inventaire = (:idInventaire)")
    public abstract String getLibelleByIdInventaire(long idInventaire);

    /**
     * DISTINCT keeps an article once even when several article_stocks rows link it to the same
     * stock.
     */
    @Query("SELECT DISTINCT articles.* FROM article_stocks " +
            "JOIN articles ON articles.id_article = article_stocks.id_article " +
            "WHERE article_stocks.id_stock = (:idStock)")
    public abstract List<Article> getArticles(long idStock);

    @Query("DELETE FROM stocks WHERE id_stock IN (:ids)")
    public abstract void deleteById(List<Long> ids);
}
