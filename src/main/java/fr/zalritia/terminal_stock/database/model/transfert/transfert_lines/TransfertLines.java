/*
 * Holds one article line of a transfer: the transfer and article ids, a BigDecimal quantity and
 * its two timestamps, plus a generated uuid_lm. The three-argument constructor prepares a new
 * line. getId, getKeyName and getSqlTable give MasterEntity the row identity. toJSON exports a
 * reduced view of the line.
 */
package fr.zalritia.terminal_stock.database.model.transfert.transfert_lines;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.LMBUUID;
import fr.zalritia.terminal_stock.database.model.MasterEntity;

import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONObject;

public class TransfertLines extends MasterEntity {

    private String code_barre;
    private long id_transfert_line;
    private String uuid_lm;
    private Long id_transfert;
    private Long id_article;
    private BigDecimal qte;
    private Date date_maj_qte;
    private Date date_ajout;


    public TransfertLines() {
    }

    /**
     * Generates uuid_lm for the transfer-line id type and assigns one new Date to both date_ajout
     * and date_maj_qte. The two fields therefore start equal and refer to the same object.
     * id_transfert_line stays 0 and code_barre stays null until their setters run.
     */
    public TransfertLines(long id_transfert,long id_article,BigDecimal qte) {
        this.uuid_lm = LMBUUID.generate(LMBUUID.ID_TYPE.ID_TYPE_TRANSFERT_LINE);
        this.id_transfert = id_transfert;
        this.id_article = id_article;
        this.qte = qte;
        this.date_ajout = this.date_maj_qte = new Date();
    }

    public long getId_transfert_line() {
        return id_transfert_line;
    }

    public void setId_transfert_line(long id_transfert_line) {
        this.id_transfert_line = id_transfert_line;
    }

    public String getUuid_lm() {
        return uuid_lm;
    }

    public void setUuid_lm(String uuid_lm) {
        this.uuid_lm = uuid_lm;
    }

    public Long getId_transfert() {
        return id_transfert;
    }

    public void setId_transfert(Long id_transfert) {
        this.id_transfert = id_transfert;
    }

    public Long getId_article() {
        return id_article;
    }

    public void setId_article(Long id_article) {
        this.id_article = id_article;
    }

    public String getCode_barre() {
        return code_barre;
    }

    public void setCode_barre(String code_barre) {
        this.code_barre = code_barre;
    }

    public BigDecimal getQte() {
        return qte;
    }

    public void setQte(BigDecimal qte) {
        this.qte = qte;
    }

    public Date getDate_ajout() {
        return date_ajout;
    }

    public void setDate_ajout(Date date_ajout) {
        this.date_ajout = date_ajout;
    }

    public Date getDate_maj_qte() {
        return date_maj_qte;
    }

    public void setDate_maj_qte(Date date_maj_qte) {
        this.date_maj_qte = date_maj_qte;
    }

    /**
     * Boxes the primitive id_transfert_line, so this returns 0, never null, before an id is set.
     */
    @Override
    public Long getId() {
        return this.id_transfert_line;
    }

    @Override
    public String getKeyName() {
        return "id_transfert_line";
    }

    @Override
    public String getSqlTable() {
        return "transfert_lines";
    }

    /**
     * Writes only uuid_lm, id_article and qte, so code_barre, the ids of the line and transfer,
     * and the dates are left out. qte must be non-null here. toPlainString keeps it out of
     * exponent form, so a qte of 1E+3 is written as "1000".
     */
    public JSONObject toJSON() {
        JSONObject out = new JSONObject();
        ApplicationUtils.JSONUtils.put(out,"uuid_lm",uuid_lm);
        ApplicationUtils.JSONUtils.put(out,"id_article",id_article);
        ApplicationUtils.JSONUtils.put(out,"qte",qte.toPlainString());
        return out;
    }
}
