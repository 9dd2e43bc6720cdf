/*
 * Shows the scanned barcode of an unknown article and asks the user to type a label for it. The
 * caller gives the barcode and a listener to the constructor, and onCreate binds the layout views
 * and wires the two buttons. Each button dismisses the dialog before it reports back through the
 * listener. Validation is refused with a toast while the label is blank, so onValidate never
 * receives a blank label.
 */
package fr.zalritia.terminal_stock.activities.popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;

import org.apache.commons.lang3.StringUtils;

public class ArticleInconnuPopup extends Dialog {

    /**
     * onValidate receives the barcode given to the constructor and the label the user typed;
     * onCancel receives nothing.
     */
    public interface PopupListenerWithResult{
        void onValidate(String codeBarre, String libArticle);
        void onCancel();
    }
    private String codeBarre;
    private final PopupListenerWithResult listener;
    private TextView codeBarreArticle;
    private EditText libelleArticle;
    private TextView annuler;
    private TextView valider;

    public ArticleInconnuPopup(Activity activity, PopupListenerWithResult listener, String codeBarre) {
        super(activity);
        this.listener = listener;
        this.codeBarre = codeBarre;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_scan_article_inconnu);

        codeBarreArticle = findViewById(R.id.code_barre);
        libelleArticle = findViewById(R.id.libelle_article);
        annuler = findViewById(R.id.btn_annuler);
        valider = findViewById(R.id.btn_valider);

        annuler.setOnClickListener(annulerListener);
        valider.setOnClickListener(validerListener);

        // The barcode is only displayed here; onValidate returns the constructor's value
        // unchanged.
        codeBarreArticle.setText(codeBarre);

    }

    private final View.OnClickListener annulerListener = new TSUser.TSOnClickListener("article inconnu", "annuler") {
        @Override
        public void OnClick(View v) {
            // The soft keyboard tied to the label field is hidden first so it does not stay open
            // after the dialog closes.
            KeyboardUtils.hideKeyboard(getContext(), libelleArticle);
            dismiss();
            listener.onCancel();
        }
    };

    private final View.OnClickListener validerListener =  new TSUser.TSOnClickListener("article inconnu", "valider") {
        @Override
        public void OnClick(View v) {
            String libArticle= libelleArticle.getText().toString();
            // isBlank also rejects whitespace-only input, so "   " shows the toast and keeps the
            // dialog open.
            if(StringUtils.isBlank(libArticle)){
                Toast.makeText(getContext(), getContext().getString(R.string.renseigner_libelle_article), Toast.LENGTH_SHORT).show();
            } else {
                // The dialog closes before the listener runs, so the listener can open another
                // dialog or change screen.
                dismiss();
                listener.onValidate(codeBarre, libArticle);
            }
        }
    };

}
