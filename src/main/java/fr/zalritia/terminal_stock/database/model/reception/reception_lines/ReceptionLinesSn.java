/*
 * Models one serial-number entry under a reception line. It carries its own key plus the ids of
 * its line, its reception and its article, so rows can be found at any of those levels. Each entry
 * holds a serial string, a whole-number quantity, a traceability codec reused from the inventory
 * model and an update date. The overrides give MasterEntity the key, its column name and the table
 * "reception_lines_sn".
 */
package fr.zalritia.terminal_stock.database.model.reception.reception_lines;

import fr.zalritia.terminal_stock.database.model.MasterEntity;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;

import java.util.Date;

public class ReceptionLinesSn extends MasterEntity {

	private long id_reception_line_sn;

	/**
	 * Key of the owning ReceptionLines row; id_reception and id_article repeat that line's values
	 * in this row.
	 */
	private long id_reception_line;

	private long id_reception;

	private long id_article;

	private String sn;

	/**
	 * An int here, unlike the BigDecimal quantities on ReceptionLines, so fractional amounts
	 * cannot be stored per serial.
	 */
	private int qte;

	/**
	 * Written to the table as text through ClassTSTypeConverter, and a null codec is stored as
	 * NULL.
	 */
	private InventaireLinesSn.CodecTracabilite codec_tracabilite;

	/**
	 * Also stored as text through the converter, so reading it back depends on the same string
	 * format.
	 */
	private Date date_maj_qte;

	public long getId_reception_line_sn() {
		return id_reception_line_sn;
	}

	public void setId_reception_line_sn(long id_reception_line_sn) {
		this.id_reception_line_sn = id_reception_line_sn;
	}

	public long getId_reception_line() {
		return id_reception_line;
	}

	public void setId_reception_line(long id_reception_line) {
		this.id_reception_line = id_reception_line;
	}

	public long getId_reception() {
		return id_reception;
	}

	public void setId_reception(long id_reception) {
		this.id_reception = id_reception;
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

	@Override
	public Long getId() {
		return id_reception_line_sn;
	}

	@Override
	public String getKeyName() {
		return "id_reception_line_sn";
	}

	@Override
	public String getSqlTable() {
		return "reception_lines_sn";
	}
}
