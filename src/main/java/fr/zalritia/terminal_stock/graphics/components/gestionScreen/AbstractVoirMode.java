/*
 * Browses inventory lines with a search bar and a filter menu. Subclasses supply loadLineList,
 * which gets the search text and reports the matching lines; the chosen filter is kept in
 * actualFiltre for them to read. Picking a filter updates actualFiltre and the button label,
 * closes the menu and reloads. Submitting a search reloads too, and when exactly one line comes
 * back its quantity is incremented and saved. While the list is dragged, a scroll listener
 * collapses the filter container on downward drags and expands it on upward ones.
 */
package fr.zalritia.terminal_stock.graphics.components.gestionScreen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.AbstractGestionActivity;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.UiUtils;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.graphics.components.TSScanBar;

/**
 * Subclasses can relabel or drop filter entries with changeText and remove, which only work after
 * initView has set layoutFiltre.
 */
public abstract class AbstractVoirMode extends AbstractMasterMode {

    private TextView btnFiltre;
    protected LinearLayout layoutFiltre;
    private TextView filtreAucun;
    private TextView filtreInventorie;
    private TextView filtreEcart;
    private TextView filtreNonInventorie;
    private TextView filtreInconnu;
    private TextView filtreQuantite;
    private TSScanBar barreRecherche;
    private TextView libAucunArticle;
    private RecyclerView listeLigneArticle;
    private LigneArticleAdapter ligneArticleAdapter;
    private LinearLayoutManager linearLayoutManager;
    private View containerFiltres;

    protected Filtre actualFiltre = Filtre.NONE;

    public AbstractVoirMode(AbstractGestionActivity activity, AbstractGestionScreenViewModel viewModel) {
        super(activity, viewModel);
    }

    @Override
    public View getView() {
        // Inflated once; initView must come before initRechercheFiltre, which uses barreRecherche
        // and btnFiltre.
        if(this.layout == null) {
            this.layout = this.activity.getLayoutInflater().inflate(R.layout.view_gestion_inventaire_voir_mode, null);

            initView();
            initRechercheFiltre();
        }

        return this.layout;
    }

    protected void changeText(@IdRes int id, @StringRes int textRes) {
        TextView tv = findViewById(id);
        tv.setText(textRes);
    }

    /**
     * Only direct children of layoutFiltre are removed; an id that is not found is ignored.
     */
    protected void remove(@IdRes int id) {
        View v = findViewById(id);
        if(v != null) {
            layoutFiltre.removeView(v);
        }
    }

    @Override
    public void onDisplay() {
        // The adapter is built on the first display, and the list is reloaded with the current
        // search text each time.
        displayLigneInventaire();
    }

    @Override
    public void onPause() {
        KeyboardUtils.hideKeyboard(activity);
    }

    protected void initView() {
        barreRecherche = findViewById(R.id.barre_recherche);
        btnFiltre = findViewById(R.id.filtre_spinner);
        layoutFiltre = findViewById(R.id.layout_filtre);
        filtreAucun = findViewById(R.id.filtre_aucun);
        filtreInventorie = findViewById(R.id.filtre_article_inventorie);
        filtreEcart = findViewById(R.id.filtre_ecart_inventaire);
        filtreNonInventorie = findViewById(R.id.filtre_article_non_inventorie);
        filtreInconnu = findViewById(R.id.filtre_article_inconnu);
        filtreQuantite = findViewById(R.id.filtre_article_quantite_0);
        listeLigneArticle = findViewById(R.id.liste_ligne_article);
        libAucunArticle = findViewById(R.id.lib_aucun_article);
        containerFiltres = findViewById(R.id.container_filtres);
    }

    private void initRechercheFiltre() {
        // A submitted search goes through updateLigneInventaire, which can change a quantity, not
        // through the plain display path.
        barreRecherche.init(new TSScanBar.ScanListener() {
            @Override
            public void response(String s) {
                TSUser.log("entrée", "barre recherche");
                updateLigneInventaire();
            }
        }, new TSScanBar.EdtParams(this.activity.getString(R.string.rechercher_un_article), 22));

        btnFiltre.setOnClickListener(new TSUser.TSOnClickListener("filtre") {
            @Override
            public void OnClick(View v) {
                filtrer();
            }
        });
    }

    /**
     * Toggles the menu. Entry listeners are attached only while it is visible, so hidden entries
     * cannot react to clicks.
     */
    private void filtrer() {
        if (layoutFiltre.getVisibility() == View.GONE) {
            layoutFiltre.setVisibility(View.VISIBLE);
            filtreAucun.setOnClickListener(filtreListener);
            filtreInventorie.setOnClickListener(filtreListener);
            filtreEcart.setOnClickListener(filtreListener);
            filtreNonInventorie.setOnClickListener(filtreListener);
            filtreInconnu.setOnClickListener(filtreListener);
            filtreQuantite.setOnClickListener(filtreListener);
        } else {
            layoutFiltre.setVisibility(View.GONE);
            filtreAucun.setOnClickListener(null);
            filtreInventorie.setOnClickListener(null);
            filtreEcart.setOnClickListener(null);
            filtreNonInventorie.setOnClickListener(null);
            filtreInconnu.setOnClickListener(null);
            filtreQuantite.setOnClickListener(null);
        }
    }

    private final View.OnClickListener filtreListener = new TSUser.TSOnClickListener("spinner filtres") {
        @Override
        public void OnClick(View v) {
            // Maps the clicked entry to its Filtre value and a default label.
            switch (v.getId()) {
                case R.id.filtre_aucun:
                    actualFiltre = Filtre.NONE;
                    btnFiltre.setText(activity.getResources().getString(R.string.filtre));
                    break;

                case R.id.filtre_article_inventorie:
                    actualFiltre = Filtre.ARTICLE_INVENTORIE;
                    btnFiltre.setText(activity.getResources().getString(R.string.filtre_article_inventorie));
                    break;

                case R.id.filtre_ecart_inventaire:
                    actualFiltre = Filtre.ECART_INVENTAIRE;
                    btnFiltre.setText(activity.getResources().getString(R.string.filtre_ecart_inventaire));
                    break;

                case R.id.filtre_article_non_inventorie:
                    actualFiltre = Filtre.ARTICLE_NON_INVENTORIE;
                    btnFiltre.setText(activity.getResources().getString(R.string.filtre_article_non_inventorie));
                    break;

                case R.id.filtre_article_inconnu:
                    actualFiltre = Filtre.ARTICLE_INCONNU;
                    btnFiltre.setText(activity.getResources().getString(R.string.filtre_article_inconnu));
                    break;

                case R.id.filtre_article_quantite_0:
                    actualFiltre = Filtre.ARTICLE_QUANTITE_0;
                    btnFiltre.setText(activity.getResources().getString(R.string.filtre_article_quantite_0));
                    break;
            }
            // Overwrites the switch's label with the clicked entry's own text when that view is
            // found, so labels changed by changeText are shown.
            changeButtonText(v.getId());
            // Clicks only arrive while the menu is open, so this call closes it.
            filtrer();
            displayLigneInventaire();
        }

        private void changeButtonText(@IdRes int idSelectedGroup) {
            TextView btnSelect = findViewById(idSelectedGroup);
            if (btnSelect != null) {
                btnFiltre.setText(btnSelect.getText().toString());
            }
        }
    };

    /**
     * filter is the search bar text. The result list is read with size(), so implementations must
     * report a non-null list.
     */
    protected abstract void loadLineList(String filter, AbstractGestionScreenViewModel.ResultListLigneArticle resultListener);

    private void initLigneArticleAdapter() {
        // Lines in this mode are shown without a delete button.
        ligneArticleAdapter = new LigneArticleAdapter(this.activity, this.viewModel) {
            @Override
            protected boolean withBoutonSupprimer() {
                return false;
            }
        };

        linearLayoutManager = new LinearLayoutManager(activity);
        listeLigneArticle.setAdapter(ligneArticleAdapter);
        listeLigneArticle.setLayoutManager(linearLayoutManager);

        // Collapses the filter bar when scrolling down, expands it again when scrolling up
        listeLigneArticle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // state mirrors the last scroll state. Setting it to 3, which is none of
            // RecyclerView's 0, 1 or 2 states, allows at most one collapse or expand per drag
            // until the state changes again.
            private int state = 0;
            private int height = -1;
            private boolean mustExpand = false;
            private int direction = 0;
            // Counts scroll callbacks to skip after a fling starts settling. A new drag begun
            // during that time skips the remaining callbacks; reaching idle resets the count.
            private int waitNext = 0;
            private boolean animating = false;

            // animating blocks a new collapse or expand until the current one reports completion.
            private final Runnable onDone = () -> animating = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(waitNext > 0){
                    waitNext--;
                } else if(state == RecyclerView.SCROLL_STATE_DRAGGING && direction != dy && !animating) {
                    // mustExpand is true only after a collapse, so an upward drag expands and a
                    // downward drag collapses, never twice in a row.
                    if (mustExpand && dy < 0) {
                        animating = true;
                        UiUtils.expand(containerFiltres, height, onDone);
                        mustExpand = false;
                        direction = -1;
                    } else if (!mustExpand && dy > 0) {
                        animating = true;
                        UiUtils.collapse(containerFiltres, new Runnable() {
                            @Override
                            public void run() {
                                // If the list is back at its first item when collapsing ends, the
                                // filters are expanded again so they are not hidden at the top.
                                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                                    UiUtils.expand(containerFiltres, height, onDone);
                                }
                                onDone.run();
                            }
                        });
                        mustExpand = true;
                        direction = 1;
                    }
                    state = 3;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                state = newState;
                if(newState == RecyclerView.SCROLL_STATE_SETTLING){
                    waitNext = 7;
                }
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    waitNext = 0;
                }

                // The height is measured once, at the first drag before any collapse, and reused
                // by every expand.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING && height == -1) {
                    height = containerFiltres.getMeasuredHeight();
                }
            }
        });
    }

    private void displayLigneInventaire() {
        if(ligneArticleAdapter == null) {
            initLigneArticleAdapter();
        }
        displayLigneInventaire(barreRecherche.getText().toString());
    }

    private void displayLigneInventaire(String filter) {
        loadLineList(filter, lignes -> {
            // The search bar signals an error only when it holds text; an empty result with no
            // search just shows the empty label.
            if (lignes.size() == 0) {
                if(!barreRecherche.getText().toString().isEmpty()){
                    barreRecherche.onError();
                }
                libAucunArticle.setVisibility(View.VISIBLE);
                listeLigneArticle.setVisibility(View.GONE);
            } else {
                libAucunArticle.setVisibility(View.GONE);
                listeLigneArticle.setVisibility(View.VISIBLE);
                ligneArticleAdapter.setListeLigneArticle(lignes);
            }
        });
    }

    private void updateLigneInventaire() {
        loadLineList(barreRecherche.getText().toString(), lignes -> {
            if (lignes.size() == 0) {
                if(!barreRecherche.getText().toString().isEmpty()){
                    barreRecherche.onError();
                }
                libAucunArticle.setVisibility(View.VISIBLE);
                listeLigneArticle.setVisibility(View.GONE);
            } else {
                libAucunArticle.setVisibility(View.GONE);
                listeLigneArticle.setVisibility(View.VISIBLE);
                // A search matching exactly one line calls increamentQte on it and saves its new
                // quantity through the view model before the list is shown.
                if (lignes.size() == 1) {
                    lignes.get(0).increamentQte();
                    viewModel.updateLine(lignes.get(0).getId(), lignes.get(0).getQuantite(), true);
                }
                ligneArticleAdapter.setListeLigneArticle(lignes);
            }
        });
    }

    /**
     * actualFiltre starts at NONE; subclasses read it when loading lines.
     */
    public enum Filtre {
        NONE,
        ARTICLE_INVENTORIE,
        ECART_INVENTAIRE,
        ARTICLE_NON_INVENTORIE,
        ARTICLE_INCONNU,
        ARTICLE_QUANTITE_0
    }
}
