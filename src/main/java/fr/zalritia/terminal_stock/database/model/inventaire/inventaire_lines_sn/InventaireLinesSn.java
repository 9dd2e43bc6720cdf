/*
 * Holds one row of the inventaire_lines_sn table: an id, the parent line id, a zone, an sn string,
 * two quantities, a CodecTracabilite and a date of last quantity change. An instance is built from
 * explicit values, from a key/value map, or empty, and is then filled through setters. Dates given
 * as strings are parsed by toDate with the French date-and-time formatter, and toJSON writes the
 * row out together with the parent line's uuid_lm. getSqlTable and getKeyName give MasterEntity
 * the table name and the key column, which match the SQL in InventaireLinesSnDao_Impl.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.LMBDateFormatters;
import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.MasterEntity;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLines;
import fr.zalritia.terminal_stock.utils.DateFormatters;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class InventaireLinesSn extends MasterEntity {
    /**
     * Each constant carries an integer code. getById looks a constant up by that code.
     */
    public enum CodecTracabilite {
        DEFAULT(-1),
        SN(1),
        LOT(2),
        DLC(4);

        public final Integer integer;

        CodecTracabilite(Integer integer) {
            this.integer = integer;
        }

        /**
         * Compares each constant's code with equals. An unknown code, or null (since equals(null)
         * is false), falls through to DEFAULT rather than returning null. For example, getById(2)
         * gives LOT and getById(3) gives DEFAULT.
         */
        public static CodecTracabilite getById(Integer integer) {
            for (CodecTracabilite tracabilite : CodecTracabilite.values()) {
                if (tracabilite.integer.equals(integer)) {
                    return tracabilite;
                }
            }
            return DEFAULT;
        }
    }

    /**
     * A primitive long, so it is 0 until it is set. The insert in InventaireLinesSnDao_Impl turns
     * 0 into NULL with nullif(?, 0).
     */
    private long id_inv_lines_sn;

    @Override
    public Long getId() {
        return id_inv_lines_sn;
    }

    private Long id_inv_line;

    private Integer qte_before;

    private Integer qte_inventaire;

    private String sn;

    private CodecTracabilite codec_tracabilite;

    private Date sn_date_maj_qte;

    private Long id_zone;

    public InventaireLinesSn(long id_inv_lines_sn, Long id_inv_line, Integer qte_before, Integer qte_inventaire, Long id_zone, String sn, CodecTracabilite codec_tracabilite, Date sn_date_maj_qte) {
        this.id_inv_lines_sn = id_inv_lines_sn;
        this.id_inv_line = id_inv_line;
        this.qte_before = qte_before;
        this.qte_inventaire = qte_inventaire;
        this.sn = sn;
        this.codec_tracabilite = codec_tracabilite;
        this.sn_date_maj_qte = sn_date_maj_qte;
        this.id_zone = id_zone;
    }

    /**
     * The map keys are database column names, not field names: the id is read from
     * "id_inv_line_sn" and the date from "date_maj_qte". The date comes in as a string and is
     * parsed by toDate.
     */
    public InventaireLinesSn(Map<String, Object> data){
        this.id_inv_lines_sn = GetterUtil.getLong(data, "id_inv_line_sn");
        this.id_inv_line = GetterUtil.getLong(data, "id_inv_line");
        this.qte_before = GetterUtil.getInt(data, "qte_before");
        this.qte_inventaire = GetterUtil.getInt(data, "qte_inventaire");
        this.id_zone = GetterUtil.getLong(data, "id_zone");
        this.sn = GetterUtil.getString(data, "sn");

        this.codec_tracabilite = ClassTSTypeConverter.toCodecTracabiliteEnum(GetterUtil.getString(data, "codec_tracabilite"));
        this.sn_date_maj_qte = toDate(GetterUtil.getString(data, "date_maj_qte"));
    }

    /**
     * Leaves id_inv_lines_sn at 0, so the row is sent to the insert without a key of its own.
     */
    public InventaireLinesSn(Long id_inv_line, Integer qte_before, Integer qte_inventaire, Long id_zone, String sn, CodecTracabilite codec_tracabilite, Date sn_date_maj_qte) {
        this.id_inv_line = id_inv_line;
        this.qte_before = qte_before;
        this.qte_inventaire = qte_inventaire;
        this.sn = sn;
        this.codec_tracabilite = codec_tracabilite;
        this.sn_date_maj_qte = sn_date_maj_qte;
        this.id_zone = id_zone;
    }

    /**
     * Same as the Date overload, except that the date string is parsed by toDate. A null string
     * gives a null date.
     */
    public InventaireLinesSn(Long id_inv_line, Integer qte_before, Integer qte_inventaire, Long id_zone, String sn, CodecTracabilite codec_tracabilite, String sn_date_maj_qte) {
        this.id_inv_line = id_inv_line;
        this.qte_before = qte_before;
        this.qte_inventaire = qte_inventaire;
        this.sn = sn;
        this.codec_tracabilite = codec_tracabilite;
        this.sn_date_maj_qte = toDate(sn_date_maj_qte);
        this.id_zone = id_zone;
    }

    public InventaireLinesSn() {
    }

    /**
     * Builds a new formatter on each call. A null input returns null without calling the parser.
     */
    private Date toDate(String date) {
        SimpleDateFormat dateFormat = LMBDateFormatters.getFrenchDateAndTimeFormatter(true);
        return date == null ? null : LMBDateFormatters.getDate(dateFormat, date);
    }

    private String toString(Date date) {
        return date == null ? null : LMBDateFormatters.getFrenchDateAndTimeFormatter(true).format(date);
    }

    public long getId_inv_lines_sn() {
        return id_inv_lines_sn;
    }

    public void setId_inv_lines_sn(long id_inv_lines_sn) {
        this.id_inv_lines_sn = id_inv_lines_sn;
    }

    public Long getId_inv_line() {
        return id_inv_line;
    }

    public void setId_inv_line(Long id_inv_line) {
        this.id_inv_line = id_inv_line;
    }

    public Integer getQte_before() {
        return qte_before;
    }

    public void setQte_before(Integer qte_before) {
        this.qte_before = qte_before;
    }

    public Integer getQte_inventaire() {
        return qte_inventaire;
    }

    public void setQte_inventaire(Integer qte_inventaire) {
        this.qte_inventaire = qte_inventaire;
    }

    public Long getId_zone() {
        return id_zone;
    }

    public void setId_zone(Long id_zone) {
        this.id_zone = id_zone;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public CodecTracabilite getCodec_tracabilite() {
        return codec_tracabilite;
    }

    public void setCodec_tracabilite(CodecTracabilite codec_tracabilite) {
        this.codec_tracabilite = codec_tracabilite;
    }

    public Date getSn_date_maj_qte() {
        return sn_date_maj_qte;
    }

    public void setSn_date_maj_qte(Date sn_date_maj_qte) {
        this.sn_date_maj_qte = sn_date_maj_qte;
    }

    /**
     * uuid_lm comes from the InventaireLines passed in, not from this row. The codec is written by
     * its enum name, so codec_tracabilite is expected to be set. The date is formatted with
     * DateFormatters.Companion.getDateAndTimeFormat(), not with the French formatter that toDate
     * uses for parsing.
     */
    public JSONObject toJSON(InventaireLines inventaireLines) {
        JSONObject jsonObject = new JSONObject();
        ApplicationUtils.JSONUtils.put(jsonObject, "uuid_lm", inventaireLines.getUuid_lm());
        ApplicationUtils.JSONUtils.put(jsonObject, "id_inv_line_sn", Long.valueOf(id_inv_lines_sn));
        ApplicationUtils.JSONUtils.put(jsonObject, "id_inv_line", id_inv_line);
        ApplicationUtils.JSONUtils.put(jsonObject, "qte_before", qte_before);
        ApplicationUtils.JSONUtils.put(jsonObject, "qte_inventaire", qte_inventaire);
        ApplicationUtils.JSONUtils.put(jsonObject, "id_zone", id_zone);
        ApplicationUtils.JSONUtils.put(jsonObject, "sn", sn);
        ApplicationUtils.JSONUtils.put(jsonObject, "codec_tracabilite", codec_tracabilite.name());
        ApplicationUtils.JSONUtils.put(jsonObject, "date_maj_qte", sn_date_maj_qte != null ? DateFormatters.Companion.getDateAndTimeFormat().format(sn_date_maj_qte) : null);
        return jsonObject;
    }

    /**
     * Must stay equal to the key column named in the DAO's SQL and to the map key read by the map
     * constructor.
     */
    @Override
    public String getKeyName() {
        return "id_inv_line_sn";
    }

    @Override
    public String getSqlTable() {
        return "inventaire_lines_sn";
    }
}
