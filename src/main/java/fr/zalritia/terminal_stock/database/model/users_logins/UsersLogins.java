/*
 * Defines the users_logins Room entity: one row per id_user, holding an identifiant, a login type
 * reference, a params string and an actif flag, with JSON conversion both ways through org.json.
 * It reports its key and table name to MasterEntity through getId, getKeyName and getSqlTable.
 * These must stay in step with the @Entity table name and the id_user primary key. Gson sees only
 * the fields marked @Expose.
 */
package fr.zalritia.terminal_stock.database.model.users_logins;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fr.zalritia.terminal_stock.database.model.MasterEntity;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "users_logins")
public class UsersLogins extends MasterEntity {

    @Override
    @Ignore
    public Long getId() {
        return id_user;
    }

    /**
     * piste_gl is the only constant; ref_user_login_type itself is stored as a plain String.
     */
    public enum RefType {
        piste_gl
    }
    @PrimaryKey
    @Expose
    @SerializedName("id_user")
    private long id_user;
    @Expose
    @SerializedName("identifiant")
    private String identifiant;
    @Expose
    @SerializedName("ref_user_login_type")
    private String ref_user_login_type;

    @Expose
    @SerializedName("params")
    private String params;
    private boolean actif;

    public UsersLogins(long id_user, String identifiant, String ref_user_login_type, String params, boolean actif){
        this.id_user = id_user;
        this.identifiant = identifiant;
        this.ref_user_login_type = ref_user_login_type;
        this.params = params;
        this.actif = actif;
    }

    public long getId_user() {
        return id_user;
    }
    public void setId_user(long id_user) {
        this.id_user = id_user;
    }
    public String getIdentifiant() {
        return identifiant;
    }
    public void setIdentifiant(String identifiant) {
        this.identifiant = identifiant;
    }
    public String getRef_user_login_type() {
        return ref_user_login_type;
    }
    public void setRef_user_login_type(String ref_user_login_type) {
        this.ref_user_login_type = ref_user_login_type;
    }
    public String getParams() {
        return params;
    }
    public void setParams(String params) {
        this.params = params;
    }
    public boolean isActif() {
        return actif;
    }

    public void setActif(boolean actif) {
        this.actif = actif;
    }

    /**
     * Returns identifiant, so the text is null when no identifiant is set.
     */
    public String toString(){
        return identifiant;
    }

    @Override @Ignore
    public String getKeyName() {
        return "id_user";
    }

    @Override @Ignore
    public String getSqlTable() {
        return "users_logins";
    }

    public static JSONObject toJson(UsersLogins user){
        JSONObject res = new JSONObject();

        try {
            // org.json drops a key whose value is null, so a null identifiant, ref_user_login_type
            // or params is absent from the result rather than written as JSON null.
            res.put("id_user", user.getId_user() );
            res.put("identifiant", user.getIdentifiant() );
            res.put("ref_user_login_type", user.getRef_user_login_type() );
            res.put("params", user.getParams() );
            res.put("actif", user.isActif() );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Keys are read in order. A missing identifiant or params is read as null. Any other first
     * missing or mistyped key stops reading, and the remaining fields stay null or false. Only a
     * failure on id_user gives null.
     */
    public static UsersLogins toUser(JSONObject jsonObject){
        // Boxed so that null can mark a failure to read id_user. Example:
        // {"id_user":5,"ref_user_login_type":"x"} has no actif key, so the result is user 5 with
        // ref "x" and actif false.
        Long id_user = null;
        String identifiant = null;
        String ref_user_login_type = null;
        String params = null;
        boolean actif = false;

        try {
            id_user = jsonObject.getLong("id_user");
            identifiant = jsonObject.optString("identifiant", null);
            ref_user_login_type = jsonObject.getString("ref_user_login_type");
            params = jsonObject.optString("params", null);
            actif = jsonObject.getBoolean("actif");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (id_user == null) ? null : new UsersLogins(id_user, identifiant, ref_user_login_type, params, actif);
    }
}
