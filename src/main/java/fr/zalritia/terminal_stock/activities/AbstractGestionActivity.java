/*
 * Base screen for editing article lines in three swipeable modes (view, scan, search) held in a
 * ViewPager. Subclasses supply the view model, the footer action, the three mode objects and the
 * line update and delete logic; this class wires them up, tracks the mode on screen in masterMode
 * and routes lifecycle, back and page-change events to it. Line changes run through
 * ThreadUtils.createAndStart and end with onDataChanged, which refreshes all three modes on the UI
 * thread.
 */
package fr.zalritia.terminal_stock.activities;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.gestion_inventaire.GestionInventaireActivity;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractGestionScreenViewModel;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractMasterMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractRechercheMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractScanMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.AbstractVoirMode;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.CustomPagerAdapter;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.math.BigDecimal;
import java.util.HashSet;

public abstract class AbstractGestionActivity extends TSActivity {

    protected TextView optionVoirArticle;

    private TextView optionScan, optionRecherche;
    private View layoutBoutonOption;
    private ViewGroup layoutContent;
    private CustomPagerAdapter adapter;
    private ViewPager viewPager;

    /**
     * Mode currently on screen; null until the delayed setup in initContent runs, which is why the
     * lifecycle and back handlers check it.
     */
    protected AbstractMasterMode masterMode;
    private AbstractVoirMode voirMode;
    private AbstractScanMode scanMode;
    private AbstractRechercheMode rechercheMode;

    private boolean menuOptionOpen = false;

    /**
     * Page indices; they must match the positions given to adapter.addView and the cases in
     * onPageSelected.
     */
    private final int MODE_VOIR_ARTICLE = 0;
    private final int MODE_SCAN_ARTICLE = 1;
    private final int MODE_RECHERCHE_ARTICLE = 2;

    protected abstract void createViewModel();
    protected abstract AbstractGestionScreenViewModel getViewModel();

    /**
     * Final and true: the header option button opens the mode menu and the footer gets
     * createFooterListener, so subclasses cannot turn these off.
     */
    @Override
    protected final boolean hasHeader() {
        return true;
    }

    @Override
    protected final boolean hasHeaderOptions() {
        return true;
    }

    @Override
    protected final boolean hasFooter() {
        return true;
    }


    @Override
    protected void initActivity() {
        createViewModel();
        setFooterBtnAction(createFooterListener());
        initContent();
    }

    @Override
    protected boolean executeOnBackPressed() {
        //gestion fermeture du menu de choix du mode si ouvert.
        if (menuOptionOpen) {
            // Back first closes the mode menu and consumes the press. Otherwise the current mode
            // gets it, and if unhandled outside view mode the screen returns to view mode and
            // consumes the press. In all other cases false is returned.
            updateMenuOptions();
            return true;
        } else if (masterMode != null && !masterMode.onBackPressed()) {
            //Retour au mode voir par défaut si ce n'en est pas un
            if (masterMode != voirMode) {
                // Changing the page fires onPageSelected, which pauses the current mode and makes
                // the view mode current.
                viewPager.setCurrentItem(MODE_VOIR_ARTICLE);
                return true;
            }
        }
        return false;
    }


    /* **************************************************************************************
     * POUR LA VUE
     * **************************************************************************************/
    @Override
    protected int getResLayoutId() {
        // The layout must contain every id looked up in initContent.
        return R.layout.activity_gestion_inventaire;
    }

    protected abstract View.OnClickListener createFooterListener();

    //mise en place des options de choix de mode.
    protected void initContent() {

        layoutBoutonOption = findViewById(R.id.layout_bouton_option);
        optionScan = findViewById(R.id.ajout_article_scan);
        optionRecherche = findViewById(R.id.ajout_article_recherche);
        optionVoirArticle = findViewById(R.id.voir_article);
        layoutContent = findViewById(R.id.mode_view_content);

        viewPager = findViewById(R.id.view_pager);

        // Modes, adapter and page listener are built 500 ms after this call; until then
        // masterMode, scanMode, rechercheMode and voirMode are null, so onDataChanged must not run
        // before then.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            scanMode = createScanMode();
            rechercheMode = createRechercheMode();
            voirMode = createVoirMode();

            adapter = new CustomPagerAdapter();
            viewPager.setAdapter(adapter);

            adapter.addView(voirMode.getView(), MODE_VOIR_ARTICLE);
            adapter.addView(scanMode.getView(), MODE_SCAN_ARTICLE);
            adapter.addView(rechercheMode.getView(), MODE_RECHERCHE_ARTICLE);

            // Only the search and view modes are displayed up front; the scan mode is first
            // displayed on page selection or a data refresh.
            rechercheMode.onDisplay();
            voirMode.onDisplay();

            masterMode = voirMode;
            // The listener is added after masterMode is set, since onPageSelected pauses
            // masterMode before switching.
            viewPager.addOnPageChangeListener(onPageChangeListener);

        }, 500);


        setHeaderBtnOptionAction(v -> updateMenuOptions());
    }

    public abstract AbstractScanMode createScanMode();

    public abstract AbstractRechercheMode createRechercheMode();

    public abstract AbstractVoirMode createVoirMode();

    @Override
    public void onResume() {
        super.onResume();
        if (masterMode != null) {
            masterMode.onDisplay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (masterMode != null) {
            masterMode.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // onPause already pauses the mode, so a pause followed by destroy calls onPause on it
        // twice.
        if (masterMode != null) {
            masterMode.onPause();
        }
        super.onDestroy();
    }

    /**
     * Toggles the mode menu, using the option layout's visibility as the open state;
     * menuOptionOpen mirrors it for the back handler.
     */
    private void updateMenuOptions() {
        if (layoutBoutonOption.getVisibility() == View.GONE) {

            menuOptionOpen = true;

            // Opening shows the content layer as a dimmed black overlay at alpha 0.59 behind the
            // menu; a tap on it closes the menu.
            layoutContent.setVisibility(View.VISIBLE);
            layoutContent.setAlpha(0.59f);
            layoutContent.setBackgroundColor(Color.BLACK);
            layoutBoutonOption.bringToFront();

            layoutBoutonOption.setVisibility(View.VISIBLE);

            optionScan.setOnClickListener(ajoutScanListener);
            optionRecherche.setOnClickListener(ajoutRechercheListener);
            optionVoirArticle.setOnClickListener(voirArticleListener);

            layoutContent.setOnClickListener(v -> updateMenuOptions());

        } else {
            menuOptionOpen = false;

            layoutContent.setVisibility(View.GONE);
            layoutContent.setAlpha(1);
            layoutContent.setBackgroundColor(Color.WHITE);
            layoutContent.bringToFront();

            layoutBoutonOption.setVisibility(View.GONE);

            // Listeners are cleared on close so the hidden option buttons stop switching pages.
            optionScan.setOnClickListener(null);
            optionRecherche.setOnClickListener(null);
            optionVoirArticle.setOnClickListener(null);
        }
    }

    /**
     * Each option switches the page, which triggers onPageSelected, then closes the menu; if that
     * page is already current, no mode change happens.
     */
    private final View.OnClickListener ajoutScanListener = new TSUser.TSOnClickListener("mode scan") {
        @Override
        public void OnClick(View v) {
            viewPager.setCurrentItem(MODE_SCAN_ARTICLE);
            updateMenuOptions();
        }
    };

    private final View.OnClickListener ajoutRechercheListener = new TSUser.TSOnClickListener("mode recherche") {
        @Override
        public void OnClick(View v) {
            viewPager.setCurrentItem(MODE_RECHERCHE_ARTICLE);
            updateMenuOptions();
        }
    };

    private final View.OnClickListener voirArticleListener = new TSUser.TSOnClickListener("mode filtres") {
        @Override
        public void OnClick(View v) {
            viewPager.setCurrentItem(MODE_VOIR_ARTICLE);
            updateMenuOptions();
        }
    };

    public boolean showTheorique() {
        return false;
    }

    /**
     * runOnUiThread lets the worker tasks below call this; it refreshes every mode, not just the
     * one on screen, and needs the delayed setup to have run.
     */
    public final void onDataChanged() {
        runOnUiThread(() -> {
            scanMode.onDisplay();
            rechercheMode.onDisplay();
            voirMode.onDisplay();
        });
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The outgoing mode is paused before masterMode changes, then the incoming mode is
            // displayed.
            masterMode.onPause();
            // An index outside the three pages leaves masterMode as is, so the same mode is paused
            // and then displayed again.
            switch (position) {
                case MODE_VOIR_ARTICLE:
                    TSUser.log("page selected", "mode filtres");
                    masterMode = voirMode;
                    break;
                case MODE_SCAN_ARTICLE:
                    TSUser.log("page selected", "mode scan");
                    masterMode = scanMode;
                    break;
                case MODE_RECHERCHE_ARTICLE:
                    TSUser.log("page selected", "mode recherche");
                    masterMode = rechercheMode;
                    break;
            }
            masterMode.onDisplay();

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    protected abstract void updateLine(LigneArticle ligneArticle, boolean updateDate);

    /**
     * Each line is updated with updateDate true inside the task, then the keyboard is hidden and
     * the modes are refreshed once for the whole set.
     */
    public final void updateLignes(HashSet<LigneArticle> ligneArticles) {
        ThreadUtils.createAndStart(this.getClass(), "updateLigne", () -> {
            for (LigneArticle ligne : ligneArticles) {
                updateLine(ligne, true);
            }
            KeyboardUtils.hideKeyboard(this);
            onDataChanged();
        });
    }

    /**
     * Deletion and refresh run in one task, so the modes are refreshed after the line is gone.
     */
    public final void deleteLigne(LigneArticle ligneArticle) {
        ThreadUtils.createAndStart(this.getClass(), "deleteLigne", () -> {
            deleteLine(ligneArticle);
            onDataChanged();
        });
    }

    /**
     * Synchronous call to the view model; unlike addNumeroSerie it neither changes the line nor
     * refreshes the modes.
     */
    public final NumeroSerie createNumeroSerie(LigneArticle ligneArticle, int qte) {
        return getViewModel().createNumeroSerie(ligneArticle, qte);
    }

    public final void addNumeroSerie(LigneArticle ligneArticle, int qte) {
        // The task is tagged with GestionInventaireActivity whatever the subclass.
        ThreadUtils.createAndStart(GestionInventaireActivity.class, "saveNumeroSerie", () -> {
            NumeroSerie updatedNs = getViewModel().insertLineSn(ligneArticle, qte);
            // A null result leaves the line untouched, but the keyboard is still hidden and the
            // modes refreshed.
            if (updatedNs != null) {
                BigDecimal qteDecimal;
                // The new line quantity is the old one (null counts as zero) plus the integer
                // value of the serial number's quantity: old 2 and serial 3 give 5, old null and
                // serial 3 give 3.
                if(ligneArticle.getQuantite() != null){
                    qteDecimal = ligneArticle.getQuantite();
                }else{
                    qteDecimal = BigDecimal.ZERO;
                }
                BigDecimal qteSNDecimal;
                qteSNDecimal = new BigDecimal(updatedNs.getQuantite().intValue());
                ligneArticle.updateQuantite(qteSNDecimal.add(qteDecimal));
                // updateDate is false here, unlike in updateLignes.
                updateLine(ligneArticle, false);
            }

            KeyboardUtils.hideKeyboard(this);
            onDataChanged();
        });
    }

    protected abstract void deleteLine(LigneArticle ligneArticle);
}
