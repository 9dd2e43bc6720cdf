/*
 * Gives screens one object for reading and editing goods receptions stored in the local database,
 * plus a remote search for receptions still to handle. Most methods pass their arguments straight
 * to the reception DAO, the reception line DAO or the serial-number line DAO. Serial-number edits
 * do more: they load the serial row, change or delete it, then recompute the parent line's
 * quantity from its serial rows and write that quantity back. Label searches wrap the text in % on
 * both sides before calling the DAO.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.content.Context;

import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.database.model.reception.ReceptionDao;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLines;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesDao;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesSn;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesSnDao;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiReceptionSearch;
import fr.zalritia.terminal_stock.utils.IResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReceptionRepository {
    private ReceptionDao receptionDao;
    private ReceptionLinesDao receptionLinesDao;
    private ReceptionLinesSnDao receptionLinesSnDao;

    /**
     * All three DAOs come from the one database instance that TSDatabase.getDatabase returns for
     * this context.
     */
    public ReceptionRepository(Context context) {
        TSDatabase db = TSDatabase.getDatabase(context);
        receptionDao = db.receptionDao();
        receptionLinesDao = db.receptionLinesDao();
        receptionLinesSnDao = db.receptionLinesSnDao();
    }

    public List<TacheActivity.ReceptionData> getReceptionsEnCours(long idUser){
        return receptionDao.getReceptions(idUser, Reception.Statut.inprogress);
    }


    /**
     * Runs the remote search asynchronously, and the result listener gets onSuccess in both
     * outcomes. A failed search delivers an empty list. A successful one delivers the remote
     * receptions minus those already inprogress, which getReceptionsEnCours reads from the local
     * table instead.
     */
    public void getReceptionsATraiter(IResult<List<TacheActivity.ReceptionData>> listener, ErrorApi.ErrorApiListener errorApiListener){
        ProcessApiReceptionSearch process = new ProcessApiReceptionSearch(new ProcessApiReceptionSearch.ProcessApiReceptionSearchListener() {
            @Override
            public void failed(ErrorApi e) {
                // The error goes to its own listener first, and the result listener still receives
                // an empty list rather than nothing.
                errorApiListener.onError(e);
                listener.onSuccess(new ArrayList<>());
            }

            @Override
            public void onResult(List<TacheActivity.ReceptionData> result) {
                List<TacheActivity.ReceptionData> filtrage = new ArrayList<>();
                for (TacheActivity.ReceptionData datum : result) {
                    // Only receptions that are not inprogress are kept: from three results with
                    // one inprogress, the listener gets two.
                    if(datum.getStatut() != Reception.Statut.inprogress){
                        filtrage.add(datum);
                    }
                }
                listener.onSuccess(filtrage);
            }
        });
        process.execute();
    }

    public TacheActivity.ReceptionData getReceptionByRef(long idUser, String ref, Reception.Statut statut){
        return receptionDao.getReceptionByRef(idUser, ref, statut);
    }


    public TotalArticle getTotalArticle(long idReception){
        return receptionDao.getTotalArticle(idReception);
    }

    /**
     * Builds the row from the reception id, article uuid, reference and quantity, and returns the
     * id given back by the DAO insert, which updateLine and getLinesSn later take as the line id.
     */
    public long insertLine(long idReception, String uuidArticle, String refArticle, BigDecimal quantite){
        ReceptionLines newLine = new ReceptionLines(idReception, uuidArticle, refArticle, quantite);
        return receptionLinesDao.insert(newLine);
    }

    /**
     * maj picks the DAO overload: true also passes the current Date, while false changes only the
     * quantity.
     */
    public void updateLine(BigDecimal quantite, long idLine, boolean maj){
        if(maj){
            this.receptionLinesDao.update(quantite, idLine, new Date());
        } else {
            this.receptionLinesDao.update(quantite, idLine);
        }
    }

    public void setLineNonReceptionnee(long idLine) {
        this.receptionLinesDao.setNonReceptionnee(idLine);

    }

    public long insertLineSn(ReceptionLinesSn newLine){
        return this.receptionLinesSnDao.insert(newLine);
    }

    /**
     * The serial row is read before the update because its id_reception_line is needed to
     * recompute the parent line. The return value is that line's new quantity.
     */
    public BigDecimal updateLineSn(long idLineSN, int newQte, String label){
        ReceptionLinesSn receptionLineSn = this.receptionLinesSnDao.getById(idLineSN);
        this.receptionLinesSnDao.update(idLineSN, newQte, label);
        return updateQuantiteFromSn(receptionLineSn);
    }

    public BigDecimal deleteLineSn(long idLineSN){
        // The row is read before the delete, because once it is gone its parent line id can no
        // longer be looked up.
        ReceptionLinesSn receptionLineSn = this.receptionLinesSnDao.getById(idLineSN);
        this.receptionLinesSnDao.delete(idLineSN);
        return updateQuantiteFromSn(receptionLineSn);
    }

    /**
     * Takes the quantity the DAO derives from the parent line's serial rows and stores it on that
     * line with the dateless update, then returns it. The double becomes a BigDecimal through its
     * exact binary value, so 5.0 gives 5.
     */
    private BigDecimal updateQuantiteFromSn(ReceptionLinesSn receptionLinesSn) {
        long idReceptionLine = receptionLinesSn.getId_reception_line();
        BigDecimal quantite = new BigDecimal(getQuantiteFromLinesSn(idReceptionLine));
        this.receptionLinesDao.update(quantite, idReceptionLine);
        return quantite;
    }

    public double getQuantiteFromLinesSn(long id_reception_line) {
        return this.receptionDao.getQuantiteFromLinesSn(id_reception_line);
    }

    public List<LigneArticle.LigneArticleReception> getLinesReceptionnees(long idReception){
        return this.receptionDao.getLinesReceptionnees(idReception);
    }

    public List<NumeroSerie.NumeroSerieReception> getLinesSn(long idReceptionLine){
        return this.receptionLinesDao.getLinesSn(idReceptionLine);
    }

    /**
     * The label is wrapped in % on both sides, so a LIKE pattern in the DAO query matches it
     * anywhere. The five searches below wrap it the same way, each with a different DAO filter.
     */
    public List<LigneArticle.LigneArticleReception> getLinesByLibelle(String libelle, long idReception){
        return this.receptionLinesDao.rechercheByLibelle("%"+libelle+"%", idReception);
    }

    public List<LigneArticle.LigneArticleReception> getLinesReceptionnees(String libelle, long idReception) {
        return this.receptionLinesDao.rechercheReceptionnees("%"+libelle+"%", idReception);
    }

    public List<LigneArticle.LigneArticleReception> getLinesWithEcart(String libelle, long idReception) {
        return this.receptionLinesDao.rechercheWithEcart("%"+libelle+"%", idReception);
    }

    public List<LigneArticle.LigneArticleReception> getLinesNonReceptionnees(String libelle, long idReception) {
        return this.receptionLinesDao.rechercheNonReceptionnees("%"+libelle+"%", idReception);
    }

    public List<LigneArticle.LigneArticleReception> getLinesInconnu(String libelle, long idReception) {
        return this.receptionLinesDao.rechercheArticleInconnu("%"+libelle+"%", idReception);
    }

    public List<LigneArticle.LigneArticleReception> getLinesQuantite0(String libelle, long idReception) {
        return this.receptionLinesDao.rechercheQuantite0("%"+libelle+"%", idReception);
    }

    /**
     * Unlike the label searches, the internal reference is passed as given, with no % added.
     */
    public List<LigneArticle.LigneArticleReception> getLinesByRefInterne(String refInterne, long idReception) {
        return this.receptionLinesDao.rechercheByRefInterne(refInterne, idReception);
    }

    public LigneArticle.LigneArticleReception getLineByIdArticle(long idArticle, long idReception){
        return this.receptionLinesDao.getByIdArticle(idArticle, idReception);
    }
}
