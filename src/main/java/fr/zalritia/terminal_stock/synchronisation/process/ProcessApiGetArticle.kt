/*
 * Looks up a single article by a search term and hands an ArticleDatas, or null, to the caller's
 * GetSingle listener. execute sends the term on a background thread through
 * HttpRequestApiTerminalStock with httpListener as its callback. A successful response goes to
 * loadArticle. A failure or a missing response ends in response(null).
 */
package fr.zalritia.terminal_stock.synchronisation.process

import fr.zalritia.terminal_stock.api.ApiUtil
import fr.zalritia.terminal_stock.api.ErrorApi
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock
import fr.zalritia.terminal_stock.api.http_request.HttpResponse
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener
import fr.zalritia.terminal_stock.app_utils.GetterUtil
import fr.zalritia.terminal_stock.app_utils.ThreadUtils
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev
import fr.zalritia.terminal_stock.objet.ArticleDatas
import fr.zalritia.terminal_stock.utils.GetSingle

import org.json.JSONObject

class ProcessApiGetArticle(var terms: String, var listener: GetSingle<ArticleDatas?>) {

    /**
     * The listener receives exactly one call per response: null on failure, or whatever
     * loadArticle decides on success.
     */
    private val httpListener = object : HttpResponseListener {
        override fun onFailed(code: Int?, errorApi: ErrorApi?) {
            listener.response(null)
        }
        override fun onSuccess(httpResponse: HttpResponse?) {
            httpResponse?.let {
                loadArticle(it.body)
            } ?: run {
                listener.response(null)
            }
        }
    }

    fun execute() {
        ThreadUtils.createAndStart(ProcessApiUserSearch::class.java, "execute") {
            HttpRequestApiTerminalStock(
                ApiUtil.PrefixApi.WS, ApiUtil.APIs.GET_ARTICLE,
                httpListener, true
            ).apply {
                // The body has one field, for example {"terms":"3250"}.
                executePost(JSONObject().apply {
                    put("terms", terms)
                }.toString())

                Log_Dev.request.i(
                    ProcessApiGetArticlesByStock::class.java,
                    "execute",
                    "FinalUrl : " + this.finalUrl
                )
            }
        }
    }

    /**
     * A body without "lib_article" counts as not found. With it, "codes_barres" and "lib_article"
     * are read with getString, and the price comes from "prix_vente_1_ttc".
     */
    private fun loadArticle(json: JSONObject) {
        if(json.has("lib_article")){
            val price = GetterUtil.getBigDecimal(json,"prix_vente_1_ttc")
            val codeBarre = json.getString("codes_barres")
            val lib = json.getString("lib_article")
            listener.response(ArticleDatas(lib, codeBarre, price))
        } else {
            listener.response(null)
        }
    }
}
