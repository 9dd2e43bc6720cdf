/*
 * Compound view that inflates a text view and a cross icon into itself and exposes two hooks:
 * setting the displayed text and choosing what runs when the cross is tapped.
 */
package fr.zalritia.terminal_stock.graphics.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import fr.zalritia.terminal_stock.R

class FieldTextViewCross(context: Context, attributeSet: AttributeSet) :
    LinearLayoutCompat(context, attributeSet) {
    private var crossClick: Runnable? = null
    private val txtView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.field_text_view_cross, this, true)
        txtView = findViewById(R.id.text_view)
        // The listener is read at click time, so taps before setOnCrossClick do nothing.
        findViewById<View>(R.id.img_cross).setOnClickListener { crossClick?.run() }
    }

    fun setOnCrossClick(listener: Runnable) {
        crossClick = listener
    }

    fun setText(str: String) {
        txtView.text = str
    }
}
