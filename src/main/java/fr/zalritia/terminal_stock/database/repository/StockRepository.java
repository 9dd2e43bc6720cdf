/*
 * Supplies stocks and stock labels from the local database, and filters stocks by a user's
 * permissions. A stock is kept unless the user has a permission row for that stock whose reference
 * is among the requested ones and whose value is not 1. The stocks, permissions and rejections are
 * gathered into one log entry. Single lookups are timed with the SQL log that the MasterRepository
 * base creates.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.app.Application;

import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.app_utils.log.SQLLog;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.permission.UserPermissionAffichage;
import fr.zalritia.terminal_stock.database.model.permission.UserPermissionDao;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.stock.StockDao;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StockRepository extends MasterRepository<Stock, StockDao> {
    private StockDao stockDao;
    private UserPermissionDao userPermissionDao;

    public StockRepository(Application application) {
        TSDatabase db = TSDatabase.getDatabase(application);
        stockDao = db.stockDao();
        userPermissionDao =db.userPermissionDao();
    }

    /**
     * Example: asked for refs A and B, a user with the row (stock 5, A, 0) loses stock 5. A row
     * (stock 5, A, 1), or no row for stock 5, keeps it. With no refs given, every stock is kept.
     */
    public List<Stock> getStocksAvailables(long idUser, VendeurPermission.UserPermissionRef... userPermissionRefs){
        List<Stock> stocks = stockDao.getStocks();
        List<Stock> result = new ArrayList<>();
        String logs = "===== getStockAvailables ["+ Arrays.asList(userPermissionRefs) +"] =====\n";
        logs += "Stocks :\n" + StringUtils.join(stocks, "\n") +"\n";
        List<UserPermissionAffichage> permissionOfUser = userPermissionDao.getAllPermissionOfUser(idUser);
        logs += "Permissions of user " + idUser + " :\n" + StringUtils.join(permissionOfUser, "\n") + "\n";
        for (Stock stock : stocks) {
            boolean allowed = true;
            for (UserPermissionAffichage up: permissionOfUser) {
                if(up.getId_stock().longValue() == stock.getId_stock()){
                    for (VendeurPermission.UserPermissionRef upr : userPermissionRefs) {
                        if(up.getUserPermissionRef() == upr && up.getValue() != 1){
                            logs += "-- " + stock + " - " + upr + " > Value 0\n";
                            allowed = false;
                        }
                    }
                }
            }
            if(allowed){
                result.add(stock);
            }
        }
        // An empty result is logged as a warning and any other as info, each time with the full
        // trace of stocks and permissions.
        if(result.isEmpty()){
            Log_Dev.general.w(StockRepository.class, "getStocksAvailables", logs);
        } else {
            Log_Dev.general.i(StockRepository.class, "getStocksAvailables", logs);
        }
        return result;
    }

    public Stock getStockById(Long idStock) {
        // The SQL log is stopped right after the query, so it spans only the DAO call.
        SQLLog sqlLog = createSQLLog("getStockById", idStock);
        Stock res = stockDao.getStockById(idStock);
        sqlLog.stop();
        return res;
    }

    public String getLibelleByIdInventaire(long idInventaire) {
        SQLLog sqlLog = createSQLLog("getListInventaireLinesByIdInventaire", idInventaire);
        String res = stockDao.getLibelleByIdInventaire(idInventaire);
        sqlLog.stop();
        return res;
    }

    /**
     * Hands this repository's stock DAO to the MasterRepository base.
     */
    @Override
    protected StockDao getDao() {
        return stockDao;
    }
}
