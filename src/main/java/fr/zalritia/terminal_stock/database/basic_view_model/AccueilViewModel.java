/*
 * Serves the home screen with a task count and a permission check for a user, each passed through
 * the callback-based get of TSViewModel so the lookup starts on an IO thread.
 */
package fr.zalritia.terminal_stock.database.basic_view_model;

import android.app.Application;

import androidx.annotation.NonNull;

import fr.zalritia.terminal_stock.database.repository.TacheRepository;
import fr.zalritia.terminal_stock.utils.IResult;
import fr.zalritia.terminal_stock.utils.ISingleAsync;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

public class AccueilViewModel extends TSViewModel{

    /**
     * Created once per view model from the application, and shared by both lookups.
     */
    private TacheRepository tacheRepository;

    public AccueilViewModel(@NonNull Application application) {
        super(application);
        tacheRepository = new TacheRepository(application);
    }

    public void getCountTaches(long idUser, IResult<Integer> iResult){
        get((ISingleAsync<Integer>) singleCallback -> tacheRepository.getNbTaches(idUser, iResult), iResult);
    }

    public void getPerm(VendeurPermission.UserPermissionRef ref, IResult<Boolean> iResult){
        get((ISingleAsync<Boolean>) singleCallback -> tacheRepository.getPerm(ref, iResult), iResult);
    }
}
