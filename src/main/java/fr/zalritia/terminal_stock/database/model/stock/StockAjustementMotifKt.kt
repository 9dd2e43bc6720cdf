/*
 * Top-level motif table and column names, shared by the entity annotations and the DAO query.
 */
@file:JvmName("StockAjustementMotifKt")

package fr.zalritia.terminal_stock.database.model.stock

const val SQL_TABLE = "stock_ajustements_motifs"

const val PRIMARY = "id_motif_stock_ajustement"
const val LIB = "lib"
const val REF_INTERNE = "ref_interne"
const val SENS = "sens"
const val ORDRE = "ordre"
const val ACTIF = "actif"
