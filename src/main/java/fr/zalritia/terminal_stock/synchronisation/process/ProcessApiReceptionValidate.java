/*
 * Sends the quantities counted for a reception to the server and, once accepted, marks the local
 * reception as done. execute works on a new thread. It reads the received lines and their serial
 * numbers from the DAOs, keeps only lines that have a quantity, and posts them to the validate
 * endpoint for the reception's type. The start field is shared by execute and both callbacks, so
 * each path waits until at least one second has passed since the start before it reports to the
 * caller. ProcessListener gets onLoading, then onSuccess or failed.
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
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.database.model.reception.ReceptionDao;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesDao;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProcessApiReceptionValidate {

    private final TacheActivity.ReceptionData reception;
    private final ReceptionDao receptionDao;
    private final ReceptionLinesDao receptionLinesDao;
    private final ProcessListener listener;
    private APILog apiLog;

    public ProcessApiReceptionValidate(TacheActivity.ReceptionData reception, ReceptionDao receptionDao, ReceptionLinesDao receptionLinesDao, ProcessListener listener) {
        this.reception = reception;
        this.receptionDao = receptionDao;
        this.receptionLinesDao = receptionLinesDao;
        this.listener = listener;
    }

    public void execute() {
        ThreadUtils.createAndStart(ProcessApiReceptionValidate.class, "callApi", () -> {
            try {
                // The start time is taken before any database work, so the one-second minimum
                // includes the time spent building the request.
                start = System.currentTimeMillis();
                JSONObject param = new JSONObject();
                param.put("id_user", ProfileHolder.getUserID());
                param.put("uuid_lm", reception.getUuid_lm());

                List<LigneArticle.LigneArticleReception> lignes = receptionDao.getLinesReceptionnees(reception.getId_reception());

                JSONArray reception_lines = new JSONArray();
                JSONArray lines_sn = new JSONArray();
                for (LigneArticle.LigneArticleReception ligne : lignes) {
                    // A line with a null quantity is skipped together with its serial numbers;
                    // with 5 lines of which 2 have no quantity, 3 lines are sent.
                    if(ligne.getQuantite() != null) {
                        ApplicationUtils.JSONUtils.put(reception_lines, ligne.toJSON());

                        List<NumeroSerie.NumeroSerieReception> curLinesSn = receptionLinesDao.getLinesSn(ligne.getId_reception_line());
                        for (NumeroSerie.NumeroSerieReception curNumSerie : curLinesSn) {
                            ApplicationUtils.JSONUtils.put(lines_sn, curNumSerie.toJSON());
                        }
                    }
                }
                ApplicationUtils.JSONUtils.put(param, "reception_lines", reception_lines);
                ApplicationUtils.JSONUtils.put(param, "reception_lines_sn", lines_sn);

                // An empty reception_lines array is only logged; the request is still sent.
                if(reception_lines.length() == 0) {
                    Log_Dev.general.w(ProcessApiReceptionValidate.class, "execute", "receptions_lines vide - lines : " + lignes.size() + " in reception [" + reception.getId_reception() + ", " + reception.getRef_reception() + "]");
                }

                apiLog = new APILog();
                apiLog.start("Appel de l'API reception validate avec pour paramètre : " + param);
				Log_Dev.general.i(ProcessApiReceptionValidate.class, "execute", param.toString());
                // Keeps the loading at least one second: with 300 ms elapsed, it sleeps 700 ms.
                ApplicationUtils.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));

                // onLoading is called only after the minimum wait, right before the request goes
                // out.
                listener.onLoading();
                ApiUtil.APIs api;
                // commande_fournisseur maps to CDF and bon_reception to BLF; every other type uses
                // TRM.
                switch (reception.getType()) {
                    case commande_fournisseur:
                        api = ApiUtil.APIs.POST_RECEPTION_CDF_VALIDATE;
                        break;
                    case bon_reception:
                        api = ApiUtil.APIs.POST_RECEPTION_BLF_VALIDATE;
                        break;
                    default:
                        api = ApiUtil.APIs.POST_RECEPTION_TRM_VALIDATE;
                        break;
                }
                HttpRequestApiTerminalStock httpRequest = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, api, httpResponseListener, false);
                httpRequest.executePost(param.toString());
            } catch (Exception e) {
                e.printStackTrace();
                listener.failed(new ErrorApi(e.getMessage()));
            }
        });
    }

    /**
     * The start time is written on the worker thread in execute and read later in both callbacks.
     */
    private long start;
    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {

        @Override
        public void onFailed(Integer code, ErrorApi err) {
            // The same minimum applies here: when more than one second has already passed, max
            // gives 0 and there is no wait.
            ApplicationUtils.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));
            apiLog.stop();
            Log_Dev.general.w(ProcessApiReceptionValidate.class, "onFailed", err.getTitle(ApplicationUtils.getCONTEXT()) + " : " + err.getBody(ApplicationUtils.getCONTEXT()));
            listener.failed(err);
        }

        @Override
        public void onSuccess(HttpResponse result) {
            Log_Dev.general.i(ProcessApiReceptionValidate.class, "onSuccess", "");
			ApplicationUtils.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));
			// The local status becomes done and the reception holder is cleared before the caller
			// is told it succeeded.
			receptionDao.updateStatut(reception.getId_reception(), Reception.Statut.done);
            Reception.ReceptionHolder.reset();
            apiLog.stop();
            listener.onSuccess();
        }
    };

}
