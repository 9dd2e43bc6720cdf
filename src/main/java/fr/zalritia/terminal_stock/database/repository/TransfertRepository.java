/*
 * Gives screens one entry point for a stock transfer between two stocks: the transfer header, its
 * article lines and the serial numbers scanned against each line. Most methods pass straight
 * through to a DAO. The repository adds a label-then-barcode search, keeps each line's quantity in
 * step with its serial rows, and creates a transfer with one line per article of the source stock
 * in a single transaction. Serial updates and deletions read the serial row first so the parent
 * line can be found and recounted.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.content.Context;
import android.util.Pair;

import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.article.ArticleDao;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.stock.StockDao;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertDao;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertLinesDao;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertLinesSnDao;
import fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLines;
import fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLinesSn;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Generic persistence from MasterRepository runs on the transfer DAO returned by getDao; the other
 * DAOs serve lines, serial numbers, articles and stocks.
 */
public class TransfertRepository extends MasterRepository<Transfert, TransfertDao> {


    private final TransfertDao mTransfertDao;
    private final TransfertLinesDao mTransfertLinesDao;
    private final TransfertLinesSnDao mTransfertLinesSnDao;
    private final ArticleDao mArticleDao;
    private final StockDao stockDao;

    /**
     * Every DAO is taken once, at construction, from the database obtained through the given
     * context.
     */
    public TransfertRepository(Context application) {
        TSDatabase db = TSDatabase.getDatabase(application);
        mTransfertDao = db.transfertDao();
        mTransfertLinesDao = db.transfertLinesDao();
        mTransfertLinesSnDao = db.transfertLinesSnDao();
        mArticleDao = db.articleDao();
        stockDao = db.stockDao();
    }

    @Override
    protected TransfertDao getDao() {
        return mTransfertDao;
    }

    public List<LigneArticle.LigneArticleTransfert> getLines(long transfertId) {
        return mTransfertDao.getLines(transfertId);
    }

    public TotalArticle getTotalArticle(long transfertId) {
        return mTransfertDao.getTotalArticle(transfertId);
    }

    public List<Article> getArticlesByCodeBarre(String codeBarre, long transfertId) {
        return mTransfertDao.getArticlesByAllCodeBarre(codeBarre, transfertId);
    }

    public LigneArticle.LigneArticleTransfert getLineByIdArticle(long articleId, long transfertId) {
        return mTransfertDao.getLineByIdArticle(articleId, transfertId);
    }

    /**
     * Searches by label first and, only when that finds nothing, tries the same text as a barcode,
     * so a scanned code typed into the label search still finds its line; if both searches are
     * empty the barcode result, an empty list, is returned.
     */
    public List<LigneArticle.LigneArticleTransfert> getLinesByLibelle(String libelle, long transfertId) {
        List<LigneArticle.LigneArticleTransfert> lineArticlesByLibelle = mTransfertDao.getLinesByLibelle(libelle, transfertId);
        if (!lineArticlesByLibelle.isEmpty()) { // si recherche par libellé trouve
            return lineArticlesByLibelle;
        }
        return mTransfertDao.getLinesByCodeBarre(libelle, transfertId);
    }

    public List<LigneArticle.LigneArticleTransfert> getLinesByRefInterne(String refInterne, long transfertId) {
        return mTransfertDao.getLinesByRefInterne(refInterne, transfertId);
    }

    public long insertLine(TransfertLines line) {
        return mTransfertLinesDao.insert(line);
    }

    /**
     * The quantity reaches the DAO as a double; updateDate true picks the overload that also
     * receives the current time, false the one without a date.
     */
    public void updateLine(BigDecimal quantite, long id_trf_line, boolean updateDate) {
        if (updateDate){
            mTransfertDao.updateLine(quantite.doubleValue(), id_trf_line, new Date());
        } else {
            mTransfertDao.updateLine(quantite.doubleValue(), id_trf_line);
        }
    }

    public void setNonTransfere(long transfertId) {
        mTransfertDao.setNonTransfere(transfertId);
    }

    public long insertLineSn(TransfertLinesSn line) {
        return mTransfertLinesSnDao.insert(line);
    }

    /**
     * The serial row is read before the update because its parent line id is needed to recount
     * that line; returns the recounted quantity.
     */
    public BigDecimal updateLineSn(long id_trf_line_sn, int serialId, String serialCode) {
        NumeroSerie.NumeroSerieTransfert ns = mTransfertDao.getLineSnById(id_trf_line_sn);
        mTransfertDao.updateLineSn(id_trf_line_sn, serialId, serialCode, new Date());
        return updateQuantiteFromSn(ns);

    }

    /**
     * The read must come before the delete: once the row is gone its parent line id can no longer
     * be fetched, and the line's quantity could not be recounted.
     */
    public BigDecimal deleteLineSn(long id) {
        NumeroSerie.NumeroSerieTransfert ns = mTransfertDao.getLineSnById(id);
        mTransfertDao.deleteLineSn(id);
        return updateQuantiteFromSn(ns);
    }

    /**
     * Recounts the parent line from its serial rows and writes the count without a date; new
     * BigDecimal(double) keeps the exact double value, so a count of 3.0 returns 3.
     */
    private BigDecimal updateQuantiteFromSn(NumeroSerie.NumeroSerieTransfert ns){
        long id_trf_line = ns.getId_transfert_line();
        double qte = getQuantiteFromLinesSn(id_trf_line);
        BigDecimal quantite = new BigDecimal(qte);
        mTransfertDao.updateLine(qte, id_trf_line);
        return quantite;

    }

    public double getQuantiteFromLinesSn(long id_receipt_line) {
        return mTransfertLinesSnDao.getQuantite(id_receipt_line);
    }

    /**
     * A null line id returns a fresh empty list without querying the DAO.
     */
    public List<NumeroSerie.NumeroSerieTransfert> getLinesSn(Long id_transfert_line) {
        if (id_transfert_line == null)
            return new ArrayList<>();
        return mTransfertDao.getLinesSn(id_transfert_line);
    }

    public List<LigneArticle.LigneArticleTransfert> getLinesTransferees(String order, long transfertId) {
        return mTransfertDao.getLinesTransferees(order, transfertId);
    }

    public List<LigneArticle.LigneArticleTransfert> getLinesNonTransferees(String order, long transfertId) {
        return mTransfertDao.getLinesNonTransferees(order,transfertId);
    }

    /**
     * The pair holds the source stock first and the destination stock second.
     */
    public Pair<Stock, Stock> getStocks(long id_stock_from, long id_stock_to) {
        Stock stockFrom = stockDao.getStockById(id_stock_from);
        Stock stockTo = stockDao.getStockById(id_stock_to);
        return new Pair<>(stockFrom, stockTo);
    }

    /**
     * Inserts the header, then one line per article held by the source stock, skipping null
     * entries, all inside one transaction: if any insert throws, endTransaction runs without
     * setTransactionSuccessful and nothing is kept. Each line takes its transfer id from
     * newTransfert.getId_transfert() after the insert, and the value returned by insert is not
     * read. The DAOs come from TSDatabase.get(), not from the fields of this instance.
     */
    public void onTransfertStarted(Transfert newTransfert) {
        TSDatabase db = TSDatabase.get();
        db.beginTransaction();
        try {
            TransfertDao mTransfertDao = db.transfertDao();
            TransfertLinesDao mTransfertLinesDao = db.transfertLinesDao();
            mTransfertDao.insert(newTransfert);
            List<Article> listArticle = db.stockDao().getArticles(newTransfert.getId_stock_source());
            for (Article a : listArticle) {
                if (a != null)
                    mTransfertLinesDao.insert(new TransfertLines(newTransfert.getId_transfert(), a.getId_article(), null));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
