/*
 * Gives screens access to inventory lines. Read queries for one inventory or zone id pass straight
 * to InventaireLinesDao, most of them after turning the search text into a LIKE pattern. Quantity
 * updates convert BigDecimal to double before the DAO writes them. Every call runs on the calling
 * thread except delete, which hands the line to a background AsyncTask and returns at once. The
 * count of unknown lines is timed through an SQLLog opened by the base class.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.app.Application;
import android.os.AsyncTask;

import fr.zalritia.terminal_stock.app_utils.log.SQLLog;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLines;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLinesDao;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class InventaireLinesRepository extends MasterRepository<InventaireLines, InventaireLinesDao>{


    private InventaireLinesDao inventaireLinesDao;

    public InventaireLinesRepository(Application application) {
        TSDatabase db = TSDatabase.getDatabase(application);
        inventaireLinesDao = db.inventaireLinesDao();
    }

    @Override
    protected InventaireLinesDao getDao() {
        return inventaireLinesDao;
    }

    public List<LigneArticle.LigneArticleInventaire> getAllLineInventaire(long id_zone){
        return inventaireLinesDao.getAllLineInventaire(id_zone);
    }
    /**
     * Wraps query as %query% so the DAO can match it anywhere in the text; for example abc becomes
     * %abc%, and a null query becomes the literal %null% through string concatenation.
     */
    public List<LigneArticle.LigneArticleInventaire> getAllLineInventaireInventorie(String query, long id){ return inventaireLinesDao.getAllLineInventaireInventorie("%" + query + "%", id);}

    /**
     * Passes query on without wildcards, unlike the neighbouring searches.
     */
    public List<LigneArticle.LigneArticleInventaire> getAllLineInventaireWithEcart(String query, long id){ return inventaireLinesDao.getAllLineInventaireWithEcart(query, id);}

    public List<LigneArticle.LigneArticleInventaire> getAllLineInventaireNonInventorie(String query, long id){ return inventaireLinesDao.getAllLineInventaireNonInventorie("%" + query + "%", id);}

    public List<LigneArticle.LigneArticleInventaire> getAllLineInventaireInconnu(String query, long id){ return inventaireLinesDao.getAllLineInventaireInconnu("%" + query + "%", id);}

    public List<LigneArticle.LigneArticleInventaire> getAllLineInventaireQuantite0(String query, long id){
        return inventaireLinesDao.getAllLineInventaireQuantite0("%" + query + "%", id);
    }

    public List<LigneArticle.LigneArticleInventaire> getInventaireLineByLibelle(String query, long id) {
        return inventaireLinesDao.getInventaireLineByLibelle("%" + query + "%", id);
    }

    public List<LigneArticle.LigneArticleInventaire> getLinesByCodeBarre(String query, long id) {
        return inventaireLinesDao.getLinesByCodeBarre("%" + query + "%", id);
    }

    public List<LigneArticle.LigneArticleInventaire> getLinesByRefInterne(String query, long id) {
        // query is passed unchanged, with no % added.
        return inventaireLinesDao.getLinesByRefInterne(query, id);
    }


    public LigneArticle.LigneArticleInventaire getInventaireLineByIdArticle(Long id_article, long id){
        return inventaireLinesDao.getInventaireLineByIdArticle(id_article, id);
    }

    public List<InventaireLines> getInventaireLineByCodeBarre(String code, long id) {
        return inventaireLinesDao.getInventaireLineByCodeBarre(code, id);
    }

    public Integer getCountInventaireLineInconnu(long id_inv_zone){
        // The log label differs from the method name, and log.stop is reached only when the DAO
        // call returns normally.
        SQLLog log = createSQLLog("getInventaireLineInconnu",id_inv_zone  );
        Integer res = inventaireLinesDao.getCountInventaireLineInconnu(id_inv_zone);
        log.stop();
        return res;
    }

    public void delete(InventaireLines inventaireLines) {
        // Runs off the calling thread, so the caller cannot tell when or whether the row has been
        // removed.
        DeleteInventaireLineAsyncTask deleteInventaireLineAsyncTask = new DeleteInventaireLineAsyncTask(inventaireLinesDao);
        deleteInventaireLineAsyncTask.execute(inventaireLines);
    }


    public void updateQteInventaire(BigDecimal qte_physique, long id) {
        // doubleValue may round a BigDecimal that has no exact double form, and a null quantity
        // throws NullPointerException here.
        inventaireLinesDao.updateQteInventaire(qte_physique.doubleValue(), id);
    }


    public void updateQteInventaire(BigDecimal qte_physique, long id, Date date) {
        inventaireLinesDao.updateQteInventaire(qte_physique.doubleValue(), id, date);
    }

    public void setNonInventorie(long id) {
        inventaireLinesDao.setNonInventorie(id);
    }

    /**
     * Static, so the task holds only the DAO and not the repository. Only the first argument is
     * deleted: a null first argument does nothing, and any further arguments are ignored.
     */
    private static class DeleteInventaireLineAsyncTask extends AsyncTask<InventaireLines, Void, Void> {
        private InventaireLinesDao asyncTaskInventaireLinesDao;

        DeleteInventaireLineAsyncTask(InventaireLinesDao inventaireLinesDao) {
            asyncTaskInventaireLinesDao = inventaireLinesDao;
        }

        @Override
        protected Void doInBackground(final InventaireLines... params) {
            if (params[0] != null) {
                asyncTaskInventaireLinesDao.delete(params[0]);
            }
            return null;
        }
    }
}
