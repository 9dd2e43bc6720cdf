/*
 * Builds the task list for a user from local inventories, transfers and receptions, then adds
 * to-do inventories found locally and by a remote search. In-progress inventories always get a
 * title, with a placeholder row when empty; transfer and reception sections are left out entirely
 * when empty. The list is only complete once the remote search answers, and end hands it to the
 * listener.
 */
package fr.zalritia.terminal_stock.database.basic_view_model;

import android.app.Application;

import androidx.annotation.NonNull;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.ITacheItem;
import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.activities.accueil.TacheItemHolderAbs;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.database.repository.TacheRepository;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiTacheSearch;
import fr.zalritia.terminal_stock.utils.IResult;
import fr.zalritia.terminal_stock.utils.ISingleAsync;

import java.util.ArrayList;
import java.util.List;

public class TacheViewModel extends TSViewModel{

    private final TacheRepository tacheRepository;

    public TacheViewModel(@NonNull Application application) {
        super(application);
        tacheRepository = new TacheRepository(application);
    }

    public void getTaches(long idUser, IResult<List<ITacheItem>> listener) {
        get((ISingleAsync<List<ITacheItem>>) singleCallback -> {
            final List<ITacheItem> result = new ArrayList<>();
            result.add(new TacheItemHolderAbs.Title(R.string.inventaires_en_cours));
            final List<TacheRepository.InventaireData> inventaires = tacheRepository.getInventaireEnCours(idUser);
            if (inventaires.isEmpty()) {
                result.add(new TacheItemHolderAbs.Aucun(R.string.aucun_inventaire));
            } else {
                result.addAll(inventaires);
            }

            final List<TacheActivity.TransfertData> transferts = tacheRepository.getTransfertEnCours(idUser);
            if (!transferts.isEmpty()) {
                result.add(new TacheItemHolderAbs.Title(R.string.transferts_en_cours));
                result.addAll(transferts);
            }

            final List<TacheActivity.ReceptionData> receptions = tacheRepository.getReceptionsEnCour(idUser);
            if (!receptions.isEmpty()) {
                result.add(new TacheItemHolderAbs.Title(R.string.receptions_en_cours));
                result.addAll(receptions);
            }

            // The to-do title is added before the remote search so it always closes the list; its
            // placeholder row follows only if both the local and the remote to-do lists are empty.
            result.add(new TacheItemHolderAbs.Title(R.string.inventaires_a_traiter));
            final List<TacheRepository.InventaireData> aTraiter = tacheRepository.getInventaireTodo(idUser);
            // execute starts the search, and the list is finished only in onResult, which failed
            // also reaches with an empty list.
            new ProcessApiTacheSearch(new ProcessApiTacheSearch.ProcessApiTacheSearchListener() {
                @Override
                public void failed(ErrorApi errorApi) {
                    // The local to-do inventories are still listed.
                    onResult(new ArrayList<>());
                }

                @Override
                public void onResult(List<TacheRepository.InventaireData> objects) {
                    // Remote results are appended to the local list, which therefore must be
                    // mutable; one local and two remote inventories give the title followed by
                    // three rows.
                    aTraiter.addAll(objects);
                    if (aTraiter.isEmpty()) {
                        result.add(new TacheItemHolderAbs.Aucun(R.string.aucun_inventaire));
                    } else {
                        result.addAll(aTraiter);
                    }

                    end();
                }

                private void end() {
                    listener.onSuccess(result);
                }

            }).execute();
        }, listener);
    }
}
