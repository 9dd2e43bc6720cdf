/*
 * Prints a promo label. The home menu opens the screen, and a scanned article fills the label text
 * and enables the price field. The footer then builds a ZPL label and sends it over a socket to
 * the printer address named by the `zebra.printers` system property. `CodeBarreGenerator` turns
 * the article code and the price into the code the label carries, and reports through
 * `GetResult`'s `success` or `failed` callback. The property is cleared after each test, so one
 * test's address cannot reach the next.
 */
package fr.zalritia.terminal_stock.activities.impression_etiquettes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.utils.GetResult;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 20: a promo label from the home menu to the printer, and the code it carries. */
public class ImpressionEtiquettesTest extends AppTest {

    @After
    public void forget() {
        System.clearProperty("zebra.printers");
    }

    @Test
    public void printsPromoLabel() throws Exception {
        // Port 0 lets the system choose a free port. The socket listens on loopback only, with a
        // backlog of one connection.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AtomicReference<String> zpl = new AtomicReference<>();
            // One connection is accepted and read to end of stream, so `zpl` is set only once the
            // app has closed its side. An exception leaves `zpl` null and the wait below fails.
            new Thread(() -> {
                try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                    zpl.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }).start();
            // The property value is `host:port`, with the port the socket actually got.
            System.setProperty("zebra.printers", "127.0.0.1:" + printer.getLocalPort());
            ImpressionEtiquettesActivity screen = openScreen();
            scanArticle(screen, "3760001000042", "Vis bois 4x40 (boîte)");
            print(screen, "9.90");
            waitUntil("ZPL at the printer", () -> zpl.get() != null);
            // `^XA` and `^XZ` are ZPL's start-of-label and end-of-label commands.
            assertTrue(zpl.get(), zpl.get().startsWith("^XA") && zpl.get().endsWith("^XZ"));
            assertTrue(zpl.get(), zpl.get().contains("^FDVis bois 4x40 (boite)^FS")); // accents stripped
            // The price typed as `9.90` is printed with a decimal comma.
            assertTrue(zpl.get(), zpl.get().contains("^FD_15 9,90^FS"));
            // The code follows the format tested in `generatedCode`: `0`, then the 13-digit
            // article code `3760001000042`, then `91`, then 990 cents padded to `00990`.
            assertTrue(zpl.get(), zpl.get().contains("^FD037600010000429100990^FS"));
        }
    }

    @Test
    public void noPrinterAndClearedArticle() {
        ImpressionEtiquettesActivity screen = openScreen();
        scanArticle(screen, "3760001000028", "Marteau 500 g");
        ((TextView) screen.findViewById(R.id.impression_etiquette_prix)).setText("9.90");
        // The cross clears the scanned article. The footer then opens no dialog, even though a
        // price is still typed.
        click(screen, R.id.img_cross);
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.activity_footer);
        assertSame("the cleared article is not printed", before, ShadowDialog.getLatestDialog());

        scanArticle(screen, "3760001000011", "Tournevis cruciforme");
        print(screen, "3.50");
        // No printer property is set here, so the search ends in the "Aucune imprimante trouvée"
        // dialog.
        waitUntil("no printer", () -> shows(ShadowDialog.getLatestDialog(), "Aucune imprimante trouvée"));
        print(screen, "1000");
        // A price of 1000 makes code generation fail, which is reported by a toast.
        assertEquals("Erreur de génération du code", toast());
        // A decimal comma reads as a point: the label goes on to the printer search.
        Dialog noPrinter = ShadowDialog.getLatestDialog();
        print(screen, "2,50");
        waitUntil("no printer again", () -> ShadowDialog.getLatestDialog() != noPrinter && shows(ShadowDialog.getLatestDialog(), "Aucune imprimante trouvée"));
    }

    @Test
    public void generatedCode() {
        // `123` is left-padded with zeros to 13 digits. 12.50 becomes 1250 cents, padded to five
        // digits as `01250`, between the `0` prefix and the `91` separator.
        assertEquals("0" + "0000000000123" + "91" + "01250", generate("123", "12.50"));
        assertEquals("Article sans code barre", generate("", "1"));
        assertEquals("Erreur de génération du code", generate("12345678901234", "1")); // over 13 digits
        assertEquals("Erreur de génération du code", generate("37600A", "1")); // not a number
        assertEquals("Erreur de génération du code", generate("123", "1.005")); // not a whole number of cents
    }

    /**
     * Collects whichever callback runs. `out.get(0)` relies on `generate` calling back before it
     * returns.
     */
    private static String generate(String code, String price) {
        List<String> out = new ArrayList<>();
        new CodeBarreGenerator(code, new BigDecimal(price)).generate(new GetResult<String, String>() {
            @Override
            public void success(String result) {
                out.add(result);
            }

            @Override
            public void failed(String failure) {
                out.add(failure);
            }
        });
        return out.get(0);
    }

    private ImpressionEtiquettesActivity openScreen() {
        AccueilActivity home = home();
        openMenu(home, home.getString(R.string.menu_impression_etiquettes));
        return next(home, ImpressionEtiquettesActivity.class);
    }

    private static void scanArticle(ImpressionEtiquettesActivity screen, String code, String lib) {
        typeAndDone(screen, R.id.scan_bar_edt, code);
        // Waits for both the article label and the enabled price field, so the price can be typed
        // straight away.
        waitUntil(lib, () -> text(screen, R.id.text_view).equals(lib) && screen.findViewById(R.id.impression_etiquette_prix).isEnabled());
    }

    private static void print(ImpressionEtiquettesActivity screen, String price) {
        ((TextView) screen.findViewById(R.id.impression_etiquette_prix)).setText(price);
        click(screen, R.id.activity_footer);
    }

    private static boolean shows(Dialog dialog, String text) {
        // True only for a non-null dialog that is showing and holds a view with the text anywhere
        // under its window's decor view.
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null;
    }
}
