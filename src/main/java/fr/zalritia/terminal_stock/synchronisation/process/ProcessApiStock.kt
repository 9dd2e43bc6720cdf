/*
 * Sends one stock adjustment or stock exit to the back office and walks a ProcessListener through
 * loading, success or failure. On a background thread, execute builds the JSON payload, records
 * start, opens an APILog, calls onLoading and posts to the endpoint chosen by Type.
 * httpResponseListener stops that APILog and forwards the outcome. start and apiLog are written by
 * execute and read by the response callbacks, so execute must run before a response arrives.
 */
package fr.zalritia.terminal_stock.synchronisation.process

import fr.zalritia.terminal_stock.ProfileHolder
import fr.zalritia.terminal_stock.api.ApiUtil
import fr.zalritia.terminal_stock.api.ErrorApi
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock
import fr.zalritia.terminal_stock.api.http_request.HttpResponse
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils
import fr.zalritia.terminal_stock.app_utils.ThreadUtils
import fr.zalritia.terminal_stock.app_utils.log.APILog
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotif

import java.math.BigDecimal

import org.json.JSONObject

class ProcessApiStock(var type : Type,
                      var id_article: Long,
                      var idStock: Long,
                      var quantite: BigDecimal,
                      var motif: StockAjustementMotif,
                      var listener: ProcessListener){

    /**
     * Created in execute and stopped in whichever response callback runs.
     */
    private var apiLog: APILog? = null
    /**
     * Stays at -1 until execute records the time the request began.
     */
    private var start: Long = -1


    fun execute() {
        ThreadUtils.createAndStart(javaClass, "callApi") {
            try{
                start = System.currentTimeMillis()

                val jsonObject = JSONObject()

                jsonObject.put("id_user",  ProfileHolder.getUserID())
                jsonObject.put("id_article",  id_article)
                // toPlainString avoids exponent notation: a quantity of 1E+2 is sent as "100".
                jsonObject.put("qte", quantite.toPlainString())
                jsonObject.put("id_stock", idStock)
                jsonObject.put("id_motif", motif.key)

                apiLog = APILog()
                apiLog?.start("Appel de l'API sortie stock validate avec pour paramètre : $jsonObject")
                Log_Dev.request.i(javaClass, "execute", jsonObject.toString())

                // The listener moves to its loading state before the request is sent.
                listener.onLoading()
                HttpRequestApiTerminalStock(
                    ApiUtil.PrefixApi.WS,
                    type.api,
                    httpResponseListener,
                    false
                ).executePost(jsonObject.toString())

            }catch (e : Exception){
                e.printStackTrace()
                // Any exception while building or sending the request goes to the listener as an
                // ErrorApi carrying the exception message.
                listener.failed(ErrorApi(e.message))
            }
        }
    }

    private val httpResponseListener = object : HttpResponseListener {
        override fun onFailed(integer: Int?, api: ErrorApi?) {
            // Both arguments are forced non-null, because failed takes non-null types.
            failed(integer!!,api!!)
        }
        fun failed(code: Int, errorApi: ErrorApi) {
            // Logs the error, then pads the total time to one second. A failure 300 ms after start
            // sleeps 700 ms; one after 1500 ms sleeps 0.
            Log_Dev.request.w(javaClass, "onFailed", "${errorApi.getTitle(ApplicationUtils.getCONTEXT())} : ${errorApi.getBody(ApplicationUtils.getCONTEXT())}" )
            // Keep the loading popup visible for at least one second
            ApplicationUtils.sleep((1000 - (System.currentTimeMillis() - start)).coerceAtLeast(0L))
            apiLog!!.stop()
            listener.failed(errorApi)
        }

        // Success stops the log and reports at once, without the one-second padding.
        override fun onSuccess(httpResponse: HttpResponse?) {
            apiLog!!.stop()
            listener.onSuccess()
        }
    }

    /**
     * Maps each operation to the endpoint passed to HttpRequestApiTerminalStock.
     */
    enum class Type(var api: ApiUtil.APIs){
        AJUSTEMENT(ApiUtil.APIs.POST_AJUSTEMENT_STOCK_VALIDATE),
        SORTIE(ApiUtil.APIs.POST_SORTIE_STOCK_VALIDATE)
    }
}
