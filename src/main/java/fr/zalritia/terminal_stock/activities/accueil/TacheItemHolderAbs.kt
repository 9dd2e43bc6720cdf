/*
 * RecyclerView view holders for a task screen: section titles, empty-section messages, a loading
 * row, and inventory, reception and transfer task rows. The adapter calls onBind with the item
 * type each holder declares. The three task holders share one row layout through
 * TacheObjectHolder, and each fills and hides its fields in its own way. A click hands the task to
 * a static holder and starts the matching management activity, then runs the row listener 3
 * seconds later. An inventory that is not in progress first goes through an API start process on a
 * background thread, with a loading popup; its callbacks post UI work back through the row view.
 */
package fr.zalritia.terminal_stock.activities.accueil

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import fr.zalritia.terminal_stock.R
import fr.zalritia.terminal_stock.activities.gestion_inventaire.GestionInventaireActivity
import fr.zalritia.terminal_stock.activities.gestion_inventaire.InventaireActivity
import fr.zalritia.terminal_stock.activities.gestion_reception.GestionReceptionActivity
import fr.zalritia.terminal_stock.activities.gestion_reception.ReceptionLauncher
import fr.zalritia.terminal_stock.activities.gestion_transfert.GestionTransfertActivity
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup
import fr.zalritia.terminal_stock.api.ErrorApi
import fr.zalritia.terminal_stock.app_utils.LMBDateFormatters
import fr.zalritia.terminal_stock.app_utils.ThreadUtils
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone
import fr.zalritia.terminal_stock.database.model.reception.Reception
import fr.zalritia.terminal_stock.database.model.transfert.Transfert
import fr.zalritia.terminal_stock.database.repository.TacheRepository
import fr.zalritia.terminal_stock.graphics.popup.LoadingPopupDummy
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiInventaireStart

import org.apache.commons.lang3.StringUtils

/**
 * Base for every holder here: T is the item type the adapter passes to onBind, so each subclass
 * binds only its own kind of row.
 */
abstract class TacheItemHolderAbs<T>(v: View) : RecyclerView.ViewHolder(v) {

    /**
     * Called each time the holder is bound or rebound. Holders are recycled, so an implementation
     * should set every view state it depends on.
     */
    abstract fun onBind(item : T)

    /**
     * Section header item. stringId is a string resource ID resolved at bind time, and the TITLE
     * view type lets the adapter pick TitleHolder.
     */
    data class Title(
        val stringId : Int
    ): ITacheItem.TacheItemAbs(TacheViewType.TITLE)

    class TitleHolder(v: View) : TacheItemHolderAbs<Title>(v) {

        var txtView : TextView = v.findViewById(R.id.lib_title)

        override fun onBind(item: Title) {
            // The resource is resolved through the view's context, so the text follows that
            // context's current locale and configuration.
            txtView.text = txtView.context.getString(item.stringId)
        }
    }

    /**
     * Message row for an empty section, tagged AUCUN, holding a string resource ID resolved the
     * same way as Title.
     */
    data class Aucun(
        val stringId : Int
    ) : ITacheItem.TacheItemAbs(TacheViewType.AUCUN)

    class AucunHolder(v: View): TacheItemHolderAbs<Aucun>(v) {

        var txtView : TextView = v.findViewById(R.id.lib_aucun_inventaire)

        override fun onBind(item: Aucun) {
            txtView.text = txtView.context.getString(item.stringId)
        }
    }

    /**
     * Spinner row with no real data; the property exists only because a data class needs at least
     * one constructor property.
     */
    data class Loading (
        var rien : Int = 1
    ) : ITacheItem.TacheItemAbs(TacheViewType.LOADING)

    class LoadingHolder(v: View) : TacheItemHolderAbs<Loading>(v) {

        /**
         * Nothing to bind, since the loading state comes from the layout itself.
         */
        override fun onBind(item: Loading) {

        }
    }

    /**
     * Caches the views of the shared task row once per holder, so onBind never calls findViewById.
     * The second stock pair (keyStockDestination and stockDestination) is shown only by
     * TransfertHolder; the other holders hide it.
     */
    class TacheObjectHolder (v: View) {
        var context = v.context

        var clickZone = v.findViewById<View>(R.id.container_tache)

        var date = v.findViewById<TextView>(R.id.tache_date)
        var layoutStatut = v.findViewById<ConstraintLayout>(R.id.layout_statut_tache)
        var statut = v.findViewById<TextView>(R.id.statut_tache)
        var reference = v.findViewById<TextView>(R.id.tache_reference)
        var keyStock = v.findViewById<TextView>(R.id.lib_tache_stock)
        var stock = v.findViewById<TextView>(R.id.tache_stock)
        var keyStockDestination = v.findViewById<TextView>(R.id.lib_tache_stock_2)
        var stockDestination = v.findViewById<TextView>(R.id.tache_stock_2)
        var textZone = v.findViewById<TextView>(R.id.tache_zone)
        var zone = v.findViewById<TextView>(R.id.tache_zone_identifiant)
        var libNombresArticles = v.findViewById<TextView>(R.id.lib_tache_nombre_articles)
        var nombresArticles = v.findViewById<TextView>(R.id.tache_nombre_articles)
    }

    /**
     * listener is run 3000 ms after a task activity has been launched from this row.
     */
    class InventaireHolder(v: View, var listener : Runnable) : TacheItemHolderAbs<TacheRepository.InventaireData>(v) {
        val holder = TacheObjectHolder(v)

        override fun onBind(inventaire: TacheRepository.InventaireData) {
            displayDatas(inventaire)
            holder.clickZone.setOnClickListener {
                // An in-progress inventory opens at once. Any other status first calls
                // ProcessApiInventaireStart, and the activity opens only if that call succeeds.
                if(inventaire.statut == InventaireZone.Statut.inprogress){
                    startInventaire(inventaire)
                }else{
                    // The popup is shown on the UI thread before the background thread starts.
                    // Each callback below posts to clickZone so that dismissing, updating text and
                    // showing errors happen on the main thread.
                    val dummy = LoadingPopupDummy(holder.context).apply { show() }
                    ThreadUtils.createAndStart(InventaireActivity::class.java, "onClick") {
                        ProcessApiInventaireStart(inventaire, object : ProcessApiInventaireStart.ProcessApiInventaireStartListener {
                            override fun onSuccess(inv: TacheRepository.InventaireData) {
                                holder.clickZone.post {
                                    dummy.dismiss()
                                }
                                // The activity is opened with the data the process returns, not
                                // with the item that was bound.
                                startInventaire(inv)
                            }

                            // On failure the loading popup closes and an ErreurPopup shows the API
                            // error title and body. No activity is started.
                            override fun failed(errorApi: ErrorApi) {
                                holder.clickZone.post {
                                    dummy.dismiss()
                                    ErreurPopup(holder.context, errorApi.getTitle(holder.context), errorApi.getBody(holder.context)).show()
                                }
                            }

                            // Progress callback: the loading popup text switches to the
                            // article-import message while the process runs.
                            override fun onLoading() {
                                holder.clickZone.post {
                                    dummy.setText(itemView.context.getString(R.string.importation_articles))
                                }
                            }
                        }).execute()
                    }
                }
            }
        }

        /**
         * Passes the inventory to the app-level InventaireHolder.setInventaire, then starts
         * GestionInventaireActivity with no extras, so that activity gets the data from there. The
         * listener runs 3000 ms later through the row view's postDelayed.
         */
        fun startInventaire(inventaire: TacheRepository.InventaireData){
            holder.clickZone.postDelayed({
                listener.run()
            }, 3000)
            fr.zalritia.terminal_stock.InventaireHolder.setInventaire(inventaire)
            val intent = Intent(holder.context, GestionInventaireActivity::class.java)
            holder.context.startActivity(intent)
        }

        private fun displayDatas(inventaire: TacheRepository.InventaireData) {
            holder.apply {
                date.text = LMBDateFormatters.dateToStringWithSlash(inventaire.date)
                statut.text = inventaire.statut.libelle
                when(inventaire.statut){
                    InventaireZone.Statut.todo -> layoutStatut.setBackgroundResource(R.drawable.dr_fond_bleu_rounded)
                    InventaireZone.Statut.inprogress -> layoutStatut.setBackgroundResource(R.drawable.dr_fond_jaune_rounded)
                    else -> {}
                }
                reference.text = inventaire.refInventaire

                // isNotBlank treats null, empty and whitespace-only zones the same way and hides
                // both the label and the value.
                if(StringUtils.isNotBlank(inventaire.zone)){
                    zone.text = inventaire.zone
                    textZone.visibility = View.VISIBLE
                    zone.visibility = View.VISIBLE
                }else{
                    textZone.visibility = View.GONE
                    zone.visibility = View.GONE
                }

                // An inventory row shows a single stock line under the stock2 label and hides the
                // destination pair.
                keyStock.setText(R.string.stock2)
                stock.visibility = View.VISIBLE
                stock.text = inventaire.stock
                keyStockDestination.visibility = View.GONE
                stockDestination.visibility = View.GONE

                // The counter appears only when the total is above 0. For example, 12 of 40
                // articles shows "12 / 40", while a total of 0 hides both the label and the value.
                libNombresArticles.visibility = if (inventaire.totalArticle.nbrArticlesTotal > 0) View.VISIBLE else View.GONE
                nombresArticles.visibility = if (inventaire.totalArticle.nbrArticlesTotal > 0) View.VISIBLE else View.GONE
                nombresArticles.text = "${inventaire.totalArticle.nbrArticles} / ${inventaire.totalArticle.nbrArticlesTotal}"
            }
        }
    }

    class ReceptionHolder(v: View, var listener: Runnable) :
        TacheItemHolderAbs<TacheActivity.ReceptionData>(v) {
        val holder = TacheObjectHolder(v)
        /**
         * Every click opens through ReceptionLauncher.open, whatever the reception status.
         */
        override fun onBind(reception: TacheActivity.ReceptionData) {

            displayDatas(reception)

            holder.clickZone.setOnClickListener {
                val launcher = ReceptionLauncher(reception)
                launcher.open(holder.context)
            }
        }

        private fun startReception(reception: TacheActivity.ReceptionData) {
            holder.clickZone.postDelayed({
                listener.run()
            }, 3000)
            Reception.ReceptionHolder.setReception(holder.context, reception)
            val intent = Intent(holder.context, GestionReceptionActivity::class.java)
            holder.context.startActivity(intent)
        }

        private fun displayDatas(reception: TacheActivity.ReceptionData) {
            holder.apply {
                // For a reception, the date field shows the reception reference, not a date.
                date.text = reception.ref_reception
                statut.text = reception.statut.libelle
                // In progress: the row shows "counted / total" on yellow. A bon_reception shows
                // ref_data in the reference field; other types hide that field.
                if (reception.statut == Reception.Statut.inprogress) {

                    nombresArticles.text =
                        "${reception.totalArticle.nbrArticles} / ${reception.totalArticle.nbrArticlesTotal}"
                    layoutStatut.setBackgroundResource(R.drawable.dr_fond_jaune_rounded)

                    if (reception.type == Reception.Type.bon_reception) {
                        reference.text = reception.ref_data
                        reference.visibility = View.VISIBLE
                    } else {
                        reference.visibility = View.GONE
                    }

                } else {
                    // Any other status shows only the total on blue. The reference field shows the
                    // planned delivery date, formatted with slashes, inside the reception_prevue
                    // string.
                    nombresArticles.text =
                        reception.totalArticle.nbrArticlesTotal.toString()
                    layoutStatut.setBackgroundResource(R.drawable.dr_fond_bleu_rounded)

                    reference.text = itemView.context.getString(
                        R.string.reception_prevue,
                        LMBDateFormatters.dateToStringWithSlash(
                            reception.date_livraison
                        )
                    )
                    reference.visibility = View.VISIBLE
                }

                textZone.visibility = View.GONE
                zone.visibility = View.GONE

                keyStock.setText(R.string.stock2)
                stock.visibility = View.VISIBLE
                stock.text = reception.lib_stock
                keyStockDestination.visibility = View.GONE
                stockDestination.visibility = View.GONE

                // The article count is shown for every reception, whichever branch set its text.
                nombresArticles.visibility = View.VISIBLE
            }
        }
    }
    
    class TransfertHolder(v: View, var listener: Runnable) :
        TacheItemHolderAbs<TacheActivity.TransfertData>(v) {
        val holder = TacheObjectHolder(v)
        override fun onBind(transfert: TacheActivity.TransfertData) {
            displayDatas(transfert)
            holder.clickZone.setOnClickListener {
                // Only SAISIE transfers open on click; for any other status the click does
                // nothing.
                if (transfert.statut == Transfert.Statut.SAISIE) {
                    startTransfert(transfert as Transfert)
                }
            }
        }

        /**
         * Same handoff pattern as inventories: Transfert.TransfertHolder.setTransfert receives the
         * transfer, then GestionTransfertActivity starts and the listener runs 3000 ms later.
         */
        private fun startTransfert(transfert: Transfert) {
            holder.clickZone.postDelayed({
                listener.run()
            }, 3000)
            Transfert.TransfertHolder.setTransfert(transfert)
            val intent = Intent(holder.context, GestionTransfertActivity::class.java)
            holder.context.startActivity(intent)
        }

        private fun displayDatas(transfert: TacheActivity.TransfertData) {
            holder.apply {
                date.text = LMBDateFormatters.dateToStringWithSlash(transfert.date_creation)
                statut.text = transfert.statut.libelle

                // SAISIE gets the yellow background; every other status gets blue.
                if (transfert.statut == Transfert.Statut.SAISIE) {
                    layoutStatut.setBackgroundResource(R.drawable.dr_fond_jaune_rounded)
                } else {
                    layoutStatut.setBackgroundResource(R.drawable.dr_fond_bleu_rounded)
                }
                reference.text = transfert.ref_transfert
                textZone.visibility = View.GONE
                zone.visibility = View.GONE
                // Transfer rows use both stock lines: the source stock under the stock_depart
                // label and the destination stock below it.
                keyStock.setText(R.string.stock_depart)
                stock.text = transfert.lib_stock_source
                keyStockDestination.visibility = View.VISIBLE
                stockDestination.visibility = View.VISIBLE
                stockDestination.text = transfert.lib_stock_dest

                // The plain article count is shown, with no progress ratio, unlike the inventory
                // and in-progress reception rows.
                nombresArticles.text = transfert.nb_articles.toString()
            }
        }
    }

}
