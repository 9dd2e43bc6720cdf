/*
 * Starts one reception on the server, imports the server's answer, and records the reception
 * locally as in progress. execute chooses the start endpoint from the reception's type and posts
 * the user id and uuid_lm. On success the body is handed to SynchroProcess. A success listener
 * registered beforehand reads the sub-object for the type and inserts a Reception row on a new
 * thread. The caller's listener gets onLoading when the server accepts, then onSuccess with the
 * reception now carrying its local id, or failed.
 */
package fr.zalritia.terminal_stock.synchronisation.process;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.synchronisation.bulk.SynchroProcess;

import org.json.JSONObject;

public class ProcessApiReceptionStart {

    /**
     * onLoading is called as soon as the server accepts the start, before the local import begins.
     */
    public interface ProcessApiReceptionStartListener {
        void failed(ErrorApi err);

        void onSuccess(TacheActivity.ReceptionData reception);

        void onLoading();
    }


    private final TacheActivity.ReceptionData reception;
    private final ProcessApiReceptionStartListener listener;

    public ProcessApiReceptionStart(TacheActivity.ReceptionData reception, ProcessApiReceptionStartListener listener) {
        this.reception = reception;
        this.listener = listener;
    }

    private APILog apiLog;
    private String finalUrl;

    /**
     * The request is built and sent from the calling thread, not from a worker thread of its own.
     */
    public void execute() {
        try {
            JSONObject param = new JSONObject();
            param.put("id_user", ProfileHolder.getUserID());
            param.put("uuid_lm", reception.getUuid_lm());
            apiLog = new APILog();
            apiLog.start("Appel de l'API reception start avec pour paramètre : " + param);

            // commande_fournisseur maps to the CDF route and bon_reception to the BLF route; every
            // other type uses the TRM route.
            ApiUtil.APIs api;
            switch (reception.getType()) {
                case commande_fournisseur:
                    api = ApiUtil.APIs.POST_RECEPTION_CDF_START;
                    break;
                case bon_reception:
                    api = ApiUtil.APIs.POST_RECEPTION_BLF_START;
                    break;
                default:
                    api = ApiUtil.APIs.POST_RECEPTION_TRM_START;
                    break;
            }
            HttpRequestApiTerminalStock httpRequest = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, api, httpResponseListener, false);
            httpRequest.executePost(param.toString());
            finalUrl = httpRequest.getFinalUrl();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {

        @Override
        public void onFailed(Integer code, ErrorApi err) {
            apiLog.stop();
            Log_Dev.general.w(ProcessApiReceptionStart.class, "onFailed", finalUrl + "\nCode : " + code + " - " + err.getTitle(ApplicationUtils.getCONTEXT()) + " : " + err.getBody(ApplicationUtils.getCONTEXT()));
            listener.failed(err);
        }

        @Override
        public void onSuccess(HttpResponse result) {
            apiLog.stop();
            listener.onLoading();
            Log_Dev.general.i(ProcessApiReceptionStart.class, "onResult", result.body.toString());
            SynchroProcess synchroProcess = SynchroProcess.getInstance();
            // The listener is registered before execute so that it is in place when the import
            // finishes.
            synchroProcess.addSuccessListener(() -> {
                String key;
                // The key follows the type in the same way as the endpoint choice, and every type
                // that is not one of the first two reads "transfert".
                switch (reception.getType()) {
                    case commande_fournisseur:
                        key = "commande_fournisseur";
                        break;
                    case bon_reception:
                        key = "bon_reception";
                        break;
                    default:
                        key = "transfert";
                        break;
                }
                onReceptionJSON(ApplicationUtils.JSONUtils.getJSONObject(result.body, key));
            });
            // A failed import runs no success listener, so the caller is told here.
            synchroProcess.execute(result.body, (v) -> {
                Log_Dev.general.i(ProcessApiReceptionStart.class, "onResponse", "Début du process d'insertion au start inventaire");
                if (!v) {
                    listener.failed(ErrorApi.classic);
                }
            });
        }

        // The insert runs on its own thread, so onSuccess is called from that thread.
        private void onReceptionJSON(JSONObject json) {
            ThreadUtils.createAndStart(ProcessApiReceptionStart.class, "onReceptionJSON", ()->{
                // The row is built from the server's sub-object and is marked in progress for the
                // current user before it is saved.
                Reception newReception = new Reception(reception.getType(), json);
                newReception.setStatut(Reception.Statut.inprogress);
                newReception.setId_user(ProfileHolder.getUserID());
                TSDatabase.get().receptionDao().insert(newReception);
                // The local id is copied back onto the shared ReceptionData after the insert, so
                // callers can reach the new row.
                reception.setId_reception(newReception.getId_reception());
                listener.onSuccess(reception);
            });
        }
    };

}
