/*
 * Provides the data behind the inventory counting screens. It holds the current inventory, set by
 * setInventaire, and five repositories, and turns their rows into LigneArticle lists for the
 * shared gestion screen. Reads pass through the inherited get helper, which takes a supplier and a
 * result callback. Some writes and lookups call a repository directly, without get. Most line
 * queries are scoped to inventaire.idZone, and free-text searches become LIKE patterns through
 * formatLikeQuery, so setInventaire must be called before them.
 */
package fr.zalritia.terminal_stock.activities.gestion_inventaire;

import android.app.Application;
import android.text.TextUtils;

import fr.zalritia.terminal_stock.app_utils.LMBUUID;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLines;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.database.repository.ArticleRepository;
import fr.zalritia.terminal_stock.database.repository.InventaireLinesRepository;
import fr.zalritia.terminal_stock.database.repository.InventaireLinesSnRepository;
import fr.zalritia.terminal_stock.database.repository.InventaireRepository;
import fr.zalritia.terminal_stock.database.repository.StockRepository;
import fr.zalritia.terminal_stock.database.repository.TacheRepository;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractGestionScreenViewModel;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;
import fr.zalritia.terminal_stock.utils.IResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class GestionInventaireViewModel extends AbstractGestionScreenViewModel<LigneArticle.LigneArticleInventaire, NumeroSerie.NumeroSerieInventaire> {

    /**
     * Not final because it is set after construction. It stays null until setInventaire runs, and
     * every method that reads idZone or idInventaire depends on it.
     */
    private TacheRepository.InventaireData inventaire;
    private final InventaireRepository inventaireRepository;
    private final InventaireLinesSnRepository inventaireLinesSnRepository;
    private final InventaireLinesRepository inventaireLinesRepository;
    private final ArticleRepository articleRepository;
    private final StockRepository stockRepository;


    /**
     * Each view model builds its own repository instances from the application.
     */
    public GestionInventaireViewModel(Application application) {
        super(application);
        inventaireRepository = new InventaireRepository(application);
        inventaireLinesSnRepository = new InventaireLinesSnRepository(application);
        inventaireLinesRepository = new InventaireLinesRepository(application);
        articleRepository = new ArticleRepository(application);
        stockRepository = new StockRepository(application);
    }

    public void setInventaire(TacheRepository.InventaireData inventaire) {
        this.inventaire = inventaire;
    }

    /**
     * The totals are counted for the current zone only and delivered to the callback by get.
     */
    public void getTotalArticle(IResult<TotalArticle> result) {
        get(() -> inventaireRepository.getTotalArticle(inventaire.idZone), result);
    }

    /**
     * The five filtered list queries share one shape. The search text becomes a LIKE pattern, the
     * query is limited to the current zone, the rows are converted by convertLines, and the list
     * goes to the callback.
     */
    public void getAllLineInventaireInventorie(String recherche, ResultListLigneArticle lines){
        get(() -> convertLines(inventaireLinesRepository.getAllLineInventaireInventorie(formatLikeQuery(recherche), inventaire.idZone)), lines);
    }

    public void getAllLineInventaireWithEcart(String recherche, ResultListLigneArticle lines){
        get(() -> convertLines(inventaireLinesRepository.getAllLineInventaireWithEcart(formatLikeQuery(recherche), inventaire.idZone)), lines);
    }

    public void getAllLineInventaireNonInventorie(String recherche, ResultListLigneArticle lines){
        get(() -> convertLines(inventaireLinesRepository.getAllLineInventaireNonInventorie(formatLikeQuery(recherche), inventaire.idZone)), lines);
    }

    public void getAllLineInventaireInconnu(String recherche, ResultListLigneArticle lines){
        get(() -> convertLines(inventaireLinesRepository.getAllLineInventaireInconnu(formatLikeQuery(recherche), inventaire.idZone)), lines);
    }

    public void getAllLineInventaireQuantite0(String recherche, ResultListLigneArticle lines){
        get(() -> convertLines(inventaireLinesRepository.getAllLineInventaireQuantite0(formatLikeQuery(recherche), inventaire.idZone)), lines);
    }

    public LigneArticle.LigneArticleInventaire getInventaireLineByIdArticle(Long id, long idZone) {
        return inventaireLinesRepository.getInventaireLineByIdArticle(id, idZone);
    }

    /**
     * The raw InventaireLines rows are returned, unconverted, because the scan handler reads and
     * changes their quantity and date fields. The zone id is taken from the caller rather than
     * from the stored inventory.
     */
    public void getInventaireLineByCodeBarre(String codeBarre, long idZone, IResult<List<InventaireLines>> result){
        get(() -> inventaireLinesRepository.getInventaireLineByCodeBarre(codeBarre, idZone), result);
    }

    public void searchArticleInventaire(String recherche, ResultListLigneArticle lines) {
        // Text made only of digits is treated as a barcode and passed as it is. Unlike
        // getLinesByCodeBarre, it is not turned into a LIKE pattern. Any other text is searched as
        // a label pattern.
        if (TextUtils.isDigitsOnly(recherche)) {
            get(() -> convertLines(inventaireLinesRepository.getLinesByCodeBarre(recherche, inventaire.idZone)), lines);
        } else {
            get(() -> convertLines(inventaireLinesRepository.getInventaireLineByLibelle(formatLikeQuery(recherche), inventaire.idZone)), lines);
        }
    }

    public void getInventaireLineByLibelle(String libelle, ResultListLigneArticle lines){
        get(() -> convertLines(inventaireLinesRepository.getInventaireLineByLibelle(formatLikeQuery(libelle), inventaire.idZone)), lines);
    }

    public void getCountInventaireLineInconnu(IResult<Integer> lines) {
        get(() -> inventaireLinesRepository.getCountInventaireLineInconnu(inventaire.idZone), lines);
    }

    public void setNonInventorie(long idLine){
        inventaireLinesRepository.setNonInventorie(idLine);
    }

    public long insert(InventaireLines ligne){
        return inventaireLinesRepository.insert(ligne);
    }

    /**
     * With updateDate the current time is stored as the quantity's modification date. Otherwise
     * the repository overload that takes no date is used.
     */
    public void updateQteInventaire(long idLine, BigDecimal qty, boolean updateDate){
        if(updateDate) {
            inventaireLinesRepository.updateQteInventaire(qty, idLine, new Date());
        }else{
            inventaireLinesRepository.updateQteInventaire(qty, idLine);
        }
    }

    @Override
    public void updateLine(long idLine, BigDecimal quantite, boolean updateDate) {
        updateQteInventaire(idLine, quantite, updateDate);
    }

    @Override
    public BigDecimal getQuantiteFromLinesSn(long id_inv_line) {
        // The repository's quantity for the line's serial entries is wrapped in a BigDecimal for
        // the shared screen.
        return new BigDecimal(inventaireLinesSnRepository.getQuantiteFromLinesSn(id_inv_line));
    }

    public long insert(InventaireLinesSn sn) {
        return inventaireLinesSnRepository.insert(sn);
    }

    public void getArticleCodeBarre(String codeBarre, ResultListArticle articles) {
        get(() -> articleRepository.getArticleByCodeBarre(codeBarre), articles);
    }

    public String getStockLibelleByIdInventaire(long id_inventaire) {
        return stockRepository.getLibelleByIdInventaire(id_inventaire);
    }

    public void delete(InventaireLines obj){
        inventaireLinesRepository.delete(obj);
    }

    public BigDecimal delete(long id_inv_line_sn) {
        return inventaireLinesSnRepository.delete(id_inv_line_sn);
    }

    public void delete(InventaireLinesSn obj){
        inventaireLinesSnRepository.delete(obj);
    }

    /**
     * Wraps the text in % and turns every space into %. For example, "vis inox" becomes
     * "%vis%inox%", which matches the words in that order with anything between them. A null text
     * throws.
     */
    public static String formatLikeQuery(String texte){
        return "%".concat(texte.concat("%").replace(" ", "%"));
    }

    @Override
    public List<LigneArticle> getLines() {
        // Unlike the list queries above, this runs directly and returns the zone's converted lines
        // to the caller, without a callback.
        return convertLines(inventaireLinesRepository.getAllLineInventaire(inventaire.idZone));

    }

    @Override
    public void getLinesSn(Long idLine, ResultListNumeroSerie result) {
        get(()->convertLinesSn(inventaireLinesSnRepository.getAllNumerosSerieAffichage(idLine)), result);
    }

    @Override
    public void getArticleByCodeBarre(String codeBarre, ResultListArticle result) {
        getArticleCodeBarre(codeBarre, result);
    }

    @Override
    public void getLinesByLibelle(String libelle, ResultListLigneArticle result) {
        get(()-> convertLines(inventaireLinesRepository.getInventaireLineByLibelle(formatLikeQuery(libelle), inventaire.idZone)), result);
    }

    @Override
    public void getLinesByRefInterne(String ref, ResultListLigneArticle result) {
        get(()-> convertLines(inventaireLinesRepository.getLinesByRefInterne(formatLikeQuery(ref), inventaire.idZone)), result);
    }

    @Override
    public void getLineByIdArticle(Long aLong, ResultLigneArticle result) {
        get(()-> getInventaireLineByIdArticle(aLong, inventaire.idZone), result);
    }

    @Override
    public NumeroSerie.NumeroSerieInventaire createNumeroSerie(LigneArticle ligne, int quantite) {
        // Builds an unsaved serial-number entry with an empty serial number. It takes the line id,
        // the given quantity, the line's zone and its gestion_sn value.
        return new NumeroSerie.NumeroSerieInventaire(ligne.getId(), "", 0, quantite, ligne.getId_zone(), ligne.getGestion_sn());
    }

    @Override
    public NumeroSerie insertLineSn(LigneArticle ligne, int quantite) {
        // The entry is copied into an InventaireLinesSn row stamped with the current date and
        // inserted. The id returned by the insert is stored on the entry, so updateLineSn and
        // deleteLineSn can target it later.
        NumeroSerie.NumeroSerieInventaire inventaireLineSn = createNumeroSerie(ligne, quantite);
        InventaireLinesSn lineSn = new InventaireLinesSn(inventaireLineSn.getId_inv_line(),
                inventaireLineSn.getQte_before(), inventaireLineSn.getQte_inventaire(),
                inventaireLineSn.getId_zone(), inventaireLineSn.getSn(),
                inventaireLineSn.getCodec_tracabilite(), new Date());
        inventaireLineSn.setId_inv_line_sn(insert(lineSn));
        return inventaireLineSn;
    }

    @Override
    public BigDecimal updateLineSn(long idLineSn, int quantite, String sn) {
        // Returns whatever BigDecimal the serial repository's update yields for the changed entry.
        return inventaireLinesSnRepository.update(idLineSn, quantite, sn);
    }

    @Override
    public BigDecimal deleteLineSn(long idLineSn) {
        return delete(idLineSn);
    }

    @Override
    public void getLinesByCodeBarre(String codeBarre, ResultListLigneArticle result) {
        get(()-> convertLines(inventaireLinesRepository.getLinesByCodeBarre(formatLikeQuery(codeBarre), inventaire.idZone)), result);
    }

    @Override
    public void insertArticleInconnu(String ean, String libelle, BigDecimal qtte) {
        // Creates a line for an article not found in the inventory. It gets a generated
        // inventory-line UUID, the inventory and zone ids, and the given barcode, label and
        // counted quantity. The previous quantity is set to zero, and the add and quantity-update
        // dates share one timestamp.
        Date date = new Date();
        InventaireLines newLine = new InventaireLines();
        newLine.setUuid_lm(LMBUUID.generate(LMBUUID.ID_TYPE.ID_TYPE_INV_LINE));
        newLine.setId_inventaire(inventaire.idInventaire);
        newLine.setCode_barre(ean);
        newLine.setLib_article(libelle);
        newLine.setQte_before(BigDecimal.ZERO);
        newLine.setQte_inventaire(qtte);
        newLine.setId_zone(inventaire.idZone);
        newLine.setDate_ajout(date);
        newLine.setDate_maj_qte(date);
        insert(newLine);
    }
}
