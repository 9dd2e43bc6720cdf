/*
 * Drives the pairing screen against the test server. A valid pairing code should lead to
 * TSFirstActivity with the active profile, stocks, adjustment motifs and valorisations stored, and
 * then to LoginActivity once users and their permissions have been downloaded. The second test
 * sends an unknown code, then a valid code for a terminal already marked used. It checks that each
 * gives its own toast, that no profile is set and that nothing is started.
 */
package fr.zalritia.terminal_stock.activities.synchronisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.TerminalStockProfile;
import fr.zalritia.terminal_stock.activities.TSFirstActivity;
import fr.zalritia.terminal_stock.activities.login.LoginActivity;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.users_logins.UsersLogins;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2–4: pairing, first synchronisation, users download; and the pairing error paths. */
public class SynchronisationActivityTest extends AppTest {

    @Test
    public void pairingSynchronisesThenDownloadsUsersAndShowsLogin() {
        SynchronisationActivity sync = launch();
        typeAndDone(sync, R.id.edit_scan_code_intern, pairingJson("TS-4821"));
        TSFirstActivity first = next(sync, TSFirstActivity.class);

        TerminalStockProfile profile = ProfileHolder.getInstance().getActiveProfile();
        // The profile must keep the address exactly as url() gives it, host and port with no
        // scheme, so adding a scheme when saving it would fail this.
        assertEquals(server.url(), profile.getAppUrl());
        assertEquals(7, profile.getIdStockTerminal());
        TSDatabase db = TSDatabase.get();
        assertEquals(2, db.stockDao().getStocks().size());
        assertEquals(3, db.stockAjustementMotifDao().getMotifs().size());
        assertEquals(1, TSDatabase.rawSelect("SELECT * FROM articles_valorisations").size());
        assertEquals("Magasin", ProfileHolder.getInstance().getActiveStock().getLib_stock());

        LoginActivity login = next(first, LoginActivity.class);
        // Users arrive after the login screen opens, so the test polls until the spinner holds
        // both before reading the user tables.
        waitUntil("users in the spinner", () -> ((Spinner) login.findViewById(R.id.login_identifiant_spinner)).getCount() == 2);
        assertEquals(2, db.userDao().getListUser().size());
        assertEquals("jean", db.userDao().getUserByLoginType(UsersLogins.RefType.piste_gl, "04A1B2C3D4E5F6").getLogin());
        // The different counts for ids 1 and 2 check that permissions are stored per user, not
        // shared.
        assertEquals(9, db.userPermissionDao().getAllPermissionOfUser(1L).size());
        assertEquals(2, db.userPermissionDao().getAllPermissionOfUser(2L).size());
    }

    @Test
    public void badOrUsedCodeShowsItsToastAndStaysOnPairing() {
        SynchronisationActivity sync = launch();
        typeAndDone(sync, R.id.edit_scan_code_intern, pairingJson("TS-0000"));
        waitUntil("404 toast", () -> ShadowToast.shownToastCount() == 1);
        assertEquals(sync.getString(R.string.url_ou_code_incorrect), toast());

        // Marking the terminal used makes the same valid code take the already-paired path,
        // without a second server.
        server.data.terminal.used = true;
        typeAndDone(sync, R.id.edit_scan_code_intern, pairingJson("TS-4821"));
        // The toast count is cumulative across the test, so the second wait expects 2, not 1.
        waitUntil("409 toast", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(sync.getString(R.string.terminal_deja_apparire), toast());

        assertNull(ProfileHolder.getInstance().getActiveProfile());
        assertNull(shadowOf(sync).getNextStartedActivity());
    }
}
