/*
 * Describes an API error as a string resource title plus either a resource body or a raw message,
 * with an optional numeric code. classic and no_connection are shared instances, which
 * SynchronisationActivity compares by identity.
 */
package fr.zalritia.terminal_stock.api;

import android.content.Context;

import fr.zalritia.terminal_stock.R;

public class ErrorApi {
    public static ErrorApi classic = new ErrorApi(R.string.title_error_base, R.string.body_error_base);
    public static ErrorApi no_connection = new ErrorApi(R.string.title_error_no_connexion, R.string.body_error_no_connexion);

    private int code = 0;

    private Integer titleId;
    private Integer bodyId;
    private String message;

    /**
     * In this raw-message form bodyId stays null, so getBody returns message instead of a
     * resource.
     */
    public ErrorApi(int code, String message){
        this.code = code;
        this.titleId = R.string.title_error_base;
        this.message = message;
    }

    ErrorApi(Integer titleId, Integer bodyId){
        this.titleId = titleId;
        this.bodyId = bodyId;
    }

    public ErrorApi(String message){
        this(0, message);
    }

    /**
     * The code-only form reuses the title and body of classic, with just the code changed.
     */
    public ErrorApi(int code){
        this.code = code;
        this.titleId = classic.titleId;
        this.bodyId = classic.bodyId;
    }

    public int getCode(){
        return this.code;
    }
    public String getTitle(Context context){
        return context.getString(titleId);
    }
    /**
     * bodyId takes priority: message is only returned when no body resource is set.
     */
    public String getBody(Context context){
        if(bodyId != null) {
            return context.getString(bodyId);
        }
        return message;
    }

    public interface ErrorApiListener {
        void onError(ErrorApi errorApi);
    }
}
