/*
 * Carries one user account: login names, display names, references, an active flag with an
 * optional active-date window, the password with its EncryptionMethode, and an optional
 * VendeurPermission. Instances come from one of the constructors or from toUser, which parses the
 * JSON shape that toJson writes; the two share most field keys. Among the constructors, only the
 * fifteen-argument one sets the permission. getId, getKeyName and getSqlTable give MasterEntity
 * its row identity, keyed on id_user.
 */
package fr.zalritia.terminal_stock.database.model.user;

import fr.zalritia.terminal_stock.app_utils.EncodeUtils;
import fr.zalritia.terminal_stock.app_utils.LMBDateFormatters;
import fr.zalritia.terminal_stock.database.model.MasterEntity;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends MasterEntity {
    private long id_user;
    private String login;
    private String password;
    private String login_rapide;
    private String nom_complet;
    private String pseudo;
    private String nom;
    private String prenom;
    private String ref_contact_externe;
    private String ref_interne;
    private boolean actif;
    private EncodeUtils.EncryptionMethode encryption_methode;
    private Date date_actif_debut;
    private Date date_actif_fin;

    /**
     * Stays null unless the fifteen-argument constructor, toUser or setVendeurPermission supplies
     * it. toJson reads it without a null check.
     */
    private VendeurPermission vendeurPermission;

    /**
     * Boxes the primitive id_user, so a user built without an id reports 0, not null.
     */
    @Override
    public Long getId() {
        return id_user;
    }

    public User(long id_user, String login, String pseudo, String nom_complet, String nom, String prenom, String ref_contact_externe, String login_rapide, String ref_interne, boolean actif, String password, EncodeUtils.EncryptionMethode encryption_methode, Date date_actif_debut, Date date_actif_fin, VendeurPermission vendeurPermission) {
        this.id_user = id_user;
        this.login = login;
        this.pseudo = pseudo;
        this.nom_complet = nom_complet;
        this.nom = nom;
        this.prenom = prenom;
        this.ref_contact_externe = ref_contact_externe;
        this.login_rapide = login_rapide;
        this.ref_interne = ref_interne;
        this.actif = actif;
        this.password = password;
        this.encryption_methode = encryption_methode;
        this.date_actif_debut = date_actif_debut;
        this.date_actif_fin = date_actif_fin;
        this.vendeurPermission = vendeurPermission;
    }

    /**
     * Same as the fifteen-argument form but leaves vendeurPermission null, so setVendeurPermission
     * must run before toJson.
     */
    public User(long id_user, String login, String pseudo, String nom_complet, String nom, String prenom, String ref_contact_externe, String login_rapide, String ref_interne, boolean actif, String password, EncodeUtils.EncryptionMethode encryption_methode, Date date_actif_debut, Date date_actif_fin) {
        this.id_user = id_user;
        this.login = login;
        this.pseudo = pseudo;
        this.nom_complet = nom_complet;
        this.nom = nom;
        this.prenom = prenom;
        this.ref_contact_externe = ref_contact_externe;
        this.login_rapide = login_rapide;
        this.ref_interne = ref_interne;
        this.actif = actif;
        this.password = password;
        this.encryption_methode = encryption_methode;
        this.date_actif_debut = date_actif_debut;
        this.date_actif_fin = date_actif_fin;
    }

    /**
     * Sets only the id, the two logins, the password and the full name. actif stays false and
     * every other reference field stays null.
     */
    public User(long id_user, String login, String password, String login_rapide, String nom_complet) {
        this.id_user = id_user;
        this.login = login;
        this.password = password;
        this.login_rapide = login_rapide;
        this.nom_complet = nom_complet;
    }
    /**
     * Leaves id_user at 0, so getId returns 0 until setId_user is called.
     */
    public User(String login,  String password, String login_rapide, String nom_complet, boolean actif) {
        this.login = login;
        this.password = password;
        this.login_rapide = login_rapide;
        this.nom_complet = nom_complet;
        this.actif = actif;
    }

    public User() {
    }

    public long getId_user() {
        return id_user;
    }

    public void setId_user(long id_user) {
        this.id_user = id_user;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPseudo() {
        return pseudo;
    }

    public void setPseudo(String pseudo) {
        this.pseudo = pseudo;
    }

    public String getNom_complet() {
        return nom_complet;
    }

    public void setNom_complet(String nom_complet) {
        this.nom_complet = nom_complet;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getRef_contact_externe() {
        return ref_contact_externe;
    }

    public void setRef_contact_externe(String ref_contact_externe) {
        this.ref_contact_externe = ref_contact_externe;
    }

    public String getLogin_rapide() {
        return login_rapide;
    }

    public void setLogin_rapide(String login_rapide) {
        this.login_rapide = login_rapide;
    }

    public String getRef_interne() {
        return ref_interne;
    }

    public void setRef_interne(String ref_interne) {
        this.ref_interne = ref_interne;
    }

    public boolean isActif() {
        return actif;
    }

    public void setActif(boolean actif) {
        this.actif = actif;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public EncodeUtils.EncryptionMethode getEncryption_methode() {
        return encryption_methode;
    }

    public void setEncryption_methode(EncodeUtils.EncryptionMethode encryption_methode) {
        this.encryption_methode = encryption_methode;
    }

    public Date getDate_actif_debut() {
        return date_actif_debut;
    }

    public void setDate_actif_debut(Date date_actif_debut) {
        this.date_actif_debut = date_actif_debut;
    }

    public Date getDate_actif_fin() {
        return date_actif_fin;
    }

    public void setDate_actif_fin(Date date_actif_fin) {
        this.date_actif_fin = date_actif_fin;
    }

    public VendeurPermission getVendeurPermission() {
        return vendeurPermission;
    }

    public void setVendeurPermission(VendeurPermission vendeurPermission) {
        this.vendeurPermission = vendeurPermission;
    }

    /**
     * Returns the login alone, which is null for a user built by the no-argument constructor.
     */
    public String toString(){
        return this.login;
    }

    /**
     * Writes every field under its own name and the permission under users_permissions. With
     * org.json, put with a null value removes the key, so null strings are left out rather than
     * written as null. toUser reads a missing key as null, which keeps the round trip. A
     * JSONException is printed and the partly filled object is still returned. Both lmUser and its
     * vendeurPermission must be non-null.
     */
    public static JSONObject toJson(User lmUser) {
        JSONObject json = new JSONObject();
        try {
            json.put("id_user", lmUser.getId_user());
            json.put("login", lmUser.getLogin());
            json.put("pseudo", lmUser.getPseudo());
            json.put("nom_complet", lmUser.getNom_complet());
            json.put("nom", lmUser.getNom());
            json.put("prenom", lmUser.getPrenom());
            json.put("ref_contact_externe", lmUser.getRef_contact_externe());
            json.put("login_rapide", lmUser.getLogin_rapide());
            json.put("ref_interne", lmUser.getRef_interne());
            json.put("actif", lmUser.isActif());
            json.put("password", lmUser.getPassword());
            json.put("encryption_methode", lmUser.getEncryption_methode());
            json.put("date_actif_debut", LMBDateFormatters.datetoString(true, lmUser.getDate_actif_debut()));
            json.put("date_actif_fin", LMBDateFormatters.datetoString(true, lmUser.getDate_actif_fin()));
            json.put("users_permissions", lmUser.getVendeurPermission().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * A missing or null optional key, or an empty date as toJson writes a null one, leaves its
     * field null. The first malformed value stops parsing, and all fields after it keep their
     * defaults. Returns null only when id_user itself cannot be read.
     */
    public static User toUser(JSONObject userJSON){
        Long id_user = null;
        String login = null;
        String pseudo = null;
        String nom_complet = null;
        String nom = null;
        String prenom = null;
        String ref_contact_externe = null;
        String login_rapide = null;
        String ref_interne = null;
        boolean actif = false;
        String password = null;
        EncodeUtils.EncryptionMethode encryption_methode = null;
        Date date_actif_debut = null;
        Date date_actif_fin = null;
        VendeurPermission lmUserPermission = null;
        // Dates must match this full date-and-time pattern. A new SimpleDateFormat is made on each
        // call, so this formatter, which is not thread-safe, is never shared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Read first, so a later failure still leaves a usable id. For example,
            // {"id_user":7,"actif":"yes"} yields user 7 whose actif stays false and whose
            // password, codec, permission and dates stay null.
            id_user = userJSON.getLong("id_user");
            login = optNullableString(userJSON, "login");
            pseudo = optNullableString(userJSON, "pseudo");
            nom_complet = optNullableString(userJSON, "nom_complet");
            nom = optNullableString(userJSON, "nom");
            prenom = optNullableString(userJSON, "prenom");
            ref_contact_externe = optNullableString(userJSON, "ref_contact_externe");
            login_rapide = optNullableString(userJSON, "login_rapide");
            ref_interne = optNullableString(userJSON, "ref_interne");
            // getBoolean accepts a JSON boolean or the strings true and false in any case.
            // Anything else, or a missing key, stops the parse here.
            actif = userJSON.getBoolean("actif");
            password = optNullableString(userJSON, "password");
            // isNull covers both a missing key and JSON null. Any other string goes to valueOf,
            // which throws IllegalArgumentException for an unknown name. The catch does not cover
            // that exception, so it leaves toUser.
            encryption_methode = userJSON.isNull("encryption_methode") ? null : EncodeUtils.EncryptionMethode.valueOf(userJSON.getString("encryption_methode"));
            // The permission is built from the whole user object, not from a nested key. It is
            // built before the dates, so a bad date still keeps it.
            lmUserPermission = new VendeurPermission(userJSON);
            // optString gives an empty string for a missing key. A present value is then parsed by
            // sdf. Text that does not fit the pattern throws ParseException, which leaves
            // date_actif_fin null too.
            date_actif_debut = userJSON.optString("date_actif_debut").isEmpty() ? null : sdf.parse(userJSON.getString("date_actif_debut"));
            date_actif_fin = userJSON.optString("date_actif_fin").isEmpty() ? null : sdf.parse(userJSON.getString("date_actif_fin"));
        } catch (JSONException | ParseException e) {
            // les champs suivant le premier champ en erreur restent null
        }
        if(id_user != null){
            return new User(id_user, login, pseudo, nom_complet, nom, prenom, ref_contact_externe, login_rapide, ref_interne, actif, password, encryption_methode, date_actif_debut, date_actif_fin, lmUserPermission);
        } else {
            return null;
        }

    }
    /**
     * Turns a missing key or JSON null into Java null; a present non-null value goes through
     * getString.
     */
    private static String optNullableString(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }

    @Override
    public String getKeyName() {
        return "id_user";
    }
    @Override
    public String getSqlTable() {
        return "users";
    }
}
