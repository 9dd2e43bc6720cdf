/*
 * Button that loads a custom font from the app's assets. Both constructors read index 0 of the
 * TSCustomTextView styleable as a font path, add a "fonts/" prefix when it is missing, and apply
 * the Typeface. Font loading is skipped in the layout editor preview.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;

import org.apache.commons.lang3.StringUtils;

public class TSCustomButton extends AppCompatButton {

    public TSCustomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TSCustomTextView,
                0, 0);

        // The editor preview returns before reading the font, so no asset is loaded there.
        if(this.isInEditMode()){return;}

        String path = a.getString(0);

        if(path != null){
            // "roboto.ttf" becomes "fonts/roboto.ttf"; a path already starting with "fonts/" is
            // kept as is.
            if(!StringUtils.startsWith(path,"fonts/")){
                path = "fonts/"+path;
            }

            Typeface tp = Typeface.createFromAsset(ApplicationUtils.getCONTEXT().getAssets(), path);
            setTypeface(tp);
        }
    }

    public TSCustomButton(@NonNull Context context) {
        super(context);
        // Without an AttributeSet the font path can only come from the theme's values for the
        // styleable.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                R.styleable.TSCustomTextView);

        if(this.isInEditMode()){return;}

        String path = a.getString(0);

        if(path != null){
            if(!StringUtils.startsWith(path,"fonts/")){
                path = "fonts/"+path;
            }

            Typeface tp = Typeface.createFromAsset(ApplicationUtils.getCONTEXT().getAssets(), path);
            setTypeface(tp);
        }
    }
}
