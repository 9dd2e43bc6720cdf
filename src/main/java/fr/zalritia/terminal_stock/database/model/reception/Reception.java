/*
 * Maps a goods reception into a stock, stored in the receptions table, which is a supplier order,
 * a delivery note or a goods transfer. The JSON constructor picks its id and reference keys by
 * Type. Statuses pass through Statut.get, which turns unknown text into en_attente. The
 * MasterEntity overrides expose the id, key column and table name. ReceptionHolder keeps one
 * current TacheActivity.ReceptionData for the whole process and tells the reception lines DAO each
 * time one is set.
 */
package fr.zalritia.terminal_stock.database.model.reception;

import android.content.Context;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils.JSONUtils;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.MasterEntity;
import fr.zalritia.terminal_stock.utils.DateFormatters;

import java.util.Date;

import org.json.JSONObject;

@Entity(tableName = "receptions")
public class Reception extends MasterEntity {
    /**
     * Decides which JSON keys the JSON constructor reads for the id, the reference and the stocks.
     */
    public enum Type{
        commande_fournisseur, bon_reception, transfert_marchandise
    }
    public enum Statut{
        /**
         * Labels are display text and overlap: en_attente, transfert_en_cours and en_cours all
         * show "Attendue", while validee and done both show "Validée".
         */
        inprogress("En cours"), en_attente("Attendue"), transfert_en_cours("Attendue"), en_cours("Attendue"), validee("Validée"), done("Validée");
        private final String libelle;
        Statut(String libelle){
            this.libelle = libelle;
        }
        public String getLibelle(){
            return this.libelle;
        }
        /**
         * Lower-cases the input before valueOf, so "EN_COURS" gives en_cours. Unknown text, and a
         * null name (whose toLowerCase throws inside the try), print a stack trace and fall back
         * to en_attente.
         */
        public static Statut get(String name){
            try{
                return valueOf(name.toLowerCase());
            } catch (Exception e){
                e.printStackTrace();
                return en_attente;
            }
        }
    }
    @PrimaryKey
    private long id_reception;
    private Long id_user;
    private Type type;
    private Statut statut;
    private String ref_reception;
    private String ref_externe;
    private String commentaire;
    private Date date_creation, date_livraison;
    private Long id_stock;
    private Long id_stock_source;
    /**
     * Only the bon_reception branch fills this, with the linked ref_commande_fournisseur.
     */
    private String ref_data;
    private String uuid_lm;

    public Reception() {
    }

    /**
     * id_user is not read here and stays null. A null type throws NullPointerException at the
     * switch. For transfert_marchandise, id_stock comes from id_stock_dest and id_stock_source is
     * also kept.
     */
    @Ignore
    public Reception(Type type, JSONObject joReception){
        this.type = type;
        this.uuid_lm = JSONUtils.getString(joReception, "uuid_lm");
        switch (type){
            case commande_fournisseur:
                this.id_reception = JSONUtils.getLong(joReception, "id_commande_fournisseur");
                this.ref_reception = JSONUtils.getString(joReception, "ref_commande_fournisseur");
                this.id_stock = JSONUtils.getLong(joReception, "id_stock");
                break;
            case bon_reception:
                this.id_reception = JSONUtils.getLong(joReception, "id_bon_reception");
                this.ref_reception = JSONUtils.getString(joReception, "ref_bon_reception");
                this.id_stock = JSONUtils.getLong(joReception, "id_stock");
                this.ref_data = JSONUtils.getString(joReception, "ref_commande_fournisseur");
                break;
            case transfert_marchandise:
                this.id_reception = JSONUtils.getLong(joReception, "id_transfert_marchandise");
                this.ref_reception = JSONUtils.getString(joReception, "ref_transfert_marchandise");
                this.id_stock = JSONUtils.getLong(joReception, "id_stock_dest");
                this.id_stock_source = JSONUtils.getLong(joReception, "id_stock_source");
                break;
        }
        this.ref_externe = JSONUtils.getString(joReception, "ref_externe");
        // A null default is passed when the date key is absent, so
        // DateFormatters.Companion.getDate receives null rather than an exception being thrown
        // here.
        this.date_creation = DateFormatters.Companion.getDate(JSONUtils.getString(joReception, "date_creation", null));
        this.date_livraison = DateFormatters.Companion.getDate(JSONUtils.getString(joReception, "date_livraison", null));
        this.statut = Statut.get(JSONUtils.getString(joReception, "statut"));
        this.commentaire = JSONUtils.getString(joReception, "commentaire");
    }



    public long getId_reception() {
        return id_reception;
    }

    public void setId_reception(long id_reception) {
        this.id_reception = id_reception;
    }

    public String getUuid_lm() {
        return uuid_lm;
    }

    public void setUuid_lm(String uuid_lm) {
        this.uuid_lm = uuid_lm;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Date getDate_creation() {
        return date_creation;
    }

    public void setDate_creation(Date date_creation) {
        this.date_creation = date_creation;
    }

    public Date getDate_livraison() {
        return date_livraison;
    }

    public void setDate_livraison(Date date_livraison) {
        this.date_livraison = date_livraison;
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

    public String getRef_reception() {
        return ref_reception;
    }

    public void setRef_reception(String ref_reception) {
        this.ref_reception = ref_reception;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public Long getId_stock() {
        return id_stock;
    }

    public void setId_stock(Long id_stock) {
        this.id_stock = id_stock;
    }

    public String getRef_data() {
        return ref_data;
    }

    public void setRef_data(String ref_data) {
        this.ref_data = ref_data;
    }

    public String getRef_externe() {
        return ref_externe;
    }

    public void setRef_externe(String ref_externe) {
        this.ref_externe = ref_externe;
    }

    public Long getId_stock_source() {
        return id_stock_source;
    }

    public void setId_stock_source(Long id_stock_source) {
        this.id_stock_source = id_stock_source;
    }

    @Override
    public Long getId() {
        return this.id_reception;
    }

    @Override
    public String getKeyName() {
        return "id_reception";
    }

    @Override
    public String getSqlTable() {
        return "receptions";
    }

    /**
     * Holds one static instance whose accessor is private, so the current reception is read and
     * changed only through the static methods below.
     */
    public static class ReceptionHolder {
        private static final ReceptionHolder INSTANCE = new ReceptionHolder();
        private TacheActivity.ReceptionData reception;

        private static ReceptionHolder getInstance() {
            return INSTANCE;
        }

        public static TacheActivity.ReceptionData getReception() {
            return getInstance().reception;
        }
        /**
         * Stores the reception and then calls onReceptionCreated with its id. It needs a non-null
         * reception, since getId runs after the field is set; use reset to clear instead.
         */
        public static void setReception(Context context, TacheActivity.ReceptionData reception) {
            getInstance().reception = reception;
            TSDatabase.getDatabase(context).receptionLinesDao().onReceptionCreated(reception.getId());
        }
        /**
         * Only forgets the current reception; nothing in the database is touched.
         */
        public static void reset(){
            getInstance().reception = null;
        }

    }
}
