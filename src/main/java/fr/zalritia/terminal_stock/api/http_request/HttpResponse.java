/*
 * Holds one reply: execute sets the code, and on success the headers plus at most one of body,
 * array, string or stream, chosen by the ResponseType. Fields are public and mutable; a stream
 * here reads the still-open response body and is closed by whoever consumes it.
 */
package fr.zalritia.terminal_stock.api.http_request;

import java.io.InputStream;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpResponse {
    public int code;
    public JSONObject body;
    public JSONArray array;
    public String string;
    public InputStream stream;
    public Headers headers;

    public HttpResponse() {
    }

    public HttpResponse(JSONObject jsonResponse){
        this.body = jsonResponse;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public void setArray(JSONArray array) {
        this.array = array;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public void setHeaders(Headers headers){this.headers = headers;}
}
