/*
 * Debounces text edits: each change cancels the pending callback and posts it again, so the
 * listener runs once, delay_ms after the last edit. The Handler is bound to the Looper of the
 * thread that creates the watcher, and the listener runs on that thread.
 */
package fr.zalritia.terminal_stock.app_utils;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public class TSTextWatcher implements TextWatcher {
    private Handler handler = new Handler();
    /**
     * Reads the listener field only when it runs, so a listener set later also applies to a
     * callback that is already posted.
     */
    private Runnable run = () -> this.afterTextChangeListener.textChanged();
    private int delay_ms;
    private AfterTextChangeListener afterTextChangeListener;

    public TSTextWatcher(int delay_ms, AfterTextChangeListener afterTextChangeListener) {
        this.delay_ms = delay_ms;
        this.afterTextChangeListener = afterTextChangeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: with a 300 ms delay and edits at 0, 100 and 200 ms, only one call happens, at
        // about 500 ms. A new delay from setDelay_ms applies from the next post.
        handler.removeCallbacks(run);
        handler.postDelayed(run, delay_ms);
    }

    public void setDelay_ms(int delay_ms) {
        this.delay_ms = delay_ms;
    }

    public void setAfterTextChangeListener(AfterTextChangeListener afterTextChangeListener) {
        this.afterTextChangeListener = afterTextChangeListener;
    }

    public interface AfterTextChangeListener {
        void textChanged();
    }
}
