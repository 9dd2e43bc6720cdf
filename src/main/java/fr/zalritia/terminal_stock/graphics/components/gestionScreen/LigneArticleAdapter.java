/*
 * Binds article lines to RecyclerView rows on the management screen and feeds quantity edits back
 * to the activity. Each bind sets up the quantity field from the line's decimal count and fills in
 * the label, barcode, valuation and, when the activity allows it, the theoretical quantity. Lines
 * tracked by serial, lot or DLC get a locked quantity, an expandable list of numbers loaded
 * through the view model and an add button, with open lists remembered by line id across
 * recycling. Typed quantities are parsed in updateQte, gathered in a pending set and sent to the
 * activity on the keyboard action.
 */
package fr.zalritia.terminal_stock.graphics.components.gestionScreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.AbstractGestionActivity;
import fr.zalritia.terminal_stock.app_utils.KeyboardUtils;
import fr.zalritia.terminal_stock.app_utils.QuantityFilter;
import fr.zalritia.terminal_stock.app_utils.UiUtils;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LigneArticleAdapter extends RecyclerView.Adapter<LigneArticleAdapter.LigneArticleHolder> {

    private final AbstractGestionScreenViewModel gestionViewModel;
    private final LayoutInflater inflater;
    private List<LigneArticle> listeLigneArticle;
    /**
     * Lines changed since the last send, flushed to gestionScreen.updateLignes on the keyboard
     * action and then replaced by a new set; LigneArticle does not override equals, so a line
     * object is held once.
     */
    private HashSet<LigneArticle> listeLigneArticleToUpdate;
    private final AbstractGestionActivity gestionScreen;
    /**
     * Ids of lines whose traceability list is open, kept outside the holders so a recycled view
     * opens or closes according to the line it now shows.
     */
    private final List<Long> tracabiliteExpanded = new ArrayList<>();

    public LigneArticleAdapter(AbstractGestionActivity inventaireActivity, AbstractGestionScreenViewModel gestionViewModel){
        this.inflater = LayoutInflater.from(inventaireActivity);
        this.gestionScreen = inventaireActivity;
        this.gestionViewModel = gestionViewModel;
        this.listeLigneArticle = new ArrayList<>();
        this.listeLigneArticleToUpdate = new HashSet<>();
    }

    @NonNull
    @Override
    public LigneArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every line kind; viewType is not used.
        View currentView = inflater.inflate(R.layout.recyclerview_item_article_inventaire, parent, false);
        LigneArticleHolder holder = new LigneArticleHolder(currentView);
        return holder;
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull LigneArticleHolder holder, int position) {
        LigneArticle ligneArticle = listeLigneArticle.get(position);
        Context context = inflater.getContext();
        holder.ligneArticle = ligneArticle;
        // Integer-only lines accept digits alone; other lines get back the field's original key
        // listener, which a recycled holder may have lost to an earlier integer-only binding.
        if(ligneArticle.getQte_nb_decimales()==0){
            holder.quantite.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else {
            holder.quantite.setKeyListener(holder.defaultKeyListener);
        }
        // Replaces any earlier filters with one QuantityFilter built for this line's decimal
        // count.
        holder.quantite.setFilters(new InputFilter[]{new QuantityFilter(ligneArticle.getQte_nb_decimales())});
        holder.valorisation.setText(ligneArticle.getValorisation().getLib());
        holder.libelle.setText(ligneArticle.getLibelle());
        holder.codeBarres.setText(ligneArticle.getCode_barre());
        holder.theorique.setVisibility(ligneArticle.getQte_theorique()!=null ? View.VISIBLE : View.GONE);
        // The label needs both the activity's permission and a theoretical value. setScale without
        // a rounding mode throws ArithmeticException if the value has more decimals than the line
        // allows; reception values already come scaled to that count from getQte_reception.
        if (gestionScreen.showTheorique() && ligneArticle.getQte_theorique()!=null){
            String theorique = context.getString(R.string.theorique_, ligneArticle.getQte_theorique().setScale(ligneArticle.getQte_nb_decimales()).toPlainString());
            holder.theorique.setText(theorique);
            holder.theorique.setVisibility(View.VISIBLE);
        }else{
            holder.theorique.setVisibility(View.GONE);
        }

        // A line without an article id is shown in red on its label, barcode and theoretical
        // quantity.
        if(ligneArticle.getId_article()==null){
            holder.libelle.setTextColor(context.getResources().getColor(R.color.light_red));
            holder.codeBarres.setTextColor(context.getResources().getColor(R.color.light_red));
            holder.theorique.setTextColor(context.getResources().getColor(R.color.light_red));
        } else {
            holder.libelle.setTextColor(context.getResources().getColor(R.color.black));
            holder.codeBarres.setTextColor(context.getResources().getColor(R.color.gris_clair2));
            holder.theorique.setTextColor(context.getResources().getColor(R.color.gris_clair2));
        }
        // Hidden on every bind so a recycled row does not show a button opened for another line.
        holder.btnSupprimer.setVisibility(View.GONE);
        if(withBoutonSupprimer()) {
            // Clicking the row toggles the delete button; showing it attaches a listener that
            // removes the line from the adapter's list (the same object passed to
            // setListeLigneArticle) and asks the activity to delete it, and hiding it detaches
            // that listener.
            holder.layoutArticle.setOnClickListener(new TSUser.TSOnClickListener("supprimer", ligneArticle.getLibelle()) {
                @Override
                public void OnClick(View view) {
                    if (holder.btnSupprimer.getVisibility() == View.VISIBLE) {
                        holder.btnSupprimer.setVisibility(View.GONE);
                        holder.btnSupprimer.setOnClickListener(null);
                    } else {
                        holder.btnSupprimer.setVisibility(View.VISIBLE);
                        holder.btnSupprimer.setOnClickListener(v -> {
                            listeLigneArticle.remove(ligneArticle);
                            gestionScreen.deleteLigne(ligneArticle);
                        });
                    }
                }
            });
        }
        // The codec decides both the row layout below and whether traceability numbers are loaded.
        InventaireLinesSn.CodecTracabilite codeSn = InventaireLinesSn.CodecTracabilite.getById(ligneArticle.getGestion_sn());


        switch (codeSn) {
            case DLC:
            case LOT:
            case SN:
                holder.layoutArrow.setVisibility(View.VISIBLE);
                holder.quantite.setTextColor(context.getResources().getColor(R.color.grey));
                holder.quantite.setEnabled(false);
                holder.layoutArrow.setVisibility(View.VISIBLE);
                holder.layoutArrow.setOnClickListener(new TSUser.TSOnClickListener("fleche", ligneArticle.getLibelle()) {
                    @Override
                    public void OnClick(View view) {
                        // Collapsing removes the id until none is left; because getId returns a
                        // Long, remove takes the object overload and removes by equality, not by
                        // index.
                        if(holder.tracabiliteContainer.getVisibility()==View.VISIBLE){
                            while(tracabiliteExpanded.contains(ligneArticle.getId())){
                                tracabiliteExpanded.remove(ligneArticle.getId());
                            }
                            holder.arrow.setRotation(0);
                            holder.tracabiliteContainer.setVisibility(View.GONE);
                            holder.btnTracabilite.setVisibility(View.GONE);
                        }else{
                            // Expanding records the id once so the open state survives recycling.
                            if(!tracabiliteExpanded.contains(ligneArticle.getId())){
                                tracabiliteExpanded.add(ligneArticle.getId());
                            } 
                            holder.arrow.setRotation(180);
                            holder.tracabiliteContainer.setVisibility(View.VISIBLE);
                            holder.btnTracabilite.setVisibility(View.VISIBLE);
                        }
                    }
                });

                holder.btnTracabilite.setOnClickListener(new TSUser.TSOnClickListener("btnAddNumeroSerie", ligneArticle.getLibelle()) {
                    @Override
                    public void OnClick(View view) {
                        gestionScreen.addNumeroSerie(ligneArticle, 1);
                    }
                });
                // Restores the open state from tracabiliteExpanded; a line with a null id is
                // always shown collapsed.
                if(ligneArticle.getId() != null && tracabiliteExpanded.contains(ligneArticle.getId())) {
                    holder.arrow.setRotation(180);
                    holder.tracabiliteContainer.setVisibility(View.VISIBLE);
                    holder.btnTracabilite.setVisibility(View.VISIBLE);
                } else {
                    holder.arrow.setRotation(0);
                    holder.tracabiliteContainer.setVisibility(View.GONE);
                    holder.btnTracabilite.setVisibility(View.GONE);
                }
                break;
            // Untracked lines lose the arrow and list, and the quantity field is re-enabled in
            // case the holder last showed a tracked line.
            default:
                holder.tracabiliteContainer.setVisibility(View.GONE);
                holder.layoutArrow.setVisibility(View.GONE);
                holder.btnTracabilite.setVisibility(View.GONE);
                holder.quantite.setTextColor(context.getResources().getColor(R.color.black));
                holder.quantite.setEnabled(true);
        }

        switch (codeSn) {
            case DLC:
            case LOT:
            case SN:
                // Only tracked lines request their numbers, with this holder's setNumeroSeries
                // passed as the callback.
                gestionViewModel.getLinesSn(ligneArticle.getId(), holder::setNumeroSeries);
                break;
        }
        // Runs last so the quantity text, listeners and colour match the line bound above.
        holder.updateQte();
    }

    @Override
    public int getItemCount() {
        return listeLigneArticle == null ? 0 : listeLigneArticle.size();
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setListeLigneArticle(List<LigneArticle> listeLigneArticle) {
        this.listeLigneArticle = listeLigneArticle;
        notifyDataSetChanged();
    }

    public class LigneArticleHolder extends RecyclerView.ViewHolder{

        private final TextView libelle;
        private final TextView codeBarres;
        private final TextView valorisation;
        private final TextView theorique;
        private final View layoutArticle;
        private final View layoutArrow;
        private final ImageView arrow;
        private final EditText quantite;
        private final KeyListener defaultKeyListener;
        private final View articleNonInventorie;
        private final View btnSupprimer;
        private final View btnTracabilite;

        private LigneArticle ligneArticle;

        private final RecyclerView tracabiliteContainer;
        /**
         * Created with the first list of numbers for this holder and reused on later binds.
         */
        private NumeroSerieAdapter numeroSerieAdapter;

        public LigneArticleHolder(@NonNull View itemView) {
            super(itemView);
            quantite = itemView.findViewById(R.id.quantite_article);
            // Saved before any binding changes it, so decimal lines can restore it after a
            // digits-only listener was set.
            defaultKeyListener = quantite.getKeyListener();
            quantite.addTextChangedListener(UiUtils.getChangedListenerAutorezise(25, ResourcesCompat.getFont(itemView.getContext(), R.font.d_din_bold), itemView.getContext().getResources().getDisplayMetrics(), quantite,60));
            articleNonInventorie = itemView.findViewById(R.id.article_non_inventorie);
            valorisation = itemView.findViewById(R.id.valorisation_article);
            layoutArticle = itemView.findViewById(R.id.layout_article);
            layoutArrow = itemView.findViewById(R.id.layout_arrow);
            arrow = itemView.findViewById(R.id.arrow);
            libelle = itemView.findViewById(R.id.libelle_article);
            codeBarres = itemView.findViewById(R.id.code_barres_article);
            theorique = itemView.findViewById(R.id.theorique);
            btnSupprimer = itemView.findViewById(R.id.bouton_supprimer);
            tracabiliteContainer = itemView.findViewById(R.id.tracabilite_container);
            btnTracabilite = itemView.findViewById(R.id.txt_btn_ajouter_tracabilite);
        }

        /**
         * Posts onto the row's message queue so the nested adapter is created and filled on the UI
         * thread whichever thread delivers the list; the update is posted again so it runs after
         * the adapter has been attached.
         */
        public void setNumeroSeries(List<NumeroSerie> listeNs){
            itemView.post(() -> {
                if(numeroSerieAdapter==null){
                    numeroSerieAdapter = new NumeroSerieAdapter(itemView.getContext(), this, gestionViewModel);
                    tracabiliteContainer.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                    tracabiliteContainer.setAdapter(numeroSerieAdapter);
                }

                itemView.post(() -> numeroSerieAdapter.setListNumeroSeries(listeNs));
            });
        }

        /**
         * Stores the sum with setQuantite, which for an inventory line leaves has_qte unchanged,
         * then refreshes the field on the UI thread.
         */
        public void onUpdateSn(BigDecimal sum){
            ligneArticle.setQuantite(sum);
            itemView.post(this::updateQte);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void updateQte() {
            String qte = ligneArticle.getQuantiteForDisplay();
            articleNonInventorie.setVisibility(qte.equals("-") ? View.VISIBLE : View.INVISIBLE);
            quantite.setText(qte);
            quantite.setOnEditorActionListener((v0, actionId, event) -> {
                TSUser.log("entrée", ligneArticle.getLibelle());
                KeyboardUtils.hideKeyboard(v0.getContext(), quantite);
                String txt = v0.getText().toString();
                if(StringUtils.isBlank(txt)){
                    // The focus listener is detached while focus is cleared, because it would
                    // otherwise commit the blank field as 0; the previous quantity text is then
                    // set back in a posted call.
                    View.OnFocusChangeListener focusListener = quantite.getOnFocusChangeListener();
                    quantite.setOnFocusChangeListener(null);
                    quantite.clearFocus();
                    quantite.setOnFocusChangeListener(focusListener);
                    v0.post(() -> v0.setText(String.valueOf(ligneArticle.getQuantite())));
                } else{
                    // Clearing focus runs the focus listener, which already commits the value and
                    // adds the line to the pending set; the commit is repeated, then the whole
                    // set, including lines left there by focus changes in other rows, goes to the
                    // activity.
                    quantite.clearFocus();
                    // A decimal comma is accepted: "2,5" becomes 2.5.
                    txt = txt.replace(",", ".");
                    ligneArticle.updateQuantite(BigDecimal.valueOf(Double.parseDouble(txt)));
                    listeLigneArticleToUpdate.add(ligneArticle);
                    gestionScreen.updateLignes(listeLigneArticleToUpdate);
                    listeLigneArticleToUpdate = new HashSet<>();
                    // Returning true consumes the action; the blank case returns false and leaves
                    // it to the default handling.
                    return true;
                }

                return false;
            });
            // Losing focus commits the text, blank meaning 0, into the pending set without sending
            // it; gaining focus hides the not-counted marker while the user types.
            quantite.setOnFocusChangeListener((v, hasFocus) -> {
                if(!hasFocus) {
                    String txt = quantite.getText().toString();
                    if(StringUtils.isBlank(txt)){
                        txt = "0";
                    }
                    txt = txt.replace(",", ".");
                    ligneArticle.updateQuantite(BigDecimal.valueOf(Double.parseDouble(txt)));
                    listeLigneArticleToUpdate.add(ligneArticle);
                    String qte2 = ligneArticle.getQuantiteForDisplay();
                    articleNonInventorie.setVisibility(qte2.equals("-") ? View.VISIBLE : View.INVISIBLE);
                }else{
                    articleNonInventorie.setVisibility(View.INVISIBLE);
                }
            });

            // Red when the line differs from its theoretical quantity, otherwise black for
            // untracked lines and grey for tracked ones.
            if (ligneArticle.hasEcart()) {
                quantite.setTextColor(itemView.getContext().getResources().getColor(R.color.light_red));
            } else {
                var code = InventaireLinesSn.CodecTracabilite.getById(ligneArticle.getGestion_sn());
                var color = code == InventaireLinesSn.CodecTracabilite.DEFAULT ? R.color.black : R.color.grey;
                quantite.setTextColor(itemView.getContext().getResources().getColor(color));
            }
        }
    }

    /**
     * Subclasses can return false to leave rows without the delete toggle; the button then stays
     * hidden.
     */
    protected boolean withBoutonSupprimer(){
        return true;
    }
}
