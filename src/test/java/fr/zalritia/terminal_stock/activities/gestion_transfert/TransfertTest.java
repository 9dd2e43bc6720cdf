/*
 * Drives the transfer flow against the server data. The home menu opens the stock picker, whose
 * two dropdowns choose the source and the destination. The footer is usable only while the two
 * stocks differ. The management screen is then scanned with `ReceptionTest`'s helpers, and the
 * synthesis validates. `Transfert.TransfertHolder` holds the transfer just opened; its id keys the
 * local lines read by `qte`. Assertions compare those lines with the server's recorded requests,
 * statuses and quantities.
 */
package fr.zalritia.terminal_stock.activities.gestion_transfert;

import static fr.zalritia.terminal_stock.activities.gestion_reception.ReceptionTest.deleteLine;
import static fr.zalritia.terminal_stock.activities.gestion_reception.ReceptionTest.scan;
import static fr.zalritia.terminal_stock.activities.gestion_reception.ReceptionTest.scanPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: a new transfer between two stocks, its lines by scan, synthesis and validation. */
public class TransfertTest extends AppTest {

    private static TransfertActivity transfert(AccueilActivity home) {
        openMenu(home, home.getString(R.string.transfert));
        TransfertActivity screen = next(home, TransfertActivity.class);
        // Stocks come from the server. The destination list holding more than one child shows they
        // are loaded, so `pick` can find both names.
        waitUntil("stocks", () -> ((ViewGroup) screen.findViewById(R.id.layout_stock_destination)).getChildCount() > 1);
        return screen;
    }

    /** Opens the spinner and taps the stock. */
    private static void pick(TransfertActivity screen, int spinnerId, int dropdownId, String stock) {
        // Clicking the spinner opens its dropdown. The stock is then tapped by its text in the
        // matching dropdown layout.
        click(screen, spinnerId);
        clickRow(screen.findViewById(dropdownId), stock);
    }

    private static boolean footerOn(TransfertActivity screen) {
        View footer = screen.findViewById(R.id.activity_footer);
        // The footer counts as on only when it is both enabled and fully opaque, so a dimmed
        // footer fails this check.
        return footer.isEnabled() && footer.getAlpha() == 1;
    }

    /** The stored quantity of the transfer's line for the article, "" while it has none. */
    static String qte(long idTransfert, long idArticle) {
        // Quantities are printed with `toPlainString`, so the waits below compare them with `"1"`
        // and `"2"` as written. The empty string stands for a missing line.
        for (LigneArticle.LigneArticleTransfert l : TSDatabase.get().transfertDao().getLines(idTransfert))
            if (l.getId_article() == idArticle) return l.getQuantite().toPlainString();
        return "";
    }

    /**
     * The screen opens with Magasin as source and Entrepôt as destination. Setting the destination
     * to the source's stock is ignored, while setting the source to the destination's stock turns
     * the footer off until they differ again. Two scans of one code give one line of 2. Validation
     * marks the transfer `TRANSFERE` on both sides and moves the server quantities.
     */
    @Test
    public void stocksPickedLinesScannedAndStockMoved() {
        TransfertActivity screen = transfert(home());
        assertEquals("Magasin", text(screen, R.id.stock_depart_spinner));
        assertEquals("Entrepôt", text(screen, R.id.stock_destination_spinner));
        assertTrue(footerOn(screen));
        // Magasin is the source here, so picking it as destination leaves Entrepôt in place and
        // the footer on.
        pick(screen, R.id.stock_destination_spinner, R.id.layout_stock_destination, "Magasin");
        assertEquals("Entrepôt", text(screen, R.id.stock_destination_spinner));
        assertTrue(footerOn(screen));
        // The source does take Entrepôt, now equal to the destination, and the footer turns off.
        pick(screen, R.id.stock_depart_spinner, R.id.layout_stock_depart, "Entrepôt");
        assertFalse(footerOn(screen));
        pick(screen, R.id.stock_destination_spinner, R.id.layout_stock_destination, "Magasin");
        assertTrue(footerOn(screen));
        pick(screen, R.id.stock_depart_spinner, R.id.layout_stock_depart, "Magasin");
        assertFalse(footerOn(screen));
        pick(screen, R.id.stock_destination_spinner, R.id.layout_stock_destination, "Entrepôt");
        assertTrue(footerOn(screen));
        click(screen, R.id.activity_footer);
        GestionTransfertActivity gestion = next(screen, GestionTransfertActivity.class);
        // The holder is read only after the management screen opens; its id keys the local lines.
        long id = Transfert.TransfertHolder.getTransfert().getId_transfert();
        assertEquals("Transfert " + Transfert.TransfertHolder.getTransfert().getRef_transfert(), text(gestion, R.id.activity_title));
        View page = scanPage(gestion);
        scan(page, "3760001000011");
        waitUntil("line", () -> qte(id, 1).equals("1"));
        // The same code scanned again adds to the existing line, 1 then 2, rather than making a
        // second line.
        scan(page, "3760001000011");
        waitUntil("line", () -> qte(id, 1).equals("2"));
        click(gestion, R.id.activity_footer);
        SyntheseTransfertActivity synthese = next(gestion, SyntheseTransfertActivity.class);
        // The synthesis shows the destination in `key_total_article_inconnu`, the source in
        // `key_total_article_inventorie` and the line count in `key_total_article_non_inventorie`.
        // The wait lets the asynchronous fill finish.
        waitUntil("stocks", () -> text(synthese, R.id.key_total_article_inconnu).endsWith("Entrepôt"));
        assertEquals("Stock de départ : Magasin", text(synthese, R.id.key_total_article_inventorie));
        assertEquals("Lignes d'articles transférées : 1", text(synthese, R.id.key_total_article_non_inventorie));
        click(synthese, R.id.activity_footer);
        waitUntil("validated", synthese::isFinishing);
        assertEquals("TRANSFERE", server.data.transferts.get(0).statut);
        // The local copy also carries `TRANSFERE`.
        assertEquals(1, TSDatabase.get().transfertDao().getTaches(1, Transfert.Statut.TRANSFERE).size());
        assertEquals(23, server.data.qte(1, 1), 0);
        assertEquals(102, server.data.qte(1, 2), 0);
    }

    @Test
    public void transfersStartedWithoutLinesAreEachInProgress() {
        // Empty stocks: a transfer starts with no line.
        server.data.article_stocks.clear();
        AccueilActivity home = home();
        for (int i = 0; i < 2; i++) {
            TransfertActivity screen = transfert(home);
            click(screen, R.id.activity_footer);
            next(screen, GestionTransfertActivity.class);
        }
        // Each pass opens a new transfer, so two separate transfers in `SAISIE` exist afterwards.
        assertEquals(2, TSDatabase.get().transfertDao().getTaches(1, Transfert.Statut.SAISIE).size());
    }

    @Test
    public void onlyScannedLinesOfTheSourceStockAreSent() {
        // Source Entrepôt, destination Magasin. The code of article 4 adds no line and raises no
        // dialog. The supplementary code adds to article 1. A line for article 2 is made, then
        // deleted. Only article 1 with 1 is sent.
        TransfertActivity screen = transfert(home());
        pick(screen, R.id.stock_depart_spinner, R.id.layout_stock_depart, "Entrepôt");
        pick(screen, R.id.stock_destination_spinner, R.id.layout_stock_destination, "Magasin");
        click(screen, R.id.activity_footer);
        GestionTransfertActivity gestion = next(screen, GestionTransfertActivity.class);
        long id = Transfert.TransfertHolder.getTransfert().getId_transfert();
        View page = scanPage(gestion);
        Dialog before = ShadowDialog.getLatestDialog();
        scan(page, "3760001000042");
        // Scanned again while the previous scan is still looked up (a scan is dropped meanwhile).
        waitUntil("supplementary code adds to its line", () -> {
            // The code is scanned again only while article 1 still has no line. Once the line
            // exists no further scan is made, so its quantity must be exactly 1.
            if (qte(id, 1).isEmpty()) scan(page, "2000000000011");
            return qte(id, 1).equals("1");
        });
        // No dialog appeared for any of these scans.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals("", qte(id, 4));
        scan(page, "3760001000028");
        waitUntil("line", () -> qte(id, 2).equals("1"));
        // The line is deleted through the scan page list. The local line must then be gone, not
        // kept with a zero quantity.
        deleteLine(page, "Marteau 500 g");
        waitUntil("not transferred", () -> qte(id, 2).isEmpty());
        click(gestion, R.id.activity_footer);
        SyntheseTransfertActivity synthese = next(gestion, SyntheseTransfertActivity.class);
        waitUntil("lines", () -> text(synthese, R.id.key_total_article_non_inventorie).endsWith(": 1"));
        click(synthese, R.id.activity_footer);
        waitUntil("validated", synthese::isFinishing);
        // The validation body holds article 1's line alone, with 1.
        assertTrue(server.data.requests.get("/apps/rcstock/transfert_marchandise/valide").contains("\"transfert_lines\":[{\"id_article\":1,\"qte\":1}]"));
        assertEquals(99, server.data.qte(1, 2), 0);
        assertEquals(40, server.data.qte(2, 2), 0);
    }
}
