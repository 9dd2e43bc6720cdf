/*
 * Builds and sends one HTTP call through OkHttp and turns the reply into an HttpResponse handed to
 * an HttpResponseListener. A caller configures an instance with the chaining setters (headers,
 * params, timeouts, accepted codes, response type), then calls one execute variant, which sets the
 * method, suffix and body and runs execute. execute assembles finalUrl, lets the subclass's
 * buildRequest extend it, attaches headers and body, and enqueues the call on a client shared
 * across instances. Replies are sorted by HTTP code and delivered either on the OkHttp callback
 * thread or posted to the main looper, depending on responseOnMainThread.
 */
package fr.zalritia.terminal_stock.api.http_request;

import android.os.Handler;
import android.os.Looper;

import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.log.APILog;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpRequest {

    public static final String HTTPS = "https://";
    public static final String HTTP = "http://";

    /**
     * Base address; execute prefixes it with HTTPS when it lacks it and keeps the change, so later
     * calls see the prefixed value.
     */
    protected String url;
    protected String prefixApi;
    protected ApiUtil.ApiRouteBuilder api;
    /**
     * Rebuilt by each execute as url + prefixApi + route + suffix + suffixApi; subclasses append
     * to it in buildRequest, which runs right after it is set.
     */
    protected String finalUrl;
    /**
     * simpleRequestBody is what setBody produces; finalRequestBody is the one actually sent, taken
     * from the multipart builder instead when useFormData is true.
     */
    private RequestBody finalRequestBody;
    private RequestBody simpleRequestBody;
    protected HttpMethods.OkMethod method;
    /**
     * Sent with every call of this instance; adding a key twice keeps only the last value.
     */
    private HashMap<String, String> headers; // TODO differencier les requêtes avec et sans headers
    private Request request;
    /**
     * When true, listener callbacks are posted to the main looper; otherwise they run on the
     * OkHttp callback thread.
     */
    private boolean responseOnMainThread;

    /**
     * These stay set between calls: an execute variant that doesn't assign them reuses what the
     * previous call left, so a reused instance may carry an old suffix or body.
     */
    private String suffix = "";
    private String suffixApi = "";
    protected String body = "";
    /**
     * In seconds; each defaults to 100 s.
     */
    private int connectTimeout = 100;
    private int writeTimeout = 100;
    private int readTimeout = 100;

    private boolean useFormData = false;
    private MultipartBody.Builder multiBuilder;
    /**
     * Chooses how a successful body is read in onResponse.
     */
    private ResponseType responseType = ResponseType.JSON;
    protected JSONObject jsonParams;

    /**
     * Request time in milliseconds, taken just before buildRequest so subclasses can sign with it.
     */
    protected long timestamp;
    private HttpResponseListener responseListener;
    /**
     * Static, so the first instance to send builds the base client for the whole process.
     */
    private static OkHttpClient okClient;
    /**
     * Codes besides 200 that onResponse treats as success.
     */
    private List<Integer> acceptedSuccessCodes;

    public HttpRequest setResponseType(ResponseType responseType) {
        this.responseType = responseType;
        return this;
    }

    public enum ResponseType {
        CSV,
        JSON,
        JSONARRAY,
        STRING,
        INPUT_STREAM
    }

    public HttpRequest(String url, String prefixApi, ApiUtil.ApiRouteBuilder api, HttpResponseListener responseListener, boolean responseOnMainThread){
        this.url = url;
        this.prefixApi = prefixApi;
        this.api = api;
        this.responseListener = responseListener;
        this.responseOnMainThread = responseOnMainThread;
        multiBuilder = new MultipartBody.Builder();
        multiBuilder.setType(MultipartBody.FORM);
        jsonParams = new JSONObjectParcelable();
        headers = new HashMap<>();
        acceptedSuccessCodes=new ArrayList<>();
    }

    /**
     * Called by execute after finalUrl, timestamp, body and method are set and before the OkHttp
     * request is built, so it can append to finalUrl.
     */
    protected abstract void buildRequest();

    /**
     * Assigns body without calling setBody, so simpleRequestBody keeps any earlier value (null on
     * a fresh instance) while subclasses reading body see "{}".
     */
    public void executeGet(){
        method = HttpMethods.GET;
        // corps "{}" pris en compte dans la signature
        body = "{}";

        execute();
    }

    /**
     * Body stays as it was (empty string on a fresh instance); the route gets "/" + route
     * appended, e.g. "42" gives ".../42".
     */
    public void executeGet(String route){
        suffix = "/" + route;
        method = HttpMethods.GET;
        execute();
    }

    /**
     * POSTs an empty JSON object to the route followed by "/" + id.
     */
    public void executePostId(String id) {
        suffix = "/" + id;
        method = HttpMethods.POST;
        setBody("{}", false);
        execute();
    }

    public void executeGetBody(String body){
        method = HttpMethods.GET;
        setBody(body, false);
        execute();
    }

    /**
     * Uses whatever body and request body earlier calls left on this instance.
     */
    public void executeDelete(){
        method = HttpMethods.DELETE;
        execute();
    }

    public void executePost(String bodyAsString){
        executePost(bodyAsString, false);
    }

    /**
     * addUTF8Header picks the JSON_UTF8 media type with a string body instead of raw bytes under
     * JSON; see setBody.
     */
    public void executePost(String bodyAsString, boolean addUTF8Header){
        method = HttpMethods.POST;
        setBody(bodyAsString, addUTF8Header);
        execute();
    }

    public void executePut(String id, String objectJSON) {
        suffix = "/" + id;
        method = HttpMethods.PUT;
        setBody(objectJSON, false);

        execute();
    }

    /**
     * Adds apiSuffix after the id, giving ".../id/apiSuffix".
     */
    public void executePut(String id, String apiSuffix, String objectJSON) {
        suffix = "/" + id;
        suffixApi = "/" + apiSuffix;
        method = HttpMethods.PUT;
        setBody(objectJSON, false);

        execute();
    }

    /**
     * The argument becomes the request body, sent as JSON_UTF8 through the one-argument setBody;
     * the address itself is unchanged.
     */
    public void executePut(String url) {
        method = HttpMethods.PUT;
        setBody(url);

        execute();
    }

    /**
     * Builds the client shared by all requests on first use, with this instance's timeouts. Later
     * requests get a client derived from it, with their own timeouts.
     */
    private OkHttpClient getInstance()  {
        if (okClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder = applyTimeouts(builder);
            okClient = builder.build();
        }
        else{
            return applyTimeouts(okClient.newBuilder()).build();
        }
      return okClient;
    }

    /**
     * Turns literal backslash-u escape text for é and â in server error messages into the
     * characters; the regex needs four backslashes to match one.
     */
    private String uncode(String text){
        return text.replaceAll("\\\\u00e9", "é").replaceAll("\\\\u00e2", "â");
    }

    public void addHttps(){
        url = HTTPS + url;
    }

    public void execute(){
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        // When offline nothing is sent and onFailed(-1, no_connection) is posted to the main
        // thread whatever responseOnMainThread says.
        if (ApiUtil.isNetworkAvailable()) {
            if(!url.contains(HTTPS)){
                addHttps();
            }

            try {
                // Form data comes from the multipart builder through the method; otherwise the
                // body set by setBody is used, which is null if no setBody ran.
                finalRequestBody = ( useFormData ? buildRequestBody() : simpleRequestBody );
            } catch (HttpClientBuilderException e) {
                Log_Dev.request.w(getClass(), "execute", e);
                e.printStackTrace();
                responseListener.onFailed(e.getErrorCode(), ErrorApi.classic);
                return;
            }

            // Timestamp and finalUrl must both be set before buildRequest, which reads them.
            timestamp = new Date().getTime();
            finalUrl = url + prefixApi + api.getUrl() + suffix + suffixApi;
            Log_Dev.request.i(getClass(), "execute", "request : "+finalUrl);

            buildRequest();

            // Timing log started here and stopped when a response arrives.
            final APILog apilog = new APILog();
            apilog.start(finalUrl);

            if (finalUrl == null) {
                responseListener.onFailed( -1, ErrorApi.classic);
                return;
            }

            Request.Builder reqBuilder = new Request.Builder().url(finalUrl);

            addHeadersToRequest(reqBuilder);

            try {
                // An HttpClientBuilderException from initRequest is reported to the listener on
                // the caller's thread.
                request = method.initRequest(reqBuilder, finalRequestBody).build();
            } catch (HttpClientBuilderException e) {
                e.printStackTrace();
                responseListener.onFailed( e.getErrorCode(), ErrorApi.classic);
                return;
            }

            // getInstance is called per request so the client carries this instance's timeouts.
            getInstance().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // Transport failures, which have no HTTP response, report code -1 with
                    // ErrorApi.classic; the message "timeout" only selects the branch.
                    Log_Dev.request.i(getClass(), "onFailure", e.getMessage());

                    if(responseListener != null){
                        if("timeout".equals(e.getMessage())){
                            if(responseOnMainThread){
                                mainHandler.post(() -> responseListener.onFailed(-1, ErrorApi.classic) );
                            }else{
                                responseListener.onFailed( -1, ErrorApi.classic);
                            }
                        }else{
                            if(responseOnMainThread) {
                                mainHandler.post(() -> mainHandler.post(() -> responseListener.onFailed( -1, ErrorApi.classic)));
                            }else
                                responseListener.onFailed( -1, ErrorApi.classic);
                        }
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    apilog.stop();
                    apilog.log("Réponse de l'api : "+response.message());

                    final int httpCode = response.code();
                    final HttpResponse finalResp = new HttpResponse();
                    // Records whether the body stream went to the listener, which decides the
                    // close at the end.
                    boolean streamHandedOn = false;

                    finalResp.setCode(httpCode);
                    if(responseListener != null){
                        // 200 is always a success; other codes only once registered, e.g. 201
                        // after addAcceptedSuccessCode(201).
                        if (httpCode == 200 || acceptedSuccessCodes.contains(httpCode)) {

                            try {
                                // CSV has no case, so a CSV success carries only code and headers.
                                switch (responseType){
                                    case JSON:
                                        JSONObject jsonObj = GetterUtil.getJson(response.body().string());
                                        finalResp.setBody(jsonObj);
                                        Log_Dev.request.i(HttpRequest.class, "onResponse", "JSON :: "+jsonObj);

                                        break;
                                    case JSONARRAY:
                                        JSONArray jsonArray = GetterUtil.getJsonArray(response.body().string());
                                        finalResp.setArray(jsonArray);
                                        Log_Dev.request.i(HttpRequest.class, "onResponse", "JSONARRAY :: "+jsonArray);
                                        break;
                                    case STRING:
                                        String reponseString = response.body().string();
                                        finalResp.setString(reponseString);
                                        Log_Dev.request.i(HttpRequest.class, "onResponse", "STRING :: "+reponseString);
                                        break;
                                    case INPUT_STREAM:
                                        // The stream comes from the response body, which is left
                                        // open for the listener to read and close.
                                        finalResp.setStream(response.body().byteStream());
                                        streamHandedOn = true;
                                        break;
                                }

                            } catch (Exception e) {
                            }

                            finalResp.setHeaders(response.headers());
                            if (responseOnMainThread) {
                                mainHandler.post(() -> responseListener.onSuccess(finalResp));
                            } else {
                                responseListener.onSuccess(finalResp);
                            }
                        }else if(httpCode == 500){
                            if(responseOnMainThread) {
                                mainHandler.post(() -> responseListener.onFailed(httpCode, ErrorApi.classic));
                            }else{
                                ErrorApi err = null;
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    if(jsonObject.has("error"))
                                        err = new ErrorApi(httpCode, uncode(jsonObject.getString("error")));
                                } catch (Exception e) {
                                    try {
                                        err = new ErrorApi(httpCode, response.body().string());
                                    } catch (Exception e2) { }
                                }

                                if (err == null) err = ErrorApi.classic;
                                responseListener.onFailed(httpCode, err);

                            }
                        }else if(httpCode == 401){
                            response.body().close();
                            ApplicationUtils.resetApplication();
                        }else{
                            try {
                                String reponseString = response.body().string();
                                finalResp.setString(reponseString);
                            } catch (Exception e) {
                                finalResp.setString("Pas de réponse serveur");
                            }
                            final ErrorApi err = new ErrorApi(httpCode);
                            if(responseOnMainThread) {
                                mainHandler.post(() -> responseListener.onFailed(httpCode, err));
                            }else
                                responseListener.onFailed(httpCode, err);
                        }
                    }
                    // Closed once the listener has been handled, except a stream handed to the listener.
                    if (!streamHandedOn)
                        response.body().close();
                }
            });
        } else {
            Log_Dev.request.w(getClass(), "execute", "no internet");
            mainHandler.post(() -> responseListener.onFailed(-1, ErrorApi.no_connection));
        }
    }

    /**
     * Skips any timeout equal to -1, leaving the builder's current value.
     */
    private OkHttpClient.Builder applyTimeouts(OkHttpClient.Builder builder) {
        if (connectTimeout != -1) builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        if (writeTimeout != -1) builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        if (readTimeout != -1) builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        return builder;
    }

    /**
     * -1 keeps the current value: setTimeouts(10, -1, 30) gives connect 10 s, write 100 s, read 30
     * s. Takes effect only if called before execute.
     */
    public HttpRequest setTimeouts(int connectTimeout, int writeTimeout, int readTimeout) {
        if (connectTimeout != -1) this.connectTimeout = connectTimeout;
        if (writeTimeout != -1) this.writeTimeout = writeTimeout;
        if (readTimeout != -1) this.readTimeout = readTimeout;
        return this;
    }

    /**
     * Carries a CustomHttpErrorCode number so execute can pass it to onFailed.
     */
    public static class HttpClientBuilderException extends Exception {

        private int errorCode;

        public HttpClientBuilderException(int errorCode, String message){
            super(message);
            this.errorCode = errorCode;
        }


        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Client-side codes 0 to 9 don't overlap HTTP codes; ERROR_SERVEUR reuses 500.
     */
    public enum CustomHttpErrorCode {
        NULL_FIELD(0, "HttpClient champs null"),
        APP_URL(1, "Appurl vide"),
        MISSING_API(2, "Api vide"),
        NULL_REQUEST_BODY(3, "requestBody ne devrait pas être null pour methode "),
        MISSING_FIELD(4, "Champs non renseigné"),
        UNEXPECTED_URL(5, "URL inconnu : "),
        MISSING_BODY(6, "Missing body in request, may be an empty POST/PUT request"),
        NETWORK_OFFLINE(7, "Vous n'êtes pas connecté à internet"),
        UNKNOWN_ERROR(8, "Erreur inconnue"),
        TIME_OUT(9, "Connexion au serveur trop longue"),
        ERROR_SERVEUR(500, "Erreur serveur");

        int errorCode;
        String message;
        CustomHttpErrorCode(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Only reached when useFormData is true; a null method is reported as NULL_FIELD.
     */
    private RequestBody buildRequestBody() throws HttpClientBuilderException {
        if (this.method == null) {
            throw new HttpClientBuilderException(
                    CustomHttpErrorCode.NULL_FIELD.getErrorCode(),
                    CustomHttpErrorCode.NULL_FIELD.getMessage());
        }
        return this.method.finalizeRequestBody(multiBuilder);
    }

    private HttpRequest setBody(String bodyAsString){
        return setBody(bodyAsString, true);
    }

    /**
     * false sends the string's bytes in the platform default charset under JSON; true hands the
     * string to OkHttp with JSON_UTF8, which encodes it with that type's charset.
     */
    protected HttpRequest setBody(String bodyAsString, boolean addUTF8Header){
        this.body = bodyAsString;
        if(!addUTF8Header)
            setSimpleRequestBody(ApiUtil.MediaTypes.JSON, this.body.getBytes());
        else
            setSimpleRequestBody(ApiUtil.MediaTypes.JSON_UTF8, this.body);
        Log_Dev.request.i(getClass(), "setBody", bodyAsString);
        return this;
    }

    protected HttpRequest setSimpleRequestBody(ApiUtil.MediaTypes mediaType, String object) {
        this.simpleRequestBody = RequestBody.create(mediaType.getMediaType(), object);
        return this;
    }

    protected HttpRequest setSimpleRequestBody(ApiUtil.MediaTypes mediaType, byte[] object) {
        this.simpleRequestBody = RequestBody.create(mediaType.getMediaType(), object);
        return this;
    }

    public HttpRequest addHeader(String key, String value){
        headers.put(key, value);
        return this;
    }

    /**
     * Headers are copied onto the request in HashMap iteration order.
     */
    private void addHeadersToRequest(Request.Builder reqBuilder) {
        for(String k : headers.keySet())
            reqBuilder.addHeader(k, headers.get(k));
    }

    /**
     * Replaces the whole param object; fillParams iterates it, so it must not be null.
     */
    public HttpRequest setParams(JSONObject params){
        this.jsonParams = params;
        return this;
    }

    /**
     * If put throws a JSONException, the param is simply not added.
     */
    public HttpRequest addParams(String name, String value){
        try {
            jsonParams.put(name, value);
        } catch (JSONException e) { }
        return this;
    }

    public HttpRequest addAcceptedSuccessCode(Integer... codes){
        acceptedSuccessCodes.addAll(Arrays.asList(codes));
        return this;
    }

    /**
     * Each param becomes "&name=value" with the value URL-encoded, e.g. {"q":"a b"} gives
     * "&q=a+b"; no params give "". The leading "&" relies on a query already started, as
     * LMBHttpRequest.buildRequest does.
     */
    protected String fillParams(){
        StringBuilder stringBuilder = new StringBuilder();

        Iterator<String> iterator = jsonParams.keys();
        String next;
        while(iterator.hasNext()){
            next = iterator.next();
            try {
                stringBuilder.append("&"+next+"="+ URLEncoder.encode(jsonParams.get(next).toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return stringBuilder.toString();
    }
}
