/*
 * Fetches the current user's tasks with a GET request and passes on the inventories the user is
 * allowed to see. execute fills the route's {uuid_lm} placeholder with the user id and sends the
 * request. The success callback reads the "inventaires" array, filters it through
 * ProcessApiInventaireSearch.getInventairesAllowed and hands the result to the listener.
 */
package fr.zalritia.terminal_stock.synchronisation.process;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock;
import fr.zalritia.terminal_stock.api.http_request.HttpRequest;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.repository.TacheRepository;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProcessApiTacheSearch {

    public interface ProcessApiTacheSearchListener {
        void failed(ErrorApi err);
        void onResult(List<TacheRepository.InventaireData> result);
    }

    private final ProcessApiTacheSearchListener listener;
    private APILog apiLog;

    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {

        @Override
        public void onFailed(Integer code, ErrorApi err) {
            apiLog.stop();
            Log_Dev.request.w(ProcessApiTacheSearch.class, "onFailed", err.getTitle(ApplicationUtils.getCONTEXT()) + " : " + err.getBody(ApplicationUtils.getCONTEXT()));
            listener.failed(err);
        }

        @Override
        public void onSuccess(HttpResponse result) {
            apiLog.stop();
            Log_Dev.request.i(ProcessApiTacheSearch.class, "onSuccess", String.valueOf(result.body));

            JSONArray jsonInventaires = ApplicationUtils.JSONUtils.getJSONArray(result.body, "inventaires");
            // Whether each inventory is allowed is decided by ProcessApiInventaireSearch, which is
            // shared with the inventory search.
            List<? extends TacheRepository.InventaireData> inventairesAllowed = ProcessApiInventaireSearch.getInventairesAllowed(jsonInventaires);

            // The entries are copied into a list of the base type, because the listener takes
            // List<InventaireData> and not the wildcard type.
            List<TacheRepository.InventaireData> res = new ArrayList<>(inventairesAllowed);

            listener.onResult(res);
        }
    };

    public ProcessApiTacheSearch(ProcessApiTacheSearchListener listener) {
        this.listener = listener;
    }

    public void execute() {
        apiLog = new APILog();
        apiLog.start("Appel de l'API tache");

        // The route is built per call, so the placeholder receives the user id current at the time
        // of the call.
        ApiUtil.ApiRouteBuilder api_get_user = new ApiUtil.ApiRouteBuilder(ApiUtil.APIs.GET_TACHE){
            @Override
            public String getUrl() {
                return ApiUtil.APIs.GET_TACHE.getUrl().replace("{uuid_lm}", String.valueOf(ProfileHolder.getUserID()));
            }
        };
        HttpRequestApiTerminalStock httpRequest = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, api_get_user, httpResponseListener, false);
        httpRequest.setResponseType(HttpRequest.ResponseType.JSON);
        // The GET is sent from the calling thread and carries no body.
        httpRequest.executeGet();
    }
}
