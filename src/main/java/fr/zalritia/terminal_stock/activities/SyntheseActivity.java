/*
 * Abstract summary screen built on TSActivity, always showing the header and footer. initActivity
 * asks the subclass for its view model, binds the summary views and wires three actions. The
 * header back button finishes the screen. The resume button opens the subclass's resume activity
 * and closes this one. The footer starts the subclass's validation, and that validation closes
 * this screen when it ends.
 */
package fr.zalritia.terminal_stock.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessListener;

public abstract class SyntheseActivity extends TSActivity {

    protected TextView txtSynthese;
    protected TextView txtTypeTransfert;
    protected TextView txtStockDepart;
    protected TextView txtStockDestination;
    protected TextView txtLignesArticles;
    protected TextView txtReprendre;

    private View btnReprendre;

    @Override
    protected final boolean hasHeader(){
        return true;
    }

    @Override
    protected final boolean hasFooter(){
        return true;
    }

    @Override
    protected void initActivity() {
        // initView must run before the button is wired, because btnReprendre is only assigned
        // there.
        createViewModel();
        initView();
        btnReprendre.setOnClickListener(btnReprendreListener);
        // This replaces TSActivity's default back action (onBackPressed) with btnRetourListener,
        // which just finishes.
        setHeaderBtnRetourAction(btnRetourListener);
        setFooterBtnAction(btnTerminerListener);
    }

    protected abstract void createViewModel();

    /**
     * The layout given by getResLayoutId must contain all these IDs; a missing btn_reprendre
     * leaves the field null, and the wiring in initActivity would then throw.
     */
    protected void initView() {
        txtSynthese = findViewById(R.id.title_synthese);
        txtTypeTransfert = findViewById(R.id.key_total_article_a_inventorier);
        txtStockDepart = findViewById(R.id.key_total_article_inventorie);
        txtStockDestination = findViewById(R.id.key_total_article_inconnu);
        txtLignesArticles = findViewById(R.id.key_total_article_non_inventorie);
        txtReprendre = findViewById(R.id.txt_reprendre_inventaire);

        btnReprendre = findViewById(R.id.btn_reprendre);
    }

    protected final View.OnClickListener btnRetourListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * The override is OnClick with a capital O, declared by TSUser.TSOnClickListener, which is
     * built here with the label "reprendre".
     */
    protected final View.OnClickListener btnReprendreListener = new TSUser.TSOnClickListener("reprendre") {
        @Override
        public void OnClick(View view) {
            Intent intent = new Intent(SyntheseActivity.this.getActivity(), SyntheseActivity.this.getActivityReprendre());
            SyntheseActivity.this.startActivity(intent);
            // Finishing after starting the resume activity keeps this summary out of the back
            // stack.
            SyntheseActivity.this.finish();
        }
    };

    protected abstract Class getActivityReprendre();

    /**
     * getActivity() is inside the lambda body, so it is called at click time and not while the
     * field is initialised; each click creates a new validate listener.
     */
    protected final View.OnClickListener btnTerminerListener = view -> startValidate(
            new ProcessListener.DefaultValidateListener(getActivity()) {
                @Override
                protected void end() {
                    SyntheseActivity.this.finish();
                }
            });


    protected abstract void startValidate(ProcessListener listener);
}
