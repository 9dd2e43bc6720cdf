/*
 * Models one line of a reception: it ties a reception id to either a known article (id and label)
 * or a bare barcode with a label and a quantity. It also holds a second quantity and the date of
 * the last quantity change. The three overrides at the end supply MasterEntity with the row key,
 * the key column name and the table name, "reception_lines".
 */
package fr.zalritia.terminal_stock.database.model.reception.reception_lines;

import fr.zalritia.terminal_stock.app_utils.LMBUUID;
import fr.zalritia.terminal_stock.database.model.MasterEntity;
import fr.zalritia.terminal_stock.database.model.article.Article;

import java.math.BigDecimal;
import java.util.Date;

public class ReceptionLines extends MasterEntity {

	private long id_reception_line;

	private String uuid_lm;

	private long id_reception;

	/**
	 * Boxed so it can be null: the barcode constructor never sets it, so a line built from a
	 * barcode alone has no article id.
	 */
	private Long id_article;

	private String lib_article;

	private String code_barre;
	private BigDecimal qte;
	private BigDecimal qte_reception;
	private Date date_maj_qte;

	public ReceptionLines() {
	}

	/**
	 * Each call generates a fresh uuid_lm and copies only the article's id and label, so qte,
	 * qte_reception, code_barre and date_maj_qte stay null until set.
	 */
	public ReceptionLines(long id_reception, Article article) {
		super();
		uuid_lm = LMBUUID.generate(LMBUUID.ID_TYPE.ID_TYPE_RECEPTION_LINE);
		this.id_reception = id_reception;
		this.id_article = article.getId_article();
		this.lib_article = article.getLib();
	}

	/**
	 * Used when the line is known only by barcode and label: id_article stays null, and qte is
	 * taken as given.
	 */
	public ReceptionLines(long id_reception, String code_barre, String lib_article, BigDecimal qte) {
		super();
		uuid_lm = LMBUUID.generate(LMBUUID.ID_TYPE.ID_TYPE_RECEPTION_LINE);
		this.id_reception = id_reception;
		this.code_barre = code_barre;
		this.lib_article = lib_article;
		this.qte = qte;
	}

	public long getId_reception_line() {
		return id_reception_line;
	}

	public void setId_reception_line(long id_reception_line) {
		this.id_reception_line = id_reception_line;
	}

	public String getUuid_lm() {
		return uuid_lm;
	}

	public void setUuid_lm(String uuid_lm) {
		this.uuid_lm = uuid_lm;
	}

	public long getId_reception() {
		return id_reception;
	}

	public void setId_reception(long id_reception) {
		this.id_reception = id_reception;
	}

	public Long getId_article() {
		return id_article;
	}

	public void setId_article(Long id_article) {
		this.id_article = id_article;
	}

	public String getLib_article() {
		return lib_article;
	}

	public void setLib_article(String lib_article) {
		this.lib_article = lib_article;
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

	public BigDecimal getQte_reception() {
		return qte_reception;
	}

	public void setQte_reception(BigDecimal qte_reception) {
		this.qte_reception = qte_reception;
	}

	public Date getDate_maj_qte() {
		return date_maj_qte;
	}

	public void setDate_maj_qte(Date date_maj_qte) {
		this.date_maj_qte = date_maj_qte;
	}

	@Override
	public Long getId() {
		return id_reception_line;
	}

	@Override
	public String getKeyName() {
		return "id_reception_line";
	}

	@Override
	public String getSqlTable() {
		return "reception_lines";
	}
}
