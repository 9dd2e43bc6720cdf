/*
 * Callback carrying a typed result. Only onResponse must be implemented; both onFailed variants
 * default to logging an error.
 */
package fr.zalritia.terminal_stock.app_utils;

import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;

public interface GetResponse<T> {
    void onResponse(T response);

    default void onFailed(){
        Log_Dev.general.e(GetResponse.class, "onFailed", new Throwable("NON implémenté"));
    };

    /**
     * The errorMsg argument is not included in the logged error.
     */
    default void onFailed(String errorMsg){
        Log_Dev.general.e(GetResponse.class, "onFailed#String", new Throwable("NON implémenté"));
    };
}
