/*
 * Screen listing the tasks waiting for the logged-in user, loaded through TacheViewModel into a
 * RecyclerView. initActivity builds the adapter and list; onResume loads the tasks, and the
 * adapter gets initTaches so it can trigger a reload itself. TransfertData and ReceptionData
 * extend the transfer and reception models with display fields and report their row type through
 * ITacheItem.
 */
package fr.zalritia.terminal_stock.activities.accueil;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.TSActivity;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.basic_view_model.TacheViewModel;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;

import org.json.JSONObject;

public class TacheActivity extends TSActivity {

    private TacheViewModel tacheViewModel;
    private TachesAdapter tachesAdapter;

    @Override
    protected void initActivity() {
        tacheViewModel = new ViewModelProvider(this).get(TacheViewModel.class);
        // The adapter gets initTaches as a callback to reload the list.
        tachesAdapter = new TachesAdapter(this, this::initTaches);
        RecyclerView listTaches = findViewById(R.id.list_taches);
        listTaches.setAdapter(tachesAdapter);
        listTaches.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initTaches() {
        // The loaded list replaces the adapter's contents.
        tacheViewModel.getTaches(ProfileHolder.getUserID(), listId -> tachesAdapter.setListe(listId));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tasks are reloaded on every resume, after super.onResume, so changes made on other
        // screens show up.
        initTaches();
    }

    @Override
    protected String getPageHeaderTitle() {
        return getString(R.string.taches_a_traiter);
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.TACHES;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_list_tache;
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    /**
     * A transfer shown as a task row, with source and destination stock labels and an article
     * count.
     */
    public static class TransfertData extends Transfert implements ITacheItem {

        protected String lib_stock_source;
        protected String lib_stock_dest;
        protected Integer nb_articles;

        public Integer getNb_articles() {
            return nb_articles;
        }

        public void setNb_articles(Integer nb_articles) {
            this.nb_articles = nb_articles;
        }

        public String getLib_stock_source() {
            return lib_stock_source;
        }

        public void setLib_stock_source(String lib_stock_source) {
            this.lib_stock_source = lib_stock_source;
        }

        public String getLib_stock_dest() {
            return lib_stock_dest;
        }

        public void setLib_stock_dest(String lib_stock_dest) {
            this.lib_stock_dest = lib_stock_dest;
        }

        @Override
        public TacheViewType getTacheItemType() {
            // Selects the transfer row layout in the task list.
            return TacheViewType.TRANSFERT;
        }

    }

    /**
     * A reception shown as a task row; each nested subclass fixes the reception Type from the JSON
     * it is built from.
     */
    public static class ReceptionData extends Reception implements ITacheItem {

        public static class BonReception extends ReceptionData {
            public BonReception(JSONObject object, Stock activeStock) {
                super(Type.bon_reception, object, activeStock);
            }
        }

        public static class TransfertMarchandise extends ReceptionData {
            public TransfertMarchandise(JSONObject object, Stock activeStock) {
                super(Type.transfert_marchandise, object, activeStock);
            }
        }

        public static class CommandeFournisseur extends ReceptionData {
            public CommandeFournisseur(JSONObject object, Stock activeStock) {
                super(Type.commande_fournisseur, object, activeStock);
            }
        }

        /**
         * Label of the active stock, taken from the Stock passed in rather than from the JSON.
         */
        protected String lib_stock;
        public TotalArticle totalArticle;

        /**
         * Leaves lib_stock and totalArticle unset; setters fill them in afterwards.
         */
        public ReceptionData() {
        }

        public ReceptionData(Type type, JSONObject object, Stock activeStock) {
            super(type, object);
            lib_stock = activeStock.getLib_stock();
            // A missing "nb_articles" key counts as 0.
            totalArticle = new TotalArticle(ApplicationUtils.JSONUtils.getInt(object, "nb_articles", 0), ApplicationUtils.JSONUtils.getInt(object, "nb_articles_total"));
        }

        public void setTotalArticle(TotalArticle totalArticle) {
            this.totalArticle = totalArticle;
        }

        public String getLib_stock() {
            return lib_stock;
        }

        public void setLib_stock(String lib_stock) {
            this.lib_stock = lib_stock;
        }

        @Override
        public TacheViewType getTacheItemType() {
            // Selects the reception row layout in the task list.
            return TacheViewType.RECEPTION;
        }
    }

}
