/*
 * Gives the login screen its user lookups in UserRepository. The list and NFC lookups go through
 * the inherited get helper and deliver results to callbacks. getUserByLogin and put call the
 * repository directly and return synchronously, which is why LoginActivity calls getUserByLogin
 * from a worker thread.
 */
package fr.zalritia.terminal_stock.activities.login;

import android.app.Application;

import fr.zalritia.terminal_stock.database.basic_view_model.TSViewModel;
import fr.zalritia.terminal_stock.database.model.user.User;
import fr.zalritia.terminal_stock.database.repository.UserRepository;
import fr.zalritia.terminal_stock.utils.IResult;

import java.util.List;

public class LoginViewModel extends TSViewModel {

    private UserRepository userRepository;

    public LoginViewModel(Application application) {
        super(application);
        userRepository = new UserRepository(application);
    }

    public long put(User u) {
        return userRepository.insert(u);
    }

    public void getListUser(IResult<List<User>> callback) {
        get(() -> userRepository.getListUser(), callback);
    }

    public void isNfcExist(String code, IResult<User> callback) {
        get(() -> userRepository.isNfcExist(code), callback);
    }

    /**
     * Blocking lookup that returns the repository's result directly, with no callback.
     */
    public User getUserByLogin(String login) {
        return userRepository.getUserByLogin(login);
    }
}
