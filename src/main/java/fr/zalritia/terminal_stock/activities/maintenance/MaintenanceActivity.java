/*
 * Runs a maintenance screen: a menu of three entries, each tied to a ViewMaintenance panel that is
 * built and shown in a shared container when its entry is tapped. The activity keeps the open
 * panel in current, and the back key first lets that panel consume the press to close its own
 * overlays, then destroys it and hides the container, and leaves the activity only once the
 * container is hidden. The database panel lists SQLite tables with row counts, shows a chosen
 * table's rows with cells aligned to a header of column names, and opens a popup with one row's
 * fields. The logs panel reads the log_dev table on a worker thread and can purge it or send it to
 * a server, while the error monitor polls a remote endpoint every five seconds and appends the
 * JSON entries it returns.
 */
package fr.zalritia.terminal_stock.activities.maintenance;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils.JSONUtils;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.graphics.components.LinearLayoutAdapter;
import fr.zalritia.terminal_stock.graphics.popup.LoadingPopupDummy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaintenanceActivity extends FragmentActivity {

    /**
     * Pairs a menu label with the panel it opens; each panel object is created once in onCreate
     * and reused, so its getView runs again on every tap of the entry.
     */
    static class Menu{
        private final String title;
        private final ViewMaintenance view;
        public Menu(String title, ViewMaintenance view){
            this.title = title;
            this.view = view;
        }
    }

    /**
     * Holds the open panel; onBackPressed uses its visibility to decide whether a panel is open or
     * the activity should close.
     */
    private ViewGroup containerViewMaintenance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);

        containerViewMaintenance = findViewById(R.id.container_view_maintenance);

        // Insertion order is the order the entries appear in the menu.
        List<Menu> menus = new ArrayList<>();
        menus.add(new Menu("Base de données", new ViewBDD()));
        menus.add(new Menu("Logs", new ViewLogs()));
        menus.add(new Menu("Monitor Errors", new ViewMonitorErrors()));

        MenuAdapter adapter = new MenuAdapter(this, menus);
        RecyclerView list = findViewById(R.id.maintenance_list_menu);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // With a panel open, the panel is asked first and a true result stops here (the database
        // panel does this while its popup or rows are shown); otherwise the panel is destroyed and
        // the container hidden and emptied, so only a press with the container already gone
        // reaches the default handler.
        if(containerViewMaintenance.getVisibility() == View.VISIBLE){
            if(current != null){
                if(current.onBackPressed()){
                    return;
                }
                // Must run before current is cleared: the error monitor's polling chain only stops
                // once onDestroy bumps its generation.
                current.onDestroy();
                current = null;
            }
            containerViewMaintenance.setVisibility(View.GONE);
            containerViewMaintenance.removeAllViews();
        }else {
            super.onBackPressed();
        }
    }

    /*Menu*/
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        /**
         * The one text view reused by every adapter in this file, so every item layout they
         * inflate must contain R.id.menu_title.
         */
        private final TextView title;
        public MenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_title);
        }
    }

    /**
     * Non-static so its click handler can set the activity's current panel and fill the activity's
     * container.
     */
    class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

        private final LayoutInflater inflater;
        private final List<Menu> menus;

        public MenuAdapter(Context context, List<Menu> menus) {
            inflater = LayoutInflater.from(context);
            this.menus = menus;
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.recyclerview_item_menu_maintenance, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            Menu current = menus.get(position);
            holder.title.setText(current.title);
            // Each tap rebuilds the panel through getView; removeAllViews first keeps a single
            // panel in the container.
            holder.itemView.setOnClickListener(v-> {
                MaintenanceActivity.this.current = current.view;
                containerViewMaintenance.removeAllViews();
                containerViewMaintenance.addView(current.view.getView());
                containerViewMaintenance.setVisibility(View.VISIBLE);
            });
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }
    }
    /*Menu*/

    /*Views*/
    abstract static class ViewMaintenance {
        /**
         * Builds a new view for the panel; it runs on every tap of the menu entry, so
         * implementations reset their state here.
         */
        abstract View getView();

        /**
         * @return Return true to keep view you are in
         */
        protected boolean onBackPressed() {
            return false;
        }

        /**
         * Called when the back key closes the panel, after onBackPressed returned false; the
         * default does nothing.
         */
        protected void onDestroy(){
        }
    }
    /*Views*/

    private ViewMaintenance current;

    class ViewMonitorErrors extends ViewMaintenance {

        /**
         * Recreated by each getView, so a reopened panel starts with an empty list.
         */
        private ErrorAdapter adapter;
        /**
         * Blocks a new polling run from starting; getView clears it because the same object is
         * reused after onDestroy set it.
         */
        private boolean stopUpdate = false;
        /**
         * Tags the polling chain started by one getView; for example, opening captures 0, closing
         * sets 1, so the running thread's 0 no longer matches and it drops its result and stops.
         * Volatile because worker threads read what the UI thread writes.
         */
        private volatile int generation = 0;

        class ErrorAdapter extends RecyclerView.Adapter<MenuViewHolder> {
            /**
             * Accumulates every entry from every poll; nothing here deduplicates, so an entry the
             * server returns on two polls is appended twice.
             */
            private final JSONArray errors = new JSONArray();

            /**
             * Runs on the UI thread from the poll callback, appending each element before one full
             * refresh.
             */
            private void add(JSONArray logs) {
                for (int i = 0; i < logs.length(); i++) {
                    JSONUtils.put(errors, JSONUtils.get(logs, i));
                }
                notifyDataSetChanged();
            }

            @NonNull
            @Override
            public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = getLayoutInflater().inflate(R.layout.recyclerview_item_error, parent, false);
                return new MenuViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
                JSONObject obj = JSONUtils.getJSONObject(errors, position);

                final String terminal = "Terminal : " +JSONUtils.getString(obj, "idTerminal");
                final String version = "Version : " +JSONUtils.getString(obj, "version");
                final String date = "Date : " +JSONUtils.getString(obj, "date");
                final String level = "Level : " +JSONUtils.getString(obj, "level");
                final String className = "Class : " +JSONUtils.getString(obj, "className");
                final String method = "Method : " +JSONUtils.getString(obj, "method");
                final String log = "Log : " +JSONUtils.getString(obj, "log");

                // Builds one multi-line block, one labelled line per field, in the order terminal,
                // version, date, level, class, method, log.
                holder.title.setText(terminal + "\n" + version + "\n" + date + "\n" + level + "\n" + className + "\n" + method + "\n" + log);

                // Tapping an entry removes it from the local list only; no request is sent.
                holder.itemView.setOnClickListener(v -> {
                    errors.remove(position);
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return errors.length();
            }
        }

        @Override
        View getView() {
            View v = getLayoutInflater().inflate(R.layout.activity_maintenance_monitor_errors, null);

            adapter = new ErrorAdapter();
            RecyclerView list = v.findViewById(R.id.errors_list);
            list.setHasFixedSize(true);
            list.setLayoutManager(new LinearLayoutManager(getLayoutInflater().getContext()));
            list.setAdapter(adapter);

            // Reset first, since a previous onDestroy on this same object left it true and update
            // would return at once.
            stopUpdate = false;
            update();
            return v;
        }

        @Override
        protected void onDestroy() {
            // Two steps are needed: stopUpdate blocks a fresh start, while the generation bump
            // makes a thread already in flight drop its result and not schedule another run.
            stopUpdate = true;
            generation++;
        }

        /**
         * Polls the error list every 5 s. Each run schedules the next one on a new thread.
         * stopUpdate is only checked at the start, so a fetch already in progress still finishes,
         * but its results are dropped and no next run is scheduled once onDestroy has run.
         */
        private void update(){
            if(stopUpdate){
                return;
            }
            // Captured per run so the worker and its UI callback can tell whether the panel was
            // closed or reopened meanwhile.
            final int gen = generation;
            ThreadUtils.createAndStart(ViewLogs.class, "getLogs", ()->{
                HttpURLConnection urlConnection = null;
                try {
                    urlConnection = (HttpURLConnection) new URL("https://demos.example/android/test/log_stock/errors.php?action=get").openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(20000);
                    urlConnection.connect();

                    // A non-200 response is only printed; the chain still sleeps and polls again.
                    int code = urlConnection.getResponseCode();
                    if(code == HttpURLConnection.HTTP_OK){
                        InputStream inputStream = urlConnection.getInputStream();

                        StringBuilder sb = new StringBuilder();
                        // Decodes the body as UTF-8, reading one character at a time into the
                        // builder.
                        try (Reader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName(StandardCharsets.UTF_8.name())))) {
                            int c = 0;
                            while ((c = reader.read()) != -1) {
                                sb.append((char) c);
                            }
                        }
                        System.err.println(">>> " + sb);

                        // The whole body is parsed as one JSON array whose elements are the
                        // objects ErrorAdapter reads by key.
                        final JSONArray jsonArray = JSONUtils.getJSONArray(sb.toString());
                        MaintenanceActivity.this.runOnUiThread(()->{
                            // Checked again on the UI thread because the panel may have been
                            // closed or rebuilt during the fetch, and adapter may then belong to a
                            // newer view.
                            if(gen == generation){
                                adapter.add(jsonArray);
                            }
                        });
                    }else{
                        System.err.println("ERROR");
                    }
                } catch (Exception e) {
                    // Any failure, parsing included, is printed, and the chain still continues to
                    // the sleep below.
                    e.printStackTrace();
                }finally {
                    if(urlConnection != null){
                        urlConnection.disconnect();
                    }
                }
                // The sleep blocks this worker thread; the recursive update then starts the next
                // cycle on a new thread, and this one ends.
                ApplicationUtils.sleep(5000);
                if(gen == generation){
                    update();
                }
            });
        }
    }

    class ViewLogs extends ViewMaintenance {

        class LogAdapter extends RecyclerView.Adapter<MenuViewHolder> {
            /**
             * One map per database row, keyed by column name.
             */
            private final List<Map<String, Object>> logs;

            public LogAdapter(List<Map<String, Object>> logs) {
                this.logs = logs;
            }

            @NonNull
            @Override
            public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = getLayoutInflater().inflate(R.layout.recyclerview_item_log, parent, false);
                return new MenuViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
                Map<String, Object> log = logs.get(position);

                // Each of date, class, method and log must be present and non-null in every row,
                // since toString is called on the value directly.
                final String date = log.get("date").toString();
                final String clazz = log.get("class").toString();
                final String method = log.get("method").toString();
                final String msg = log.get("log").toString();
                // A row with date D, class Foo, method bar and log msg shows as "[D] Foo.bar :
                // msg".
                holder.title.setText("[" + date + "] " + clazz + "." + method + " : " + msg);
            }

            @Override
            public int getItemCount() {
                return logs.size();
            }
        }

        @Override
        View getView() {
            // Inflated without a parent; update finds the list through the activity, so it only
            // works once this view sits in the container.
            View v = getLayoutInflater().inflate(R.layout.activity_maintenance_logs, null);

            // The query result is posted back after the current click handler has added this view
            // to the container, so the lookup in update normally finds the list; if the panel was
            // closed by then, the result is dropped.
            update();

            v.findViewById(R.id.btnPurgerLogs).setOnClickListener(valid->{
                // Deletes every row of log_dev on the UI thread, then reloads the now empty list.
                TSDatabase.rawQuery("DELETE FROM log_dev");
                update();
            });

            v.findViewById(R.id.btnSendLogs).setOnClickListener(valid->{
                // The popup cannot be dismissed until onEnd makes it cancelable again.
                LoadingPopupDummy loadingPopup = new LoadingPopupDummy(MaintenanceActivity.this, "Envoi des logs.. ");
                loadingPopup.show();
                loadingPopup.setCancelable(false);
                loadingPopup.setCanceledOnTouchOutside(false);
                Log_Dev.sendToServer(new Log_Dev.ISendListener() {

                    @Override
                    public void onNext(int indice, int total) {
                        // Listener callbacks go through runOnUiThread before touching the popup,
                        // so the sender may call them from any thread; indice 3 and total 10 show
                        // "Envoi des logs.. 3/10".
                        runOnUiThread(()->{
                            loadingPopup.setText("Envoi des logs.. " + indice + "/" + total);
                        });
                    }

                    @Override
                    public void onEnd() {
                        runOnUiThread(()->{
                            loadingPopup.setCancelable(true);
                            loadingPopup.setCanceledOnTouchOutside(true);
                            loadingPopup.setText("Envoi OK");
                            loadingPopup.success();
                        });
                    }
                });
            });

            return v;
        }


        private void update(){
            ThreadUtils.createAndStart(ViewLogs.class, "getLogs", ()-> {
                // Newest entries first.
                final List<Map<String, Object>> logs = TSDatabase.rawSelect("SELECT * FROM log_dev ORDER BY date DESC");
                runOnUiThread(()->{
                    // Each reload installs a new adapter and layout manager, replacing the whole
                    // list.
                    LogAdapter adapter = new LogAdapter(logs);
                    RecyclerView list = findViewById(R.id.logs_list);
                    if(list == null){
                        return;
                    }
                    list.setHasFixedSize(true);
                    list.setLayoutManager(new LinearLayoutManager(getLayoutInflater().getContext()));
                    list.setAdapter(adapter);
                });
            });
        }
    }

    class ViewBDD extends ViewMaintenance {

        /**
         * Looked up lazily on the first table tap; getView resets it to null so the lookup targets
         * the newly built view.
         */
        private View containerLignes;
        /**
         * Row of column names whose measured cell widths set the width of every data cell.
         */
        private ChampsAdapter header;
        /**
         * Overlay listing every field of one tapped row; hidden again by the back key.
         */
        private View popup;

        class TableAdapter extends RecyclerView.Adapter<MenuViewHolder> {
            private final List<Map<String, Object>> tables;

            public TableAdapter(List<Map<String, Object>> tables) {
                this.tables = tables;
            }

            @NonNull
            @Override
            public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = getLayoutInflater().inflate(R.layout.recyclerview_item_log, parent, false);
                return new MenuViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
                final String tableName = String.valueOf(tables.get(position).get("name"));
                // The count was stored as an int in getView, so it unboxes here.
                final int count = (int) tables.get(position).get("count");
                holder.title.setText(tableName + " : " + count + " éléments");
                holder.itemView.setOnClickListener(valid->{
                    // Looked up through the activity because by the time a table is tapped this
                    // panel is attached to the container.
                    if(containerLignes == null){
                        containerLignes = MaintenanceActivity.this.findViewById(R.id.containerLignes);
                        RecyclerView lignes_list = containerLignes.findViewById(R.id.lignes_list);
                        lignes_list.setHasFixedSize(true);
                        lignes_list.setLayoutManager(new LinearLayoutManager(getLayoutInflater().getContext()));
                        lignes_list.setAdapter(ligneAdapter);
                    }
                    containerLignes.setVisibility(View.VISIBLE);

                    // Returns one row per column, with the column name under name; keys follows
                    // the table's column order.
                    final List<Map<String, Object>> informations = TSDatabase.rawSelect("pragma table_info(" + tableName + ")");

                    keys = new ArrayList<>();
                    for (Map<String, Object> information : informations) {
                        final String key = information.get("name").toString();
                        keys.add(key);
                    }

                    header.setItems(keys);
                    header.notifyDataSetChanged();
                    // Posted so the header cells are laid out and measured first; read immediately
                    // their widths would be 0. Rows are loaded only after this, so their cells
                    // always find widths filled.
                    header.getViewGroup().post(()->{
                        widths = new ArrayList<>();
                        final ViewGroup viewGroup = header.getViewGroup();
                        // Index i of widths matches index i of keys.
                        for (int i = 0; i < keys.size(); i++) {
                            View child = viewGroup.getChildAt(i);
                            int mesuredWidth = child.getMeasuredWidth();
                            widths.add(mesuredWidth);
                        }

                        // Loads every row of the table on the UI thread.
                        final List<Map<String, Object>> lignes = TSDatabase.rawSelect("SELECT * FROM " + tableName);
                        ligneAdapter.lignes = lignes;
                        ligneAdapter.notifyDataSetChanged();
                    });
                });
            }

            @Override
            public int getItemCount() {
                return tables.size();
            }
        }

        /**
         * Column names of the selected table, shared by the header, every row and the popup.
         */
        private List<String> keys;
        /**
         * Measured header cell widths in pixels, one per key.
         */
        private List<Integer> widths;
        /**
         * Lays out one text cell per value in a LinearLayout; used for both the header and each
         * data row so their cells share one layout.
         */
        class ChampsAdapter extends LinearLayoutAdapter {

            public ChampsAdapter(LinearLayout viewGroup) {
                super(viewGroup);
            }

            @Override
            public View createView(Object obj, int position) {
                View inflate = getLayoutInflater().inflate(R.layout.recyclerview_item_bdd_ligne_champs, null);
                return inflate;
            }

            @Override
            public void populateView(Object obj, View v, int position) {
                final String value = obj.toString();
                ((TextView)v.findViewById(R.id.txtChamp)).setText(value);
            }
        }

        private PopupAdapter popupAdapter;
        class PopupAdapter extends LinearLayoutAdapter {

            public PopupAdapter(LinearLayout viewGroup) {
                super(viewGroup);
            }

            @Override
            public View createView(Object obj, int position) {
                View inflate = getLayoutInflater().inflate(R.layout.activity_maintenance_bdd_popup_item, null);
                return inflate;
            }

            @Override
            public void populateView(Object obj, View v, int position) {
                // Items are the key and value Pair objects built in the row click handler.
                Pair<String, String> item = (Pair<String, String>) obj;
                ((TextView)v.findViewById(R.id.txtKey)).setText(item.first);
                ((TextView)v.findViewById(R.id.txtValue)).setText(item.second);
            }
        }

        /**
         * One adapter serves every table; a new selection replaces its lignes list wholesale.
         */
        private LigneAdapter ligneAdapter = new LigneAdapter();
        class LigneAdapter extends RecyclerView.Adapter<LigneHolder> {
            private List<Map<String, Object>> lignes = new ArrayList<>();

            @NonNull
            @Override
            public LigneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = getLayoutInflater().inflate(R.layout.recyclerview_item_bdd_ligne, parent, false);
                return new LigneHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull LigneHolder holder, int position) {
                // Hidden until the header widths are applied below, so cells are never shown
                // unaligned; recycled holders are hidden again on each bind.
                holder.itemView.setVisibility(View.INVISIBLE);
                Map<String, Object> ligne = lignes.get(position);


                List<String> listValues = new ArrayList<>();
                for (String key : keys) {
                    // A null column value is shown as the text "null".
                    final String value = String.valueOf(ligne.get(key));
                    listValues.add(value);
                }
                holder.container.setItems(listValues);
                holder.container.notifyDataSetChanged();
                // Posted so the cells exist before they are sized; with header widths 120 and 300,
                // the row's first cell becomes 120 px wide and its second 300 px.
                holder.container.getViewGroup().post(()->{
                    for (int i = 0; i < keys.size(); i++) {
                        View child = holder.container.getViewGroup().getChildAt(i);
                        child.setMinimumWidth(widths.get(i));
                        child.getLayoutParams().width = widths.get(i);
                        // Set inside the loop, so a table with no columns leaves the row
                        // invisible.
                        holder.itemView.setVisibility(View.VISIBLE);
                    }
                });

                // Fills the popup with the tapped row's key and value pairs in column order.
                holder.itemView.setOnClickListener(v->{
                    popup.setVisibility(View.VISIBLE);
                    List<Pair<String, String>> items = new ArrayList<>();
                    for (String key : keys) {
                        items.add(new Pair<>(key, String.valueOf(ligne.get(key))));
                    }
                    popupAdapter.setItems(items);
                    popupAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return lignes.size();
            }
        }

        class LigneHolder extends RecyclerView.ViewHolder {
            private final ChampsAdapter container;

            public LigneHolder(View itemView) {
                super(itemView);
                // Each holder owns its own ChampsAdapter over its own line layout.
                container = new ChampsAdapter(itemView.findViewById(R.id.line));
            }
        }

        @Override
        View getView() {
            View v = getLayoutInflater().inflate(R.layout.activity_maintenance_bdd, null);
            // Forces the next table tap to resolve the rows container inside this new view.
            containerLignes = null;

            /*get all tables*/
            List<Map<String, Object>> tables = TSDatabase.rawSelect("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name");
            for (Map<String, Object> table : tables) {
                // Stores a count entry in each table map so TableAdapter can show it without
                // querying again.
                final int count = (int) TSDatabase.rawSelectOne("SELECT COUNT(*) AS count FROM " + table.get("name")).get("count");
                table.put("count", count);
            }
            TableAdapter tableAdapter = new TableAdapter(tables);
            RecyclerView list = v.findViewById(R.id.tables_list);
            list.setHasFixedSize(true);
            list.setLayoutManager(new LinearLayoutManager(getLayoutInflater().getContext()));
            list.setAdapter(tableAdapter);

            // The header's line layout sits inside the view with id header.
            header = new ChampsAdapter(v.findViewById(R.id.header).findViewById(R.id.line));

            popup = v.findViewById(R.id.containerPopup);
            popupAdapter = new PopupAdapter(v.findViewById(R.id.popupAdapter));

            return v;
        }

        @Override
        protected boolean onBackPressed() {
            // Closes the innermost layer first: the popup, then the rows list, and only then lets
            // the activity close the panel, so with both open it takes three presses to leave.
            if(popup.getVisibility() == View.VISIBLE){
                popup.setVisibility(View.GONE);
                return true;
            }

            if(containerLignes != null && containerLignes.getVisibility() == View.VISIBLE){
                containerLignes.setVisibility(View.GONE);
                return true;
            }

            return false;
        }
    }
}
