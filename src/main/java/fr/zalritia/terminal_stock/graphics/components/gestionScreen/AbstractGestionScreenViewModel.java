/*
 * A base view model for a screen that looks up and edits article lines and their serial-number
 * lines. Subclasses run the queries by article id, label, internal reference or barcode and pass
 * results to IResult callbacks. The generic parameters let subclasses work with concrete row
 * types, which convertLines and convertLinesSn widen to the base types. updateLineOnScannedArticle
 * combines a line update with topping up the serial lines.
 */
package fr.zalritia.terminal_stock.graphics.components.gestionScreen;

import android.app.Application;

import fr.zalritia.terminal_stock.database.basic_view_model.TSViewModel;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.utils.IResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractGestionScreenViewModel<TLigneArticle extends LigneArticle, TNumeroSerie extends NumeroSerie> extends TSViewModel {

    public AbstractGestionScreenViewModel(Application application) {
        super(application);
    }

    /**
     * Each callback interface fixes the IResult result type for one kind of query.
     */
    public interface ResultLigneArticle extends IResult<LigneArticle> {
    }

    public abstract void getLineByIdArticle(Long idArticle, ResultLigneArticle resultLigneArticle);

    public interface ResultListLigneArticle extends IResult<List<LigneArticle>> {
    }

    public abstract void getLinesByLibelle(String libelle, ResultListLigneArticle resultListLigneArticle);

    public abstract void getLinesByRefInterne(String refInterne, ResultListLigneArticle resultListLigneArticle);

    /**
     * The default body never invokes the callback, so a screen gets barcode results only when a
     * subclass overrides it.
     */
    public void getLinesByCodeBarre(String codeBarre, ResultListLigneArticle resultListLigneArticle){}

    public interface ResultListArticle extends IResult<List<Article>> {
    }

    public abstract void getArticleByCodeBarre(String codeBarre, ResultListArticle resultListArticle);

    public abstract void insertArticleInconnu(String codeBarre, String libelle, BigDecimal qte);

    protected abstract List<LigneArticle> getLines();

    /**
     * Passes getLines as a method reference to the inherited get, together with the callback that
     * receives the list.
     */
    public final void getLignes(ResultListLigneArticle resultListLigneArticle) {
        get(this::getLines, resultListLigneArticle);
    }

    public interface ResultListNumeroSerie extends IResult<List<NumeroSerie>> {
    }

    public abstract void getLinesSn(Long idLigneArticle, ResultListNumeroSerie resultListNumeroSerie);

    /**
     * Copies into a new list because a List of TLigneArticle is not a List of LigneArticle under
     * Java generics. The input list is left untouched.
     */
    protected final List<LigneArticle> convertLines(List<TLigneArticle> items) {
        List<LigneArticle> itemConverts = new ArrayList<>();
        for (LigneArticle item : items) {
            itemConverts.add(item);
        }
        return itemConverts;
    }

    /**
     * The same widening copy as convertLines, for serial-number rows.
     */
    protected final List<NumeroSerie> convertLinesSn(List<TNumeroSerie> items) {
        List<NumeroSerie> itemConverts = new ArrayList<>();
        for (NumeroSerie item : items) {
            itemConverts.add(item);
        }
        return itemConverts;
    }

    public abstract NumeroSerie createNumeroSerie(LigneArticle ligneArticle, int indice);

    public abstract BigDecimal getQuantiteFromLinesSn(long idLigneArticle);

    public abstract void updateLine(long idLigneArticle, BigDecimal qte, boolean updateDate);

    public abstract NumeroSerie insertLineSn(LigneArticle ligneArticle, int indice);

    public abstract BigDecimal updateLineSn(long idLigneSn, int qte, String numeroSerie);

    /**
     * Updates the line with updateDate=true. For serial-tracked articles it then adds serial lines
     * until their total reaches qte. Serial lines are never removed when they already exceed qte.
     */
    public void updateLineOnScannedArticle(LigneArticle ligneArticle, BigDecimal qte){
        updateLine(ligneArticle.getId(), qte, true);
        if(ligneArticle.getCodeTracabilite() == InventaireLinesSn.CodecTracabilite.SN){
            // Reads the current serial total for the line, which is compared with the new
            // quantity.
            BigDecimal qt = getQuantiteFromLinesSn(ligneArticle.getId());
            if(qt.compareTo(qte) < 0){
                // intValue drops any fraction, so a gap of 2.5 adds two lines. For example, qte 5
                // with a serial total of 2 gives reste 3, and three lines are inserted, each with
                // indice 1.
                int reste = qte.subtract(qt).intValue();
                for(int i=0 ; i < reste ; i++){
                    insertLineSn(ligneArticle, 1);
                }
            }
        }
    }

    public abstract BigDecimal deleteLineSn(long idLigneSn);
}
