/*
 * Converts loosely typed values read from a JSONObject, a JSONArray, a Map or a plain Object into
 * numbers, strings, booleans, dates and JSON, returning a default instead of throwing. Most keyed
 * overloads fetch the raw value and pass it to the Object overload, which parses its toString()
 * text, so the string "12" and the number 12 read the same. Defaults come from the DEFAULT_
 * constants unless one is passed in; the double getters without a default fall back to
 * DEFAULT_LONG, giving -1.0. It also adds or subtracts nullable Integers for inventory quantities
 * and strips accents from text.
 */
package fr.zalritia.terminal_stock.app_utils;

import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.Normalizer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe utilitaire permettant
 * de simplifier et de protéger la récuperation de données d'objets génériques (non typés)
 */
@SuppressWarnings({"unused", "WeakerAccess"}) public class GetterUtil {

    //CONST
    public static final boolean DEFAULT_BOOLEAN = false;
    public static final float DEFAULT_FLOAT = 0f;
    public static final int DEFAULT_INT = 0;
    public static final String DEFAULT_STRING = "";
    // Negative one, not zero, so a missing or unparseable long reads as -1 and can be told apart
    // from a real 0.
    public static final Long DEFAULT_LONG = -1L;
    public static final BigDecimal DEFAULT_BIG_DECIMAL = BigDecimal.ZERO;
    public static final BigInteger DEFAULT_BIG_INTEGER = BigInteger.ZERO;
    // Null, so getInteger without a default yields null on missing or unparseable input.
    private static final Integer DEFAULT_INTEGER = null;
    /**
     * Evite de vérifier si JSONOject.has(@clef) quand on veut tester une valeur
     *
     * @return defaultValue si la clé n'existe pas
     */
    public static double getDouble(JSONObject obj, String key, double defaultValue) {
        try {
            // Going through toString lets a stored number and a numeric string parse alike: 3
            // gives 3.0 and "3.5" gives 3.5. A missing key throws JSONException, which is caught
            // below.
            String value = obj.get(key).toString();
            return Double.parseDouble(value);
        } catch (JSONException | NullPointerException | NumberFormatException ignored) {
        }
        return defaultValue;
    }

    // A missing key, a null obj or non-numeric text all give -1.0 here, not 0.
    public static double getDouble(JSONObject obj, String key) {
        try {
            return getDouble(obj.get(key));
        } catch (JSONException | NullPointerException ignored) {
        }
        return DEFAULT_LONG;
    }

    public static double getDouble(Object object) {
        try {
            return Double.parseDouble(object.toString());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return DEFAULT_LONG;
    }


    public static String getString(JSONObject obj, String key) {
        try {
            // isNull is true both for a missing key and for a JSON null, so neither comes back as
            // the text "null".
            if (obj.isNull(key)) {
                return DEFAULT_STRING;
            }
            return obj.get(key).toString();
        } catch (Exception e) {
        }
        return DEFAULT_STRING;
    }


    public static String getString(JSONObject obj, String key, String defaultVal) {
        try {
            if (obj.isNull(key)) {
                return defaultVal;
            }
            return obj.get(key).toString();
        } catch (JSONException | NullPointerException ignored) {
        }
        return defaultVal;
    }

    public static String getString(Map data, String key) {
        try {
            // A missing key makes data.get return null, which getString(Object) turns into
            // DEFAULT_STRING.
            return getString(data.get(key));
        } catch (Exception e) {
        }
        return DEFAULT_STRING;
    }

    public static String getString(Map data, String key, String defaultVal) {
        try {
            return getString(data.get(key), defaultVal);
        } catch (Exception e) {
        }
        return defaultVal;
    }

    public static String getString(Object obj) {
        if (obj != null) {
            try {
                return obj.toString();
            } catch (NullPointerException ignored) {
            }
        }
        return DEFAULT_STRING;
    }

    public static String getString(Object obj, String defaultVal) {
        if (obj != null) {
            try {
                return obj.toString();
            } catch (NullPointerException ignored) {
            }
        }
        return defaultVal;
    }

    public static String getString(Object[] array, int offset) {
        try {
            // An offset out of range, a null array or a null element all give DEFAULT_STRING.
            return array[offset].toString();
        } catch (IndexOutOfBoundsException | NullPointerException ignored) {
        }
        return DEFAULT_STRING;
    }

    public static Long getLong(JSONObject obj, String key) {
        try {
            return getLong(obj.get(key));
        } catch (JSONException ignored) {
        }
        return DEFAULT_LONG;
    }

    public static Long getLong(JSONObject obj, String key, long defaultValue) {
        try {
            return getLong(obj.get(key), defaultValue);
        } catch (JSONException ignored) {
        }
        return defaultValue;
    }

    public static Long getLong(Map data, String key) {
        return getLong(data, key, DEFAULT_LONG);
    }

    public static Long getLong(Map data, String key, Long defaultValue) {
        try {
            return getLong(data.get(key), defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }


    public static Long getLong(Object object) {
        try {
            // parseLong rejects decimal text, so "12.0", or a Double 12.0 whose text is "12.0",
            // gives the default rather than 12.
            return Long.parseLong(object.toString());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return DEFAULT_LONG;
    }

    public static Long getLong(Object object, long defaultValue) {
        try {
            return Long.parseLong(object.toString());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return defaultValue;
    }

    // Returns null instead of -1, so callers can tell a missing value from a real -1.
    public static Long getLongOrNull(Object object) {
        try {
            return Long.parseLong(object.toString());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return null;
    }

    public static float getFloat(JSONObject obj, String key) {
        return getFloat(obj, key, DEFAULT_FLOAT);
    }

    public static float getFloat(JSONObject obj, String key, float defaultValue) {
        try {
            return getFloat(obj.get(key), defaultValue);
        } catch (JSONException ignored) {
        }
        return defaultValue;
    }

    public static float getFloat(Map data, String key, float defaultValue) {
        try {
            return getFloat(data.get(key), defaultValue);
        } catch (NullPointerException ignored) {
        }
        return defaultValue;
    }

    public static float getFloat(Object object) {
        return getFloat(object, DEFAULT_FLOAT);
    }

    public static float getFloat(Object object, float defaultValue) {
        try {
            return Float.parseFloat(object.toString());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return defaultValue;
    }

    public static int getInt(JSONObject obj, String key, int defaultValue) {
        try {
            return getInt(obj.get(key), defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static int getInt(Map data, String key) {
        return getInt(data, key, DEFAULT_INT);
    }

    public static int getInt(Map data, String key, int defaultValue) {
        try {
            // Integer values are returned as they are; anything else is parsed from its text. "7"
            // gives 7, while "7.5" or a null value, read as "null", give defaultValue.
            if (data.containsKey(key)) {
                Object value = data.get(key);
                if (value instanceof Integer) {
                    return (Integer) value;
                } else {
                    return Integer.parseInt(String.valueOf(value));
                }
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    public static int getInt(JSONObject obj, String key) {
        try {
            return getInt(obj.get(key));
        } catch (JSONException | NullPointerException ignored) {
        }
        return DEFAULT_INT;
    }

    public static int getInt(Object object) {
        return getInt(object, DEFAULT_INT);
    }

    public static int getInt(Float f) {
        int result = DEFAULT_INT;
        try {
            // intValue truncates toward zero, so 2.9f gives 2; a null Float throws and leaves
            // DEFAULT_INT.
            result = f.intValue();
        }catch (Exception ignored){}
        return result;
    }

    public static int getInt(BigDecimal bd) {
        int result = DEFAULT_INT;
        try {
            result = bd.intValue();
        }catch (Exception ignored){}
        return result;
    }

    public static int getInt(Object object, int defaultValue) {
        try {
            // Decimal text such as "3.0" fails parseInt and yields defaultValue.
            return Integer.parseInt(object.toString());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return defaultValue;
    }

    public static Integer getIntegerOrNull(Object object) {
        try {
            return Integer.parseInt(object.toString());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return null;
    }

    public static BigDecimal getBigDecimal(Object object) {
        return getBigDecimal(object, DEFAULT_BIG_DECIMAL);
    }

    public static BigDecimal getBigDecimalOrNull(Object object) {
        return getBigDecimal(object, null);
    }

    public static BigDecimal getBigDecimal(Object object, BigDecimal defaultValue) {
        try {
            // Commas become dots before parsing, so a decimal comma like "12,50" reads as 12.50.
            String value = object.toString().replaceAll(",",".");
            return new BigDecimal(value);
        } catch (NullPointerException | NumberFormatException ignored) {
        }
        return defaultValue;
    }

    public static BigDecimal getBigDecimal(JSONObject data, String key) {
        return getBigDecimal(data, key, DEFAULT_BIG_DECIMAL);
    }

    public static BigDecimal getBigDecimal(JSONObject data, String key, BigDecimal defaultVal) {
        try {
            return getBigDecimal(data.get(key), defaultVal);
        } catch (JSONException e) {
            return defaultVal;
        }
    }

    public static BigDecimal getBigDecimal(Map<String, Object> data, String key) {
        return getBigDecimal(data, key, DEFAULT_BIG_DECIMAL);
    }

    public static BigDecimal getBigDecimal(Map<String, Object> data, String key, BigDecimal defaultValue) {
        try {
            // A BigDecimal value is reparsed from its own text. Any other value, including null
            // read as "null", falls back to defaultValue when it does not parse.
            if (data.containsKey(key)) {
                Object value = data.get(key);
                if (value instanceof BigDecimal) {
                    return getBigDecimal(value);
                } else {
                    return getBigDecimal(String.valueOf(value), defaultValue);
                }
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    public static BigInteger getBigInteger(Object object) {
        return getBigInteger(object, DEFAULT_BIG_INTEGER);
    }

    public static BigInteger getBigIntegerOrNull(Object object) {
        return getBigInteger(object, null);
    }

    public static BigInteger getBigInteger(Object object, BigInteger defaultValue) {
        try {
            return new BigInteger(object.toString());
        } catch (NullPointerException | NumberFormatException ignored) {
        }
        return defaultValue;
    }

    public static BigInteger getBigInteger(JSONObject data, String key) {
        return getBigInteger(data, key, DEFAULT_BIG_INTEGER);
    }

    public static BigInteger getBigInteger(JSONObject data, String key, BigInteger defaultVal) {
        try {
            return getBigInteger(data.get(key), defaultVal);
        } catch (JSONException e) {
            return defaultVal;
        }
    }

    public static boolean getBoolean(Object obj) {
        try {
            // Boolean.valueOf is true only for "true" in any case, so "1" or "yes" give false, as
            // does a null obj.
            return Boolean.valueOf(obj.toString());
        } catch (NullPointerException e) {
            //Do Nothing
        }
        return false;
    }

    public static boolean getBoolean(Object obj, boolean defaultValue) {
        try {
            String val = obj.toString();
            // Only the words true and false are accepted; any other text, such as "1", returns
            // defaultValue instead of false.
            if (val.equalsIgnoreCase("true") || val.equalsIgnoreCase("false")) {
                return Boolean.valueOf(obj.toString());
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static boolean getBoolean(Map<String, Object> data, String key) {
        return getBoolean(data, key, false);
    }

    // True when the value reads "true" or parses to the integer 1, as "1" or 1 do. Other values
    // give false, and a missing key gives defaultValue.
    public static boolean getBoolean(Map<String, Object> data, String key, boolean defaultValue) {
        try {
            boolean foundBoolean = getBoolean(data.get(key).toString());
            if (foundBoolean || getInt(data, key, 0) == 1) {
                return true;
            }
            return false;
        } catch (NullPointerException e) {
        }
        return defaultValue;

    }

    // A missing key or a null obj gives false.
    public static boolean getBoolean(JSONObject obj, String key) {
        try {
            return Boolean.valueOf(obj.get(key).toString());
        } catch (JSONException | NullPointerException ignored) {
        }
        return false;
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean defaultVal) {
        try {
            return Boolean.valueOf(obj.get(key).toString());
        } catch (JSONException | NullPointerException ignored) {

        }
        return defaultVal;
    }

    public static JSONObject getJson(Map data, String key) {
        if (data.containsKey(key)) {
            // The value's text is parsed as JSON, so a stored JSON string also works; unparseable
            // text gives an empty JSONObject.
            return getJson(data.get(key));
        }
        return new JSONObject();
    }

    public static JSONObject getJson(JSONObject data, String key) {
        return getJson(data, key, new JSONObject());
    }

    public static JSONObject getJson(JSONObject data, String key, JSONObject defaultVal) {
        try {
            // The first attempt takes a nested object directly. The second parses a string value
            // holding JSON, such as "{\"a\":1}". A missing key fails both and returns defaultVal.
            return data.getJSONObject(key);
        } catch (JSONException e) {
            //Do Nothing
        }
        try {
            return getJson(data.get(key));
        } catch (JSONException e) {
            //Do Nothing
        }
        return defaultVal;
    }

    public static JSONObject getJson(Object object) {
        return getJson(object, new JSONObject());
    }

    public static JSONObject getJson(Object object, JSONObject defaultValue) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static JSONObject getJson(JSONArray data, int index) {
        try {
            // An index with no value raises JSONException, which gives null.
            return (JSONObject) data.get(index);
        } catch (JSONException e) {
            //Do Nothing
        }
        return null;
    }

    /**
     * Retourne la date courrante si l'objet n'a pas pu être converti
     */
    public static Date getDate(JSONObject obj, String key) {
        return getDate(getObject(obj, key));
    }

    /**
     * Retourne la date courrante si l'objet n'a pas pu être converti
     */
    public static Date getDate(Object obj) {
        return getDate(obj, Calendar.getInstance().getTime());
    }

    public static Date getDate(Object obj, Date defaultDate) {
        try {
            // Parses with the request formatter from LMBDateFormatters; unparseable text or a null
            // obj returns defaultDate.
            return LMBDateFormatters.getFormatterForRequest().parse(obj.toString());
        } catch (ParseException | NullPointerException e) {
            return defaultDate;
        }
    }

    public static JSONArray getJsonArray(Map data, String key) {
        // A missing key gives an empty array; a present but malformed value is printed and also
        // gives an empty array.
        if (data.containsKey(key)) {
            try {
                String dataString = getString(data, key);
                return new JSONArray(dataString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONArray();
    }

    public static JSONArray getJsonArray(JSONObject obj, String key) {
        return getJsonArray(obj, key, new JSONArray());
    }

    public static JSONArray getJsonArray(JSONObject obj, String key, JSONArray defaultValue) {
        try {
            // A missing or null key makes getString return DEFAULT_STRING, which is not array
            // text, so defaultValue is returned.
            String jsonArrayStr = getString(obj, key);
            return new JSONArray(jsonArrayStr);
        } catch (JSONException e) {
        }
        return defaultValue;
    }

    public static JSONArray getJsonArray(Object object) {
        try {
            String jsonArrayStr = getString(object);
            return new JSONArray(jsonArrayStr);
        } catch (JSONException e) {
            //Do Nothing
        }
        return new JSONArray();
    }

    public static Object getObject(JSONObject obj, String key) {
        try {
            return obj.get(key);
        } catch (JSONException | NullPointerException e) {
            //Do Nothing
        }
        return null;
    }

    public static List<Long> arrayAsLongs(JSONArray array) {
        List<Long> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // Each element goes through getLong, so non-numeric elements become -1 instead of
                // being dropped, and the list keeps the array's length.
                result.add(getLong(array.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Integer sumQteInventaire(List<NumeroSerie> lNumeroSerie) {
        // Starts at 0, so an empty list sums to 0; null quantities are skipped by getSum.
        Integer somme = 0;
        for (NumeroSerie numeroSerie : lNumeroSerie) {
            somme = getSum(somme, numeroSerie.getQuantite());
        }
        return somme;
    }

    public static Integer sumQteInventaireSn(List<InventaireLinesSn> lNumeroSerie) {
        Integer somme = 0;
        for (InventaireLinesSn invLineSn : lNumeroSerie) {
            somme = getSum(somme, invLineSn.getQte_inventaire());
        }
        return somme;
    }

    // Null acts as absent: getSum(null, 5) is 5, getSum(3, null) is 3, and two nulls give null.
    public static Integer getSum(Integer value1, Integer value2) {
        if (value1 != null && value2 != null) {
            return value1 + value2;
        } else if (value1 == null) {
            return value2;
        } else {
            return value1;
        }
    }

    // getDiff(null, 4) is -4 and getDiff(4, null) is 4; two nulls give null.
    public static Integer getDiff(Integer value1, Integer value2) {
        if (value1 != null && value2 != null) {
            return value1 - value2;
        } else if (value1 == null && value2 != null) {
            return -value2;
        } else {
            return value1;
        }
    }

    // Boxed default, so unlike getInt(Object, int) it can return null. An int argument selects the
    // other overload.
    public static Integer getInt(Object object, Integer defaultValue) {
        try {
            return Integer.parseInt(object.toString());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return defaultValue;
    }

    public static String removeAccents(String s) {
        // NFD splits "é" into "e" plus a combining mark, and the regex drops every non-ASCII
        // character. Letters with no ASCII base, such as "ø", therefore vanish.
        return s == null ? null : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    public static String transformToAscii(String input) {
        // Both StringUtils calls pass null through. Unlike removeAccents, this also trims
        // surrounding whitespace.
        return StringUtils.trim(StringUtils.stripAccents(input));
    }

    // Only a missing key gives defaultIfNull. A present but unparseable value gives null through
    // DEFAULT_INTEGER.
    public static Integer getInteger(JSONObject jsonObject, String name, Integer defaultIfNull) {
        try {
            return getInteger(jsonObject.get(name));
        } catch (JSONException e) {
        }
        return defaultIfNull;
    }

    public static Integer getInteger(Object object) {
        return getInteger(object, DEFAULT_INTEGER);
    }

    public static Integer getInteger(Object object, Integer defaultValue) {
        try {
            return Integer.parseInt(object.toString());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static <T> T defaultIfNull(T object, T defaultIfNull) {
        return object == null ? defaultIfNull : object;
    }
}
