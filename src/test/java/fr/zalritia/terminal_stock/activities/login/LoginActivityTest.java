/*
 * Logs a user in on the login screen reached after pairing, in three ways: a login and password,
 * an NFC tag intent, and the manual fallback. `ProfileHolder`'s active user is the shared state
 * every test checks. NFC tests build the login activity with its own controller, so `newIntent`,
 * `pause` and `resume` can be driven directly. `expectToast` counts toasts before an action, so
 * only a toast raised by that action is compared.
 */
package fr.zalritia.terminal_stock.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import com.brirolin.authent.sdk.UserService;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.TSFirstActivity;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.activities.synchronisation.SynchronisationActivity;
import fr.zalritia.terminal_stock.database.model.user.User;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Jobs 5–7: login with a password, with an NFC badge, and the sign-in service's manual fallback. */
public class LoginActivityTest extends AppTest {

    /**
     * jean's password logs in, and the vendor permissions are loaded with the user; their JSON is
     * 9 characters long.
     */
    @Test
    public void md5UserLogsInWithPermissions() {
        home("jean", "jean123");
        User user = ProfileHolder.getInstance().getActiveUser();
        assertEquals("jean", user.getLogin());
        assertEquals(9, user.getVendeurPermission().toJson().length());
    }

    @Test
    public void passwordRules() {
        LoginActivity login = pairedLogin();
        // An empty password, another user's password and a wrong password each give their toast;
        // only marie's own password opens the home screen.
        expectToast(() -> typeLogin(login, "jean", ""), login.getString(R.string.error_no_login_password));
        expectToast(() -> typeLogin(login, "jean", "marie456"), login.getString(R.string.mdp_incorrect));
        expectToast(() -> typeLogin(login, "marie", "jean123"), login.getString(R.string.mdp_incorrect));
        typeLogin(login, "marie", "marie456");
        next(login, AccueilActivity.class);
        assertEquals("marie", ProfileHolder.getInstance().getActiveUser().getLogin());
    }

    @Test
    public void nfcBadgeLogsItsUserIn() {
        ActivityController<LoginActivity> login = nfcLoginController();
        // Screen off and on, twice: one reader must be left.
        login.pause().resume().pause().resume();
        // NFC.java reverses the id bytes: these read as 04A1B2C3D4E5F6, jean's badge.
        login.newIntent(tag(0xF6, 0xE5, 0xD4, 0xC3, 0xB2, 0xA1, 0x04));
        // The reversed id matches jean's badge, so the home screen opens.
        next(login.get(), AccueilActivity.class);
        // The one-element array lets the lambda store the intent. The wait ends on a second
        // started activity or after two seconds, so the test always spends up to that long. A null
        // result means the badge opened the home screen only once.
        Intent[] second = new Intent[1];
        long end = System.currentTimeMillis() + 2000;
        waitUntil("a second home screen, if any", () -> (second[0] = shadowOf(login.get()).getNextStartedActivity()) != null
                || System.currentTimeMillis() > end);
        assertNull(second[0]);
        assertEquals("jean", ProfileHolder.getInstance().getActiveUser().getLogin());
    }

    @Test
    public void unknownBadgeShowsItsToast() {
        ActivityController<LoginActivity> login = nfcLoginController();
        // An unknown tag only shows the toast; no user becomes active.
        expectToast(() -> login.newIntent(tag(0x11, 0x22, 0x33, 0x44)), login.get().getString(R.string.no_nfc_found));
        assertNull(ProfileHolder.getInstance().getActiveUser());
    }

    @Test
    public void noSignInHostGivesManualLoginAndItsSignOutClearsTheUser() {
        LoginActivity login = pairedLogin();
        // Without a sign-in host, the login zone, the user spinner and the password field are all
        // visible.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_zone).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_identifiant_spinner).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_mdp).getVisibility());
        typeLogin(login, "jean", "jean123");
        next(login, AccueilActivity.class);
        // The sign-out broadcast clears the active user asynchronously, hence the wait.
        login.sendBroadcast(new Intent(UserService.ACTION_SIGN_OUT));
        waitUntil("user signed out", () -> ProfileHolder.getInstance().getActiveUser() == null);
    }

    private static void expectToast(Runnable action, String text) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitUntil(text, () -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, toast());
    }

    /**
     * The ints are narrowed to bytes, so values above 0x7F such as 0xF6 can be written plainly.
     * `createMockTag` is called by reflection with no technologies, no extras and handle 0.
     */
    private static Intent tag(int... bytes) {
        byte[] id = new byte[bytes.length];
        for (int i = 0; i < id.length; i++) id[i] = (byte) bytes[i];
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, id),
                ClassParameter.from(int[].class, new int[0]), ClassParameter.from(Bundle[].class, new Bundle[0]),
                ClassParameter.from(long.class, 0L));
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /** A device with NFC on; pairs, then builds the login screen with its controller, so tag intents can reach it. */
    private ActivityController<LoginActivity> nfcLoginController() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.NFC);
        SynchronisationActivity sync = launch();
        // Pairing through the synchronisation scan field leads to `TSFirstActivity`. The login
        // intent it starts is captured and used to build the controller-driven `LoginActivity`.
        typeAndDone(sync, R.id.edit_scan_code_intern, pairingJson("TS-4821"));
        TSFirstActivity first = next(sync, TSFirstActivity.class);
        Intent[] started = new Intent[1];
        waitUntil("login screen", () -> (started[0] = shadowOf(first).getNextStartedActivity()) != null);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, started[0]).setup();
        // The user list loads asynchronously, so the wait ends only once the spinner has entries.
        waitUntil("users in the spinner", () -> ((Spinner) login.get().findViewById(R.id.login_identifiant_spinner)).getCount() > 0);
        assertSame(login.get(), shadowOf(adapter).getEnabledActivity());
        return login;
    }
}
