/*
 * Holds one row of the table inventaires, keyed by id_inventaire, with its stock, user, status,
 * type, free-form params, texts and four dates. The full constructor carries a stored id, while
 * the other leaves it at 0 for a record not yet stored. toJson builds the payload for one
 * inventory, but it takes the stock uuid and the user id from ProfileHolder instead of from the
 * object's own fields. The nested Type and Statut enums pair each constant with the label returned
 * by getValue.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.app_utils.LMBDateFormatters;
import fr.zalritia.terminal_stock.database.model.MasterEntity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Inventaire extends MasterEntity {

    @Override
    public Long getId() {
        // Boxes the primitive id, so a record built without one reports 0, never null.
        return id_inventaire;
    }

    private long id_inventaire;
    private String uuid_lm;
    /**
     * Local stock id; toJson does not send it and uses the active stock's uuid_lm instead.
     */
    private Long id_stock;
    private Statut statut;
    private Type type_inventaire;
    private String params;
    private String lib;
    private String desc_courte;
    private String commentaire;
    private Long id_user;
    private Date date_inventaire;
    private Date date_creation;
    private Date date_debut;
    private Date date_validation;

    public Inventaire() {
    }

    public Inventaire(long id_inventaire, String uuid_lm, Long id_stock, Statut statut, Type type_inventaire, String params, String lib, String desc_courte, String commentaire, Long id_user, Date date_inventaire, Date date_creation, Date date_debut, Date date_validation) {
        this.id_inventaire = id_inventaire;
        this.uuid_lm = uuid_lm;
        this.id_stock = id_stock;
        this.statut = statut;
        this.type_inventaire = type_inventaire;
        this.params = params;
        this.lib = lib;
        this.desc_courte = desc_courte;
        this.commentaire = commentaire;
        this.id_user = id_user;
        this.date_inventaire = date_inventaire;
        this.date_creation = date_creation;
        this.date_debut = date_debut;
        this.date_validation = date_validation;
    }

    /**
     * Takes the same fields as the full constructor minus the id, which keeps its default of 0
     * until setId_inventaire runs.
     */
    public Inventaire(String uuid_lm, Long id_stock, Statut statut, Type type_inventaire, String params, String lib, String desc_courte, String commentaire, Long id_user, Date date_inventaire, Date date_creation, Date date_debut, Date date_validation) {
        this.uuid_lm = uuid_lm;
        this.id_stock = id_stock;
        this.statut = statut;
        this.type_inventaire = type_inventaire;
        this.params = params;
        this.lib = lib;
        this.desc_courte = desc_courte;
        this.commentaire = commentaire;
        this.id_user = id_user;
        this.date_inventaire = date_inventaire;
        this.date_creation = date_creation;
        this.date_debut = date_debut;
        this.date_validation = date_validation;
    }

    public long getId_inventaire() {
        return id_inventaire;
    }

    public void setId_inventaire(long id_inventaire) {
        this.id_inventaire = id_inventaire;
    }

    public String getUuid_lm() {
        return uuid_lm;
    }

    public void setUuid_lm(String uuid_lm) {
        this.uuid_lm = uuid_lm;
    }

    public Long getId_stock() {
        return id_stock;
    }

    public void setId_stock(Long id_stock) {
        this.id_stock = id_stock;
    }

    public Statut getStatut() {
        return statut;
    }

    public void setStatut(Statut statut) {
        this.statut = statut;
    }

    public Type getType_inventaire() {
        return type_inventaire;
    }

    public void setType_inventaire(Type type_inventaire) {
        this.type_inventaire = type_inventaire;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getLib() {
        return lib;
    }

    public void setLib(String lib) {
        this.lib = lib;
    }

    public String getDesc_courte() {
        return desc_courte;
    }

    public void setDesc_courte(String desc_courte) {
        this.desc_courte = desc_courte;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public Long getId_user() {
        return id_user;
    }

    public void setId_user(Long id_user) {
        this.id_user = id_user;
    }

    public Date getDate_inventaire() {
        return date_inventaire;
    }

    public void setDate_inventaire(Date date_inventaire) {
        this.date_inventaire = date_inventaire;
    }

    public Date getDate_creation() {
        return date_creation;
    }

    public void setDate_creation(Date date_creation) {
        this.date_creation = date_creation;
    }

    public Date getDate_debut() {
        return date_debut;
    }

    public void setDate_debut(Date date_debut) {
        this.date_debut = date_debut;
    }

    public Date getDate_validation() {
        return date_validation;
    }

    public void setDate_validation(Date date_validation) {
        this.date_validation = date_validation;
    }

    /**
     * Calls getValue on type_inventaire, so that field must be set; other null fields print as
     * "null". For example, user 3, stock 7, type complet and lib "A" give "inventaires de
     * l'utilisateur n° : 3 et du stock n° : 7 de type : Complet qui a pour libellé : A".
     */
    public String toString() {
        return "inventaires de l'utilisateur n° : " + id_user + " et du stock n° : " + id_stock +
                " de type : " + type_inventaire.getValue() + " qui a pour libellé : " + lib;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put drops the key when the value is null, so unset fields are left out of
            // the payload rather than sent as null.
            json.put("uuid_lm", uuid_lm);
            // Reads the profile's active stock at call time, so the value depends on which stock
            // is active, not on this object's id_stock.
            json.put("id_stock", ProfileHolder.getInstance().getActiveStock().getUuid_lm());
            // The enum itself is stored, so it is written as its constant name, such as
            // inprogress, and not as the label from getValue; the same holds for type_inventaire.
            json.put("statut", statut);
            json.put("type_inventaire", type_inventaire);
            json.put("params", params);
            json.put("lib", lib);
            json.put("desc_courte", desc_courte);
            json.put("commentaire", commentaire);
            // Sends the current profile's user id, not the id_user field.
            json.put("id_user", ProfileHolder.getUserID());
            // All four dates go through the same formatter with the same flag, which keeps one
            // text format across the date keys.
            json.put("date_inventaire", LMBDateFormatters.datetoString(true, date_inventaire));
            json.put("date_creation", LMBDateFormatters.datetoString(true, date_creation));
            json.put("date_debut", LMBDateFormatters.datetoString(true, date_debut));
            json.put("date_validation", LMBDateFormatters.datetoString(true, date_validation));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getKeyName() {
        return "id_inventaire";
    }

    @Override
    public String getSqlTable() {
        return "inventaires";
    }

    /**
     * Each constant keeps a French display label, which toString reads through getValue.
     */
    public enum Type {
        complet("Complet"),
        partiel("Partiel"),
        libre("Libre"),
        init("Initialisation"),
        ajustement("Ajustement");

        private final String mName;

        Type(String mName) {
            this.mName = mName;
        }

        public String getValue() {
            return mName;
        }
    }

    /**
     * getValue gives the upper-case label; for example, inprogress gives "EN COURS".
     */
    public enum Statut {
        setup("PARAMETRAGE"),
        todo("EN ATTENTE"),
        inprogress("EN COURS"),
        tofinalise("EN COURS DE CLOTURE"),
        done("TERMINE"),
        annule("ANNULE"),
        validating("EN COURS DE VALIDATION");

        private final String mName;

        Statut(String mName) {
            this.mName = mName;
        }

        public String getValue() {
            return mName;
        }
    }

    /**
     * Two plain constants, with no label or id.
     */
    public enum InventaireSource{
        RCStock,
        LMB
    }
}
