/*
 * Makes an EditText a scan input that passes each complete code to a GetSingle listener and then
 * clears the field. A text watcher catches codes inserted in one change, while Done or Enter
 * submits typed text.
 */
package fr.zalritia.terminal_stock.app_utils

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import fr.zalritia.terminal_stock.utils.GetSingle

class ScanUtils {
    companion object {
        fun initScannerField(edt: EditText, listener: GetSingle<String>) {
            edt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A scanner inserts the whole code in a single change
                    if (count > 6 && count - before > 1) {
                        listener.response(s.toString())
                        edt.setText("")
                    }
                }
            })
            edt.setOnEditorActionListener { v, actionId, event ->
                if ((actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                    if (!edt.text.isEmpty()) {
                        listener.response(v.text.toString())
                        edt.setText("")
                    }
                    // Done and Enter are consumed even when the field is empty.
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }
}
