/*
 * Finds a Zebra printer on the network and sends an article's print data to it. getPrinter runs
 * NetworkDiscoverer, opens the connection of the first discovered printer that reports connected,
 * and passes that connection to a callback. printCode's callback writes the article's bytes,
 * reports success, closes the connection and sets done. discoveryFinished and discoveryError pass
 * null, which printCode reports as failure unless done is already set.
 */
package fr.zalritia.terminal_stock.printer

import android.content.Context

import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveryException
import com.zebra.sdk.printer.discovery.DiscoveryHandler
import com.zebra.sdk.printer.discovery.NetworkDiscoverer

import fr.zalritia.terminal_stock.app_utils.log.Log_Dev
import fr.zalritia.terminal_stock.objet.ArticleDatas
import fr.zalritia.terminal_stock.utils.GetResult
import fr.zalritia.terminal_stock.utils.GetSingle

class ZebraProcess(var context: Context) {

    /**
     * Holds the printer whose connection was opened. While it is non-null, foundPrinter ignores
     * every other printer, and it is not cleared after a successful print.
     */
    private var printer: DiscoveredPrinter? = null

	/**
	 * Set only after a write and close both succeed. Once it is true, every later callback on this
	 * instance returns immediately, including the null that discoveryFinished sends after a
	 * success.
	 */
	private var done = false
    @Throws(DiscoveryException::class)
    fun printCode(articleDatas: ArticleDatas?, successListener: GetResult<Boolean, String>) {
        getPrinter(object : GetSingle<Connection?> {
            override fun response(connection: Connection?) {
				if(done) return
                if (connection == null) {
                    Log_Dev.print.w(javaClass, "printCode", "Error : Pas d'imprimante trouvée")
                    successListener.failed("Aucune imprimante trouvée")
                    return
                }
                try {
                    // Send the data to printer as a byte array.
                    connection.write(articleDatas?.toPrintDatas)
					successListener.success(true);
                    connection.close()
                    done = true
                } catch (e: Exception) {
                    Log_Dev.print.w(
                        javaClass, "printCode", "Error : " + e.message
                    )
                }
            }

        })
    }

    @Throws(DiscoveryException::class)
    private fun getPrinter(getListener: GetSingle<Connection?>) {
        Log_Dev.print.i(javaClass, "getPrinter", "start NetworkDiscoverer")

        NetworkDiscoverer.findPrinters(object : DiscoveryHandler {
			// This local flag, separate from the outer done, stops a second connected printer from
			// being handed to the listener.
			var done = false
			override fun foundPrinter(printer: DiscoveredPrinter?) {
				if(!done && this@ZebraProcess.printer == null && printer != null){
					try {
						Log_Dev.print.i(
							javaClass, "getPrinter", "on foundPrinter"
						)
						this@ZebraProcess.printer = printer
						val connection: Connection = this@ZebraProcess.printer!!.connection
						// Open the connection
						connection.open()
						val connected: Boolean = connection.isConnected
						Log_Dev.print.i(
                            javaClass,
                            "foundPrinter",
                            "Printer found ${connected}"
                        )
						// A printer whose connection opens but reports not connected is released,
						// so the next discovered printer can be tried.
						if(connected) {
							done = true
							getListener.response(connection)
						} else {
							this@ZebraProcess.printer = null
						}
					}
					catch (e: ConnectionException) {
						// Connection failure is not reported; the next discovered printer is tried
						this@ZebraProcess.printer = null
					}
				}
			}

			override fun discoveryFinished() {
				Log_Dev.print.i(javaClass, "getPrinter", "discoveryFinished")
				// This null is sent even after a connection was already delivered, and printCode
				// relies on its done flag to ignore it.
				getListener.response(null)
			}

			override fun discoveryError(error: String?) {
				Log_Dev.print.i(javaClass, "getPrinter", "discoveryError")
				getListener.response(null)
			}
		})
    }
}
