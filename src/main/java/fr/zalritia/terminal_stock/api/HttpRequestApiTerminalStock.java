/*
 * Builds API requests against the active profile. The server URL, login and password come from
 * ProfileHolder at construction and are passed to LMBHttpRequest with the given prefix and route.
 */
package fr.zalritia.terminal_stock.api;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.api.http_request.HttpResponseListener;
import fr.zalritia.terminal_stock.api.http_request.LMBHttpRequest;

public class HttpRequestApiTerminalStock extends LMBHttpRequest {

    /**
     * Convenience form that wraps an APIs constant in ApiRouteBuilder.
     */
    public HttpRequestApiTerminalStock(ApiUtil.PrefixApi prefix, ApiUtil.APIs api, HttpResponseListener listener, boolean cacheAttempt) {
        this(prefix, new ApiUtil.ApiRouteBuilder(api), listener, cacheAttempt);
    }

    public HttpRequestApiTerminalStock(ApiUtil.PrefixApi prefix, ApiUtil.ApiRouteBuilder route, HttpResponseListener listener, boolean cacheAttempt) {
        // A profile must be active before this runs; it is read here, so a profile change made
        // later doesn't alter the request.
        super(ProfileHolder.getInstance().getActiveProfile().getAppUrl(), prefix.toString(), route, ProfileHolder.getInstance().getActiveProfile().getAppLogin(), ProfileHolder.getInstance().getActiveProfile().getAppPasswd(), listener, cacheAttempt);
    }

}
