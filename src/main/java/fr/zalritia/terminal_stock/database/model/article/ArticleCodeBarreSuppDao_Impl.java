/*
 * Room implementation of ArticleCodeBarreSuppDao. The constructor prepares three adapters that
 * bind an Article's fields into statements on the articles table, plus one reusable statement that
 * empties articles_codebarres_supp. Each public method wraps its work in its own transaction,
 * marked successful only after the statement returns, so an exception ends the transaction without
 * committing.
 */
package fr.zalritia.terminal_stock.database.model.article;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleCodeBarreSuppDao_Impl extends ArticleCodeBarreSuppDao {
  // Every statement and transaction below goes through this database.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, matching the IGNORE conflict strategy declared on MasterDao.insert.
  private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  private final EntityDeletionOrUpdateAdapter<Article> __deletionAdapterOfArticle;

  private final EntityDeletionOrUpdateAdapter<Article> __updateAdapterOfArticle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArticleCodeBarreSuppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapters are built once per DAO instance and reused by every insert, delete and update call.
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `articles` (`id_article`,`uuid_lm`,`ref_interne`,`ref_article`,`code_barre_1`,`code_barre_2`,`code_barre_3`,`lib`,`lib_ascii`,`description`,`id_marque`,`gestion_sn`,`qte_nb_decimales`,`id_valorisation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // Boxed nullable fields get an explicit bindNull, since bindLong and bindString need a
        // value; positions 1 to 14 follow the column order written in the query above.
        if (value.getId_article() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId_article());
        }
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getRef_interne() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRef_interne());
        }
        if (value.getRef_article() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRef_article());
        }
        if (value.getCode_barre1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode_barre1());
        }
        if (value.getCode_barre2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode_barre2());
        }
        if (value.getCode_barre3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode_barre3());
        }
        if (value.getLib() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLib());
        }
        if (value.getLib_ascii() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLib_ascii());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getId_marque() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId_marque());
        }
        // These two columns are bound with no NULL branch, straight from the getters.
        stmt.bindLong(12, value.getGestion_sn());
        stmt.bindLong(13, value.getQte_decimales());
        if (value.getId_valorisation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId_valorisation());
        }
      }
    };
    this.__deletionAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and a comparison with NULL matches no row in SQL, so nothing is
        // deleted.
        return "DELETE FROM `articles` WHERE `id_article` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        if (value.getId_article() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId_article());
        }
      }
    };
    // Unlike a partial update, this adapter rebinds every column, so null fields on the Article
    // overwrite stored values with NULL.
    this.__updateAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint clash aborts the statement and throws, which skips
        // setTransactionSuccessful in update so the transaction is not committed.
        return "UPDATE OR ABORT `articles` SET `id_article` = ?,`uuid_lm` = ?,`ref_interne` = ?,`ref_article` = ?,`code_barre_1` = ?,`code_barre_2` = ?,`code_barre_3` = ?,`lib` = ?,`lib_ascii` = ?,`description` = ?,`id_marque` = ?,`gestion_sn` = ?,`qte_nb_decimales` = ?,`id_valorisation` = ? WHERE `id_article` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        if (value.getId_article() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId_article());
        }
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getRef_interne() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRef_interne());
        }
        if (value.getRef_article() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRef_article());
        }
        if (value.getCode_barre1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode_barre1());
        }
        if (value.getCode_barre2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode_barre2());
        }
        if (value.getCode_barre3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode_barre3());
        }
        if (value.getLib() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLib());
        }
        if (value.getLib_ascii() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLib_ascii());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getId_marque() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId_marque());
        }
        stmt.bindLong(12, value.getGestion_sn());
        stmt.bindLong(13, value.getQte_decimales());
        if (value.getId_valorisation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId_valorisation());
        }
        // Position 15 is the WHERE key, bound from the same id as position 1, so the update
        // rewrites the row but cannot move it to a new id.
        if (value.getId_article() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId_article());
        }
      }
    };
    // Shared between calls through acquire and release, as the query has no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM articles_codebarres_supp";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Article entity) {
    // Room's check that this blocking call is not made inside a suspending transaction, done
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the IGNORE rule skipped the row.
      long _result = __insertionAdapterOfArticle.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final Article... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per entity, in argument order, with -1 for each skipped row.
      long[] _result = __insertionAdapterOfArticle.insertAndReturnIdsArray(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Article entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id and runs the DELETE; its count of deleted rows is not returned.
      __deletionAdapterOfArticle.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Article entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all fifteen positions and runs the UPDATE inside the transaction opened
      // above.
      __updateAdapterOfArticle.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally after it ends,
    // so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // No type converters are needed: every bound field is a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
