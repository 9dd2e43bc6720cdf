/*
 * Drives logout from the home screen under Robolectric, against the back office that AppTest runs
 * as `server`. Back opens a DeconnexionPopup, and its validate button leads to LoginActivity. The
 * first test checks that a users search was sent, that the active user is cleared and that the
 * home screen finishes; the second shows the same logout completes with the server stopped.
 */
package fr.zalritia.terminal_stock.activities.accueil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.login.LoginActivity;
import fr.zalritia.terminal_stock.activities.popup.DeconnexionPopup;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: back on the home screen logs out. */
public class LogoutTest extends AppTest {

    private static final String USERS = "/apps/rcstock/users/search";

    @Test
    public void backOnHomeRefreshesUsersClearsUserAndShowsLogin() {
        AccueilActivity home = home();
        // Dropping any users search recorded at login means the later containsKey check can only
        // pass on a request sent during logout; the map is only touched while holding server.data.
        synchronized (server.data) {
            server.data.requests.remove(USERS);
        }
        home.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof DeconnexionPopup);
        popup.findViewById(R.id.bouton_valider).performClick();
        next(home, LoginActivity.class);
        synchronized (server.data) {
            assertTrue(server.data.requests.containsKey(USERS));
        }
        assertNull(ProfileHolder.getInstance().getActiveUser());
        assertFalse(popup.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoutGoesOnWhenTheBackOfficeIsUnreachable() {
        AccueilActivity home = home();
        // With the server down the users refresh cannot succeed, yet the login screen and the
        // cleared user must still follow.
        server.stop();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bouton_valider).performClick();
        next(home, LoginActivity.class);
        assertNull(ProfileHolder.getInstance().getActiveUser());
    }
}
