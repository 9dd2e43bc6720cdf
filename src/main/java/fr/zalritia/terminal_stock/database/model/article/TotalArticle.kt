/*
 * Holds a count of articles against a total, prints as 3/10 and serialises under the companion's
 * JSON keys.
 */
package fr.zalritia.terminal_stock.database.model.article

import org.json.JSONException
import org.json.JSONObject

data class TotalArticle (
    var nbrArticles : Int = 0,
    var nbrArticlesTotal : Int = 0,
) {
    fun toJson () : JSONObject{
        val json = JSONObject()
        // A JSONException is printed, not thrown, and the object built so far is returned.
        try {
            json.put(NB_ARTICLES, nbrArticles)
            json.put(NB_TOTAL_ARTICLES, nbrArticlesTotal)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return json
    }

    override fun toString(): String {
        return "$nbrArticles/$nbrArticlesTotal"
    }


    companion object {
        const val NB_ARTICLES = "nbrArticles"
        const val NB_TOTAL_ARTICLES = "nbrArticlesTotal"
    }

}
