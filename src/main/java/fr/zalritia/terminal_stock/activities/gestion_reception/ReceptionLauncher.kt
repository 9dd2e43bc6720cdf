/*
 * Opens a reception's management screen, starting the reception through the API first when its
 * status is not inprogress. While the start call runs, a loading popup is shown, and its text
 * changes when the API reports loading. On failure the popup closes and an error popup opens; on
 * success it closes and the screen opens. Every callback is posted to the main executor before it
 * touches a popup or starts an activity, since Android views belong to the main thread.
 */
package fr.zalritia.terminal_stock.activities.gestion_reception

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import fr.zalritia.terminal_stock.R
import fr.zalritia.terminal_stock.activities.accueil.TacheActivity
import fr.zalritia.terminal_stock.activities.popup.ErreurPopup
import fr.zalritia.terminal_stock.api.ErrorApi
import fr.zalritia.terminal_stock.database.model.reception.Reception
import fr.zalritia.terminal_stock.graphics.popup.LoadingPopupDummy
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiReceptionStart

class ReceptionLauncher(val reception: TacheActivity.ReceptionData) {

    fun open(context: Context){
        // Only the inprogress status skips the API call; any other status goes through
        // ProcessApiReceptionStart.
        if (reception.statut == Reception.Statut.inprogress){
            startReception(context)
        } else {
            val popupDemarrage = LoadingPopupDummy(context, context.getString(R.string.demarrage_reception))
            popupDemarrage.show()
            ProcessApiReceptionStart(reception, object: ProcessApiReceptionStart.ProcessApiReceptionStartListener {
                override fun onLoading() {
                    ContextCompat.getMainExecutor(context).execute {
                        popupDemarrage.setText(context.getString(R.string.importation_articles))
                    }
                }

                override fun failed(errorApi: ErrorApi) {
                    ContextCompat.getMainExecutor(context).execute {
                        popupDemarrage.dismiss()
                        ErreurPopup(context, errorApi.getTitle(context), errorApi.getBody(context)).show()
                    }
                }

                override fun onSuccess(reception: TacheActivity.ReceptionData) {
                    ContextCompat.getMainExecutor(context).execute {
                        popupDemarrage.dismiss()
                        startReception(context)
                    }
                }

            }).execute()
        }
    }

    internal fun startReception(context: Context){
        // The Intent carries no extras, so the holder is set first and is the only way the
        // reception reaches GestionReceptionActivity here.
        Reception.ReceptionHolder.setReception(context, reception)
        context.startActivity(Intent(context, GestionReceptionActivity::class.java))
    }
}
