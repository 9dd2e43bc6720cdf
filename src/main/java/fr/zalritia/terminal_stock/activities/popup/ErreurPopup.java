/*
 * Shows an error dialog as soon as the object is built. The constructor stores the title, content
 * and button text, then calls show, which posts the real Dialog.show to the main looper so it can
 * be called from any thread. onCreate then renders the three strings as HTML, and the button only
 * dismisses the dialog.
 */
package fr.zalritia.terminal_stock.activities.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;

public class ErreurPopup extends Dialog {

    private final String popupTitle;
    private final String popupContent;
    private final String popupButton;

    private TextView title;
    private TextView content;
    private TextView btnValider;

    /**
     * Uses the R.string.valider text as the button label.
     */
    public ErreurPopup(Context context, String popupTitle, String popupContent) {
        this(context, popupTitle, popupContent, context.getString(R.string.valider));
    }

    public ErreurPopup(Context context, String popupTitle, String popupContent, String popupButton) {
        super(context);
        this.popupButton = popupButton;
        this.popupTitle = popupTitle;
        this.popupContent = popupContent;
        // show is overridden, so this posts the display instead of showing at once; onCreate runs
        // later on the main thread, after every field is set.
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_erreur);

        title = findViewById(R.id.popup_title);
        content = findViewById(R.id.popup_content);
        btnValider = findViewById(R.id.btn_valider);

        // fromHtml parses markup, so a tag such as <b> gives styled text and plain text shows
        // unchanged.
        btnValider.setText(Html.fromHtml(popupButton));
        title.setText(Html.fromHtml(popupTitle));
        content.setText(Html.fromHtml(popupContent));

        btnValider.setOnClickListener(new TSUser.TSOnClickListener("erreur", "valider") {
            @Override
            public void OnClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * btnValider is assigned only in onCreate, so this can be used only after the dialog has been
     * created; the text is set as plain text, not HTML.
     */
    public void setButtonValider(String text){
        btnValider.setText(text);
    }

    @Override
    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ErreurPopup.super.show();
        });
    }
}
