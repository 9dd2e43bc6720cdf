/*
 * Turns the rows of one bulk file into multi-row SQL statements and runs them on the app's
 * writable database. initHeaderDatas must be called first, since it builds the statement head and
 * the row buffer. doRawJob then buffers escaped rows, and executeJob sends the buffer as one
 * statement and empties it.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

import android.database.DatabaseUtils;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class BulkTableExecutor {

    int total = 0, index = 0;

    long time = -1;
    int nb;
    private String headerQuery;
    private List<String> valuesToInsert;
    private int nbColumn;
    protected BulkFile bulkFile;
    protected BulkParams bulkParams;

    public BulkTableExecutor(BulkFile bulkFile, BulkParams bulkParams) {
        this.bulkFile = bulkFile;
        this.bulkParams = bulkParams;
    }

    public void initHeaderDatas(List<String> list) {
        String betweenBrackets = "(`" + StringUtils.join(list, "`, `") + "`)";

        // For example, columns [a, b] on table t give " <method text> INTO `t` (`a`, `b`) VALUES
        // ".
        headerQuery = " " + bulkFile.method.getText() + " INTO `" + bulkFile.table + "` " + betweenBrackets + " VALUES ";
        nbColumn = list.size();
        valuesToInsert = new ArrayList<>();
    }

    public void doRawJob(String[] row) {
        // Rows whose field count differs from the header are dropped without notice.
        if (row.length == nbColumn) {
            valuesToInsert.add("(" + getSqlRawPart(row).toString() + ")");
        }
    }

    /**
     * Transforme une ligne de form ['test', '1', 'test2'] en un string de type
     * 'test', '1', 'test2'
     */
    protected StringBuilder getSqlRawPart(String[] rawVal){
        StringBuilder insertPart = new StringBuilder();
        for (int i = 0; i < rawVal.length; i++) {
            // sqlEscapeString quotes each value and doubles inner quotes, so O'Neil becomes
            // 'O''Neil' and every value is a string literal.
            insertPart.append(DatabaseUtils.sqlEscapeString(rawVal[i]));
            insertPart.append(i < (rawVal.length - 1) ? ", " : "");
        }
        return insertPart;
    }

    public int executeJob() {
        if (!valuesToInsert.isEmpty()) {
            int ajouts = valuesToInsert.size();
            total += ajouts;

            if (index == 0) {
                time = System.currentTimeMillis();
            }

            String query = headerQuery + StringUtils.join(valuesToInsert, ", ");
            TSDatabase.getDatabase(ApplicationUtils.getCONTEXT()).getOpenHelper().getWritableDatabase().execSQL(query);
            index++;
            // Every 10th statement logs the rows since the last log: with batches of 100, at index
            // 10 total is 1000 and nb is 0, so it logs 1000 inserts, then nb becomes 1000.
            if(index % 10 == 0) {
                time = System.currentTimeMillis() - time;
                Log_Dev.bulk.i(getClass(), "executeJob", (total - nb) + " insert en " + time + "ms / Elements: " + total + " / " + bulkFile.nbElement);
                time = System.currentTimeMillis();
                nb = total;
            }
            valuesToInsert = new ArrayList<>();
            return ajouts;
        } else {
            return 0;
        }
    }
}
