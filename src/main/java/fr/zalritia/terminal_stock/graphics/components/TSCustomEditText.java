/*
 * Edit text that loads a custom font the same way as the other TS components: index 0 of the
 * TSCustomTextView styleable is read, prefixed with "fonts/" when needed, and loaded from the
 * app's assets, except in the editor preview. It also offers its content as a plain String, as an
 * Integer through GetterUtil.getInt, and with accents removed through GetterUtil.removeAccents.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;

import org.apache.commons.lang3.StringUtils;

public class TSCustomEditText extends AppCompatEditText {

        public TSCustomEditText(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.TSCustomTextView,
                    0, 0);

            if(this.isInEditMode()){return;}

            String path = a.getString(0);

            if(path != null){
                // A path such as "arial.ttf" is read from the assets as "fonts/arial.ttf".
                if(!StringUtils.startsWith(path,"fonts/")){
                    path = "fonts/"+path;
                }

                Typeface tp = Typeface.createFromAsset(ApplicationUtils.getCONTEXT().getAssets(), path);
                setTypeface(tp);
            }
        }

        public TSCustomEditText(@NonNull Context context) {
            super(context);
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    R.styleable.TSCustomTextView);

            // The editor preview stops here, before any asset lookup.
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

        /**
         * Converts the Editable to a String, the base for getInt and getTextWithoutAccent.
         */
        public String getString(){
            return getText().toString();
        }

        public Integer getInt(){
            return GetterUtil.getInt(getText().toString(), null);
        }

    public String getTextWithoutAccent(){
        return GetterUtil.removeAccents(getString());
    }
}
