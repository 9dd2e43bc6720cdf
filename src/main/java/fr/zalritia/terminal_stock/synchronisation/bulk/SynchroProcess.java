/*
 * Runs a full synchronisation as a singleton, one bulk import per entry of the body's files array.
 * execute sums the expected element counts into a progress maximum, answers responseListener, then
 * executeBulkSynchro posts the first entry to BulkManager. Each completion posts the next entry
 * until the array is empty, when the success runnables run once. Progress goes to the
 * EvolutionListener as the maximum and a running count. check is a separate static step that only
 * logs how the received files differ from an expected list.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.GetResponse;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiUserSearch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchroProcess {

    //Listeners
    private List<Runnable> successListeners = new ArrayList<>();
    /**
     * Only one failure listener is kept; addFailureListener replaces the previous one.
     */
    private FailureListener failureListener;
    private EvolutionListener listener;

    /**
     * maxValues is the expected total, values the counts of files already finished, and fileValues
     * the latest count of the current file.
     */
    private int maxValues = 0, fileValues = 0, values = 0;

    private SynchroProcess() {
    }

    private static SynchroProcess INSTANCE;

    /**
     * The next getInstance creates a fresh instance without the registered listeners.
     */
    public static void clear() {
        INSTANCE = null;
    }

    public static SynchroProcess getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SynchroProcess();
        }

        return INSTANCE;
    }

    public void setEvolutionListener(EvolutionListener listener) {
        this.listener = listener;
    }

    public void addSuccessListener(Runnable successListener) {
        this.successListeners.add(successListener);
    }

    public void addFailureListener(FailureListener failureListener) {
        this.failureListener = failureListener;
    }

    public void execute(JSONObject body, GetResponse<Boolean> responseListener){
        try {
            JSONArray files = body.getJSONArray("files");
            try {
                maxValues = 0;
                values = 0;
                fileValues = 0;
                for (int i = 0; i < files.length(); i++) {
                    JSONObject csv = (JSONObject) files.get(i);


                    JSONArray datas = GetterUtil.getJsonArray(csv, "datas");
                    for (int j = 0; j < datas.length(); j++) {
                        JSONObject data = (JSONObject) datas.get(j);
                        // Each count is reduced by one, and a missing value defaults to 1, so it
                        // adds 0; for example, 101 adds 100.
                        int nbElements = GetterUtil.getInt(data, "nbr_elements", 1) - 1;
                        maxValues += nbElements;
                    }
                }

                // true here only means the body was read; the import runs afterwards. An exception
                // thrown synchronously by executeBulkSynchro still reaches the catch below, which
                // then reports false as well.
                responseListener.onResponse(true);
                executeBulkSynchro(files);
            }catch (Exception e){
                e.printStackTrace();
                Log_Dev.synchro.w(SynchroProcess.class, "execute", e);
                responseListener.onResponse(false);
            }


        } catch (JSONException e) {
            // Only reached when files is missing or not an array, since inner errors are caught
            // above; only this path notifies failureListener.
            Log_Dev.synchro.w(SynchroProcess.class, "launchSynchroComplete", "Erreur dans le json : " + e.getMessage() + "\n" + body);
            responseListener.onResponse(false);

            if(failureListener != null){
                failureListener.onFailure(e.getMessage());
            }
        }
    }

    private void executeBulkSynchro(JSONArray files){
        if(files.length() == 0){
            finishOnSuccess();
        }else {

            // remove mutates the caller's array, which is how each completion advances to the next
            // entry.
            JSONObject next = GetterUtil.getJson(files.remove(0));
            Log_Dev.synchro.i(SynchroProcess.class, "executeBulkSynchro", next.toString());

            // The base for this file is the running total of counts reported by the previous files.
            values += fileValues;
            fileValues = 0;
            // onResponse ignores the Boolean, so a failed file still leads to the next one and the
            // run ends through finishOnSuccess.
            BulkManager.getInstance().post(next, BulkParams.forSynchro(), new BulkProcessListener() {

                @Override
                public void injectValues(int nb) {
                    // nb is cumulative within the current file; for example, finished files
                    // totalling 5000 and nb 2000 report 7000.
                    SynchroProcess.this.fileValues = nb;
                    if (listener != null) {
                        listener.onValueReceive(maxValues, SynchroProcess.this.fileValues + values);
                    }
                }

                @Override
                public void onResponse(Boolean response) {
                    executeBulkSynchro(files);
                }
            });
        }
    }

    private void finishOnSuccess(){
        // The list is copied and cleared first, so each runnable runs once and any added while
        // they run are kept for a later run.
        List<Runnable> tmp = new ArrayList<>(successListeners);
        successListeners.clear();

        for(Runnable runnable : tmp){
            runnable.run();
        }
    }

    /**
     *
     * @param classs pour le log dev
     * @param filesToCheck list des fichiers qui doivent etre complet
     */
    public static void check(Class classs, JSONObject value, List<String> filesToCheck) {
        if (value != null) {
            JSONArray datas = ApplicationUtils.JSONUtils.getJSONArray(value, "files");
            List<String> listToCheck = new ArrayList<>(filesToCheck);
            List<String> listOtherFile = new ArrayList<>();
            String logCheck = "";
            for(int i = 0 ; i < datas.length() ; i++) {
                JSONObject data = ApplicationUtils.JSONUtils.getJSONObject(datas, i);
                JSONArray datasObj = ApplicationUtils.JSONUtils.getJSONArray(data, "datas");

                for(int j = 0 ; j < datasObj.length() ; j++) {
                    JSONObject dataObj = ApplicationUtils.JSONUtils.getJSONObject(datasObj, j);
                    String csvName = ApplicationUtils.JSONUtils.getString(dataObj, "csv_filename");

                    // For example, expected [a.csv, b.csv] with a.csv at 0 elements and an extra
                    // c.csv logs a.csv at 0, lists both a.csv and b.csv as not found, and lists
                    // c.csv as unexpected.
                    if (filesToCheck.contains(csvName)) {
                        if (ApplicationUtils.JSONUtils.getInt(dataObj, "nbr_elements") <= 0) {
                            logCheck += csvName + " > nb : 0\n";
                        } else {
                            listToCheck.remove(csvName);
                        }
                    } else{
                        listOtherFile.add(csvName);
                    }
                }
            }

            if(!listToCheck.isEmpty()) {
                logCheck += "Expected files not found : " + listToCheck + "\n";
            }
            if(!listOtherFile.isEmpty()) {
                logCheck += "Unexpected files found : " + listOtherFile + "\n";
            }
            if(!logCheck.isEmpty()){
                Log_Dev.synchro.w(classs, "check", logCheck);
            }
        } else{
            Log_Dev.synchro.w(ProcessApiUserSearch.class, "check", "Body null");
        }
    }

    public interface EvolutionListener {
        void onValueReceive(int max, int cur);
    }

    public interface FailureListener{
        void onFailure(String failure_message);
    }
}
