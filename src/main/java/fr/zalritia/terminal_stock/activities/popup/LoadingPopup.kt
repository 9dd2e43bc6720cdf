/*
 * Loading dialog built from a layout holding a Lottie animation, a message line, an optional
 * button and a background. createAlertDialog inflates the view, applies the animation and message,
 * builds a dialog with a transparent window background and applies the cancel setting. The update
 * methods then change that view, most of them through executeSafe so they can be called from any
 * thread. closeWithAnim swaps in a final animation, dismisses the dialog once that animation's
 * duration has passed, and then runs a callback.
 */
package fr.zalritia.terminal_stock.activities.popup

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import fr.zalritia.terminal_stock.R
import fr.zalritia.terminal_stock.graphics.animations.LottiAnims

open class LoadingPopup(msg: String?, anim: LottiAnims, canCancelIt: Boolean) : IPopup() {
    private lateinit var view: View
    private lateinit var viewAnim: LottieAnimationView
    private lateinit var viewTxt: TextView
    private lateinit var viewButton: Button
    private lateinit var popupBackground: LinearLayout

    var msg: String?
    var anim: LottiAnims
    var canCancelIt: Boolean = false

    /**
     * The one-argument and no-argument forms use the BRIK_WAIT animation and are not cancellable.
     * The no-argument form passes an empty message, which textUpdate hides.
     */
    constructor(msg: String) : this(msg, LottiAnims.BRIK_WAIT, false)
    constructor(anim: LottiAnims) : this("", anim, false)
    constructor() : this("")

    init {
        this.msg = msg
        this.anim = anim
        this.canCancelIt = canCancelIt
    }


    override fun createAlertDialog(context: Context): AlertDialog {
        view = LayoutInflater.from(context).inflate(R.layout.loading_popup_view, null, false)

        popupBackground = view.findViewById(R.id.loading_popup_background)

        viewAnim = view.findViewById(R.id.progressBar1)
        anim.apply(viewAnim)

        viewTxt = view.findViewById(R.id.waitloadingtextview)
        textUpdate(msg)

        viewButton = view.findViewById(R.id.progresssButton)

        val alertDialog = AlertDialog.Builder(context).create()
        alertDialog.setView(view, 0, 0, 0, 0)
        val window = alertDialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Stored in the field before updateCancel, because updateCancel reads alertDialog rather
        // than the local value.
        this.alertDialog = alertDialog
        updateCancel(canCancelIt)

        return alertDialog
    }

    fun setTransparent() {
        updateBackgroundDrawable(R.drawable.loading_background_white)
    }

    fun setBackgroundBlue() {
        updateBackgroundDrawable(R.drawable.loading_background)
    }

    /**
     * Not routed through executeSafe, and it uses popupBackground and context, so call it on the
     * main thread after show has built the view.
     */
    fun updateBackgroundDrawable(res: Int) {
        popupBackground.background = ContextCompat.getDrawable(context, res)
    }

    /**
     * A null or empty message hides the line: "" gives GONE, and any non-empty text gives VISIBLE.
     */
    private fun textUpdate(msg: String?) {
        viewTxt.text = msg
        viewTxt.visibility = if (msg != null && msg.length > 0) View.VISIBLE else View.GONE
    }

    /**
     * Called directly, not through executeSafe. When true, the back key, a touch outside the
     * dialog or a tap on the view dismisses the popup.
     */
    fun updateCancel(canCancelIt: Boolean) {
        alertDialog.setCancelable(canCancelIt)
        alertDialog.setCanceledOnTouchOutside(canCancelIt)
        if (canCancelIt) {
            view.setOnClickListener { dismiss() }
        }
    }

    fun updateMsg(msg: String?) {
        executeSafe(Runnable { textUpdate(msg) })
    }

    /**
     * The click only runs onClick; it does not dismiss the popup.
     */
    fun initButton(txt: String, onClick: Runnable, visible: Boolean) {
        executeSafe(Runnable {
            viewButton.visibility = if (visible) View.VISIBLE else View.GONE
            viewButton.text = txt
            viewButton.setOnClickListener { onClick.run() }
        })
    }

    /**
     * @param anims       : anim à montrer
     * @param text        : texte à afficher à la fin de l'anim
     * @param onClose     : action à faire à la fin
     */
    fun showCloseWithAnim(context: Context, anims: LottiAnims, text: String?, onClose: Runnable?) {
        // Both calls go through executeSafe with the same context. Off the main thread their tasks
        // queue in order, so the view exists before closeWithAnim touches it.
        show(context)
        closeWithAnim(anims, text, onClose)
    }

    /**
     * A application au popup déjà montré
     *
     * @param anims       : anim à montrer
     * @param text        : texte à afficher à la fin de l'anim
     * @param onClose     : action à faire à la fin
     */
    fun closeWithAnim(anims: LottiAnims, text: String?, onClose: Runnable?) {
        executeSafe(Runnable {
            anims.apply(viewAnim)
            textUpdate(text)
            // anims.duration is used as a delay in milliseconds: a duration of 1500 dismisses the
            // popup 1.5 seconds later, and onClose runs after that.
            Handler(Looper.getMainLooper())
                .postDelayed(
                    {
                        dismiss()
                        if (onClose != null) {
                            onClose.run()
                        }
                    }, (anims.duration).toLong()
                )
        })
    }

    fun showButton() {
        executeSafe(Runnable { viewButton.visibility = View.VISIBLE })
    }

    fun hideButton() {
        executeSafe(Runnable { viewButton.visibility = View.GONE })
    }
}
