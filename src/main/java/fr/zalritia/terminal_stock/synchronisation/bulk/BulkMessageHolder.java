/*
 * Tracks a bulk message across restarts: the file entries still to process, the archive URL, and
 * the table and SQL row index of the file in progress, all persisted in TS_BULK_HOLDER. get
 * compares the incoming message with the saved one and resumes the saved state when the URL
 * matches and entries remain. loadFilesDatas then either downloads and unzips the archive (new
 * message) or lists the already extracted folder (resumed). In both cases it ends in
 * initBulkFiles, which builds the BulkFile list. Callers take files with getNext, record progress
 * with saveRawIndex and onFileDone, and wipe everything with removeDatas.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

import fr.zalritia.terminal_stock.AppFileStorage;
import fr.zalritia.terminal_stock.app_utils.FileUtils;
import fr.zalritia.terminal_stock.app_utils.GetResponse;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.TSVariableInstance;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BulkMessageHolder {

    private static final String SQL_RAW_INDEX = "sql_raw_index";
    private static final String CURRENT_TABLE = "current_table";
    private static final String DATAS = "datas";
    public static final String FILENAME = "filename";
    /**
     * Sum of nbElement over valid entries; it is added to on each initBulkFiles call.
     */
    int nbElements = 0;

    /**
     * Fixed paths shared by every holder, so a new message overwrites the extracted files of the
     * previous one.
     */
    private static final String tempZipPath = AppFileStorage.getAppExternalFolderPath()+"/temp_catalogue.zip";
    private static final String tempDirPath = AppFileStorage.getAppExternalFolderPath()+"/temp_catalogue";

    /**
     * True for the incoming message and false for the one rebuilt from saved state; loadFilesDatas
     * uses it to choose between downloading and reusing extracted files.
     */
    private boolean isNew;

    private JSONArray filesInfo;

    private String fileUrl;
    private List<File> files;
    private List<BulkFile> bulkFiles;

    private String currentTable;
    private JSONArray sqlRawIndex;

    private BulkMessageHolder(JSONObject o, boolean isNew) {
        this.isNew = isNew;
        this.fileUrl = GetterUtil.getString(o, FILENAME);
        this.filesInfo = GetterUtil.getJsonArray(o, DATAS);
        this.currentTable = GetterUtil.getString(o, CURRENT_TABLE);
        this.sqlRawIndex = GetterUtil.getJsonArray(o, SQL_RAW_INDEX);
    }

    static BulkMessageHolder get(JSONObject o){

        // L"obj contenant les messages bulks en cours de traitement
        final BulkMessageHolder bulkMessageHolderSaved = new BulkMessageHolder(TSVariableInstance.TS_BULK_HOLDER.getValue(), false);
        //Le nouvel obj
        final BulkMessageHolder bulkMessageHolderNew = new BulkMessageHolder(o, true);
        // The saved holder is resumed only when the URL is the same and file entries remain. With
        // the same URL but an empty datas array, the new holder wins and the archive is downloaded
        // again.
        if (bulkMessageHolderSaved.fileUrl.equals(bulkMessageHolderNew.fileUrl)
                && bulkMessageHolderSaved.filesInfo.length() > 0) {
            Log_Dev.bulk.i(BulkMessageHolder.class, "get", "Récupération d'un message de bulk");
            return bulkMessageHolderSaved;
        }
        Log_Dev.bulk.i(BulkMessageHolder.class, "get", "Nouveau message de bulk a traiter");
        return bulkMessageHolderNew;
    }

    public boolean isEmpty() {
        return this.bulkFiles.isEmpty();
    }

    /**
     * Rewrites the whole stored object, so all four fields must be current before calling.
     */
    private void save(){
        JSONObject saveObj = new JSONObject();
        try {
            saveObj.put(DATAS, filesInfo);
            saveObj.put(FILENAME, fileUrl);
            saveObj.put(CURRENT_TABLE, currentTable);
            saveObj.put(SQL_RAW_INDEX, sqlRawIndex);
        } catch (JSONException e) { e.printStackTrace(); }

        TSVariableInstance.TS_BULK_HOLDER.setValue(saveObj);
    }

    public void saveRawIndex(String currentTable, List<String> list) {
        this.currentTable = currentTable;
        // Persists at once, so a restart in the middle of this table reloads the same index list
        // through initBulkFiles.
        this.sqlRawIndex = new JSONArray(list);
        save();
    }

    public void removeDatas() {
        // Clears the persisted state and deletes both the extracted folder and the archive.
        TSVariableInstance.TS_BULK_HOLDER.setValue(new JSONObject());
        FileUtils.removeFolderAndContent(tempDirPath,true);
        FileUtils.removeFolderAndContent(tempZipPath,true);
    }

    public BulkFile getNext() {
        // ArrayList.remove(0) throws on an empty list, so callers check isEmpty first. When no
        // file matches, csvFile stays null and the BulkFile is still returned.
        BulkFile bf = bulkFiles.remove(0);
        File csv = getFile(bf);
        if(csv != null){
            bf.setCsvFile(csv);
        } else {
            Log_Dev.bulk.w(getClass(), "getNext", "Fichier introuvable "+bf.fileName);
        }
        return bf;
    }

    private File getFile(BulkFile bf) {
        for (int i=0;i<files.size();i++){
            // fileName is used as a regular expression matched against the whole file name. The
            // match is removed from the list, so the same file cannot be returned twice.
            if(files.get(i).getName().matches(bf.fileName)){
                return files.remove(i);
            }
        }
        return null;
    }

    public void loadFilesDatas(GetResponse<Boolean> listener) {
        // Si on obtient un nouvel obj bulk, on télécharge et dé-zip les fichiers correspondant.
        if(isNew){
            Log_Dev.bulk.i(getClass(), "loadFilesDatas", "Debut process: on cré les dossiers");
            FileUtils.createFile(tempZipPath, true);
            // Clears any previous extraction so only files from the new archive are listed.
            FileUtils.removeFolderAndContent(tempDirPath, true);
            downLoadCsvZip(listener);
        } else {
            try {
                File[] fList = new File(tempDirPath).listFiles();
                // A missing folder yields an empty list, so every later getNext finds no CSV.
                files = fList != null ? new ArrayList<>(Arrays.asList(fList)) : new ArrayList<>();
                initBulkFiles(listener);
            } catch (Exception e){
                Log_Dev.bulk.w(BulkMessageHolder.class, "loadFilesDatas", e);
                listener.onFailed("Crash dans la pool");
            }
        }
    }

    public void onFileDone(BulkFile bulkFile) {
        // Clearing currentTable means a later resume will not attach the saved index list to any
        // table, because a non-empty table name never matches an empty pattern.
        currentTable = "";
        for (int i=0;i<filesInfo.length();i++){
            try {
                // Removes only the first entry whose table matches and persists the shortened
                // list.
                if(bulkFile.table.matches(GetterUtil.getString(filesInfo.getJSONObject(i), BulkFile.TABLE))){
                    filesInfo.remove(i);
                    save();
                    return;
                }
            } catch (JSONException e) { e.printStackTrace(); }
        }
    }

    private void downLoadCsvZip(GetResponse<Boolean> listener) {
        Log_Dev.bulk.i(getClass(), "downloadCsvZip", "Debut téléchargement du zip");
        CSVDownloader downloader = new CSVDownloader(fileUrl, new GetResponse<List<File>>() {
            @Override
            public void onResponse(List<File> data) {
                Log_Dev.bulk.i(BulkMessageProcessor.class, "downloadZip#onResponse", "Succés du téléchargement : "+fileUrl);
                files = new ArrayList<>(data);
                initBulkFiles(listener);
            }

            @Override
            public void onFailed() {
                Log_Dev.bulk.w(BulkMessageProcessor.class, "downloadZip.onFail", "Echec du téléchargement : "+fileUrl);
                listener.onFailed("Echec du téléchargement");
            }

        });
        downloader.start();
    }

    /**
     * Entries with an unknown method are skipped. The saved index list goes only to the entry
     * whose table matches currentTable, and only when that list is non-empty. The state is then
     * saved and the listener receives true.
     */
    private void initBulkFiles(GetResponse<Boolean> listener) {
        bulkFiles = new ArrayList<>();
        for (int i=0;i<filesInfo.length();i++){
            try {
                BulkFile bf = new BulkFile(filesInfo.getJSONObject(i));
                if(bf.isOK()){
                    if(bf.table.matches(currentTable) && sqlRawIndex.length()>0){
                        List<String> list = new ArrayList<>();
                        for (int j=0;j< sqlRawIndex.length();j++) {
                            list.add(sqlRawIndex.getString(j));
                        }
                        bf.setSqlRawIndex(list);
                        Log_Dev.bulk.i(getClass(), "initBulkFiles", "On reload la liste des index via les infos sauvegardés");
                    }

                    nbElements += bf.nbElement;
                    bulkFiles.add(bf);
                    Log_Dev.bulk.i(getClass(), "initBulkDatas", "Table "+bf.table+": "+bf.nbElement+" élements");
                }
            } catch (JSONException e) { e.printStackTrace(); }

        }
        Log_Dev.bulk.i(getClass(), "initBulkDatas", "Nombre de fichier bulk a gérer: "+bulkFiles.size());
        Log_Dev.bulk.i(getClass(), "initBulkDatas", "Quantités de lignes à insérer: "+nbElements);
        save();
        listener.onResponse(true);
    }

    private static class CSVDownloader{

        String url;
        /**
         * Allows five attempts in total: each failure decrements this, and a new download starts
         * while it stays above zero.
         */
        int nbrTry = 5;

        GetResponse<List<File>> listener;

        CSVDownloader(String url, GetResponse<List<File>> listener){
            this.url = url;
            this.listener = listener;
        }

        public void start() {
            // The last argument is ten minutes in milliseconds (10 * 60 * 1000 = 600000).
            DataDownloader downloader = new DataDownloader(this.url, tempZipPath, new DataDownloader.DownloaderListener() {
                @Override
                public void onFailed() {
                    nbrTry--;
                    if(nbrTry>0){
                        start();
                    } else {
                        listener.onFailed();
                    }
                }

                @Override
                public void onSuccess(File dataFile) {
                    unzip(dataFile);
                }
            }, 10 * 60 * 1000);
            downloader.executeOnExecutor(BulkMessageProcessor.BULK_PROCESS_EXECUTOR);
        }

        private void unzip(File file) {
            // Extraction runs on the executor; a null or empty result is reported as a failure.
            BulkMessageProcessor.BULK_PROCESS_EXECUTOR.execute(()->{
                List<File> files = FileUtils.unzipFiles(file, tempDirPath);
                if(files == null || files.isEmpty()){
                    Log_Dev.bulk.w(BulkMessageHolder.class, "unzip", "Files : "+files);
                    listener.onFailed();
                } else {
                    listener.onResponse(files);
                }
            });
        }
    }
}
