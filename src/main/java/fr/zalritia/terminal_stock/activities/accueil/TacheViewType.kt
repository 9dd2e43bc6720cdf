/*
 * Pairs each task list row kind with the integer view type the adapter switches on and the layout
 * it inflates; the three task kinds share one layout.
 */
package fr.zalritia.terminal_stock.activities.accueil

import androidx.annotation.LayoutRes
import fr.zalritia.terminal_stock.R

enum class TacheViewType(val viewType: Int, @LayoutRes val resLayout: Int) {
    AUCUN(0, R.layout.tache_view_item_aucun),
    TITLE(1, R.layout.tache_view_item_title),
    LOADING(2, R.layout.tache_view_item_loading),
    INVENTAIRE(3, R.layout.recyclerview_item_tache),
    RECEPTION(4, R.layout.recyclerview_item_tache),
    TRANSFERT(5, R.layout.recyclerview_item_tache)
}
