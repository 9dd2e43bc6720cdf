/*
 * Spinner adapter that shows each item as a label, plus a placeholder label kept as the last entry
 * of itemsString. getCount hides that placeholder from the list while build selects its index, so
 * the spinner starts on the placeholder. View and drop-down rows are inflated fresh from
 * configurable layouts and styled through Config. DataSetObservable lets setItems tell the
 * attached spinner to refresh, and SimpleSelectedItemSelected skips the first selection callback.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import fr.zalritia.terminal_stock.R;

import java.util.List;
import java.util.stream.Collectors;

public class SimpleSpinnerAdapter<T> implements SpinnerAdapter {
    /**
     * Source objects; positions in itemsString match positions here, with the placeholder one past
     * the end.
     */
    protected List<T> items;
    protected List<String> itemsString;
    protected Spinner spinner;
    protected LayoutInflater inflater;

    protected int baseLayoutID = R.layout.simple_spinner_base;
    protected int baseTextID = R.id.spinner_base_text;
    protected int dropdownLayoutID = R.layout.simple_spinner_dropdown;
    protected int dropdownTextID = R.id.spinner_base_text;
    protected int popupBackgroundID = R.drawable.dr_border_grey_bg_blanc;

    private Config config = new Config();
    private final DataSetObservable observable = new DataSetObservable();

    public SimpleSpinnerAdapter(Spinner spinner, List<T> items, String nothingSelected) {
        super();
        this.inflater = LayoutInflater.from(spinner.getContext());
        this.spinner = spinner;
        this.items = items;
        // Labels are computed from the constructor list; setItems recomputes them.
        itemsString = items.stream().map(this::getTextBaseView).collect(Collectors.toList());
        // The last entry is the placeholder shown before any choice; getCount() leaves it out of the list
        itemsString.add(nothingSelected);
    }

    public void setItems(List<T> items){
        this.items = items;
        // Keeps the placeholder from the old label list, so it survives any number of setItems
        // calls.
        String nothingSelected = itemsString.get(itemsString.size() - 1);
        itemsString = items.stream().map(this::getTextBaseView).collect(Collectors.toList());
        itemsString.add(nothingSelected);
        observable.notifyChanged();
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Must be called after configuration setters such as setPopupBackgroundID, since those values
     * are read only here. Example: items A and B give labels [A, B, placeholder], getCount 2, and
     * the selection goes to index 2.
     */
    public void build(){
        spinner.setPopupBackgroundResource(popupBackgroundID);
        spinner.setBackgroundResource(R.color.transparent);
        spinner.setAdapter(this);
        spinner.setSelection(itemsString.size() - 1);
    }

    protected Context getContext(){
        return spinner.getContext();
    }

    public void setBaseLayoutID(int baseLayoutID) {
        this.baseLayoutID = baseLayoutID;
    }

    public void setPopupBackgroundID(int popupBackgroundID) {
        this.popupBackgroundID = popupBackgroundID;
    }

    //========================================== ADAPTER =============================================

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /**
     * Observers are kept so the spinner is told when setItems changes the data.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public int getCount() {
        // One less than the label list, so the placeholder is never offered as a choice.
        return itemsString.size() - 1;
    }

    @Override
    public Object getItem(int position) {
        return itemsString.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which is what lets hasStableIds report true.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates and styles a new row.
        View retour = inflater.inflate(baseLayoutID, parent, false);
        Holder holder = new HolderView(retour);

        String text = itemsString.get(position);
        holder.label.setText(text);
        config.apply(holder);

        return retour;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Checks the source items, not the labels, so a list holding only the placeholder counts
        // as empty.
        return items.isEmpty();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View retour = inflater.inflate(dropdownLayoutID, parent, false);
        // Each drop-down row takes the spinner's current height, so rows match the closed
        // spinner's size.
        retour.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spinner.getHeight()));
        Holder holder = new HolderDropDown(retour);

        String text = itemsString.get(position);
        holder.label.setText(text);
        config.apply(holder);

        return retour;
    }

    /**
     * Labels come from toString by default; subclasses override this to change the shown text, and
     * setItems calls it again for the new list.
     */
    protected String getTextBaseView(T item) {
        return item.toString();
    }

    //========================================== HOLDER ==============================================

    private abstract class Holder {
        protected TextView label;
    }

    private class HolderView extends Holder {
        private HolderView(View itemView) {
            label = itemView.findViewById(baseTextID);
        }
    }

    private class HolderDropDown extends Holder {
        private HolderDropDown(View itemView) {
            label = itemView.findViewById(dropdownTextID);
        }
    }


    //========================================== CONFIG ==============================================

    public class Config {
        /**
         * Default places labels at the left and centred vertically; setLabelGravity returns the
         * Config so calls can be chained.
         */
        public int labelGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        private void apply(Holder holder) {
            holder.label.setGravity(labelGravity);
        }

        public Config setLabelGravity(int gravity) {
            this.labelGravity = gravity;
            return this;
        }
    }

    //========================================= INTERFACE ============================================

    public abstract static class SimpleSelectedItemSelected implements AdapterView.OnItemSelectedListener {

        /**
         * Switched on by the first callback, which is swallowed; every later selection reaches
         * onItemSelected(int).
         */
        private boolean started = false;

        protected abstract void onItemSelected(int position);

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (!started) {
                started = true;
                return;
            }
            onItemSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
