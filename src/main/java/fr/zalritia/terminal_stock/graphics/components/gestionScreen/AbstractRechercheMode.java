/*
 * A search mode that inflates its layout on first use, wires a scan bar and a button to one
 * search, and lists the matching article lines. The search tries label, then internal reference,
 * then barcode, and moves to the next query only when the previous list is empty. Any match shows
 * the list with no delete button. When nothing matches, the bar gets an error, the miss is logged
 * and the empty message is shown.
 */
package fr.zalritia.terminal_stock.graphics.components.gestionScreen;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.AbstractGestionActivity;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.graphics.components.TSScanBar;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractRechercheMode extends AbstractMasterMode {

    private TSScanBar libelleARechercher;
    private TextView btnRechercher;
    protected TextView libAucunArticle;
    protected RecyclerView listeLigneArticle;

    private LigneArticleAdapter ligneArticleAdapter;

    public AbstractRechercheMode(AbstractGestionActivity activity, AbstractGestionScreenViewModel viewModel) {
        super(activity, viewModel);
    }

    /**
     * Inflates and binds the views only once. Later calls return the same layout, and onDisplay
     * relies on the fields that initView sets.
     */
    public View getView() {
        if (layout == null) {
            layout = activity.getLayoutInflater().inflate(R.layout.view_gestion_inventaire_recherche_mode, null);
            initView();
        }
        return layout;
    }

    private void initView() {
        libelleARechercher = findViewById(R.id.barre_recherche);
        btnRechercher = findViewById(R.id.btn_rechercher);
        libAucunArticle = findViewById(R.id.lib_aucun_article);
        listeLigneArticle = findViewById(R.id.liste_ligne_article);
    }

    @Override
    public void onDisplay() {
        initTotal();
        initRecherche();
    }

    @Override
    public void onPause() {
        KeyboardUtils.hideKeyboard(activity);
    }

    protected void initTotal() {
        // INVISIBLE hides the totals block but keeps its space in the layout. Subclasses can
        // override this to show totals.
        findViewById(R.id.layout_total_articles).setVisibility(View.INVISIBLE);
    }

    private void initRecherche() {
        // The scan callback ignores the scanned content and reads the bar's text instead, so
        // scanning and the button run the same search.
        libelleARechercher.init(new TSScanBar.ScanListener() {
            @Override
            public void response(String contenu) {
                rechercher();
            }
        }, new TSScanBar.EdtParams(activity.getString(R.string.rechercher_un_article), 22));
        btnRechercher.setOnClickListener(btnRechercherListener);
        // Repeats the search on redisplay when the bar still holds text.
        if (StringUtils.isNotBlank(libelleARechercher.getText().toString())) {
            rechercher();
        }
    }

    private final View.OnClickListener btnRechercherListener = v -> rechercher();

    private void rechercher() {
        String libelleARechercher = this.libelleARechercher.getText().toString();
        // Empty or whitespace-only text only shows a toast and runs no query.
        if (StringUtils.isBlank(libelleARechercher)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_recherche), Toast.LENGTH_SHORT).show();
        } else {
            startSearchByLibelle(libelleARechercher);
        }
    }

    private void startSearchByLibelle(String libelleARechercher) {
        viewModel.getLinesByLibelle(libelleARechercher, list -> {
            if (list.size() > 0) {
                showList(list);
            } else {
                // For example, a term with no label match but one reference match shows that one
                // line, and the barcode query is never run.
                searchByRefInterne(libelleARechercher);
            }
        });
    }

    private void searchByRefInterne(String libelleARechercher) {
        viewModel.getLinesByRefInterne(libelleARechercher, list -> {
            if (list.size() > 0) {
                showList(list);
            } else {
                searchByBarcode(libelleARechercher);
            }
        });
    }

    /**
     * The parameter holds the original search text, which is passed on unchanged as a barcode.
     */
    protected void searchByBarcode(String refInterne) {
        viewModel.getLinesByCodeBarre(refInterne, list -> {
            if (list.size() > 0) {
                showList(list);
            } else {
                this.libelleARechercher.onError();
                Log_Dev.general.i(getClass(), "searchByBarcode", "Aucun articles trouvés");
                afficheListeVide();
            }
        });
    }

    protected void afficheListeVide(){
        libAucunArticle.setVisibility(View.VISIBLE);
        listeLigneArticle.setVisibility(View.GONE);

        // The keyboard is hidden on an empty result too, so the message is not covered.
        KeyboardUtils.hideKeyboard(activity);
    }

    private void showList(List<LigneArticle> list) {
        libAucunArticle.setVisibility(View.GONE);
        listeLigneArticle.setVisibility(View.VISIBLE);
        // The layout manager and adapter are created on the first result only. Later results
        // replace the adapter's list through setListeLigneArticle.
        if (ligneArticleAdapter == null) {
            listeLigneArticle.setLayoutManager(new LinearLayoutManager(activity));
            ligneArticleAdapter = new LigneArticleAdapter(activity, viewModel) {
                @Override
                protected boolean withBoutonSupprimer() {
                    return false;
                }
            };
            listeLigneArticle.setAdapter(ligneArticleAdapter);
        }
        ligneArticleAdapter.setListeLigneArticle(list);
        KeyboardUtils.hideKeyboard(activity);
    }
}
