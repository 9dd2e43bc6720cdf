/*
 * Represents one zone of an inventory count as a database entity, holding its ids, label,
 * operator, ordering key and a Statut that runs from waiting to done. Statut.get turns a stored
 * name back into the enum with a fallback, and toJson builds the payload for a zone, taking the
 * inventory id and operator from outside the object rather than from its own fields.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.database.model.MasterEntity;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class InventaireZone extends MasterEntity {

    private Long id_inv_zone;

    private String uuid_lm;

    private Long id_inventaire;

    private String lib;

    private Long id_user_operateur;

    private Statut statut;

    private String ordre;
    @Override
    public Long getId() {
        return id_inv_zone;
    }
    /**
     * Constants are matched by their names; libelle is the display label returned by getLibelle.
     */
    public enum Statut{
        waiting("En attente"),
        todo("À traiter"),
        inprogress("En cours"),
        tofinalise("À finaliser"),
        done("Terminé")
        ;
        private final String libelle;

        Statut(String libelle) {
            this.libelle = libelle;
        }
        public String getLibelle(){
            return libelle;
        }
        public static Statut get(String dbValue){
            try{
                return Statut.valueOf(dbValue);
            }catch (Exception e){
                e.printStackTrace();
                return Statut.waiting;
            }
        }
    }

    public InventaireZone(Long id_inv_zone, String uuid_lm, Long id_inventaire, String lib, Long id_user_operateur, Statut statut, String ordre) {
        this.id_inv_zone = id_inv_zone;
        this.uuid_lm = uuid_lm;
        this.id_inventaire = id_inventaire;
        this.lib = lib;
        this.id_user_operateur = id_user_operateur;
        this.statut = statut;
        this.ordre = ordre;
    }

    public InventaireZone() {
        super();
    }

    public Long getId_inv_zone() {
        return id_inv_zone;
    }

    public void setId_inv_zone(Long id_inv_zone) {
        this.id_inv_zone = id_inv_zone;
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

    public String getLib() {
        return lib;
    }

    public void setLib(String lib) {
        this.lib = lib;
    }

    public Long getId_user_operateur() {
        return id_user_operateur;
    }

    public void setId_user_operateur(Long id_user_operateur) {
        this.id_user_operateur = id_user_operateur;
    }

    public Statut getStatut() {
        return statut;
    }

    public void setStatut(Statut statut) {
        this.statut = statut;
    }

    public String getOrdre() {
        return ordre;
    }

    public void setOrdre(String ordre) {
        this.ordre = ordre;
    }

    /**
     * Returns the label, so any text rendering of a zone shows its lib.
     */
    @Override
    public String toString() {
        return this.lib;
    }

    /**
     * id_inventaire takes the idInventaire argument and id_user_operateur the current profile's
     * user id, not the stored fields. If any put throws JSONException the method returns null, so
     * callers must check for it.
     */
    public JSONObject toJson(String idInventaire){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid_lm", uuid_lm);
            jsonObject.put("id_inventaire", idInventaire);
            jsonObject.put("lib", lib);
            jsonObject.put("id_user_operateur", ProfileHolder.getUserID());
            jsonObject.put("statut", this.statut);
            jsonObject.put("ordre", ordre);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Overrides naming this entity's primary-key column and SQL table.
     */
    @Override
    public String getKeyName() {
        return "id_inv_zone";
    }

    @Override
    public String getSqlTable() {
        return "inventaires_zones";
    }

    public enum DebutZoneSource{
        RCStock, LMB
    }
}
