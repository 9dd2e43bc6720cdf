/*
 * Android input filter that limits a field to a non-negative number with at most a given count of
 * decimals. It tests the text the edit would produce against a regex built once in the
 * constructor.
 */
package fr.zalritia.terminal_stock.app_utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuantityFilter implements InputFilter {

    private final Pattern mPattern;

    /**
     * With decimal 2, "12.3" and "12." match but "12.345" does not; with decimal 0 only digits are
     * allowed.
     */
    public QuantityFilter(int decimal){
        StringBuilder builder = new StringBuilder();
        if(decimal == 0 ) {
            builder.append("[0-9]*");
        }else{
            builder.append("[0-9]*((\\.[0-9]{0,").append(decimal).append("})?)||(\\.)?");
        }
        mPattern = Pattern.compile(builder.toString());
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the text as it would be after the edit, treating an empty source as deleting
        // dstart..dend. Returning "" rejects the edit, while returning null keeps it.
        StringBuilder builder = new StringBuilder(source.length() + dest.length());
        builder.insert(0, dest);
        if(source.toString().equals("")){
            builder.delete(dstart, dend);
        }else{
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
        }
        Matcher matcher = mPattern.matcher(builder.toString());
        if(!matcher.matches()){
            return "";
        }
        return null;
    }
}
