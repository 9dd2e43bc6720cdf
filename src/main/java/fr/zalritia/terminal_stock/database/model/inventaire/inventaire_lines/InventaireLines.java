/*
 * Holds one counted line of a stock inventory as a Room row in inventaire_lines, pairing the
 * reference quantity qte_before with the scanned quantity qte_inventaire for an article, barcode
 * and zone. The object moves between Android components as a Parcelable. On the way, both dates
 * are turned into strings with the French date-time formatter and parsed back with toDate. toJSON
 * exports the line using a different date format. For the MasterEntity base, getKeyName and
 * getSqlTable give the row key column and the table, while getId hands back the article id.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.LMBDateFormatters;
import fr.zalritia.terminal_stock.database.model.MasterEntity;
import fr.zalritia.terminal_stock.utils.DateFormatters;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

@Entity (tableName = "inventaire_lines")
public class InventaireLines extends MasterEntity implements Parcelable {
	// Left at 0 by the constructors that omit it, so Room assigns the key when the line is
	// inserted.
	@PrimaryKey (autoGenerate = true)
	private long id_inv_line;
	private String uuid_lm;
	private Long id_inventaire;
	private Long id_article;
	private String code_barre;
	private String lib_article;
	private BigDecimal qte_before; //référence
	private BigDecimal qte_inventaire; //Ce que j'ai scanné
	private Long id_zone;
	private Date date_ajout;
	private Date date_maj_qte;

	@Override
	public String getKeyName() {
		return "id_inv_line";
	}

	// Returns the article id, not the row key id_inv_line, so code going through
	// MasterEntity.getId sees the article, and gets null when no article is set.
	@Override
	public Long getId() {
		return id_article;
	}

	@Override
	public String getSqlTable() {
		return "inventaire_lines";
	}

	public long getId_inv_line() {
		return id_inv_line;
	}

	public void setId_inv_line(long id_inv_line) {
		this.id_inv_line = id_inv_line;
	}

	public String getUuid_lm() {
		return uuid_lm;
	}

	public void setUuid_lm(String uuid_lm) {
		this.uuid_lm = uuid_lm;
	}

	public Long getId_inventaire() {
		return id_inventaire;
	}

	public void setId_inventaire(Long id_inventaire) {
		this.id_inventaire = id_inventaire;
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

	public String getLib_article() {
		return lib_article;
	}

	public void setLib_article(String lib_article) {
		this.lib_article = lib_article;
	}

	public BigDecimal getQte_before() {
		return qte_before;
	}

	public void setQte_before(BigDecimal qte_before) {
		this.qte_before = qte_before;
	}

	public BigDecimal getQte_inventaire() {
		return qte_inventaire;
	}

	public void setQte_inventaire(BigDecimal qte_inventaire) {
		this.qte_inventaire = qte_inventaire;
	}

	public Long getId_zone() {
		return id_zone;
	}

	public void setId_zone(Long id_zone) {
		this.id_zone = id_zone;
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

	public enum StatutTracabilite {
		OK,
		KO
	}

	public InventaireLines() {
	}

	public InventaireLines(long id_inv_line, String uuid_lm, Long id_inventaire, Long id_article, String code_barre, String lib_article,
						   BigDecimal qte_before, BigDecimal qte_inventaire, Long id_zone, Date date_ajout, Date date_maj_qte) {
		this.id_inv_line = id_inv_line;
		this.uuid_lm = uuid_lm;
		this.id_inventaire = id_inventaire;
		this.id_article = id_article;
		this.code_barre = code_barre;
		this.lib_article = lib_article;
		this.qte_before = qte_before;
		this.qte_inventaire = qte_inventaire;
		this.id_zone = id_zone;
		this.date_ajout = date_ajout;
		this.date_maj_qte = date_maj_qte;
	}

	// Leaves id_inv_line at 0 so Room generates the key on insert; clone relies on this
	// constructor.
	public InventaireLines(String uuid_lm, Long id_inventaire, Long id_article, String code_barre, String lib_article, BigDecimal qte_before,
						   BigDecimal qte_inventaire, Long id_zone, Date date_ajout, Date date_maj_qte) {
		this.uuid_lm = uuid_lm;
		this.id_inventaire = id_inventaire;
		this.id_article = id_article;
		this.code_barre = code_barre;
		this.lib_article = lib_article;
		this.qte_before = qte_before;
		this.qte_inventaire = qte_inventaire;
		this.id_zone = id_zone;
		this.date_ajout = date_ajout;
		this.date_maj_qte = date_maj_qte;
	}

	// Parses both dates with toDate, so a null string gives a null date; what an unparsable string
	// yields is decided by LMBDateFormatters.getDate.
	public InventaireLines(String uuid_lm, Long id_inventaire, Long id_article, String code_barre, String lib_article, BigDecimal qte_before,
						   BigDecimal qte_inventaire, Long id_zone, String date_ajout, String date_maj_qte) {
		this.uuid_lm = uuid_lm;
		this.id_inventaire = id_inventaire;
		this.id_article = id_article;
		this.code_barre = code_barre;
		this.lib_article = lib_article;
		this.qte_before = qte_before;
		this.qte_inventaire = qte_inventaire;
		this.id_zone = id_zone;
		this.date_ajout = toDate(date_ajout);
		this.date_maj_qte = toDate(date_maj_qte);
	}

	// Compares only barcode, label and the two quantities; ids, zone and dates are ignored, so
	// matching lines from different inventories compare equal. BigDecimal equality counts scale,
	// so a quantity of 1 and one of 1.0 differ.
	public boolean equals(InventaireLines inventaireLines) {
		if(inventaireLines == this) {
			return true;
		}
		boolean isCodeBarreOk = Objects.equals(this.code_barre, inventaireLines.code_barre);
		boolean isQteInventaireOK = Objects.equals(this.qte_inventaire, inventaireLines.qte_inventaire);
		boolean isLibArticleOK = Objects.equals(this.lib_article, inventaireLines.lib_article);
		boolean isQteBeforeOK =  Objects.equals(this.qte_before, inventaireLines.qte_before);
		return isCodeBarreOk && isQteInventaireOK && isLibArticleOK && isQteBeforeOK;
	}
	
	// Shared by the String constructor and the Parcel constructor; the null check keeps an absent
	// date null instead of passing null to the parser.
	private Date toDate(String date_lines) {
		SimpleDateFormat sdf = LMBDateFormatters.getFrenchDateAndTimeFormatter(true);
		if (date_lines == null)
			return null;
		return LMBDateFormatters.getDate(sdf, date_lines);
	}

	// Inverse of toDate with the same formatter, so a date written to a Parcel reads back through
	// toDate; null stays null.
	private String toString(Date date_lines) {
		if (date_lines == null) return null;
		SimpleDateFormat sdf = LMBDateFormatters.getFrenchDateAndTimeFormatter(true);
		return sdf.format(date_lines);
	}

	// Returns just the article label, which may be null.
	@Override
	public String toString() {
		return lib_article;
	}

	// Copies every field except id_inv_line, so the copy has key 0 and becomes a new row if it is
	// inserted.
	@Override
	public InventaireLines clone() {
		return new InventaireLines(uuid_lm, id_inventaire, id_article, code_barre, lib_article, qte_before, qte_inventaire, id_zone, date_ajout, date_maj_qte);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id_inv_line);
		dest.writeString(uuid_lm);
		dest.writeValue(id_inventaire);
		dest.writeValue(id_article);
		dest.writeString(code_barre);
		dest.writeString(lib_article);
		dest.writeValue(qte_before);
		dest.writeValue(qte_inventaire);
		dest.writeValue(id_zone);
		dest.writeString(toString(date_ajout));
		dest.writeString(toString(date_maj_qte));
	}

	// Reads fields in the same order writeToParcel writes them.
	protected InventaireLines(Parcel in) {
		id_inv_line = in.readLong();
		uuid_lm = in.readString();
		id_inventaire = (Long) in.readValue(Long.class.getClassLoader());
		id_article = (Long) in.readValue(Long.class.getClassLoader());
		code_barre = in.readString();
		lib_article = in.readString();
		qte_before = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		qte_inventaire = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		id_zone = (Long) in.readValue(Long.class.getClassLoader());
		date_ajout = toDate(in.readString());
		date_maj_qte = toDate(in.readString());
	}

	// Required by Parcelable so Android can rebuild lines and arrays of lines from a Parcel.
	public static final Creator<InventaireLines> CREATOR = new Creator<InventaireLines>() {
		@Override
		public InventaireLines createFromParcel(Parcel in) {
			return new InventaireLines(in);
		}

		@Override
		public InventaireLines[] newArray(int size) {
			return new InventaireLines[size];
		}
	};

	// Both quantities must be non-null, since toPlainString is called on them directly.
	// toPlainString avoids exponent notation, so 1E+3 is written as 1000. A missing article id is
	// sent as an empty string, while missing dates are passed as null. id_inv_line, id_inventaire
	// and id_zone are not included.
	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		ApplicationUtils.JSONUtils.put(json, "uuid_lm", uuid_lm);
		ApplicationUtils.JSONUtils.put(json, "id_article", id_article != null ? id_article : "");
		ApplicationUtils.JSONUtils.put(json, "code_barre", code_barre);
		ApplicationUtils.JSONUtils.put(json, "lib_article", lib_article);
		ApplicationUtils.JSONUtils.put(json, "qte_before", qte_before.toPlainString());
		ApplicationUtils.JSONUtils.put(json, "qte_inventaire", qte_inventaire.toPlainString());
		ApplicationUtils.JSONUtils.put(json, "date_ajout", date_ajout != null ? DateFormatters.Companion.getDateAndTimeFormat().format(date_ajout) : null);
		ApplicationUtils.JSONUtils.put(json, "date_maj_qte", date_maj_qte != null ? DateFormatters.Companion.getDateAndTimeFormat().format(date_maj_qte) : null);
		return json;
	}
}
