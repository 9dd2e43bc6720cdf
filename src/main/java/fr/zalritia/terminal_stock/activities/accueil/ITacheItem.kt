/*
 * Task list entries report their view type; the abstract base returns the type fixed at
 * construction.
 */
package fr.zalritia.terminal_stock.activities.accueil

interface ITacheItem {
    abstract class TacheItemAbs(val tacheType: TacheViewType) : ITacheItem {
        override fun getTacheItemType(): TacheViewType {
            return tacheType
        }
    }
    fun getTacheItemType(): TacheViewType
}
