/*
 * Feeds a RecyclerView from a list of task items: each item's enum view type picks which holder is
 * created and with which layout, and binding hands the item at that position to the holder's
 * onBind. The Runnable listener is passed only to the reception, inventaire and transfert holders;
 * title, loading and empty rows get none. setListe replaces the whole list and calls
 * notifyDataSetChanged, so there are no per-row change events and every visible row is rebound.
 */
package fr.zalritia.terminal_stock.activities.accueil

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TachesAdapter(val activity: Activity, val listener: Runnable) :
    RecyclerView.Adapter<TacheItemHolderAbs<Any>>() {

    /**
     * Starts empty, so getItemCount returns 0 until setListe has run on the UI thread.
     */
    var tacheListe: List<ITacheItem> = arrayListOf()

    fun setListe(liste: List<ITacheItem>) {
        // The list reference is swapped on the UI thread, together with the refresh.
        activity.runOnUiThread {
            tacheListe = liste
            notifyDataSetChanged()
        }
    }

    /**
     * The number returned here is what onCreateViewHolder receives; for example, a RECEPTION item
     * yields 4, which builds a ReceptionHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return tacheListe[position].getTacheItemType().viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TacheItemHolderAbs<Any> {
        if (viewType == TacheViewType.TITLE.viewType) {
            val view = activity.layoutInflater.inflate(TacheViewType.TITLE.resLayout, parent, false)
            // The unchecked cast lets every holder share the adapter's single Any-typed holder
            // type.
            @Suppress("UNCHECKED_CAST")
            return TacheItemHolderAbs.TitleHolder(view) as TacheItemHolderAbs<Any>
        }
        else if (viewType == TacheViewType.LOADING.viewType) {
            val view = activity.layoutInflater.inflate(TacheViewType.LOADING.resLayout, parent, false)
            @Suppress("UNCHECKED_CAST")
            return TacheItemHolderAbs.LoadingHolder(view) as TacheItemHolderAbs<Any>
        }
        else if (viewType == TacheViewType.RECEPTION.viewType) {
            val view = activity.layoutInflater.inflate(TacheViewType.RECEPTION.resLayout, parent, false)
            @Suppress("UNCHECKED_CAST")
            return TacheItemHolderAbs.ReceptionHolder(view, listener) as TacheItemHolderAbs<Any>
        }
        else if (viewType == TacheViewType.INVENTAIRE.viewType) {
            val view = activity.layoutInflater.inflate(TacheViewType.INVENTAIRE.resLayout, parent, false)
            @Suppress("UNCHECKED_CAST")
            return TacheItemHolderAbs.InventaireHolder(view, listener) as TacheItemHolderAbs<Any>
        }
        else if (viewType == TacheViewType.TRANSFERT.viewType) {
            val view = activity.layoutInflater.inflate(TacheViewType.TRANSFERT.resLayout, parent, false)
            @Suppress("UNCHECKED_CAST")
            return TacheItemHolderAbs.TransfertHolder(view, listener) as TacheItemHolderAbs<Any>
        }
        // Any view type not matched above, including AUCUN's 0, falls through to the empty-state
        // holder.
        val view = activity.layoutInflater.inflate(TacheViewType.AUCUN.resLayout, parent, false)
        @Suppress("UNCHECKED_CAST")
        return TacheItemHolderAbs.AucunHolder(view) as TacheItemHolderAbs<Any>
    }

    override fun onBindViewHolder(holder: TacheItemHolderAbs<Any>, position: Int) {
        holder.onBind(tacheListe[position])
    }

    override fun getItemCount(): Int {
        return tacheListe.size
    }
}
