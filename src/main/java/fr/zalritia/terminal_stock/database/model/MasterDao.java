/*
 * Generic Room DAO base giving insert, delete and update for any MasterEntity; insert skips rows
 * that clash with a constraint, returning -1 for each skipped row.
 */
package fr.zalritia.terminal_stock.database.model;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.sqlite.db.SimpleSQLiteQuery;

public abstract class MasterDao<T extends MasterEntity> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insert(T entity);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long[] insert(T... entity);

    @Delete
    public abstract void delete(T entity);

    @Update
    public abstract void update(T entity);

    public void deleteAll(T entity) {
        final String query = "DELETE FROM " + entity.getSqlTable();
        new SimpleSQLiteQuery(query);
    }
    /**
     * The entity only supplies table and key names: for an ArticleCodeBarreSupp and id 5 the text
     * is DELETE FROM articles_codebarres_supp WHERE id_article_codebarre_supp = 5.
     */
    public void deleteById(T entity, Long id) {
        final String query = "DELETE FROM " + entity.getSqlTable() +
                    " WHERE " + entity.getKeyName() +
                    " = " + id;
        new SimpleSQLiteQuery(query);
    }

}
