/*
 * Central list of HTTP constants: OkHttp media types, path prefixes and the back office routes,
 * plus helpers for Play services availability, network state and reading sample JSON from assets.
 * PrefixApi and APIs values are handed, APIs through ApiRouteBuilder, to request classes such as
 * HttpRequestApiTerminalStock.
 */
package fr.zalritia.terminal_stock.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.MediaType;

/**
 * Classe regroupant les différents enums d'API
 * La classe sert notamment à lister les différentes API utilisées par notre Application afin de lister et faciliter leurs
 * usages via un seul noyau dur d'URL.
 *
 */
public class ApiUtil {
    /**
     * Each constant parses its content type string once, when the enum is loaded, and getMediaType
     * returns that parsed value.
     */
    public enum MediaTypes{
        CSV(MediaType.parse("text/csv")),
        JSON(MediaType.parse("application/json")),
        JSON_UTF8(MediaType.parse("application/json; charset=utf-8")),
        TEXT(MediaType.parse("text/plain; charset=utf-8")),
        ZIP(MediaType.parse("application/zip"));

        MediaType mediaType;
        MediaTypes(MediaType mediaType){
            this.mediaType = mediaType;
        }

        public MediaType getMediaType(){
            return this.mediaType;
        }
    }

    /**
     * Nom d'API différent.
     */
    public enum PrefixApi{
        EMPTY(""),
        WS("/ws"),
        API_PHP("/api.php"),
        API("/api"),
        PRESTA("/modules/rovercash/api.php"),
        LYF_PAY("/acceptance/api");

        private String nomApi;
        PrefixApi(String nomApi){
            this.nomApi = nomApi;
        }
        @Override
        public String toString() {
            return nomApi;
        }
    }

    /**
     * La liste des API disponible pour notre backoffice
     */
    public enum APIs {
        AUTH("/auth"),

        INIT("/apps/rcstock/init"),
        INFOS_SYSTEM("/apps/rcstock/infos_system"),
        VERSIONS("/versions"),

        GET_USER("/apps/rcstock/users/search"),
        GET_STOCK("/apps/rcstock/stocks/search"),
        GET_CATEGORIES("/apps/rcstock/categories/search"),
        GET_MARQUES("/apps/rcstock/marques/search"),
        GET_ARTICLES("/apps/rcstock/articles/by_stock"),
        GET_ARTICLE("/apps/rcstock/articles/search"),
        GET_ARTICLES_STOCK("/apps/rcstock/stocks_articles/search"),
        GET_INVENTAIRE("/apps/rcstock/inventaires/search"),
        GET_INVENTAIRE_ZONE("/apps/rcstock/inventaires_zones/search"),
        GET_INVENTAIRE_LINE("/apps/rcstock/inventaires_lignes/search"),

        POST_INVENTAIRE_LINES("/apps/rcstock/inventaires_lignes"),
        POST_STATUT_ZONE("/apps/rcstock/inventaires_zones"),
        POST_USER("/apps/rcstock/users"),
        SEARCH("/search"),
        POST_INVENTAIRE("/apps/rcstock/inventaires"),
        POST_INVENTAIRE_ZONE("/apps/rcstock/inventaires_zones"),
        POST_INVENTAIRE_ZONE_START("/apps/rcstock/inventaires_zones/start"),
        POST_INVENTAIRE_ZONE_VALIDATE("/apps/rcstock/inventaires_zones/validate"),

        GET_TACHE("/apps/rcstock/users/tasks", "/apps/rcstock/users/{uuid_lm}/tasks"),

        POST_TRANSFERT_START("/apps/rcstock/transfert_marchandise"),
        POST_TRANSFERT_VALIDATE("/apps/rcstock/transfert_marchandise/valide"),

        GET_RECEPTION("/apps/rcstock/reception_marchandise/search"),
        POST_RECEPTION_CDF_START("/apps/rcstock/reception_marchandise/cdf/start"),
        POST_RECEPTION_BLF_START("/apps/rcstock/reception_marchandise/blf/start"),
        POST_RECEPTION_TRM_START("/apps/rcstock/reception_marchandise/trm/start"),
        POST_RECEPTION_CDF_VALIDATE("/apps/rcstock/reception_marchandise/cdf/validate"),
        POST_RECEPTION_BLF_VALIDATE("/apps/rcstock/reception_marchandise/blf/validate"),
        POST_RECEPTION_TRM_VALIDATE("/apps/rcstock/reception_marchandise/trm/validate"),

        POST_SORTIE_STOCK_VALIDATE("/apps/rcstock/sortie_stock/validate"),
        POST_AJUSTEMENT_STOCK_VALIDATE("/apps/rcstock/ajustement_stock/validate");
        private final String nomApi;
        private final String url;
        APIs(String nomApi){
            this.url = nomApi;
            this.nomApi = nomApi;
        }

        APIs(String nomApi, String url){
            this.nomApi = nomApi;
            this.url = url;
        }

        public String getRoute() {
            return this.nomApi;
        }

        public String getUrl() {
            return url;
        }

        /**
         * toString gives the route, not the url, so the two differ for GET_TACHE.
         */
        @Override
        public String toString() {
            return nomApi;
        }
    }

    /**
     * Holds one APIs constant and forwards getRoute and getUrl to it; the second
     * HttpRequestApiTerminalStock constructor takes this wrapper.
     */
    public static class ApiRouteBuilder {
        private APIs api;
        public ApiRouteBuilder(APIs api) {
            this.api = api;
        }
        public String getRoute(){
            return api.getRoute();
        }
        public String getUrl(){
            return api.getUrl();
        }
    }

    /**
     * True only when Play services report SUCCESS; missing, outdated or disabled services all give
     * false, which makes SynchronisationActivity fall back to ZBar.
     */
    public static boolean isGoogleApiAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(context);
        return result == ConnectionResult.SUCCESS;
    }

    /**
     * Uses the application context from ApplicationUtils and counts a network as available while
     * it is still connecting, not only once it is connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ApplicationUtils.getCONTEXT().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Juste une fonction utilitaire permettant de lire un fichier texte d'exemple dans assets
     */
    public static String readTxt(String file) {
        StringBuilder text = new StringBuilder();
        BufferedReader br = null;
        try {
            // For a file value x the asset opened is ExempleJSON_x.txt; lines are appended with no
            // separator, so the result is the whole file joined into one line.
            br = new BufferedReader(new InputStreamReader(ApplicationUtils.getCONTEXT().getAssets().open("ExempleJSON_" + file + ".txt")));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
        } finally {
            // The reader is closed in finally whether or not reading failed, and errors on close
            // are ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }

        }


        return text.toString();
    }
}
