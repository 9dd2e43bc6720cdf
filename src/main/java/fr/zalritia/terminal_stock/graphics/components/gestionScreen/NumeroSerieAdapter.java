/*
 * Shows the traceability entries (SN, LOT or DLC) of one article row in a RecyclerView and writes
 * each user edit back through the view model. Each row holds three prebuilt layouts and shows only
 * the one matching the entry's traceability code. Quantity, number, date and delete actions change
 * the bound NumeroSerie object, then hand it to gestionViewModel outside the click or text
 * callback. The parent LigneArticleHolder then receives the new total returned by the view model.
 */
package fr.zalritia.terminal_stock.graphics.components.gestionScreen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.TSTextWatcher;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NumeroSerieAdapter extends RecyclerView.Adapter<NumeroSerieAdapter.NumeroSerieHolder> {

    private final LayoutInflater inflater;

    /**
     * Parent row holder; every save and delete passes it the BigDecimal total that the view model
     * returns.
     */
    private final LigneArticleAdapter.LigneArticleHolder ligneArticleHolder;
    private final AbstractGestionScreenViewModel gestionViewModel;
    /**
     * Null until setListNumeroSeries is called. The delete button removes entries from this same
     * list, so the list the caller passed in is changed in place.
     */
    private List<NumeroSerie> numeroSeries;

    public NumeroSerieAdapter(Context context, LigneArticleAdapter.LigneArticleHolder ligneArticleHolder, AbstractGestionScreenViewModel gestionViewModel) {
        this.inflater = LayoutInflater.from(context);
        this.ligneArticleHolder = ligneArticleHolder;
        this.gestionViewModel = gestionViewModel;
    }

    @NonNull
    @Override
    public NumeroSerieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_numero_serie_container, parent, false);
        return new NumeroSerieHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull NumeroSerieHolder holder, final int position) {
        holder.setNumeroSerie(numeroSeries.get(position));
    }

    /**
     * Runs the update through ThreadUtils.createAndStart, labelled with this class and
     * "saveNumeroSerie". It sends id, quantity and number to updateLineSn, then forwards the
     * returned total to the parent row.
     */
    private void saveNumeroSerie(NumeroSerie numeroSerie){
        ThreadUtils.createAndStart(NumeroSerieAdapter.class, "saveNumeroSerie", ()->{
            BigDecimal totalSn = gestionViewModel.updateLineSn(numeroSerie.getId(), numeroSerie.getQuantite(), numeroSerie.getSn());
            ligneArticleHolder.onUpdateSn(totalSn);
        });
    }

    /**
     * Replaces a missing list with an empty one, so the RecyclerView sees 0 items before
     * setListNumeroSeries instead of failing on null.
     */
    @Override
    public int getItemCount() {
        if (numeroSeries == null) {
            numeroSeries = new ArrayList<>();
        }
        return numeroSeries.size();
    }

    /**
     * Swaps the whole list and redraws every row, with no per-item diff.
     */
    public void setListNumeroSeries(List<NumeroSerie> numeroSeries) {
        this.numeroSeries = numeroSeries;
        notifyDataSetChanged();
    }

    /**
     * Holds one prebuilt layout per traceability code. current points at the visible one, and
     * later edits and the date popup act on it.
     */
    public class NumeroSerieHolder extends RecyclerView.ViewHolder {

        private LayoutNumeroSerie current;
        private final LayoutNumeroSerie layoutNumeroSerie, layoutNumeroLot, layoutNumeroDlc;

        public NumeroSerieHolder(View itemView) {
            super(itemView);
            this.layoutNumeroSerie = new LayoutNumeroSerie(itemView.findViewById(R.id.layout_numero_serie));
            this.layoutNumeroLot = new LayoutNumeroSerie(itemView.findViewById(R.id.layout_numero_lot));
            this.layoutNumeroDlc = new LayoutNumeroSerie(itemView.findViewById(R.id.layout_numero_dlc));
        }

        private void setNumeroSerie(NumeroSerie numeroSerie) {
            InventaireLinesSn.CodecTracabilite codec_tracabilite = numeroSerie.getCodec_tracabilite();

            // Layouts are switched only when the code changes from the last bind. Example: a
            // recycled holder showing LOT that is bound to an SN entry hides all three layouts and
            // then shows only the SN one.
            if (current == null || current.numeroSerie.getCodec_tracabilite() != codec_tracabilite){
                layoutNumeroSerie.itemView.setVisibility(View.GONE);
                layoutNumeroLot.itemView.setVisibility(View.GONE);
                layoutNumeroDlc.itemView.setVisibility(View.GONE);

                switch (codec_tracabilite) {
                    case SN:
                        current = layoutNumeroSerie;
                        break;
                    case LOT:
                        current = layoutNumeroLot;
                        break;
                    case DLC:
                        current = layoutNumeroDlc;
                        break;
                }

                current.itemView.setVisibility(View.VISIBLE);
            }
            // These setText calls also reach the text watchers, whose first callback is skipped by
            // their started flag.
            current.numeroSerie = numeroSerie;
            current.editNumeroSerie.setText(numeroSerie.getSnToDisplay());
            current.editQte.setText(String.valueOf(numeroSerie.getQuantite()));
            current.editDate.setText(numeroSerie.getDateStr());
        }

        /**
         * Falls back in two steps. "12" gives 12; empty or non-numeric text gives the bound
         * entry's stored quantity; if that also throws, it gives 0.
         */
        private int getQuantite() {
            try {
                return Integer.parseInt(current.editQte.getText().toString());
            } catch (Exception ignored) {
            }

            try {
                return current.numeroSerie.getQuantite();
            } catch (Exception ignored) {
            }
            return 0;
        }

        private class LayoutNumeroSerie {
            private final View itemView;
            private final EditText editQte;
            private final EditText editNumeroSerie;
            private final TextView editDate;
            private final View cross;
            /**
             * Replaced on every bind, so the listeners below always act on whichever entry the row
             * currently shows.
             */
            private NumeroSerie numeroSerie;

            private LayoutNumeroSerie(View itemView) {
                this.itemView = itemView;
                this.itemView.setVisibility(View.GONE);

                editQte = itemView.findViewById(R.id.edit_qte);
                editQte.addTextChangedListener(new TSTextWatcher(500, new TSTextWatcher.AfterTextChangeListener() {
                    // Set by the first callback, which is ignored so that the value first written
                    // by setNumeroSerie is not saved back as a user edit.
                    private boolean started = false;
                    @Override
                    public void textChanged() {
                        if (!started){
                            started = true;
                            return;
                        }
                        // Saves only on a real change. Typing "5" over a stored 5 writes nothing.
                        if (getQuantite() != numeroSerie.getQuantite()){
                            numeroSerie.setQuantite(getQuantite());
                            saveNumeroSerie(numeroSerie);
                        }
                    }
                }));

                editNumeroSerie = itemView.findViewById(R.id.edit_numero_serie);
                editNumeroSerie.addTextChangedListener(new TSTextWatcher(500, new TSTextWatcher.AfterTextChangeListener() {
                    private boolean started = false;
                    @Override
                    public void textChanged() {
                        if (!started){
                            started = true;
                            return;
                        }
                        String currentNumero = editNumeroSerie.getText().toString();
                        // Compared with the display form; when they differ, the typed text is
                        // stored as the new number.
                        if (!currentNumero.equals(numeroSerie.getSnToDisplay())){
                            numeroSerie.setSn(currentNumero);
                            saveNumeroSerie(numeroSerie);
                        }
                    }
                }));
                editNumeroSerie.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        KeyboardUtils.hideKeyboard(editNumeroSerie.getContext(), editNumeroSerie);
                    }
                    // Returning true consumes every editor action, though only DONE hides the
                    // keyboard.
                    return true;
                });

                editDate = itemView.findViewById(R.id.edit_date);
                editDate.setOnClickListener((v)->{
                    DatePopup datePopup = new DatePopup(itemView.getContext());
                    datePopup.show();
                });

                cross = itemView.findViewById(R.id.img_clear_numero_serie);
                cross.setOnClickListener((v) -> {
                    // The entry is captured before the list changes, because the background task
                    // runs after the row may have been rebound to another entry.
                    final NumeroSerie removed = numeroSerie;
                    numeroSeries.remove(removed);
                    notifyDataSetChanged();
                    ThreadUtils.createAndStart(NumeroSerieAdapter.class, "delete", ()->{
                        // An entry without an id was never stored, so it is only dropped from the
                        // list and the parent total is not updated.
                        if (removed.getId() != null){
                            BigDecimal totalSn = gestionViewModel.deleteLineSn(removed.getId());
                            ligneArticleHolder.onUpdateSn(totalSn);
                        }
                    });

                });
            }
        }

        /**
         * Date chooser for the visible layout's entry; Validate stores the date, saves it and
         * refreshes the shown text.
         */
        public class DatePopup extends Dialog {

            public DatePopup(@NonNull Context context) {
                super(context);
            }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                setContentView(R.layout.popup_date);

                View btnValidate = findViewById(R.id.btn_valider);
                btnValidate.setOnClickListener((v)->{
                    DatePicker datePicker = findViewById(R.id.simpleDatePicker);
                    int day = datePicker.getDayOfMonth();
                    // DatePicker months are zero-based like Calendar's, so the value goes to
                    // calendar.set unchanged. Month 0, day 5 gives 5 January.
                    int month = datePicker.getMonth();
                    int year =  datePicker.getYear();

                    // Only year, month and day are set, so the Date keeps the current time of day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month, day);
                    Date date = calendar.getTime();

                    current.numeroSerie.setDate(date);
                    saveNumeroSerie(current.numeroSerie);
                    current.editDate.setText(current.numeroSerie.getDateStr());

                    dismiss();
                });
            }

            @Override
            public void show() {
                // Posting to the main looper lets the popup be opened from any thread; super.show
                // runs later on the UI thread.
                new Handler(Looper.getMainLooper()).post(()->{
                    super.show();
                });
            }
        }

    }
}
