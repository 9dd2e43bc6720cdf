/*
 * Declares the user lookups and updates that a concrete data access class must supply for User, on
 * top of MasterDao.
 */
package fr.zalritia.terminal_stock.database.model.user;

import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.users_logins.UsersLogins;

import java.util.List;

public abstract class UserDao extends MasterDao<User> {


    public abstract void updateNfc_(Long id, String nfc);

    public abstract List<User> getListUser();

    public abstract List<User> getListUserByLogin(String login);

    public abstract User getUserByLogin(String login_rapide);

    public abstract Long getIdBylogin(String login_rapide);

    public abstract User isNfcExist(String nfc);

    public abstract List<User> getUserById(long id);

    public abstract User isUserExist(String login, String pass);

    public abstract User getUserByLoginType(String type,  String login);

    public abstract void deleteById(List<Long>  ids);

    /**
     * Passes the enum's name() as the type string to the abstract overload.
     */
    public User getUserByLoginType(UsersLogins.RefType refType, String login) {
        return this.getUserByLoginType(refType.name(), login);
    }

    /**
     * Delegates to updateNfc_ and then returns 1L whatever that call did; exceptions from it still
     * propagate.
     */
    public Long updateNfc(Long id, String nfc) {
        updateNfc_(id,nfc);
        return 1L;
    }
}
