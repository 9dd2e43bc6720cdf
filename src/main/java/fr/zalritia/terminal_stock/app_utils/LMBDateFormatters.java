/*
 * Builds French-locale SimpleDateFormat instances for request, storage and display patterns, and
 * converts between Date and String with helpers that tolerate null. Each getter returns a new
 * formatter, so callers never share one mutable instance. The conversion helpers either take a
 * formatter from these getters or build their own day/month/year one.
 */
package fr.zalritia.terminal_stock.app_utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class LMBDateFormatters {

    /**
     * When withSecond is true the pattern is "yyyy-MM-dd HH:mm:ss"; when false it is the date
     * alone, with no time part.
     */
    public static SimpleDateFormat getFrenchDateAndTimeFormatter(boolean withSecond){
        if(withSecond){
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
        } else {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);
        }
    }

    /**
     * Display pattern: the abbreviated French weekday, the day number without padding, then the
     * full month name.
     */
    public static SimpleDateFormat getFrenchDateInventaireViewFormatter(){
        return new SimpleDateFormat("EEE d MMMM", Locale.FRANCE);
    }
    public static SimpleDateFormat getFrenchHeureInventaireViewFormatter(){
        return new SimpleDateFormat("HH'h'mm", Locale.FRANCE);
    }

    public static SimpleDateFormat getFormatterForRequest(){
        return getFormatterForRequest(true);
    }

    /**
     * When withSecond is true this matches getFrenchDateAndTimeFormatter(true); when false it
     * keeps hours and minutes, unlike the date-only pattern there.
     */
    public static SimpleDateFormat getFormatterForRequest(boolean withSecond){
        if(withSecond){
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
        } else {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.FRANCE);
        }
    }

    /**
     * Returns null for a null, empty or whitespace-only string, and also when parsing fails after
     * printing the stack trace, so callers must check for null.
     */
    public static Date getDate(SimpleDateFormat format, String date){
        Date out = null;
        if(StringUtils.isNotBlank(date)) {
            try {
                out = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return out;
    }

    /**
     * A null date gives an empty string, whereas dateToStringWithSlash gives "-".
     */
    public static String datetoString(boolean withHour, Date date){
        String result = "";
        if (date != null) {
            result = getFrenchDateAndTimeFormatter(withHour).format(date);
        }
        return result;
    }

    public static String dateToStringWithSlash(Date date){
        if(date == null) return "-";
        return new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(date);
    }

    /**
     * A string that cannot be parsed yields null instead of an exception.
     */
    public static Date stringToDate(String date){
        Date dateConverted;
        try {
            dateConverted = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).parse(date);
        } catch (ParseException e) {
            dateConverted = null;
        }
        return dateConverted;
    }

}
