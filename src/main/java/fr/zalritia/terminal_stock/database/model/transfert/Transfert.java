/*
 * Holds one stock transfer record and maps it to the "transferts" table, keyed by "id_transfert",
 * through the MasterEntity overrides. The JSON constructor fills every field through
 * ApplicationUtils.JSONUtils. It parses the creation date with the shared lmbFormat pattern and
 * the status with Statut.get, so an unparsable date becomes null and an unknown status becomes
 * SAISIE. The nested TransfertHolder keeps a single current transfer in a static slot that callers
 * set, read and reset.
 */
package fr.zalritia.terminal_stock.database.model.transfert;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.model.MasterEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Transfert extends MasterEntity {

    /**
     * Shared parser used by getDate, expecting year-month-day and 24-hour time separated by a
     * space. It is public, static and not final, so any code that reassigns it changes how every
     * transfer date is parsed.
     */
    public static SimpleDateFormat lmbFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Single-slot holder for the current transfer. Its one instance is created when the class
     * loads, and all access goes through the static methods.
     */
    public static class TransfertHolder {
        private static final TransfertHolder INSTANCE = new TransfertHolder();

        private Transfert transfert;

        private static TransfertHolder getInstance() {
            return INSTANCE;
        }

        /**
         * Returns null until setTransfert has been called, and again after reset.
         */
        public static Transfert getTransfert() {
            return getInstance().transfert;
        }

        /**
         * The reference is read for the log before the value is stored, so passing null throws
         * NullPointerException there and the previous transfer stays in place.
         */
        public static void setTransfert(Transfert transfert) {
            Log_Dev.general.i(TransfertHolder.class, "setTransfert", transfert.ref_transfert);
            getInstance().transfert = transfert;
        }

        /**
         * Empties the slot, so getTransfert returns null afterwards.
         */
        public static void reset() {
            Log_Dev.general.i(TransfertHolder.class, "reset", "");
            getInstance().transfert = null;
        }
    }

    /**
     * Primitive, so it is 0 on a transfer built with the empty constructor, while the other ids
     * are Long and stay null.
     */
    private long id_transfert;

    private String uuid_lm;

    private String ref_transfert;

    private String commentaire;

    private Date date_creation;

    private Long id_stock_source;

    private Long id_stock_dest;

    private Statut statut;

    private Long id_user;

    /**
     * Leaves id_transfert at 0 and every other field null.
     */
    public Transfert() {
    }

    /**
     * Each key is read from obj through JSONUtils. date_creation passes through getDate and statut
     * through Statut.get, so neither a bad date string nor an unknown status name stops
     * construction.
     */
    public Transfert(JSONObject obj) {
        this.id_transfert = ApplicationUtils.JSONUtils.getLong(obj, "id_transfert");
        this.uuid_lm = ApplicationUtils.JSONUtils.getString(obj, "uuid_lm");
        this.ref_transfert = ApplicationUtils.JSONUtils.getString(obj, "ref_transfert");
        this.commentaire = ApplicationUtils.JSONUtils.getString(obj, "commentaire");
        this.date_creation = getDate(ApplicationUtils.JSONUtils.getString(obj, "date_creation"));
        this.id_stock_source = ApplicationUtils.JSONUtils.getLong(obj, "id_stock_source");
        this.id_stock_dest = ApplicationUtils.JSONUtils.getLong(obj, "id_stock_dest");
        this.statut = Statut.get(ApplicationUtils.JSONUtils.getString(obj, "statut"));
        this.id_user = ApplicationUtils.JSONUtils.getLong(obj, "id_user");
    }

    public long getId_transfert() {
        return id_transfert;
    }

    public void setId_transfert(long id_transfert) {
        this.id_transfert = id_transfert;
    }

    public String getUuid_lm() {
        return uuid_lm;
    }

    public void setUuid_lm(String uuid_lm) {
        this.uuid_lm = uuid_lm;
    }

    public String getRef_transfert() {
        return ref_transfert;
    }

    public void setRef_transfert(String ref_transfert) {
        this.ref_transfert = ref_transfert;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public Date getDate_creation() {
        return date_creation;
    }

    public void setDate_creation(Date date_creation) {
        this.date_creation = date_creation;
    }

    public Long getId_stock_source() {
        return id_stock_source;
    }

    public void setId_stock_source(Long id_stock_source) {
        this.id_stock_source = id_stock_source;
    }

    public Long getId_stock_dest() {
        return id_stock_dest;
    }

    public void setId_stock_dest(Long id_stock_dest) {
        this.id_stock_dest = id_stock_dest;
    }

    public Statut getStatut() {
        return statut;
    }

    public void setStatut(Statut statut) {
        this.statut = statut;
    }

    public Long getId_user() {
        return id_user;
    }

    public void setId_user(Long id_user) {
        this.id_user = id_user;
    }

    /**
     * DateFormat.parse reads only the start of the string, so trailing text after the seconds is
     * ignored. A string that does not start with the pattern, or a null string, throws; the
     * exception is logged as a warning and null is returned.
     */
    public static Date getDate(String date) {
        try {
            return lmbFormat.parse(date);
        } catch (Exception e) {
            Log_Dev.general.w(Transfert.class, "getDate", "Date wronf format : " + date);
        }
        return null;
    }


    /**
     * Boxes id_transfert, so MasterEntity code sees 0, not null, for a transfer that has no id
     * yet.
     */
    @Override
    public Long getId() {
        return id_transfert;
    }

    /**
     * Must match the key column name of the table returned by getSqlTable.
     */
    @Override
    public String getKeyName() {
        return "id_transfert";
    }

    @Override
    public String getSqlTable() {
        return "transferts";
    }

    /**
     * Transfer states; getLibelle gives the French display label, while Statut.get expects the
     * constant name.
     */
    public enum Statut {
        SAISIE("En saisie"),
        TRANSFERE("Terminé");
        private final String libelle;

        Statut(String libelle) {
            this.libelle = libelle;
        }

        public String getLibelle() {
            return libelle;
        }

        /**
         * valueOf needs the exact, case-sensitive constant name: "TRANSFERE" gives TRANSFERE, but
         * "Terminé", "saisie" or null throw. The stack trace is then printed and SAISIE is
         * returned, so the result is never null.
         */
        public static Statut get(String statut_str) {
            Statut statut = null;
            try {
                statut = Statut.valueOf(statut_str);
            } catch (Exception e) {
                e.printStackTrace();
                statut = SAISIE;
            }
            return statut;
        }
    }
}
