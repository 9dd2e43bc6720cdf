/*
 * Measures one API call in wall-clock milliseconds and writes the elapsed time and message to
 * Log_Dev.api; log writes a free-form line to the same channel.
 */
package fr.zalritia.terminal_stock.app_utils.log;

/**
 * Generate API call log (timeMS and call message), like SQLLog for queries
 */
public class APILog {

    private String message;
    private long date_debut;

    /**
     * One instance times one API call; start must come before stop.
     */
    public void start(String message) {
        this.message = message;
        date_debut = System.currentTimeMillis();
    }

    public void stop() {
        // If stop runs without start, date_debut is still 0 and the logged time is the current
        // epoch milliseconds.
        long time = System.currentTimeMillis() - date_debut;
        Log_Dev.api.i(this.getClass(), "stop", "time : " + time + "ms API called : " + this.message);
    }

    public void log(String log) {
        Log_Dev.api.i(this.getClass(), "log", log);
    }
}
