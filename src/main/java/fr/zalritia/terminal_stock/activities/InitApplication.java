/*
 * Holds startup steps. init loads the stored user and stock into ProfileHolder, starts the SSO
 * service and creates the Configuration instance. onStart moves its work to a background thread.
 * There, when the terminal ID is positive and special access is granted, it posts the local
 * database file as a multipart form upload. It then calls Log_Dev.onInitApplication.
 */
package fr.zalritia.terminal_stock.activities;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.activities.configuration.Configuration;
import fr.zalritia.terminal_stock.api.http_request.HttpMethods;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.TSVariableInstance;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.app_utils.log.CountingRequestBody;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.gl.ServiceSSO;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Class ou toutes les fonctions de lancement de l'appplication vont etre stoké
 */
public class InitApplication {

    /**
     * The service gets the application context instead of the given one, so a short-lived context
     * such as an Activity is never handed to it.
     */
    public static void init(final Context context) {

        ProfileHolder.getInstance().setActiveUser(TSVariableInstance.TSUSER.getValue());
        ProfileHolder.getInstance().setActiveStock(TSVariableInstance.TSSTOCK.getValue());
        ServiceSSO.getService().initService(context.getApplicationContext());

        /** INIT DES REF STATIQUES **/
        Configuration.getInstance();
    }

    public static void onStart(){

        // The upload is only enqueued, so Log_Dev.onInitApplication runs right after the request
        // is queued and does not wait for the upload's outcome.
        ThreadUtils.createAndStart(InitApplication.class, "onStart", () -> {
            int terminalID = ProfileHolder.getTerminalID();
            // An ID of 0 or less, or no special access, skips the upload, and only the log step
            // runs.
            if (terminalID > 0 && ApplicationUtils.hasSpecialAccess()) {
                try {
                    //Va uploader le fichier sur un serveur
                    SupportSQLiteOpenHelper openHelper = TSDatabase.get().getOpenHelper();
                    // Uses the path of the live database file that the helper opens for writing.
                    File fic = new File(openHelper.getWritableDatabase().getPath());
                    // For example, an app URL of "shop" and terminal 12 give the upload name
                    // "shop_12.db".
                    String nameRac = ProfileHolder.getInstance().getActiveProfile().getAppUrl() + "_" + terminalID + ".db";

                    // The file is sent as it is on disk; the "application/zip" type is only a
                    // label and nothing is compressed here.
                    RequestBody fileBody = RequestBody.create(MediaType.parse("application/zip"), fic);

                    // The progress callback is empty, so byte counts are reported and then
                    // dropped.
                    CountingRequestBody countFileBody = new CountingRequestBody(fileBody, (bytesWritten, contentLength) -> {
                    });
                    MultipartBody.Builder b = new MultipartBody.Builder();
                    b.setType(MultipartBody.FORM);
                    // The name is URL-encoded as UTF-8, so a space, for example, is sent as "+".
                    b.addFormDataPart("file", URLEncoder.encode(nameRac, "utf-8"), countFileBody);
                    RequestBody requestBody = HttpMethods.POST.finalizeRequestBody(b);
                    Request.Builder requestBuilder = new Request.Builder().url("https://demo-center.example/app/android/test/log_stock/save.php");
                    Request request = HttpMethods.POST.initRequest(requestBuilder, requestBody).build();

                    OkHttpClient client = new OkHttpClient.Builder().build();
                    // The callbacks run on OkHttp's thread and only log; onResponse logs "OK" for
                    // every response, whatever its status code.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log_Dev.general.w(InitApplication.class, "save_db", e.getMessage());
                        }
                        @Override
                        public void onResponse(Call call, Response response) {
                            Log_Dev.general.i(InitApplication.class, "save_db", "OK");
                        }
                    });
                } catch (Exception e) {
                    // Any failure before enqueueing, such as opening the database, is only
                    // printed, and the log step below still runs.
                    e.printStackTrace();
                }
            }
            Log_Dev.onInitApplication();
        });
    }
}
