/*
 * Imports a batch of bulk files described by one JSON object, one file at a time. The constructor
 * wraps the JSON in a BulkMessageHolder. start then loads the files' data on BulkManager's
 * executor, reports the element total through injectMax and calls readNextFile. Each file gets a
 * BulkFileProcessor whose success or failure callback calls readNextFile again, so files are
 * chained through callbacks until the holder is empty; then the holder's data is removed and the
 * listener receives true. goFast, onUserInteraction and isInterrupted act on whichever file
 * processor is current.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

import fr.zalritia.terminal_stock.app_utils.GetResponse;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * ça a beau s'appeler mssageProcessor, ça génère juste le reader
 * qui lui lira l'intégralité des fichiers...
 */
public class BulkMessageProcessor {

    /**
     * One worker thread with a queue of at most 10 waiting tasks; under ThreadPoolExecutor's
     * default policy a submission while the queue is full throws RejectedExecutionException.
     */
    static final ThreadPoolExecutor BULK_PROCESS_EXECUTOR = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(10));

    private final BulkMessageHolder bulkMessageHolder;
    private final BulkParams bulkParams;

    /**
     * Processor of the file being read; null until the first file starts, and the target of
     * fast-mode and interruption requests.
     */
    private BulkFileProcessor currentFileProcessor;

    /**
     * fullTime sums the elapsed time of files that succeeded; time holds a file's start timestamp,
     * then is overwritten with its elapsed duration in onSuccess.
     */
    private long fullTime = 0, time;
    private BulkProcessListener listener;
    /**
     * Rows done across all files, so the listener sees a running total rather than per-batch
     * counts.
     */
    private int nbDoneDatas = 0;

    public boolean isFast(){
        return bulkParams.isFast();
    }

    /**
     *
     * @param jsonObject data of all files to import
     */
    BulkMessageProcessor(JSONObject jsonObject, BulkParams params) {
        bulkMessageHolder = BulkMessageHolder.get(jsonObject);
        Log_Dev.bulk.i(getClass(), "BulkMessageProcessor", "Content :: " + jsonObject);
        bulkParams = params;
    }


    void start(BulkProcessListener listener) {
        this.listener = listener;
        BulkManager.doOnExecutor(new Runnable() {
            @Override
            public void run() {
                bulkMessageHolder.loadFilesDatas(new GetResponse<Boolean>() {
                    @Override
                    public void onResponse(Boolean datasIsValid) {
                        if (datasIsValid) {
                            listener.injectMax(bulkMessageHolder.nbElements);
                            startReadFiles();
                        } else {
                            // Invalid data goes through the same path as a load failure, with an
                            // empty cause.
                            onFailed("");
                        }
                    }

                    @Override
                    public void onFailed(String cause) {
                        bulkMessageHolder.removeDatas();
                        listener.onResponse(false);
                    }
                });
            }
        });
    }

    /**
     * Time spent on files that succeeded with zero rows.
     */
    private long lostTime = 0;

    private void startReadFiles() {
        try {
            readNextFile();
        } catch (Exception e) {
            e.printStackTrace();

            Log_Dev.bulk.w(getClass(), "initBulkDatas", e);
            listener.onResponse(false);
        }
    }


    /**
     * bulkParams is the object handed to each new file processor, so later files pick up the mode
     * too; the current processor is told directly.
     */
    public void goFast(boolean goFast){
        Log_Dev.bulk.i(getClass(), "goFast", "Passage du process courant en FAST");
        bulkParams.setFast(goFast);
        if(currentFileProcessor != null) {
            currentFileProcessor.setFast(goFast);
        }
    }

    /**
     * Interrompt le traitement du fichier en cours
     */
    public void onUserInteraction(){
        if(currentFileProcessor != null) {
            currentFileProcessor.interruption();
        }
    }

    public boolean isInterrupted(){
        return currentFileProcessor != null && currentFileProcessor.interrupted;
    }

    private void readNextFile() {
        if (bulkMessageHolder.isEmpty()) {
            Log_Dev.bulk.i(getClass(), "readNextFile", "Fin de lecture des fichiers bulk SUCCES en " + fullTime + "ms");
            if (lostTime > 0) {
                Log_Dev.bulk.w(getClass(), "readNextFile", "Temps perdu à traiter les fichiers vide de Nordvale: " + lostTime + "ms");
            }

            bulkMessageHolder.removeDatas();
            listener.onResponse(true);
            return;
        }

        BulkFile bulkFile = bulkMessageHolder.getNext();

        // A null entry is skipped and the next one is tried.
        if (bulkFile == null) {
            readNextFile();
            return;
        }
        time = System.currentTimeMillis();
        currentFileProcessor = BulkFileProcessor.get(bulkMessageHolder, bulkFile, bulkParams, new BulkFileProcessor.BulkFileListener() {
            @Override
            public void onSuccess(int total) {
                time = System.currentTimeMillis() - time;
                if (total > 0) {
                    Log_Dev.bulk.i(BulkMessageProcessor.class, "readNextFile#onSuccess", "Succés pour la table " + bulkFile.table + ": " + total + " en " + time + "ms");
                    if (bulkFile.nbElement == 0) {
                        Log_Dev.bulk.w(BulkMessageProcessor.class, "readNextFile#onSuccess", "La table " + bulkFile.table + " n'a pas le bon nombre d'élément de renseigné !!");
                    }
                } else {
                    // For example, an empty file taking 35 ms is logged and adds 35 to lostTime,
                    // while one taking 15 ms only adds 15.
                    if (time > 20) {
                        Log_Dev.bulk.w(BulkMessageProcessor.class, "readNextFile#onSuccess", "Perte de temps pour la table " + bulkFile.table + " " + time + "ms");
                    }
                    lostTime += time;
                }
                fullTime += time;
                bulkMessageHolder.onFileDone(bulkFile);
                readNextFile();
            }

            @Override
            public void injectValues(int nb) {
                // nb is the increment for this batch; for example, two batches of 4000 send 4000
                // then 8000.
                nbDoneDatas += nb;
                listener.injectValues(nbDoneDatas);
            }

            @Override
            public void onFail() {
                // A failed file is not passed to onFileDone and adds nothing to fullTime; reading
                // just moves on. getClass here is the anonymous listener's class.
                Log_Dev.bulk.w(getClass(), "readNextFile#onFail", "Echec pour la table " + bulkFile.table);
                readNextFile();
            }
        });
        if (currentFileProcessor != null) {
            currentFileProcessor.start();
        }
    }
}
