/*
 * Holds a seller's permission rows in one list, filled either from a user JSON object or from the
 * database through UserViewModel, and written back out by toJson. toJson writes the same keys the
 * JSON constructor reads, so a list survives the round trip. loadPermission replaces whatever the
 * list already held.
 */
package fr.zalritia.terminal_stock.vendeur;

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.basic_view_model.UserViewModel;
import fr.zalritia.terminal_stock.database.model.permission.UserPermissionAffichage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Permissions of a seller: one entry per (permission, stock) row of users_permissions. Stored in the
 * user JSON under "users_permissions" as an array of {ref_permission, id_stock, value}.
 */
public class VendeurPermission {

    /**
     * getRefPermission() is the text of permissions.ref_permission, which is the constant name.
     */
    public enum UserPermissionRef {
        AJUSTEMENT_STOCK,
        GESTION_INVENTAIRES,
        GESTION_RECEPTION,
        GESTION_SORTIE_STOCK,
        GESTION_TRANSFERT,
        TRANSFERT_INSTANTANE;

        /**
         * The stored text is the constant's name, so renaming a constant changes what is read and
         * written.
         */
        public String getRefPermission() {
            return name();
        }
    }

    /**
     * Shared by the constructors, loadPermission and toJson; it is final, so it is emptied and
     * refilled rather than replaced.
     */
    private final List<UserPermissionAffichage> permissions = new ArrayList<>();

    public VendeurPermission() {
    }

    /**
     * A missing or malformed "users_permissions" gives no permission.
     */
    public VendeurPermission(JSONObject userJson) {
        JSONArray array = userJson.optJSONArray("users_permissions");
        // The null check sits in the loop condition, so a missing array runs zero iterations.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject perm = array.optJSONObject(i);
            // Elements that are not objects are skipped rather than failing the whole array.
            if (perm == null) continue;
            // isNull is true for an absent key and for JSON null, so a row without a stock gets
            // null instead of optLong's 0; a missing value reads as 0.
            permissions.add(new UserPermissionAffichage(
                    ClassTSTypeConverter.toUserPermissionRef(perm.optString("ref_permission", null)),
                    perm.isNull("id_stock") ? null : perm.optLong("id_stock"),
                    perm.optInt("value")));
        }
    }

    public void loadPermission(UserViewModel userViewModel, long idUser) {
        permissions.clear();
        permissions.addAll(userViewModel.getAllPermissionOfUser(idUser));
    }

    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        for (UserPermissionAffichage p : permissions) {
            JSONObject perm = new JSONObject();
            try {
                // org.json's put removes the key when the value is null, so a null ref or stock is
                // left out; the constructor reads both back as absent.
                perm.put("ref_permission", p.getUserPermissionRef() == null ? null : ClassTSTypeConverter.toString(p.getUserPermissionRef()));
                perm.put("id_stock", p.getId_stock());
                perm.put("value", p.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is added even if a put threw, holding whichever keys were set before the
            // exception.
            array.put(perm);
        }
        return array;
    }
}
