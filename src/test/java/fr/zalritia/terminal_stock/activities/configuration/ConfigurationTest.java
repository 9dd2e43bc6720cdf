/*
 * Checks application start-up when only Zbar is available. A stored "ScanDit" choice is planted
 * first, then the Configuration and ConfigScanner singletons are reset by reflection.
 * InitApplication.init then runs as on a first start. The asserts check the offered list, the
 * active scanner type and the stored preferences.
 */
package fr.zalritia.terminal_stock.activities.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import fr.zalritia.scanner.scanner.ConfigScanner;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.activities.InitApplication;
import fr.zalritia.terminal_stock.app_utils.TSSharedPreference;
import java.lang.reflect.Field;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 22: the scanner types offered at start and the default stored, here without Play services nor a Scandit licence. */
public class ConfigurationTest extends AppTest {

    @Test
    public void startOffersAndStoresZbar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences stored = app.getSharedPreferences(TSSharedPreference.getStorage(), Context.MODE_PRIVATE);
        // An earlier install stored Scandit; with no licence now it is neither offered nor kept.
        stored.edit().putString("typeScanner", "ScanDit").commit();
        // Both are process-wide singletons built once at the first start: start afresh.
        forget(Configuration.class);
        forget(ConfigScanner.class);

        // init must run after both resets, or it would reuse the singletons built by earlier
        // starts.
        InitApplication.init(app);

        assertEquals(Collections.singletonList(ConfigScanner.TypeScanner.Zbar), Configuration.getInstance().getTypeScannerList());
        assertEquals(ConfigScanner.TypeScanner.Zbar, ConfigScanner.getINSTANCE(app).getTypeScanner());
        assertEquals("Zbar", stored.getString("typeScanner", null));
        // Continuous scan must also be stored as true when the default is written.
        assertTrue(stored.getBoolean("continuesScan", false));
    }

    /**
     * Sets the private static INSTANCE field to null so the next accessor builds a new instance;
     * it throws NoSuchFieldException if the class has no field of that name.
     */
    private static void forget(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
