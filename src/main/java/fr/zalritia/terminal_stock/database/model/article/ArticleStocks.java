/*
 * Holds one article_stocks row that ties an article id and a stock id to a BigDecimal quantity,
 * and supplies the key, key column and table names MasterEntity asks for.
 */
package fr.zalritia.terminal_stock.database.model.article;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import fr.zalritia.terminal_stock.database.model.MasterEntity;

import java.math.BigDecimal;

public class ArticleStocks extends MasterEntity {
    /**
     * The key is a primitive long that starts at 0. The DAO's insert turns a 0 key into NULL so
     * the database assigns a new id, but the new id is not written back into this object.
     */
    @ColumnInfo(name = "id_article_stock")
    @PrimaryKey(autoGenerate = true)
    private long id_article_stocks;
    /**
     * The article and stock ids are boxed and may be null. The DAO binds a null id as SQL NULL.
     */
    @ColumnInfo(name = "id_article")
    private Long id_article;
    @ColumnInfo(name = "id_stock")
    private Long id_stock;
    @ColumnInfo(name = "qte")
    private BigDecimal qte;

    public ArticleStocks() {
    }

    public long getId_article_stocks() {
        return id_article_stocks;
    }

    public void setId_article_stocks(long id_article_stocks) {
        this.id_article_stocks = id_article_stocks;
    }

    public Long getId_article() {
        return id_article;
    }

    public void setId_article(Long id_article) {
        this.id_article = id_article;
    }

    public Long getId_stock() {
        return id_stock;
    }

    public void setId_stock(Long id_stock) {
        this.id_stock = id_stock;
    }

    public BigDecimal getQte() {
        return qte;
    }

    public void setQte(BigDecimal qte) {
        this.qte = qte;
    }

    /**
     * These three methods return the boxed key, the column name id_article_stock and the table
     * article_stocks, matching the names used in the DAO's SQL.
     */
    @Override
    public Long getId() {
        return this.id_article_stocks;
    }

    @Override
    public String getKeyName() {
        return "id_article_stock";
    }

    @Override
    public String getSqlTable() {
        return "article_stocks";
    }
}
