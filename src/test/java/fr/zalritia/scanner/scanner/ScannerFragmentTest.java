/*
 * Drives the app from the home screen into a transfer screen's scan page, then feeds codes
 * straight to the camera scanner's listener. The screen's private fields are reached by
 * reflection: scanMode, its scannerFragment, and that fragment's cameraScanner. A known code must
 * show its article and beep. An unknown code must play a negative tone, and back must hide the
 * scan layout.
 */
package fr.zalritia.scanner.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.ToneGenerator;
import android.view.View;
import fr.zalritia.scanner.scanner.zbar.CameraScannerZbar;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.activities.gestion_transfert.GestionTransfertActivity;
import fr.zalritia.terminal_stock.activities.gestion_transfert.TransfertActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

/**
 * Job 21: the scan field's camera in a transfer. Robolectric has no camera, so the ZBar scanner starts no view; the test
 * hands a code to the scanner's listener as ZBar's result handler does.
 */
public class ScannerFragmentTest extends AppTest {

    @Test
    public void cameraScanReachesTheScreenWithItsSound() throws Exception {
        // Granted before the first activity is built, so the permission is already held when the
        // scan page starts its camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AccueilActivity home = home();
        openMenu(home, home.getString(R.string.transfert));
        TransfertActivity transfert = next(home, TransfertActivity.class);
        // Polled, since the footer's enabled state only changes while the looper runs.
        waitUntil("stocks", () -> transfert.findViewById(R.id.activity_footer).isEnabled());
        click(transfert, R.id.activity_footer);
        GestionTransfertActivity screen = next(transfert, GestionTransfertActivity.class);
        // scanMode is null until the screen has set it up, hence the wait before reading it.
        waitUntil("modes", () -> field(screen, "scanMode") != null);
        click(screen, R.id.activity_bouton_option);
        click(screen, R.id.ajout_article_scan);
        // getView is called reflectively because scanMode is only known here as an Object.
        View scanPage = (View) field(screen, "scanMode").getClass().getMethod("getView").invoke(field(screen, "scanMode"));
        scanPage.findViewById(R.id.edit_scan_code).performClick();
        // Tapping the code field is what opens the camera layout.
        assertEquals(View.VISIBLE, scanPage.findViewById(R.id.layout_scan).getVisibility());

        // A code is sent the way the scanner would send it; the article line and a PROP_BEEP tone
        // show that it was found.
        camera(screen).scanListener.onBarCodeScanned("3760001000028", 32);
        waitUntil("line on screen", () -> withText(scanPage, "Marteau 500 g") != null);
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(0).type());

        camera(screen).scanListener.onBarCodeScanned("9999999999999", 32);
        // The second tone arrives asynchronously, so the test waits for the count to reach two
        // before checking its type.
        waitUntil("second sound", () -> ShadowToneGenerator.getPlayedTones().size() == 2);
        assertEquals(ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().get(1).type());

        // Back first closes the scan layout, which stays on the same screen with visibility GONE.
        screen.onBackPressed();
        assertEquals(View.GONE, scanPage.findViewById(R.id.layout_scan).getVisibility());
    }

    /** The scanner ScannerFragment started: the one the configuration chose. */
    private static CameraScanner camera(GestionTransfertActivity screen) {
        // Follows the private field chain scanMode, then scannerFragment, then cameraScanner; a
        // missing link fails with that field's name.
        CameraScanner camera = (CameraScanner) field(field(field(screen, "scanMode"), "scannerFragment"), "cameraScanner");
        // Fails if the configuration chose a scanner other than ZBar.
        assertTrue(camera instanceof CameraScannerZbar);
        return camera;
    }

    private static Object field(Object o, String name) {
        // getDeclaredField sees only fields declared on that exact class, so the search climbs
        // superclasses until one declares the name.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class up to Object declares the field.
        throw new AssertionError(name);
    }
}
