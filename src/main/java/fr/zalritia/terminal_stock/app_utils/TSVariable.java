/*
 * Typed handles over single keys in TSSharedPreference, where each subclass maps setValue and
 * getValue onto the matching write and read. Dates and scanner types are converted to strings
 * through ClassTSTypeConverter, while profiles, users, stocks and JSON go through the JSON writers
 * there. Unset keys read back as TSSharedPreference's defaults, so the subclasses differ in their
 * "empty" value. Some subclasses also build derived keys by appending a suffix to mKey or putting
 * a prefix before it.
 */
package fr.zalritia.terminal_stock.app_utils;

import fr.zalritia.scanner.scanner.ConfigScanner;
import fr.zalritia.terminal_stock.TerminalStockProfile;
import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.user.User;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public abstract class TSVariable<T> {
    /**
     * Visible within the package and not final; subclasses read it directly to build storage keys.
     */
    String mKey;

    public TSVariable(String key) {
        mKey = key;
    }

    public final String getKey() {
        return mKey;
    }

    public abstract void setValue(T o);

    public abstract T getValue();

    /**
     * The constructor is package-private, so only code in this package can create instances.
     */
    public static class TSBooleanVariable extends TSVariable<Boolean> {
        TSBooleanVariable(String key) {
            super(key);
        }

        /**
         * o is unboxed, so a null Boolean throws NullPointerException; the Integer and Long
         * setters behave the same way.
         */
        @Override
        public void setValue(Boolean o) {
            TSSharedPreference.writeBoolSharedPreference(o, mKey);
        }

        /**
         * An unset key reads as true, not false.
         */
        @Override
        public Boolean getValue() {
            return TSSharedPreference.readBoolSharedPreference(mKey);
        }

        public Boolean getValue(boolean defaut) {
            return TSSharedPreference.readBoolSharedPreference(mKey, defaut);
        }

    }

    public static class TSStringVariable extends TSVariable<String> {
        public TSStringVariable(String key) {
            super(key);
        }

        @Override
        public void setValue(String o) {
            TSSharedPreference.writeStringSharedPreference(o, mKey);
        }

        @Override
        public String getValue() {
            return TSSharedPreference.readStringSharedPreference(mKey);
        }
    }

    public static class TSIntegerVariable extends TSVariable<Integer> {
        public TSIntegerVariable(String key) {
            super(key);
        }

        @Override
        public void setValue(Integer o) {
            TSSharedPreference.writeIntSharedPreference(o, mKey);
        }

        @Override
        public Integer getValue() {
            // An unset key reads as 0.
            return TSSharedPreference.readIntSharedPreference(mKey);
        }

        /**
         * Stores under mKey followed by suffixe: key "number_line_sent_zone_" with suffix "3" uses
         * "number_line_sent_zone_3". These keys are separate from the one used by the plain
         * getValue and setValue.
         */
        public void setValue(Integer val, String suffixe) {
            TSSharedPreference.writeIntSharedPreference(val, mKey+suffixe);
        }

        public Integer getValue(String suffixe) {
            return TSSharedPreference.readIntSharedPreference(mKey+suffixe);
        }
    }

    public static class TSLongVariable extends TSVariable<Long> {
        public TSLongVariable(String key) {
            super(key);
        }

        @Override
        public void setValue(Long o) {
            TSSharedPreference.writeLongSharedPreference(o, mKey);
        }

        @Override
        public Long getValue() {
            // An unset key reads as -1.
            return TSSharedPreference.readLongSharedPreference(mKey);
        }
    }

    public static class TSDateVariable extends TSVariable<Date> {
        public TSDateVariable(String key) {
            super(key);
        }

        /**
         * Stores the string that ClassTSTypeConverter.toString produces. getValue parses it back
         * with ClassTSTypeConverter.toDate, so both methods must agree on the format.
         */
        @Override
        public void setValue(Date o) {
            String val = ClassTSTypeConverter.toString(o);
            TSSharedPreference.writeStringSharedPreference(val, mKey);
        }

        @Override
        public Date getValue() {
            String val = TSSharedPreference.readStringSharedPreference(mKey);
            return ClassTSTypeConverter.toDate(val);
        }

        public void setValue(Date val, String suffixe) {
            String tmp = ClassTSTypeConverter.toString(val);
            TSSharedPreference.writeStringSharedPreference(tmp, mKey+suffixe);
        }

        public Date getValue(String suffixe) {
            String val = TSSharedPreference.readStringSharedPreference(mKey+suffixe);
            return ClassTSTypeConverter.toDate(val);
        }

        /**
         * Returns the stored text without conversion, which is an empty string when the key is
         * unset.
         */
        public String getValueToString(){
            return TSSharedPreference.readStringSharedPreference(mKey);
        }

    }

    public static class TSTypeScannerVariable extends TSVariable<ConfigScanner.TypeScanner> {
        public TSTypeScannerVariable(String key) {
            super(key);
        }

        @Override
        public void setValue(ConfigScanner.TypeScanner o) {
            String val = ClassTSTypeConverter.toString(o);
            TSSharedPreference.writeStringSharedPreference(val, mKey);
        }

        @Override
        public ConfigScanner.TypeScanner getValue() {
            // An unset key reads as the empty default, which is turned into null here before any
            // conversion is tried.
            String val = TSSharedPreference.readStringSharedPreference(mKey);
            if(StringUtils.isBlank(val)){
                return null;
            }else{
                return ClassTSTypeConverter.toTypeScanner(val);
            }
        }
    }

    public static class TSTSProfileVariable extends TSVariable<TerminalStockProfile> {
        public TSTSProfileVariable(String key) {
            super(key);
        }

        @Override
        public void setValue(TerminalStockProfile profile) {
            TSSharedPreference.writeProfileSharedPreference(profile, mKey);
        }

        @Override
        public TerminalStockProfile getValue() {
            return TSSharedPreference.readProfileSharedPreference(mKey);
        }
    }

    public static class TSUserVariable extends TSVariable<User> {
        public TSUserVariable(String key) {
            super(key);
        }

        @Override
        public void setValue(User user) {
            TSSharedPreference.writeUserSharedPreference(user, mKey);
        }

        @Override
        public User getValue() {
            return TSSharedPreference.readUserSharedPreference(mKey);
        }
    }

    public static class TSStockVariable extends TSVariable<Stock> {
        public TSStockVariable(String key) {
            super(key);
        }

        @Override
        public void setValue(Stock stock) {
            TSSharedPreference.writeStockSharedPreference(stock, mKey);
        }

        @Override
        public Stock getValue() {
            return TSSharedPreference.readStockSharedPreference(mKey);
        }
    }

    public static class TSBulkHolder extends TSVariable<JSONObject> {
        public TSBulkHolder(String key) {
            super(key);
        }

        @Override
        public void setValue(JSONObject jsonObject) {
            TSSharedPreference.writeJsonSharedPreference(jsonObject, mKey);
        }

        /**
         * Returns whatever GetterUtil.getJson makes of the stored string, which is empty when the
         * key is unset.
         */
        @Override
        public JSONObject getValue() {
            return TSSharedPreference.readBulkHolder(mKey);
        }
    }

    /**
     * Uses the key "to_finalise" + mKey and reads false when unset. Because of the prefix, a
     * TSBooleanVariable built with the same key stores its value separately.
     */
    public static class TSToFinaliseVariable extends TSVariable<Boolean> {
        public TSToFinaliseVariable(String key) {
            super(key);
        }

        @Override
        public void setValue(Boolean aBoolean) {
            TSSharedPreference.writeBoolSharedPreference(aBoolean, "to_finalise"+mKey);
        }

        @Override
        public Boolean getValue() {
            return TSSharedPreference.readBoolSharedPreference("to_finalise"+mKey, false);
        }
    }
}
