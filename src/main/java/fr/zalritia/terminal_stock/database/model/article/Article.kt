/*
 * Room entity for the articles table, with column names held in companion constants so the
 * annotations and other code share one spelling. It plugs into MasterEntity by reporting its key
 * value, key column name and table name, and it prints as its label.
 */
package fr.zalritia.terminal_stock.database.model.article

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fr.zalritia.terminal_stock.database.model.MasterEntity

@Entity(tableName = Article.SQL_TABLE)
class Article (
    @PrimaryKey @ColumnInfo(name = PRIMARY) var id_article: Long?,
    @ColumnInfo(name = UUID) var uuid_lm : String?,
    @ColumnInfo(name = REF_INTERNE) var ref_interne: String?,
    @ColumnInfo(name = REF_ARTICLE) var ref_article: String?,
    @ColumnInfo(name = CODE_BARRE_1) var code_barre1: String?,
    @ColumnInfo(name = CODE_BARRE_2) var code_barre2: String?,
    @ColumnInfo(name = CODE_BARRE_3) var code_barre3: String?,
    @ColumnInfo(name = LIB) var lib: String?,
    @ColumnInfo(name = LIB_ASCII) var lib_ascii: String?,
    @ColumnInfo(name = DESCRIPTION) var description: String?,
    @ColumnInfo(name = ID_MARQUE) var id_marque: Long?,
    @ColumnInfo(name = GESTION_SN) var gestion_sn: Int,
    @ColumnInfo(name = QUANTITE_DECIMALES) var qte_decimales: Int,
    @ColumnInfo(name = ID_VALORISATION) var id_valorisation : Long?
) : MasterEntity() {

    /**
     * Throws NullPointerException while id_article is still null, so call it only on a row that
     * has its key.
     */
    override fun getId(): Long {
        return id_article!!
    }

    override fun getKeyName(): String {
        return PRIMARY
    }

    override fun getSqlTable(): String {
        return SQL_TABLE
    }

    /**
     * Falls back to an empty string, so a missing label shows as blank rather than as the text
     * null.
     */
    override fun toString(): String {
        return lib?:""
    }

    /**
     * Each constant is the exact SQL column name; QUANTITE_DECIMALES maps to qte_nb_decimales, not
     * to its property name.
     */
    companion object {
        const val PRIMARY = "id_article"
        const val UUID = "uuid_lm"
        const val REF_INTERNE = "ref_interne"
        const val REF_ARTICLE = "ref_article"
        const val CODE_BARRE_1 = "code_barre_1"
        const val CODE_BARRE_2 = "code_barre_2"
        const val CODE_BARRE_3 = "code_barre_3"
        const val LIB = "lib"
        const val LIB_ASCII = "lib_ascii"
        const val DESCRIPTION = "description"
        const val ID_MARQUE = "id_marque"
        const val GESTION_SN = "gestion_sn"
        const val QUANTITE_DECIMALES = "qte_nb_decimales"
        const val ID_VALORISATION = "id_valorisation"

        const val SQL_TABLE = "articles"
    }
}
