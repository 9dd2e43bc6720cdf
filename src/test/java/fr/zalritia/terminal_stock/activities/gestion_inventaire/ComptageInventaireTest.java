/*
 * Covers an inventory zone from the to-do list through counting by scan. inventaires and startZone
 * go from home to GestionInventaireActivity, and scanPage switches its pager to the scan page
 * through the header menu. Codes then come in two ways: scan types them key by key into the
 * focused field, and decode sends the scanner broadcast. Results are read from Room with qte and
 * from the page's totals. barcodeLookupRules walks the lookup outcomes: an extra barcode, a code
 * shared by two articles, an article outside the zone and an unknown code.
 */
package fr.zalritia.terminal_stock.activities.gestion_inventaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backoffice.BackOfficeData;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.BarCodeReceiver;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.activities.popup.ArticleInconnuPopup;
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup;
import fr.zalritia.terminal_stock.activities.popup.ListeArticlesPopup;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLines;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 11 and 12: a to-do zone started from the inventory list, then counted by scanning. */
public class ComptageInventaireTest extends AppTest {

    /** The row of a list whose visible text view textId reads text, or null. */
    private static View row(RecyclerView list, int textId, String text) {
        // Only attached children are checked, and hidden text views are skipped; contentEquals
        // compares styled CharSequence text without converting it first.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getVisibility() == View.VISIBLE && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static View waitRow(RecyclerView list, int textId, String text) {
        // The lambda cannot hand back the row, so it is looked up once more after the wait
        // succeeds.
        waitUntil("row " + text, () -> row(list, textId, text) != null);
        return row(list, textId, text);
    }

    private static GestionInventaireActivity startZone(InventaireActivity list, String zone) {
        waitRow(list.findViewById(R.id.list_inventaires), R.id.tache_zone_identifiant, zone).performClick();
        return next(list, GestionInventaireActivity.class);
    }

    private static InventaireActivity inventaires(AccueilActivity home) {
        openMenu(home, "Inventaire");
        return next(home, InventaireActivity.class);
    }

    /** Opens the scan page through the header's mode menu; returns its root once its totals show. */
    private static View scanPage(GestionInventaireActivity gestion) {
        // The scan field exists only once the pager has built its pages; the header menu is used
        // only after that.
        waitUntil("modes", () -> gestion.findViewById(R.id.edit_scan_code_intern) != null);
        click(gestion, R.id.activity_bouton_option);
        click(gestion, R.id.ajout_article_scan);
        // The scan field's parent is taken as the page root, so total and scan stay inside this
        // page.
        View page = (View) gestion.findViewById(R.id.edit_scan_code_intern).getParent();
        // The totals are filled asynchronously; an empty text means they are not loaded yet.
        waitUntil("totals", () -> ((TextView) page.findViewById(R.id.total_article_a_inventorier)).length() > 0);
        return page;
    }

    /** What a wedge scanner does: the code typed key by key into the focused scan field, then Done. */
    private static void scan(View page, String code) {
        EditText field = page.findViewById(R.id.edit_scan_code_intern);
        // A wedge scanner types into whatever has focus, so the scan field must hold focus when
        // the page opens.
        assertTrue(field.isFocused());
        for (char c : code.toCharArray()) field.append(String.valueOf(c));
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void decode(String code) {
        // The broadcast carries the code under BARCODE_STRING; idling the main looper lets the
        // registered receiver handle it before returning.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BarCodeReceiver.ACTION_DECODE_DATA).putExtra(BarCodeReceiver.BARCODE_STRING, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The quantity is null while a line is uncounted, so callers compare with
     * Double.valueOf(n).equals rather than unboxing.
     */
    private static Double qte(long idLine) {
        return TSDatabase.get().inventaireLinesDao().getQteInventaire(idLine);
    }

    /** The scan page's total: counted lines / counted quantity. */
    private static String total(View page) {
        return ((TextView) page.findViewById(R.id.total_article_inventorier)).getText() + "/"
                + ((TextView) page.findViewById(R.id.total_article_a_inventorier)).getText();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> type) {
        // The isInstance check in the wait is what makes the unchecked cast hold.
        waitUntil(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    @Test
    public void toDoZoneStartsAndOpensCounting() {
        InventaireActivity list = inventaires(home());
        View todo = waitRow(list.findViewById(R.id.list_inventaires), R.id.tache_zone_identifiant, "Rayon A");
        // "0 / 2" means no line counted out of the zone's two lines, 101 and 102.
        assertEquals("0 / 2", ((TextView) todo.findViewById(R.id.tache_nombre_articles)).getText().toString());
        GestionInventaireActivity gestion = startZone(list, "Rayon A");
        assertEquals("Inventaire INV-000001", text(gestion, R.id.activity_title));
        // Starting the zone marks it in progress on the back office, with user 1 as the operator,
        // and in the local database.
        assertEquals("inprogress", server.data.zones.get(0).statut);
        assertEquals(1, server.data.zones.get(0).id_user_operateur);
        assertEquals(1, TSDatabase.get().inventaireDao().countInventaire(1, InventaireZone.Statut.inprogress));
        assertEquals(Long.valueOf(11), TSDatabase.get().inventaireLinesDao().getById(101).getId_zone());
        assertEquals(Long.valueOf(11), TSDatabase.get().inventaireLinesDao().getById(102).getId_zone());
        // A newly started zone shows 0/0: nothing counted yet.
        assertEquals("0/0", total(scanPage(gestion)));
    }

    @Test
    public void scannedCodesAddToTheLine() {
        GestionInventaireActivity gestion = startZone(inventaires(home()), "Rayon A");
        View page = scanPage(gestion);
        scan(page, "3760001000011");
        waitUntil("typed scan counted", () -> Double.valueOf(1).equals(qte(101)));
        waitUntil("total", () -> total(page).equals("1/1"));
        decode("3760001000011");
        waitUntil("scanner broadcast counted", () -> Double.valueOf(2).equals(qte(101)));
        // The same code a second time raises the quantity only: still 1 line, quantity 2.
        waitUntil("total", () -> total(page).equals("1/2"));
        // Off the scan page nothing listens to the scanner any more.
        Intent decoded = new Intent(BarCodeReceiver.ACTION_DECODE_DATA);
        // The scanner receiver is registered while the scan page is shown; switching to the view
        // page must unregister it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(decoded));
        click(gestion, R.id.activity_bouton_option);
        click(gestion, R.id.voir_article);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(decoded));
    }

    @Test
    public void barcodeLookupRules() {
        // Articles 1 and 2 both get the extra barcode "2000000000099", with ids 11 and 12, so that
        // code resolves to two articles.
        for (long article : new long[] {1, 2}) {
            BackOfficeData.CodeBarreSupp code = new BackOfficeData.CodeBarreSupp();
            code.id_article_codebarre_supp = 10 + article;
            code.id_article = article;
            code.code_barre = "2000000000099";
            server.data.codebarres_supp.add(code);
        }
        View page = scanPage(startZone(inventaires(home()), "Rayon A"));
        // An extra barcode finds its article through articles_codebarres_supp.
        scan(page, "2000000000011");
        waitUntil("extra barcode counted", () -> Double.valueOf(1).equals(qte(101)));
        // A code shared by two articles: the user picks one in the list popup.
        scan(page, "2000000000099");
        ListeArticlesPopup choix = dialog(ListeArticlesPopup.class);
        RecyclerView articles = choix.findViewById(R.id.liste_articles);
        waitUntil("articles listed", () -> articles.getChildCount() == 2);
        waitRow(articles, R.id.libelle_article, "Marteau 500 g").performClick();
        choix.findViewById(R.id.btn_valider).performClick();
        waitUntil("picked article counted", () -> Double.valueOf(1).equals(qte(102)));
        // A known article outside this zone.
        scan(page, "3760001000035");
        ErreurPopup erreur = dialog(ErreurPopup.class);
        assertEquals("L'article Perceuse sans fil ne fait pas partie de l'inventaire", ((TextView) erreur.findViewById(R.id.popup_content)).getText().toString());
        erreur.findViewById(R.id.btn_valider).performClick();
        // Idling after the dismiss lets the popup finish closing before the next scan.
        shadowOf(Looper.getMainLooper()).idle();
        // A code no article has: named by the user, it becomes a new line of the zone.
        scan(page, "9999999999994");
        ArticleInconnuPopup inconnu = dialog(ArticleInconnuPopup.class);
        assertEquals("9999999999994", ((TextView) inconnu.findViewById(R.id.code_barre)).getText().toString());
        ((EditText) inconnu.findViewById(R.id.libelle_article)).setText("Pince coupante");
        inconnu.findViewById(R.id.btn_valider).performClick();
        // A one-element array lets the lambda keep the list it found for the asserts that follow.
        List<InventaireLines>[] ajout = new List[1];
        waitUntil("unknown line", () -> !(ajout[0] = TSDatabase.get().inventaireLinesDao().getInventaireLineByCodeBarre("9999999999994", 11)).isEmpty());
        assertEquals("Pince coupante", ajout[0].get(0).getLib_article());
        // The new line starts with a quantity of 1 for the scan that created it.
        assertEquals(Double.valueOf(1), qte(ajout[0].get(0).getId_inv_line()));
    }
}
