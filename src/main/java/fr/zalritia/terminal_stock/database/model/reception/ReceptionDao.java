/*
 * Reads receptions and their lines. Protected abstract fetchers return the raw
 * TacheActivity.ReceptionData rows, and public wrappers complete them with line totals from
 * reception_lines and, for a single lookup, the stock label. Other queries count receptions by
 * status, change a status, and list the lines of one reception.
 */
package fr.zalritia.terminal_stock.database.model.reception;

import androidx.room.Dao;
import androidx.room.Query;

import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.util.List;

@Dao
public abstract class ReceptionDao extends MasterDao<Reception> {

    /**
     * The public wrapper calls getTotalArticle once per result, so N receptions cost N+1 queries.
     */
    protected abstract List<TacheActivity.ReceptionData> GetReceptions(long idStock, Reception.Statut statut);
    public List<TacheActivity.ReceptionData> getReceptions(long idStock, Reception.Statut statut){
        List<TacheActivity.ReceptionData> results = GetReceptions(idStock, statut);
        for (TacheActivity.ReceptionData result : results) {
            result.setTotalArticle(getTotalArticle(result.getId_reception()));
        }
        return results;
    }
    /**
     * Counting with en_attente also counts rows whose statut is en_cours. For example, 2
     * en_attente plus 1 en_cours rows give 3, while any other status matches exactly.
     */
    @Query("SELECT count(id_reception) as nb_reception FROM receptions WHERE id_stock = :idStock" +
            " AND (statut = :statut OR (:statut = 'en_attente' AND statut = 'en_cours'))")
    public abstract int countReception(long idStock, Reception.Statut statut);

    protected abstract TacheActivity.ReceptionData GetReceptionByRef(long idStock, String refReception, Reception.Statut statut);
    /**
     * Returns null when nothing matches; otherwise it fills lib_stock and totals before returning.
     */
    public TacheActivity.ReceptionData getReceptionByRef(long idStock, String refReception, Reception.Statut statut) {
        TacheActivity.ReceptionData reception = GetReceptionByRef(idStock, refReception, statut);
        if(reception  != null){
            reception.setLib_stock(getLibStock(reception.getId_stock()));
            reception.setTotalArticle(getTotalArticle(reception.getId_reception()));
        }
        return reception;
    }
    @Query("SELECT libelle FROM stocks WHERE id_stock = :id_stock")
    protected abstract String getLibStock(long id_stock);

    @Query("UPDATE receptions SET statut = :statut WHERE id_reception = :idReception")
    public abstract void updateStatut(long idReception, Reception.Statut statut);

    /**
     * Keeps incomplete lines plus lines with line_id_article_sn set even when complete, and
     * renames columns to the LigneArticleReception fields.
     */
    @Query("SELECT article_ref as reference, article_qte_imp as quantiteImp," +
            " article_qte_rcvd as quantiteRcvd, article_complete as articleComplete, line_id_article_sn as idArticleSN, line_id_nomenclature_sn as idNomenclatureSN " +
            "FROM reception_lines " +
            "WHERE reception_lines.line_id_reception = :idReception " +
            "AND ( reception_lines.line_complete = 0 OR reception_lines.line_id_article_sn IS NOT NULL )"
    )
    public abstract List<LigneArticle.LigneArticleReception> getLinesReceptionnees(long idReception);

    /**
     * Looks up qte_froms_sn in the sheets row whose id_sheet equals the given reception id.
     */
    @Query("SELECT qte_froms_sn FROM sheets WHERE id_sheet = :idReception")
    public abstract double getQuantiteFromLinesSn(long idReception);

    /**
     * With no lines, SQL SUM yields NULL for each total rather than 0.
     */
    @Query("SELECT SUM(article_qte_imp) as totalImp, SUM(article_qte_rcvd) as totalRcvd, SUM(article_complete) as totalComplete FROM reception_lines WHERE line_id_reception = :idReception")
    public abstract TotalArticle getTotalArticle(long idReception);

}
