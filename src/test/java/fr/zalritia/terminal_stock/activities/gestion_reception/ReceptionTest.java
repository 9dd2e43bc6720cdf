/*
 * Drives the reception screens end to end against the server data held in `server.data`. The home
 * menu opens the reception list, and a row or a typed reference opens a reception. The scan page
 * feeds codes into its edit field, and the synthesis screen's footer validates the reception. The
 * static helpers `scanPage`, `scan`, `scanPopup`, `qte` and `deleteLine` are imported by the
 * transfer tests too. `scanPage` must run first, because `scan` and `deleteLine` look up their
 * views under the page it returns. Assertions read both the local `TSDatabase` lines and the
 * requests and quantities the server recorded.
 */
package fr.zalritia.terminal_stock.activities.gestion_reception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.activities.accueil.TacheItemHolderAbs;
import fr.zalritia.terminal_stock.activities.accueil.TachesAdapter;
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 16 and 17: receptions listed and started (CDF, BLF, TRM), received by scan, validated; the lines sent. */
public class ReceptionTest extends AppTest {

    /**
     * Dialog overload: casts the found view to `TextView`, so the id must name a text view inside
     * that dialog. Calls made with an activity resolve to another overload.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Opens the reception list from the home menu and waits for the server's receptions. */
    private ReceptionsActivity receptions(AccueilActivity home) {
        openMenu(home, home.getString(R.string.reception));
        ReceptionsActivity list = next(home, ReceptionsActivity.class);
        TachesAdapter adapter = (TachesAdapter) ((RecyclerView) list.findViewById(R.id.list_inventaires)).getAdapter();
        // Waits until the list holds items and none is a `Loading` placeholder, so a later row
        // click lands on a real reception rather than on the loading row.
        waitUntil("server receptions", () -> !adapter.getTacheListe().isEmpty()
                && adapter.getTacheListe().stream().noneMatch(i -> i instanceof TacheItemHolderAbs.Loading));
        return list;
    }

    /** Opens the scan page through the header's mode menu. */
    public static View scanPage(android.app.Activity gestion) {
        // The scan field exists before the mode menu is used. Its parent is returned as the page,
        // so every later lookup stays inside the scan page's layout.
        waitUntil("modes", () -> gestion.findViewById(R.id.edit_scan_code_intern) != null);
        click(gestion, R.id.activity_bouton_option);
        click(gestion, R.id.ajout_article_scan);
        return (View) gestion.findViewById(R.id.edit_scan_code_intern).getParent();
    }

    public static void scan(View page, String code) {
        EditText edit = page.findViewById(R.id.edit_scan_code_intern);
        edit.setText(code);
        // Firing `IME_ACTION_DONE` runs the same editor-action path as the keyboard's done key, so
        // the text is submitted as a scan.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Scans a code, waits for a new dialog, returns the text of one of its views and closes it with the given button. */
    public static String scanPopup(View page, String code, int textId, int buttonId) {
        // The dialog on screen before the scan is kept, so the wait below only ends on a dialog
        // the scan itself opened.
        Dialog before = ShadowDialog.getLatestDialog();
        scan(page, code);
        waitUntil("popup", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The text is read before the button is clicked, because the button closes the dialog.
        String t = text(d, textId);
        d.findViewById(buttonId).performClick();
        // Idling the main looper runs the dismissal and anything it posted before the caller's
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }

    /** The stored quantity of the reception's line for the article, "" when none. */
    public static String qte(long idReception, long idArticle) {
        // Lines come from the label search with `"%"` as the pattern and are matched on
        // `id_article`; the first match wins. The empty string for a missing line lets wait
        // conditions use `equals` without a null check.
        for (LigneArticle.LigneArticleReception l : TSDatabase.get().receptionLinesDao().rechercheByLibelle("%", idReception))
            if (l.getId_article() == idArticle) return String.valueOf(l.getQuantite());
        return "";
    }

    /**
     * Opening CDF-000021 moves its server status to `inprogress`. One scan raises article 1's line
     * from 20 to 21. An article outside the reception and an unknown code each raise their own
     * dialog. Validating through the synthesis marks the reception done on the server and locally,
     * and moves the server quantities.
     */
    @Test
    public void cdfReceivedByScanAndValidated() {
        ReceptionsActivity list = receptions(home());
        RecyclerView rv = list.findViewById(R.id.list_inventaires);
        clickRow(rv, "CDF-000021");
        GestionReceptionActivity gestion = next(list, GestionReceptionActivity.class);
        assertEquals("CDF-000021", text(gestion, R.id.activity_title));
        // The server status changes as soon as the reception is opened, before any scan.
        assertEquals("inprogress", server.data.receptions.get(0).statut);
        View page = scanPage(gestion);
        // The line already holds 20 before scanning, so a single scan of the article's code must
        // give exactly 21.
        assertEquals("20", qte(21, 1));
        scan(page, "3760001000011");
        waitUntil("line raised", () -> qte(21, 1).equals("21"));
        // The dialog for an article outside the reception names the article and is closed with its
        // validate button.
        assertEquals("L'article Vis bois 4x40 (boîte) ne fait pas partie de la réception", scanPopup(page, "3760001000042", R.id.popup_content, R.id.btn_valider));
        // The unknown-code dialog shows the scanned code in its barcode field and is cancelled
        // here.
        assertEquals("1234567890128", scanPopup(page, "1234567890128", R.id.code_barre, R.id.btn_annuler));
        click(gestion, R.id.activity_footer);
        SyntheseReceptionActivity synthese = next(gestion, SyntheseReceptionActivity.class);
        // The synthesis fills its totals asynchronously, so the test waits for the unknown-article
        // figure before validating.
        waitUntil("lines", () -> text(synthese, R.id.key_total_article_inconnu).endsWith("2"));
        click(synthese, R.id.activity_footer);
        waitUntil("validated", synthese::isFinishing);
        assertEquals("done", server.data.receptions.get(0).statut);
        // The server's quantities are checked only after validation has finished.
        assertEquals(46, server.data.qte(1, 1), 0);
        assertEquals(15, server.data.qte(2, 1), 0);
        // The local copy, looked up by reference with the `done` status, carries that status too.
        assertEquals(Reception.Statut.done, TSDatabase.get().receptionDao().getReceptionByRef(1, "CDF-000021", Reception.Statut.done).getStatut());
    }

    /**
     * Prefix of the reception routes: each type adds its own segment (`cdf`, `blf`, `trm`) and
     * action (`start`, `validate`). The full paths are the keys of `server.data.requests`.
     */
    private static final String ROUTE = "/apps/rcstock/reception_marchandise/";

    /** Validates from the reception screen through the synthesis. */
    private static void terminerEtValider(GestionReceptionActivity gestion) {
        // The reception footer opens the synthesis, whose footer validates. The synthesis
        // finishing is the sign that validation went through.
        click(gestion, R.id.activity_footer);
        SyntheseReceptionActivity synthese = next(gestion, SyntheseReceptionActivity.class);
        click(synthese, R.id.activity_footer);
        waitUntil("validated", synthese::isFinishing);
    }

    /**
     * A reception already done on the server is refused with an error dialog. A typed reference
     * opens and starts a BLF or TRM on its own route. Listing again neither duplicates a started
     * reception nor starts it again when it is reopened, and each type validates on its own route.
     */
    @Test
    public void eachTypeStartsResumesAndValidatesOnItsOwnRoute() {
        AccueilActivity home = home();
        ReceptionsActivity list = receptions(home);
        // Set before the row is clicked, so the server refuses the start.
        server.data.receptions.get(0).statut = "done";
        Dialog before = ShadowDialog.getLatestDialog();
        clickRow(list.findViewById(R.id.list_inventaires), "CDF-000021");
        waitUntil("refused", () -> ShadowDialog.getLatestDialog() instanceof ErreurPopup && ShadowDialog.getLatestDialog() != before);
        assertEquals("Une erreur est survenue.", text(ShadowDialog.getLatestDialog(), R.id.popup_content));
        // The dialog shown before the click is no longer showing once the error dialog is up.
        assertFalse(before.isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // A reference typed into the list's scan field opens the matching reception directly:
        // `BL-5530` leads to `BLF-000022`.
        typeAndDone(list, R.id.edit_scan_code_reception, "BL-5530");
        assertEquals("BLF-000022", text(next(list, GestionReceptionActivity.class), R.id.activity_title));
        assertTrue(server.data.requests.containsKey(ROUTE + "blf/start"));
        typeAndDone(list, R.id.edit_scan_code_reception, "TRM-000023");
        assertEquals("TRM-000023", text(next(list, GestionReceptionActivity.class), R.id.activity_title));
        assertTrue(server.data.requests.containsKey(ROUTE + "trm/start"));
        // Cleared so the `trm/start` check further down proves that reopening a started reception
        // sends no second start.
        server.data.requests.clear();
        list = receptions(home);
        RecyclerView rv = list.findViewById(R.id.list_inventaires);
        waitUntil("listed", () -> row(rv, "BLF-000022") != null);
        TachesAdapter adapter = (TachesAdapter) rv.getAdapter();
        // Exactly one item for `BLF-000022`, so a reception started from a typed reference is not
        // listed twice.
        assertEquals(1, adapter.getTacheListe().stream().filter(i -> i instanceof TacheActivity.ReceptionData
                && ((TacheActivity.ReceptionData) i).getRef_reception().equals("BLF-000022")).count());
        // The BLF row also shows `CDF-000019` and the count `2 / 32`; the TRM row shows `1 / 6`.
        assertTrue(withText(row(rv, "BLF-000022"), "CDF-000019") != null && withText(row(rv, "BLF-000022"), "2 / 32") != null);
        assertTrue(withText(row(rv, "TRM-000023"), "1 / 6") != null);
        clickRow(rv, "TRM-000023");
        GestionReceptionActivity trm = next(list, GestionReceptionActivity.class);
        assertFalse(server.data.requests.containsKey(ROUTE + "trm/start"));
        terminerEtValider(trm);
        assertTrue(server.data.requests.containsKey(ROUTE + "trm/validate"));
        assertEquals(16, server.data.qte(2, 1), 0);
        assertEquals(34, server.data.qte(2, 2), 0);
        list = receptions(home);
        clickRow(list.findViewById(R.id.list_inventaires), "BLF-000022");
        GestionReceptionActivity blf = next(list, GestionReceptionActivity.class);
        View page = scanPage(blf);
        scan(page, "3760001000035");
        // One scan of this code brings article 3's line in reception 22 to 3. The same run leaves
        // three entries in `server.data.sns`, checked below.
        waitUntil("sn", () -> qte(22, 3).equals("3"));
        terminerEtValider(blf);
        // The BLF validation body lists its two article lines in this order: article 3 with 3 and
        // article 4 with 30.
        assertTrue(server.data.requests.get(ROUTE + "blf/validate").contains("\"reception_lines\":[{\"id_article\":3,\"qte\":3},{\"id_article\":4,\"qte\":30}]"));
        assertEquals(3, server.data.sns.size());
    }

    /** Taps the line's row in the scan page list, then its delete button. */
    public static void deleteLine(View page, String lib) {
        // The row is clicked through the list before it is looked up. Inside it, the article
        // layout is tapped before the delete button, in that order.
        RecyclerView rv = page.findViewById(R.id.liste_ligne_article);
        clickRow(rv, lib);
        View row = row(rv, lib);
        row.findViewById(R.id.layout_article).performClick();
        row.findViewById(R.id.bouton_supprimer).performClick();
    }

    /**
     * BLF-000022 is started first, so its local lines exist while CDF-000021 is validated. The CDF
     * request must carry only its own received article line. The BLF line, the deleted line and
     * the unknown article all stay out of it.
     */
    @Test
    public void onlyReceivedArticleLinesOfThisReceptionAreSent() {
        AccueilActivity home = home();
        ReceptionsActivity list = receptions(home);
        typeAndDone(list, R.id.edit_scan_code_reception, "BLF-000022");
        next(list, GestionReceptionActivity.class);
        list = receptions(home);
        clickRow(list.findViewById(R.id.list_inventaires), "CDF-000021");
        GestionReceptionActivity cdf = next(list, GestionReceptionActivity.class);
        View page = scanPage(cdf);
        scan(page, "2000000000011");
        waitUntil("supplementary code adds to its line", () -> qte(21, 1).equals("21"));
        assertEquals("L'article Vis bois 4x40 (boîte) ne fait pas partie de la réception", scanPopup(page, "3760001000042", R.id.popup_content, R.id.btn_valider));
        // The BLF line for article 4 is stored with 30 at this point, yet it must not reach the
        // CDF validation request.
        assertEquals("30", qte(22, 4));
        Dialog before = ShadowDialog.getLatestDialog();
        scan(page, "1234567890128");
        waitUntil("unknown popup", () -> ShadowDialog.getLatestDialog() != before);
        Dialog inconnu = ShadowDialog.getLatestDialog();
        ((EditText) inconnu.findViewById(R.id.libelle_article)).setText("Colis abîmé");
        inconnu.findViewById(R.id.btn_valider).performClick();
        assertEquals(1, TSDatabase.get().receptionLinesDao().rechercheArticleInconnu("%", 21).size());
        deleteLine(page, "Marteau 500 g");
        waitUntil("not received", () -> row(page.findViewById(R.id.liste_ligne_article), "Marteau 500 g") == null);
        click(cdf, R.id.activity_footer);
        SyntheseReceptionActivity synthese = next(cdf, SyntheseReceptionActivity.class);
        // The unknown-article total ends in `: 1`, the line just labelled.
        waitUntil("lines", () -> text(synthese, R.id.key_total_article_inconnu).endsWith(": 1"));
        click(synthese, R.id.activity_footer);
        waitUntil("validated", synthese::isFinishing);
        // Only article 1 with 21 is sent: two scans of its two codes raised it from 20 to 21, and
        // the deleted Marteau line is left out.
        assertTrue(server.data.requests.get(ROUTE + "cdf/validate").contains("\"reception_lines\":[{\"id_article\":1,\"qte\":21}]"));
        assertEquals(10, server.data.qte(2, 1), 0);
    }
}
