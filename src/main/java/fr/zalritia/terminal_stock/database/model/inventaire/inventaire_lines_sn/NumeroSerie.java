/*
 * Models a serial or lot entry attached to an inventory line, a reception line or a transfer line,
 * with one nested subclass for each case sharing the base's sn string and traceability codec. For
 * DLC tracking, the base class packs a date and the entered number into sn as a single string, and
 * getDate, getDateStr, getSnToDisplay and setDate split or rebuild that string each time instead
 * of keeping a separate date field. Each subclass maps getId and getQuantite/setQuantite onto its
 * own fields, and every quantity getter reports 1 when the codec is SN.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public abstract class NumeroSerie {

	protected String sn;
	protected InventaireLinesSn.CodecTracabilite codec_tracabilite;

	/**
	 * dateFormatLMB is the form stored inside sn and dateFormatRC the short form returned by
	 * getDateStr; both are static, so every entry parses and formats through the same two
	 * instances.
	 */
	private static SimpleDateFormat dateFormatLMB = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat dateFormatRC = new SimpleDateFormat("dd/MM/yy");

	public String getSn() {
		return sn;
	}

	/**
	 * getDate reads the date from the current sn before it is overwritten, so with DLC an existing
	 * date is kept in front of the new number; with no parsable date, or any other codec, sn is
	 * stored as given. The codec must be set before calling this.
	 */
	public void setSn(String sn) {
		if(this.codec_tracabilite == InventaireLinesSn.CodecTracabilite.DLC && getDate() != null){
			this.sn = dateFormatLMB.format(getDate()) + " " + sn;
		} else {
			this.sn = sn;
		}
	}

	public InventaireLinesSn.CodecTracabilite getCodec_tracabilite() {
		return codec_tracabilite;
	}

	public void setCodec_tracabilite(InventaireLinesSn.CodecTracabilite codec_tracabilite) {
		this.codec_tracabilite = codec_tracabilite;
	}

	// For DLC tracking, sn is stored as "yyyy-MM-dd <number>"; only the number part is shown
	public String getSnToDisplay(){
		// Two tokens mean date plus number and the number is returned; a single token with no
		// parsable date is a bare number, e.g. "LOT7" gives "LOT7". Any other shape, or a null sn
		// caught below, gives an empty string.
		if(this.codec_tracabilite == InventaireLinesSn.CodecTracabilite.DLC){
			try{
				String[] array = sn.split(" ");
				if(array.length == 2){
					return array[1];
				} else if(getDate() == null){
					return array[0];
				}
			}catch (Exception e){}
			return "";
		}
		return sn;
	}

	/**
	 * Parses only the first space-separated token of sn; a null sn or an unparsable token returns
	 * null instead of throwing, which is what lets setSn and getSnToDisplay use it as a test for a
	 * date prefix.
	 */
	public Date getDate(){
		try {
			return dateFormatLMB.parse(sn.split(" ")[0]);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * When getDate returns null, format throws and the catch turns that into an empty string.
	 */
	public String getDateStr(){
		try {
			return dateFormatRC.format(getDate());
		} catch (Exception e) {
			return "";
		}
	}

	public void setDate(Date date){
		// Rebuilds sn from the new date and the current display number, so an earlier date prefix
		// is replaced rather than stacked; date must be non-null because this format call has no
		// catch.
		this.sn = dateFormatLMB.format(date) + " "  + getSnToDisplay();
	}

	public abstract Long getId();
	public abstract Integer getQuantite();
	public abstract void setQuantite(Integer quantite);

	public static class NumeroSerieInventaire extends NumeroSerie{
		private Long id_inv_line_sn;
		private Long id_inv_line;
		private Long id_zone;
		private Integer qte_before;
		private Integer qte_inventaire;

		public NumeroSerieInventaire() {
		}

		/**
		 * Assigns sn directly, bypassing the date prefix logic in setSn, and resolves the codec
		 * from its numeric id; id_inv_line_sn stays null until setId_inv_line_sn is called.
		 */
		public NumeroSerieInventaire(Long id_inv_line, String sn, int qte_before, int qte_inventaire, long id_zone, int codec_tracabilite_id) {
			this.id_inv_line = id_inv_line;
			this.sn = sn;
			this.qte_before = qte_before;
			this.qte_inventaire = qte_inventaire;
			this.id_zone = id_zone;
			this.codec_tracabilite = InventaireLinesSn.CodecTracabilite.getById(codec_tracabilite_id);
		}

		@Override
		public Long getId() {
			return getId_inv_line_sn();
		}

		public Long getId_inv_line_sn() {
			return id_inv_line_sn;
		}

		public void setId_inv_line_sn(Long id_inv_line_sn) {
			this.id_inv_line_sn = id_inv_line_sn;
		}

		public Long getId_inv_line() {
			return id_inv_line;
		}

		public void setId_inv_line(Long id_inv_line) {
			this.id_inv_line = id_inv_line;
		}

		public Long getId_zone() {
			return id_zone;
		}

		public void setId_zone(Long id_zone) {
			this.id_zone = id_zone;
		}

		public Integer getQte_before() {
			return qte_before;
		}

		public void setQte_before(Integer qte_before) {
			this.qte_before = qte_before;
		}

		/**
		 * An SN-tracked entry is a single unit, so 1 is returned whatever was stored; other codecs
		 * return qte_inventaire, which may be null.
		 */
		public Integer getQte_inventaire() {
			if(codec_tracabilite != null && codec_tracabilite == InventaireLinesSn.CodecTracabilite.SN){
				return 1;
			}
			return qte_inventaire;
		}

		@Override
		public Integer getQuantite() {
			return getQte_inventaire();
		}
		@Override
		public void setQuantite(Integer quantite) {
			setQte_inventaire(quantite);
		}

		public void setQte_inventaire(Integer qte_inventaire) {
			this.qte_inventaire = qte_inventaire;
		}
	}

	public static class NumeroSerieReception extends NumeroSerie{
		private Long id_reception_line_sn;
		private Long id_reception_line;
		private long id_reception;
		private long id_article;
		private int qte;

		public Long getId_reception_line_sn() {
			return id_reception_line_sn;
		}

		public void setId_reception_line_sn(Long id_reception_line_sn) {
			this.id_reception_line_sn = id_reception_line_sn;
		}

		public Long getId_reception_line() {
			return id_reception_line;
		}

		public void setId_reception_line(Long id_reception_line) {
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

		public int getQte() {
			if(codec_tracabilite != null && codec_tracabilite == InventaireLinesSn.CodecTracabilite.SN){
				return 1;
			}
			return qte;
		}

		public void setQte(int qte) {
			this.qte = qte;
		}

		@Override
		public Long getId() {
			return getId_reception_line_sn();
		}

		@Override
		public Integer getQuantite() {
			return getQte();
		}

		@Override
		public void setQuantite(Integer quantite) {
			// Unboxes into setQte(int), so quantite must not be null.
			setQte(quantite);
		}

		/**
		 * Sends the full stored sn, date prefix included for DLC, and the effective quantity from
		 * getQte, so SN entries always send 1.
		 */
		public JSONObject toJSON(){
			JSONObject jsonObject = new JSONObject();
			ApplicationUtils.JSONUtils.put(jsonObject, "id_article", getId_article());
			ApplicationUtils.JSONUtils.put(jsonObject, "sn", getSn());
			ApplicationUtils.JSONUtils.put(jsonObject, "qte", getQte());
			return jsonObject;
		}
	}

	public static class NumeroSerieTransfert extends NumeroSerie{
		private Long id_transfert_line_sn;
		private Long id_transfert_line;
		private long id_transfert;
		private long id_article;
		private int qte;
		private Date date_maj_qte;

		public NumeroSerieTransfert() {
		}

		public NumeroSerieTransfert(long id_transfert_line, long id_transfert, long id_article, String sn, int qte, int codec_tracabilite_id) {
			this.id_transfert_line = id_transfert_line;
			this.id_transfert = id_transfert;
			this.id_article = id_article;
			this.sn = sn;
			this.qte = qte;
			this.codec_tracabilite = InventaireLinesSn.CodecTracabilite.getById(codec_tracabilite_id);
		}

		@Override
		public Long getId() {
			return getId_transfert_line_sn();
		}

		public Long getId_transfert_line_sn() {
			return id_transfert_line_sn;
		}

		public void setId_transfert_line_sn(Long id_transfert_line_sn) {
			this.id_transfert_line_sn = id_transfert_line_sn;
		}

		public Long getId_transfert_line() {
			return id_transfert_line;
		}

		public void setId_transfert_line(Long id_transfert_line) {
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

		public int getQte() {
			if(codec_tracabilite != null && codec_tracabilite == InventaireLinesSn.CodecTracabilite.SN){
				return 1;
			}
			return qte;
		}

		public void setQte(int qte) {
			this.qte = qte;
		}

		@Override
		public Integer getQuantite() {
			return getQte();
		}

		@Override
		public void setQuantite(Integer quantite) {
			setQte(quantite);
		}

		public Date getDate_maj_qte() {
			return date_maj_qte;
		}

		public void setDate_maj_qte(Date date_maj_qte) {
			this.date_maj_qte = date_maj_qte;
		}

		public JSONObject toJSON(){
			JSONObject jsonObject = new JSONObject();
			ApplicationUtils.JSONUtils.put(jsonObject, "id_article", getId_article());
			ApplicationUtils.JSONUtils.put(jsonObject, "sn", getSn());
			ApplicationUtils.JSONUtils.put(jsonObject, "qte", getQte());
			return jsonObject;
		}
	}
}
