/*
 * Shows and hides the Android soft keyboard through InputMethodManager, recognizes a Done or Enter
 * action from editor callbacks, and watches layout passes to notice when the keyboard closes.
 * showKeyboard records each view it is asked to show the keyboard for in a static list of weak
 * references, so the list does not by itself keep those views alive. CheckKeyboardHides compares
 * the visible window height across global layouts. A growth in height while its EditText has focus
 * is treated as the keyboard hiding.
 */
package fr.zalritia.terminal_stock.app_utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"}) public class KeyboardUtils {


    // Weak references let views and their activities be garbage collected; entries are appended in
    // showKeyboard and never removed in this class.
    private static List<WeakReference> focusView = new ArrayList<>();

    // Any failure, such as a null view or a null service, is swallowed silently.
    public static void hideKeyboard(Context context, View view){
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception e){/*Do nothing*/}
    }

    public static void hideKeyboard(Activity target) {
        InputMethodManager imm = (InputMethodManager)target.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View current = target.getCurrentFocus();
        // When nothing has focus, a fresh View is created so getWindowToken can be called without
        // a null check.
        if(current == null){
            current = new View(target);
        }
        imm.hideSoftInputFromWindow(current.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view){
        focusView.add(new WeakReference(view));
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }


    // Since && binds tighter than ||, the Enter test applies only to key-down events. An Enter
    // key-up, or a null keyEvent, is true only when actionId is IME_ACTION_DONE.
    public static boolean pressedEnter(int actionId, KeyEvent keyEvent){
        return actionId == EditorInfo.IME_ACTION_DONE
                || keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    // True when the FLAG_SOFT_KEYBOARD bit is set in the given value.
    public static boolean isSoftKeyboard(int metaState){
        return ((metaState & KeyEvent.FLAG_SOFT_KEYBOARD) == KeyEvent.FLAG_SOFT_KEYBOARD);
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"}) public static class CheckKeyboardHides{

        public interface OnKeyboardHidesListener{
            void onKeyboardHides();
        }
        // Starting at MAX_VALUE means the first measured height can never look like growth, so the
        // first layout pass never reports a hide.
        private int lastHeight = Integer.MAX_VALUE;
        private CheckKeyboardHides(final EditText editText, final OnKeyboardHidesListener onKeyboardHidesListener){
            editText.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //r will be populated with the coordinates of your view that area still visible.
                            if(editText == null) {
                                editText.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                return;
                            }
                            // Unfocused passes leave lastHeight unchanged, so the next comparison
                            // is against the last height seen while focused.
                            if(!editText.hasFocus()){
                                return;
                            }
                            Rect r = new Rect();
                            editText.getRootView().getWindowVisibleDisplayFrame(r);

                            int height = r.height();
                            // Example: 900 pixels visible with the keyboard open, then 1600 after
                            // it closes, so 1600 > 900 fires once. The next equal pass does not
                            // fire.
                            if (height > lastHeight){
                                onKeyboardHidesListener.onKeyboardHides();
                            }
                            lastHeight = height;
                        }
                    });
        }
    }
}
