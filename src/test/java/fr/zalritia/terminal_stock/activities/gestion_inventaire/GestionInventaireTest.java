/*
 * Tests the counting screen of zone 11 on a tall screen, so the RecyclerViews lay out every line
 * at once. zone11 first moves lines above 102 into the zone, then goes from home to
 * GestionInventaireActivity. Helpers find pager pages and list rows, type quantities key by key so
 * input filters apply, and await values in Room. The tests cover search by label and barcode,
 * decimal limits, each view filter and serial numbers. They also cover the synthesis and its
 * validation, both accepted and refused by the back office.
 */
package fr.zalritia.terminal_stock.activities.gestion_inventaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backoffice.BackOfficeData;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.activities.popup.ArticleInconnuPopup;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLinesDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13-15: search, view and filter lines, edit quantities, serial numbers, synthesis and validation. */
@Config(qualifiers = "w480dp-h1600dp")
public class GestionInventaireTest extends AppTest {

    /** Labels of the rows the list shows. */
    static List<String> labels(RecyclerView list) {
        List<String> l = new ArrayList<>();
        // A hidden list returns no labels, so a filter that hides the list reads as no rows.
        if (list.getVisibility() != View.VISIBLE) return l;
        for (int i = 0; i < list.getChildCount(); i++) {
            l.add(((TextView) list.getChildAt(i).findViewById(R.id.libelle_article)).getText().toString());
        }
        return l;
    }

    /** The pager page holding the given view id. */
    static View page(GestionInventaireActivity g, int id) {
        // Pages are found among the pager's built children; null until the page holding that id
        // exists.
        ViewPager pager = g.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) return pager.getChildAt(i);
        }
        return null;
    }

    static void type(EditText edit, String chars) {
        // Appending one character at a time runs the field's input filters on each key, which is
        // how a refused character like the third decimal gets dropped.
        for (char c : chars.toCharArray()) edit.append(String.valueOf(c));
    }

    /** Types a quantity into the row's field, key by key, and presses Done. */
    static void typeQuantity(View row, String chars) {
        EditText q = row.findViewById(R.id.quantite_article);
        // The old text is cleared so the new quantity replaces it rather than extending it.
        if (q.length() > 0) q.getText().delete(0, q.length());
        type(q, chars);
        q.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    InventaireLinesDao lines() {
        return TSDatabase.get().inventaireLinesDao();
    }

    void waitQuantity(long idLine, String qte) {
        waitUntil("line " + idLine + " = " + qte, () -> {
            BigDecimal q = lines().getById(idLine).getQte_inventaire();
            // compareTo ignores scale, so a stored 1.250 matches "1.25", which equals would not.
            return q != null && q.compareTo(new BigDecimal(qte)) == 0;
        });
    }

    /** Zone 11 also gets the drill (serial numbers) and the screws; home → menu Inventaire → zone "Rayon A" → the counting screen. */
    private GestionInventaireActivity zone11() {
        for (BackOfficeData.InvLine l : server.data.inventaire_lines) if (l.id_inv_line > 102) l.id_zone = 11;
        AccueilActivity home = home();
        openMenu(home, home.getString(R.string.inventaire));
        InventaireActivity list = next(home, InventaireActivity.class);
        RecyclerView zones = list.findViewById(R.id.list_inventaires);
        waitUntil("zone Rayon A", () -> row(zones, "Rayon A") != null);
        row(zones, "Rayon A").findViewById(R.id.container_tache).performClick();
        GestionInventaireActivity g = next(list, GestionInventaireActivity.class);
        // The view page, identified by its filter spinner, is built asynchronously; tests read its
        // list right away.
        waitUntil("pages", () -> page(g, R.id.filtre_spinner) != null);
        return g;
    }

    RecyclerView voirList(GestionInventaireActivity g) {
        return page(g, R.id.filtre_spinner).findViewById(R.id.liste_ligne_article);
    }

    @Test
    public void rechercheFindsByLabelAndBarcodeAndTheRowStoresTheQuantity() {
        server.data.articles.get(1).qte_nb_decimales = 2;
        GestionInventaireActivity g = zone11();
        click(g, R.id.activity_bouton_option);
        // Back closes the mode menu and stays on the screen.
        g.onBackPressed();
        assertFalse(g.isFinishing());
        click(g, R.id.activity_bouton_option);
        click(g, R.id.ajout_article_recherche);
        waitUntil("recherche page", () -> page(g, R.id.btn_rechercher) != null);
        View recherche = page(g, R.id.btn_rechercher);
        RecyclerView list = recherche.findViewById(R.id.liste_ligne_article);
        EditText bar = recherche.findViewById(R.id.barre_recherche).findViewById(R.id.scan_bar_edt);

        bar.setText("marteau");
        // Label search runs on the Done action; the barcode search below finds its line from the
        // text alone.
        bar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("Marteau found", () -> labels(list).equals(List.of("Marteau 500 g")));
        // Marteau counts to two decimals: the third is refused.
        typeQuantity(row(list, "Marteau 500 g"), "1.255");
        waitQuantity(102, "1.25");

        bar.setText("3760001000011");
        waitUntil("Tournevis found", () -> labels(list).equals(List.of("Tournevis cruciforme")));
        // Tournevis counts whole pieces: the point is refused.
        typeQuantity(row(list, "Tournevis cruciforme"), "2.5");
        // "2.5" with the point refused is typed as 25.
        waitQuantity(101, "25");
    }

    static List<String> sorted(List<String> l) {
        // Sorting a copy makes filter checks ignore row order and leaves the caller's list
        // untouched.
        List<String> c = new ArrayList<>(l);
        Collections.sort(c);
        return c;
    }

    void filtre(GestionInventaireActivity g, int option, String... expected) {
        View voir = page(g, R.id.filtre_spinner);
        // The filter spinner opens a menu; clicking an option applies it, and the assert below
        // checks the spinner then shows that option's label.
        voir.findViewById(R.id.filtre_spinner).performClick();
        voir.findViewById(option).performClick();
        List<String> want = sorted(Arrays.asList(expected));
        waitUntil("filter " + g.getResources().getResourceEntryName(option) + " " + want, () -> sorted(labels(voirList(g))).equals(want));
        assertEquals(((TextView) voir.findViewById(option)).getText().toString(), ((TextView) voir.findViewById(R.id.filtre_spinner)).getText().toString());
    }

    @Test
    public void voirListsTheLinesAndEachFilterShowsItsOwn() {
        GestionInventaireActivity g = zone11();
        RecyclerView list = voirList(g);
        waitUntil("lines", () -> labels(list).size() == 4);
        typeQuantity(row(list, "Tournevis cruciforme"), "25");
        waitQuantity(101, "25");
        typeQuantity(row(list, "Marteau 500 g"), "0");
        waitQuantity(102, "0");
        // A search that finds one line counts one more of it, here a line not yet counted.
        EditText bar = page(g, R.id.filtre_spinner).findViewById(R.id.scan_bar_edt);
        bar.setText("vis bois");
        waitQuantity(104, "1");
        // An unknown code typed on the scan page is recorded under the label the user gives.
        click(g, R.id.activity_bouton_option);
        click(g, R.id.ajout_article_scan);
        EditText code = page(g, R.id.edit_scan_code_intern).findViewById(R.id.edit_scan_code_intern);
        // Setting the whole unknown code on the scan field is enough to raise the unknown article
        // popup.
        code.setText("2999999999990");
        waitUntil("unknown article popup", () -> ShadowDialog.getLatestDialog() instanceof ArticleInconnuPopup && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.libelle_article)).setText("Pince coupante");
        popup.findViewById(R.id.btn_valider).performClick();
        click(g, R.id.activity_bouton_option);
        click(g, R.id.voir_article);

        // Each filter lists only its own lines; the unknown Pince coupante line appears only under
        // its filter, not under filtre_aucun.
        filtre(g, R.id.filtre_article_inventorie, "Tournevis cruciforme", "Marteau 500 g", "Vis bois 4x40 (boîte)");
        filtre(g, R.id.filtre_article_non_inventorie, "Perceuse sans fil");
        filtre(g, R.id.filtre_ecart_inventaire, "Marteau 500 g", "Vis bois 4x40 (boîte)");
        filtre(g, R.id.filtre_article_inconnu, "Pince coupante");
        filtre(g, R.id.filtre_article_quantite_0, "Marteau 500 g");
        filtre(g, R.id.filtre_aucun, "Tournevis cruciforme", "Marteau 500 g", "Perceuse sans fil", "Vis bois 4x40 (boîte)");
    }

    @Test
    public void serialNumbersAreAddedEditedDeletedAndRecountTheLine() {
        GestionInventaireActivity g = zone11();
        RecyclerView list = voirList(g);
        waitUntil("drill row", () -> row(list, "Perceuse sans fil") != null);
        // The drill's quantity cannot be typed; it follows the number of serial numbers.
        assertFalse(row(list, "Perceuse sans fil").findViewById(R.id.quantite_article).isEnabled());
        // The arrow expands the row's serial number panel; each add then creates one serial and
        // raises the quantity by 1.
        row(list, "Perceuse sans fil").findViewById(R.id.layout_arrow).performClick();
        row(list, "Perceuse sans fil").findViewById(R.id.txt_btn_ajouter_tracabilite).performClick();
        waitQuantity(103, "1");
        // The list rebinds after the first add, so the panel must show again before the second
        // click can reach it.
        waitUntil("panel open after reload", () -> row(list, "Perceuse sans fil").findViewById(R.id.txt_btn_ajouter_tracabilite).getVisibility() == View.VISIBLE);
        row(list, "Perceuse sans fil").findViewById(R.id.txt_btn_ajouter_tracabilite).performClick();
        waitQuantity(103, "2");
        assertEquals(2, lines().getListInventaireLineSN(103).size());

        RecyclerView sns = row(list, "Perceuse sans fil").findViewById(R.id.tracabilite_container);
        waitUntil("two serial rows", () -> sns.getChildCount() == 2);
        // The row's own text from binding goes through the field's debounce first, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText sn = sns.getChildAt(0).findViewById(R.id.layout_numero_serie).findViewById(R.id.edit_numero_serie);
        sn.setText("SN-001");
        waitUntil("serial stored", () -> "SN-001".equals(lines().getListInventaireLineSN(103).get(0).getSn()));

        // Clearing the second serial deletes it, taking the line from 2 back to 1 in Room and on
        // the row.
        sns.getChildAt(1).findViewById(R.id.layout_numero_serie).findViewById(R.id.img_clear_numero_serie).performClick();
        waitQuantity(103, "1");
        assertEquals(1, lines().getListInventaireLineSN(103).size());
        waitUntil("row shows 1", () -> "1".equals(((TextView) row(list, "Perceuse sans fil").findViewById(R.id.quantite_article)).getText().toString()));

        // Terminer opens the synthesis; its footer validates the zone and sends the one remaining
        // serial, with codec SN for article 3.
        click(g, R.id.activity_footer);
        SyntheseInventaireActivity synthese = next(g, SyntheseInventaireActivity.class);
        click(synthese, R.id.activity_footer);
        waitUntil("serial number sent", () -> server.data.sns.size() == 1);
        assertEquals("SN-001 SN 3", server.data.sns.get(0).sn + " " + server.data.sns.get(0).codec_tracabilite + " " + server.data.sns.get(0).id_article);
    }

    @Test
    public void terminerShowsTheSynthesisAndValiderSendsTheCountedLines() {
        GestionInventaireActivity g = zone11();
        RecyclerView list = voirList(g);
        waitUntil("lines", () -> labels(list).size() == 4);
        typeQuantity(row(list, "Tournevis cruciforme"), "25");
        waitQuantity(101, "25");
        typeQuantity(row(list, "Marteau 500 g"), "7");
        waitQuantity(102, "7");

        click(g, R.id.activity_footer);
        SyntheseInventaireActivity s = next(g, SyntheseInventaireActivity.class);
        // The synthesis totals and stock label load asynchronously; the asserts run once all of
        // them are filled.
        waitUntil("totals", () -> !text(s, R.id.total_article_inconnu).isEmpty() && !text(s, R.id.total_article_inventorie).isEmpty()
                && !text(s, R.id.libelle_stock_synthese).isEmpty());
        assertEquals("32", text(s, R.id.total_article_a_inventorier));
        assertEquals("2", text(s, R.id.total_article_inventorie));
        assertEquals("30", text(s, R.id.total_article_non_inventorie));
        assertEquals("0", text(s, R.id.total_article_inconnu));
        assertEquals(s.getString(R.string.stock_arg, "Magasin"), text(s, R.id.libelle_stock_synthese));

        click(s, R.id.activity_footer);
        waitUntil("synthesis closed", s::isFinishing);
        assertEquals("done", server.data.zones.get(0).statut);
        Map<Long, String> counted = new TreeMap<>();
        for (BackOfficeData.InvLine l : server.data.inventaire_lines) if (l.id_zone == 11) counted.put(l.id_inv_line, l.qte_inventaire);
        assertEquals("{101=25, 102=7, 103=, 104=}", counted.toString());
        assertEquals(InventaireZone.Statut.done,
                TSDatabase.get().inventaireZoneDao().getByUUID("zone-11").getStatut());
    }

    @Test
    public void refusedValidationKeepsTheZoneOpenAndReprendreGoesBackToCounting() {
        GestionInventaireActivity g = zone11();
        click(g, R.id.activity_footer);
        SyntheseInventaireActivity s = next(g, SyntheseInventaireActivity.class);
        // Changing the inventory's uuid_lm on the server makes the validation fail, as the error
        // popup awaited next shows.
        server.data.inventaires.get(0).uuid_lm = "inv-supprime";
        click(s, R.id.activity_footer);
        waitUntil("error shown", () -> ShadowDialog.getLatestDialog() != null && s.getString(R.string.erreur_validation_back_office)
                .equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_title)).getText().toString()));
        assertFalse(s.isFinishing());
        assertEquals("inprogress", server.data.zones.get(0).statut);
        assertEquals(InventaireZone.Statut.inprogress,
                TSDatabase.get().inventaireZoneDao().getByUUID("zone-11").getStatut());
        // After the error is dismissed, Reprendre must reopen counting and finish the synthesis,
        // with the zone still in progress.
        ShadowDialog.getLatestDialog().dismiss();
        click(s, R.id.btn_reprendre);
        next(s, GestionInventaireActivity.class);
        assertTrue(s.isFinishing());
    }
}
