/*
 * Home screen shown after login: it displays the active stock, back-office URL and user, a list of
 * menu entries that open the app's main screens, and a counter of pending tasks. initActivity
 * builds the views and menu list, then the adapter over that same list; onResume clears the
 * transfer, inventory and reception holders and refreshes the task counter. Pressing back asks for
 * confirmation and logs out instead of leaving. initMaintenance is also used as a static helper to
 * open the maintenance screen through a hidden tap sequence.
 */
package fr.zalritia.terminal_stock.activities.accueil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.InventaireHolder;
import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.TerminalStockProfile;
import fr.zalritia.terminal_stock.activities.TSActivity;
import fr.zalritia.terminal_stock.activities.ajustement_stock.AjustementStockActivity;
import fr.zalritia.terminal_stock.activities.gestion_inventaire.InventaireActivity;
import fr.zalritia.terminal_stock.activities.gestion_reception.ReceptionsActivity;
import fr.zalritia.terminal_stock.activities.gestion_transfert.TransfertActivity;
import fr.zalritia.terminal_stock.activities.impression_etiquettes.ImpressionEtiquettesActivity;
import fr.zalritia.terminal_stock.activities.login.LoginActivity;
import fr.zalritia.terminal_stock.activities.maintenance.MaintenanceActivity;
import fr.zalritia.terminal_stock.activities.popup.DeconnexionPopup;
import fr.zalritia.terminal_stock.activities.popup.PopupListener;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.TSVariableInstance;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.basic_view_model.AccueilViewModel;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.gl.ServiceSSO;
import fr.zalritia.terminal_stock.utils.IResult;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.util.ArrayList;
import java.util.List;

public class AccueilActivity extends TSActivity {

    /**
     * Supplies the permission check and the pending task count.
     */
    private AccueilViewModel accueilViewModel;
    /**
     * Shared with the adapter, which reads it directly; it is filled in initView before
     * initRecyclerView builds the adapter.
     */
    private List<Menu> listMenu;
    private RecyclerView menus;
    private TextView stockCourant;
    private TextView backOfficeCourant;
    private TextView utilisateurCourant;

    private View layoutActionATraiter;
    private ImageView notificationTache;
    private TextView tache;

    @Override
    protected void initActivity() {
        // Order matters: initView fills listMenu, which initRecyclerView hands to the adapter.
        initView();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        KeyboardUtils.hideKeyboard(this);
        // Resets the holders for work in progress, so each screen opened from here starts fresh.
        Transfert.TransfertHolder.reset();
        InventaireHolder.reset();
        Reception.ReceptionHolder.reset();
        super.onResume();
        // Called on every resume so the count reflects tasks handled on other screens.
        initTache();
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.ACCUEIL;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_accueil;
    }

    private void initView(){
        accueilViewModel = new ViewModelProvider(this).get(AccueilViewModel.class);
        layoutActionATraiter = findViewById(R.id.layout_action_a_traiter);
        notificationTache = findViewById(R.id.accueil_notification_tache);
        tache = findViewById(R.id.accueil_action_a_traiter);


        menus = findViewById(R.id.accueil_list_menu);
        stockCourant = findViewById(R.id.accueil_stock_courant);
        utilisateurCourant = findViewById(R.id.accueil_utilisateur_courant);
        backOfficeCourant = findViewById(R.id.accueil_backoffice_courant);

        Stock stock = ProfileHolder.getInstance().getActiveStock();
        stockCourant.setText(stock.getLib_stock());
        TerminalStockProfile terminalProfile = ProfileHolder.getInstance().getActiveProfile();
        backOfficeCourant.setText(terminalProfile.getAppUrl());
        String pseudo = TSVariableInstance.TSUSER.getValue().getPseudo();
        utilisateurCourant.setText(pseudo);

        listMenu = new ArrayList<>();
        addMenu(getString(R.string.reception), ReceptionsActivity.class);

        // The adjustment entry is added only when the callback reports true, so its place in the
        // list depends on when the callback runs relative to the following addMenu calls.
        accueilViewModel.getPerm(VendeurPermission.UserPermissionRef.AJUSTEMENT_STOCK, new IResult<Boolean>() {
            @Override
            public void onSuccess(Boolean perm) {
                if (Boolean.TRUE.equals(perm)) {
                    addMenu(getString(R.string.stock_ajustement), AjustementStockActivity.class);
                }
            }
        });
        addMenu(getString(R.string.transfert), TransfertActivity.class);
        addMenu(getString(R.string.inventaire), InventaireActivity.class);

        // These two entries have no target class, so they are listed greyed and do nothing when
        // tapped.
        addMenu(getString(R.string.demande_reappro));
        addMenu(getString(R.string.catalogue));

        addMenu(getString(R.string.menu_impression_etiquettes), ImpressionEtiquettesActivity.class);

        initMaintenance(this, findViewById(R.id.layout_info));

    }

    /**
     * Adds an inactive entry with no target screen.
     */
    private void addMenu(String libelle){
        addMenu(libelle, null, false);
    }

    /**
     * Active exactly when a target class is given.
     */
    private void addMenu(String libelle, Class classe){
        listMenu.add(new Menu(libelle, classe, classe != null));
    }

    private void addMenu(String libelle, Class classe, boolean active){
        listMenu.add(new Menu(libelle, classe, active));
    }

    private void initTache(){
        // The count arrives through a callback, and the views are updated on the UI thread.
        accueilViewModel.getCountTaches(ProfileHolder.getUserID(), nbTaches -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Zero (or less) gives the grey "no action" text, exactly one the singular red
                // text, and more the plural text with the number, e.g. 3 gives actions_a_traiter
                // formatted with "3".
                if(nbTaches < 1) {
                    notificationTache.setImageResource(R.drawable.notification_base);
                    tache.setTextColor(getResources().getColor(R.color.grey));
                    tache.setText(R.string.aucune_action_a_traiter);
                } else if(nbTaches == 1){
                    notificationTache.setImageResource(R.drawable.notification_red);
                    tache.setTextColor(getResources().getColor(R.color.medium_light_red));
                    tache.setText(R.string.action_a_traiter);
                } else {
                    notificationTache.setImageResource(R.drawable.notification_red);
                    tache.setTextColor(getResources().getColor(R.color.medium_light_red));
                    tache.setText(getString(R.string.actions_a_traiter, String.valueOf(nbTaches)));
                }

                // The panel is clickable only when there is something to handle; otherwise any
                // earlier listener is removed.
                if(nbTaches > 0) {
                    layoutActionATraiter.setOnClickListener(new TSUser.TSOnClickListener("taches") {
                        @Override
                        public void OnClick(View v) {
                            startActivity(new Intent(getActivity(), TacheActivity.class));
                        }
                    });
                } else {
                    layoutActionATraiter.setOnClickListener(null);
                }
            }
        }));
    }

    private void initRecyclerView(){
        // The adapter keeps a reference to listMenu rather than a copy.
        MenuAdapter menuAdapter = new MenuAdapter(getActivity(), listMenu);
        menus.setHasFixedSize(true);
        menus.setLayoutManager(new LinearLayoutManager(this));
        menus.setAdapter(menuAdapter);
    }

    @Override
    protected boolean executeOnBackPressed() {
        // Logging out happens only after confirmation; on cancel the user stays here.
        new DeconnexionPopup(this, new PopupListener() {
            @Override
            public void onValidate() {
                ServiceSSO.getService().logout(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once the logout completes: clears the active user, opens login
                        // without reloading users, and closes this screen.
                        ProfileHolder.getInstance().setActiveUser(null);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("api_user_load_users", false);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onCancel() {}
        }
        ).show();
        // Returning true stops the default back behaviour, so the activity is not closed directly.
        return true;
    }

    public static void initMaintenance(final Context context, View toucheMaintenance){
        // Outside debug or staging builds no listener is set.
        if(!ApplicationUtils.isDebugOrStaging()){
            return;
        }
        // 10 taps, each within a second of the previous one, open the maintenance screen
        toucheMaintenance.setOnClickListener(new View.OnClickListener() {
            private int nb = 0;
            private long last;
            @Override
            public void onClick(View v) {
                // A gap over 1000 ms since the last tap restarts the count: nine quick taps, a 1.5
                // s pause, then a tap leave nb at 1.
                if(nb != 0 && ((System.currentTimeMillis() - last) > 1000)){
                    nb = 0;
                }
                last = System.currentTimeMillis();
                nb++;
                // The counter goes back to zero so another ten taps are needed next time.
                if(nb == 10){
                    nb = 0;
                    Intent intent = new Intent(context, MaintenanceActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * One home menu entry: the label, the activity to start (may be null) and whether it is shown
     * as active.
     */
    static class Menu {
        private final String title;
        private final Class className;
        private final boolean active;

        public Menu(String title, Class className, boolean active) {
            this.title = title;
            this.className = className;
            this.active = active;
        }
    }

    /**
     * Holds the title view of one menu row.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder{
        private final TextView title;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_title);
        }
    }

    /**
     * Renders listMenu as equal-height rows that start their activity when tapped.
     */
    static class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder>{

        private final LayoutInflater inflater;
        private final List<Menu> menus;

        public MenuAdapter(Context context, List<Menu> list){
            inflater = LayoutInflater.from(context);
            menus = list;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.recyclerview_item_menu_accueil, parent, false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Splits the list's height equally between entries, e.g. a 700 px list with 7 entries
            // gives 100 px rows; with no entries no holder is created.
            layoutParams.height = parent.getMeasuredHeight() / menus.size();
            view.setLayoutParams(layoutParams);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            final Menu menu = menus.get(position);
            holder.title.setText(menu.title);
            // Inactive entries are drawn at 40% opacity.
            if(!menu.active) {
                holder.itemView.setAlpha(0.4f);
            }
            // Only entries with a target class get a click listener.
            if(menu.className != null) {
                holder.itemView.setOnClickListener(new TSUser.TSOnClickListener(menu.className) {
                    @Override
                    public void OnClick(View v) {
                        // Starts the activity from the context the adapter was built with.
                        Context context = inflater.getContext();
                        context.startActivity(new Intent(context, menu.className));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }
    }

}
