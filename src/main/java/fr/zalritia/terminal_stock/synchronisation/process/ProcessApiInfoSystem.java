/*
 * Asks the web service for system information using a CSV-format search, then hands the response
 * body to the shared bulk synchronisation, which imports the stock, article valuation and
 * adjustment-reason files. `execute` builds the search, and `callApi` sends it as the body of a
 * GET. The anonymous response listener then receives the outcome. `apiLog` is created in `callApi`
 * and stopped in whichever callback fires, so the callbacks rely on `callApi` having run first. On
 * success, a listener registered on the `SynchroProcess` singleton reloads the article valuations,
 * sets the scanner mode and calls `endProcess` once the import has succeeded.
 */
package fr.zalritia.terminal_stock.synchronisation.process;

import fr.zalritia.scanner.scanner.ConfigScanner;
import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock;
import fr.zalritia.terminal_stock.api.api_class.Filtres;
import fr.zalritia.terminal_stock.api.api_class.SearchParameter;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.model.article.ArticleValorisation;
import fr.zalritia.terminal_stock.synchronisation.bulk.SynchroProcess;

import java.util.Arrays;

import org.json.JSONArray;

public class ProcessApiInfoSystem {
    private APILog apiLog;
    private final ProcessApiInfoSystemListener listener;
    /**
     * Names of the CSV files passed as a list to `SynchroProcess.check`, along with the response
     * body.
     */
    private static final String[] csvToSync = new String[]{
            "stocks.csv",
            "articles_valorisations.csv",
            "stock_ajustements_motifs.csv"
    };

    public ProcessApiInfoSystem(ProcessApiInfoSystemListener listener){
        this.listener = listener;
    }

    public void execute(){
        callApi(getSearchParameter());
    }

    /**
     * Builds a search with an empty filter and an empty array, in CSV format. Unlike the inventory
     * search, it adds no user id.
     */
    private SearchParameter getSearchParameter(){
        Filtres filtre = new Filtres();

        return new SearchParameter(
                1,
                100,
                new JSONArray(),
                filtre,
                null,
                SearchParameter.Format.csv
        );
    }

    private void callApi(SearchParameter param){
        apiLog = new APILog();
        apiLog.start("Appel de l'API info system avec pour paramètre : "+param.toJson().toString());

        // The outcome arrives through `httpResponseListener`. The serialised parameters go in the
        // request body, even though the method is GET.
        HttpRequestApiTerminalStock request = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, ApiUtil.APIs.INFOS_SYSTEM, httpResponseListener, false);
        request.executeGetBody(param.toJson().toString());
        Log_Dev.request.i(ProcessApiInfoSystem.class, "execute", "FinalUrl : " + request.getFinalUrl());
    }

    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {

        @Override
        public void onFailed(Integer requestType, ErrorApi error) {
            apiLog.stop();
            Log_Dev.request.w(ProcessApiInfoSystem.class, "onFailed", error.getTitle(ApplicationUtils.getCONTEXT()) + " : " + error.getBody(ApplicationUtils.getCONTEXT()));
            listener.failed(error);
        }

        @Override
        public void onSuccess(HttpResponse response) {
            Log_Dev.request.i(ProcessApiInfoSystem.class, "onSuccess", "Body : " + String.valueOf(response.body));

            // The check runs before the log timer stops, so its time is counted in the API log.
            SynchroProcess.check(ProcessApiUserSearch.class, response.body, Arrays.asList(csvToSync));
            apiLog.stop();

            SynchroProcess synchroProcess = SynchroProcess.getInstance();
            // Registered before `execute` so that it is already in place when the import finishes.
            synchroProcess.addSuccessListener(() -> {
                ArticleValorisation.Holder.init();

                // The mode is true only when `mode_scan` equals "scanner". Any other value, or a
                // null search result, yields false.
                final boolean isModeScanner = GetterUtil.getBoolean(
                        "scanner".equals(
                                ApplicationUtils.JSONUtils.search(response.body, "mode_scan")
                        ), false
                );
                ConfigScanner.setModeScan(isModeScanner);
                listener.endProcess();
            });
            // The completion callback only logs that insertion has started. Its boolean argument
            // is not read here.
            synchroProcess.execute(response.body, b -> {
                Log_Dev.request.i(ProcessApiInfoSystem.class, "onResponse", "Début du process d'insertion");
            });
        }
    };


    public interface ProcessApiInfoSystemListener{
        void failed(ErrorApi errorApi);
        void endProcess();

    }
}
