/*
 * Shows an inventory quantity as a coloured badge, and can load its typeface from the app's
 * assets. The two constructors that read the fontName styled attribute resolve the font the same
 * way, and the defStyleAttr constructor loads no font. setQte picks the background drawable and
 * text colour by comparing the counted quantity with the expected one.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;

import org.apache.commons.lang3.StringUtils;

public class TSCustomTextViewQteInventaire extends AppCompatTextView {

    public TSCustomTextViewQteInventaire(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray themedAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TSCustomTextView, 0, 0);

        // In the layout editor preview it returns before any asset is read, so the font is only
        // loaded on a device.
        if(isInEditMode())
            return;

        String fontName = themedAttributes.getString(R.styleable.TSCustomTextView_fontName);
        if(fontName != null) {
            String path = "";
            // Adds the "fonts/" folder only when it is missing, so "a.ttf" becomes "fonts/a.ttf"
            // and "fonts/a.ttf" stays as it is.
            if (!StringUtils.startsWith(fontName, "fonts/")) {
                path += "fonts/";
            }
            path += fontName;
            // The asset manager comes from ApplicationUtils.getCONTEXT(), not from the
            // constructor's context argument.
            setTypeface(Typeface.createFromAsset(ApplicationUtils.getCONTEXT().getAssets(), path));
        }
    }

    /**
     * Reads no styled attributes, so views built this way keep the default typeface.
     */
    public TSCustomTextViewQteInventaire(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }

    public TSCustomTextViewQteInventaire(Context context) {
        super(context);

        TypedArray themedAttributes = context.getTheme().obtainStyledAttributes(R.styleable.TSCustomTextView);

        if(isInEditMode())
            return;

        String fontName = themedAttributes.getString(R.styleable.TSCustomTextView_fontName);
        if(fontName != null) {
            String path = "";
            if (!StringUtils.startsWith(fontName, "fonts/")) {
                path += "fonts/";
            }
            path += fontName;
            setTypeface(Typeface.createFromAsset(ApplicationUtils.getCONTEXT().getAssets(), path));
        }
    }

    /**
     * A null qteInv gives the neutral outline and empty text. Otherwise the badge shows qteInv in
     * white on the true or false outline. With expected 5, counted 5 uses contour_qte_vrai and
     * counted 3 uses contour_qte_fausse. A null qteAttendue with a non-null count counts as a
     * mismatch, because Integer.equals is used.
     */
    public void setQte(Integer qteAttendue, Integer qteInv){
        if(qteInv == null) {
            setBackgroundResource(R.drawable.contour_qte_null);
            setTextColor(getResources().getColor(R.color.black2_rs_v2));
            setText("");
        } else{
            if(qteInv.equals(qteAttendue)){
                setBackgroundResource(R.drawable.contour_qte_vrai);
            } else{
                setBackgroundResource(R.drawable.contour_qte_fausse);
            }
            setTextColor(getResources().getColor(R.color.blanc));
            setText(GetterUtil.getString(qteInv));
        }
    }

}
