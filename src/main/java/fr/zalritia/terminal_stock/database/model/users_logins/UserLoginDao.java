/*
 * Declares the Room DAO for users_logins rows, inheriting generic operations from MasterDao and
 * adding a bulk delete by user ids.
 */
package fr.zalritia.terminal_stock.database.model.users_logins;

import androidx.room.Dao;
import androidx.room.Query;

import fr.zalritia.terminal_stock.database.model.MasterDao;

import java.util.List;

@Dao
public abstract class UserLoginDao extends MasterDao<UsersLogins> {

    @Query("DELETE FROM users_logins WHERE id_user IN (:id_users)")
    public abstract void deleteById(List<Long> id_users);

}
