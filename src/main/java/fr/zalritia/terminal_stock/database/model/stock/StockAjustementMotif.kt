/*
 * Room entity for stock adjustment motifs, taking its table and column names from the
 * package-level constants. It reports its key, key column and table to MasterEntity and derives a
 * direction from sens.
 */
package fr.zalritia.terminal_stock.database.model.stock

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fr.zalritia.terminal_stock.database.model.MasterEntity

@Entity(tableName = SQL_TABLE)
class StockAjustementMotif (
    @PrimaryKey
    @ColumnInfo(name = PRIMARY) var key: Long,
    @ColumnInfo(name=REF_INTERNE) var ref_interne : String,
    @ColumnInfo(name=LIB) var lib : String,
    @ColumnInfo(name=SENS) var sens : String,
    @ColumnInfo(name=ORDRE) var ordre : Int,
    @ColumnInfo(name=ACTIF) var actif : Int
) : MasterEntity(){

    override fun getId(): Long {
        return key
    }

    /**
     * Uses an exact, case-sensitive match of sens to an enum name: entree gives entree, while
     * ENTREE or any other text gives entres_et_sortie.
     */
    val ajustementDirection : AjustementDirection get() {
        return try {
            AjustementDirection.valueOf(sens)
        } catch (e : IllegalArgumentException){
            AjustementDirection.entres_et_sortie
        }
    }

    override fun getKeyName(): String {
        return PRIMARY
    }

    override fun getSqlTable(): String {
        return SQL_TABLE
    }

}
