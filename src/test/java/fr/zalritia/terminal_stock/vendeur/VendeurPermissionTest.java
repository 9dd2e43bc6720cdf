/*
 * Logs in as jean, then reruns InitApplication.init so the stored user is restored into
 * TSVariableInstance.TSUSER. It then loads the permissions of user 1 straight from the database
 * and checks that the restored user's permissions serialise to the same JSON.
 */
package fr.zalritia.terminal_stock.vendeur;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.activities.InitApplication;
import fr.zalritia.terminal_stock.app_utils.TSVariableInstance;
import fr.zalritia.terminal_stock.database.basic_view_model.UserViewModel;
import fr.zalritia.terminal_stock.database.model.user.User;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The logged-in user's permissions survive the stored user as InitApplication restores it at start. */
public class VendeurPermissionTest extends AppTest {

    @Test
    public void permissionsRoundTripThroughTheStoredUser() {
        home("jean", "jean123");
        Application app = RuntimeEnvironment.getApplication();
        InitApplication.init(app);
        User restored = TSVariableInstance.TSUSER.getValue();

        VendeurPermission fromDb = new VendeurPermission();
        // Id 1 is taken to be jean; 9 matches the nine permissions the synchronisation test
        // expects for user 1.
        fromDb.loadPermission(new UserViewModel(app), 1);
        assertEquals(9, fromDb.toJson().length());
        // Comparing toString output needs both objects to hold the same entries in the same key
        // order.
        assertEquals(fromDb.toJson().toString(), restored.getVendeurPermission().toJson().toString());
    }
}
