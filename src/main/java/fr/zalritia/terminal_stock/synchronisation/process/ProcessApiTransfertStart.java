/*
 * Sends the current user ID and the source and destination stock IDs to the transfer-start
 * endpoint on a background thread. On HTTP success it tells the listener it is loading and hands
 * the response body to SynchroProcess for import. Once that import reports success, it builds a
 * Transfert from the response's "transfert" object, records it as started through
 * TransfertRepository and passes it to the listener. The listener therefore sees onLoading first,
 * then either onSuccess or failed. apiLog is created in execute and stopped in both HTTP
 * callbacks, so execute must run before either callback can fire.
 */
package fr.zalritia.terminal_stock.synchronisation.process;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.database.repository.TransfertRepository;
import fr.zalritia.terminal_stock.synchronisation.bulk.SynchroProcess;

import org.json.JSONObject;

public class ProcessApiTransfertStart {
    private final ProcessApiTransfertStartListener listener;
    private APILog apiLog;
    private final long idStockSource, idStockDest;

    /**
     * Both callbacks stop the apiLog that execute creates before it starts the request thread.
     */
    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {
        @Override
        public void onFailed(Integer responseCode, ErrorApi error) {
            apiLog.stop();
            Log_Dev.general.w(ProcessApiTransfertStart.class, "onFailed", error.getTitle(ApplicationUtils.getCONTEXT()) + " : "+error.getBody(ApplicationUtils.getCONTEXT()));
            ProcessApiTransfertStart.this.listener.failed(error);
        }

        @Override
        public void onSuccess(HttpResponse response) {
            apiLog.stop();
            ProcessApiTransfertStart.this.listener.onLoading();
            Log_Dev.general.i(ProcessApiTransfertStart.class, "onResult", response.body.toString());
            SynchroProcess synchroProcess = SynchroProcess.getInstance();

            // The success listener is registered before execute is called on the import, so it is
            // in place whenever the import finishes.
            synchroProcess.addSuccessListener(() -> {
                onTransfertJSON(ApplicationUtils.JSONUtils.getJSONObject(response.body, "transfert"));
            }) ;

            // A failed import runs no success listener, so the caller is told here.
            synchroProcess.execute(response.body, result -> {
                Log_Dev.general.i(ProcessApiTransfertStart.class, "onResponse", "Début du process d'insertion au start inventaire");
                if (!result) {
                    ProcessApiTransfertStart.this.listener.failed(ErrorApi.classic);
                }
            });

        }

        private void onTransfertJSON(JSONObject jsonObject){
            // The database write and the listener call run on their own new thread, so onSuccess
            // reaches the caller off the thread that delivered the import result.
            ThreadUtils.createAndStart(ProcessApiTransfertStart.class,"onTransferTJSON", () -> {
                TransfertRepository transfertDao = new TransfertRepository(ApplicationUtils.getCONTEXT());
                Transfert transfert = new Transfert(jsonObject);
                // The user ID is set from the current profile rather than taken from the response.
                transfert.setId_user(ProfileHolder.getUserID());

                // The transfer is recorded as started locally before the caller is told, so a
                // listener that reads the repository already finds it.
                transfertDao.onTransfertStarted(transfert);
                ProcessApiTransfertStart.this.listener.onSuccess(transfert);
            });
        }
    };

    public ProcessApiTransfertStart(long idStockSource , long idStockDest, ProcessApiTransfertStartListener listener){
        this.idStockSource = idStockSource;
        this.idStockDest = idStockDest;
        this.listener = listener;
    }

    public void execute(){
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("id_user", ProfileHolder.getUserID());
            jsonObject.put("id_stock_source", idStockSource);
            jsonObject.put("id_stock_dest", idStockDest);
            apiLog = new APILog();
            apiLog.start("Appel de l'API transfert start avec pour paramètre : "+jsonObject);
            // The POST runs on its own thread, so execute returns as soon as that thread is
            // started.
            ThreadUtils.createAndStart(ProcessApiTransfertStart.class, "execute", () -> {
                new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, ApiUtil.APIs.POST_TRANSFERT_START, httpResponseListener, false)
                        .executePost(jsonObject.toString());
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Callbacks arrive as onLoading then onSuccess on the happy path, or failed from the HTTP
     * error or a failed import.
     */
    public interface ProcessApiTransfertStartListener{
        void failed(ErrorApi errorApi);
        void onLoading();
        void onSuccess(Transfert transfert);
    }
}
