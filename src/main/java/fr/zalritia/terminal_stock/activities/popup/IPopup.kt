/*
 * Base for dialog popups: show stores the context and runs start on the main thread, where the
 * subclass's createAlertDialog builds the dialog and it is shown unless its Activity is finishing
 * or destroyed. The stored dismiss listener is attached just before display, and the post-show
 * hook runs only when display did not throw. Because show sets the context and alertDialog fields,
 * dismiss needs show to have run first.
 */
package fr.zalritia.terminal_stock.activities.popup

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev

abstract class IPopup {
    protected lateinit var context: Context
    protected lateinit var alertDialog: AlertDialog

    /**
     * Wraps the view in an empty dialog with zero spacing and a transparent window background, so
     * only the view's own drawing shows.
     */
    protected fun getAlertForView(context: Context, view: View): AlertDialog {
        val alertDialog = AlertDialog.Builder(context).create()
        alertDialog.setView(view, 0, 0, 0, 0)
        val window = alertDialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return alertDialog
    }

    fun show(context: Context) {
        alreadyDismiss = false
        this.context = context
        executeSafe(Runnable { this.start(context) })
    }

    /**
     * Runs the task at once when already on the main thread. Otherwise it queues the task on the
     * main thread, through the Activity when the context is one. It reads the context field, so
     * show must have set it first.
     */
    open fun executeSafe(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else if (context is Activity) {
            (context as Activity).runOnUiThread(runnable)
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    private fun start(context: Context) {
        this.context = context
        // The dialog is built before the Activity check, so subclass view fields exist even when
        // display is skipped.
        alertDialog = createAlertDialog(context)
        // Protection : si l'activité associée ce popup est détruite depuis sa création,
        //              on ne l'affiche pas.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                Log_Dev.popup.w(this.javaClass, "start", "La popup ne peut être affichée")
                return
            }
        }
        // The listener is attached only here, so setOnDismissListener must be called before show
        // to take effect.
        if (dismissListener != null) {
            alertDialog.setOnDismissListener(dismissListener)
        }
        if (safeShow()) {
            doSomethingAfterShowing()
        }
    }

    /**
     * Catches any exception from show, logs it and returns false so start skips the post-show
     * hook.
     */
    private fun safeShow(): Boolean {
        try {
            alertDialog.show()
            Log_Dev.popup.i(this.javaClass, "safeShow")
        } catch (e: Exception) {
            Log_Dev.popup.e(this.javaClass, "show", e)
            return false
        }
        return true
    }

    protected open fun doSomethingAfterShowing() {}
    abstract fun createAlertDialog(context: Context): AlertDialog


    protected var dismissListener: DialogInterface.OnDismissListener? = null

    open fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    private var alreadyDismiss: Boolean = false

    /**
     * The task is queued on the main thread and does nothing when the dialog is not showing, so a
     * second call does nothing.
     */
    fun dismiss() {
        executeSafe(Runnable {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
                Log_Dev.popup.i(this.javaClass, "dismiss")
            }
        })
    }
}
