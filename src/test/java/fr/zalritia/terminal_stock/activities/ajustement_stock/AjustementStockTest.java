/*
 * End-to-end Robolectric tests of the stock-adjustment screen: the home menu opens it, a stock is
 * picked, scanning an article code opens a popup, and a motif and quantity are validated. Each
 * test then polls the fake back office (server.data), the visible list row and the local database
 * until they show the new stock. The helpers must run in order (openMagasin, then openArticle,
 * pickMotif, validate), since each waits for the state the previous one leaves.
 */
package fr.zalritia.terminal_stock.activities.ajustement_stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import fr.zalritia.terminal_stock.AppTest;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.accueil.AccueilActivity;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.stock.AjustementDirection;
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotif;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 19: stock adjustment from the home menu, and the motif direction and sign. */
public class AjustementStockTest extends AppTest {

    @Test
    public void adjustsStockWithMotif() {
        AjustementStockActivity screen = openMagasin();
        Dialog popup = openArticle(screen, "3760001000028");
        pickMotif(popup, "Casse");
        validate(popup, "3");
        // Casse removes stock: 10 minus 3 gives 7 here, and 7 minus 0.5 gives 6.5 below.
        waitUntil("stock moved", () -> server.data.qte(2, 1) == 7);
        waitUntil("list updated", () -> rowText(screen, "Marteau 500 g").equals("En stock : 7"));
        // The local table stores a float, so the expected value is written as 7f.
        waitUntil("local stock", () -> TSDatabase.get().articleStockDao().getArticleStock(2, 1) == 7f);

        // A decimal quantity keeps its fraction in the shown and stored stock.
        popup = openArticle(screen, "3760001000028");
        pickMotif(popup, "Casse");
        validate(popup, "0.5");
        waitUntil("decimal stock moved", () -> server.data.qte(2, 1) == 6.5);
        waitUntil("decimal list", () -> rowText(screen, "Marteau 500 g").equals("En stock : 6.5"));
        waitUntil("decimal local stock", () -> TSDatabase.get().articleStockDao().getArticleStock(2, 1) == 6.5f);
    }

    @Test
    public void motifDirectionGivesTheSign() {
        AjustementStockActivity screen = openMagasin();
        Dialog popup = openArticle(screen, "3760001000011");
        // Retour client is an entry motif, so the sign is fixed and its toggle is hidden.
        pickMotif(popup, "Retour client");
        assertEquals("Qte à incrémenter", ((TextView) popup.findViewById(R.id.popup_ajustement_stock_qte_lib)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.popup_ajustement_stock_btn_qte).getVisibility());
        validate(popup, "2");
        // 25 plus 2 gives 27; the next adjustment starts from this value.
        waitUntil("entrée adds", () -> server.data.qte(1, 1) == 27);

        popup = openArticle(screen, "3760001000011");
        pickMotif(popup, "Correction");
        TextView sign = popup.findViewById(R.id.popup_ajustement_stock_btn_qte);
        assertEquals(View.VISIBLE, sign.getVisibility());
        // One click leaves the sign on "-", so validating 4 takes 27 down to 23.
        sign.performClick();
        assertEquals("-", sign.getText().toString());
        validate(popup, "4");
        waitUntil("both, toggled to -, removes", () -> server.data.qte(1, 1) == 23);
        waitUntil("list updated", () -> rowText(screen, "Tournevis cruciforme").equals("En stock : 23"));
        // A sens the enum does not name exactly counts as both directions.
        assertEquals(AjustementDirection.entres_et_sortie, new StockAjustementMotif(9, "X", "X", "Sortie", 9, 1).getAjustementDirection());
    }

    private AjustementStockActivity openMagasin() {
        AccueilActivity home = home();
        openMenu(home, home.getString(R.string.stock_ajustement));
        AjustementStockActivity screen = next(home, AjustementStockActivity.class);
        ViewGroup stocks = screen.findViewById(R.id.layout_stock_sortie);
        // The stock rows load asynchronously and must exist before the spinner is opened and the
        // Magasin row is tapped.
        waitUntil("stocks", () -> stocks.getChildCount() > 0);
        click(screen, R.id.stock_sortie_spinner);
        row(stocks, "Magasin").performClick();
        // An empty row text means the article list has not been drawn yet.
        waitUntil("articles", () -> !rowText(screen, "Marteau 500 g").isEmpty());
        return screen;
    }

    private static Dialog openArticle(Activity screen, String code) {
        // The previous popup must be closed first, so that getLatestDialog below returns the new
        // popup and not the old one.
        waitUntil("no popup", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        typeAndDone(screen, R.id.scan_bar_edt, code);
        waitUntil("popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        // The motif spinner is filled after the popup shows, so the wait is for its adapter.
        waitUntil("motifs", () -> ((Spinner) popup.findViewById(R.id.spinner_motif)).getAdapter() != null);
        return popup;
    }

    private static void pickMotif(Dialog popup, String lib) {
        Spinner spinner = popup.findViewById(R.id.spinner_motif);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // There is no break, so the last matching label wins; with no match, nothing is
            // selected.
            if (spinner.getAdapter().getItem(i).equals(lib)) spinner.setSelection(i);
        }
        // Valider becomes enabled once a motif is accepted, which is what this waits for.
        waitUntil("motif " + lib, () -> popup.findViewById(R.id.btnValider).isEnabled());
    }

    /** Valider. The back office answers once the tap's own work is done, as over a network: the loading popup shows first. */
    private void validate(Dialog popup, String qte) {
        ((TextView) popup.findViewById(R.id.quantite_article)).setText(qte);
        // The tap and the drain of the main looper run while holding the lock on server.data, so
        // the loading popup and other main-thread work run before the back office's answer is
        // handled.
        synchronized (server.data) {
            popup.findViewById(R.id.btnValider).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The stock line of the article's row in the list, "" while it is not shown. */
    private static String rowText(Activity screen, String lib) {
        RecyclerView rv = screen.findViewById(R.id.liste_article);
        // Only the rows the RecyclerView has attached are scanned, so an article scrolled out of
        // view gives "".
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.libelle_article)).getText().toString().equals(lib)) {
                return ((TextView) row.findViewById(R.id.article_stock)).getText().toString();
            }
        }
        return "";
    }
}
