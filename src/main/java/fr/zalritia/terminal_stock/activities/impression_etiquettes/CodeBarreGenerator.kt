/*
 * Builds the 21-character code for a promotional price label from a barcode and a price, and
 * reports the result synchronously through a GetResult listener. Both constructors only capture
 * these two values, and generate does the rest. Every failure reaches failed with a message and is
 * never thrown to the caller.
 */
package fr.zalritia.terminal_stock.activities.impression_etiquettes

import fr.zalritia.terminal_stock.app_utils.log.Log_Dev
import fr.zalritia.terminal_stock.objet.ArticleDatas
import fr.zalritia.terminal_stock.utils.GetResult
import java.math.BigDecimal

class CodeBarreGenerator{

    var codebarre: String
    var promPrice: BigDecimal

    constructor(article: ArticleDatas, promPrice: BigDecimal) {
        this.codebarre = article.codeBarre
        this.promPrice = promPrice
    }

    constructor(codebarre: String, promPrice: BigDecimal) {
        this.codebarre = codebarre
        this.promPrice = promPrice
    }

    fun generate(listener: GetResult<String, String>){
        if (codebarre.isEmpty()){
            listener.failed("Article sans code barre")
            return
        }

        try {

            Log_Dev.codeBarre.i(this::class.java, "generate", "Génération pour $codebarre & $promPrice")

            // toLong throws on any non-digit text, and the catch below handles it; a barcode of 13
            // or fewer digits is zero-padded to 13. For the price, setScale(0) without a rounding
            // mode throws when cents are fractional, so 2.505 fails.
            var cleanedCodeBarre = String.format("%013d", codebarre.toLong())
            //code en 5 chiffres (prix * 100)
            val formatCentime = String.format("%05d", (promPrice * BigDecimal(100)).setScale(0).intValueExact())

            // For barcode 3017620422003 and price 2.5, 250.0 scales to 250, which gives "00250"
            // and then "0" + "3017620422003" + "91" + "00250", which is 21 characters. A barcode
            // over 13 digits, or a price of 1000.00 or more (six cent digits), makes it longer and
            // fails the check below.
            val ip = "0" + cleanedCodeBarre + "91" + formatCentime
            if (ip.length != 21){
                Log_Dev.codeBarre.w(this::class.java, "generate", "Echec : Taille incorrect")
                listener.failed("Erreur de génération du code")
                return
            }
            Log_Dev.codeBarre.i(this::class.java, "generate", "Succés :: $ip")
            listener.success(ip)
        } catch (e: Exception) {
            Log_Dev.codeBarre.w(this::class.java, "generate", "Echec : Erreur de génération du code")
            listener.failed("Erreur de génération du code")
        }
    }

}
