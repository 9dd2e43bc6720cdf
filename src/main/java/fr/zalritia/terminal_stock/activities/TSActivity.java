/*
 * Base class for pages that share one frame. onCreate inflates the common frame and binds its
 * header, footer and content container. It hides the parts the subclass does not enable, inflates
 * the subclass layout into the container, then calls initActivity and sets the titles. It also
 * holds the loading popup that setWaiting shows and dismisses.
 */
package fr.zalritia.terminal_stock.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.popup.LoadingPopup;
import fr.zalritia.terminal_stock.graphics.animations.LottiAnims;

/**
 * Activité de base du RS stock
 */
public abstract class TSActivity extends TSFragmentActivity {

    protected View layout;
    protected View activityLayout;
    protected TextView activityHeaderTitle;
    protected TextView activityFooterTitle;
    protected ConstraintLayout activityHeader;
    protected ConstraintLayout activityFooter;
    protected ConstraintLayout contentContainerLayout;

    protected ImageView btnRetour;
    protected ImageView btnHeaderOption;

    private LoadingPopup loadingPopup;

    /**
     * Appelé lors de la création de la page, après l'ajout du layout de contenu
     * Utilisez Activity#findViewById(int)
     */
    protected void initActivity() {
    }

    //Valeur par défaut : false
    protected boolean hasHeader() {
        // Subclasses override this to show the header; when it is shown, the back arrow calls
        // onBackPressed unless setHeaderBtnRetourAction replaces that.
        return false;
    }

    //Valeur par défaut : false
    protected boolean hasHeaderOptions(){
        return false;
    }

    //Valeur par défaut : false
    protected boolean hasFooter() {
        return false;
    }

    /**
     * Retourne le nom de la page.
     * Il sera affiché dans le bandeau supérieur
     */
    protected String getPageHeaderTitle(){
        return "";
    }

    protected String getPageFooterTitle(){
        return "";
    }

    /**
     * Retourne la ressource layout défissant la page
     * Elle sera ajoutée à {@code R.id.activity_content}
     */
    protected abstract int getResLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the frame views must be bound before the page is inflated into the
        // container. initActivity runs after inflation so findViewById can find the page's views.
        // Titles are set last so getters can rely on state built in initActivity.
        super.onCreate(savedInstanceState);
        activityLayout = getLayoutInflater().inflate(R.layout.rs_stock_activity, null, false);
        setContentView(activityLayout);

        initActivityContent();
        // With attachToRoot true, inflate returns the container itself, so layout refers to
        // contentContainerLayout, which now holds the page.
        layout = getLayoutInflater().inflate(getResLayoutId(), contentContainerLayout,true);
        initActivity();
        refreshPageTitle();
    }

    /**
     * Initialise l'en-tête, le pied de page et le conteneur de contenu
     */
    private void initActivityContent(){

        contentContainerLayout  = findViewById(R.id.activity_content);
        activityHeaderTitle     = findViewById(R.id.activity_title);
        activityFooterTitle     = findViewById(R.id.activity_footer_title);
        activityHeader          = findViewById(R.id.activity_header);
        activityFooter          = findViewById(R.id.activity_footer);
        btnRetour               = findViewById(R.id.activity_bouton_retour);
        btnHeaderOption         = findViewById(R.id.activity_bouton_option);

        // A hidden part is set to GONE and takes no space; the flags are read once here, so later
        // overrides of the getters have no effect.
        if(hasHeader()){
            btnRetour.setOnClickListener(view -> onBackPressed());
        }else{
            hideHeader();
        }

        if(!hasFooter()){
            hideFooter();
        }

        if(!hasHeaderOptions()){
            hideHeaderOption();
        }
    }

    /**
     * Calls the title getters again each time, so a subclass can call this after its state changes
     * to update both bars.
     */
    public void refreshPageTitle(){
        activityHeaderTitle.setText(getPageHeaderTitle());
        activityFooterTitle.setText(getPageFooterTitle());
    }

    private void hideHeader(){
        activityHeader.setVisibility(View.GONE);
    }
    private void hideHeaderOption(){
        btnHeaderOption.setVisibility(View.GONE);
    }

    private void hideFooter(){
        activityFooter.setVisibility(View.GONE);
    }

    protected void setHeaderBtnRetourAction(View.OnClickListener listner){
        btnRetour.setOnClickListener(listner);
    }

    public void setFooterBtnAction(View.OnClickListener listner){
        // The listener goes on the whole footer area, not on one button inside it.
        activityFooter.setOnClickListener(listner);
    }

    public void setHeaderBtnOptionAction(View.OnClickListener listner){
        btnHeaderOption.setOnClickListener(listner);
    }

    /*
    Gestion des Popups d'attentes
     */

    public void setWaiting(boolean value){
        // true always shows a new popup; false dismisses only the most recently created one and
        // does nothing if none was ever shown.
        if(value){
            animWait(LottiAnims.BRIK_WAIT);
        }else{
            if(loadingPopup != null) {
                loadingPopup.dismiss();
            }
        }
    }

    public void animWait(LottiAnims anims){
        // Every call creates a new popup and replaces the stored reference, so an earlier popup
        // that is still shown can no longer be dismissed through setWaiting.
        loadingPopup = new LoadingPopup(anims){
            @Override
            protected void doSomethingAfterShowing() {
                setTransparent();
            }
        };
        loadingPopup.show(TSActivity.this);
    }
}
