/*
 * Describes one CSV file to bulk-load, read from a JSON entry (target table, insert method,
 * expected row count, file name), and is later completed with the matching extracted File and,
 * when resuming, the saved list of SQL row indexes.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

import fr.zalritia.terminal_stock.app_utils.GetterUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class BulkFile {

    public static final String NB_ELEMENT = "nbr_elements";

    static final String CSV_FILENAME = "csv_filename";
    static final String TABLE = "table";
    static final String METHOD = "method";

    public String table;
    public BulkFileProcessor.InsertMethod method;
    public int nbElement;
    public String fileName;
    public File csvFile;
    public List<String> sqlRawIndex;


    BulkFile(JSONObject o) {
        this.fileName = GetterUtil.getString(o, CSV_FILENAME);
        this.table = GetterUtil.getString(o, TABLE);
        this.nbElement = GetterUtil.getInt(o, NB_ELEMENT);
        try{
            // An unknown method name leaves method null, so isOK returns false and initBulkFiles
            // skips this entry.
            this.method = BulkFileProcessor.InsertMethod.valueOf(GetterUtil.getString(o, METHOD));
        } catch (IllegalArgumentException e){
           this.method = null;
        }
    }

    public void setSqlRawIndex(List<String> list){
        this.sqlRawIndex = list;
    }

    public boolean isOK(){
        return method != null;
    }

    /**
     * Widens the stored int count to long for callers.
     */
    public long getNbElement() {
        return nbElement;
    }

    public void setCsvFile(File csvFile) {
        this.csvFile = csvFile;
    }
}
