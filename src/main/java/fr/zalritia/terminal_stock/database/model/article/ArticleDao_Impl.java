/*
 * Implements the article data access layer on a Room database: writes go through three statement
 * adapters (insert-or-ignore, delete by id, update by id) and a shared "delete all" statement, all
 * built once in the constructor. Reads take a pooled RoomSQLiteQuery, bind their arguments, run it
 * through DBUtil.query and map each cursor row into an Article or ArticleValorisation by column
 * name. Each write method runs inside beginTransaction / setTransactionSuccessful /
 * endTransaction, so an exception rolls it back. Each query closes its cursor and releases its
 * statement in a finally block. Two methods build their IN clause at call time from the size of
 * the id list they receive.
 */
package fr.zalritia.terminal_stock.database.model.article;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete ArticleDao backed by one RoomDatabase; the adapters and shared statement are created up
 * front and reused by every call on this instance.
 */
public final class ArticleDao_Impl extends ArticleDao {
  /**
   * Database that every statement and query runs against; the write methods open and close their
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for INSERT OR IGNORE; a row that hits an existing key or unique constraint is skipped
   * rather than raising, and the insert methods then report -1 for it.
   */
  private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  /**
   * Adapter whose statement matches on id_article alone, so only the id of the passed Article
   * matters for deletion.
   */
  private final EntityDeletionOrUpdateAdapter<Article> __deletionAdapterOfArticle;

  /**
   * Adapter that rewrites all fourteen columns of the row whose id_article equals the passed
   * Article's id.
   */
  private final EntityDeletionOrUpdateAdapter<Article> __updateAdapterOfArticle;

  /**
   * Parameterless statement that is acquired and released around each deleteAll call so the
   * compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Wires the adapters to the given database; each SQL string and its bind method must agree on
   * column order and placeholder count.
   */
  public ArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes parameter indexes 1 to 14 used in bind below; adding a column
        // means changing the list, the placeholder count and bind together, or values land in the
        // wrong columns.
        return "INSERT OR IGNORE INTO `articles` (`id_article`,`uuid_lm`,`ref_interne`,`ref_article`,`code_barre_1`,`code_barre_2`,`code_barre_3`,`lib`,`lib_ascii`,`description`,`id_marque`,`gestion_sn`,`qte_nb_decimales`,`id_valorisation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Article value) {
        // Nullable boxed fields get bindNull on null; passing them to bindLong would unbox null
        // and throw a NullPointerException.
        if (value.getId_article() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId_article());
        }
        if (value.getUuid_lm() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid_lm());
        }
        if (value.getRef_interne() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getRef_interne());
        }
        if (value.getRef_article() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getRef_article());
        }
        if (value.getCode_barre1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCode_barre1());
        }
        if (value.getCode_barre2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCode_barre2());
        }
        if (value.getCode_barre3() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCode_barre3());
        }
        if (value.getLib() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLib());
        }
        if (value.getLib_ascii() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLib_ascii());
        }
        if (value.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDescription());
        }
        if (value.getId_marque() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getId_marque());
        }
        // gestion_sn and qte_nb_decimales are bound with no null branch, matching the read side,
        // which reads them with getInt into int locals and never maps them to null.
        statement.bindLong(12, value.getGestion_sn());
        statement.bindLong(13, value.getQte_decimales());
        // id_valorisation is the link getArticleValorisation joins on; binding NULL here leaves
        // the article with no valorisation row to find.
        if (value.getId_valorisation() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getId_valorisation());
        }
      }
    };
    // Delete adapter; handle() binds the single id and runs the statement once per Article.
    this.__deletionAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // Because `id_article = NULL` is never true in SQL, deleting an Article whose id is null
        // removes no row.
        return "DELETE FROM `articles` WHERE `id_article` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Article value) {
        if (value.getId_article() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId_article());
        }
      }
    };
    // Update adapter; handle() binds fifteen parameters and runs the UPDATE once per Article.
    this.__updateAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation raise an exception, so update() leaves before
        // setTransactionSuccessful and the transaction rolls back. The SET list also writes
        // id_article, bound from the same value as the WHERE key, so the key is rewritten to
        // itself.
        return "UPDATE OR ABORT `articles` SET `id_article` = ?,`uuid_lm` = ?,`ref_interne` = ?,`ref_article` = ?,`code_barre_1` = ?,`code_barre_2` = ?,`code_barre_3` = ?,`lib` = ?,`lib_ascii` = ?,`description` = ?,`id_marque` = ?,`gestion_sn` = ?,`qte_nb_decimales` = ?,`id_valorisation` = ? WHERE `id_article` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Article value) {
        // Parameters 1 to 14 follow the SET order, which is the same order the insert adapter
        // uses.
        if (value.getId_article() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId_article());
        }
        if (value.getUuid_lm() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid_lm());
        }
        if (value.getRef_interne() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getRef_interne());
        }
        if (value.getRef_article() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getRef_article());
        }
        if (value.getCode_barre1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCode_barre1());
        }
        if (value.getCode_barre2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCode_barre2());
        }
        if (value.getCode_barre3() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCode_barre3());
        }
        if (value.getLib() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLib());
        }
        if (value.getLib_ascii() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLib_ascii());
        }
        if (value.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDescription());
        }
        if (value.getId_marque() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getId_marque());
        }
        statement.bindLong(12, value.getGestion_sn());
        statement.bindLong(13, value.getQte_decimales());
        if (value.getId_valorisation() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getId_valorisation());
        }
        // Parameter 15 is the WHERE key; a null id matches no row, so the update silently changes
        // nothing.
        if (value.getId_article() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getId_article());
        }
      }
    };
    // Having no parameters lets one compiled statement serve every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of articles is removed; the statement touches no other table,
        // so rows in articles_codebarres_supp are left as they are.
        final String _query = "DELETE FROM articles";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid of the new row; with OR IGNORE, inserting an article whose id already exists
   * returns -1 instead of throwing.
   */
  @Override
  public long insert(final Article article) {
    // Room check that refuses this blocking call while a coroutine-based transaction is in
    // progress on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is only reached if the insert returns normally; endTransaction in
      // finally then commits, or rolls back if an exception skipped the marking.
      long _result = __insertionAdapterOfArticle.insertAndReturnId(article);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all articles in one transaction, so an exception part way through rolls back the
   * earlier rows too.
   */
  @Override
  public long[] insert(final Article... article) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per argument in argument order; ignored rows give -1, e.g. three articles
      // where the second's id already exists give [id1, -1, id3].
      long[] _result = __insertionAdapterOfArticle.insertAndReturnIdsArray(article);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The count of deleted rows from handle() is discarded, so the caller cannot tell whether a
   * matching row existed.
   */
  @Override
  public void delete(final Article article) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds only the article's id; its other fields play no part in which row is
      // removed.
      __deletionAdapterOfArticle.handle(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * As with delete, the number of changed rows is dropped; an unknown id ends in a successful
   * commit with nothing changed.
   */
  @Override
  public void update(final Article article) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArticle.handle(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released after endTransaction, both in
   * the finally path, so the shared statement goes back even if the delete throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow every acquire; skipping it would keep the shared statement marked as
      // in use.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks one code up in all three barcode columns at once; a row is returned once even when the
   * code appears in several of its columns, e.g. code_barre_1 = code_barre_3 = "X" yields a single
   * Article for "X".
   */
  @Override
  public List<Article> getArticleByCodeBarre(final String code_barre) {
    // The same value fills all three placeholders, so the three bind blocks below must stay
    // identical.
    final String _sql = "SELECT * FROM articles WHERE code_barre_1 = (?) OR code_barre_2 = (?) OR code_barre_3 = (?)";
    // The 3 is the placeholder count; the query object comes from a pool, which is why release()
    // is called in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null code binds NULL, and `col = NULL` is never true, so a null argument returns an empty
    // list rather than articles with empty barcode columns.
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    _argIndex = 2;
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    _argIndex = 3;
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned instead of first being copied into memory, and
    // null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop; a missing column, for instance
      // after a schema rename, throws here before any row is read.
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfRefArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_article");
      final int _cursorIndexOfCodeBarre1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_1");
      final int _cursorIndexOfCodeBarre2 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_2");
      final int _cursorIndexOfCodeBarre3 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_3");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfLibAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_ascii");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIdMarque = CursorUtil.getColumnIndexOrThrow(_cursor, "id_marque");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfQteDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      // The list is sized from the row count; no matching rows give an empty list, not null.
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        final Long _tmpId_article;
        // The isNull check is what turns SQL NULL into Java null; Cursor.getLong and getString on
        // a NULL column have no defined result to rely on.
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        final String _tmpRef_interne;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
        }
        final String _tmpRef_article;
        if (_cursor.isNull(_cursorIndexOfRefArticle)) {
          _tmpRef_article = null;
        } else {
          _tmpRef_article = _cursor.getString(_cursorIndexOfRefArticle);
        }
        final String _tmpCode_barre1;
        if (_cursor.isNull(_cursorIndexOfCodeBarre1)) {
          _tmpCode_barre1 = null;
        } else {
          _tmpCode_barre1 = _cursor.getString(_cursorIndexOfCodeBarre1);
        }
        final String _tmpCode_barre2;
        if (_cursor.isNull(_cursorIndexOfCodeBarre2)) {
          _tmpCode_barre2 = null;
        } else {
          _tmpCode_barre2 = _cursor.getString(_cursorIndexOfCodeBarre2);
        }
        final String _tmpCode_barre3;
        if (_cursor.isNull(_cursorIndexOfCodeBarre3)) {
          _tmpCode_barre3 = null;
        } else {
          _tmpCode_barre3 = _cursor.getString(_cursorIndexOfCodeBarre3);
        }
        final String _tmpLib;
        if (_cursor.isNull(_cursorIndexOfLib)) {
          _tmpLib = null;
        } else {
          _tmpLib = _cursor.getString(_cursorIndexOfLib);
        }
        final String _tmpLib_ascii;
        if (_cursor.isNull(_cursorIndexOfLibAscii)) {
          _tmpLib_ascii = null;
        } else {
          _tmpLib_ascii = _cursor.getString(_cursorIndexOfLibAscii);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpId_marque;
        if (_cursor.isNull(_cursorIndexOfIdMarque)) {
          _tmpId_marque = null;
        } else {
          _tmpId_marque = _cursor.getLong(_cursorIndexOfIdMarque);
        }
        final int _tmpGestion_sn;
        // gestion_sn and qte_nb_decimales are read straight into int with no null check, so a NULL
        // there yields whatever the cursor returns for NULL.
        _tmpGestion_sn = _cursor.getInt(_cursorIndexOfGestionSn);
        final int _tmpQte_decimales;
        _tmpQte_decimales = _cursor.getInt(_cursorIndexOfQteDecimales);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        // Arguments are positional; swapping two String values here would store them in the wrong
        // fields without any error.
        _item = new Article(_tmpId_article,_tmpUuid_lm,_tmpRef_interne,_tmpRef_article,_tmpCode_barre1,_tmpCode_barre2,_tmpCode_barre3,_tmpLib,_tmpLib_ascii,_tmpDescription,_tmpId_marque,_tmpGestion_sn,_tmpQte_decimales,_tmpId_valorisation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches the separate barcode table and returns only article ids; the ids come back as a list
   * of the kind getById takes to load the full Article rows.
   */
  @Override
  public List<Long> getArticleByCodeBarreSupp(final String code_barre) {
    // DISTINCT collapses several rows that map one code to the same article into a single id, so
    // one code listed twice for article 7 still yields [7].
    final String _sql = "SELECT DISTINCT id_article FROM articles_codebarres_supp WHERE code_barre = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, which matches no row, giving an empty list.
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Index 0 is used directly because the SELECT returns exactly one column.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches a single Article by id, returning null when no row has that id.
   */
  @Override
  public Article getArticle(final long id_article) {
    final String _sql = "SELECT * FROM articles WHERE id_article = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive long parameter cannot be null, so no bindNull branch is needed.
    _statement.bindLong(_argIndex, id_article);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfRefArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_article");
      final int _cursorIndexOfCodeBarre1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_1");
      final int _cursorIndexOfCodeBarre2 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_2");
      final int _cursorIndexOfCodeBarre3 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_3");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfLibAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_ascii");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIdMarque = CursorUtil.getColumnIndexOrThrow(_cursor, "id_marque");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfQteDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final Article _result;
      // moveToFirst reads only the first row; if several rows shared the id, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        final String _tmpRef_interne;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
        }
        final String _tmpRef_article;
        if (_cursor.isNull(_cursorIndexOfRefArticle)) {
          _tmpRef_article = null;
        } else {
          _tmpRef_article = _cursor.getString(_cursorIndexOfRefArticle);
        }
        final String _tmpCode_barre1;
        if (_cursor.isNull(_cursorIndexOfCodeBarre1)) {
          _tmpCode_barre1 = null;
        } else {
          _tmpCode_barre1 = _cursor.getString(_cursorIndexOfCodeBarre1);
        }
        final String _tmpCode_barre2;
        if (_cursor.isNull(_cursorIndexOfCodeBarre2)) {
          _tmpCode_barre2 = null;
        } else {
          _tmpCode_barre2 = _cursor.getString(_cursorIndexOfCodeBarre2);
        }
        final String _tmpCode_barre3;
        if (_cursor.isNull(_cursorIndexOfCodeBarre3)) {
          _tmpCode_barre3 = null;
        } else {
          _tmpCode_barre3 = _cursor.getString(_cursorIndexOfCodeBarre3);
        }
        final String _tmpLib;
        if (_cursor.isNull(_cursorIndexOfLib)) {
          _tmpLib = null;
        } else {
          _tmpLib = _cursor.getString(_cursorIndexOfLib);
        }
        final String _tmpLib_ascii;
        if (_cursor.isNull(_cursorIndexOfLibAscii)) {
          _tmpLib_ascii = null;
        } else {
          _tmpLib_ascii = _cursor.getString(_cursorIndexOfLibAscii);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpId_marque;
        if (_cursor.isNull(_cursorIndexOfIdMarque)) {
          _tmpId_marque = null;
        } else {
          _tmpId_marque = _cursor.getLong(_cursorIndexOfIdMarque);
        }
        final int _tmpGestion_sn;
        _tmpGestion_sn = _cursor.getInt(_cursorIndexOfGestionSn);
        final int _tmpQte_decimales;
        _tmpQte_decimales = _cursor.getInt(_cursorIndexOfQteDecimales);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _result = new Article(_tmpId_article,_tmpUuid_lm,_tmpRef_interne,_tmpRef_article,_tmpCode_barre1,_tmpCode_barre2,_tmpCode_barre3,_tmpLib,_tmpLib_ascii,_tmpDescription,_tmpId_marque,_tmpGestion_sn,_tmpQte_decimales,_tmpId_valorisation);
      } else {
        // Null here is the "not found" signal callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the articles for a list of ids with one query, the placeholders being built at call time
   * because their number follows the list size.
   */
  @Override
  public List<Article> getById(final List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM articles WHERE id_article IN (");
    // ids must not be null, since size() is called on it directly.
    final int _inputSize = ids.size();
    // One placeholder per id, e.g. [4, 9, 12] gives "IN (?,?,?)" bound at indexes 1, 2 and 3. An
    // empty list gives "IN ()", which SQLite accepts and which matches nothing, so the result is
    // empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The zero is the number of fixed parameters before the list; here there are none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null entry binds NULL, which never matches in IN, so it adds no row but still takes a
      // placeholder slot.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Rows come back in whatever order SQLite produces, not in list order, and an id repeated in
    // the list still returns its row once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfRefArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_article");
      final int _cursorIndexOfCodeBarre1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_1");
      final int _cursorIndexOfCodeBarre2 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_2");
      final int _cursorIndexOfCodeBarre3 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_3");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfLibAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_ascii");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIdMarque = CursorUtil.getColumnIndexOrThrow(_cursor, "id_marque");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfQteDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      // A list with no matching ids returns an empty list rather than null.
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item_1;
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        final String _tmpRef_interne;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
        }
        final String _tmpRef_article;
        if (_cursor.isNull(_cursorIndexOfRefArticle)) {
          _tmpRef_article = null;
        } else {
          _tmpRef_article = _cursor.getString(_cursorIndexOfRefArticle);
        }
        final String _tmpCode_barre1;
        if (_cursor.isNull(_cursorIndexOfCodeBarre1)) {
          _tmpCode_barre1 = null;
        } else {
          _tmpCode_barre1 = _cursor.getString(_cursorIndexOfCodeBarre1);
        }
        final String _tmpCode_barre2;
        if (_cursor.isNull(_cursorIndexOfCodeBarre2)) {
          _tmpCode_barre2 = null;
        } else {
          _tmpCode_barre2 = _cursor.getString(_cursorIndexOfCodeBarre2);
        }
        final String _tmpCode_barre3;
        if (_cursor.isNull(_cursorIndexOfCodeBarre3)) {
          _tmpCode_barre3 = null;
        } else {
          _tmpCode_barre3 = _cursor.getString(_cursorIndexOfCodeBarre3);
        }
        final String _tmpLib;
        if (_cursor.isNull(_cursorIndexOfLib)) {
          _tmpLib = null;
        } else {
          _tmpLib = _cursor.getString(_cursorIndexOfLib);
        }
        final String _tmpLib_ascii;
        if (_cursor.isNull(_cursorIndexOfLibAscii)) {
          _tmpLib_ascii = null;
        } else {
          _tmpLib_ascii = _cursor.getString(_cursorIndexOfLibAscii);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpId_marque;
        if (_cursor.isNull(_cursorIndexOfIdMarque)) {
          _tmpId_marque = null;
        } else {
          _tmpId_marque = _cursor.getLong(_cursorIndexOfIdMarque);
        }
        final int _tmpGestion_sn;
        _tmpGestion_sn = _cursor.getInt(_cursorIndexOfGestionSn);
        final int _tmpQte_decimales;
        _tmpQte_decimales = _cursor.getInt(_cursorIndexOfQteDecimales);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        // Built the same way as in getArticleByCodeBarre, with the same positional order of the
        // fourteen values.
        _item_1 = new Article(_tmpId_article,_tmpUuid_lm,_tmpRef_interne,_tmpRef_article,_tmpCode_barre1,_tmpCode_barre2,_tmpCode_barre3,_tmpLib,_tmpLib_ascii,_tmpDescription,_tmpId_marque,_tmpGestion_sn,_tmpQte_decimales,_tmpId_valorisation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the valorisation linked to one article, or null when the article does not exist or its
   * id_valorisation points at no valorisation row.
   */
  @Override
  public ArticleValorisation getArticleValorisation(final long id_article) {
    // Only articles_valorisations columns are selected, so "lib" below is the valorisation's lib
    // and not the article's. The WHERE on articles.id_article drops every valorisation not joined
    // to that one article.
    final String _sql = "SELECT articles_valorisations.* FROM articles_valorisations"
            + " LEFT JOIN articles ON articles.id_valorisation = articles_valorisations.id_valorisation"
            + " WHERE articles.id_article = ?";
    // A single parameter: the article id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_article);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Names are resolved against the valorisation columns alone; a column missing from that
      // table throws here.
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfRefValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_valorisation");
      final int _cursorIndexOfGroupe = CursorUtil.getColumnIndexOrThrow(_cursor, "groupe");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfLibs = CursorUtil.getColumnIndexOrThrow(_cursor, "libs");
      final int _cursorIndexOfAbrev = CursorUtil.getColumnIndexOrThrow(_cursor, "abrev");
      final int _cursorIndexOfDefaultQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "defaut_qte_nb_decimales");
      final int _cursorIndexOfOrdre = CursorUtil.getColumnIndexOrThrow(_cursor, "ordre");
      final int _cursorIndexOfActif = CursorUtil.getColumnIndexOrThrow(_cursor, "actif");
      final int _cursorIndexOfSysteme = CursorUtil.getColumnIndexOrThrow(_cursor, "systeme");
      final int _cursorIndexOfAffichage = CursorUtil.getColumnIndexOrThrow(_cursor, "affichage");
      final ArticleValorisation _result;
      // Only the first row is read; if the join produced several, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        // Unlike Article, this object is made with a no-argument constructor and filled through
        // setters, one column at a time.
        _result = new ArticleValorisation();
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _result.setId_valorisation(_tmpId_valorisation);
        final String _tmpRef_valorisation;
        if (_cursor.isNull(_cursorIndexOfRefValorisation)) {
          _tmpRef_valorisation = null;
        } else {
          _tmpRef_valorisation = _cursor.getString(_cursorIndexOfRefValorisation);
        }
        _result.setRef_valorisation(_tmpRef_valorisation);
        final String _tmpGroupe;
        if (_cursor.isNull(_cursorIndexOfGroupe)) {
          _tmpGroupe = null;
        } else {
          _tmpGroupe = _cursor.getString(_cursorIndexOfGroupe);
        }
        _result.setGroupe(_tmpGroupe);
        final String _tmpLib;
        if (_cursor.isNull(_cursorIndexOfLib)) {
          _tmpLib = null;
        } else {
          _tmpLib = _cursor.getString(_cursorIndexOfLib);
        }
        _result.setLib(_tmpLib);
        final String _tmpLibs;
        if (_cursor.isNull(_cursorIndexOfLibs)) {
          _tmpLibs = null;
        } else {
          _tmpLibs = _cursor.getString(_cursorIndexOfLibs);
        }
        _result.setLibs(_tmpLibs);
        final String _tmpAbrev;
        if (_cursor.isNull(_cursorIndexOfAbrev)) {
          _tmpAbrev = null;
        } else {
          _tmpAbrev = _cursor.getString(_cursorIndexOfAbrev);
        }
        _result.setAbrev(_tmpAbrev);
        // Integer columns are read into Integer so that a NULL in the table reaches the object as
        // null instead of a number.
        final Integer _tmpDefault_qte_nb_decimales;
        if (_cursor.isNull(_cursorIndexOfDefaultQteNbDecimales)) {
          _tmpDefault_qte_nb_decimales = null;
        } else {
          _tmpDefault_qte_nb_decimales = _cursor.getInt(_cursorIndexOfDefaultQteNbDecimales);
        }
        _result.setDefault_qte_nb_decimales(_tmpDefault_qte_nb_decimales);
        final Integer _tmpOrdre;
        if (_cursor.isNull(_cursorIndexOfOrdre)) {
          _tmpOrdre = null;
        } else {
          _tmpOrdre = _cursor.getInt(_cursorIndexOfOrdre);
        }
        _result.setOrdre(_tmpOrdre);
        final Integer _tmpActif;
        if (_cursor.isNull(_cursorIndexOfActif)) {
          _tmpActif = null;
        } else {
          _tmpActif = _cursor.getInt(_cursorIndexOfActif);
        }
        _result.setActif(_tmpActif);
        final Integer _tmpSysteme;
        if (_cursor.isNull(_cursorIndexOfSysteme)) {
          _tmpSysteme = null;
        } else {
          _tmpSysteme = _cursor.getInt(_cursorIndexOfSysteme);
        }
        _result.setSysteme(_tmpSysteme);
        final Integer _tmpAffichage;
        if (_cursor.isNull(_cursorIndexOfAffichage)) {
          _tmpAffichage = null;
        } else {
          _tmpAffichage = _cursor.getInt(_cursorIndexOfAffichage);
        }
        // All eleven selected columns are copied before the object is returned.
        _result.setAffichage(_tmpAffichage);
      } else {
        // No joined row means null, which callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the whole articles table into one in-memory list; an empty table gives an empty list.
   */
  @Override
  public List<Article> findAll() {
    final String _sql = "SELECT * FROM articles";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfRefArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_article");
      final int _cursorIndexOfCodeBarre1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_1");
      final int _cursorIndexOfCodeBarre2 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_2");
      final int _cursorIndexOfCodeBarre3 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_3");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfLibAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_ascii");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIdMarque = CursorUtil.getColumnIndexOrThrow(_cursor, "id_marque");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfQteDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      // Sized from the row count so the list does not grow while rows are added.
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        final String _tmpRef_interne;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
        }
        final String _tmpRef_article;
        if (_cursor.isNull(_cursorIndexOfRefArticle)) {
          _tmpRef_article = null;
        } else {
          _tmpRef_article = _cursor.getString(_cursorIndexOfRefArticle);
        }
        final String _tmpCode_barre1;
        if (_cursor.isNull(_cursorIndexOfCodeBarre1)) {
          _tmpCode_barre1 = null;
        } else {
          _tmpCode_barre1 = _cursor.getString(_cursorIndexOfCodeBarre1);
        }
        final String _tmpCode_barre2;
        if (_cursor.isNull(_cursorIndexOfCodeBarre2)) {
          _tmpCode_barre2 = null;
        } else {
          _tmpCode_barre2 = _cursor.getString(_cursorIndexOfCodeBarre2);
        }
        final String _tmpCode_barre3;
        if (_cursor.isNull(_cursorIndexOfCodeBarre3)) {
          _tmpCode_barre3 = null;
        } else {
          _tmpCode_barre3 = _cursor.getString(_cursorIndexOfCodeBarre3);
        }
        final String _tmpLib;
        if (_cursor.isNull(_cursorIndexOfLib)) {
          _tmpLib = null;
        } else {
          _tmpLib = _cursor.getString(_cursorIndexOfLib);
        }
        final String _tmpLib_ascii;
        if (_cursor.isNull(_cursorIndexOfLibAscii)) {
          _tmpLib_ascii = null;
        } else {
          _tmpLib_ascii = _cursor.getString(_cursorIndexOfLibAscii);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpId_marque;
        if (_cursor.isNull(_cursorIndexOfIdMarque)) {
          _tmpId_marque = null;
        } else {
          _tmpId_marque = _cursor.getLong(_cursorIndexOfIdMarque);
        }
        final int _tmpGestion_sn;
        _tmpGestion_sn = _cursor.getInt(_cursorIndexOfGestionSn);
        final int _tmpQte_decimales;
        _tmpQte_decimales = _cursor.getInt(_cursorIndexOfQteDecimales);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _item = new Article(_tmpId_article,_tmpUuid_lm,_tmpRef_interne,_tmpRef_article,_tmpCode_barre1,_tmpCode_barre2,_tmpCode_barre3,_tmpLib,_tmpLib_ascii,_tmpDescription,_tmpId_marque,_tmpGestion_sn,_tmpQte_decimales,_tmpId_valorisation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the articles whose ids are in the list with a single DELETE; the statement is compiled
   * on each call because its placeholder count follows the list size.
   */
  @Override
  public void deleteById(final List<Long> ids) {
    // The check runs before anything is built or bound.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM articles WHERE id_article IN (");
    final int _inputSize = ids.size();
    // One placeholder per id, as in getById; an empty list gives "IN ()", which deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Binding happens on this freshly compiled statement before the transaction opens; only the
    // execution runs inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // Null ids bind NULL and remove nothing, but still take a placeholder slot.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a long, int or String and needs no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
