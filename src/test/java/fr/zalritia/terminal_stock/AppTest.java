/*
 * Base class for app tests. Each test starts a fresh back-office server and resets the database
 * singleton and stored preferences, and the server is stopped afterwards. Helpers chain real
 * screens the way a user does: launch reaches pairing, pairedLogin types the pairing JSON and
 * waits for users, home logs in, and next hands over from one activity to the one it started.
 * Every wait goes through waitUntil, which runs the main looper until a condition holds or fails
 * after 30 seconds.
 */
package fr.zalritia.terminal_stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import backoffice.BackOfficeServer;
import fr.zalritia.terminal_stock.activities.TSFirstActivity;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.activities.login.LoginActivity;
import fr.zalritia.terminal_stock.activities.synchronisation.SynchronisationActivity;
import fr.zalritia.terminal_stock.app_utils.TSSharedPreference;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.user.User;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric from its launcher against the back-office replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackOfficeServer server;

    @Before
    public void startBackOffice() throws Exception {
        server = BackOfficeServer.start(0);
        // The database singleton outlives Robolectric's per-test application: open it afresh.
        Field instance = TSDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // So is the preferences file, opened once when TSSharedPreference loads.
        TSSharedPreference.removeAll();
    }

    @After
    public void stopBackOffice() {
        // Stopped after each test, so the next test's @Before starts its own server.
        server.stop();
        // The next test's application starts before @Before, from what is stored: leave nothing.
        TSSharedPreference.removeAll();
    }

    protected String pairingJson(String code) {
        return "{\"url\":\"https://" + server.url() + "\",\"code\":\"" + code + "\"}";
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper's clock, so it holds however far
        // idleFor advances.
        long end = System.currentTimeMillis() + 30000;
        // The condition is tested first, so a condition that is already true returns without
        // running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Each round runs 50 ms of the main looper's clock, firing due and delayed tasks, then
            // sleeps 10 ms so background threads can deliver results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the activity to start another one of the given class, and creates and resumes it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // One-element array because the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName(), () -> {
            // getNextStartedActivity removes the intent it returns, so intents for other classes
            // are dropped while waiting.
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) started[0] = i;
            return started[0] != null;
        });
        // setup drives the new activity through create, start and resume with the intent that
        // started it.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    public static void typeAndDone(Activity activity, int editId, String text) {
        EditText edit = activity.findViewById(editId);
        edit.setText(text);
        // Triggers the field's editor action listener as if Done were pressed.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    public static String toast() {
        // Text of the latest toast shown, or null when none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The launcher on a fresh install: the pairing screen. */
    protected SynchronisationActivity launch() {
        TSFirstActivity first = Robolectric.buildActivity(TSFirstActivity.class).setup().get();
        // On a fresh install the launcher activity goes on to the pairing screen.
        return next(first, SynchronisationActivity.class);
    }

    /** Pairs the terminal as a user does (the pairing JSON typed into the scan field), then waits for the login screen. */
    protected LoginActivity pairedLogin() {
        SynchronisationActivity sync = launch();
        typeAndDone(sync, R.id.edit_scan_code_intern, pairingJson("TS-4821"));
        // After pairing, the launcher activity is started again and forwards to login.
        TSFirstActivity first = next(sync, TSFirstActivity.class);
        LoginActivity login = next(first, LoginActivity.class);
        // The spinner fills asynchronously, so an empty spinner means the user list has not
        // arrived yet.
        waitUntil("users in the spinner", () -> ((Spinner) login.findViewById(R.id.login_identifiant_spinner)).getCount() > 0);
        return login;
    }

    /** Picks the user in the spinner, types the password and presses Done. */
    public static void typeLogin(LoginActivity login, String user, String password) {
        Spinner spinner = login.findViewById(R.id.login_identifiant_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            // There is no break, so if several items share the login the last one is selected; if
            // none matches, the selection is left as it was.
            if (((User) spinner.getItemAtPosition(i)).getLogin().equals(user)) spinner.setSelection(i);
        }
        typeAndDone(login, R.id.login_mdp, password);
    }

    /** Paired and logged in: the home screen. */
    protected AccueilActivity home(String user, String password) {
        LoginActivity login = pairedLogin();
        typeLogin(login, user, password);
        return next(login, AccueilActivity.class);
    }

    protected AccueilActivity home() {
        // Default account used by most tests.
        return home("jean", "jean123");
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // Fails with an assertion, not a NullPointerException, when the id is absent from the
        // layout.
        assertNotNull(v);
        v.performClick();
    }

    /** The view under root that is a TextView with exactly this text, or null. */
    public static View withText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too;
        // the search is depth-first in child order and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the list (its direct child) holding this text, or null. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the direct child even when the text sits deep inside it, so the row itself
            // can be clicked.
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row of the list holding this text, once the list shows it. */
    public static void clickRow(ViewGroup list, String text) {
        waitUntil("row " + text, () -> row(list, text) != null);
        // The row is looked up again because the lambda's result is not kept; it is present
        // because waitUntil returned.
        row(list, text).performClick();
    }

    /** Taps a home menu entry once the menu shows it. */
    public static void openMenu(Activity home, String title) {
        clickRow(home.findViewById(R.id.accueil_list_menu), title);
    }

    protected static void assertScreen(Class<?> expected, Activity actual) {
        // Compares exact classes, so a subclass of the expected activity fails.
        assertEquals(expected, actual.getClass());
    }
}
