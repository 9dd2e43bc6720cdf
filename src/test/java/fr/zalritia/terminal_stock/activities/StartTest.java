/*
 * Covers two start paths: a fresh install must open the pairing screen showing the version, and a
 * start after pairing must query the user list again before showing login.
 */
package fr.zalritia.terminal_stock.activities;

import static org.junit.Assert.assertTrue;

import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.login.LoginActivity;
import fr.zalritia.terminal_stock.activities.synchronisation.SynchronisationActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1, and the README's start command: the launcher on a fresh install shows the pairing screen. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallLandsOnPairing() {
        SynchronisationActivity sync = launch();
        // Prints the screen and the pairing JSON, so the same steps can be repeated by hand.
        System.out.println("Screen: " + sync.getClass().getSimpleName() + " | " + text(sync, R.id.login_version)
                + " | type into the scan field, then Enter: " + pairingJson("TS-4821"));
        assertTrue(text(sync, R.id.login_version).startsWith("Version 10.8.19"));
    }

    @Test
    public void pairedStartRefreshesUsersAndShowsLogin() {
        pairedLogin();
        // server.data is shared with the server's threads, so it is read and changed under its
        // lock.
        synchronized (server.data) {
            // Forgets the request made during pairing, so containsKey below proves the new start
            // sent it again.
            server.data.requests.remove("/apps/rcstock/users/search");
        }
        // Built after pairing, so the launcher now forwards to login instead of pairing.
        TSFirstActivity first = Robolectric.buildActivity(TSFirstActivity.class).setup().get();
        LoginActivity login = next(first, LoginActivity.class);
        assertTrue(text(login, R.id.login_terminal).contains("7"));
        synchronized (server.data) {
            assertTrue(server.data.requests.containsKey("/apps/rcstock/users/search"));
        }
    }
}
