/*
 * Callback pair that reports either a success value of type T or a failure of type F.
 */
package fr.zalritia.terminal_stock.utils

import com.zebra.sdk.printer.discovery.DiscoveryException

interface GetResult<T, F> {
    @Throws(DiscoveryException::class)
    fun success(result: T)
    fun failed(failure: F)
}
