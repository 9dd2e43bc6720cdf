/*
 * Provides two stateless visual feedback effects for views: a shake loaded from an animation
 * resource, and a temporary background tint that sets one colour and restores another after a
 * delay.
 */
package fr.zalritia.terminal_stock.graphics.animations

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import fr.zalritia.terminal_stock.R

class AnimsUtils {
    companion object {

        fun fieldErrorAnim(context : Context, v : View) {
            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_shake_left_right_3))
        }

        fun colorationAnim(context: Context, from: Int, to: Int, duration: Long, v : View) {
            val drawable = v.background
            // Only a GradientDrawable background is recoloured; any other background makes the
            // call do nothing.
            if (drawable is GradientDrawable) {
                drawable.setColor(ContextCompat.getColor(context, to))
                // The revert is posted on the calling thread's Looper, so the caller's thread must
                // have one.
                Handler(Looper.myLooper()!!).postDelayed({
                    drawable.setColor(ContextCompat.getColor(context, from))
                }, duration)
            }
        }
    }
}
