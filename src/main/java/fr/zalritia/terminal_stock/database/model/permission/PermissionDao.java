/*
 * Room DAO for permission rows: besides the shared write operations, it reads one stored
 * permission value by permission reference and deletes permissions by a list of keys.
 */
package fr.zalritia.terminal_stock.database.model.permission;

import androidx.room.Dao;
import androidx.room.Query;

import fr.zalritia.terminal_stock.database.model.MasterDao;

import java.util.List;

/**
 * Dao pour la table permissions
 */
@Dao
public abstract class PermissionDao extends MasterDao<Permission> {
    @Query("SELECT up.value FROM users_permissions up " +
            " JOIN permissions p ON up.id_permission = p.id_permission AND p.ref_permission = :ref")
    public abstract String selectPermValue(String ref);

    @Query("DELETE FROM permissions WHERE id_permission IN (:ids)")
    public abstract void deleteById(List<Long> ids);
}
