/*
 * Sends the counted lines and serial numbers of an inventory zone to the web service for
 * validation, then marks the zone done locally. `execute` works on a new thread. It reads the
 * zone's lines, indexes them by line id, pairs each serial number with its line, and posts the
 * whole payload. The `start` timestamp is shared with the callbacks, so that progress is shown for
 * at least one second from `start`. On success, the zone status becomes done, `InventaireHolder`
 * is reset and `onSuccess` is called. Errors, whether thrown while building the payload or
 * returned by the request, reach `failed`.
 */
package fr.zalritia.terminal_stock.synchronisation.process;

import fr.zalritia.terminal_stock.InventaireHolder;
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
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLines;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLinesDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZoneDao;
import fr.zalritia.terminal_stock.database.repository.TacheRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProcessApiInventaireValidate {
    private APILog apiLog;
    private final ProcessListener listener;
    /**
     * Set at the start of the worker thread. The waits before the request and in the callbacks
     * subtract the time elapsed since this value from one second.
     */
    private long start;
    private final TacheRepository.InventaireData inventaire;
    private InventaireZoneDao zoneDao;
    private InventaireLinesDao linesDao;


    public ProcessApiInventaireValidate(TacheRepository.InventaireData inventaire,
                                        InventaireZoneDao zoneDao,
                                        InventaireLinesDao linesDao,
                                        ProcessListener listener
    ){
        this.inventaire = inventaire;
        this.zoneDao = zoneDao;
        this.linesDao = linesDao;
        this.listener = listener;
    }

    public void execute(){
        // Runs the DAO queries, the wait and the request off the calling thread.
        ThreadUtils.createAndStart(ProcessApiInventaireValidate.class, "callApi", () -> {
            try {
                start = System.currentTimeMillis();
                JSONObject object = new JSONObject();
                object.put("id_user", ProfileHolder.getUserID());
                object.put("uuid_lm_inventaire", inventaire.uuid);
                object.put("id_inv_zone", inventaire.idZone);

                // Maps each line id to its line so every serial number can find its line directly.
                // If two lines share an id, the last one wins.
                Map<Long, InventaireLines> lines = new HashMap<>();

                List<InventaireLines> linesList = linesDao.getListInventaireLinesInventories(inventaire.idZone);
                JSONArray inventaires_lines = new JSONArray();
                for (InventaireLines inventaireLines : linesList){
                    ApplicationUtils.JSONUtils.put(inventaires_lines, inventaireLines.toJSON());
                    lines.put(inventaireLines.getId_inv_line(), inventaireLines);
                }
                ApplicationUtils.JSONUtils.put(object, "inventaires_lines", inventaires_lines);

                List<InventaireLinesSn> listSN = linesDao.getListInventaireLineSNByZone(inventaire.idZone);

                JSONArray inventaires_lines_sn = new JSONArray();
                for (InventaireLinesSn sn : listSN){
                    InventaireLines line = lines.get(sn.getId_inv_line());
                    // A serial number whose line is not among this zone's lines is left out of the
                    // payload and only logged.
                    if(line != null){
                        ApplicationUtils.JSONUtils.put(inventaires_lines_sn, sn.toJSON(line));
                    } else {
                        Log_Dev.general.w(ProcessApiInventaireValidate.class, "execute", "Line with id "+sn.getId_inv_line()+" is null");
                    }
                }
                ApplicationUtils.JSONUtils.put(object, "inventaires_lines_sn", inventaires_lines_sn);

                apiLog = new APILog();
                apiLog.start("Appel de l'API inventaire validate avec pour paramètre : "+object);

                // Waits out the rest of one second before `onLoading` and the request. For
                // example, if building the payload took 300 ms, the thread sleeps 700 ms; after
                // 1200 ms, `max` gives 0.
                ApplicationUtils.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));
                listener.onLoading();
                HttpRequestApiTerminalStock request = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, ApiUtil.APIs.POST_INVENTAIRE_ZONE_VALIDATE, httpResponseListener, false);
                request.executePost(object.toString());
            } catch (Exception e){
                e.printStackTrace();
                listener.failed(new ErrorApi(e.getMessage()));
            }
        });

    }

    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {

        @Override
        public void onFailed(Integer requestType, ErrorApi error) {
            // Waits any remainder of one second since `start`. Because the request is sent only
            // after the earlier wait, at least 1000 ms have usually passed already, so this yields
            // 0.
            ApplicationUtils.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));
            apiLog.stop();
            Log_Dev.general.w(ProcessApiInventaireValidate.class, "onFailed", error.getTitle(ApplicationUtils.getCONTEXT()) + " : " + error.getBody(ApplicationUtils.getCONTEXT()));
            listener.failed(error);
        }

        @Override
        public void onSuccess(HttpResponse response) {
            ApplicationUtils.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));
            // The zone id comes from `InventaireHolder`, not from the constructor's inventory, and
            // the holder is read before `reset` is called.
            zoneDao.updateStatutInventaireZone(InventaireHolder.getInventaire().idZone, InventaireZone.Statut.done);
            InventaireHolder.reset();
            apiLog.stop();
            listener.onSuccess();
        }
    };

}
