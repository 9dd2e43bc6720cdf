/*
 * Gives access to users and their permissions: the base operations of MasterRepository go through
 * the user DAO, while the login lookup and the permission listing are timed with an SQLLog started
 * just before and stopped just after the query.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.app.Application;

import fr.zalritia.terminal_stock.app_utils.log.SQLLog;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.permission.UserPermissionAffichage;
import fr.zalritia.terminal_stock.database.model.permission.UserPermissionDao;
import fr.zalritia.terminal_stock.database.model.user.User;
import fr.zalritia.terminal_stock.database.model.user.UserDao;

import java.util.List;

public class UserRepository extends MasterRepository<User, UserDao> {

    private final UserDao userDao;
    private final UserPermissionDao userPermissionDao;

    public UserRepository(Application application) {
        TSDatabase db = TSDatabase.getDatabase(application);
        userDao = db.userDao();
        userPermissionDao = db.userPermissionDao();
    }

    @Override
    protected UserDao getDao() {
        return userDao;
    }

    public List<User> getListUser(){
        return userDao.getListUser();
    }

    /**
     * The log message is built from the method name and the login, and stop follows the query so
     * the timing covers only the DAO call.
     */
    public User getUserByLogin(String login) {
        SQLLog dblog = new SQLLog();
        dblog.start(SQLLog.generateMessage("getUserByLogin", login));
        User u = userDao.getUserByLogin(login);
        dblog.stop();
        return u;
    }

    public List<UserPermissionAffichage> getAllPermissionOfUser(Long user){
        SQLLog dblog = new SQLLog();
        dblog.start(SQLLog.generateMessage("getAllPermissionOfUser", user));
        List<UserPermissionAffichage> res = userPermissionDao.getAllPermissionOfUser(user);
        dblog.stop();
        return res;
    }

    /**
     * Returns a User rather than a boolean: the caller receives whatever user the DAO finds for
     * this reference.
     */
    public User isNfcExist(String ref){
        return userDao.isNfcExist(ref);
    }

}
