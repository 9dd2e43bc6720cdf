/*
 * Pairs the terminal with a server: start normalizes the address, posts the pairing code and app
 * version to the INIT route, and relays the outcome to a ProfileSynchronisationListener. The
 * request carries an empty user and key, and replies are delivered on the main thread.
 */
package fr.zalritia.terminal_stock.api.http_request;

import android.app.Activity;

import fr.zalritia.terminal_stock.api.ApiUtil;
import fr.zalritia.terminal_stock.api.ErrorApi;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;

import org.json.JSONObject;

public class LMBProfileSynchronisationTask {

    private static final String HTTPS = "https://";
    private static final String PREFIX = "http";
    private static final String CODE_APPAIRAGE = "code_appairage";
    private static final String VERSION_TERMINAL = "version_terminal";

    private String appUrl;
    private String appCode;
    protected Activity context;
    private ProfileSynchronisationListener listener;

    public LMBProfileSynchronisationTask(Activity context, String url, String code, ProfileSynchronisationListener listener) {
        this.context = context;
        this.appUrl = url;
        this.appCode = code;
        this.listener = listener;
    }

    public void start() {

        if (!appUrl.startsWith(PREFIX)) {
            appUrl = HTTPS + appUrl;
        }

        try {
              JSONObject body = new JSONObjectParcelable();
              body.put(CODE_APPAIRAGE, appCode);
              body.put(VERSION_TERMINAL, ApplicationUtils.getAppVersion());


            appUrl = appUrl.replaceAll("\\s+","");
            LMBHttpRequest request = new LMBHttpRequest(appUrl, ApiUtil.PrefixApi.WS.toString(), ApiUtil.APIs.INIT, "", "", httpResponseListener, true);
            request.executePost(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HttpResponseListener httpResponseListener = new HttpResponseListener() {
        @Override
        public void onSuccess(HttpResponse result) {
            // Reports the normalized appUrl, which may differ from the address passed to the
            // constructor.
            listener.onSyncFinished(appUrl, result);
        }

        @Override
        public void onFailed(Integer code, ErrorApi error) {
            listener.onInitFailed(code, error);
        }
    };

    public interface ProfileSynchronisationListener {
        void onSyncFinished(String url, HttpResponse result);

        void onInitFailed(int code, ErrorApi error);
    }
}
