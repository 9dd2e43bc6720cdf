/*
 * Non-cancellable loading dialog whose title and end state can be changed from any thread. show
 * and the animation switch are posted to the main looper. A title given before the layout exists
 * is kept in text and applied in onCreate. success and failure replace the loading spinner with a
 * Lottie animation.
 */
package fr.zalritia.terminal_stock.graphics.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import fr.zalritia.terminal_stock.R
import fr.zalritia.terminal_stock.app_utils.AnimationUtils
import fr.zalritia.terminal_stock.graphics.animations.LottiAnims

class LoadingPopupDummy(context: Context, private var text: String?) : Dialog(context) {
    constructor(context: Context) : this(context, null)

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_demarrage_inventaire)
        if (text != null){
            findViewById<TextView>(R.id.popup_title).text = text
        }
    }

    override fun show() {
        Handler(Looper.getMainLooper()).post { super.show() }
    }

    fun setText(message: String?) {
        // If the lookup or assignment throws, for example before onCreate has set the layout, the
        // message is stored for onCreate instead.
        try {
            findViewById<TextView>(R.id.popup_title).text = message
        } catch (e: Exception) {
            text = message
        }
    }

    fun anim(anim: LottiAnims) {
        animation(anim, 160)
    }

    fun success() {
        animation(LottiAnims.ANIM_SUCESS, 160)
    }

    fun failure() {
        animation(LottiAnims.ANIM_FAIL, 70)
    }

    private fun animation(anim: LottiAnims, size: Int) = Handler(Looper.getMainLooper()).post {
        findViewById<View>(R.id.loading).visibility = View.GONE
        val animationView = findViewById<LottieAnimationView>(R.id.animationView)
        animationView.setAnimationFromJson(anim.anim, anim.name)
        animationView.playAnimation()
        // size is in dp: success uses 160 and failure 70. It is converted to pixels and applied to
        // both width and height.
        val sizePixel = AnimationUtils.convertDpToPixel(size.toFloat(), context).toInt()
        animationView.layoutParams.width = sizePixel
        animationView.layoutParams.height = sizePixel
    }
}
