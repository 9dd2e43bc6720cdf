/*
 * Drives the "new transfer" screen, where the user picks a departure stock and a destination stock
 * from two dropdowns and starts a transfer. initActivity builds both spinners, asks the view model
 * for the stocks allowed by the transfer permissions, and fills both lists when they arrive. Each
 * spinner change calls updateFooter, which enables the validate footer only once two different
 * stocks are chosen. Validation runs ProcessApiTransfertStart behind a loading popup; on success
 * it stores the transfer and hands over to GestionTransfertActivity.
 */
package fr.zalritia.terminal_stock.activities.gestion_transfert;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.TSActivity;
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.graphics.components.TSSpinner;
import fr.zalritia.terminal_stock.graphics.popup.LoadingPopupDummy;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiTransfertStart;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.util.List;

public class TransfertActivity extends TSActivity {

    private SpinnerStock spinnerDepart;
    private SpinnerStock spinnerDestination;
    private GestionTransfertViewModel gestionTransfertViewModel;

    @Override
    protected void initActivity() {
        // Any touch that is not a move or a release (in practice a press) closes both dropdowns.
        // Returning false lets the scroll view still handle the gesture.
        layout.findViewById(R.id.scrollview).setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_UP) {
                spinnerDepart.close();
                spinnerDestination.close();
            }
            return false;
        });

        layout.findViewById(R.id.content).setOnClickListener(v -> {
            spinnerDepart.close();
            spinnerDestination.close();
        });

        // The spinners are built after the listeners above, which is fine because those listeners
        // only read them when a touch happens.
        spinnerDepart = new SpinnerDepart(layout.findViewById(R.id.stock_depart_spinner), layout.findViewById(R.id.layout_stock_depart));
        spinnerDestination = new SpinnerDestination(layout.findViewById(R.id.stock_destination_spinner), layout.findViewById(R.id.layout_stock_destination));

        gestionTransfertViewModel = ViewModelProviders.of(this).get(GestionTransfertViewModel.class);

        // The callback fills both spinners from the same list and then re-evaluates the footer,
        // since the selections are first set inside setStocks.
        gestionTransfertViewModel.getStocksAvailables(ProfileHolder.getUserID(), permissions(VendeurPermission.UserPermissionRef.GESTION_TRANSFERT, VendeurPermission.UserPermissionRef.TRANSFERT_INSTANTANE), stocks -> {
            spinnerDepart.setStocks(stocks);
            spinnerDestination.setStocks(stocks);
            updateFooter();
        });
        // Runs before the stocks arrive: the destination is still null, so the footer starts
        // disabled.
        updateFooter();

        setFooterBtnAction(new TSUser.TSOnClickListener("valider") {
            @Override
            public void OnClick(View view) {
                onClickValidate();
            }
        });
    }

    private void updateFooter(){
        // With no stock to pick, the destination stays empty and the footer stays off.
        activityFooter.setAlpha(spinnerDestination.getItem() == null || spinnerDepart.getItem() == spinnerDestination.getItem() ? 0.3f : 1);
        // The stocks are compared by reference, so departure and destination must hold entries
        // from the same list for this test to mean "same stock".
        activityFooter.setEnabled(spinnerDestination.getItem() != null && spinnerDepart.getItem() != spinnerDestination.getItem());
    }

    @Override
    protected boolean executeOnBackPressed() {
        // Returning true consumes the back press, so the first press only closes an open dropdown
        // and a later press leaves the screen.
        if(spinnerDepart.isOpen() || spinnerDestination.isOpen()){
            spinnerDepart.close();
            spinnerDestination.close();
            return true;
        }
        return false;
    }

    private void onClickValidate(){
        LoadingPopupDummy popupDemarrage = new LoadingPopupDummy(getActivity(), getString(R.string.demarrage_transfert));
        popupDemarrage.show();
        // Both getItem calls assume a selection exists, which the footer guarantees by staying
        // disabled until a distinct destination is chosen.
        new ProcessApiTransfertStart(spinnerDepart.getItem().getId_stock(), spinnerDestination.getItem().getId_stock(), new ProcessApiTransfertStart.ProcessApiTransfertStartListener() {
            @Override
            public void failed(ErrorApi api) {
                // Every listener callback posts its work to the UI thread before touching the
                // popup or starting activities.
                runOnUiThread(() -> {
                    popupDemarrage.dismiss();
                    new ErreurPopup(getActivity(), api.getTitle(getActivity()), api.getBody(getActivity())).show();
                });
            }

            @Override
            public void onLoading() {
                runOnUiThread(() -> {
                    popupDemarrage.setText(getString(R.string.importation_articles));
                });
            }

            @Override
            public void onSuccess(Transfert transfert) {
                runOnUiThread(() -> {
                    popupDemarrage.dismiss();
                    // The transfer is passed to the next screen through the holder rather than
                    // through the intent, and finish() removes this screen from the back stack.
                    Transfert.TransfertHolder.setTransfert(transfert);
                    Intent intent = new Intent(getActivity(), GestionTransfertActivity.class);
                    getActivity().startActivity(intent);
                    finish();
                });
            }
        }).execute();
    }

    @Override
    protected String getPageHeaderTitle() {
        return getString(R.string.nouveau_transfert);
    }

    @Override
    protected String getPageFooterTitle() {
        return getString(R.string.valider);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_transfert;
    }

    @Override
    protected final boolean hasHeader() {
        return true;
    }

    @Override
    protected final boolean hasFooter() {
        return true;
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.NOUVEAU_TRANSFERT;
    }

    /**
     * Returns a new array of the same length, copied element by element from the varargs.
     */
    private VendeurPermission.UserPermissionRef[] permissions(VendeurPermission.UserPermissionRef... param) {
        VendeurPermission.UserPermissionRef[] places = new VendeurPermission.UserPermissionRef[param.length];
        for(int i = 0; i < param.length; i++){
            places[i] = param[i];
        }
        return places;
    }

    /**
     * Dropdown of stocks. The base TextView toggles the dropdown, and every item click runs the
     * updateFooter Runnable so the owning screen can re-check its footer.
     */
    public static abstract class SpinnerStock extends TSSpinner<Stock> {

        protected Runnable updateFooter;
        public SpinnerStock(TextView base, LinearLayout dropdown) {
            // Default Runnable does nothing, for callers with no footer to update.
            this(base, dropdown, () -> { });
        }

        public SpinnerStock(TextView base, LinearLayout dropdown, Runnable updateFooter) {
            super(base, dropdown);
            this.updateFooter = updateFooter;
            base.setOnClickListener(new TSUser.TSOnClickListener(this.getClass().getSimpleName()) {
                @Override
                public void OnClick(View view) {
                    // The dropdown's visibility is the only open/closed state read here: GONE
                    // means closed, so a click opens it, and any other value closes it.
                    if(dropdown.getVisibility() == View.GONE){
                        open();
                    } else {
                        close();
                    }
                }
            });
        }

        /**
         * Picks an initial selection only on the first non-empty load; later loads keep the
         * current item. For the destination, index min(1, size-1) gives the second stock when
         * there are two or more, and the single stock when there is one, which then equals the
         * departure and keeps the footer disabled. An empty list leaves the item null.
         */
        public void setStocks(List<Stock> stocks){
            if(this.item == null && !stocks.isEmpty()){
                this.item = stocks.get(this instanceof SpinnerDepart ? 0 : Math.min(1, stocks.size()-1));
                base.setText(item.getLib_stock());
            }
            setItems(stocks);
        }

        @Override
        protected String getLibelle(Stock item) {
            return item.getLib_stock();
        }

        @Override
        protected void onClickItem(Stock item) {
            super.onClickItem(item);
            updateFooter.run();
        }
    }

    /**
     * Inner class so its Runnable can call the activity's updateFooter and reach
     * spinnerDestination.
     */
    class SpinnerDepart extends SpinnerStock {

        SpinnerDepart(TextView base, LinearLayout dropdown) {
            super(base, dropdown, () -> updateFooter());
        }

        @Override
        public void open() {
            super.open();
            // Opening one dropdown closes the other, so at most one is shown at a time.
            spinnerDestination.close();
        }

        /**
         * Starts from the profile's active stock, then swaps it for the list entry with the same
         * id so that the reference comparisons in updateFooter and populateView match list items.
         * If no id matches, the profile's own instance stays selected.
         */
        public void setStocks(List<Stock> stocks){
            if(this.item == null){
                this.item = ProfileHolder.getInstance().getActiveStock();
                for(Stock stock : stocks){
                    if(stock.getId_stock() == item.getId_stock()) item = stock;
                }
                base.setText(item.getLib_stock());
            }
            setItems(stocks);
        }

        @Override
        protected void onClickItem(Stock item) {
            super.onClickItem(item);
            // Refreshes the destination so its dimming follows the new departure.
            spinnerDestination.update();
        }
    }

    class SpinnerDestination extends SpinnerStock {

        SpinnerDestination(TextView base, LinearLayout dropdown) {
            super(base, dropdown, () -> updateFooter());
        }

        @Override
        public void open() {
            super.open();
            spinnerDepart.close();
        }

        @Override
        public void update(){
            // Dims the closed destination to 0.2 when it has the departure's id.
            // notifyDataSetChanged redraws the rows, so populateView re-dims the departure entry
            // too.
            base.setAlpha(item.getId_stock() == spinnerDepart.getItem().getId_stock() ? 0.2f : 1);
            notifyDataSetChanged();
        }

        @Override
        public void populateView(Stock item, View v) {
            TextView nom_dep = v.findViewById(R.id.txt_stock_item);
            // The departure's row is shown faded to mark it as not selectable.
            nom_dep.setAlpha(item == spinnerDepart.getItem() ? 0.2f : 1);
        }

        @Override
        protected void onClickItem(Stock item) {
            close();
            // Choosing the departure's stock is ignored: the item, the label and the footer stay
            // as they were, and only the dropdown closes.
            if(item != spinnerDepart.getItem()){
                super.onClickItem(item);
            }
            base.setAlpha(this.item.getId_stock() == spinnerDepart.getItem().getId_stock() ? 0.2f : 1);
        }
    }
}
