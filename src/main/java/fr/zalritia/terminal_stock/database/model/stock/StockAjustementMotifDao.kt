/*
 * Room DAO whose getMotifs returns every motif row, inactive ones included, in no guaranteed
 * order.
 */
package fr.zalritia.terminal_stock.database.model.stock

import androidx.room.Dao
import androidx.room.Query
import fr.zalritia.terminal_stock.database.model.MasterDao

@Dao
abstract class StockAjustementMotifDao : MasterDao<StockAjustementMotif>() {

    @Query("SELECT * from $SQL_TABLE")
    abstract fun getMotifs() : List<StockAjustementMotif>

}
