/*
 * Room DAO for user permission rows, adding a read of all permissions of one user joined with
 * their permission definitions.
 */
package fr.zalritia.terminal_stock.database.model.permission;

import androidx.room.Dao;
import androidx.room.Query;

import fr.zalritia.terminal_stock.database.model.MasterDao;

import java.util.List;

/**
 * Dao pour la table users_permissions
 */
@Dao
public abstract class UserPermissionDao extends MasterDao<UserPermission> {
    /**
     * CAST turns the stored text value into an integer for the int field: text such as '1' gives
     * 1, and text with no leading digits gives 0.
     */
    @Query("SELECT vp.id_stock, CAST(vp.value AS INT) as value, p.* FROM users_permissions vp " +
            " JOIN permissions p ON vp.id_permission = p.id_permission" +
            " WHERE id_user = :idVendeur")
    public abstract List<UserPermissionAffichage> getAllPermissionOfUser(Long idVendeur);
}
