/*
 * Turns scanned barcodes into quantity updates on inventory lines. Codes can come from the camera
 * scanner fragment, from two text fields filled by keyboard-style input, or from hardware scanner
 * broadcasts, and every source ends in onBarCodeScanned. An all-digit code starts an article
 * lookup on a new thread. onArticlesFound then opens the unknown-article popup, adds the single
 * match, or lets the user pick among several matches. addArticles then applies the quantity field
 * to each chosen article's line, one after another. The processing flag drops further lookups
 * until that chain ends, and onDisplay and onPause register and unregister the broadcast receiver
 * as a pair.
 */
package fr.zalritia.terminal_stock.graphics.components.gestionScreen;

import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.scanner.scanner.ConfigScanner;
import fr.zalritia.scanner.scanner.ScannerFragment;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.AbstractGestionActivity;
import fr.zalritia.terminal_stock.activities.BarCodeReceiver;
import fr.zalritia.terminal_stock.activities.popup.ArticleInconnuPopup;
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup;
import fr.zalritia.terminal_stock.activities.popup.ListeArticlesPopup;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.NetworkUtils;
import fr.zalritia.terminal_stock.app_utils.QuantityFilter;
import fr.zalritia.terminal_stock.app_utils.ScanUtils;
import fr.zalritia.terminal_stock.app_utils.UiUtils;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.utils.GetSingle;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses may override initView, initTotal, onArticleInconnu and onLigneArticleNotFound, but
 * the view itself is built only by the final getView.
 */
public abstract class AbstractScanMode extends AbstractMasterMode implements BarCodeReceiver.UnitechScanListener {
    private EditText btnScanner;
    private EditText internScannerBarcode;
    private TextView libAucunArticle;
    private EditText quantiteArticle;
    private RecyclerView listeLigneArticle;
    private LigneArticleAdapter ligneArticleAdapter;
    private ViewGroup layoutScan;
    private View layoutEdit;
    private BarCodeReceiver barCodeReceiver;
    private ScannerFragment scannerFragment;

    /**
     * scanRunning is true only between a startScanner call that holds the camera permission and
     * the next stopScanner. receiverRegistered keeps registerReceiver and unregisterReceiver
     * paired, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean scanRunning = false;
    private boolean receiverRegistered = false;

    /**
     * Set when a numeric lookup starts. Cleared when addArticles runs out of articles, when the
     * unknown-article popup is validated or cancelled, and in onDisplay. While it is true, numeric
     * scans are ignored.
     */
    protected boolean processing = false;

    public AbstractScanMode(AbstractGestionActivity activity, AbstractGestionScreenViewModel viewModel) {
        super(activity, viewModel);
    }

    /**
     * The layout is inflated on the first call only. initView must run before initScanner because
     * initScanner uses btnScanner and layoutScan.
     */
    @Override
    public final View getView() {
        if(this.layout == null) {
            this.layout = this.activity.getLayoutInflater().inflate(R.layout.view_abstract_scan_mode, null);

            initView();
            initScanner();
        }

        return this.layout;
    }

    protected void initView(){
        quantiteArticle = findViewById(R.id.quantite_article_a_ajouter);
        layoutScan = findViewById(R.id.layout_scan);
        layoutEdit = findViewById(R.id.layout_edit);
        internScannerBarcode = findViewById(R.id.edit_scan_code_intern);
        btnScanner = findViewById(R.id.edit_scan_code);
        // In scan mode the manual code field is hidden and the quantity label is shown in its
        // place; otherwise the reverse.
        btnScanner.setVisibility(ConfigScanner.isModeScan() ? View.GONE : View.VISIBLE);
        findViewById(R.id.txt_scan_qte).setVisibility(ConfigScanner.isModeScan() ? View.VISIBLE : View.GONE);
        listeLigneArticle = findViewById(R.id.liste_ligne_article);
        libAucunArticle = findViewById(R.id.lib_aucun_article);

        // On Done or Enter, a blank quantity becomes "1" and focus moves to the internal barcode
        // field so the next keyboard-style scan lands there. Returning false keeps the default
        // editor handling.
        quantiteArticle.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                if(StringUtils.isBlank(quantiteArticle.getText().toString())){
                    quantiteArticle.setText("1");
                }
                quantiteArticle.clearFocus();
                internScannerBarcode.requestFocus();
                KeyboardUtils.hideKeyboard(activity);
            }
            return false;
        });

        quantiteArticle.addTextChangedListener(UiUtils.getChangedListenerAutorezise(25, ResourcesCompat.getFont(activity, R.font.d_din_bold), activity.getResources().getDisplayMetrics(), quantiteArticle, 60));
        quantiteArticle.setFilters(new InputFilter[]{new QuantityFilter(2)});
    }

    private void initScanner() {
        barCodeReceiver = new BarCodeReceiver();
        // Codes read by the camera go to onBarCodeScanned. When access is denied, a toast appears
        // and the edit layout is restored.
        scannerFragment = new ScannerFragment(activity, layoutScan, onBarCodeScanned, accessDenied -> {
            Toast.makeText(activity, R.string.no_scandit_license, Toast.LENGTH_SHORT).show();
            stopScanner();
        });

        // A tap opens the camera only while the field is empty; if it holds text, nothing happens.
        btnScanner.setOnClickListener(v -> {
            if(StringUtils.isBlank(btnScanner.getText().toString())) {
                layoutEdit.setVisibility(View.GONE);
                layoutScan.setVisibility(View.VISIBLE);
                startScanner();
            }
        });
        btnScanner.requestFocus();

        // Both fields pass submitted text with a null listener, so no correct-scan feedback is
        // given for typed or keyboard-style input.
        ScanUtils.Companion.initScannerField(btnScanner, new GetSingle<String>() {
            @Override
            public void response(String s) {
                onBarCodeScanned.onScanned(s, null);
            }
        });
        ScanUtils.Companion.initScannerField(internScannerBarcode, new GetSingle<String>() {
            @Override
            public void response(String s) {
                onBarCodeScanned.onScanned(s, null);
            }
        });
    }

    @Override
    public void onDisplay() {
        // Resetting the flag here means a chain left unfinished on a previous display cannot block
        // scans. Making btnScanner unfocusable lets the internal field receive input.
        processing = false;
        btnScanner.setFocusable(false);
        internScannerBarcode.requestFocus();
        initTotal();
        initLigneInventaire();
        // The hardware scanner's broadcasts reach this mode while it is displayed.
        if (!receiverRegistered) {
            receiverRegistered = true;
            barCodeReceiver.setListener(this);
            activity.registerReceiver(barCodeReceiver, new IntentFilter(BarCodeReceiver.ACTION_DECODE_DATA));
        }
    }

    @Override
    public void onPause() {
        KeyboardUtils.hideKeyboard(activity);
        if(scanRunning) {
            stopScanner();
        }
        // The Android receiver is unregistered only if it was registered, matching the guard in
        // onDisplay.
        this.barCodeReceiver.unregister();
        if (receiverRegistered) {
            receiverRegistered = false;
            activity.unregisterReceiver(barCodeReceiver);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed only while the camera runs; otherwise false leaves it to the
        // caller.
        if(scanRunning) {
            stopScanner();
            internScannerBarcode.requestFocus();
            return true;
        }
        return false;
    }

    private void stopScanner(){
        layoutEdit.setVisibility(View.VISIBLE);
        layoutScan.setVisibility(View.GONE);
        scannerFragment.stop();
        scanRunning = false;
    }

    protected void initTotal() {
        // INVISIBLE keeps the total's space in the layout. Subclasses override this to show a
        // total.
        findViewById(R.id.layout_total_articles).setVisibility(View.INVISIBLE);
    }

    /**
     * The adapter is created once, and lines are reloaded on every display. An empty result hides
     * the list and shows the empty label without clearing the adapter's previous data.
     */
    private void initLigneInventaire() {
        if(ligneArticleAdapter == null) {
            ligneArticleAdapter = new LigneArticleAdapter(this.activity, this.viewModel);
            listeLigneArticle.setAdapter(ligneArticleAdapter);
            listeLigneArticle.setLayoutManager(new LinearLayoutManager(this.activity));
        }
        this.viewModel.getLignes(lignes -> {
            if (lignes.size() <= 0) {
                listeLigneArticle.setVisibility(View.GONE);
                libAucunArticle.setVisibility(View.VISIBLE);
            } else {
                listeLigneArticle.setVisibility(View.VISIBLE);
                libAucunArticle.setVisibility(View.GONE);
                ligneArticleAdapter.setListeLigneArticle(lignes);
            }
        });
    }

    private final ScannerFragment.OnBarCodeScanned onBarCodeScanned = (barCode, onCorrectScanListener) -> {
        // Unless continuous scan is configured, the camera stops after each code.
        if(scanRunning && !ConfigScanner.getINSTANCE(activity).isContinuesScan()){
            stopScanner();
        }
        // The pattern needs at least one digit, so empty or non-numeric text only hides the
        // keyboard and starts no lookup.
        if(barCode.matches("[0-9]+")){
            if(processing){
                return;
            }
            processing = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    viewModel.getArticleByCodeBarre(barCode, articles -> {
                        if(onCorrectScanListener != null) {
                            // The scanner is told whether at least one article matched; the
                            // fragment passes this listener, the other sources pass null.
                            onCorrectScanListener.onCorrectScan(articles != null && !articles.isEmpty());
                        }
                        onArticlesFound(articles, barCode);
                    });
                }
            }).start();
        } else {
            KeyboardUtils.hideKeyboard(activity);
        }
    };

    /**
     * Null or empty goes to the unknown-article path, one match is added directly, and several
     * matches go through a selection popup whose chosen list is passed to addArticles.
     */
    protected final void onArticlesFound(List<Article> articles, String codeBarre) {
        if (articles == null || articles.isEmpty()) {
            onArticleInconnu(codeBarre);
        } else if (articles.size() == 1) {
            addArticles(articles, codeBarre);
        } else {
            ListeArticlesPopup popUp = new ListeArticlesPopup(activity, articles, articlesSelected -> addArticles(articlesSelected, codeBarre));
            popUp.show();
        }
    }

    protected void onArticleInconnu(String codeBarre) {
        ArticleInconnuPopup popup = new ArticleInconnuPopup(activity, articleInconnuPopupListener, codeBarre);
        popup.show();
    }

    /**
     * Works recursively. Each call removes the first article, so the list must be modifiable, then
     * looks up its line. After the update, or after the not-found popup is dismissed, it calls
     * itself with the rest. An empty list ends the chain by clearing processing and refreshing the
     * activity.
     */
    protected final void addArticles(List<Article> articles, String barCode) {
        if (articles.isEmpty()) {
            processing = false;
            activity.onDataChanged();
            return;
        }

        // The field is read again for each article. For example, a previous quantity of 2.5 plus a
        // field value of 1 with qte_decimales 0 gives 3.5, and HALF_DOWN scales that to 3.
        BigDecimal qte = getQuantiteFront();
        Article article = articles.remove(0);
        viewModel.getLineByIdArticle(article.getId_article(), lineArticle -> {
            if(lineArticle != null) {
                // A line with no quantity yet counts as zero.
                BigDecimal previousQte = lineArticle.getQuantite() != null ? lineArticle.getQuantite() : BigDecimal.ZERO;
                BigDecimal newQte = previousQte
                        .add(qte)
                        .setScale(article.getQte_decimales(), RoundingMode.HALF_DOWN);
                viewModel.updateLineOnScannedArticle(lineArticle, newQte);
                addArticles(articles, barCode);
            } else {
                onLigneArticleNotFound(article, barCode, R.string.article_pas_a_inventorie, () -> addArticles(articles, barCode));
            }
        });
    }

    /**
     * Offline, the unknown-article popup lets the code be recorded; online, an error shows
     * messageRes formatted with the article label. Either way, dismissal runs onDismiss so the
     * chain continues.
     */
    protected void onLigneArticleNotFound(Article article, String barCode, @StringRes int messageRes, Runnable onDismiss) {
        // -1: no network connection
        if(NetworkUtils.getConnectivityStatus(activity) == -1) {
            ArticleInconnuPopup popup = new ArticleInconnuPopup(activity, articleInconnuPopupListener, barCode);
            popup.setOnDismissListener(dialog -> onDismiss.run());
            popup.show();
        } else {
            ErreurPopup popUpErreur = new ErreurPopup(activity, activity.getString(R.string.erreur), activity.getString(messageRes, article.getLib()));
            popUpErreur.setOnDismissListener(dialog -> onDismiss.run());
            popUpErreur.show();
        }
    }

    /**
     * Validating inserts the unknown article with the current field quantity and refreshes.
     * Cancelling only clears processing, so the user can scan again.
     */
    protected final ArticleInconnuPopup.PopupListenerWithResult articleInconnuPopupListener = new ArticleInconnuPopup.PopupListenerWithResult() {
        @Override
        public void onValidate(String codeBarre, String designation) {
            processing = false;
            viewModel.insertArticleInconnu(codeBarre, designation, getQuantiteFront());
            activity.onDataChanged();
        }

        @Override
        public void onCancel() {
            processing = false;
        }
    };

    @Override
    public void onScanBarCode(String barCode) {
        // Hardware broadcasts use the same path as the fields, with no feedback listener.
        onBarCodeScanned.onScanned(barCode, null);
    }

    private void startScanner() {
        // Without the camera permission only the request is made. scanRunning stays false, so the
        // user must tap again once it is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.CAMERA }, AbstractGestionActivity.RESULT_CODE_PERMISSION_CAMERA);
        } else {
            scannerFragment.start();
            scanRunning = true;
        }
    }

    protected BigDecimal getQuantiteFront(){
        // Blank text counts as 1. A comma is read as a decimal point, so "2,5" gives 2.5. Text
        // that does not parse makes Double.parseDouble throw NumberFormatException.
        return StringUtils.isBlank(quantiteArticle.getText()) ? BigDecimal.ONE : BigDecimal.valueOf(Double.parseDouble(quantiteArticle.getText().toString().replace(",", ".")));
    }
}
