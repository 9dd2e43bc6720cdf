/*
 * Builds the inventory list shown to a user and delivers it twice through the same callback: first
 * with only the in-progress section, then, once the repository's to-do lookup answers, rebuilt
 * with the to-do section added after it. The in-progress section always has its title, with a
 * placeholder row when it is empty.
 */
package fr.zalritia.terminal_stock.database.basic_view_model;

import android.app.Application;

import androidx.annotation.NonNull;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.ITacheItem;
import fr.zalritia.terminal_stock.activities.accueil.TacheItemHolderAbs;
import fr.zalritia.terminal_stock.database.repository.InventaireRepository;
import fr.zalritia.terminal_stock.database.repository.TacheRepository;
import fr.zalritia.terminal_stock.utils.IResult;
import fr.zalritia.terminal_stock.utils.ISingleAsync;

import java.util.ArrayList;
import java.util.List;

public class InventaireViewModel extends TSViewModel {

    private InventaireRepository inventaireRepository;

    public InventaireViewModel(@NonNull Application application) {
        super(application);
        inventaireRepository = new InventaireRepository(application);
    }

    public void getInventaires(long idUser, IResult<List<ITacheItem>> iResult) {
        get((ISingleAsync<List<ITacheItem>>) singleCallback -> {
            // The first delivery is a copy: the list shown must not change under the adapter while
            // it is cleared and refilled by the second pass.
            List<ITacheItem> liste = new ArrayList<>();
            List<TacheRepository.InventaireData> inventairsEnCours = inventaireRepository.getInventairesEnCours(idUser);
            liste.add(new TacheItemHolderAbs.Title(R.string.inventaires_en_cours));
            if (inventairsEnCours.isEmpty()) {
                liste.add(new TacheItemHolderAbs.Aucun(R.string.aucun_inventaire));
            } else {
                liste.addAll(inventairsEnCours);
            }
            singleCallback.onSuccess(new ArrayList<>(liste));

            // The to-do lookup answers through a callback, so the list is rebuilt from scratch
            // rather than appended to, which keeps a single title and a single in-progress block.
            inventaireRepository.getInventairesATraiter(inventairesATraiter -> {
                liste.clear();
                liste.add(new TacheItemHolderAbs.Title(R.string.inventaires_en_cours));
                if (inventairsEnCours.isEmpty()) {
                    liste.add(new TacheItemHolderAbs.Aucun(R.string.aucun_inventaire));
                } else {
                    liste.addAll(inventairsEnCours);
                }
                // The to-do title only appears when there is something under it; with no
                // in-progress and three to-do inventories the list is title, placeholder, title,
                // then the three items.
                if(!inventairesATraiter.isEmpty()){
                    liste.add(new TacheItemHolderAbs.Title(R.string.inventaires_a_traiter));
                    liste.addAll(inventairesATraiter);
                }
                singleCallback.onSuccess(liste);
            });
        }, iResult);
    }

}
