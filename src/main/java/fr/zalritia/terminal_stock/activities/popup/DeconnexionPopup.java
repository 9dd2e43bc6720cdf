/*
 * Asks the user to confirm logout. On confirm it swaps the prompt for a progress layout and runs a
 * ProcessApiUserSearch, and when that process ends, whether it succeeds or fails, it dismisses the
 * dialog and calls the listener's onValidate. Cancel dismisses the dialog and calls onCancel
 * straight away.
 */
package fr.zalritia.terminal_stock.activities.popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiUserSearch;

public class DeconnexionPopup extends Dialog {
    private TextView btnValider, btnAnnuler;
    private final PopupListener listener;

    public DeconnexionPopup(Activity activity, PopupListener listener) {
        super(activity);
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_deconnexion);

        btnValider = findViewById(R.id.bouton_valider);
        btnAnnuler = findViewById(R.id.bouton_annuler);

        btnValider.setOnClickListener(onClickValidate);
        btnAnnuler.setOnClickListener(onClickCancel);
    }

    View.OnClickListener onClickValidate = new TSUser.TSOnClickListener("déconnexion", "valider") {
        @Override
        public void OnClick(View v) {
            // Replaces the confirmation content with the logout layout while the user search runs.
            findViewById(R.id.layoutPopup).setVisibility(View.INVISIBLE);
            findViewById(R.id.layoutDeconnexion).setVisibility(View.VISIBLE);

            // Both callbacks end the same way, so a failed search never blocks the logout.
            new ProcessApiUserSearch(new ProcessApiUserSearch.ProcessApiUserSearchListener() {

                @Override
                public void endProcess() {
                    // The dialog is dismissed before the listener is told, as on the cancel path.
                    dismiss();
                    listener.onValidate();
                }

                @Override
                public void failed(ErrorApi error) {
                    // The logout still goes on, with the users already stored.
                    dismiss();
                    listener.onValidate();
                }
            }).execute();
        }
    };

    View.OnClickListener onClickCancel = new TSUser.TSOnClickListener("déconnexion", "annuler") {
        @Override
        public void OnClick(View v) {
            dismiss();
            listener.onCancel();
        }
    };
}
