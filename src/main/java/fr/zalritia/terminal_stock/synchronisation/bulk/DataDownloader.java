/*
 * Downloads a URL by GET into a file as an AsyncTask. onPreExecute replaces the destination with
 * an empty file, and doInBackground streams the response body into it only on HTTP 200.
 * onPostExecute then calls the listener's onSuccess with the file, or onFailed when doInBackground
 * returned null.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

import android.os.AsyncTask;

import fr.zalritia.terminal_stock.app_utils.FileUtils;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;

public class DataDownloader extends AsyncTask<Void, File, File> {

    private String url;
    private File file;
    private String path;
    private DownloaderListener listener;
    private Integer read_time_out;

    public DataDownloader(String url, String pathDest, DownloaderListener listener, String... extras) {
        // No read timeout is passed, so the connection keeps its default.
        this(url, pathDest, listener, null, extras);
    }

    public DataDownloader(String url, String pathDest, DownloaderListener listener, Integer read_time_out, String... extras) {
        // A time parameter is always added; for example, extras a=1 and b=2 give
        // base?time=<millis>&a=1&b=2.
        this.url = url + "?time=" + System.currentTimeMillis();
        this.path = pathDest;

        this.listener = listener;
        this.read_time_out = read_time_out;
        if (extras.length > 0) {
            this.url += "&" + StringUtils.join(extras, "&");
        }
    }

    @Override
    protected void onPreExecute() {
        file = new File(path);
        // Any existing destination is removed before an empty file is created in its place.
        if (file.exists()) {
            FileUtils.removeFolderAndContent(path);
        }
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected File doInBackground(Void... params) {
        try {
            URL url = new URL(this.url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Connection attempts wait up to 20 seconds; a read timeout is set only for a positive
            // value.
            urlConnection.setConnectTimeout(20000);

            if(read_time_out != null && read_time_out > 0) {
                urlConnection.setReadTimeout(read_time_out);
            }

            urlConnection.connect();
            int code;
            // Any status other than 200, including other 2xx codes, counts as a failure.
            if ((code = urlConnection.getResponseCode()) == HttpURLConnection.HTTP_OK) {
                InputStream input = urlConnection.getInputStream();

                file = inputStreamToFile(input, file);

            } else {
                Log_Dev.general.w(getClass(), "doInBackground", "Echec de téléchargement des données - ResponseCode : " + code + " - Url : " + url);
                // A null result is what makes onPostExecute report failure.
                file = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
            Log_Dev.general.w(getClass(), "doInBackground", "Echec de téléchargement des données - Exception : " + e.getMessage() + " - Url : " + url);
        }

        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            listener.onFailed();
        } else {
            listener.onSuccess(file);
        }
    }

    private File inputStreamToFile(InputStream in, File file) throws IOException {
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        byte[] buffer = new byte[1024];
        // Copies 1 KB at a time until read returns -1 at end of stream.
        for (int bytesRead; ((bytesRead = in.read(buffer)) != -1); )
            out.write(buffer, 0, bytesRead);
        out.flush();
        out.close();
        return file;
    }

    /**
     * onFailed carries no cause; details go only to the log.
     */
    public interface DownloaderListener {
        public void onSuccess(File file);

        public void onFailed();
    }
}
