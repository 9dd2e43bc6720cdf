/*
 * Contract for a stock adjustment screen: the article valuation, possibly null, and the motif list
 * come back through IResult consumers, while stock validation and dismissal return nothing.
 */
package fr.zalritia.terminal_stock.activities.ajustement_stock

import fr.zalritia.terminal_stock.database.model.article.ArticleValorisation
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotif
import fr.zalritia.terminal_stock.utils.IResult
import java.math.BigDecimal

interface ISortieArticle {
    fun getValorisation(idArticle: Long, consumer: IResult<ArticleValorisation?>)
    fun getMotifs(consumer: IResult<List<StockAjustementMotif>>)
    fun validateStockUpdate(idArticle: Long, idStock: Long, qte: BigDecimal)
    fun onDismiss()
}
