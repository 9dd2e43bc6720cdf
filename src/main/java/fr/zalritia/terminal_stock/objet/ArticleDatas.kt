/*
 * Article record holding a label, a barcode and a price, which renders itself as label print
 * bytes.
 */
package fr.zalritia.terminal_stock.objet

import fr.zalritia.terminal_stock.app_utils.log.Log_Dev
import fr.zalritia.terminal_stock.printer.ZPLCommandes
import java.math.BigDecimal

class ArticleDatas(var lib: String, var codeBarre: String, var price: BigDecimal) {
    init {
        // Keeps only the part before the first comma, so "123,456" becomes "123".
        if (codeBarre.isNotEmpty() && codeBarre.contains(",")) {
            codeBarre = codeBarre.split(",").toTypedArray()[0]
        }
    }

    /**
     * The label is rebuilt, logged and UTF-8 encoded on every access.
     */
    val toPrintDatas: ByteArray get() {
        val etiquette = ZPLCommandes.getEtiquette(this)
        Log_Dev.codeBarre.i(javaClass, "getToPrintDatas", etiquette)
        return etiquette.toByteArray()
    }
}
