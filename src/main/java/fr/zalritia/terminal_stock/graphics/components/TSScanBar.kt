/*
 * Scan input bar that inflates an EditText, a scan button and a Lottie view into a RelativeLayout.
 * The EditText is wired through ScanUtils.initScannerField. Scanned strings and scan-button taps
 * go to the ScanListener stored by init, so one of the init overloads should run before input
 * arrives. onError gives visual feedback by shaking the bar and flashing its background.
 */
package fr.zalritia.terminal_stock.graphics.components

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import fr.zalritia.terminal_stock.R
import fr.zalritia.terminal_stock.app_utils.ScanUtils
import fr.zalritia.terminal_stock.graphics.animations.AnimsUtils
import fr.zalritia.terminal_stock.utils.GetSingle

class TSScanBar(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {
    private val scanEdt: EditText
    private val scanImg: ImageView
    private var listener: ScanListener? = null
    private val animView: LottieAnimationView

    init {
        LayoutInflater.from(context).inflate(R.layout.ts_scan_bar, this, true)
        scanEdt = findViewById(R.id.scan_bar_edt)
        scanImg = findViewById(R.id.scan_bar_click_scan)
        animView = findViewById(R.id.scan_anim)
        // Both callbacks read listener when they fire, so input before init is dropped and a later
        // init takes effect without rewiring.
        ScanUtils.initScannerField(scanEdt, object : GetSingle<String> {
            override fun response(single: String) {
                listener?.response(single)
            }
        })

        scanImg.setOnClickListener { v: View? -> listener?.onClickScan() }
    }

    fun onError() {
        AnimsUtils.fieldErrorAnim(context, this)
        // Flashes the background red for 300 ms, then sets it back to blanc.
        AnimsUtils.colorationAnim(context, R.color.blanc, R.color.red, 300, this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        scanEdt.isEnabled = enabled
        // The disabled state dims only the text field, to 45% opacity.
        scanEdt.alpha = if (enabled) 1f else .45f
    }

    fun getText(): Editable {
        return scanEdt.text
    }

    fun clear() {
        scanEdt.setText("")
    }

    fun init(listener: ScanListener) {
        init(listener, false)
    }

    fun init(listener: ScanListener, edtParams: EdtParams?) {
        init(listener, edtParams, false)
    }

    fun init(listener: ScanListener, scanVisible: Boolean) {
        init(listener, null, scanVisible)
    }

    /**
     * Every other overload ends here; their defaults hide the scan button and keep the inflated
     * hint and text size.
     */
    fun init(listener: ScanListener, edtParams: EdtParams?, scanVisible: Boolean) {
        this.listener = listener
        scanImg.visibility = if (scanVisible) VISIBLE else GONE
        if (edtParams != null) {
            if (edtParams.hint != null) scanEdt.hint = edtParams.hint
            // A textSize of zero or less keeps the current size.
            if (edtParams.textSize > 0) scanEdt.textSize = edtParams.textSize.toFloat()
        }
    }

    class EdtParams(var hint: String?, var textSize: Int)

    abstract class ScanListener : GetSingle<String> {
        open fun onClickScan() {}
    }
}
