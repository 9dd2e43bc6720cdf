/*
 * Holds one serial-number entry under a transfer line. It points to its line, transfer and article
 * by id, and carries an sn string, an integer qte and an InventaireLinesSn.CodecTracabilite value.
 * The six-argument constructor builds a new entry and stamps date_maj_qte. getId, getKeyName and
 * getSqlTable give MasterEntity the row identity.
 */
package fr.zalritia.terminal_stock.database.model.transfert.transfert_lines;

import fr.zalritia.terminal_stock.database.model.MasterEntity;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;

import java.util.Date;

public class TransfertLinesSn extends MasterEntity {

    private long id_transfert_line_sn;
    private long id_transfert_line;
    private long id_transfert;
    private long id_article;
    private String sn;
    /**
     * An integer count here, unlike the BigDecimal qte of TransfertLines.
     */
    private int qte;
    private InventaireLinesSn.CodecTracabilite codec_tracabilite;
    private Date date_maj_qte;


    public TransfertLinesSn() {
    }

    /**
     * Copies the given ids, sn, qte and codec, and sets date_maj_qte to the current time. Unlike
     * TransfertLines, no uuid is generated. id_transfert_line_sn stays 0 until
     * setId_transfert_line_sn runs.
     */
    public TransfertLinesSn(long id_transfert_line, long id_transfert, long id_article, String sn, int qte, InventaireLinesSn.CodecTracabilite codec) {
        this.id_transfert_line = id_transfert_line;
        this.id_transfert = id_transfert;
        this.id_article = id_article;
        this.sn = sn;
        this.qte = qte;
        this.codec_tracabilite = codec;
        this.date_maj_qte = new Date();
    }

    public long getId_transfert_line_sn() {
        return id_transfert_line_sn;
    }

    public void setId_transfert_line_sn(long id_transfert_line_sn) {
        this.id_transfert_line_sn = id_transfert_line_sn;
    }

    public long getId_transfert_line() {
        return id_transfert_line;
    }

    public void setId_transfert_line(long id_transfert_line) {
        this.id_transfert_line = id_transfert_line;
    }

    public long getId_transfert() {
        return id_transfert;
    }

    public void setId_transfert(long id_transfert) {
        this.id_transfert = id_transfert;
    }

    public long getId_article() {
        return id_article;
    }

    public void setId_article(long id_article) {
        this.id_article = id_article;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getQte() {
        return qte;
    }

    public void setQte(int qte) {
        this.qte = qte;
    }

    public InventaireLinesSn.CodecTracabilite getCodec_tracabilite() {
        return codec_tracabilite;
    }

    public void setCodec_tracabilite(InventaireLinesSn.CodecTracabilite codec_tracabilite) {
        this.codec_tracabilite = codec_tracabilite;
    }

    public Date getDate_maj_qte() {
        return date_maj_qte;
    }

    public void setDate_maj_qte(Date date_maj_qte) {
        this.date_maj_qte = date_maj_qte;
    }

    /**
     * Returns the boxed id_transfert_line_sn, which is 0 rather than null for an entry not yet
     * given an id.
     */
    @Override
    public Long getId() {
        return this.id_transfert_line_sn;
    }

    public String getKeyName(){
        return "id_transfert_line_sn";
    }

    public String getSqlTable(){
        return "transfert_lines_sn";
    }

}
