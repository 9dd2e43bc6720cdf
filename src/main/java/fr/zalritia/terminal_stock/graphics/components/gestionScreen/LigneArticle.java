/*
 * Models one article line on the stock management screen, with three nested kinds for reception,
 * transfer and inventory lines. The base class holds the article identity, barcode, valuation,
 * traceability code and decimal count. Each kind stores the quantity its own way behind
 * getQuantite, setQuantite and updateQuantite. Shown and theoretical quantities are rounded to the
 * line's decimal count with HALF_DOWN, and a missing quantity is shown as "-". increamentQte and
 * the adapter reach quantities only through these abstract methods, so an inventory line can also
 * mark itself as counted when updated.
 */
package fr.zalritia.terminal_stock.graphics.components.gestionScreen;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.database.model.article.ArticleValorisation;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Subclasses supply the line id and the quantity accessors; the other overridable methods default
 * to no theoretical quantity, no discrepancy, zone 0 and no action on setNonInventorie.
 */
public abstract class LigneArticle {
    private String uuid_lm;
    private Long id_article;
    private String libelle;
    private String code_barre;
    private String ref_interne;
    private Long id_valorisation;
    private ArticleValorisation valorisation;
    private Integer gestion_sn;
    /**
     * Number of decimals allowed for the quantity; subclasses read it through getQte_nb_decimales,
     * which turns null into 0.
     */
    protected Integer qte_nb_decimales;

    public LigneArticle() {
    }

    public String getUuid_lm() {
        return uuid_lm;
    }

    public void setUuid_lm(String uuid_lm) {
        this.uuid_lm = uuid_lm;
    }

    public Long getId_article() {
        return id_article;
    }

    public void setId_article(Long id_article) {
        this.id_article = id_article;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public String getCode_barre() {
        return code_barre;
    }

    public void setCode_barre(String code_barre) {
        this.code_barre = code_barre;
    }

    public String getRef_interne() {
        return ref_interne;
    }

    public void setRef_interne(String ref_interne) {
        this.ref_interne = ref_interne;
    }

    public Long getId_valorisation() {
        return id_valorisation;
    }

    public void setId_valorisation(Long id_valorisation) {
        this.id_valorisation = id_valorisation;
    }

    /**
     * Loads the valuation from ArticleValorisation.Holder on the first call and caches it, so a
     * later setId_valorisation does not change what this returns once it has been read.
     */
    public ArticleValorisation getValorisation() {
        if(valorisation==null){
            valorisation = ArticleValorisation.Holder.get(id_valorisation);
        }
        return valorisation;
    }

    public abstract Long getId();
    public Integer getQte_nb_decimales() {
        // A null count means whole units, so rounding and the adapter's digits-only keyboard both
        // use 0.
        return qte_nb_decimales != null ? qte_nb_decimales : 0;
    }

    public void setQte_nb_decimales(Integer qte_nb_decimales) {
        this.qte_nb_decimales = qte_nb_decimales;
        // Normalizes null to 0 at the source, matching the getter.
        if(qte_nb_decimales==null){
            this.qte_nb_decimales = 0;
        }
    }

    public Integer getGestion_sn() {
        return gestion_sn;
    }

    public void setGestion_sn(Integer gestion_sn) {
        this.gestion_sn = gestion_sn;
    }

    public abstract BigDecimal getQuantite();
    public abstract String getQuantiteForDisplay();

    /**
     * Expected quantity to compare against; null means the line has none, which hides the
     * theoretical label in the adapter and keeps hasEcart false.
     */
    public BigDecimal getQte_theorique(){
        return null;
    }
    public abstract void setQuantite(BigDecimal qte);
    /**
     * Used for quantities entered by the user, whereas setQuantite only stores the value; an
     * inventory line also records here that it has been counted.
     */
    public abstract void updateQuantite(BigDecimal qte);

    /**
     * Adds one unit through the subclass accessors; a missing or negative quantity restarts at 1
     * instead, so -3 and null both become 1. For an inventory line with 0 decimals holding 2.5,
     * getQuantite returns 2 after HALF_DOWN rounding, so the result is 3.
     */
    public void increamentQte(){
        BigDecimal qte = getQuantite();
        BigDecimal newQte;
        if(qte==null || qte.compareTo(BigDecimal.ZERO)<0){
            newQte = BigDecimal.ONE;
        } else {
            newQte = qte.add(BigDecimal.ONE);
        }
        updateQuantite(newQte);
    }

    public boolean hasEcart(){
        return false;
    }

    public Long getId_zone(){
        return 0L;
    }

    /**
     * Does nothing by default; the subclasses clear or zero their quantity so the line displays as
     * not counted.
     */
    public void setNonInventorie() {
    }

    /**
     * Maps gestion_sn to its traceability codec, which the adapter uses to lock quantity entry for
     * serial, lot or DLC tracked lines.
     */
    public InventaireLinesSn.CodecTracabilite getCodeTracabilite(){
        return InventaireLinesSn.CodecTracabilite.getById(getGestion_sn());
    }

    /**
     * Reads the raw code_barre field, not the overridden getCode_barre, so the subclasses'
     * reference and barcode combination does not appear here.
     */
    @Override
    public String toString() {
        return "LigneArticle{" +
                "uuid='" + uuid_lm + '\'' +
                ", libelle='" + libelle + '\'' +
                ", codeBarre='" + code_barre + '\'' +
                '}';
    }

    /**
     * Reception line: the entered quantity is qte and the expected one is qte_reception, making it
     * the only kind here with a theoretical quantity and a possible discrepancy.
     */
    public static class LigneArticleReception extends LigneArticle{

        private Long id_reception_line;
        private Long id_reception;
        private BigDecimal qte;
        private BigDecimal qte_reception;

        private String ref_article;
        private String code_barre_article;

        public LigneArticleReception() {
            super();
        }

        @Override
        public Long getId() {
            return getId_reception_line();
        }

        public Long getId_reception_line() {
            return id_reception_line;
        }

        public void setId_reception_line(Long id_reception_line) {
            this.id_reception_line = id_reception_line;
        }

        public Long getId_reception() {
            return id_reception;
        }

        public void setId_reception(Long id_reception) {
            this.id_reception = id_reception;
        }

        public BigDecimal getQte() {
            return qte;
        }

        public void setQte(BigDecimal qte) {
            this.qte = qte;
        }

        /**
         * Expected quantity scaled to the line's decimals with HALF_DOWN, e.g. 4.25 with 1 decimal
         * gives 4.2; null stays null.
         */
        public BigDecimal getQte_reception() {
            if (qte_reception == null) {
                return null;
            }
            else{
                return qte_reception.setScale(getQte_nb_decimales(), RoundingMode.HALF_DOWN);
            }
        }

        public void setQte_reception(BigDecimal qte_reception) {
            this.qte_reception = qte_reception;
        }

        @Override
        public void setQuantite(BigDecimal decimal) {
            setQte(decimal);
        }

        @Override
        public void updateQuantite(BigDecimal decimal) {
            setQuantite(decimal);
        }

        @Override
        public BigDecimal getQuantite() {
            return getQte();
        }

        @Override
        public String getQuantiteForDisplay() {
            // qte is stored as entered and only rounded here, so 1.256 with 2 decimals displays
            // 1.26 while getQuantite still returns 1.256.
            if (qte != null) {
                return String.valueOf(qte.setScale(getQte_nb_decimales(), RoundingMode.HALF_DOWN));
            } else {
                return "-";
            }
        }

        public void setNonInventorie() {
            qte = null;
        }

        @Override
        public boolean hasEcart() {
            // A discrepancy needs a known article and both quantities; compareTo ignores scale, so
            // 5 against 5.00 is not a discrepancy.
            if(getId_article() != null) {
                var qteTh = getQte_theorique();
                var qte = getQuantite();
                if (qteTh != null && qte != null && qte.compareTo(qteTh) != 0 ) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public BigDecimal getQte_theorique() {
            return getQte_reception();
        }

        public String getRef_article() {
            return ref_article;
        }

        public void setRef_article(String ref_article) {
            this.ref_article = ref_article;
        }

        public String getCode_barre_article() {
            return code_barre_article;
        }

        public void setCode_barre_article(String code_barre_article) {
            this.code_barre_article = code_barre_article;
        }

        /**
         * Joins ref_article and code_barre_article with " - " when both are non-blank (R1 and 123
         * give "R1 - 123"), uses either alone when only it is set, and falls back to the base
         * barcode when both are blank.
         */
        @Override
        public String getCode_barre() {
            String str = "";
            if (StringUtils.isNotBlank(ref_article)) {
                str = ref_article;
                if (StringUtils.isNotBlank(code_barre_article)) {
                    str += " - ";
                }
            }
            if(StringUtils.isNotBlank(code_barre_article)){
                str += code_barre_article;
            }
            if (StringUtils.isNotBlank(str)) {
                return str;
            }else{
                return super.getCode_barre();
            }
        }

        /**
         * Serializes only the article id and the unrounded quantity.
         */
        public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            ApplicationUtils.JSONUtils.put(json, "id_article", getId_article());
            ApplicationUtils.JSONUtils.put(json, "qte", getQuantite());
            return json;
        }
    }

    /**
     * Transfer line: same quantity handling as a reception line but with no expected quantity, so
     * it never reports a discrepancy.
     */
    public static class LigneArticleTransfert extends LigneArticle{

        private Long id_transfert_line;
        private Long id_transfert;
        private BigDecimal qte;

        private String ref_article;
        private String code_barre_article;

        public LigneArticleTransfert() {
            super();
        }

        @Override
        public Long getId() {
            return getId_transfert_line();
        }

        public Long getId_transfert_line() {
            return id_transfert_line;
        }

        public void setId_transfert_line(Long id_transfert_line) {
            this.id_transfert_line = id_transfert_line;
        }

        public Long getId_transfert() {
            return id_transfert;
        }

        public void setId_transfert(Long id_transfert) {
            this.id_transfert = id_transfert;
        }

        public BigDecimal getQte() {
            return qte;
        }

        public void setQte(BigDecimal qte) {
            this.qte = qte;
        }

        @Override
        public void setQuantite(BigDecimal decimal) {
            setQte(decimal);
        }

        @Override
        public void updateQuantite(BigDecimal decimal) {
            setQte(decimal);
        }

        @Override
        public BigDecimal getQuantite() {
            return getQte();
        }

        @Override
        public String getQuantiteForDisplay() {
            if (qte != null) {
                return String.valueOf(qte.setScale(getQte_nb_decimales(), RoundingMode.HALF_DOWN));
            } else {
                return "-";
            }
        }

        public String getRef_article() {
            return ref_article;
        }

        public void setRef_article(String ref_article) {
            this.ref_article = ref_article;
        }

        public String getCode_barre_article() {
            return code_barre_article;
        }

        public void setCode_barre_article(String code_barre_article) {
            this.code_barre_article = code_barre_article;
        }

        /**
         * Same combination as the reception line, but returns an empty string instead of the base
         * barcode when both parts are blank.
         */
        @Override
        public String getCode_barre() {
            String str = "";
            if (StringUtils.isNotBlank(ref_article)) {
                str = ref_article;
                if (StringUtils.isNotBlank(code_barre_article)) {
                    str += " - ";
                }
            }
            if(StringUtils.isNotBlank(code_barre_article)){
                str += code_barre_article;
            }
            return str;
        }

        public void setNonInventorie() {
            qte = null;
        }

        public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            ApplicationUtils.JSONUtils.put(json, "id_article", getId_article());
            ApplicationUtils.JSONUtils.put(json, "qte", getQte());
            return json;
        }
    }

    /**
     * Inventory line: has_qte tells whether the article has been counted, independently of the
     * stored quantite, and getId_zone returns the zone of the count.
     */
    public static class LigneArticleInventaire extends LigneArticle {

        private Long id_inv_line;
        private Long id_zone;
        private BigDecimal qte_before;
        private BigDecimal quantite;
        private Boolean has_qte;

        public LigneArticleInventaire() {
            super();
        }

        @Override
        public Long getId() {
            return getId_inv_line();
        }

        public Long getId_inv_line() {
            return id_inv_line;
        }

        public void setId_inv_line(Long id_inv_line) {
            this.id_inv_line = id_inv_line;
        }

        public BigDecimal getQte_before() {
            return qte_before;
        }

        public void setQte_before(BigDecimal qte_before) {
            this.qte_before = qte_before;
        }

        /**
         * Returns the stored value rounded with HALF_DOWN, so callers such as increamentQte work
         * from the rounded value, e.g. 1.25 with 1 decimal gives 1.2.
         */
        public BigDecimal getQuantite() {
            return quantite == null ? null : quantite.setScale(getQte_nb_decimales(), RoundingMode.HALF_DOWN);
        }

        /**
         * Stores the value without touching has_qte; updateQuantite also marks the line as
         * counted.
         */
        public void setQuantite(BigDecimal quantite) {
            this.quantite = quantite;
        }

        public Boolean getHas_qte() {
            return has_qte;
        }

        public void setHas_qte(Boolean has_qte) {
            this.has_qte = has_qte;
        }

        @Override
        public String getQuantiteForDisplay() {
            // Chooses between the value and "-" from has_qte alone, so a line reset by
            // setNonInventorie shows "-" although its quantite is 0.
            if (has_qte != null && has_qte) {
                return String.valueOf(quantite.setScale(getQte_nb_decimales(), RoundingMode.HALF_DOWN));
            } else {
                return "-";
            }
        }

        @Override
        public void setNonInventorie() {
            // Marks the line as not counted while keeping a zero quantity rather than null.
            quantite = BigDecimal.ZERO;
            has_qte = false;
        }

        @Override
        public void updateQuantite(BigDecimal quantite) {
            setQuantite(quantite);
            setHas_qte(true);
        }

        @Override
        public Long getId_zone() {
            return id_zone;
        }

        public void setId_zone(Long id_zone) {
            this.id_zone = id_zone;
        }
    }
}
