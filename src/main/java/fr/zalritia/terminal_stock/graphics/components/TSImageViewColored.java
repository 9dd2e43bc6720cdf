/*
 * Tints an image view's drawable with one colour and can recolour its background as well. The
 * colour comes from the color attribute, defaulting to black_metal, or from the setters. Each
 * setter stores the colour and then passes the current drawable back through setImageDrawable, so
 * the tint is applied again. The background is recoloured only when colorTheBackground is set or
 * solidColor is non-zero, and how depends on its drawable class. The view also has a stepped,
 * timed horizontal translation.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import fr.zalritia.terminal_stock.R;

public class TSImageViewColored extends AppCompatImageView {

    /**
     * Holds a colour int already resolved from resources, which is used both as the image filter
     * colour and as the background colour.
     */
    private int colorId = 0;
    /**
     * When true the image filter uses LIGHTEN instead of SRC_IN.
     */
    private boolean isBackground = false;
    private boolean colorTheBackground = false;
    /**
     * The number of increments in a smooth translation; index counts the increments done so far.
     */
    private final Integer step = 10;
    private Integer index = 0;
    /**
     * Zero means unset. A non-zero value replaces colorId whenever the background is recoloured.
     */
    private int solidColor;

    public TSImageViewColored(Context context) {
        super(context);
        colorId = ContextCompat.getColor(context, R.color.black_metal);
        setImageDrawable(getDrawable());
    }

    public TSImageViewColored(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TSImageViewColored, 0, 0);

        try {
            // The attribute is read as an integer, so it yields the colour value itself rather
            // than a resource id.
            colorId = typedArray.getInteger(R.styleable.TSImageViewColored_color, ContextCompat.getColor(context, R.color.black_metal));
            isBackground = typedArray.getBoolean(R.styleable.TSImageViewColored_color_background, false);
            colorTheBackground = typedArray.getBoolean(R.styleable.TSImageViewColored_color_the_background, false);
            solidColor = typedArray.getInteger(R.styleable.TSImageViewColored_solid_color, 0);
        } finally {
            typedArray.recycle();
        }
        setImageDrawable(getDrawable());
    }

    /**
     * Applies a tint to the vector assets
     * @param drawable the vector asset
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        try {
            if (drawable != null) {
                // Tints a mutated copy taken from the constant state, so other users of the same
                // drawable resource keep their colour. If there is no constant state, the
                // exception is caught and the finally block still sets the untinted drawable.
                drawable = drawable.getConstantState().newDrawable().mutate();
                drawable.setColorFilter(colorId, isBackground ?
                        PorterDuff.Mode.LIGHTEN : PorterDuff.Mode.SRC_IN);
            }

            final Drawable background = getBackground();
            if (background != null && (colorTheBackground || solidColor != 0)) {
                Drawable mutable = background.mutate();

                if (solidColor != 0) {
                    // The overwrite persists, so from now on the image tint also uses solidColor.
                    colorId = solidColor;
                }

                // Bitmap backgrounds are swapped for a tinted copy. Shape and gradient backgrounds
                // get their fill set in place, and gradients also get a 1-pixel stroke of the same
                // colour.
                if (mutable instanceof BitmapDrawable) {
                    Drawable currentDrawable = mutable.getConstantState().newDrawable().mutate();
                    currentDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
                    setBackground(currentDrawable);
                } else if (mutable instanceof ShapeDrawable) {
                    ((ShapeDrawable) mutable).getPaint().setColor(colorId);
                } else if (mutable instanceof GradientDrawable) {
                    ((GradientDrawable) mutable).setColor(colorId);
                    ((GradientDrawable) mutable).setStroke(1, colorId);
                } else if (mutable instanceof StateListDrawable) {

                    // For a state list, only the first child drawable is recoloured, and it is
                    // cast to GradientDrawable.
                    DrawableContainer.DrawableContainerState dc = (DrawableContainer.DrawableContainerState) ((StateListDrawable) mutable).getConstantState();

                    if (dc != null) {
                        ((GradientDrawable) dc.getChildren()[0]).setColor(colorId);
                    }
                } else if(mutable instanceof LayerDrawable){
                    ((LayerDrawable) mutable).getDrawable(0).setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
                }

            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Runs even when recolouring throws, so the image is always handed to the superclass.
            super.setImageDrawable(drawable);
        }
    }

    /**
     * colorId here is a colour resource id, resolved through ContextCompat before the tint is
     * applied.
     */
    public void setImageDrawable(Drawable drawable, int colorId) {
        try {
            this.colorId = ContextCompat.getColor(getContext(), colorId);
            setImageDrawable(drawable);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void setColorId(int colorId) {
        this.colorId = ContextCompat.getColor(getContext(), colorId);
        setImageDrawable(getDrawable());
    }

    /**
     * Takes an already-resolved colour int, with no resource lookup.
     */
    public void setColor(int color) {
        colorId = color;
        setImageDrawable(getDrawable());
    }

    /**
     * Stores the argument as given, without ContextCompat resolution, and reapplies the tint at
     * once.
     */
    public void setSolidColorId(int colorId) {
        this.solidColor = colorId;
        setImageDrawable(getDrawable());
    }

    /**
     * Does not reapply anything, so it takes effect on the next setImageDrawable call.
     */
    public void setColorTheBackground(boolean colorTheBackground) {
        this.colorTheBackground = colorTheBackground;
    }

    /**
     * When not selected the background is the white colour resource, otherwise it is the resource
     * id passed in.
     */
    public void setSelected(boolean selected, int colorIdSelected){
        setBackgroundResource((!selected) ? R.color.blanc :  colorIdSelected);
    }

    /**
     * Moves by the distance to newX in step equal parts. For example, from 0 to 100 over 500 ms it
     * makes ten moves of 10 pixels every 50 ms.
     */
    public void setTranslationX(float newX, Integer durée){
        index = 0;
        float ecart = newX - getTranslationX();
        smoothTranslation(ecart, durée);
    }

    /**
     * The delay is duree/step in integer division, so 55 ms gives 5 ms steps. Each callback
     * schedules the next one until index reaches step.
     */
    private void smoothTranslation(float ecart, Integer duree){
        // new Handler() binds to the calling thread's looper, so the first call must come from a
        // looper thread such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            index++;
            setTranslationX(getTranslationX() + (ecart / step));
            if (index < step){
                smoothTranslation(ecart, duree);
            }
        }, duree/step);
    }

}
