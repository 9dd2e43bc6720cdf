/*
 * Quantity input for inventory counting that loads its font like the other TS components: index 0
 * of the TSCustomTextView styleable, prefixed with "fonts/", loaded from assets outside the editor
 * preview. setQteWithColor writes the shown quantity and then setColorBackground picks a border
 * and text colour from how it compares with the selected store quantity: no value, matching, or
 * different.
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

public class TSCustomEditTextQteInventaire extends AppCompatEditText {

        public TSCustomEditTextQteInventaire(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.TSCustomTextView,
                    0, 0);

            if(this.isInEditMode()){return;}

            String path = a.getString(0);

            if(path != null){
                // "digits.ttf" becomes "fonts/digits.ttf"; a path already under "fonts/" is
                // unchanged.
                if(!StringUtils.startsWith(path,"fonts/")){
                    path = "fonts/"+path;
                }

                Typeface tp = Typeface.createFromAsset(ApplicationUtils.getCONTEXT().getAssets(), path);
                setTypeface(tp);
            }
        }

        public TSCustomEditTextQteInventaire(@NonNull Context context) {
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

        public String getString(){
            return getText().toString();
        }

        public Integer getInt(){
            return GetterUtil.getInt(getText().toString(), null);
        }

        public String getTextWithoutAccent(){
            return GetterUtil.removeAccents(getString());
        }

        /**
         * A null shown quantity clears the field rather than writing "null"; the colour step
         * always follows, so text and background stay in step.
         */
        public void setQteWithColor(Integer qteMagSelect, Integer qteAffiche){
            if(qteAffiche == null){
                setText("");
            }else{
                setText(String.valueOf(qteAffiche));
            }
            setColorBackground(qteMagSelect, qteAffiche);
        }

        public void setColorBackground(Integer qteMagSelect, Integer qteAffiche){
            // No quantity gets the neutral border with dark text; any number gets white text on a
            // matching or non-matching border.
            if(qteAffiche == null){
                setBackgroundResource(R.drawable.contour_qte_null);
                setTextColor(getResources().getColor(R.color.black2_rs_v2));
            }else {
                // Integer.equals compares values, so 5 and 5 match. A null qteMagSelect with a
                // non-null qteAffiche never matches and gets the non-matching border.
                if(qteAffiche.equals(qteMagSelect)){
                    setBackgroundResource(R.drawable.contour_qte_vrai);
                }else{
                    setBackgroundResource(R.drawable.contour_qte_fausse);
                }
                setTextColor(getResources().getColor(R.color.blanc));
            }
        }
}
