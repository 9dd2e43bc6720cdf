/*
 * Records user actions as rows in a log_user table of the app's database. Each call to log reads
 * the app version, terminal id, user pseudo and a millisecond timestamp on the calling thread. It
 * then passes a Runnable to ThreadUtils.createAndStart; the Runnable creates the table if needed
 * and inserts one row. The screen name comes from the shared static ecran, set through setEcran.
 * TSOnClickListener sends each of its clicks through log before running the subclass handler.
 */
package fr.zalritia.terminal_stock.app_utils.log;

import android.content.ContentValues;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.ThreadUtils;
import fr.zalritia.terminal_stock.database.TSDatabase;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class TSUser {

    /**
     * Shared by all log calls and read inside the Runnable when it runs, not when log is called,
     * so a setEcran made in between changes the screen stored for an earlier call.
     */
    private static Ecran ecran;
    public static void setEcran(Ecran e){
        ecran = e;
    }

    /**
     * params are joined with commas into one column, e.g. log("scan", 12, "A") stores "12,A"; per
     * StringUtils.join an empty array gives "" and a null array gives null.
     */
    public static void log(String log, Object...params){
        // Read here, before the Runnable is built, so the row holds the profile and time at the
        // moment of the call rather than when the insert runs.
        String version = ApplicationUtils.getAppVersion(true);
        int terminal_id = ProfileHolder.getTerminalID();
        String pseudo = ProfileHolder.getUserPseudo();
        String date = ThreadUtils.dateAndTimeMillisFormatter.format(new Date());
        Runnable runnable = ()->{
           TSDatabase database = TSDatabase.getDatabase(ApplicationUtils.getCONTEXT());
           // A null database or writable handle drops the row without any trace.
           if(database == null){return;}
           SupportSQLiteDatabase supportSQLiteDatabase = database.getOpenHelper().getWritableDatabase();
           if(supportSQLiteDatabase == null){return;}
            try {
                // The table is created on first use; IF NOT EXISTS keeps the statement harmless if
                // tableExists reports it missing when it is present.
                if(!TSDatabase.tableExists("log_user")){
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS log_user " +
                            "(" +
                            "id_log INTEGER PRIMARY KEY, " +
                            "date TEXT, " +
                            "ecran TEXT, " +
                            "user TEXT, " +
                            "log TEXT, " +
                            "params TEXT, " +
                            "version TEXT, " +
                            "terminal INTEGER)");
                }

                ContentValues contentValues = new ContentValues();
                contentValues.put("date", date);
                // If setEcran was never called, ecran is null and this throws; the catch prints
                // the trace and no row is written.
                contentValues.put("ecran", ecran.name());
                contentValues.put("user", pseudo);
                contentValues.put("log", log);
                contentValues.put("params", StringUtils.join(params, ","));
                contentValues.put("version", version);
                contentValues.put("terminal", terminal_id);
                // Conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE; id_log is left out, so
                // SQLite assigns it as the INTEGER PRIMARY KEY rowid.
                supportSQLiteDatabase.insert("log_user", 0, contentValues);
            } catch (Exception e) {
                // Errors are printed and swallowed, so the caller of log gets no signal that the
                // row was lost.
                e.printStackTrace();
            }
        };
        ThreadUtils.createAndStart(TSUser.class, "log",  runnable);
    }



    /**
     * onClick is final so subclasses cannot skip the log: it records "click" with the constructor
     * arguments, then calls OnClick.
     */
    public static abstract class TSOnClickListener implements View.OnClickListener{

        private Object[] params;
        public TSOnClickListener(Object...arg){
            params = arg;
        }
        @Override
        public final void onClick(View v) {
            log("click", params);
            OnClick(v);
        }

        public abstract void OnClick(View v);
    }

    /**
     * The constant names are stored as text through name() in the ecran column, so renaming one
     * changes what new log rows contain.
     */
    public enum Ecran{
        SYNCHRONISATION(),
        LOGIN(),
        ACCUEIL(),
        TACHES(),
        INVENTAIRES(),
        GESTION_INVENTAIRE(),
        SYNTHESE_INVENTAIRE(),
        NOUVEAU_TRANSFERT(),
        GESTION_TRANSFERT(),
        SYNTHESE_TRANSFERT(),
        RECEPTIONS(),
        GESTION_RECEPTION(),
        SYNTHESE_RECEPTION(),
        SORTIE_STOCK(),
        AJUSTEMENT_STOCK(),
        IMPRESSION_ETIQUETTE()
    }

}
