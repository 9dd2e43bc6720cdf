/*
 * Room entity for one row of users_permissions, linking a user, a stock and a permission to a
 * string value. The three ids together form the primary key, so there is no single id: getId
 * always returns 0, getKeyName reports only id_user, and getSqlTable gives the table name.
 */
package fr.zalritia.terminal_stock.database.model.permission;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import fr.zalritia.terminal_stock.database.model.MasterEntity;

/**
 * Correspond à la table users_permissions
 */
@Entity(tableName = "users_permissions", primaryKeys = {"id_user", "id_stock", "id_permission"})
public class UserPermission extends MasterEntity {
    @Ignore
    @Override
    public Long getId() {
        return 0L;
    }

    // The Java field is named id_vendeur but maps to column id_user, the name used by the key list
    // and by getKeyName.
    @ColumnInfo(name = "id_user")
    private long id_vendeur;
    private long id_stock;
    private long id_permission;
    // Stored as text; UserPermissionDao casts it to an integer when reading.
    private String value;

    public UserPermission(long id_vendeur, long id_stock, long id_permission, String value) {
        this.id_vendeur = id_vendeur;
        this.id_stock = id_stock;
        this.id_permission = id_permission;
        this.value = value;
    }

    public long getId_vendeur() {
        return id_vendeur;
    }

    public void setId_vendeur(long id_vendeur) {
        this.id_vendeur = id_vendeur;
    }

    public long getId_stock() {
        return id_stock;
    }

    public void setId_stock(long id_stock) {
        this.id_stock = id_stock;
    }

    public long getId_permission() {
        return id_permission;
    }

    public void setId_permission(long id_permission) {
        this.id_permission = id_permission;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getKeyName() {
        return "id_user";
    }

    @Override
    public String getSqlTable() {
        return "users_permissions";
    }
}
