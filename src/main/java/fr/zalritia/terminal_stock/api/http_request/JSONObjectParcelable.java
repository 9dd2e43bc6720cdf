/*
 * JSONObject that travels in an Android Parcel by writing its JSON text as a single string and
 * parsing it back on read. The constructors forward to JSONObject, and create builds one from
 * alternating key and value arguments.
 */
package fr.zalritia.terminal_stock.api.http_request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONObjectParcelable extends JSONObject implements Parcelable {

    public JSONObjectParcelable(){
        super();
    }
    public JSONObjectParcelable(Map map){
        super(map);
    }
    public JSONObjectParcelable(JSONTokener tokener) throws JSONException {
        super(tokener);
    }
    public JSONObjectParcelable(String json) throws JSONException {
        super(json);
    }
    public JSONObjectParcelable(JSONObject jo, String[] names) throws JSONException {
        super(jo, names);
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JSONObjectParcelable> CREATOR = new Creator<JSONObjectParcelable>() {
        @Override
        public JSONObjectParcelable createFromParcel(Parcel in) {
            // Unparsable text falls back to an empty object instead of failing the unparcel.
            try {
                return new JSONObjectParcelable(in);
            } catch (JSONException e) {
                return new JSONObjectParcelable();
            }
        }

        @Override
        public JSONObjectParcelable[] newArray(int size) {
            return new JSONObjectParcelable[size];
        }
    };


    private JSONObjectParcelable(Parcel parcel) throws JSONException {
        this(parcel.readString());
    }

    /**
     * Pour faciliter la création; remplace new JSONObject("{"cle1": "val1", ...)
     */
    public static JSONObjectParcelable create(Object... params){
        // A call with no arguments passes an empty array, not null, and still returns an empty
        // object through the loop.
        if(params == null)
            return new JSONObjectParcelable();
        // Keys and values must alternate with String keys: create("a", 1, "b", "x") gives
        // {"a":1,"b":"x"}, while three arguments throw.
        if(params.length % 2 == 1){
            throw new RuntimeException("Nombre de params impair");
        }
        JSONObjectParcelable jsonObject = new JSONObjectParcelable();
        String cle;
        Object val;
        for(int i=0; i<params.length;){
            try {
                cle = (String) params[i];
                i++;
                val = params[i];
                i++;
                jsonObject.put(cle, val);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
