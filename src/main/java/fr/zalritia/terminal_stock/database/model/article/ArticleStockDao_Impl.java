package fr.zalritia.terminal_stock.database.model.article;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleStockDao_Impl extends ArticleStockDao {
  // Every adapter and shared statement is built on this one database, and each method opens and
  // ends its transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleStocks> __insertionAdapterOfArticleStocks;

  private final EntityDeletionOrUpdateAdapter<ArticleStocks> __deletionAdapterOfArticleStocks;

  private final EntityDeletionOrUpdateAdapter<ArticleStocks> __updateAdapterOfArticleStocks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfValidateStockUpdate;

  public ArticleStockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleStocks = new EntityInsertionAdapter<ArticleStocks>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a key of 0, the default for a new entity, into NULL so SQLite assigns a
        // fresh id, while a nonzero key is kept. With OR IGNORE a conflicting row is skipped
        // instead of raising an error, and the insert then reports -1 for it.
        return "INSERT OR IGNORE INTO `article_stocks` (`id_article_stock`,`id_article`,`id_stock`,`qte`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleStocks value) {
        stmt.bindLong(1, value.getId_article_stocks());
        // Null ids are bound as SQL NULL, because unboxing them for bindLong would throw.
        if (value.getId_article() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId_article());
        }
        if (value.getId_stock() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_stock());
        }
        // When the converter gives null, the quantity column is stored as NULL.
        final Double _tmp = ClassTSTypeConverter.toDouble(value.getQte());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfArticleStocks = new EntityDeletionOrUpdateAdapter<ArticleStocks>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so the other fields of the entity passed in play no part
        // in which row is deleted.
        return "DELETE FROM `article_stocks` WHERE `id_article_stock` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleStocks value) {
        stmt.bindLong(1, value.getId_article_stocks());
      }
    };
    this.__updateAdapterOfArticleStocks = new EntityDeletionOrUpdateAdapter<ArticleStocks>(__db) {
      @Override
      public String createQuery() {
        // The key is bound both in SET and in WHERE from the same getter, so the row's id never
        // changes. OR ABORT raises on a constraint violation, and the caller's transaction then
        // ends without being committed.
        return "UPDATE OR ABORT `article_stocks` SET `id_article_stock` = ?,`id_article` = ?,`id_stock` = ?,`qte` = ? WHERE `id_article_stock` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleStocks value) {
        stmt.bindLong(1, value.getId_article_stocks());
        if (value.getId_article() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId_article());
        }
        if (value.getId_stock() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_stock());
        }
        final Double _tmp = ClassTSTypeConverter.toDouble(value.getQte());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, _tmp);
        }
        // Parameter 5 is the WHERE key. An entity whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(5, value.getId_article_stocks());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM article_stocks";
        return _query;
      }
    };
    this.__preparedStmtOfValidateStockUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by the article and stock pair, not by the primary key. Every row with
        // that pair gets the new quantity, and matching zero rows is not an error.
        final String _query = "UPDATE article_stocks SET qte = ? WHERE id_article = ? AND id_stock = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ArticleStocks articleStocks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfArticleStocks.insertAndReturnId(articleStocks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final ArticleStocks... articleStocks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result has one id per entity, in argument order, with -1 for any row skipped by OR
      // IGNORE. All the inserts share a single transaction.
      long[] _result = __insertionAdapterOfArticleStocks.insertAndReturnIdsArray(articleStocks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArticleStocks articleStocks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArticleStocks.handle(articleStocks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ArticleStocks articleStocks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArticleStocks.handle(articleStocks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally, so it goes
    // back to the shared statement even when execution throws.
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

  @Override
  public void validateStockUpdate(final long idArticle, final long idStock, final BigDecimal qte) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfValidateStockUpdate.acquire();
    int _argIndex = 1;
    // If the converter returns null, NULL is written as the quantity of every matched row.
    final Double _tmp = ClassTSTypeConverter.toDouble(qte);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _tmp);
    }
    // Bind order follows the placeholders: quantity first, then article, then stock.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idArticle);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, idStock);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfValidateStockUpdate.release(_stmt);
    }
  }

  @Override
  public float getArticleStock(final long articleId, final long stockId) {
    final String _sql = "SELECT qte FROM article_stocks WHERE id_article = ? AND id_stock = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, stockId);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any transaction and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      // Only the first matching row is read. If no row matches, the result is 0, the same value a
      // stored zero gives. For example, a row with article 3, stock 7 and qte 12.5 returns 12.5f.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0f;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing hands the query object back to RoomSQLiteQuery's pool, so it must not be used
      // after this point.
      _statement.release();
    }
  }

  // This DAO needs no extra type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
