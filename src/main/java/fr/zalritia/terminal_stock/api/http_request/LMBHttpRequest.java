/*
 * Request subclass that signs each call: buildRequest appends body, timestamp, user and signature
 * as query parameters, then the extra params from fillParams. The signature is an HMAC-SHA256 over
 * the method, route and those same values, keyed with md5mdp, hex-encoded and then Base64-encoded.
 */
package fr.zalritia.terminal_stock.api.http_request;

import android.util.Base64;
import android.util.Log;

import fr.zalritia.terminal_stock.api.ApiUtil;

import java.net.URLEncoder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class LMBHttpRequest extends HttpRequest {

    private static final String SHA256 = "HmacSHA256";
    protected String user, md5mdp;

    public LMBHttpRequest(String url, String prefixApi, ApiUtil.APIs api, String user, String md5mdp, HttpResponseListener responseListener, boolean responseOnMainThread){
        super(url, prefixApi, new ApiUtil.ApiRouteBuilder(api), responseListener, responseOnMainThread);
        this.user = user;
        this.md5mdp = md5mdp;
    }

    public LMBHttpRequest(String url, String prefixApi, ApiUtil.ApiRouteBuilder api, String user, String md5mdp, HttpResponseListener responseListener, boolean responseOnMainThread){
        super(url, prefixApi, api, responseListener, responseOnMainThread);
        this.user = user;
        this.md5mdp = md5mdp;
    }

    @Override
    protected void buildRequest(){
        // Runs after HttpRequest.execute sets finalUrl and timestamp, so the query and the
        // signature use the same timestamp and body.
        finalUrl += "?body=" + method.md5Body(body);
        finalUrl += "&timestamp=" + (timestamp);
        finalUrl += "&user=" + URLEncoder.encode(user);
        finalUrl += "&signature=" + getSignatureForAPI();

        finalUrl += fillParams();
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    protected String getSignatureForAPI() {
        // The signed text is "<method>:<route>?body=<md5Body(body)>&timestamp=<ms>&user=<user>",
        // with user not URL-encoded here, unlike in the query.
        String request = generateRequestForAPI(body, timestamp, user);

        String signature = getHashHmac256Encoding(request, md5mdp);
        // Base64 is applied to the ASCII text of the hex digest, not to the raw MAC bytes.
        return Base64.encodeToString(signature.getBytes(), Base64.NO_WRAP);
    }

    protected String generateRequestForAPI(String parameters, long timestamp, String user) {
        String route = api.getRoute();
        // A trailing slash is only logged; the signature is still built.
        if(route.endsWith("/")){
            Log.d("Invalide signature ?", "Api finit par / est peut être le pb");
        }
        return method.toString() + ":" + route + "?body=" + method.md5Body(parameters) +
                "&timestamp=" + timestamp +
                "&user=" + user;
    }

    /**
     * Returns the lowercase hex of the MAC; any exception yields "", which then Base64-encodes to
     * "".
     */
    private String getHashHmac256Encoding(String data, String key) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), SHA256);

            Mac mac = Mac.getInstance(SHA256);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
            return new String(Hex.encodeHex(rawHmac));
        } catch (Exception e) {
        }

        return "";
    }
}
