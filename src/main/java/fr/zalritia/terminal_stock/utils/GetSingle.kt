/*
 * Callback that receives one value of type T through response.
 */
package fr.zalritia.terminal_stock.utils

interface GetSingle<T> {
    fun response(single: T)
}
