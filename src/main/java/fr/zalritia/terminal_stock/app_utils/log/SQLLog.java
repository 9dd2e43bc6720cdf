/*
 * Times SQL requests and formats call descriptions for logging, all through Log_Dev.sql at info
 * level. A shared static switch turns every method into a no-op. start() records the message and
 * the start time on the instance, and stop() logs the time elapsed since then, so each start needs
 * a matching stop on the same object.
 */
package fr.zalritia.terminal_stock.app_utils.log;

import fr.zalritia.terminal_stock.app_utils.GetterUtil;

import java.util.Calendar;

/**
 * Generate query log (timeMS and query message)
 */
public class SQLLog {

    /**
     * Static, so turning it off affects every instance and caller at once.
     */
    private static boolean SQL_LOG_ACTIF = true;
    private String message;
    private long date_debut;


    public void start(String message){
        if(!SQL_LOG_ACTIF) return;
        this.message = message;
        date_debut = Calendar.getInstance().getTimeInMillis();
    }

    public void stop(){
        if(!SQL_LOG_ACTIF) return;
        // Relies on start() having run on this instance; otherwise date_debut is still 0 and the
        // elapsed time is the full epoch milliseconds.
        long time = Calendar.getInstance().getTimeInMillis() - date_debut;
        Log_Dev.sql.i(this.getClass(), "time : " + time + "ms Request called : " + this.message);
    }

    /**
     * Builds "selector(arg1,arg2)". For example, ("getById", 5, "a") gives "getById(5,a)", and no
     * arguments give "getAll()". It returns "" while logging is off.
     */
    public static String generateMessage(String selector, Object... valeursSubs){
        if(!SQL_LOG_ACTIF) return "";
        String message = selector + "(";
        StringBuilder message_b = new StringBuilder(message);
        for(Object obj :valeursSubs){
            message_b.append(GetterUtil.getString(obj));
            message_b.append(",");
        }
        // Drops only the trailing comma; with no arguments nothing was appended, so the opening
        // parenthesis is kept.
        if(valeursSubs.length != 0){
            //on supprime la , sauf si on a pas paramètre on conservera le ( pour les requetes par exemple getAll()
            message_b = new StringBuilder(message_b.substring(0, message_b.length() - 1));
        }
        message_b.append(")");
        message = message_b.toString();
        return message;
    }

    public static void setSQL_LOG_ACTIF(boolean SQL_LOG_ACTIF) {
        SQLLog.SQL_LOG_ACTIF = SQL_LOG_ACTIF;
    }

    public static boolean isSqlLogActif() {
        return SQL_LOG_ACTIF;
    }
}
