/*
 * Supplies one value of type T on demand through get.
 */
package fr.zalritia.terminal_stock.utils

interface ISingle<T> {
    fun get(): T
}
