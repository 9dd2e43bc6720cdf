/*
 * Abstract data access for transfers, with the queries supplied by a subclass and combined here by
 * a few concrete methods. getTaches loads task rows and then fills each row's article count. The
 * barcode lookups first search the main barcode and fall back to supplementary barcodes only when
 * the first search finds nothing. The remaining abstract methods cover line listings and filters,
 * status changes, quantity and serial-number line edits, and totals per transfer.
 */
package fr.zalritia.terminal_stock.database.model.transfert;

import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class TransfertDao extends MasterDao<Transfert> {

    /**
     * Final so that subclasses cannot skip the enrichment: one GetTaches call is followed by one
     * getNbArticles call per row, so 10 rows cost 11 queries. The returned objects are changed in
     * place.
     */
    public final List<TacheActivity.TransfertData> getTaches(long idCompte, Transfert.Statut statut){
        List<TacheActivity.TransfertData> dataList =  GetTaches(idCompte, statut);
        for(TacheActivity.TransfertData transfertData : dataList){
            transfertData.setNb_articles(getNbArticles(transfertData.getId_transfert()));
        }
        return dataList;
    }
    /**
     * Supplies the raw task rows; their article count is set afterwards by getTaches.
     */
    protected abstract List<TacheActivity.TransfertData> GetTaches(long idCompte, Transfert.Statut statut);

    abstract protected int getNbArticles(long idTransfert);

    public abstract int countTransfert(long idCompte, Transfert.Statut statut);

    public abstract List<LigneArticle.LigneArticleTransfert> getLines(long idTransfert);

    public abstract List<LigneArticle.LigneArticleTransfert> getLinesTransferees(String search, long idTransfert);

    public abstract List<LigneArticle.LigneArticleTransfert> getLinesNonTransferees(String search, long idTransfert);

    public abstract List<LigneArticle.LigneArticleTransfert> getLinesByLibelle(String search, long idTransfert);

    public abstract List<LigneArticle.LigneArticleTransfert> getLinesByRefInterne(String search, long idTransfert);

    /**
     * Two-stage search: if the main barcode matches two articles, those two are returned and
     * supplementary barcodes are never queried. Only an empty first result triggers the second
     * search, and a fresh empty list is returned when both are empty.
     */
    public List<Article> getArticlesByAllCodeBarre(String search, long idTransfert) {
        List<Article> articles = getArticlesByCodeBarre(search, idTransfert);
        if (!articles.isEmpty()) {
            return articles;
        }

        articles = getArticlesByCodeBarreSupp(search, idTransfert);
        if (!articles.isEmpty()) {
            return articles;
        }
        return new ArrayList<>();
    }
    protected abstract List<Article> getArticlesByCodeBarre(String search, long idTransfert);
    /**
     * Resolves matching article ids first and loads the articles only when at least one id was
     * found.
     */
    protected List<Article> getArticlesByCodeBarreSupp(String search, long idTransfert) {
        List<Long> idA = getIdArticlesByCodeBarreSupp(search, idTransfert);
        return !idA.isEmpty() ? getArticlesByIds(idA) : new ArrayList<>();
    }

    /**
     * Every '%' is removed before both lookups, so "%123%" is searched as "123", and the raw
     * search string is not used again. A null search throws at replaceAll. Unlike
     * getArticlesByAllCodeBarre, this method returns this transfer's lines rather than articles.
     */
    public List<LigneArticle.LigneArticleTransfert> getLinesByCodeBarre(String search, long idTransfert) {
        String search_norm = search.replaceAll("%", "");//On nettoie notre filtre de recherche
        List<Long> idA = getIdArticlesByCodeBarre(search_norm, idTransfert);//Par ref principale
        if (!idA.isEmpty()) {
            return getLinesByArticlesIDs(idTransfert, idA);
        }
        idA = getIdArticlesByCodeBarreSupp(search_norm, idTransfert);//Recherche sur les refs secondaires
        return !idA.isEmpty() ? getLinesByArticlesIDs(idTransfert, idA) : new ArrayList<>();
    }

    public abstract List<Article> getArticlesByIds(List<Long> ids);
    public abstract List<Long> getIdArticlesByCodeBarre(String search, long idTransfert);
    public abstract List<Long> getIdArticlesByCodeBarreSupp(String search, long idTransfert);
    /**
     * Used by getLinesByCodeBarre once an id list is non-empty.
     */
    protected abstract List<LigneArticle.LigneArticleTransfert> getLinesByArticlesIDs(long idtransfert, List<Long> ids);
    public abstract LigneArticle.LigneArticleTransfert getLineByIdArticle(long idTransfert, long idArticle);
    public abstract NumeroSerie.NumeroSerieTransfert getLineSnById(long id_line_sn);
    public abstract List<NumeroSerie.NumeroSerieTransfert> getLinesSn(long id_transfert);
    public abstract void setNonTransfere(long id_transfert);
    public abstract void updateStatut(long id_transfert, Transfert.Statut statut);
    /**
     * Overload without a date; the other overload also records when the quantity changed.
     */
    public abstract void updateLine(double qte, Long id_line);
    public abstract void updateLine(double qte, Long id_line, Date dateMajQte);
    public abstract void updateLineSn(long id_line_sn, int qte, String sn, Date dateMajQte);
    public abstract void deleteLineSn(long id_line_sn);

    public abstract TotalArticle getTotalArticle(long id_transfert);
}
