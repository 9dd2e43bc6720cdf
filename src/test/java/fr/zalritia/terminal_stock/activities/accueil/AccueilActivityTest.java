/*
 * Reads the home screen through its texts: current stock, back office, user, task badge and menu
 * rows, flattened into strings by rows and texts. The h1600dp screen is tall enough for the
 * RecyclerViews to lay out every row, since getChildCount counts only rows that are laid out. The
 * permission test withdraws a row from the server's data before logging in. The last test opens
 * one inventory zone, a transfer and a reception, then builds a new home screen and checks its
 * badge and task list.
 */
package fr.zalritia.terminal_stock.activities.accueil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.gestion_inventaire.GestionInventaireActivity;
import fr.zalritia.terminal_stock.activities.gestion_inventaire.InventaireActivity;
import fr.zalritia.terminal_stock.activities.gestion_reception.GestionReceptionActivity;
import fr.zalritia.terminal_stock.activities.gestion_reception.ReceptionLauncher;
import fr.zalritia.terminal_stock.activities.gestion_transfert.GestionTransfertActivity;
import fr.zalritia.terminal_stock.activities.gestion_transfert.TransfertActivity;
import fr.zalritia.terminal_stock.database.repository.ReceptionRepository;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Jobs 9 and 10: the home screen, and the task list its badge opens. */
@Config(qualifiers = "h1600dp")
public class AccueilActivityTest extends AppTest {

    /**
     * These entries are shown to every user; the adjustment entry depends on permission and is
     * checked separately.
     */
    private static final List<String> MENU = Arrays.asList("Réception", "Transfert", "Inventaire", "Impression étiquettes");

    /** The visible texts of each row of a list, joined with ';'. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    private static String texts(View v) {
        // Views that are not VISIBLE add nothing, so hidden labels never appear in a row string.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each text ends with ';', so a row showing "Zone" and "Rayon A" gives "Zone;Rayon A;",
        // and a row with only a title reads "Réception;".
        if (v instanceof TextView) return ((TextView) v).getText() + ";";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String badge(AccueilActivity home) {
        // The badge text is empty until the count is computed, so it is polled.
        waitUntil("task count", () -> !text(home, R.id.accueil_action_a_traiter).isEmpty());
        return text(home, R.id.accueil_action_a_traiter);
    }

    @Test
    public void homeShowsStockBackOfficeUserMenuAndTaskCount() {
        AccueilActivity home = home();
        assertEquals("Magasin", text(home, R.id.accueil_stock_courant));
        // The back office shown is the test server's address as given by url().
        assertEquals(server.url(), text(home, R.id.accueil_backoffice_courant));
        assertEquals("Jean", text(home, R.id.accueil_utilisateur_courant));
        // Both zones of inventory 1 are to do for jean (zone 11 is his, zone 12 anyone's).
        assertEquals("2 actions à traiter", badge(home));
        List<String> menu = rows(home.findViewById(R.id.accueil_list_menu));
        // Matching "entry;" means the row shows that single text and nothing else visible.
        for (String entry : MENU) assertTrue(menu.toString(), menu.contains(entry + ";"));
        assertTrue(menu.toString(), menu.contains("Ajustement de stock;"));
    }

    @Test
    public void withoutAdjustmentPermissionNoAdjustmentEntryAndOneTask() {
        // The client reads the first AJUSTEMENT_STOCK row of any user (PermissionDao), so jean's row is withdrawn.
        server.data.users_permissions.removeIf(p -> p.id_permission == 6);
        AccueilActivity home = home("marie", "marie456");
        assertEquals("Marie", text(home, R.id.accueil_utilisateur_courant));
        // Zone 11 belongs to jean: only zone 12 is left for marie.
        assertEquals("1 action à traiter", badge(home));
        List<String> menu = rows(home.findViewById(R.id.accueil_list_menu));
        for (String entry : MENU) assertTrue(menu.toString(), menu.contains(entry + ";"));
        // The other entries stay; only the adjustment entry is gone.
        assertFalse(menu.toString(), menu.contains("Ajustement de stock;"));
    }

    @Test
    public void badgeOpensTasksInProgressAndToDo() {
        AccueilActivity home = home();
        RecyclerView menu = home.findViewById(R.id.accueil_list_menu);
        // Opening zone "Rayon A" puts that inventory zone in progress.
        clickRow(menu, "Inventaire");
        InventaireActivity inventaires = next(home, InventaireActivity.class);
        clickRow(inventaires.findViewById(R.id.list_inventaires), "Rayon A");
        next(inventaires, GestionInventaireActivity.class);
        // The first home screen's menu is reused to start a transfer from the stocks the spinners
        // hold once loaded.
        clickRow(menu, "Transfert");
        TransfertActivity transfert = next(home, TransfertActivity.class);
        waitUntil("stocks", () -> !text(transfert, R.id.stock_destination_spinner).isEmpty());
        click(transfert, R.id.activity_footer);
        next(transfert, GestionTransfertActivity.class);
        List<TacheActivity.ReceptionData> attendues = new ArrayList<>();
        // The error callback does nothing, so if no reception arrives, waitUntil fails on timeout.
        new ReceptionRepository(home).getReceptionsATraiter(attendues::addAll, e -> { });
        waitUntil("receptions", () -> !attendues.isEmpty());
        // Opens reception CDF-000021 as the task list would, which puts it in progress.
        new ReceptionLauncher(attendues.stream().filter(r -> "CDF-000021".equals(r.getRef_reception())).findFirst().get()).open(home);
        next(home, GestionReceptionActivity.class);

        // A new home screen computes the badge again from the current state.
        AccueilActivity back = Robolectric.buildActivity(AccueilActivity.class).setup().get();
        // Four tasks: zone Rayon A in progress, the transfer, the reception, and zone Rayon B
        // still to do.
        assertEquals("4 actions à traiter", badge(back));
        click(back, R.id.layout_action_a_traiter);
        TacheActivity taches = next(back, TacheActivity.class);
        RecyclerView list = taches.findViewById(R.id.list_taches);
        waitUntil("tasks", () -> rows(list).contains("Inventaires à traiter;"));
        List<String> rows = rows(list);
        // Eight rows: four section headers, each followed by one task.
        assertEquals(rows.toString(), 8, rows.size());
        assertEquals("Inventaires en cours;", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).matches(".*En cours;INV-000001;Stock;Magasin;Zone;Rayon A;"));
        assertEquals("Transferts en cours;", rows.get(2));
        // The transfer number is generated, hence \d+; no article was added, so the count is 0.
        assertTrue(rows.get(3), rows.get(3).matches(".*En saisie;TRF-\\d+;Stock de départ;Magasin;Stock de destination;Entrepôt;Articles;0;"));
        assertEquals("Réceptions en cours;", rows.get(4));
        // The reception's progress is counted out of 25 articles.
        assertTrue(rows.get(5), rows.get(5).matches("CDF-000021;En cours;.*Articles;\\d+ / 25;"));
        assertEquals("Inventaires à traiter;", rows.get(6));
        // Rayon B is untouched: 0 of its 2 articles are counted.
        assertTrue(rows.get(7), rows.get(7).matches(".*À traiter;INV-000001;Stock;Magasin;Zone;Rayon B;Articles;0 / 2;"));
    }
}
