/*
 * Opens the home screen and picks the transfer entry from its menu. It then waits for the click
 * row written to log_user, and checks that the row names the user and that the transfer screen was
 * started.
 */
package fr.zalritia.terminal_stock.app_utils.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.activities.gestion_transfert.TransfertActivity;
import fr.zalritia.terminal_stock.database.TSDatabase;
import java.util.Map;
import org.junit.Test;

/** Job 24: a click on a screen writes its log_user row. */
public class TSUserTest extends AppTest {

    /**
     * Rereads the table on every call and returns the first ACCUEIL click row whose params match
     * exactly, or null while none is written yet, so waitUntil can poll it.
     */
    private static Map<String, Object> click(String params) {
        for (Map<String, Object> row : TSDatabase.rawSelect("SELECT * FROM log_user WHERE log = 'click' AND ecran = 'ACCUEIL'")) {
            if (params.equals(row.get("params"))) return row;
        }
        return null;
    }

    @Test
    public void homeMenuClickWritesLogUserRow() {
        AccueilActivity home = home();
        openMenu(home, home.getString(R.string.transfert));
        // "class " plus the full name is the text Class.toString gives, which the logged params
        // are expected to equal.
        String params = "class " + TransfertActivity.class.getName();
        waitUntil("log_user row", () -> click(params) != null);
        assertEquals("Jean", click(params).get("user"));
        assertEquals(TransfertActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
