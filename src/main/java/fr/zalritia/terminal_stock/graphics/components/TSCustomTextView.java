/*
 * Text view that loads a custom font from the app's assets: index 0 of the TSCustomTextView
 * styleable gives the path, prefixed with "fonts/" when missing, and is skipped in the editor
 * preview. The constructor taking a defStyleAttr loads no font. nonClickableWhenEmptyEditText ties
 * the view's look and clickability to the contents of a TSCustomEditText.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.TSTextWatcher;

import org.apache.commons.lang3.StringUtils;

public class TSCustomTextView extends AppCompatTextView {
    public TSCustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TSCustomTextView,
                0, 0);

        if(this.isInEditMode()){return;}

        String path = a.getString(0);

        if(path != null){
            // "bold.ttf" becomes "fonts/bold.ttf" before the asset lookup.
            if(!StringUtils.startsWith(path,"fonts/")){
                path = "fonts/"+path;
            }

            Typeface tp = Typeface.createFromAsset(ApplicationUtils.getCONTEXT().getAssets(), path);
            setTypeface(tp);
        }
    }

    /**
     * Applies only the style; this constructor reads no font attribute.
     */
    public TSCustomTextView(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }

    public TSCustomTextView(@NonNull Context context) {
        super(context);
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

    /**
     * Blank text, including whitespace only, dims the view to 0.4 alpha and makes it not
     * clickable; any other text restores full alpha and clicks.
     */
    public void nonClickableWhenEmptyEditText(TSCustomEditText editText ){
        TSTextWatcher.AfterTextChangeListener update = () -> {
            String edit = editText.getString();
            this.setAlpha( StringUtils.isBlank(edit) ? 0.4f : 1f);
            this.setClickable( StringUtils.isNotBlank(edit) );
        };
        editText.addTextChangedListener(new TSTextWatcher(0, update));
        // Runs once right away so the view matches the current text before the first edit.
        update.textChanged();
    }
}
