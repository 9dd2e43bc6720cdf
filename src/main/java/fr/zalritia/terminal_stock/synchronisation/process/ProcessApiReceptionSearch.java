/*
 * Fetches the reception tasks open to the current user, links each one to its local stock row and
 * passes on only the ones this user and terminal may handle. execute sends a fixed search request
 * with the user id on a new thread. The response listener decodes three JSON arrays into one list
 * of ReceptionData. getReceptionsAllowed then filters that list before it reaches the caller's
 * listener. The stock cache and the miss counter belong to the response listener, so they last as
 * long as this instance and carry over between executions.
 */
package fr.zalritia.terminal_stock.synchronisation.process;

import android.util.LongSparseArray;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.api.HttpRequestApiTerminalStock;
import fr.zalritia.terminal_stock.api.api_class.Filtres;
import fr.zalritia.terminal_stock.api.api_class.SearchParameter;
import fr.zalritia.terminal_stock.api.http_request.HttpRequest;
import fr.zalritia.terminal_stock.api.http_request.HttpResponse;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.stock.StockDao;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProcessApiReceptionSearch {

	/**
	 * The caller is told through failed when the request fails, or through onResult with the
	 * filtered list once a response has been decoded.
	 */
	public interface ProcessApiReceptionSearchListener {
		void failed(ErrorApi err);

		void onResult(List<TacheActivity.ReceptionData> result);
	}

	/**
	 * Turns one array entry and the Stock it points to into a result item, so each of the three
	 * arrays can build its own ReceptionData subclass.
	 */
	private interface ToFormat {
		void format(JSONObject jsonCurent, Stock stock);
	}

	private final ProcessApiReceptionSearchListener listener;
	private APILog apiLog;

	private final HttpResponseListener httpResponseListener = new HttpResponseListener() {

		// This initializer runs when the outer instance is constructed, so the DAO is opened
		// before execute is ever called.
		private final StockDao stockDao = TSDatabase.getDatabase(ApplicationUtils.getCONTEXT()).stockDao();
		// Caches lookups by stock id, including misses: a null stored for an unknown id means that
		// id is not queried again.
		private LongSparseArray<Stock> loadedStock = new LongSparseArray<>();
		// Counts entries whose stock id is positive but has no local row; it is only used in the
		// warning log.
		private int failedCount = 0;

		@Override
		public void onFailed(Integer code, ErrorApi err) {
			apiLog.stop();
			Log_Dev.request.w(ProcessApiReceptionSearch.class, "onFailed", finalUrl + "\nCode : " + code + " - " + err.getTitle(ApplicationUtils.getCONTEXT()) + " : " + err.getBody(ApplicationUtils.getCONTEXT()));
			listener.failed(err);
		}

		@Override
		public void onSuccess(HttpResponse result) {
			apiLog.stop();
			Log_Dev.request.i(ProcessApiReceptionSearch.class, "onSuccess", String.valueOf(result.body));
			onReceivedJSON(result.body);
		}

		// The stock id is read from "id_stock" unless a caller gives another key.
		private void decodeArray(JSONObject jsonOrigin, String keyArray, ToFormat toFormat){
			decodeArray(jsonOrigin, keyArray, "id_stock", toFormat);
		}

		// Each entry's stock is looked up once per id, in the cache or else in the database, and
		// the entry is formatted only when a stock exists.
		private void decodeArray(JSONObject jsonOrigin, String keyArray, String keyIdStock, ToFormat toFormat){
			JSONArray array = ApplicationUtils.JSONUtils.getJSONArray(jsonOrigin, keyArray);
			for (int i = 0; i < array.length(); i++) {
				JSONObject curObj = ApplicationUtils.JSONUtils.getJSONObject(array, i);
				long id_stock = ApplicationUtils.JSONUtils.getLong(curObj, keyIdStock);
				Stock stock = null;
				// indexOfKey is used rather than a null check from get, because a cached miss is
				// stored as null and would otherwise trigger a new query each time.
				if(loadedStock.indexOfKey(id_stock) >= 0){
					stock = loadedStock.get(id_stock);
				} else {
					stock = stockDao.getStockById(id_stock);
					loadedStock.append(id_stock, stock);
				}
				if(stock != null) {
					toFormat.format(curObj, stock);
				} else if(id_stock > 0) {
					failedCount++;
				}
			}
		}

		// The list keeps this order: supplier orders first, then receipt notes, then transfers.
		private void onReceivedJSON(JSONObject json) {
			List<TacheActivity.ReceptionData> result = new ArrayList<>();
			decodeArray(json, "commandes_fournisseurs", new ToFormat() {
				@Override
				public void format(JSONObject jsonCurent, Stock stockCur) {
					result.add(new TacheActivity.ReceptionData.CommandeFournisseur(jsonCurent, stockCur));
				}
			});
			decodeArray(json, "bons_receptions", new ToFormat() {
				@Override
				public void format(JSONObject jsonCurent, Stock stockCur) {
					result.add(new TacheActivity.ReceptionData.BonReception(jsonCurent, stockCur));
				}
			});
			// Transfers are matched on their destination stock, because that is the stock that
			// receives the goods.
			decodeArray(json, "transferts_marchandises", "id_stock_dest", new ToFormat() {
				@Override
				public void format(JSONObject jsonCurent, Stock stockCur) {
					result.add(new TacheActivity.ReceptionData.TransfertMarchandise(jsonCurent, stockCur));
				}
			});

			if(failedCount > 0) {
				Log_Dev.general.w(this.getClass(), "onReceivedJSON", result.size() + " objet corrects, et " + failedCount + " inutiles.");
			}

			// Filtering happens after decoding, so the warning counts entries with an unknown
			// stock, not entries rejected by permissions.
			listener.onResult(ProcessApiReceptionSearch.getReceptionsAllowed(result));
		}
	};

	private String finalUrl;

	public ProcessApiReceptionSearch(ProcessApiReceptionSearchListener listener) {
		this.listener = listener;
	}

	public void execute() {
		apiLog = new APILog();
		apiLog.start("Appel de l'API reception");
		// The search parameters are fixed; only the user id is added to them below.
		SearchParameter searchParameter = new SearchParameter(1, 100, new JSONArray(), new Filtres(), null, SearchParameter.Format.csv);
		JSONObject param = searchParameter.toJson();
		ApplicationUtils.JSONUtils.put(param, "id_user", Long.valueOf(ProfileHolder.getUserID()));

		// The POST runs on a separate thread, so execute returns at once and results arrive only
		// through the listener.
		ThreadUtils.createAndStart(ProcessApiReceptionSearch.class, "execute", ()->{
			HttpRequestApiTerminalStock httpRequest = new HttpRequestApiTerminalStock(ApiUtil.PrefixApi.WS, ApiUtil.APIs.GET_RECEPTION, httpResponseListener, false);
			httpRequest.setResponseType(HttpRequest.ResponseType.JSON);
			httpRequest.executePost(param.toString());
			finalUrl = httpRequest.getFinalUrl();
		});
	}

	/**
	 * Keeps an entry only if the user holds GESTION_RECEPTION on its stock and the terminal also
	 * has that stock. Each rejected entry is logged with the reason, the order of the input is
	 * kept, and an empty input gives an empty list.
	 */
	public static final List<TacheActivity.ReceptionData> getReceptionsAllowed(List<TacheActivity.ReceptionData> response) {
		List<TacheActivity.ReceptionData> res = new ArrayList<>();
		for (TacheActivity.ReceptionData curReceipt : response) {
			long id_stock = curReceipt.getId_stock();
			if(ProcessApiInventaireSearch.userHasStock(ProfileHolder.getUserID(), id_stock, VendeurPermission.UserPermissionRef.GESTION_RECEPTION)){
				if(ProcessApiInventaireSearch.terminalHasStock(id_stock)){
					res.add(curReceipt);
				} else {
					Log_Dev.general.i(ProcessApiReceptionSearch.class, "getReceptionsAllowed", curReceipt.getRef_reception() + " : Terminal not allowed for Stock " + id_stock);
				}
			} else {
				Log_Dev.general.i(ProcessApiReceptionSearch.class, "getReceptionsAllowed", curReceipt.getRef_reception() + " : User not allowed for Stock " + id_stock);
			}
		}
		return res;
	}
}
