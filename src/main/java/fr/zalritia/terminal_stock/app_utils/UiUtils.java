/*
 * View helpers of two kinds. One is a TextWatcher that fits an EditText's text into a width by
 * lowering its size. The other is a pair of height animations that resize a view over 200 ms by
 * rewriting its layout params on each frame. expand and collapse both start from the view's
 * current height and differ only in their target.
 */
package fr.zalritia.terminal_stock.app_utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

public class UiUtils {

    private static final int ANIM_DURATION_MS = 200;

    /**
     * Keeps the text at textSizeSp while it fits in maxWidthDp, and shrinks it 1 sp at a time
     * until it fits otherwise.
     */
    public static TextWatcher getChangedListenerAutorezise(int textSizeSp, Typeface typeface, DisplayMetrics metrics, EditText editText, int maxWidthDp) {
        // Measures the text with the given typeface, not the EditText's own, so the two must match
        // for the fit to be right; the Paint is reused by every change.
        final Paint paint = new Paint();
        paint.setTypeface(typeface);
        // The dp limit is turned into pixels once, the same unit that measureText returns.
        final float maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxWidthDp, metrics);
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starts again from the full size on each change, so deleting characters lets the
                // text grow back.
                int size = textSizeSp;
                paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics));
                // For example, with textSizeSp 20, text 260 px wide at 20 sp and a 240 px limit,
                // the size drops to 19, 18 and so on until the text fits. It never goes below 1
                // sp, even if the text is still too wide.
                while (size > 1 && paint.measureText(s.toString()) > maxWidth) {
                    size--;
                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics));
                }
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        };
    }

    /**
     * Animates the view's height from its current height up to targetHeight (px).
     */
    public static void expand(View view, int targetHeight, Runnable onEnd) {
        // A view that is currently 0 px high grows from 0.
        animateHeight(view, view.getHeight(), targetHeight, onEnd);
    }

    /**
     * Animates the view's height down to 0.
     */
    public static void collapse(View view, Runnable onEnd) {
        // The view keeps a height of 0 but stays visible.
        animateHeight(view, view.getHeight(), 0, onEnd);
    }

    private static void animateHeight(View view, int from, int to, Runnable onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIM_DURATION_MS);
        animator.addUpdateListener(animation -> {
            // Needs the view to have layout params, so it must already sit in a parent; it also
            // replaces any wrap_content or match_parent with a fixed pixel height.
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            // Changing the params alone does not re-measure the view, so a layout pass is
            // requested on each frame.
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onEnd must not be null; Android also calls onAnimationEnd after a cancel, so it
                // runs in that case too.
                onEnd.run();
            }
        });
        animator.start();
    }
}
