/*
 * Room DAO over articles_stocks, holding quantities keyed by article and stock.
 */
package fr.zalritia.terminal_stock.database.model.article

import androidx.room.Dao
import androidx.room.Query
import fr.zalritia.terminal_stock.database.model.MasterDao
import java.math.BigDecimal

@Dao
abstract class ArticleStockDao : MasterDao<ArticleStocks>() {

    @Query("DELETE FROM articles_stocks")
    abstract fun deleteAll()

    @Query("SELECT sum(qte) FROM articles_stocks where id_article = :idArticle AND id_stock = :idStock")
    abstract fun getArticleStock(idArticle: Long, idStock: Long): Float

    /**
     * Upsert: a new pair is inserted as unconfirmed, and an existing one adds qte, so 5 plus 3
     * gives 8 and confirmed stays as it was. SQLite needs a unique key on (id_article, id_stock).
     */
    @Query("INSERT INTO articles_stocks(id_article, id_stock, qte, confirmed) values (:idArticle, :idStock, :qte, 0) on conflict(id_article, id_stock) do update set qte = qte + :qte")
    abstract fun validateStockUpdate(idArticle: Long, idStock: Long, qte: BigDecimal)
}
