/*
 * Sends the current transfer, with all its lines and serial numbers, to the transfer-validate
 * endpoint. On success it marks the transfer TRANSFERE locally and clears the transfer holder. The
 * transfer is read from Transfert.TransfertHolder once, when the object is built, and the supplied
 * TransfertDao provides its lines and serials. execute does all its work on a background thread
 * and stamps start there. Each later listener call is padded so that at least one second has
 * passed since start. The listener sees onLoading before the request goes out, then onSuccess or
 * failed.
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
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertDao;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProcessApiTransfertValidate {
    private final ProcessListener listener;
    private APILog apiLog;
    private long start;
    /**
     * Read once at construction, so a transfer put into the holder afterwards is not the one
     * validated.
     */
    private Transfert transfert = Transfert.TransfertHolder.getTransfert();
    private TransfertDao transfertDao;

    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {
        @Override
        public void onFailed(Integer responseCode, ErrorApi error) {
            // Pads the response to one second after start: a reply at 300 ms sleeps 700 ms, while
            // one at 1500 ms gives max(0, -500) = 0 and no wait.
            ApplicationUtils.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));
            apiLog.stop();
            Log_Dev.general.w(ProcessApiTransfertValidate.class, "onFailed", error.getTitle(ApplicationUtils.getCONTEXT()) + " : "+error.getBody(ApplicationUtils.getCONTEXT()));
            listener.failed(error);
        }

        @Override
        public void onSuccess(HttpResponse response) {
            ApplicationUtils.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));
            // The local status update and the holder reset both happen before onSuccess, so the
            // listener already sees the transfer marked TRANSFERE and the holder cleared.
            transfertDao.updateStatut(transfert.getId_transfert(), Transfert.Statut.TRANSFERE);
            Transfert.TransfertHolder.reset();
            apiLog.stop();
            listener.onSuccess();
        }
    };

    public ProcessApiTransfertValidate(TransfertDao transfertDao, ProcessListener listener){
        this.transfertDao = transfertDao;
        this.listener = listener;
    }

    public void execute(){
        ThreadUtils.createAndStart(ProcessApiTransfertValidate.class, "callApi", () -> {
            try {
                // The timestamp is shared with both HTTP callbacks, which use it for their own
                // one-second padding.
                start = System.currentTimeMillis();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id_user", ProfileHolder.getUserID());
                jsonObject.put("uuid_lm", transfert.getUuid_lm());

                List<LigneArticle.LigneArticleTransfert> ligneArticles = transfertDao.getLines(transfert.getId_transfert());
                JSONArray jsonArrayTransfertLines = new JSONArray();
                JSONArray jsonArrayTransfertLineSN = new JSONArray();

                // Serial numbers from every line go into one flat array next to the lines array,
                // not nested under their line.
                for(LigneArticle.LigneArticleTransfert ligneArticle : ligneArticles){
                    ApplicationUtils.JSONUtils.put(jsonArrayTransfertLines, ligneArticle.toJSON());
                    List<NumeroSerie.NumeroSerieTransfert> numeroSerieModels = transfertDao.getLinesSn(ligneArticle.getId_transfert_line());
                    for(NumeroSerie.NumeroSerieTransfert numeroSerieModel : numeroSerieModels){
                        ApplicationUtils.JSONUtils.put(jsonArrayTransfertLineSN, numeroSerieModel.toJSON());
                    }
                }
                ApplicationUtils.JSONUtils.put(jsonObject, "transfert_lines", jsonArrayTransfertLines);
                ApplicationUtils.JSONUtils.put(jsonObject, "transfert_lines_sn", jsonArrayTransfertLineSN);

                apiLog = new APILog();
                apiLog.start("Appel de l'API transfert validate avec pour paramètre : "+jsonObject);
                Log_Dev.general.i(ProcessApiTransfertValidate.class, "execute", jsonObject.toString());
                // The time spent gathering lines counts toward the second, so onLoading fires no
                // sooner than one second after start.
                ApplicationUtils.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));
                listener.onLoading();
                new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, ApiUtil.APIs.POST_TRANSFERT_VALIDATE, httpResponseListener, false)
                        .executePost(jsonObject.toString());

            }catch (Exception e){
                e.printStackTrace();
                listener.failed(new ErrorApi(e.getMessage()));
            }
        });
    }

}
