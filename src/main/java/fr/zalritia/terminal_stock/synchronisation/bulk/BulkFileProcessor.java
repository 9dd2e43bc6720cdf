/*
 * Streams a CSV file row by row into a BulkTableExecutor, flushing every packSize rows and
 * reporting each flush count to a BulkFileListener. get picks the concrete processor from the
 * file's insert method. start calls prepare, which opens the reader, consumes the header row and
 * enters fileReading. fileReading loops until the end of the file and then calls end to flush the
 * remainder and report success. interruption sets a flag checked after each flush and arms a
 * ten-second timer. When the timer fires, or when setFast(true) is called, reading resumes on the
 * executor from where the reader stopped.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

import com.opencsv.CSVReader;

import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;

import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BulkFileProcessor {

    private static final int INTERRUPTION_DURATION = 10;

    protected BulkMessageHolder bulkMessageHolder;
    protected BulkFile bulkFile;
    protected BulkParams bulkParams;
    protected CSVReader csvReader;
    protected BulkFileProcessor.BulkFileListener listener;
    protected boolean interrupted = false;
    private Timer timer;
    /**
     * Static, so it is shared by every processor instance.
     */
    private static final Object lock = new Object();

    BulkFileProcessor(BulkMessageHolder bulkMessageHolder, BulkFile bulkFile, BulkParams bulkParams, BulkFileProcessor.BulkFileListener listener){
        this.bulkMessageHolder = bulkMessageHolder;
        this.bulkFile = bulkFile;
        this.listener = listener;
        this.bulkParams = bulkParams;
    }

    /**
     * DELETE has no processor here: the listener gets onFail and null is returned, so callers must
     * handle a null result.
     */
    public static BulkFileProcessor get(BulkMessageHolder p, BulkFile bulkFile, BulkParams bulkparams, BulkFileProcessor.BulkFileListener listener){
        switch (bulkFile.method){
            case DELETE:
                break;
            case INSERT_OR_IGNORE:
            case INSERT_OR_REPLACE:
                return new InsertProcessor(p, bulkFile, bulkparams, listener);
        }
        listener.onFail();
        return null;
    }

    public void setFast(boolean fast){
        bulkParams.setFast(fast);
        // Switching to fast while paused cancels the pending timer and resumes immediately instead
        // of waiting out the delay.
        if(fast && interrupted && timer != null){
            timer.cancel();
            restartAfetrInterruption();
        }
    }

    public void start(){
        prepare();
    }

    abstract void fileReading();

    abstract void prepare();

    abstract void end();

    void onFail(Exception e){
        listener.onFail();
        Log_Dev.bulk.w(getClass(), "onFail", e.getMessage());
        e.printStackTrace();
    }

    public interface BulkFileListener {
        void onSuccess(int totalInsert);
        void onFail();
        void injectValues(int insert);

    }

    /**
     * Each call cancels the previous timer and restarts the wait, so repeated calls keep the
     * process paused. The log line is written only on the first call, because timer is never reset
     * to null.
     */
    public void interruption() {
        interrupted = true;
        if(timer != null){
            timer.cancel();
        } else {
            Log_Dev.bulk.i(getClass(), "interruption", "Interruption du process de bulk");
        }
        timer = new Timer();
        // Fires after INTERRUPTION_DURATION * 1000 = 10000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                restartAfetrInterruption();
            }

        }, INTERRUPTION_DURATION * 1000);
    }

    private synchronized void restartAfetrInterruption() {
        synchronized (lock){
            // The flag test under the lock lets the timer path and the setFast path resume at most
            // once per pause: whichever clears interrupted first launches fileReading, and the
            // other sees false.
            if(interrupted){
                Log_Dev.bulk.i(getClass(), "interruption", "Reprise du process de bulk");
                interrupted = false;

                // From the Timer thread this runs fileReading inline, because doOnExecutor only
                // hands work to the executor when called on the main thread.
                BulkManager.doOnExecutor(new Runnable() {
                    @Override
                    public void run() {
                        fileReading();
                    }
                });
            }
        }
    }

    /**
     * Each constant carries the SQL keyword text returned by getText; INSERT_OR_REPLACE maps to
     * the bare REPLACE form.
     */
    public enum InsertMethod{
        INSERT_OR_IGNORE("INSERT OR IGNORE"),
        INSERT_OR_REPLACE("REPLACE"),
        DELETE("DELETE");

        private String text;

        InsertMethod(String str){
            text = str;
        }

        public String getText() {
            return text;
        }
    }

    private static class InsertProcessor extends BulkFileProcessor {

        BulkTableExecutor bulkTableExecutor;
        /**
         * Counts data rows across pauses and is never reset, so pack boundaries continue where
         * they left off after a resume.
         */
        int it =0;
        String[] split;
        String[] keys;
        int insert;
        int totalInsert = 0;


        InsertProcessor(BulkMessageHolder p, BulkFile bulkFile, BulkParams bulkParams, BulkFileListener listener) {
            super(p, bulkFile, bulkParams, listener);
        }

        @Override
        void prepare() {
            try {
                this.csvReader = new CSVReader(new FileReader(bulkFile.csvFile.getAbsolutePath()));
                this.bulkTableExecutor = new BulkTableExecutor(bulkFile, bulkParams);
                // The first row is taken as column keys and is not passed to doRawJob.
                keys = csvReader.readNext();
                bulkTableExecutor.initHeaderDatas(Arrays.asList(keys));
                fileReading();

            } catch (IOException e) {
                onFail(e);
            }
        }

        @Override
        void fileReading() {
            try {
                while ((split = csvReader.readNext()) != null) {
                    bulkTableExecutor.doRawJob(split);
                    it++;
                    // With packSize 500, executeJob runs after rows 500, 1000, and so on. Since
                    // the interrupted flag is only checked right after a flush, a pause always
                    // stops at a pack boundary.
                    if(it % bulkParams.packSize == 0){
                        insert = bulkTableExecutor.executeJob();
                        totalInsert += insert;
                        listener.injectValues(insert);
                        if(interrupted){
                            // Returns without calling end; the reader keeps its position, so the
                            // next fileReading call continues with the following row.
                            return;
                        }
                    }
                }

                end();

            } catch (IOException e) {
                onFail(e);
            }

        }

        @Override
        void end() {
            // Flushes the last partial pack; for example, 1234 rows with packSize 500 leaves 234
            // rows for this call, and totalInsert becomes the grand total passed to onSuccess.
            insert = bulkTableExecutor.executeJob();
            totalInsert += insert;
            listener.injectValues(insert);
            Log_Dev.bulk.i(BulkFileProcessor.class, "end", bulkFile.fileName+" insert : "+ totalInsert);
            listener.onSuccess(totalInsert);
        }

    }
}
