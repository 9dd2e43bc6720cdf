/*
 * Downloads every article of one stock and passes the raw response to the SynchroProcess singleton
 * for insertion, reporting a Boolean to the listener. execute posts the stock id on a background
 * thread. onSuccess registers a success listener on SynchroProcess and then starts it with the
 * response body. A request failure reports false.
 */
package fr.zalritia.terminal_stock.synchronisation.process

import fr.zalritia.terminal_stock.api.ApiUtil
import fr.zalritia.terminal_stock.api.ErrorApi
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock
import fr.zalritia.terminal_stock.api.http_request.HttpResponse
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener
import fr.zalritia.terminal_stock.app_utils.ThreadUtils
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev
import fr.zalritia.terminal_stock.synchronisation.bulk.SynchroProcess
import fr.zalritia.terminal_stock.utils.GetSingle

class ProcessApiGetArticlesByStock(var idStock: Long, var listener: GetSingle<Boolean>){

    private val httpListener = object : HttpResponseListener{
        override fun onFailed(code: Int?, errorApi: ErrorApi?) {
            listener.response(false)
        }

        override fun onSuccess(httpResponse: HttpResponse?) {
            val sm = SynchroProcess.getInstance()
            // This is registered before sm.execute starts, so the true result is already in place
            // when processing completes.
            sm.addSuccessListener {
                listener.response(true)
            }
            // The response is forced non-null here, and its body is handed over unparsed.
            sm.execute(httpResponse!!.body) {
                // A false flag reports false straight away. A true flag leaves the report to the
                // success listener above. The log line is written in both cases.
                if (!it) {
                    listener.response(false)
                }
                Log_Dev.request.i(
                    javaClass,
                    "onResponse",
                    "Début du process d'insertion des articles pour le stock $idStock"
                )
            }
        }
    }

    fun execute() {
        ThreadUtils.createAndStart(ProcessApiUserSearch::class.java, "execute") {
            HttpRequestApiTerminalStock(
                ApiUtil.PrefixApi.WS, ApiUtil.APIs.GET_ARTICLES,
                httpListener, false
            ).apply {
                // The id is sent as text, so 42 becomes "42".
                executePostId(idStock.toString())
                Log_Dev.request.i(
                    this@ProcessApiGetArticlesByStock.javaClass,
                    "execute",
                    "FinalUrl : " + this.finalUrl
                )
            }
        }
    }

}
