/*
 * Shows, hides and flips views with XML view animations loaded through the shared application
 * context, and converts between pixels and density-independent units. Each show, hide or rotate
 * method first checks the view's current state, so repeated calls do nothing. It then clears any
 * running animation and starts the new one. Hiding sets GONE only in the animation's end listener,
 * while rotation writes the final rotation property before the animation starts.
 * ApplicationUtils.setCONTEXT must have run before any animation method, because loading resources
 * goes through ApplicationUtils.getCONTEXT().
 */
package fr.zalritia.terminal_stock.app_utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;

import fr.zalritia.terminal_stock.R;

public class AnimationUtils {
    public static void viewAppearFadeIn(View v){
        // An INVISIBLE or GONE view is made VISIBLE before the animation starts, so the fade is
        // actually drawn; an already visible view is left untouched.
        if(v.getVisibility() != View.VISIBLE) {
            v.clearAnimation();
            v.setVisibility(View.VISIBLE);
            v.startAnimation(android.view.animation.AnimationUtils.loadAnimation(ApplicationUtils.getCONTEXT(), R.anim.fade_in));
        }
    }

    public static void viewDisappearFadeOut(final View v){
        // Unlike the slide-down variant, this also runs on an INVISIBLE view. The view stays
        // visible and keeps its layout space during the fade, and only becomes GONE in
        // onAnimationEnd.
        if(v.getVisibility() != View.GONE) {
            v.clearAnimation();
            Animation fade_out = android.view.animation.AnimationUtils.loadAnimation(ApplicationUtils.getCONTEXT(), R.anim.fade_out);
            fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    v.clearAnimation();
                    v.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            v.startAnimation(fade_out);
        }
    }

    public static void viewAppearFadeInSlideUp(View v){
        if(v.getVisibility() != View.VISIBLE) {
            v.clearAnimation();
            v.setVisibility(View.VISIBLE);
            v.startAnimation(android.view.animation.AnimationUtils.loadAnimation(ApplicationUtils.getCONTEXT(), R.anim.slide_up_fade_in));
        }
    }

    public static void viewDisappearFadeOutSladeDown(final View v){
        // Runs only for a VISIBLE view; INVISIBLE and GONE views are left as they are.
        if(v.getVisibility() == View.VISIBLE) {
            v.clearAnimation();
            Animation fade_out = android.view.animation.AnimationUtils.loadAnimation(ApplicationUtils.getCONTEXT(), R.anim.slide_down_fade_out);
            fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    v.clearAnimation();
                    v.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            v.startAnimation(fade_out);
        }
    }

    public static void viewRotate180(final View v){
        // The rotation property is set to 180 before the animation starts, so a second call during
        // the animation already sees 180 and does nothing; the view is not clickable while the
        // animation plays.
        if(v.getRotation() != 180) {
            v.clearAnimation();
            Animation rotate = android.view.animation.AnimationUtils.loadAnimation(ApplicationUtils.getCONTEXT(), R.anim.rotation_180);
            rotate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    v.setClickable(false);
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setClickable(true);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            v.setRotation(180);
            v.startAnimation(rotate);
        }
    }

    public static void viewRotateMoins180(final View v){
        // Mirror of viewRotate180: the property goes back to 0 at once, and clicks are blocked
        // until the reverse animation ends.
        if(v.getRotation() != 0) {
            v.clearAnimation();
            Animation rotate = android.view.animation.AnimationUtils.loadAnimation(ApplicationUtils.getCONTEXT(), R.anim.rotation_moins_180);
            rotate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    v.setClickable(false);
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setClickable(true);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            v.setRotation(0);
            v.startAnimation(rotate);
        }
    }

    public static float convertPixelsToDp(float px, Context context) {
        // densityDpi divided by DENSITY_DEFAULT (160) gives the scale factor, and the float cast
        // keeps fractions, so 240 dpi gives 1.5 rather than 1. At 480 dpi, 30 px becomes 10 dp.
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Inverse of convertPixelsToDp: at 480 dpi the factor is 3, so 10 dp becomes 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
