/*
 * Base for repositories: each subclass supplies its DAO. The base offers an insert that runs on an
 * AsyncTask but waits for the new id, plus a helper that starts an SQL timing log.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.os.AsyncTask;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.app_utils.log.SQLLog;
import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.MasterEntity;

import java.util.concurrent.ExecutionException;

public abstract class MasterRepository<T extends MasterEntity, Tdao extends MasterDao> {

    protected long id_stock;
    protected long id_user;
    /**
     * Stock and user ids are copied once, at construction; they stay 0 when no stock or user is
     * active and do not follow later profile changes.
     */
    public MasterRepository(){
        if(ProfileHolder.getInstance().getActiveStock() != null) id_stock = ProfileHolder.getStockID();
        if(ProfileHolder.getInstance().getActiveUser() != null) id_user = ProfileHolder.getUserID();
    }

    protected abstract Tdao getDao();

    //SET//
    public long insert(T mEntity) {
        SQLLog log = new SQLLog();
        log.start(SQLLog.generateMessage("insert", mEntity));
        try {
            // get() blocks the calling thread until the background insert finishes; on
            // interruption or failure the log is left open and -1 is returned.
            Long id = new InsertTAsyncTask(getDao()).execute(mEntity).get();
            log.stop();
            return id;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * Returns a log that has already started; the caller must call stop on it.
     */
    protected SQLLog createSQLLog(String message, Object... param) {
        SQLLog log = new SQLLog();
        log.start(SQLLog.generateMessage(message, param));
        return log;
    }

    protected class InsertTAsyncTask extends AsyncTask<T, Void, Long> {
        private Tdao tdao;

        InsertTAsyncTask(Tdao inventaireDao) {
            tdao = inventaireDao;
        }

        @Override
        protected Long doInBackground(final T... params) {
            return tdao.insert(params[0]);
        }


    }

    //SET//
}
