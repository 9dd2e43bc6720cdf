/*
 * Serves the reception screens. It builds the task list for ReceptionsActivity and, for
 * GestionReceptionActivity, implements the line operations of AbstractGestionScreenViewModel
 * against ReceptionRepository and ArticleRepository. Most read methods wrap a repository call in
 * the inherited get(...), which hands its value to the given callback, and turn stored lines into
 * LigneArticle objects with convertLines. Line queries, updates by article and inserts of unknown
 * articles all use the id of the reception set through setReception. That setter must run before
 * any of them, or reading reception throws NullPointerException. insertLineSn and
 * createNumeroSerie cast their LigneArticle argument to LigneArticleReception, so they need that
 * subclass.
 */
package fr.zalritia.terminal_stock.activities.gestion_reception;

import android.app.Application;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.TacheItemHolderAbs;
import fr.zalritia.terminal_stock.activities.gestion_inventaire.GestionInventaireViewModel;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesSn;
import fr.zalritia.terminal_stock.database.repository.ArticleRepository;
import fr.zalritia.terminal_stock.database.repository.ReceptionRepository;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractGestionScreenViewModel;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;
import fr.zalritia.terminal_stock.utils.IResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GestionReceptionViewModel extends AbstractGestionScreenViewModel<LigneArticle.LigneArticleReception, NumeroSerie.NumeroSerieReception> {

    private final ReceptionRepository receptionRepository;

    private final ArticleRepository articleRepository;

    /**
     * Null until setReception is called. getReceptions does not read it, which is why
     * ReceptionsActivity can use this view model without a reception.
     */
    private Reception reception;

    public GestionReceptionViewModel(Application application) {
        super(application);
        this.receptionRepository = new ReceptionRepository(application);
        this.articleRepository = new ArticleRepository(application);
    }

    public void setReception(Reception reception) {
        this.reception = reception;
    }

    /**
     * The callback answers twice. It first gets the in-progress receptions, a title and a loading
     * item, then a full rebuilt list once the receptions to handle arrive. For example, with two
     * in-progress receptions and none expected, the first answer is [r1, r2, Title attendues,
     * Loading] and the second is [Title en cours, r1, r2, Title attendues, Aucun attendue].
     */
    public void getReceptions(long iduser, IResult<List> result, ErrorApi.ErrorApiListener errorApiListener) {
        get((response) -> {
            List receptionList = new ArrayList();
            // Read once and reused by the second answer, so both answers show the same in-progress
            // receptions.
            List tacheListEnCours = receptionRepository.getReceptionsEnCours(iduser);

            if (tacheListEnCours.isEmpty()) {
                // When nothing is in progress, a placeholder item takes the place of the list so
                // the section is never empty.
                receptionList.add(new TacheItemHolderAbs.Aucun(R.string.aucune_reception_en_cours));
            } else {
                receptionList.addAll(tacheListEnCours);
            }

            receptionList.add(new TacheItemHolderAbs.Title(R.string.receptions_attendues));
            receptionList.add(new TacheItemHolderAbs.Loading());
            // A copy: the list shown must not change under the adapter while it is refilled below.
            response.onSuccess(new ArrayList(receptionList));
            receptionRepository.getReceptionsATraiter(
                    tacheList -> {
                        // The same list instance is cleared and refilled.
                        receptionList.clear();
                        // Unlike the first answer, the rebuilt list starts with the in-progress
                        // title.
                        receptionList.add(new TacheItemHolderAbs.Title(R.string.receptions_en_cours));
                        if (tacheListEnCours.isEmpty()) {
                            receptionList.add(new TacheItemHolderAbs.Aucun(R.string.aucune_reception_en_cours));
                        } else {
                            receptionList.addAll(tacheListEnCours);
                        }
                        receptionList.add(new TacheItemHolderAbs.Title(R.string.receptions_attendues));
                        // An empty list of expected receptions is shown as an Aucun item rather
                        // than as nothing.
                        if (!tacheList.isEmpty()) {
                            receptionList.addAll(tacheList);
                        } else {
                            receptionList.add(new TacheItemHolderAbs.Aucun(R.string.aucune_reception_attendue));
                        }
                        response.onSuccess(receptionList);
                    }
                    , error -> handler.post(() -> errorApiListener.onError(error)));
        }, result);
    }

    public void updateLine(BigDecimal quantite, long idLine, boolean updateDate) {
        receptionRepository.updateLine(quantite, idLine, updateDate);
    }

    public void setLineNonReceptionnee(long idLine) {
        receptionRepository.setLineNonReceptionnee(idLine);
    }

    @Override
    public List<LigneArticle> getLines() {
        // Unlike the other queries, this one takes no search text and returns its result directly
        // rather than through a callback.
        return convertLines(receptionRepository.getLinesReceptionnees(reception.getId_reception()));
    }

    @Override
    public void getLinesSn(Long idLine, ResultListNumeroSerie result) {
        get(() -> convertLinesSn(receptionRepository.getLinesSn(idLine)), result);
    }

    @Override
    public void getArticleByCodeBarre(String codeBarre, ResultListArticle result) {
        get(() -> articleRepository.getArticleByCodeBarre(codeBarre), result);
    }

    /**
     * Only the label and internal-reference searches pass the text through
     * GestionInventaireViewModel.formatLikeQuery. The filter queries below hand the raw text to
     * the repository.
     */
    @Override
    public void getLinesByLibelle(String query, ResultListLigneArticle result) {
        get(
                () -> convertLines(receptionRepository.getLinesByLibelle(GestionInventaireViewModel.formatLikeQuery(query), reception.getId_reception())),
                result
        );
    }

    /**
     * Filter queries used by the view mode in GestionReceptionActivity. Each one is limited to the
     * current reception.
     */
    public void getLinesReceptionnees(String query, ResultListLigneArticle result) {
        get(() ->
                        convertLines(receptionRepository.getLinesReceptionnees(query, reception.getId_reception())),
                result
        );
    }

    public void getLinesWithEcart(String query, ResultListLigneArticle result) {
        get(() ->
                        convertLines(receptionRepository.getLinesWithEcart(query, reception.getId_reception())),
                result
        );
    }

    public void getLinesNonReceptionnees(String query, ResultListLigneArticle result) {
        get(() ->
                        convertLines(receptionRepository.getLinesNonReceptionnees(query, reception.getId_reception())),
                result
        );
    }

    public void getLinesInconnu(String query, ResultListLigneArticle result) {
        get(() ->
                        convertLines(receptionRepository.getLinesInconnu(query, reception.getId_reception())),
                result
        );
    }

    public void getLinesQuantite0(String query, ResultListLigneArticle result) {
        get(() ->
                        convertLines(receptionRepository.getLinesQuantite0(query, reception.getId_reception())),
                result
        );
    }

    @Override
    public void getLinesByRefInterne(String refInterne, ResultListLigneArticle callback) {
        get(() -> convertLines(receptionRepository.getLinesByRefInterne(GestionInventaireViewModel.formatLikeQuery(refInterne), reception.getId_reception())), callback);
    }

    @Override
    public void insertArticleInconnu(String reference, String libelle, BigDecimal sanitizedQte) {
        // An article that is not part of the reception is stored as a new line of the current
        // reception, with the quantity as given.
        receptionRepository.insertLine(reception.getId_reception(), reference, libelle, sanitizedQte);
    }

    @Override
    public void updateLine(long idLine, BigDecimal quantite, boolean updateDate) {
        // Does the same work as updateLine(quantite, idLine, updateDate) above, with the
        // parameters in the order the base class declares.
        receptionRepository.updateLine(quantite, idLine, updateDate);
    }

    @Override
    public BigDecimal getQuantiteFromLinesSn(long idLine) {
        return new BigDecimal(receptionRepository.getQuantiteFromLinesSn(idLine));
    }

    @Override
    public void getLineByIdArticle(Long idArticle, ResultLigneArticle result) {
        get(() -> receptionRepository.getLineByIdArticle(idArticle, reception.getId_reception()), result);
    }

    @Override
    public NumeroSerie insertLineSn(LigneArticle ligneArticle, int qte) {
        // Builds the in-memory serial number first, then stores a matching ReceptionLinesSn row.
        // The id returned by the insert is copied back, so updateLineSn and deleteLineSn can later
        // target the stored row.
        LigneArticle.LigneArticleReception ligneArticleReception = (LigneArticle.LigneArticleReception) ligneArticle;
        NumeroSerie.NumeroSerieReception numeroSerie = createNumeroSerie(ligneArticle, qte);
        ReceptionLinesSn receptionLinesSn = new ReceptionLinesSn();
        receptionLinesSn.setId_article(ligneArticle.getId_article());
        receptionLinesSn.setId_reception_line(ligneArticle.getId());
        receptionLinesSn.setQte(qte);
        receptionLinesSn.setId_reception(ligneArticleReception.getId_reception());
        // The traceability codec comes from the line's gestion_sn through
        // CodecTracabilite.getById, just as in createNumeroSerie.
        receptionLinesSn.setCodec_tracabilite(InventaireLinesSn.CodecTracabilite.getById(ligneArticleReception.getGestion_sn()));
        long idInsert = insertLineSn(receptionLinesSn);
        numeroSerie.setId_reception_line_sn(idInsert);
        return numeroSerie;
    }

    private long insertLineSn(ReceptionLinesSn receptionLinesSn) {
        return receptionRepository.insertLineSn(receptionLinesSn);
    }

    @Override
    public BigDecimal updateLineSn(long idLineSn, int qte, String sn) {
        return receptionRepository.updateLineSn(idLineSn, qte, sn);
    }

    @Override
    public BigDecimal deleteLineSn(long idLineSn) {
        return receptionRepository.deleteLineSn(idLineSn);
    }

    @Override
    public NumeroSerie.NumeroSerieReception createNumeroSerie(LigneArticle article, int quantite) {
        LigneArticle.LigneArticleReception ligneArticleReception = (LigneArticle.LigneArticleReception) article;
        NumeroSerie.NumeroSerieReception numeroSerie = new NumeroSerie.NumeroSerieReception();
        numeroSerie.setId_article(article.getId_article());
        numeroSerie.setId_reception(ligneArticleReception.getId_reception());
        numeroSerie.setQuantite(quantite);
        numeroSerie.setCodec_tracabilite(InventaireLinesSn.CodecTracabilite.getById(ligneArticleReception.getGestion_sn()));
        numeroSerie.setId_reception_line(ligneArticleReception.getId_reception_line());
        /* N'est rempli qu'en cas de modification */
        numeroSerie.setSn("");
        return numeroSerie;
    }
}
