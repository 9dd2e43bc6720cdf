/*
 * Posts a CSV-format user search to the GET_USER endpoint and hands the response body to
 * SynchroProcess for import. When the import succeeds it runs ProcessApiInfoSystem and forwards
 * that process's endProcess to the caller. Failures from the HTTP call, the import or the
 * info-system step all go through one private onFailed, which stops apiLog, logs the error and
 * calls listener.failed. apiLog is created in callApi before the request thread starts, so it
 * exists when any callback stops it.
 */
package fr.zalritia.terminal_stock.synchronisation.process;

import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock;
import fr.zalritia.terminal_stock.api.api_class.Filtres;
import fr.zalritia.terminal_stock.api.api_class.SearchParameter;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.synchronisation.bulk.SynchroProcess;

import java.util.Arrays;

import org.json.JSONArray;

public class ProcessApiUserSearch {
    private APILog apiLog;
    private final ProcessApiUserSearchListener listener;

    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {
        @Override
        public void onFailed(Integer responseCode, ErrorApi error) {
            // The call passes only the error, so it resolves to the private one-argument onFailed
            // below rather than to this method.
            onFailed(error);
        }

        @Override
        public void onSuccess(HttpResponse response) {
            Log_Dev.request.i(ProcessApiUserSearch.class, "onSuccess", "Body : " + response.body);

            SynchroProcess.check(ProcessApiUserSearch.class, response.body, Arrays.asList( "users.csv", "users_logins.csv", "users_permissions.csv", "permissions.csv"));
            apiLog.stop();
            SynchroProcess synchroProcess = SynchroProcess.getInstance();
            // The info-system step is queued as the import's success listener, so it starts only
            // after the import succeeds.
            synchroProcess.addSuccessListener(() -> new ProcessApiInfoSystem(new ProcessApiInfoSystem.ProcessApiInfoSystemListener() {
                @Override
                public void failed(ErrorApi errorApi) {
                    onFailed(errorApi);
                }

                @Override
                public void endProcess() {
                    listener.endProcess();
                }
            }).execute());
            // An import failure arrives as a message string and is wrapped in an ErrorApi so it
            // takes the same path as HTTP errors.
            synchroProcess.addFailureListener(message -> onFailed(new ErrorApi(message)));
            // This result callback only logs, so the outcome reaches the caller through the
            // listeners registered above, which is why they are added before execute.
            synchroProcess.execute(response.body, result -> Log_Dev.request.i(ProcessApiUserSearch.class, "onResponse", "Début du process d'insertion"));
        }

        private void onFailed(ErrorApi error){
            apiLog.stop();
            Log_Dev.request.w(ProcessApiUserSearch.class, "onFailed", error.getTitle(ApplicationUtils.getCONTEXT()) + " : " + error.getBody(ApplicationUtils.getCONTEXT()));
            listener.failed(error);
        }
    };

    public ProcessApiUserSearch(ProcessApiUserSearchListener listener){
        this.listener = listener;
    }

    public void execute(){
        SearchParameter searchParameter = getSearchParameter();
        callApi(searchParameter);
    }

    private SearchParameter getSearchParameter() {
        Filtres filtres = new Filtres();
        // Builds the search with an empty Filtres, an empty JSONArray, null and CSV as the
        // requested format.
        return new SearchParameter(1, 100, new JSONArray(), filtres, null, SearchParameter.Format.csv);
    }

    private void callApi(SearchParameter searchParameter){
        apiLog = new APILog();
        apiLog.start("Appel de l'API user avec pour paramètre : "+searchParameter.toJson().toString());
        ThreadUtils.createAndStart(ProcessApiUserSearch.class, "execute", () -> {
            HttpRequestApiTerminalStock httpRequestApiTerminalStock = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, ApiUtil.APIs.GET_USER, httpResponseListener, false);
            httpRequestApiTerminalStock.executePost(searchParameter.toJson().toString());
            // The final URL is logged after executePost returns.
            Log_Dev.request.i(ProcessApiUserSearch.class, "execute", "FinalUrl : "+httpRequestApiTerminalStock.getFinalUrl());
        });
    }

    /**
     * The caller gets endProcess only once both the user import and the info-system step succeed,
     * and failed for an error from any of the three stages.
     */
    public interface ProcessApiUserSearchListener{
        void failed(ErrorApi errorApi);
        void endProcess();
    }
}
