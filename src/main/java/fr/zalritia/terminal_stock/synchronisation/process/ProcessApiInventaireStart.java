/*
 * Tells the web service that the current user is starting an inventory zone, then imports the
 * returned data through the shared bulk synchronisation. `execute` posts the user id, the
 * inventory uuid and the zone id. On success, `onLoading` fires, a success listener is registered
 * on the `SynchroProcess` singleton, and the import runs. When the import succeeds, `onSuccess`
 * receives the same inventory given to the constructor. A request error, or an import that reports
 * false, is sent to `failed`.
 */
package fr.zalritia.terminal_stock.synchronisation.process;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.repository.TacheRepository;
import fr.zalritia.terminal_stock.synchronisation.bulk.SynchroProcess;

import org.json.JSONObject;

public class ProcessApiInventaireStart {
    private APILog apiLog;
    private final ProcessApiInventaireStartListener listener;
    private final TacheRepository.InventaireData inventaire;

    public ProcessApiInventaireStart(TacheRepository.InventaireData inventaire, ProcessApiInventaireStartListener listener){
        this.inventaire = inventaire;
        this.listener = listener;
    }

    public void execute(){
        // Covers building the JSON and sending the request. An exception here is only printed, and
        // no listener method is called.
        try {
            JSONObject object = new JSONObject();
            object.put("id_user", ProfileHolder.getUserID());
            object.put("uuid_lm_inventaire", inventaire.uuid);
            object.put("id_inv_zone", inventaire.idZone);

            apiLog = new APILog();
            apiLog.start("Appel de l'API inventaire start avec pour paramètre : "+object);

            HttpRequestApiTerminalStock request = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, ApiUtil.APIs.POST_INVENTAIRE_ZONE_START, httpResponseListener, false);
            request.executePost(object.toString());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {

        @Override
        public void onFailed(Integer requestType, ErrorApi error) {
            apiLog.stop();
            Log_Dev.general.w(ProcessApiInventaireStart.class, "onFailed", error.getTitle(ApplicationUtils.getCONTEXT()) + " : " + error.getBody(ApplicationUtils.getCONTEXT()));
            listener.failed(error);
        }

        @Override
        public void onSuccess(HttpResponse response) {
            apiLog.stop();
            // Signalled before the import starts, so the caller can show progress while the body
            // is inserted.
            listener.onLoading();

            SynchroProcess synchroProcess = SynchroProcess.getInstance();
            // Registered before `execute` so that it is already in place when the import ends.
            synchroProcess.addSuccessListener(() -> {
                listener.onSuccess(inventaire);
            });
            // A failed import runs no success listener, so the caller is told here.
            synchroProcess.execute(response.body, b -> {
                Log_Dev.general.i(ProcessApiInventaireStart.class, "onResponse", "Début du process d'insertion au start inventaire");
                if (!b) {
                    listener.failed(ErrorApi.classic);
                }
            });
        }
    };

    public interface ProcessApiInventaireStartListener{
        void onLoading();
        void onSuccess(TacheRepository.InventaireData inventaire);
        void failed(ErrorApi errorApi);
    }
}
