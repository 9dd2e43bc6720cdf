/*
 * Writes each log call to Android logcat, optionally with a stack dump, and to a local log_dev
 * table when ApplicationUtils.hasSpecialAccess() returned true on first use. Warnings and errors
 * are also sent to a remote error endpoint on a background thread. The public d/i/w/e/f overloads
 * fill in defaults and all end in doLog, which holds one shared lock while it writes to the
 * console and calls addLogInDB. At startup onInitApplication reports a FATAL entry left as the
 * newest row and trims old INFO rows. sendToServer uploads the whole table in batches of 100 rows.
 */
package fr.zalritia.terminal_stock.app_utils.log;

import android.content.ContentValues;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.TSVariableInstance;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.database.TSDatabase;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Logger
 * Generate logs for android
 */
public class Log_Dev {

    /**
     * Tag used only by the static printStackTrace; instance logging uses the TS_LOG_ prefix
     * instead.
     */
    private final static String APP_NAME = "TerminalStock";
    /**
     * One lock shared by every category instance, so lines from different threads and categories
     * never interleave in logcat or in the table.
     */
    private final static Object syncObj = new Object();

    /**
     * The constant's name becomes the logcat tag suffix, so SQL logs under "TS_LOG_SQL".
     */
    private enum LogType {
        GENERAL, REQUEST, SQL, API, ACTIVITY, CODE_BARRE, POPUP, SSO, PRINT, ARTICLE, VENDEUR, FILE, BULK, SYNCHRO
    }

    /**
     * Maps a log level to the matching android.util.Log call; FATAL has no logger of its own and
     * reuses errorLogger.
     */
    private static abstract class Logger {
        protected abstract void log(String tag, String msg);
        private static Logger errorLogger = new Logger() {
            @Override
            protected void log(String tag, String msg) {
                Log.e(tag, msg);
            }
        };
        private static Logger warnLogger = new Logger() {
            @Override
            protected void log(String tag, String msg) {
                Log.w(tag, msg);
            }
        };
        private static Logger infoLogger = new Logger() {
            @Override
            protected void log(String tag, String msg) {
                Log.i(tag, msg);
            }
        };
        private static Logger debugLogger = new Logger() {
            @Override
            protected void log(String tag, String msg) {
                Log.d(tag, msg);
            }
        };
    }
    /**
     * Category of this instance; fixed at construction and only used to build tags.
     */
    private final LogType logType;

    //########################################################
    //####################### INSTANCES ######################
    //########################################################
    public static final Log_Dev general = new Log_Dev(LogType.GENERAL);
    public static final Log_Dev article = new Log_Dev(LogType.ARTICLE);
    public static final Log_Dev codeBarre = new Log_Dev(LogType.CODE_BARRE);
    public static final Log_Dev request = new Log_Dev(LogType.REQUEST);
    public static final Log_Dev api = new Log_Dev(LogType.API);
    public static final Log_Dev activity = new Log_Dev(LogType.ACTIVITY);
    public static final Log_Dev sql = new Log_Dev(LogType.SQL);
    public static final Log_Dev popup = new Log_Dev(LogType.POPUP);
    public static final Log_Dev sso = new Log_Dev(LogType.SSO);
    public static final Log_Dev print = new Log_Dev(LogType.PRINT);
    public static final Log_Dev vendeur = new Log_Dev(LogType.VENDEUR);
    public static final Log_Dev file = new Log_Dev(LogType.FILE);
    public static final Log_Dev bulk = new Log_Dev(LogType.BULK);
    public static final Log_Dev synchro = new Log_Dev(LogType.SYNCHRO);

    /**
     * Private, so the static category fields are the only instances.
     */
    private Log_Dev(LogType logType){
        this.logType = logType;
    }

    //########################################################
    //###################### PRINT LOGS ######################
    //########################################################

    private void doLog(Level level, Logger logger, Class clazz, String methodName, String message, Throwable throwable, boolean displayFullTrace, boolean saveLog) {
        // The console line, the optional dump and the database insert run as one unit under the
        // shared lock.
        synchronized (syncObj) {
            // For example, Log_Dev.sql.i(SQLLog.class, "x") prints "SQLLog.null: x"? No: the
            // method name is passed separately, giving "SQLLog.<method>: x" under tag TS_LOG_SQL.
            logger.log("TS_LOG_" + logType.toString(), generateConsoleLogTrace(clazz, methodName, message));
            if (displayFullTrace) {
                printStackTrace(logger, level, clazz, methodName, message, throwable);
            }
            // Runs for every level and whatever displayFullTrace is; addLogInDB decides on its own
            // whether to insert or send anything.
            addLogInDB(level, clazz.getSimpleName(), methodName, message);
        }
    }

    /**
     * Prints a START banner with the message, then one logcat line per stack frame, then an END
     * banner, all under the tag "TS_LOG_<type> / <method>".
     */
    private void printStackTrace(Logger logger, Level level, Class clazz, String methodName, String message, Throwable throwable) {
        String tag = "TS_LOG_" + logType.toString();
        String toLog = "<<<<<<<<<<<<<<<<<<<<<<<<< START " + clazz + "." + methodName + ">>>>>>>>>>>>>>>>>>>>>>>>>\n";
        toLog = toLog + message + "\n";
        if (throwable != null) {
            toLog += throwable.getCause() == null ? throwable.getStackTrace() : throwable.getCause().getStackTrace();
        }
        logger.log(tag + " / " + methodName, toLog);
        // Uses the throwable's frames when one is given, otherwise the current thread's frames;
        // any frame whose text contains "Log_Dev" is skipped so the logger's own calls do not
        // appear.
        for (StackTraceElement stackTraceElement : throwable != null ? throwable.getStackTrace() : Thread.currentThread().getStackTrace()) {
            if (!stackTraceElement.toString().contains("Log_Dev")) {
                logger.log(tag + " / " + methodName, stackTraceElement.toString());
                toLog = toLog + stackTraceElement + "\n";
            }
        }
        logger.log(tag + " / " + methodName, "<<<<<<<<<<<<<<<<<<<<<<<<< END " + clazz + "." + methodName + ">>>>>>>>>>>>>>>>>>>>>>>>>");
        toLog = toLog + "<<<<<<<<<<<<<<<<<<<<<<<<< END " + clazz + "." + methodName + ">>>>>>>>>>>>>>>>>>>>>>>>>";
    }

    private String generateConsoleLogTrace(Class classThrowing, String method, String log) {
        return classThrowing.getSimpleName() + "." + method + ": " + log;
    }

    //########################################################################
    //###################### PUBLIC METHODS FOR POLYMORPHISM ######################
    //########################################################################

    public boolean d() {
        // Gate checked by every full d overload; it returns true, so debug output is always on.
        return true;
    }

    public void d(Class classThrowing, String method) {
        d(classThrowing, method, "");
    }

    public void d(Class classThrowing, String method, String log) {
        d(classThrowing, method, log, false);
    }

    public void d(Class classThrowing, String method, String log, boolean displayFullTrace) {
        d(classThrowing, method, log, displayFullTrace, true);
    }

    public void d(Class classThrowing, String method, String log, boolean displayFullTrace, boolean saveLog) {
        // Only d and i are gated this way; the e, w and f overloads always reach doLog.
        if (d()) {
            doLog(Level.DEBUG, Logger.debugLogger, classThrowing, method, log, null, displayFullTrace, saveLog);
        }
    }

    public boolean i() {
        // Gate for the i overloads; it returns true, so info output is always on.
        return true;
    }

    public void i(Class classThrowing, String method) {
        i(classThrowing, method, "");
    }

    public void i(Class classThrowing, String method, String log) {
        i(classThrowing, method, log, false);
    }

    public void i(Class classThrowing, String method, String log, boolean displayFullTrace) {
        i(classThrowing, method, log, displayFullTrace, true);
    }

    public void i(Class classThrowing, String method, String log, boolean displayFullTrace, boolean saveLog) {
        if (i()) {
            doLog(Level.INFO, Logger.infoLogger, classThrowing, method, log, null, displayFullTrace, saveLog);
        }
    }

    public void e(Class classThrowing, String methodName, Throwable e) {
        // With a throwable, its message becomes the log text and its frames are dumped; with null,
        // the text is empty and the shorter overload dumps the current thread's stack, because
        // errors default to a full trace.
        if (e != null) {
            e(classThrowing, methodName, e.getMessage(), e);
        } else {
            e(classThrowing, methodName, "");
        }
    }

    public void e(Class classThrowing, String method, String log) {
        // Errors default to a full stack dump, unlike debug and info, which default to none.
        e(classThrowing, method, log, true);
    }

    public void e(Class classThrowing, String method, String log, boolean displayFullTrace) {
        e(classThrowing, method, log, null, displayFullTrace);
    }

    public void e(Class classThrowing, String method, String log, Throwable e) {
        e(classThrowing, method, log, e, true);
    }

    public void e(Class classThrowing, String method, String log, Throwable e, boolean displayFullTrace) {
        e(classThrowing, method, log, e, displayFullTrace, true);
    }

    public void e(Class classThrowing, String method, String log, Throwable e, boolean displayFullTrace, boolean saveLog) {
        // Level ERROR also makes addLogInDB push the entry to the remote error endpoint.
        doLog(Level.ERROR, Logger.errorLogger, classThrowing, method, log, e, displayFullTrace, saveLog);
    }

    public void f(Class classThrowing, String methodName, String log, Throwable e) {
        f(classThrowing, methodName, log, e, true);
    }

    public void f(Class classThrowing, String methodName, String log, Throwable e, boolean displayFullTrace) {
        f(classThrowing, methodName, log, e, displayFullTrace, true);
    }

    public void f(Class classThrowing, String methodName, String log, Throwable e, boolean displayFullTrace, boolean saveLog) {
        // FATAL is written to logcat at error priority and stored in the table, but addLogInDB
        // does not send it at once; onInitApplication sends it at the next start if it is still
        // the newest row.
        doLog(Level.FATAL, Logger.errorLogger, classThrowing, methodName, log, e, displayFullTrace, saveLog);
    }

    public void w(Class classThrowing, String methodName, Throwable e) {
        // A non-null throwable gives a full trace by default; a null one falls back to the
        // message-only overload, which shows no trace.
        if(e != null) {
            w(classThrowing, methodName, e.getMessage(), e);
        }else{
            w(classThrowing, methodName, "");
        }
    }

    public void w(Class classThrowing, String method, String log) {
        // A warning without a throwable defaults to no stack dump.
        w(classThrowing, method, log, false);
    }

    public void w(Class classThrowing, String method, String log, boolean displayFullTrace) {
        w(classThrowing, method, log, null, displayFullTrace);
    }

    public void w(Class classThrowing, String method, String log, boolean displayFullTrace, boolean saveLog) {
        w(classThrowing, method, log, null, displayFullTrace, saveLog);
    }

    public void w(Class classThrowing, String method, String log, Throwable e) {
        // A warning with a throwable defaults to a full stack dump.
        w(classThrowing, method, log, e, true);
    }

    public void w(Class classThrowing, String method, String log, Throwable e, boolean displayFullTrace) {
        w(classThrowing, method, log, e, displayFullTrace, true);
    }

    public void w(Class classThrowing, String method, String log, Throwable e, boolean displayFullTrace, boolean saveLog) {
        doLog(Level.WARN, Logger.warnLogger, classThrowing, method, log, e, displayFullTrace, saveLog);
    }


    //########################################################################
    //###################### STATIC METHODS FOR CLASS LOGS ######################
    //########################################################################

    public static void printStackTrace(Class classThrowing, String methodName){
        // Static variant with no category. It builds a single message from the current thread's
        // frames, leaving out the logger's own, and writes it at info priority under APP_NAME,
        // without touching the database.
        String toLog = "<<<<<<<<<<<<<<<<<<<<<<<<< START " + classThrowing + "."+ methodName +">>>>>>>>>>>>>>>>>>>>>>>>>\n";
        for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace()) {
            if (!stackTraceElement.toString().contains("Log_Dev")) {
                toLog = toLog + stackTraceElement + "\n";
            }
        }
        toLog = toLog + "<<<<<<<<<<<<<<<<<<<<<<<<< END "+ classThrowing + "."+ methodName +">>>>>>>>>>>>>>>>>>>>>>>>>";
        Log.i(APP_NAME, toLog);
    }

    private static String generateConsoleLogTrace(Level level, Class classThrowing, String method, String log) {
        // Same format as the instance generateConsoleLogTrace, but keyed by class simple name.
        return generateConsoleLogTrace(level, classThrowing.getSimpleName(), method, log);
    }

    private static String generateConsoleLogTrace(Level level, String classThrowingName, String method, String log) {
        // Inserting into the table and, for WARN or ERROR, sending to the server happen as a side
        // effect of building the string.
        addLogInDB(level, classThrowingName, method, log);
        return classThrowingName + "." + method + ": " + log;
    }
    /**
     * Three states. null means not decided yet; after the first call it holds the result of
     * hasSpecialAccess(), and it is set to false for the rest of the process after any exception
     * in addLogInDB.
     */
    private static Boolean addLogInDB = null;
    private static void addLogInDB(Level level, String classThrowingName, String method, String log) {
        try {

            TSDatabase db = null;
            SupportSQLiteDatabase database = null;
            // The assignment inside the condition runs only while the flag is null, so the access
            // check, database opening and table creation happen once per process. If access is
            // denied, false is stored and the table is never written.
            if (addLogInDB == null && (addLogInDB = ApplicationUtils.hasSpecialAccess())) {
                db = TSDatabase.getDatabase(ApplicationUtils.getCONTEXT());
                if(db == null) {
                    return;
                }
                database = db.getOpenHelper().getWritableDatabase();
                if(database == null) {
                    return;
                }
                // The check avoids issuing the CREATE on each start, and IF NOT EXISTS keeps it
                // harmless if the table appears in between.
                if (!TSDatabase.tableExists("log_dev")) {
                    String CREATE_LOG_TABLE = "CREATE TABLE IF NOT EXISTS log_dev " + "("
                            + "id_log INTEGER PRIMARY KEY, "
                            + "date TEXT, "
                            + "level TEXT, "
                            + "class TEXT, "
                            + "method TEXT, "
                            + "log TEXT"
                            + ")";
                    database.execSQL(CREATE_LOG_TABLE);
                }
            }
            // On later calls db and database are still null here, so they are fetched again; a
            // null database or helper skips the insert silently.
            if (addLogInDB) {
                if (db == null) {
                    db = TSDatabase.getDatabase(ApplicationUtils.getCONTEXT());
                }
                if(db == null) {
                    return;
                }
                if(database == null) {
                    database = db.getOpenHelper().getWritableDatabase();
                }
                if(database == null) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("level", level.toString());
                // The timestamp is produced by the shared ThreadUtils formatter when the row is
                // written, not when the event happened upstream.
                values.put("date", ThreadUtils.dateAndTimeMillisFormatter.format(new Date()));
                values.put("class", classThrowingName);
                values.put("method", method);
                values.put("log", log);
                // id_log is left out so SQLite assigns the next rowid, which keeps ids rising and
                // lets MAX(id_log) in onInitApplication find the newest entry; 0 asks for no
                // conflict resolution.
                database.insert("log_dev", 0, values);
            }
            // Only WARN and ERROR are sent immediately, and this runs even when database logging
            // is off. DEBUG, INFO and FATAL are not sent here.
            if(level == Level.WARN || level == Level.ERROR){
                sendFatalErrorToServer(ThreadUtils.dateAndTimeMillisFormatter.format(new Date()), level, classThrowingName, method, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including in the insert or when the send is scheduled, turns database
            // logging off until the process restarts; the WARN/ERROR send still runs on later
            // calls.
            addLogInDB = false;
        }
    }

    /**
     * Intended to run once at application start, after the database is available, because it reads
     * and deletes from log_dev directly.
     */
    public static void onInitApplication() {
        Map<String, Object> last = TSDatabase.rawSelectOne("SELECT * FROM log_dev WHERE id_log = (SELECT MAX(id_log) FROM log_dev)");
        if (last != null) {
            String levelStr = GetterUtil.getString(last, "level");
            // Only the newest row is checked, so a FATAL followed by any other entry is never
            // reported from here.
            if(levelStr.equals("FATAL")){
                long idLastFatal = GetterUtil.getLong(last, "id_log");
                // ID_LAST_FATAL_SENT is updated before sending, so each FATAL row is reported at
                // most once across restarts. For example, with the newest row id 57 and a stored
                // 42, it stores 57 and sends; on the next start 57 equals 57 and nothing is sent.
                if(idLastFatal != TSVariableInstance.ID_LAST_FATAL_SENT.getValue()){
                    TSVariableInstance.ID_LAST_FATAL_SENT.setValue(idLastFatal);
                    //une erreur fatal a eu lieu
                    String date = GetterUtil.getString(last, "date");
                    String className =  GetterUtil.getString(last, "class");
                    String method =  GetterUtil.getString(last, "method");
                    String log =  GetterUtil.getString(last, "log");
                    sendFatalErrorToServer(date, Level.FATAL, className, method, log);
                }
            }
        }

        //Si c'est plus de 3000 logs il faut éliminer les logs concernant uniquement les info
        String reqDel = "DELETE FROM log_dev WHERE id_log < (SELECT (MAX(id_log) - 3000) FROM log_dev) AND level = 'INFO'";
        // With MAX(id_log) at 5000, INFO rows with id below 2000 are deleted, and WARN, ERROR,
        // FATAL and DEBUG rows are kept at any age.
        TSDatabase.rawQuery(reqDel);
    }

    /**
     * Progress callback for sendToServer; onNext is optional and receives a 1-based batch number
     * and the batch count.
     */
    public interface ISendListener{
        void onEnd();
        default void onNext(int current, int max){}
    }

    public static void sendToServer(ISendListener listener) {

        // The upload runs on a new background thread, so the caller returns at once and the
        // listener is called from that thread.
        ThreadUtils.createAndStart(Log_Dev.class, "sendToServer", () -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            HttpURLConnection urlConnection = null;
            try {
                List<Map<String, Object>> logs = TSDatabase.rawSelect("SELECT * FROM log_dev");
                String name = sdf.format(new Date());
                int max = logs.size();
                int maxRef = 100;
                // Ceiling division into batches of maxRef rows. For example, 250 rows give (249 /
                // 100) + 1 = 3 batches: 0–99, 100–199 and 200–249. With no rows, -1 / 100
                // truncates to 0, so one request with an empty array is still sent.
                int ite = (max - 1) / maxRef + 1;
                for (int i = 0; i < ite; i++) {


                    if (listener != null) {
                        listener.onNext(i + 1, ite);
                    }
                    // The upper bound is clamped to the list size, so the last batch may be
                    // shorter than 100.
                    JSONArray toPut  = TSDatabase.toJSON(logs.subList(i * maxRef, Math.min(logs.size(), i * maxRef + maxRef)));
                    // Every batch shares the same timestamp and differs only by its index, for
                    // example "<login>_2024_..._2.json". This needs an active profile, or the loop
                    // stops in the catch block.
                    String filename = ProfileHolder.getInstance().getActiveProfile().getAppLogin() + "_" + name + "_" + i + ".json";

                    // The JSON rows travel URL-encoded in the query string of a GET request, not
                    // in a request body.
                    String url = "https://logs.example/terminal/save.php?filename="+ URLEncoder.encode(filename, StandardCharsets.UTF_8.name()) +"&logs=" + URLEncoder.encode(toPut.toString(), StandardCharsets.UTF_8.name());
                    URL logUrl = new URL(url);
                    urlConnection = (HttpURLConnection) logUrl.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(20000);
                    urlConnection.connect();

                    // The response body is only echoed to stderr, and a non-200 status just prints
                    // ERROR. The loop goes on with the next batch either way.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        InputStreamReader isw = new InputStreamReader(in, Charset.forName(StandardCharsets.UTF_8.name()));

                        StringBuilder sb = new StringBuilder();

                        try (Reader reader = new BufferedReader(isw)) {

                            int c = 0;
                            while ((c = reader.read()) != -1) {
                                sb.append((char) c);
                            }
                            reader.close();
                            System.err.println(">>> " + sb);
                        }
                    } else {
                        System.err.println("ERROR");
                    }
                }
                // Reached only when every batch went through without an exception; any exception
                // skips onEnd, and the listener gets no error callback.
                if (listener != null) {
                    listener.onEnd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

        });
    }

    private static void sendFatalErrorToServer(String date, Level level, String className, String method, String log) {
        // Returns early only when all five values are null; any single non-null value still
        // produces a request.
        if(date == null && level == null  && className == null  && method == null  && log == null){
            return;
        }

        Runnable runnable = () -> {
            HttpURLConnection urlConnection = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("className", className);
                jsonObject.put("method", method);
                jsonObject.put("log", log);
                jsonObject.put("date", date);
                jsonObject.put("level", level.toString());
                jsonObject.put("version", ApplicationUtils.getAppVersion(true));
                try {
                    // A failure to read the terminal id is ignored, and the report is sent without
                    // that field.
                    jsonObject.put("idTerminal", ProfileHolder.getTerminalID());
                } catch (Exception e) {
                    // the terminal id is optional
                }

                // Any '#' in the JSON text is replaced with '-' before URL encoding, so the server
                // receives dashes in its place.
                String url = "https://logs.example/terminal/" +
                        "errors.php?action=put&error=" + URLEncoder.encode(jsonObject.toString().replaceAll("#", "-"), StandardCharsets.UTF_8.name());
                URL logUrl = new URL(url);
                urlConnection = (HttpURLConnection) logUrl.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(20000);
                urlConnection.connect();

                // The body is read to the end but discarded, and errors are only printed, so the
                // caller never learns whether the report arrived.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = urlConnection.getInputStream();
                    InputStreamReader isw = new InputStreamReader(in, Charset.forName(StandardCharsets.UTF_8.name()));

                    StringBuilder sb = new StringBuilder();

                    try (Reader reader = new BufferedReader(isw)) {

                        int c = 0;
                        while ((c = reader.read()) != -1) {
                            sb.append((char) c);
                        }
                        reader.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        };

        // Runs on its own thread, so logging a warning or error never waits on the network.
        ThreadUtils.createAndStart(Log_Dev.class, "sendFatalErrorToServer", runnable);
    }
}
