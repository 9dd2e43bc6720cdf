/*
 * Holds process-wide state and helpers: the application Context that other utilities read, a
 * cached version string, build-type flags, a background purge of the local database tables, a
 * lenient JSON toolkit and a cached special-access check. The static fields are filled lazily on
 * first use and never reset, so every later call sees the first result. setCONTEXT must be called
 * before getAppVersion, deleteAll or any AnimationUtils method. JSONUtils wraps org.json so that
 * missing keys, wrong types and parse errors turn into null, -1, empty containers or a given
 * default instead of exceptions.
 */
package fr.zalritia.terminal_stock.app_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.activities.InitApplication;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationUtils {

    /**
     * Shared by every static helper here and by AnimationUtils; it is null until setCONTEXT runs.
     */
    private static Context CONTEXT;
    /**
     * Cached by getAppVersion; null means not yet computed.
     */
    private static String version;
    /**
     * Null until bouchon() first runs, then fixed for the process.
     */
    private static Boolean BOUCHON;
    /**
     * Null until hasSpecialAccess() stores a result; the main-thread path leaves it null so that a
     * later background call still performs the request.
     */
    private static Boolean hasSpecialAccess;

    public static void setCONTEXT(final Context context){
        CONTEXT = context;
    }

    public static Context getCONTEXT(){
        return CONTEXT;
    }

    public static void resetApplication() {
        new APILog().log("Authentification failed, restart application, reset database");
        ProfileHolder.getInstance().setProfileActive(null);
    }

    public static String getAppVersion(){
        return getAppVersion(false);
    }
    public static String getAppVersion(boolean build){
        // The first caller decides the format: once the value is cached, a later call with
        // build=true still gets the string computed by the first call. Example: versionName "2.3"
        // and versionCode 12045 give 12045 % 1000 = 45, formatted as "2.3#Build0045".
        if(version == null) {
            try {
                version = CONTEXT.getPackageManager().getPackageInfo(CONTEXT.getPackageName(), 0).versionName;
                if(build || isDebug() || isStaging()){
                    version += "#Build" + String.format("%04d", CONTEXT.getPackageManager().getPackageInfo(CONTEXT.getPackageName(), 0).versionCode % 1000);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package yields an empty string, which is cached like any other result.
                version = "";
            }
        }
        return version;
    }

    public static boolean isMainThread(){
        // True when the calling thread's Looper is the main Looper; a worker thread without a
        // Looper gets null and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isDebugOrStaging(){
        return isDebug() || isStaging();
    }
    public static boolean isDebug(){
        // The literal is "release", which contains neither "debug" nor "staging", so isDebug and
        // isStaging return false. isDebugOrStaging, bouchon and the debug branches of
        // getAppVersion and hasSpecialAccess follow from that.
        return "release".toLowerCase().contains("debug");
    }
    public static boolean isStaging(){
        return "release".toLowerCase().contains("staging");
    }

    public static void sleep(long ms){
        try {
            // An interruption ends the sleep early; the exception is printed and not rethrown.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retourne si la version courante est la version BOUCHON ou non.
     *
     * @return boolean
     */
    public static boolean bouchon() {
        // Computed once from the build flags and kept for the rest of the process.
        if (BOUCHON == null) {
            BOUCHON = isDebug() || isStaging();
        }
        return BOUCHON;
    }

    public static void deleteAll(){
        // Runs on a new thread through ThreadUtils, so this method returns before the tables are
        // empty and gives callers nothing to wait on. Each DAO is cleared in turn on that thread.
        ThreadUtils.createAndStart(ApplicationUtils.class, "deleteAll", () -> {
            final fr.zalritia.terminal_stock.database.TSDatabase database = TSDatabase.getDatabase(getCONTEXT());
            database.inventaireDao().deleteAll();
            database.inventaireZoneDao().deleteAll();
            database.inventaireLinesDao().deleteAll();
            database.inventaireLinesSnDao().deleteAll();
            database.articleDao().deleteAll();
            database.articleCodeBarreSuppDao().deleteAll();
        });
    }

    public static class JSONUtils {

        /**
         * Any exception from JSONObject.put is dropped and the object is left unchanged; examples
         * are the JSONException that org.json raises for a null key or for a NaN or infinite
         * number.
         */
        public static void put(JSONObject json, String key, Object value){
            try {
                json.put(key,value);
            } catch (Exception ignored) {}
        }

        /**
         * Example: for [a,b,c], index 1 and value x, the loop copies c to slot 3 and b to slot 2,
         * giving [a,b,b,c], then writes x at 1 for [a,x,b,c]. When index equals the length, the
         * loop does not run and the value is appended.
         */
        public static void add(JSONArray array, int index, Object value){
            // Décaler tous les éléments suivants vers la droite
            for (int i = array.length(); i >= index + 1; i--) {
                set(array, i, get(array,i-1));
            }
            // Insérer la nouvelle valeur à l'index spécifié
            set(array, index, value);
        }

        public static void set(JSONArray array, int index, Object value){
            try {
                // Errors from put(index, value), such as a negative index, are swallowed.
                array.put(index,value);
            } catch (Exception ignored) {}
        }

        public static void put(JSONArray array, Object value){
            try {
                array.put(value);
            } catch (Exception ignored) {}
        }

        public static void putIfNotNull(JSONObject json, String key, Object value){
            // Skips null and the empty String, so such keys stay absent from the JSON. Every other
            // value, including JSONObject.NULL, is stored.
            if(value == null) {
                return;
            }
            if(value instanceof String){
                if(value.toString().length() == 0){
                    return;
                }
            }
            put(json,key,value);
        }

        public static Object get(JSONObject json, String key){
            try {
                // The has() check makes a missing key return null; a JSON null value comes back as
                // JSONObject.NULL, not as Java null.
                if(json.has(key)) {
                    return json.get(key);
                }
            } catch (Exception ignored) { }
            return null;
        }

        public static Object get(JSONArray array, int index){
            try {
                // An out-of-range index makes org.json throw, and that becomes null here.
                return array.get(index);
            } catch (Exception ignored) { }
            return null;
        }

        /**
         * Integers are returned directly; anything else goes through its string form. "42" gives
         * 42, while a missing key (text "null") or a Double such as 3.0 (text "3.0") fails to
         * parse and gives -1.
         */
        public static int getInt(JSONObject json, String key){
            Object obj = get(json,key);
            if(obj instanceof Integer){
                return (int) obj;
            }
            try {
                return Integer.parseInt(String.valueOf(obj));
            } catch (Exception ignored) { }
            return -1;
        }

        /**
         * Same conversion as getInt above, with the caller's default in place of -1.
         */
        public static int getInt(JSONObject json, String key, int defaultValue){
            Object obj = get(json,key);
            if(obj instanceof Integer){
                return (int) obj;
            }
            try {
                return Integer.parseInt(String.valueOf(obj));
            } catch (Exception ignored) { }
            return defaultValue;
        }

        /**
         * Boolean true, Integer 1, the string "1" and any letter case of "true" give true; every
         * other value gives false. A missing key reaches parseBoolean("null") and also gives
         * false, which is why the overload with a default checks for absence first.
         */
        public static Boolean getBoolean(JSONObject json, String key){
            Object obj = get(json,key);
            if(obj instanceof Boolean){
                return (boolean) obj;
            }
            else if(obj instanceof Integer){
                return (int) obj == 1;
            }
            try {
                String o = String.valueOf(obj);
                if(o.equals("1")){
                    return true;
                }
                return Boolean.parseBoolean(o);
            } catch (Exception ignored) { }

            return null;
        }

        public static boolean getBoolean(JSONObject json, String key, boolean defaultValue){
            // Absence is checked with get before converting, so a missing key returns defaultValue
            // rather than false.
            Boolean res = get(json, key) == null ? null : getBoolean(json, key);
            if(res == null){
                return defaultValue;
            }
            return res;
        }

        public static Integer getInt(JSONArray array, int index){
            // A plain cast: a missing index gives null, and a stored Long or String throws
            // ClassCastException to the caller.
            return (Integer) get(array,index);
        }

        public static JSONObject getJSONObject(String s){
            try {
                // Unlike getJSONArray(String), a parse failure returns null, not an empty object,
                // and prints the stack trace.
                return new JSONObject(s);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public static JSONArray getJSONArray(String json){
            try {
                // Invalid text yields an empty array, never null.
                return new JSONArray(json);
            } catch (Exception ignored) { }
            return new JSONArray();
        }

        public static JSONObject getJSONObject(JSONObject json, String key){
            // A String value is parsed as JSON, so the text {"a":1} comes back as an object, and
            // unparseable text returns null. A missing key, or a value of any other non-object
            // type, returns a new empty object.
            Object obj = get(json,key);
            if(obj == null){
                return new JSONObject();
            }
            else if (obj instanceof String){
                return getJSONObject((String) obj);
            }
            try {
                return (JSONObject) obj;
            } catch (Exception ignored) { }
            return new JSONObject();
        }

        public static JSONObject getJSONObject(JSONArray array, int index){
            try {
                Object get = get(array,index);
                // A missing index gives null, since casting null succeeds; an element of another
                // type fails the cast and gives an empty object.
                return (JSONObject) get;
            } catch (Exception ignored) { }
            return new JSONObject();
        }

        public static JSONArray getJSONArray(JSONObject json, String key){
            try {
                Object get = get(json,key);
                // A missing key gives an empty array, and a value of another type fails the cast
                // and also gives an empty array.
                return get == null ? new JSONArray() : (JSONArray) get;
            } catch (Exception ignored) { }
            return new JSONArray();
        }

        /**
         * The cast to long succeeds only for a boxed Long. An Integer throws ClassCastException
         * and falls back to parsing its text, so 42 gives 42L. A missing key (null cannot be
         * unboxed) or text such as "1.5" ends at -1.
         */
        public static long getLong(JSONObject json, String key){
            Object objectJSON = get(json,key);
            try {
                return (long) objectJSON;
            } catch (Exception ignored2) {
                try {
                    objectJSON = get(json,key);
                    return Long.parseLong(String.valueOf(objectJSON));
                } catch (Exception ignored) { }
            }
            return -1;
        }

        /**
         * Same as the two-argument getLong, returning defaultValue instead of -1.
         */
        public static long getLong(JSONObject json, String key, long defaultValue){
            Object objectJSON = get(json,key);
            try {
                return (long) objectJSON;
            } catch (Exception ignored2) {
                try {
                    objectJSON = get(json,key);
                    return Long.parseLong(String.valueOf(objectJSON));
                } catch (Exception ignored) { }
            }
            return defaultValue;
        }

        public static Long getLong(JSONArray array, int index){
            // A missing index returns -1L, and a non-Long value such as an Integer is parsed from
            // its toString().
            Object objectJSON = get(array,index);
            try {
                if(objectJSON != null) {
                    return (long) objectJSON;
                }
            } catch (Exception ignored2) {
                try {
                    return Long.parseLong(objectJSON.toString());
                } catch (Exception ignored) { }
            }
            return -1L;
        }

        public static String getString(JSONObject json, String key){
            return getString(json,key, null);
        }
        public static String getString(JSONObject json, String key, String defaultValue){
            Object o= get(json, key);
            // Any present value is converted with toString(), so the number 5 gives "5" and
            // JSONObject.NULL gives "null"; only a missing key returns the default.
            return o != null ? o.toString() : defaultValue;
        }
        public static String getString(JSONArray array, int index){
            return getString(array, index, null);
        }
        public static String getString(JSONArray array, int index, String defaultValue){
            Object o= get(array, index);
            // Same rule for arrays: an out-of-range index returns the default.
            return o != null ? o.toString() : defaultValue;
        }

        public static JSONObject mapToJSON(Map<? extends Object, ? extends Object> map){
            JSONObject json = new JSONObject();
            for (Map.Entry<? extends Object, ? extends Object> entry : map.entrySet()) {
                // Keys are turned into text with String.valueOf, so the Integer key 7 becomes "7",
                // and two keys with the same text keep the later entry. Values are converted
                // recursively; an entry whose put throws is left out.
                String key = String.valueOf(entry.getKey());
                Object value = convertAllValuesToJSON(entry.getValue());
                try {
                    json.put(key, value);
                } catch (JSONException ignored) {}
            }
            return json;
        }

        /**
         * Tries, in order, to read the value's text as a JSON array, then as a JSON object, then
         * to treat it as a HashMap, then as a List, converting children recursively at each stage;
         * whatever cannot be converted is returned as it came. Example: the String [1,{"a":2}]
         * becomes a JSONArray holding 1 and a JSONObject, while the Integer 5 fails every stage
         * and comes back as 5, as null does.
         */
        public static Object convertAllValuesToJSON(Object o){

            // En cas d'échec de conversion des valeurs, la structure déjà obtenue sert pour les essais suivants
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(o.toString());
            } catch (Exception ignored) {}
            if (jsonArray != null) {
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonArray.put(i, convertAllValuesToJSON(jsonArray.get(i)));
                    }
                    return jsonArray;
                } catch (Exception ignored) {
                    o = jsonArray;
                }
            }

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(o.toString());
            } catch (Exception ignored) {}
            if (jsonObject != null) {
                try {
                    Iterator<String> keys = jsonObject.keys();
                    while(keys.hasNext()){
                        String key = keys.next();
                        jsonObject.put(key, convertAllValuesToJSON(jsonObject.get(key)));
                    }
                    return jsonObject;
                } catch (Exception ignored) {
                    o = jsonObject;
                }
            }

            Object result = o;
            JSONObject mapJson = null;
            try {
                // The unchecked cast throws for anything that is not a HashMap, leaving mapJson
                // null. mapToJSON has already converted the values, so the loop below runs the
                // conversion on them once more.
                mapJson = mapToJSON((HashMap<Object, Object>) o);
            } catch (Exception ignored) {}
            if (mapJson != null) {
                result = mapJson;
                try {
                    Iterator<String> keys = mapJson.keys();
                    while(keys.hasNext()){
                        String key = keys.next();
                        mapJson.put(key, convertAllValuesToJSON(mapJson.get(key)));
                    }
                    return mapJson;
                } catch (Exception ignored) {}
            }

            try {
                if(result instanceof List<?>){
                    List<Object> list = (List<Object>) result;
                    JSONArray array = new JSONArray();
                    for (Object lo : list) {
                        array.put(convertAllValuesToJSON(lo));
                    }
                    result = array;
                }else {
                    // A non-List value jumps to the catch, so result is returned unchanged; it may
                    // be the JSON structure kept from a failed stage above.
                    throw new Exception();
                }
            } catch (Exception ignored) {}
            return result;
        }

        /**
         * Flattens nested objects: the keys of each nested JSONObject are merged into the same
         * map, and the object itself is also kept under its own key, so {"x":{"y":1}} gives {y=1,
         * x={"y":1}}. Keys that repeat across levels overwrite each other in iteration order.
         * Arrays are stored as they are and not searched.
         */
        public static HashMap<String, Object> jsonToMap(JSONObject json){
            // Initialize hashmap to reference the processed json objects
            HashMap<String, Object> jsonObjectHashMap = new HashMap<>();
            // Obtain an iterator over the json objects
            Iterator<String> keys = json.keys();
            // Process each one in turn
            while (keys.hasNext()) {

                // Obtain the next key in the iteration
                String key = keys.next();
                // Obtain the value associated with the key
                Object jsonObject;
                try {
                    jsonObject = json.get(key);
                } catch (JSONException ignored) {
                    continue;
                }
                // if the object is a JSONObject...
                if (jsonObject instanceof JSONObject) {
                    // ... first recursively convert the JSONObject to a hashmap
                    jsonObjectHashMap.putAll(jsonToMap((JSONObject) jsonObject));
                    // then add the JSONObject too
                    jsonObjectHashMap.put(key,jsonObject);
                } else {
                    // Otherwise, add it directly.
                    jsonObjectHashMap.put(key, jsonObject);
                }
            }
            return jsonObjectHashMap;
        }

        public static JSONObject copy(JSONObject json){
            // Deep copy made by a round trip through text, so the result shares no nested objects
            // with the source.
            return getJSONObject(json.toString());
        }

        public static JSONArray copy(JSONArray json){
            // Same round trip for arrays; if parsing fails, getJSONArray(String) returns an empty
            // array.
            return getJSONArray(json.toString());
        }

        /**
         * Depth-first search: at each level the key is compared before descending into that key's
         * value, so the first match in iteration order wins. Values inside arrays are not
         * searched, and null is returned when no key matches.
         */
        public static Object search(JSONObject json, String key){
            Iterator<String> keys = json.keys();
            String k;
            while(keys.hasNext()){
                k = keys.next();
                Object o = get(json, k);
                if(k != null && k.equals(key)){
                    return o;
                }
                if(o instanceof JSONObject){
                    Object search = search((JSONObject) o, key);
                    if(search != null){
                        return search;
                    }
                }
            }
            return null;
        }

        /**
         * Builds {"json2":{"test":123}} and prints the nested hit, "test : 123", to standard
         * error.
         */
        public static void testSearch(){
            JSONObject searchJSON = new JSONObject();
            JSONObject json2 = new JSONObject();
            put(json2,"test", 123);
            put(searchJSON,"json2",json2);
            Object search = search(searchJSON, "test");
            System.err.println("test : "+search);
        }

        public static String jsonToJava(JSONObject origin){
            // Produces Java source text that rebuilds origin through Utils.JSONUtils calls. Each
            // call uses a new JsonToJava, so variable-name counters do not carry over from one
            // call to the next.
            return JsonToJava.start(origin);
        }

        private static class JsonToJava{
            /**
             * Counts how often each key name has been used as a variable name, so repeated keys
             * get numbered suffixes.
             */
            private Map<String, Integer> keys;
            /**
             * Generated source lines, in output order.
             */
            private List<String> lines;

            private JsonToJava(){
                keys = new HashMap<>();
                lines = new ArrayList<>();
            }

            private String execute(JSONObject origin){
                // The root variable is always named json; nested objects and arrays get their own
                // declarations ahead of the put line that uses them.
                lines.add("JSONObject json = new JSONObject();");
                addJSONObjectContent(origin, "json");
                String result = "";
                for(String s : lines){
                    result += s+"\n";
                }
                return result;
            }

            private void addJSONObjectContent(JSONObject json, String nomJson){
                Iterator<String> keys = json.keys();
                while(keys.hasNext()){
                    String key = keys.next();
                    String nomVariable = getNomVariable(key);
                    Object o = get(json, key);
                    // getValue runs while this string is being built, before lines.add, so the
                    // declaration and content of a nested object or array are added ahead of the
                    // line that puts it. Each key name is also printed to standard error.
                    lines.add("Utils.JSONUtils.put("+nomJson+", \""+key+"\", " + getValue(o, nomVariable) + ");");
                    System.err.println(key);
                }
            }

            private void addJSONArrayContent(JSONArray json, String nomJson){
                String nomVariable;
                for(int i =0; i < json.length(); i ++){
                    // Array items are named after their parent and position, for example
                    // list_item_0 and list_item_1 under a variable list; these names do not go
                    // through getNomVariable.
                    nomVariable = nomJson+"_item_"+i;
                    Object o = get(json, i);
                    lines.add("Utils.JSONUtils.put("+nomJson+", "+getValue(o, nomVariable)+");");
                    System.err.println(nomVariable);
                }
            }

            /**
             * The first use of a name returns it unchanged, and later uses append the count:
             * "item", then "item1", then "item2".
             */
            private String getNomVariable(String origin){
                if(!keys.containsKey(origin)){
                    keys.put(origin, 0);
                }else{
                    keys.put(origin, keys.get(origin)+1);
                }
                return origin+(keys.get(origin) == 0 ? "" : ""+keys.get(origin));
            }

            /**
             * Returns the Java expression for a value. A nested container becomes its variable
             * name once its lines are emitted, JSONObject.NULL becomes the constant's name and a
             * String is wrapped in double quotes. Numbers and booleans fall through and are
             * written by their toString in the caller's concatenation, and a Java null is written
             * as null.
             */
            private Object getValue(Object o, String nomVariable){
                if(o instanceof JSONObject){
                    lines.add("JSONObject "+nomVariable+" = new JSONObject();");
                    addJSONObjectContent((JSONObject) o, nomVariable);
                    o = nomVariable;
                }
                else if(o instanceof JSONArray){
                    lines.add("JSONArray "+nomVariable+" = new JSONArray();");
                    addJSONArrayContent((JSONArray) o, nomVariable);
                    o = nomVariable;
                }
                else if(o == null){
                    o = null;
                }
                else if(o.equals(JSONObject.NULL)){
                    o = "JSONObject.NULL";
                }
                else if(o instanceof  String){
                    o = "\""+o+"\"";
                }
                return o;
            }

            private static String start(JSONObject origin){
                return new JsonToJava().execute(origin);
            }
        }

    }

    public static boolean hasSpecialAccess(){
        // A cached result returns at once; the first stored value lasts for the process.
        if(hasSpecialAccess != null){
            return hasSpecialAccess;
        }
        // Debug and staging builds pass and cache true. On the main thread it returns false
        // without caching, so the network check can still run later from a background thread.
        if(isDebug() || isStaging()){
            hasSpecialAccess = true;
            return true;
        } else if (Looper.myLooper() == Looper.getMainLooper()){
            // Pas d'appel réseau depuis le main thread
            return false;
        }
        // False is cached before the request, so a timeout, an error or a non-200 response leaves
        // the answer false for the rest of the process.
        hasSpecialAccess = false;
        HttpURLConnection connection = null;
        try{
            URL url = new URL("https://special-access.example/android/test/special_access.php");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Only the connection phase is bounded, at 500 ms.
            connection.setConnectTimeout(500);
            connection.connect();
            int responseCode = connection.getResponseCode();
            if(responseCode == 200){
                InputStream inputStream = connection.getInputStream();
                StringBuilder contentSB = new StringBuilder();
                // The whole body is read character by character as UTF-8.
                try (Reader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName(StandardCharsets.UTF_8.name())))){
                    int c;
                    while ((c = reader.read()) != -1) {
                        contentSB.append((char) c);
                    }
                }
                String content = contentSB.toString();
                // Access needs the body to equal the text of the terminal ID exactly; surrounding
                // whitespace or a trailing newline makes the comparison fail.
                hasSpecialAccess = content.equals(String.valueOf(ProfileHolder.getTerminalID()));
            } else {
                Log_Dev.general.w(InitApplication.class, "hasSpecialAccess", connection.getResponseMessage());
            }
        } catch (Exception e){
            Log_Dev.general.w(InitApplication.class, "hasSpecialAccess", e.getMessage());
        } finally {
            // The connection is released on every path, including after an exception.
            if(connection != null){
                connection.disconnect();
            }
        }
        return hasSpecialAccess;
    }
}
