/*
 * Opens the maintenance screen directly and walks its three menus. Private static flags are set
 * through reflection before the screen is built and restored after the test. `find` searches
 * visible views for text by substring, and `waitFor` repeats that search while scrolling a list
 * one position per step. The walk covers database tables, their rows and a row's popup, then the
 * logs and their purge, then the errors list. Back presses close one level at a time.
 */
package fr.zalritia.terminal_stock.activities.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 23: the maintenance screen's three menus (started directly: the release home screen hides it). */
public class MaintenanceActivityTest extends AppTest {

    /**
     * Values of both flags from before the test. Null until `specialAccess` runs, so the restore
     * does nothing in a test that never changed them.
     */
    private Object[] saved;

    /** A terminal with special access (as debug/staging builds have) keeps log_dev; no outside host is asked. */
    private void specialAccess() throws Exception {
        // Both values are read before they are overwritten, so `restoreAccess` can put them back.
        saved = new Object[]{field(ApplicationUtils.class, "hasSpecialAccess").get(null), field(Log_Dev.class, "addLogInDB").get(null)};
        field(ApplicationUtils.class, "hasSpecialAccess").set(null, true);
        field(Log_Dev.class, "addLogInDB").set(null, null);
    }

    @After
    public void restoreAccess() throws Exception {
        if (saved == null) return;
        field(ApplicationUtils.class, "hasSpecialAccess").set(null, saved[0]);
        field(Log_Dev.class, "addLogInDB").set(null, saved[1]);
    }

    /**
     * `setAccessible` opens private fields. Both flags are static, hence the null targets in `get`
     * and `set`.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Depth-first, in child order, with substring matching. A view that is not visible is skipped
     * along with its whole subtree.
     */
    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for the text under root; a list is scrolled through, one position per step, as a user would. */
    private static TextView waitFor(View root, String text) {
        int[] pos = {0};
        waitUntil(text, () -> {
            if (find(root, text) != null) return true;
            if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
                ((RecyclerView) root).scrollToPosition(pos[0]++ % Math.max(1, ((RecyclerView) root).getAdapter().getItemCount()));
            }
            return false;
        });
        return find(root, text);
    }

    @Test
    public void menusShowTablesAndRowsLogsAndErrors() throws Exception {
        AccueilActivity home = home();
        specialAccess();
        // This back press writes the `AccueilActivity.onBackPressed : Executed` entry that the
        // Logs menu must show later.
        home.onBackPressed();
        MaintenanceActivity m = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
        View menu = m.findViewById(R.id.maintenance_list_menu);
        View container = m.findViewById(R.id.container_view_maintenance);

        waitFor(menu, "Base de données").performClick();
        // The expected table label uses the real row count of `stocks`, so it holds whatever the
        // data loaded.
        int stocks = (int) TSDatabase.rawSelectOne("SELECT COUNT(*) AS c FROM stocks").get("c");
        waitFor(m.findViewById(R.id.tables_list), "stocks : " + stocks + " éléments").performClick();
        assertEquals("lib_stock", waitFor(m.findViewById(R.id.header), "lib_stock").getText().toString());
        ((View) waitFor(m.findViewById(R.id.lignes_list), "Magasin").getParent()).performClick();
        assertEquals("Magasin", waitFor(m.findViewById(R.id.containerPopup), "Magasin").getText().toString());
        // Two back presses are needed before the rows view is gone; a third hides the whole
        // container.
        m.onBackPressed();
        m.onBackPressed();
        assertEquals(View.GONE, m.findViewById(R.id.containerLignes).getVisibility());
        m.onBackPressed();
        assertEquals(View.GONE, container.getVisibility());

        waitFor(menu, "Logs").performClick();
        waitFor(m.findViewById(R.id.logs_list), "AccueilActivity.onBackPressed : Executed");
        m.findViewById(R.id.btnPurgerLogs).performClick();
        waitUntil("logs purged", () -> find(container, "AccueilActivity.onBackPressed") == null);
        // The purge also empties the `log_dev` table, not only the list on screen.
        assertTrue(TSDatabase.rawSelect("SELECT * FROM log_dev WHERE method = 'onBackPressed'").isEmpty());
        m.onBackPressed();

        waitFor(menu, "Monitor Errors").performClick();
        // The errors menu only has to show its list.
        assertEquals(View.VISIBLE, m.findViewById(R.id.errors_list).getVisibility());
        m.onBackPressed();
        assertEquals(View.GONE, container.getVisibility());
    }
}
