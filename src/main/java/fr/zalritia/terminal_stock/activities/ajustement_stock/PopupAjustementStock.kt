/*
 * Shows a dialog for adjusting one article's stock by a chosen reason, then sends the signed
 * quantity to the stock API. createAlertDialog fills the view and asks iSortieArticle, through
 * callbacks, for the valorisation, which sets decimals and prefills the quantity, and for the list
 * of motifs, which fills the spinner. Picking a motif stores it in motif and calls update, which
 * turns the validate button on and shows quantity fields suited to the motif's direction.
 * actionValidate reads motif and the +/- button text, signs the quantity, and on success reports
 * nbStock plus quantity back to iSortieArticle.
 */
package fr.zalritia.terminal_stock.activities.ajustement_stock

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import fr.zalritia.terminal_stock.R
import fr.zalritia.terminal_stock.activities.popup.IPopup
import fr.zalritia.terminal_stock.activities.sortie_stock.SortieStockViewModel
import fr.zalritia.terminal_stock.app_utils.QuantityFilter
import fr.zalritia.terminal_stock.app_utils.log.TSUser
import fr.zalritia.terminal_stock.database.model.stock.AjustementDirection
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotif
import fr.zalritia.terminal_stock.graphics.components.SimpleSpinnerAdapter
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiStock
import fr.zalritia.terminal_stock.synchronisation.process.ProcessListener
import java.math.BigDecimal
import java.math.RoundingMode

class PopupAjustementStock(
    val article: SortieStockViewModel.ArticleAndStock,
    val idStock: Long,
    val iSortieArticle: ISortieArticle
) : IPopup() {

    private lateinit var btnValider: View
    private lateinit var txtValorisation : TextView
    private lateinit var txtQuantite : TextView
    private lateinit var tvQteLib: TextView
    private lateinit var viewQteContainer: View
    private lateinit var btnQteMoreLess : TextView
    /**
     * Null until a spinner item is picked; update enables validation only when it is set, which is
     * what the non-null assertion in actionValidate depends on.
     */
    private var motif: StockAjustementMotif? = null



    override fun createAlertDialog(context: Context): AlertDialog {
        val view =
            LayoutInflater.from(context).inflate(R.layout.popup_sortie_stock, null, false)

        view.findViewById<TextView>(R.id.libelle_article).text = article.article.lib
        txtValorisation = view.findViewById<TextView>(R.id.txt_valorisation)
        txtQuantite = view.findViewById<TextView>(R.id.quantite_article)
        tvQteLib = view.findViewById<TextView>(R.id.popup_ajustement_stock_qte_lib)
        viewQteContainer = view.findViewById<View>(R.id.popup_ajustement_stock_qte_edt_container)
        btnQteMoreLess = view.findViewById<TextView>(R.id.popup_ajustement_stock_btn_qte)
        txtValorisation.text = ""
        txtQuantite.text = ""
        view.findViewById<TextView>(R.id.article_stock).text = "En stock : ${article.nbStock.toPlainString()}"

        // The quantity stays empty until a non-null valorisation arrives; with 2 decimals,
        // HALF_DOWN turns 1.125 into 1.12 but 1.126 into 1.13.
        iSortieArticle.getValorisation(article.article.id, { valorisation ->
            if(valorisation != null) {
                txtValorisation.text = valorisation.lib
                val nbDecimals = valorisation.default_qte_nb_decimales ?: 2
                txtQuantite.filters = arrayOf(QuantityFilter(nbDecimals))
                txtQuantite.text = article.nbStock.setScale(nbDecimals, RoundingMode.HALF_DOWN).toString()
            }
        })

        // The spinner is built only once the motif list arrives, so no motif can be chosen before
        // then.
        iSortieArticle.getMotifs { listMotifs ->
            val spinner = view.findViewById<Spinner>(R.id.spinner_motif)
            object : SimpleSpinnerAdapter<StockAjustementMotif>(
                spinner,
                listMotifs,
                "-- Choisir un motif --"
            ) {
                override fun getTextBaseView(current: StockAjustementMotif): String {
                    return current.lib
                }
            }.build()

            spinner.onItemSelectedListener =
                object : SimpleSpinnerAdapter.SimpleSelectedItemSelected() {
                    override fun onItemSelected(position: Int) {
                        // The motif is taken straight from listMotifs at the reported position,
                        // then update refreshes the button and quantity area.
                        motif = listMotifs[position]
                        update()
                    }

                }
        }


        btnValider = view.findViewById<View>(R.id.btnValider)

        // btnValider must be assigned before this call; with motif still null, the dialog opens
        // with validation disabled and the quantity hidden.
        update()

        return getAlertForView(context, view)
    }

    fun update() {
        val _motif = motif
        if (_motif != null) {
            btnValider.setOnClickListener(object : TSUser.TSOnClickListener("valider") {
                override fun OnClick(v: View) {
                    actionValidate()
                }
            })
            btnValider.alpha = 1f
            btnValider.isEnabled = true
            updateQteContainer(_motif.ajustementDirection)
        } else {
            btnValider.setOnClickListener(null)
            btnValider.alpha = 0.1f
            btnValider.isEnabled = false
            tvQteLib.visibility = View.GONE
            viewQteContainer.visibility = View.GONE

        }
    }

    /**
     * The direction sets the label text and decides whether the +/- toggle is shown; any other
     * direction leaves only the container and label made visible.
     */
    private fun updateQteContainer(direction: AjustementDirection){
        tvQteLib.visibility = View.VISIBLE
        viewQteContainer.visibility = View.VISIBLE
        when(direction){
            AjustementDirection.entree -> {
                btnQteMoreLess.visibility = View.GONE
                tvQteLib.text = "Qte à incrémenter"
            }
            AjustementDirection.sortie -> {
                btnQteMoreLess.visibility = View.GONE
                tvQteLib.text = "Qte à décrémenter"
            }
            AjustementDirection.entres_et_sortie -> {
                btnQteMoreLess.visibility = View.VISIBLE
                tvQteLib.text = "Modification de quantité"
                // Each tap swaps the text between "+" and "-"; actionValidate negates the quantity
                // only when the text contains "-".
                btnQteMoreLess.setOnClickListener {
                    btnQteMoreLess.text = if(btnQteMoreLess.text.toString().contains("+")) "-" else "+"
                }
            }
            else -> {}
        }

    }

    private fun actionValidate() {
        // The button is disabled before the request so it cannot be tapped again; only the catch
        // below turns it back on, otherwise the dialog is dismissed in end.
        btnValider.isEnabled = false
        btnValider.alpha = 0.1f
        try {
            // Empty or malformed text, such as before the valorisation prefill arrives, makes the
            // BigDecimal constructor throw, which lands in the catch.
            var quantite = BigDecimal(txtQuantite.text.toString())
            val _motif = motif!!
            // For example, a typed 2 is sent as -2 for sortie, stays 2 for entree, and for
            // entres_et_sortie follows the toggle.
            when(_motif.ajustementDirection){
                AjustementDirection.sortie -> {
                    quantite = quantite.negate()
                }
                AjustementDirection.entres_et_sortie -> {
                    if(btnQteMoreLess.text.toString().contains("-")){
                        quantite = quantite.negate()
                    }
                }
                else -> {}
            }

            ProcessApiStock(
                ProcessApiStock.Type.AJUSTEMENT,
                article.article.id,
                this.idStock,
                quantite,
                _motif,
                object : ProcessListener.DefaultValidateListener(context) {
                    // Dismisses the popup and notifies iSortieArticle.
                    override fun end() {
                        dismiss()
                        iSortieArticle.onDismiss()
                    }

                    // The reported stock is the old stock plus the signed quantity, e.g. 10 with a
                    // sortie of 3 gives 7.
                    override fun onSuccess() {
                        super.onSuccess()
                        iSortieArticle.validateStockUpdate(
                            article.article.id,
                            idStock,
                            article.nbStock.add(quantite)
                        )
                    }
                }).execute()
        } catch (e: Exception) {
            // Restores the button so the user can correct the quantity and retry.
            btnValider.isEnabled = true
            btnValider.alpha = 1f
        }
    }
}
