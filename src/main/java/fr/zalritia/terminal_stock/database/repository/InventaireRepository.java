/*
 * Gives access to inventories. Totals and a user's in-progress inventories come from the local
 * InventaireDao on the calling thread. Inventories still to process are fetched through
 * ProcessApiInventaireSearch and delivered later through an IResult callback.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.app.Application;

import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire.Inventaire;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire.InventaireDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiInventaireSearch;
import fr.zalritia.terminal_stock.utils.IResult;

import java.util.ArrayList;
import java.util.List;

public class InventaireRepository extends MasterRepository<Inventaire, InventaireDao> {

    private InventaireDao inventaireDao;

    public InventaireRepository(Application application) {
        TSDatabase db = TSDatabase.getDatabase(application);
        inventaireDao = db.inventaireDao();
    }

    @Override
    protected InventaireDao getDao() {
        return inventaireDao;
    }

    //GET//
    public TotalArticle getTotalArticle(long id_inventaire) {
        // Passes the inventory id straight to the DAO on the calling thread.
        return inventaireDao.getTotalArticle(id_inventaire);
    }

    //GET//

    public List<TacheRepository.InventaireData> getInventairesEnCours(long idUser) {
        // Only inventories of the given user whose status is inprogress.
        return TacheRepository.convertInventaires(inventaireDao.getInventaires(idUser, InventaireZone.Statut.inprogress), inventaireDao);
    }

    /**
     * Returns at once, and the callback fires when the search finishes. A failed search is
     * reported through onSuccess with an empty list, so the caller sees the same result as when
     * nothing is to do.
     */
    public void getInventairesATraiter(IResult<List<TacheRepository.InventaireData>> result) {
        new ProcessApiInventaireSearch(new ProcessApiInventaireSearch.ProcessApiInventaireSearchListener() {

            @Override
            public void failed(ErrorApi error) {
                result.onSuccess(new ArrayList<>());
            }

            @Override
            public void onResult(List<TacheRepository.InventaireData> list) {
                List<TacheRepository.InventaireData> resToShow = new ArrayList<>();
                for (TacheRepository.InventaireData inventaireData : list) {
                    if (inventaireData.statut == InventaireZone.Statut.todo) {
                        resToShow.add(inventaireData);
                    }
                }
                result.onSuccess(resToShow);
            }

        }).execute();
    }
}
