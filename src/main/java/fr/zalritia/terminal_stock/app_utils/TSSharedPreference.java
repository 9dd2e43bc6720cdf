/*
 * Static facade over one private SharedPreferences file whose name depends on the build flavour.
 * It offers typed reads with fixed defaults and writes committed through apply(). Profiles, users
 * and stocks are stored as JSON strings: profiles through a local key set that is written and read
 * symmetrically, users and stocks through their own conversions. The file is opened during class
 * initialisation, so ApplicationUtils must already hold a context when this class is first
 * touched.
 */
package fr.zalritia.terminal_stock.app_utils;

import android.content.Context;
import android.content.SharedPreferences;

import fr.zalritia.terminal_stock.TerminalStockProfile;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.user.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TSSharedPreference {
    /**
     * Defaults returned when a key is absent: true for booleans, 0 for ints, -1 for longs and an
     * empty string for strings.
     */
    private static final boolean DEFAULT_BOOLEAN = true;
    private static final int DEFAULT_INT = 0;
    private static final long DEFAULT_LONG = -1;
    private static final String DEFAULT_STRING = "";
    /**
     * This is a compile-time constant, so getStorage can use it while SHARED_PREFERENCES is being
     * initialised just below.
     */
    private static final String storage = "TerminalStockStorage";
    /**
     * Opened once during static initialisation; every read and write in this class goes through
     * this single instance.
     */
    private static final SharedPreferences SHARED_PREFERENCES = ApplicationUtils.getCONTEXT().getSharedPreferences(getStorage(), Context.MODE_PRIVATE);

    /**
     * JSON keys inside a stored profile. writeProfileSharedPreference and
     * readProfileSharedPreference must use the same set, or stored profiles no longer read back.
     */
    private static final String KEY_DEFAULT_ID_STOCK = "defaut_id_stock";
    private static final String KEY_STOCK_IDS_LIST = "stocks";
    private static final String KEY_APP_URL = "app_url";
    private static final String KEY_APP_LOGIN = "app_login";
    private static final String KEY_APP_PASSWORD = "app_password";
    private static final String KEY_LIB_TERMINAL = "lib_terminal";
    private static final String KEY_ID_TERMINAL_STOCK = "id_stock_terminal";

    /**
     * Staging is checked before debug, so a build reporting both uses the "Staging" suffix. The
     * separate file names keep each flavour's data apart.
     */
    public static String getStorage(){
        if(ApplicationUtils.isStaging()){
            return storage + "Staging";
        }else if(ApplicationUtils.isDebug()){
            return storage + "Debug";
        }
        return storage;
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right afterwards already sees the change.
     */
    static public void removePreference(String key){
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Clears every key in this file, including the stored profile, user and stock.
     */
    static public void removeAll(){
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.clear();
        editor.apply();
    }

    static public int readIntSharedPreference(String key){
        return SHARED_PREFERENCES.getInt(key, DEFAULT_INT);
    }

    /**
     * Lets the caller choose the fallback instead of DEFAULT_INT.
     */
    static public int readIntSharedPreference(String key, int DEFAULT) {
        return SHARED_PREFERENCES.getInt(key, DEFAULT);
    }

    static public String readStringSharedPreference(String key) {
        return SHARED_PREFERENCES.getString(key, DEFAULT_STRING);
    }

    static public long readLongSharedPreference(String key) {
        return SHARED_PREFERENCES.getLong(key, DEFAULT_LONG);
    }

    static public boolean readBoolSharedPreference(String key) {
        return SHARED_PREFERENCES.getBoolean(key, DEFAULT_BOOLEAN);
    }

    /**
     * Lets the caller choose the fallback instead of the default true.
     */
    static public boolean readBoolSharedPreference(String key, boolean DEFAULT) {
        return SHARED_PREFERENCES.getBoolean(key, DEFAULT);
    }

    /**
     * Reads the stored string, which is empty when the key is absent, and hands it to
     * GetterUtil.getJson.
     */
    static public JSONObject readBulkHolder(String key) {
        String stringJson = SHARED_PREFERENCES.getString(key, DEFAULT_STRING);
        return GetterUtil.getJson(stringJson);
    }

    /**
     * Returns null when the key is absent. It also returns null when any of the six required
     * fields is missing or has the wrong type, because the JSONObject getters throw JSONException
     * in that case. The stock list is read through GetterUtil.getJsonArray with null as its last
     * argument.
     */
    static public TerminalStockProfile readProfileSharedPreference(String key) {
        TerminalStockProfile out = null;
        String profile = SHARED_PREFERENCES.getString(key, null);
        if (profile != null) {
            try {
                JSONObject profileJSONObject = GetterUtil.getJson(profile);
                String appUrl = profileJSONObject.getString(KEY_APP_URL);
                String appLogin = profileJSONObject.getString(KEY_APP_LOGIN);
                String appPassword = profileJSONObject.getString(KEY_APP_PASSWORD);
                String libTerminal = profileJSONObject.getString(KEY_LIB_TERMINAL);
                int idStockTerminal = profileJSONObject.getInt(KEY_ID_TERMINAL_STOCK);
                int defaultIdStock = profileJSONObject.getInt(KEY_DEFAULT_ID_STOCK);
                JSONArray stockArray = GetterUtil.getJsonArray(profileJSONObject, KEY_STOCK_IDS_LIST, null);
                out = new TerminalStockProfile(appUrl, appLogin, appPassword, libTerminal, idStockTerminal, defaultIdStock, stockArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return out;
    }

    /**
     * Returns null only when the key is absent; otherwise the stored string is parsed and
     * converted by User.toUser.
     */
    static public User readUserSharedPreference(String key) {
        String jsonString = SHARED_PREFERENCES.getString(key, null);
        if (jsonString != null) {
            JSONObject jsonObject = GetterUtil.getJson(jsonString);
            return User.toUser(jsonObject);
        }
        return null;
    }

    /**
     * Follows the same pattern as readUserSharedPreference, converting through the Stock
     * companion's toStock.
     */
    static public Stock readStockSharedPreference(String key) {
        String jsonString = SHARED_PREFERENCES.getString(key, null);
        if (jsonString != null) {
            JSONObject jsonObject = GetterUtil.getJson(jsonString);
            return Stock.Companion.toStock(jsonObject);
        }
        return null;
    }


    static public void writeBoolSharedPreference(boolean value, String key) {
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    static public void writeIntSharedPreference(int value, String key) {
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    static public void writeLongSharedPreference(long value, String key) {
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    static public void writeStringSharedPreference(String value, String key) {
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * jsonObject must not be null, because toString is called on it directly, unlike the profile,
     * user and stock writers, which check for null.
     */
    static public void writeJsonSharedPreference(JSONObject jsonObject, String key) {
        final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.putString(key, jsonObject.toString());
        editor.apply();
    }

    /**
     * A null profile stores an empty string rather than removing the key. If putting any field
     * throws JSONException, nothing is written and the previous value stays.
     */
    static public void writeProfileSharedPreference(TerminalStockProfile profile, String key) {
        if (profile != null) {
            JSONObject profileJSONObject = new JSONObject();
            try {
                profileJSONObject.put(KEY_APP_URL, profile.getAppUrl());
                profileJSONObject.put(KEY_APP_LOGIN, profile.getAppLogin());
                profileJSONObject.put(KEY_APP_PASSWORD, profile.getAppPasswd());
                profileJSONObject.put(KEY_LIB_TERMINAL, profile.getLibTerminal());
                profileJSONObject.put(KEY_ID_TERMINAL_STOCK, profile.getIdStockTerminal());
                profileJSONObject.put(KEY_DEFAULT_ID_STOCK, profile.getDefaultIdStock());
                profileJSONObject.put(KEY_STOCK_IDS_LIST, profile.getListStock());
                final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
                editor.putString(key, profileJSONObject.toString());
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
            editor.putString(key, "");
            editor.apply();
        }
    }

    /**
     * As with profiles, a null user writes an empty string, so the key remains present.
     */
    static public void writeUserSharedPreference(User user, String key) {
        if (user != null) {
            JSONObject userJSONObject = User.toJson(user);

            final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
            editor.putString(key, userJSONObject.toString());
            editor.apply();
        } else {
            final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
            editor.putString(key, "");
            editor.apply();
        }
    }

    /**
     * Handles null the same way; stock.toJson supplies the JSON for a non-null stock.
     */
    static public void writeStockSharedPreference(Stock stock, String key) {
        if (stock != null) {
            JSONObject stockJSONObject = stock.toJson();
            final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
            editor.putString(key, stockJSONObject.toString());
            editor.apply();
        } else {
            final SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
            editor.putString(key, "");
            editor.apply();
        }
    }

}
