/*
 * Adjustment directions; StockAjustementMotif matches its sens text against these exact names.
 */
package fr.zalritia.terminal_stock.database.model.stock

enum class AjustementDirection {
    sortie,
    entree,
    entres_et_sortie
}
