/*
 * Supplies the data operations for the transfer editing and summary screens. It turns the generic
 * line and serial-number calls of AbstractGestionScreenViewModel into TransfertRepository calls
 * limited to one Transfert. The transfert field is shared state: setTransfert must run before any
 * query, since most methods read its id or its stock ids. Reads are wrapped in the inherited get
 * helper and answer through a callback, usually after convertLines. Inserts and updates call the
 * repository directly and return its result.
 */
package fr.zalritia.terminal_stock.activities.gestion_transfert;

import android.app.Application;
import android.util.Pair;

import fr.zalritia.terminal_stock.activities.gestion_inventaire.GestionInventaireViewModel;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie.NumeroSerieTransfert;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLines;
import fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLinesSn;
import fr.zalritia.terminal_stock.database.repository.StockRepository;
import fr.zalritia.terminal_stock.database.repository.TransfertRepository;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractGestionScreenViewModel;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle.LigneArticleTransfert;
import fr.zalritia.terminal_stock.utils.IResult;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.math.BigDecimal;
import java.util.List;

public class GestionTransfertViewModel extends AbstractGestionScreenViewModel<LigneArticleTransfert, NumeroSerieTransfert>  {

    private final StockRepository stockRepository;
    private final TransfertRepository transfertRepository;
    /**
     * This field is not final and stays null until setTransfert is called. Every method that reads
     * it dereferences it without a check.
     */
    private Transfert transfert;

    public GestionTransfertViewModel(Application application) {
        super(application);
        stockRepository = new StockRepository(application);
        transfertRepository = new TransfertRepository(application);
    }

    public void setTransfert(Transfert transfert) {
        this.transfert = transfert;
    }

    /**
     * The stock id comes from the caller rather than from transfert, so this can run before a
     * transfer is set.
     */
    public void getStocksAvailables(long idStock, VendeurPermission.UserPermissionRef[] requiredRefs, IResult<List<Stock>> resultStockAvailables) {
        get(() -> {
                    return stockRepository.getStocksAvailables(idStock, requiredRefs);
                }
                , resultStockAvailables
        );
    }

    public void getStocks(IResult<Pair<Stock, Stock>> resultStocks) {
        get(() -> {
                    // The pair's first element is the source stock and the second is the
                    // destination, following the order of the arguments.
                    return transfertRepository.getStocks(transfert.getId_stock_source(), transfert.getId_stock_dest());
                }
                , resultStocks
        );
    }

    /**
     * Returns the row id generated by the repository; callers store it on the TransfertLines
     * object themselves.
     */
    public long insertLine(TransfertLines transfertLines) {
        return transfertRepository.insertLine(transfertLines);
    }

    /**
     * This overload is used by GestionTransfertActivity. Like the id-based override below, it
     * passes the quantity first and the line id second to the repository.
     */
    public void updateLine(LigneArticle ligneArticle, BigDecimal quantite, boolean updateDate) {
        transfertRepository.updateLine(quantite, ligneArticle.getId(), updateDate);
    }

    @Override
    public void updateLine(long idLine, BigDecimal quantite, boolean updateDate) {
        transfertRepository.updateLine(quantite, idLine, updateDate);
    }

    @Override
    public void insertArticleInconnu(String codeBarre, String libelle, BigDecimal qte) {
        //NA
    }

    @Override
    public BigDecimal getQuantiteFromLinesSn(long idLine) {
        // The repository's serial quantity total for the line is wrapped in a BigDecimal to match
        // the generic interface.
        return new BigDecimal(transfertRepository.getQuantiteFromLinesSn(idLine));
    }

    public void setNonTransfere(long idLine) {
        transfertRepository.setNonTransfere(idLine);
    }

    public long insertLineSn(TransfertLinesSn transfertLinesSn) {
        return transfertRepository.insertLineSn(transfertLinesSn);
    }

    @Override
    public List<LigneArticle> getLines() {
        return convertLines(transfertRepository.getLines(transfert.getId_transfert()));
    }

    @Override
    public void getLinesSn(Long idLineArticle, ResultListNumeroSerie resultListNumeroSerie) {
        get(() -> {
            return convertLinesSn(transfertRepository.getLinesSn(idLineArticle));
        }, resultListNumeroSerie);
    }

    @Override
    public void getArticleByCodeBarre(String codeBarre, ResultListArticle resultListArticle) {
        get(() -> {
            // Articles and single lines are returned exactly as the repository gives them, without
            // convertLines.
            return transfertRepository.getArticlesByCodeBarre(codeBarre, transfert.getId_transfert());
        }, resultListArticle);
    }

    @Override
    public void getLinesByLibelle(String libelle, ResultListLigneArticle resultListLigneArticle) {
        get(() -> {
            // The label filter is first normalised by GestionInventaireViewModel.formatLikeQuery.
            // The reference, transferred and non-transferred queries do the same, and every query
            // is limited to the current transfer id.
            return convertLines(transfertRepository.getLinesByLibelle(GestionInventaireViewModel.formatLikeQuery(libelle), transfert.getId_transfert()));
        }, resultListLigneArticle);
    }

    @Override
    public void getLinesByRefInterne(String refData, ResultListLigneArticle resultListLigneArticle) {
        get(() -> {
            return convertLines(transfertRepository.getLinesByRefInterne(GestionInventaireViewModel.formatLikeQuery(refData), transfert.getId_transfert()));
        }, resultListLigneArticle);
    }

    @Override
    public void getLineByIdArticle(Long idArticle, ResultLigneArticle resultLigneArticle) {
        get(() -> {
            return transfertRepository.getLineByIdArticle(idArticle, transfert.getId_transfert());
        }, resultLigneArticle);
    }

    @Override
    public NumeroSerie insertLineSn(LigneArticle ligneArticle, int quantite) {
        // Builds an entry with an empty serial from the line and copies its fields into a new
        // TransfertLinesSn row. The row is inserted and the generated id is written back before
        // returning. The line must already have an id, because getId_transfert_line is unboxed
        // with longValue.
        NumeroSerieTransfert numeroSerieTransfert = createNumeroSerie(ligneArticle, quantite);
        long idTransfertLineSn = insertLineSn(new TransfertLinesSn(numeroSerieTransfert.getId_transfert_line().longValue(),
                numeroSerieTransfert.getId_transfert(), numeroSerieTransfert.getId_article(), numeroSerieTransfert.getSn(), numeroSerieTransfert.getQte(), numeroSerieTransfert.getCodec_tracabilite()));
        numeroSerieTransfert.setId_transfert_line_sn(idTransfertLineSn);
        return numeroSerieTransfert;
    }

    @Override
    public BigDecimal updateLineSn(long idLineSn, int quantite, String ref) {
        // Serial update and serial delete both return a BigDecimal straight from the repository.
        return transfertRepository.updateLineSn(idLineSn, quantite, ref);
    }

    @Override
    public BigDecimal deleteLineSn(long idLineSn) {
        return transfertRepository.deleteLineSn(idLineSn);
    }

    @Override
    public NumeroSerieTransfert createNumeroSerie(LigneArticle ligneArticle, int quantite) {
        // Because of this cast, only LigneArticleTransfert lines are accepted; any other
        // LigneArticle throws ClassCastException. The serial starts empty, and the line's
        // gestion_sn is passed as the last argument.
        LigneArticleTransfert ligneArticleTransfert = (LigneArticleTransfert) ligneArticle;
        return new NumeroSerieTransfert(ligneArticle.getId(), ligneArticleTransfert.getId_transfert(), ligneArticle.getId_article(), "", quantite, ligneArticle.getGestion_sn());
    }


    public void getLinesTransferees(String filtre, ResultListLigneArticle resultListLigneArticle) {
        get(() -> {
            return convertLines(transfertRepository.getLinesTransferees(GestionInventaireViewModel.formatLikeQuery(filtre), transfert.getId_transfert()));
        }, resultListLigneArticle);
    }

    public void getLinesNonTransferees(String filtre, ResultListLigneArticle resultListLigneArticle) {
        get(() -> {
            return convertLines(transfertRepository.getLinesNonTransferees(GestionInventaireViewModel.formatLikeQuery(filtre), transfert.getId_transfert()));
        }, resultListLigneArticle);
    }
}
