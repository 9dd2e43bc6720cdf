package fr.zalritia.terminal_stock.synchronisation.process;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock;
import fr.zalritia.terminal_stock.api.api_class.Filtres;
import fr.zalritia.terminal_stock.api.api_class.SearchParameter;
import fr.zalritia.terminal_stock.api.http_request.HttpRequest;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;
import fr.zalritia.terminal_stock.database.model.permission.UserPermissionAffichage;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.repository.TacheRepository;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProcessApiInventaireSearch {
    private APILog apiLog;
    /**
     * Set after the request is sent and read only in the log messages of the callbacks.
     */
    private String finalURL;
    private final ProcessApiInventaireSearchListener listener;

    public ProcessApiInventaireSearch(ProcessApiInventaireSearchListener listener){
        this.listener = listener;
    }

    public void execute(){
        callApi(getSearchParameter());
    }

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
        JSONObject data = param.toJson();
        // Adds the current profile's user id to the serialised search, so the server receives the
        // user alongside the filters.
        ApplicationUtils.JSONUtils.put(data, "id_user", ProfileHolder.getUserID());

        apiLog = new APILog();
        apiLog.start("Appel de l'API inventaire avec pour paramètre : "+data.toString());

        HttpRequestApiTerminalStock request = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, ApiUtil.APIs.GET_INVENTAIRE, httpResponseListener, false);
        // Asks for a JSON array, so the success callback reads `response.array` rather than the
        // body.
        request.setResponseType(HttpRequest.ResponseType.JSONARRAY);
        request.executePost(data.toString());

        finalURL = request.getFinalUrl();
    }

    private final HttpResponseListener httpResponseListener = new HttpResponseListener() {

        @Override
        public void onFailed(Integer requestType, ErrorApi error) {
            apiLog.stop();
            Log_Dev.request.w(ProcessApiInventaireSearch.class, "onFailed", "FinalURL : "+finalURL+" - Error : " + error.getTitle(ApplicationUtils.getCONTEXT()) + " : " + error.getBody(ApplicationUtils.getCONTEXT()));
            listener.failed(error);
        }

        @Override
        public void onSuccess(HttpResponse response) {
            apiLog.stop();
            Log_Dev.request.i(ProcessApiInventaireSearch.class, "onSuccess", "FinalURL : "+finalURL+" - Array : " + String.valueOf(response.array));

            List<TacheRepository.InventaireData> inventories = getInventairesAllowed(response.array);
            listener.onResult(inventories);
        }
    };

    public static final List<TacheRepository.InventaireData> getInventairesAllowed(JSONArray array){
        List<TacheRepository.InventaireData> inventories = new ArrayList<>();

        for (int i = 0; i < array.length(); i++){
            JSONObject object = ApplicationUtils.JSONUtils.getJSONObject(array, i);
            long id_stock = ApplicationUtils.JSONUtils.getLong(object, "id_stock");

            // The user is always the current profile, and the permission required is always
            // inventory management.
            if(userHasStock(ProfileHolder.getUserID(), id_stock, VendeurPermission.UserPermissionRef.GESTION_INVENTAIRES)
                    && terminalHasStock(id_stock)){
                // The status is read from the JSON object by the `InventaireData` constructor,
                // after both access checks pass.
                TacheRepository.InventaireData inventory = new TacheRepository.InventaireData(object);
                if(inventory.statut == InventaireZone.Statut.todo) {
                    inventories.add(inventory);
                }
            }
        }
        return inventories;
    }

    /**
     * Returns true only when a single permission row matches both the stock id and the permission
     * reference. A permission on the same stock under another reference does not count. A user
     * with no permissions gets false.
     */
    public static boolean userHasStock(long id_user, long id_stock, VendeurPermission.UserPermissionRef permissionRef){
        List<UserPermissionAffichage> userPermissionAffichages = TSDatabase.getDatabase(ApplicationUtils.getCONTEXT()).userPermissionDao().getAllPermissionOfUser(id_user);
        for(UserPermissionAffichage userPermissionAffichage : userPermissionAffichages) {
            if(userPermissionAffichage.getId_stock() == id_stock
                    && userPermissionAffichage.getUserPermissionRef() == permissionRef){
                return true;
            }
        }
        return false;
    }

    /**
     * Scans every stock stored on the terminal for a matching id. If there are no stocks, the
     * result is false.
     */
    public static boolean terminalHasStock(long id_stock){
        List<Stock> stocks = TSDatabase.getDatabase(ApplicationUtils.getCONTEXT()).stockDao().getStocks();
        for (Stock stock : stocks){
            if(stock.getId_stock() == id_stock){
                return true;
            }
        }
        return false;
    }

    /**
     * A successful call delivers the filtered list through `onResult`, while a request error goes
     * to `failed`.
     */
    public interface ProcessApiInventaireSearchListener{
        void onResult(List<TacheRepository.InventaireData> inventories);
        void failed(ErrorApi errorApi);

    }
}
