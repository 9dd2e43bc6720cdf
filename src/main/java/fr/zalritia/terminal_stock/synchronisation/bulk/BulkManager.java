/*
 * Singleton queue that runs one BulkMessageProcessor at a time and relays its progress. post
 * starts a message at once when idle (fast ones through startFastProcess, others with this manager
 * as callback) or queues it otherwise. onResponse forwards the result to the caller's callback,
 * then starts the next queued message or tells the UI listener everything has ended. injectMax and
 * injectValues forward to the caller and cache the latest numbers, so a listener attached later
 * can be given the current progress.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

import android.os.Looper;

import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BulkManager implements BulkProcessListener{

    private static final BulkManager INSTANCE = new BulkManager();

    private ProcessAndListener runningProcess = null;

    private BulkListener bulkListener;

    /**
     * FIFO queue of waiting messages; entries are taken with remove(0) in onResponse.
     */
    private final List<ProcessAndListener> bulkMessageProcessors = new ArrayList<>();

    private int currentMax = 0;
    private int currentNbValues = 0;


    private BulkManager(){

    }

    public static BulkManager getInstance() {
        return INSTANCE;
    }

    public void post(JSONObject o, BulkParams params, BulkProcessListener callback) {
        BulkMessageProcessor bulkMessageProcessor = new BulkMessageProcessor(o, params);
        post(new ProcessAndListener(bulkMessageProcessor,  callback));
    }

    private void post(ProcessAndListener p) {
        // Locking on INSTANCE keeps the idle test and the queueing step atomic against onResponse,
        // which clears and replaces runningProcess under the same lock.
        synchronized (INSTANCE){
            if (runningProcess == null) {
                runningProcess = p;
                if(p.process.isFast()){
                    Log_Dev.bulk.i(getClass(), "post", "Message à traiter en mode FAST");
                    getInstance().startFastProcess();
                } else {
                    runningProcess.process.start(BulkManager.this);
                }
                if (bulkListener != null) {
                    bulkListener.onNewBulkReceive();
                }
            } else {
                bulkMessageProcessors.add(p);
            }
        }
    }

    public void onUserInteraction() {
        // Fast processes are left alone on user interaction; only normal ones are told.
        if (runningProcess != null && !runningProcess.process.isFast()) {
            runningProcess.process.onUserInteraction();
        }
    }

    public boolean hasFastWaitingProcess(){
        return runningProcess != null && runningProcess.process.isFast();
    }

    public void startFastProcess() {
        if (runningProcess != null && runningProcess.process.isFast()) {
            runningProcess.process.start(BulkManager.this);
            if (bulkListener != null) {
                bulkListener.onNewBulkReceive();
            }
        }
    }



    public void setOnListener(BulkListener listener) {
        this.bulkListener = listener;
        // Progress is replayed only when the running process is interrupted; otherwise the
        // listener waits for the next update.
        if(runningProcess != null && runningProcess.process.isInterrupted()){
            bulkListener.onProgressUpdated(currentNbValues, currentMax);
        }
    }

    public void removeListener(){
        this.bulkListener = null;
    }

    @Override
    public void onResponse(Boolean success) {
        // The caller's callback is notified before runningProcess is cleared, while it still
        // points to the finished entry.
        if(runningProcess != null && runningProcess.listener != null){
            runningProcess.listener.onResponse(success);
        }
        synchronized (INSTANCE){
            runningProcess = null;
            // Counters are reset so the next message starts from zero progress.
            currentMax = 0;
            currentNbValues = 0;
            if(!bulkMessageProcessors.isEmpty()){
                // The queued process starts with this manager as callback, so its completion
                // re-enters onResponse and drains the queue one message at a time.
                runningProcess = bulkMessageProcessors.remove(0);
                runningProcess.process.start(this);
                if(bulkListener != null){
                    bulkListener.onNewBulkReceive();
                }
            } else if(bulkListener != null) {
                bulkListener.end();
            }
        }
    }

    @Override
    public void injectMax(int max) {
        if(runningProcess != null && runningProcess.listener != null){
            runningProcess.listener.injectMax(max);
        }
        currentMax = max;
        if(bulkListener != null){
            bulkListener.onProgressUpdated(currentNbValues, currentMax);
        }
    }

    @Override
    public void injectValues(int insert) {
        if(runningProcess != null && runningProcess.listener != null){
            runningProcess.listener.injectValues(insert);
        }
        // Stores the count from the latest call as given, replacing the previous value rather than
        // adding to it.
        currentNbValues = insert;
        if(bulkListener != null){
            bulkListener.onProgressUpdated(currentNbValues, currentMax);
        }
    }

    /**
     * On the main thread the runnable is handed to BULK_PROCESS_EXECUTOR; on any other thread it
     * runs synchronously.
     */
    static void doOnExecutor(Runnable r){
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BulkMessageProcessor.BULK_PROCESS_EXECUTOR.execute(r);
        } else {
            r.run();
        }
    }

    private static class ProcessAndListener{
        BulkMessageProcessor process;
        BulkProcessListener listener;

        public ProcessAndListener(BulkMessageProcessor bulkMessageProcessor, BulkProcessListener listener) {
            this.process = bulkMessageProcessor;
            this.listener = listener;
        }
    }

    public interface BulkListener {
        void onNewBulkReceive();

        void end();

        /**
         * No-op default, so listeners only need to implement onNewBulkReceive and end.
         */
        default void onProgressUpdated(int insert, int max){

        }
    }
}
