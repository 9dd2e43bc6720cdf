/*
 * Gathers the user's tasks: inventories, transfers and receptions from the local database, plus
 * entries found by a remote task search. getNbTaches adds the local in-progress counts to the size
 * of the remote result, and falls back to the local total alone when the search fails.
 * InventaireData is one inventory task. It is built either from a local display row or from a
 * search result JSON object, and both paths produce the same padded INV reference.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.app.Application;

import fr.zalritia.terminal_stock.activities.accueil.ITacheItem;
import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.activities.accueil.TacheViewType;
import fr.zalritia.terminal_stock.activities.gestion_inventaire.InventaireActivity;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire.InventaireDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;
import fr.zalritia.terminal_stock.database.model.permission.PermissionDao;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.database.model.reception.ReceptionDao;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertDao;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiTacheSearch;
import fr.zalritia.terminal_stock.utils.DateFormatters;
import fr.zalritia.terminal_stock.utils.IResult;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class TacheRepository {
    private InventaireDao inventaireDao;
    private TransfertDao transfertDao;
    private ReceptionDao receptionDao;
    private PermissionDao permissionDao;

    public TacheRepository(Application application) {
        TSDatabase db = TSDatabase.getDatabase(application);
        inventaireDao = db.inventaireDao();
        transfertDao = db.transfertDao();
        receptionDao = db.receptionDao();
        permissionDao = db.permissionDao();
    }

    /**
     * Reads the stored value for the permission's reference, turns it into a boolean with
     * GetterUtil.getBoolean, and hands it to the listener on the calling thread.
     */
    public void getPerm(VendeurPermission.UserPermissionRef permission, IResult<Boolean> result) {
        result.onSuccess(GetterUtil.getBoolean(permissionDao.selectPermValue(permission.getRefPermission())));
    }

    /**
     * The three local counts run synchronously on the calling thread before the remote search
     * starts. The listener is then called from the search callback.
     */
    public void getNbTaches(long idUser, IResult<Integer> listener){
        int inventaireEnCours = inventaireDao.countInventaire(idUser, InventaireZone.Statut.inprogress);
        int transfertEnCours = transfertDao.countTransfert(idUser, Transfert.Statut.SAISIE);
        int receptionEnCours = receptionDao.countReception(idUser, Reception.Statut.inprogress);
        Log_Dev.general.i(getClass(), "getNbTaches", "Inventaire : "+ inventaireEnCours + ", transferts : " + transfertEnCours + ", réceptions : " + receptionEnCours);

        // Example: 2 inventories, 1 transfer and 0 receptions give 3. A remote result of 4 entries
        // then yields 7, and a failed search yields 3.
        int sum = inventaireEnCours + transfertEnCours + receptionEnCours;

        // end is the single exit of both branches, so success and failure report through the same
        // listener call.
        ProcessApiTacheSearch.ProcessApiTacheSearchListener listener1 = new ProcessApiTacheSearch.ProcessApiTacheSearchListener() {
            @Override
            public void failed(ErrorApi e) {
                end(sum);
            }

            @Override
            public void onResult(List<InventaireData> result) {
                end(sum + result.size());
            }

            private void end(int value){
                listener.onSuccess(value);
            }
        };

        ProcessApiTacheSearch process = new ProcessApiTacheSearch(listener1);
        process.execute();
    }

    public List<InventaireData> getInventaireEnCours(long idUser){
        List<InventaireActivity.InventaireAffichage> inventaires =
                inventaireDao.getInventaires(idUser, InventaireZone.Statut.inprogress);
        return convertInventaires(inventaires, inventaireDao);
    }

    public List<InventaireData> getInventaireTodo(long idUser){
        List<InventaireActivity.InventaireAffichage> inventaires =
                inventaireDao.getInventaires(idUser, InventaireZone.Statut.todo);
        return convertInventaires(inventaires, inventaireDao);
    }

    public List<TacheActivity.TransfertData> getTransfertEnCours(long idUser){
        return transfertDao.getTaches(idUser, Transfert.Statut.SAISIE);
    }

    public List<TacheActivity.ReceptionData> getReceptionsEnCour(long idUser) {
        return receptionDao.getReceptions(idUser, Reception.Statut.inprogress);
    }

    /**
     * Static, so it needs only a DAO and no repository instance. Each converted item's
     * totalArticle is replaced by the DAO total for its zone, overriding the value copied from the
     * display row.
     */
    public static List<InventaireData> convertInventaires(List<InventaireActivity.InventaireAffichage> inventaires, InventaireDao inventaireDao) {
        List<InventaireData> list = new ArrayList<>();

        for (InventaireActivity.InventaireAffichage af : inventaires) {
            InventaireData invData = new InventaireData(af);
            invData.totalArticle = inventaireDao.getTotalArticle(af.getIdZone());
            list.add(invData);
        }
        return list;
    }

    /**
     * One inventory task in the task list. Its public fields are set by the constructors, and
     * totalArticle may be replaced afterwards by convertInventaires.
     */
    public static class InventaireData implements ITacheItem{
        public String uuid;
        public Date date;
        public String refInventaire;
        public String stock;
        public String zone;
        public InventaireZone.Statut statut;
        public TotalArticle totalArticle;
        public long idInventaire;
        public String uuidZone;
        public long idZone;

        public InventaireData(InventaireActivity.InventaireAffichage inventaire) {
            this.uuid = inventaire.getUuid();
            this.date = inventaire.getDate();
            String id = String.valueOf(inventaire.getIdInventaire());
            // The id is left-padded with zeros to six digits: id 42 gives INV-000042, while an id
            // longer than six digits is kept whole.
            this.refInventaire = "INV-" + StringUtils.leftPad(id, 6, '0');
            this.stock = inventaire.getStock();
            this.zone = inventaire.getZone();
            this.statut = inventaire.getStatut();
            this.totalArticle = inventaire.getTotalArticle();
            this.idInventaire = inventaire.getIdInventaire();
            this.uuidZone = inventaire.getUuidZone();
            this.idZone = inventaire.getIdZone();
        }

        /**
         * Builds the same task from a remote search entry, reading each field by its JSON key. The
         * date string goes through DateFormatters and the status string through
         * InventaireZone.Statut.get.
         */
        public InventaireData(JSONObject invSearch) {
            this.idInventaire = ApplicationUtils.JSONUtils.getLong(invSearch, "id_inventaire");
            this.uuid = ApplicationUtils.JSONUtils.getString(invSearch, "uuid_lm");
            this.date = DateFormatters.Companion.getDate(ApplicationUtils.JSONUtils.getString(invSearch, "date_inventaire"));
            String id = String.valueOf(this.idInventaire);
            // Uses the same padding as the other constructor, so local and remote tasks show
            // matching references.
            this.refInventaire = "INV-" + StringUtils.leftPad(id, 6, '0');
            this.stock = ApplicationUtils.JSONUtils.getString(invSearch, "lib_stock");
            this.zone = ApplicationUtils.JSONUtils.getString(invSearch, "lib_zone");
            this.idZone = ApplicationUtils.JSONUtils.getLong(invSearch, "id_zone");
            this.statut = InventaireZone.Statut.get(ApplicationUtils.JSONUtils.getString(invSearch, "statut"));
            // Argument order follows the TotalArticle constructor: nb_lines, then nb_lines_total.
            this.totalArticle = new TotalArticle(ApplicationUtils.JSONUtils.getInt(invSearch, "nb_lines"), ApplicationUtils.JSONUtils.getInt(invSearch, "nb_lines_total"));
            this.uuidZone = ApplicationUtils.JSONUtils.getString(invSearch, "uuid_zone");
        }

        /**
         * Every InventaireData reports INVENTAIRE, whichever constructor built it.
         */
        @Override
        public TacheViewType getTacheItemType() {
            return TacheViewType.INVENTAIRE;
        }
    }
}
