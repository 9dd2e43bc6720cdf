/*
 * Builds untitled Dialog and AlertDialog windows with transparent backgrounds around a caller's
 * view, then shows or dismisses them while absorbing the exceptions those calls can raise. create
 * applies the options, createAndShow adds a guarded show, and safeDismiss is the matching close.
 */
package fr.zalritia.terminal_stock.app_utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import fr.zalritia.terminal_stock.R;

public class DialogUtils {
    public static Dialog create(Context context, View v, boolean isCancelable, boolean cancelOnTouch, int theme){
        Dialog dialog;
        // A theme of 0 means the platform's default dialog theme; the overloads without a theme
        // pass 0.
        if(theme != 0) {
            dialog = new Dialog(context, theme);
        }else{
            dialog = new Dialog(context);
        }
        // Window features must be requested before setContentView, which is why this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the content view's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        if(v != null) {
            ViewParent parent = v.getParent();
            // A view that still has a parent cannot be set as content elsewhere, so it is detached
            // first; this lets the same view be reused in a new dialog.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(v);
            }
            dialog.setContentView(v);
        }
        return dialog;
    }

    public static Dialog create(Context context, View v, boolean isCancelable, boolean cancelOnTouch){
        return create(context, v, isCancelable, cancelOnTouch, 0);
    }

    public static Dialog createAndShow(Context context, View v, boolean isCancelable, boolean cancelOnTouch){
        return createAndShow(context, v, isCancelable, cancelOnTouch, 0);
    }
    public static Dialog createAndShow(Context context, View v, boolean isCancelable, boolean cancelOnTouch, int theme){
        Dialog dialog = create(context, v, isCancelable, cancelOnTouch, theme);
        show(dialog);
        return dialog;
    }

    public static boolean show(Dialog dialog){
        try {
            // A failed show, for example after the owning activity has finished, returns false
            // instead of throwing.
            dialog.show();
            return true;
        } catch (Exception ancienDialog){
            return false;
        }
    }

    public static AlertDialog createAlert(Context context, View v, boolean isCancelable, boolean cancelOnTouch){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        if(v != null) {
            // Zero spacing lets the view fill the alert's content area without default padding.
            dialog.setView(v, 0, 0, 0, 0);
        }
        return dialog;
    }

    public static AlertDialog createAlertAndShow(Context context, View v, boolean isCancelable, boolean cancelOnTouch){
        AlertDialog dialog = createAlert(context, v, isCancelable, cancelOnTouch);
        // Unlike createAndShow, this show() is not guarded, so its exceptions reach the caller.
        dialog.show();
        return dialog;
    }

    public static void safeDismiss(Dialog dialog){
        if(dialog == null){
            return;
        }
        try {
            // Null and hidden dialogs are ignored and any dismiss error is swallowed, so this can
            // be called from any teardown path.
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored){}
    }
}
