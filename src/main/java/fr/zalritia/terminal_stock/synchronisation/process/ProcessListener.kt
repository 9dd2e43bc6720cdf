/*
 * Declares the callbacks ProcessApiStock drives, plus a base class that shows progress in a
 * LoadingPopupDummy. DefaultValidateListener routes every popup change through a Handler on the
 * main looper. Callbacks from background threads therefore touch the popup only on the main
 * thread. Subclasses supply end, which runs after a success once the popup is dismissed.
 */
package fr.zalritia.terminal_stock.synchronisation.process

import android.content.Context
import android.os.Handler
import android.os.Looper

import fr.zalritia.terminal_stock.R
import fr.zalritia.terminal_stock.api.ErrorApi
import fr.zalritia.terminal_stock.graphics.popup.LoadingPopupDummy

interface ProcessListener {
    fun start()
    fun failed(errorApi: ErrorApi)
    fun onLoading()
    fun onSuccess()

    abstract class DefaultValidateListener(private val context: Context) : ProcessListener{

        private var popup: LoadingPopupDummy? = null
        // Bound to the main looper, so every posted block runs on the main thread, in posting
        // order.
        private val handler = Handler(Looper.getMainLooper())

        // start is posted here so the popup is created on the main thread. Later posts from this
        // handler queue behind it and find the popup set.
        init {
            handler.post{
                start()
            }
        }

        override fun start() {
            popup = LoadingPopupDummy(context).apply {
                setText(context.getString(R.string.validation_en_cours))
                show()
            }
        }

        // The popup becomes dismissable by the user, and end is not called on this path.
        override fun failed(errorApi: ErrorApi) {
            //Afficher une popup erreur
            handler.post {
                popup!!.setCancelable(true)
                popup!!.setCanceledOnTouchOutside(true)
                popup!!.setText(context.getString(R.string.erreur_validation_back_office))
                popup!!.failure()
            }
        }

        override fun onLoading() {
            //Afficher une popup loading
            handler.post {
                popup!!.setText(context.getString(R.string.envoi_donnees_back_office))
            }
        }

        override fun onSuccess() {
            //Afficher une popup success
            handler.post {
                popup!!.setText(context.getString(R.string.envoi_succes))
                popup!!.success()
            }
            // After 1500 ms the popup is dismissed and end runs. The success text posted above
            // shows first.
            handler.postDelayed({
                popup!!.dismiss()
                end()
            },1500)
        }

        protected abstract fun end()

    }

}
