/*
 * Room entity for the stocks table that also converts to and from JSON. toStock parses a JSON
 * object into a Stock, and toJson writes the same keys back, using ref_stock for the ref_interne
 * column.
 */
package fr.zalritia.terminal_stock.database.model.stock

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fr.zalritia.terminal_stock.database.model.MasterEntity

import org.json.JSONException
import org.json.JSONObject

@Entity(tableName = Stock.TABLE_STOCKS)
class Stock (
    @PrimaryKey @ColumnInfo(name = STOCK_PRIMARY) var id_stock : Long,
    @ColumnInfo(name = "uuid_lm")var uuid_lm : String?,
    @ColumnInfo(name = "lib")var lib_stock : String?,
    @ColumnInfo(name = "abrev_stock")var abrev_stock : String?,
    @ColumnInfo(name = "ref_interne")var ref_stock : String?,
    @ColumnInfo(name = "ordre")var ordre : String?
) : MasterEntity() {

    override fun getId(): Long {
        return id_stock
    }

    override fun getKeyName(): String {
        return STOCK_PRIMARY
    }

    override fun getSqlTable(): String {
        return TABLE_STOCKS
    }

    companion object {
        const val TABLE_STOCKS = "stocks"
        const val STOCK_PRIMARY = "id_stock"

        /**
         * Returns null when id_stock is missing or not a number, and throws NullPointerException
         * when uuid_lm or lib is missing.
         */
        fun toStock(json : JSONObject) : Stock?{
            json.apply {
                val id = try {
                    getLong("id_stock")
                }catch (e : JSONException) {
                    return null
                }

                val uuid =  try {
                    getString("uuid_lm")
                }catch (e : JSONException) { null}

                val lib =  try {
                    getString("lib")
                }catch (e : JSONException) { null }

                if(uuid == null || lib == null) throw NullPointerException()

                // Optional keys are read in the order ref_stock, abrev_stock, ordre. The first
                // missing one returns at once, which leaves it and every later field null even if
                // those keys are present.
                val ref =  try {
                    getString("ref_stock")
                }catch (e : JSONException) { return Stock(id, uuid, lib, null, null, null) }

                val abrev =  try {
                    getString("abrev_stock")
                }catch (e : JSONException) { return Stock(id, uuid, lib, null, ref, null) }

                val ordre =  try {
                    getString("ordre")
                }catch (e : JSONException) { return Stock(id, uuid, lib, abrev, ref, null) }

                return Stock(id, uuid, lib, abrev, ref, ordre)
            }
        }
    }

    /**
     * Null properties are dropped, since JSONObject.put with a null value removes the key, so
     * toStock reads them as missing; errors are only printed.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put("id_stock", id_stock)
            json.put("uuid_lm", uuid_lm)
            json.put("lib", lib_stock)
            json.put("ref_stock", ref_stock)
            json.put("abrev_stock", abrev_stock)
            json.put("ordre", ordre)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }
}
