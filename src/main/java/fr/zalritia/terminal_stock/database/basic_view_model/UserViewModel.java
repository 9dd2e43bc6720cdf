/*
 * Creates its own UserRepository from the Application and forwards the permission lookup to it,
 * returning the list directly.
 */
package fr.zalritia.terminal_stock.database.basic_view_model;

import android.app.Application;

import androidx.annotation.NonNull;

import fr.zalritia.terminal_stock.database.model.permission.UserPermissionAffichage;
import fr.zalritia.terminal_stock.database.repository.UserRepository;

import java.util.List;

/**
 * View model for the logged-in user: reads his permission rows on the calling thread.
 */
public class UserViewModel extends TSViewModel {

    private final UserRepository userRepository;

    public UserViewModel(@NonNull Application application) {
        super(application);
        userRepository = new UserRepository(application);
    }

    /**
     * The result is whatever the repository returns for this user id, with no caching here.
     */
    public List<UserPermissionAffichage> getAllPermissionOfUser(long idUser) {
        return userRepository.getAllPermissionOfUser(idUser);
    }
}
