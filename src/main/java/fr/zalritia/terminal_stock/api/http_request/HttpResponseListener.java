/*
 * Callbacks through which HttpRequest reports a parsed success or a failure code.
 */
package fr.zalritia.terminal_stock.api.http_request;

import fr.zalritia.terminal_stock.api.ErrorApi;

public interface HttpResponseListener {

    void onSuccess(HttpResponse result);

    void onFailed(Integer code, ErrorApi error);
}
