/*
 * Maps the receptions table to Reception and TacheActivity.ReceptionData objects, and runs the
 * reads around receptions, their lines and their serial-number lines. Writes go through adapters
 * and a shared statement built in the constructor from the supplied RoomDatabase. Each write
 * method binds its values and runs inside a begin, setSuccessful, end transaction, so an exception
 * rolls it back. Reads acquire a RoomSQLiteQuery, bind parameters by position, open a cursor with
 * DBUtil.query, copy columns into new objects by name-resolved index, and release cursor and query
 * in a finally block. Enum, date and decimal values cross the database boundary as strings or
 * doubles through ClassTSTypeConverter's static methods.
 */
package fr.zalritia.terminal_stock.database.model.reception;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.activities.accueil.TacheActivity;
import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data-access class for receptions. Each instance method calls assertNotSuspendingTransaction
 * before touching the database, so none of them may run inside a suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceptionDao_Impl extends ReceptionDao {
  // Database shared by every adapter and query below, and owner of the transaction each write
  // opens.
  private final RoomDatabase __db;

  // Adapter used by both insert overloads; it reuses one INSERT statement and rebinds it for each
  // entity.
  private final EntityInsertionAdapter<Reception> __insertionAdapterOfReception;

  // Deletes by primary key only; every other field of the Reception passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<Reception> __deletionAdapterOfReception;

  // Rewrites every column of the row whose id_reception matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<Reception> __updateAdapterOfReception;

  // Statement reused by updateStatut; it must be acquired before binding and released after each
  // use.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatut;

  // Builds the insertion, deletion and update adapters and the shared statement once per instance,
  // all tied to the same database.
  public ReceptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With nullif(?, 0), an id_reception of 0 is stored as NULL, so SQLite assigns a new row id,
    // while any other id is written as given. OR IGNORE skips a clashing row instead of raising an
    // error.
    this.__insertionAdapterOfReception = new EntityInsertionAdapter<Reception>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `receptions` (`id_reception`,`uuid_lm`,`type`,`date_creation`,`date_livraison`,`statut`,`id_user`,`ref_reception`,`commentaire`,`id_stock`,`ref_data`,`ref_externe`,`id_stock_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 13 follow the column order in createQuery. A column added to the query
      // needs its bind at the same position here and in the update adapter.
      @Override
      public void bind(SupportSQLiteStatement stmt, Reception value) {
        // The id is a primitive long, so it is always bound; 0 here is the value nullif turns into
        // NULL.
        stmt.bindLong(1, value.getId_reception());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        // Type, both dates and statut are stored as the strings the converter returns. A null from
        // the converter becomes SQL NULL.
        final String _tmp = ClassTSTypeConverter.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getDate_creation());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = ClassTSTypeConverter.toString(value.getDate_livraison());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = ClassTSTypeConverter.toString(value.getStatut());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        // Nullable Long ids (user, stock, source stock) are written as NULL instead of 0 when
        // unset.
        if (value.getId_user() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId_user());
        }
        if (value.getRef_reception() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRef_reception());
        }
        if (value.getCommentaire() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCommentaire());
        }
        if (value.getId_stock() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId_stock());
        }
        if (value.getRef_data() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRef_data());
        }
        if (value.getRef_externe() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRef_externe());
        }
        if (value.getId_stock_source() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId_stock_source());
        }
      }
    };
    // Only placeholder 1 is bound, so a Reception whose id matches no row deletes nothing and
    // raises no error.
    this.__deletionAdapterOfReception = new EntityDeletionOrUpdateAdapter<Reception>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `receptions` WHERE `id_reception` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reception value) {
        // Inserts through this class never store id 0, so an entity still holding 0 matches no row
        // here.
        stmt.bindLong(1, value.getId_reception());
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint violation. The exception then skips
    // setTransactionSuccessful in update, and the change is rolled back.
    this.__updateAdapterOfReception = new EntityDeletionOrUpdateAdapter<Reception>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `receptions` SET `id_reception` = ?,`uuid_lm` = ?,`type` = ?,`date_creation` = ?,`date_livraison` = ?,`statut` = ?,`id_user` = ?,`ref_reception` = ?,`commentaire` = ?,`id_stock` = ?,`ref_data` = ?,`ref_externe` = ?,`id_stock_source` = ? WHERE `id_reception` = ?";
      }

      // Binds the same 13 values as the insertion adapter, then the id again at 14 for the WHERE
      // clause. Because placeholders 1 and 14 carry the same value, the primary key itself is left
      // unchanged.
      @Override
      public void bind(SupportSQLiteStatement stmt, Reception value) {
        stmt.bindLong(1, value.getId_reception());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        final String _tmp = ClassTSTypeConverter.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getDate_creation());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = ClassTSTypeConverter.toString(value.getDate_livraison());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = ClassTSTypeConverter.toString(value.getStatut());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        if (value.getId_user() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId_user());
        }
        if (value.getRef_reception() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRef_reception());
        }
        if (value.getCommentaire() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCommentaire());
        }
        if (value.getId_stock() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId_stock());
        }
        if (value.getRef_data() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRef_data());
        }
        if (value.getRef_externe() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRef_externe());
        }
        if (value.getId_stock_source() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId_stock_source());
        }
        stmt.bindLong(14, value.getId_reception());
      }
    };
    // Parentheses around the placeholders do not change the SQL. Placeholder 1 is the statut
    // string and 2 is the reception id, matching the bind order in updateStatut.
    this.__preparedStmtOfUpdateStatut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE receptions SET statut = (?) WHERE id_reception = (?)";
        return _query;
      }
    };
  }

  // Inserts one reception and returns its row id. Under OR IGNORE, a skipped row yields -1 instead
  // of an exception, so callers must check for that value rather than catch an error.
  @Override
  public long insert(final Reception reception) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing; endTransaction in the finally block rolls
    // back whenever setTransactionSuccessful was not reached.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfReception.insertAndReturnId(reception);
      // Success is marked only after the id is known. A throw from the adapter skips this line,
      // and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the receptions in one transaction and returns their ids in argument order, with -1 at
  // each position whose row was ignored.
  @Override
  public long[] insert(final Reception... receptions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are written one after another in the same transaction, so an exception on any row
      // also undoes the rows already written.
      final long[] _result = __insertionAdapterOfReception.insertAndReturnIdsArray(receptions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row carrying the reception's id inside a transaction; the entity must hold the
  // stored id, not the 0 of an unsaved object.
  @Override
  public void delete(final Reception reception) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reads only getId_reception from the entity.
      __deletionAdapterOfReception.handle(reception);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all 13 columns of the matching row. Any field left null on the entity clears its
  // column, so the entity should hold the full current row; updateStatut changes the status alone.
  @Override
  public void update(final Reception reception) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReception.handle(reception);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Changes only the statut of one reception and leaves the other columns untouched.
  @Override
  public void updateStatut(final long idReception, final Reception.Statut statut) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the finally block after the
    // transaction ends, so the next caller can reuse it even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatut.acquire();
    int _argIndex = 1;
    // A null statut binds NULL, which writes NULL into the column.
    final String _tmp = ClassTSTypeConverter.toString(statut);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idReception);
    __db.beginTransaction();
    try {
      // The updated-row count is discarded; an unknown id changes nothing and reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatut.release(_stmt);
    }
  }

  // Lists one user's receptions in the given status, newest date_creation first, each with its
  // stock's label. The inner JOIN drops receptions whose id_stock is NULL or has no row in stocks.
  @Override
  protected List<TacheActivity.ReceptionData> GetReceptions(final long id_user, final Reception.Statut statut) {
    // date_creation is sorted as the stored converter text, so the descending order matches date
    // order only when that text sorts the same way.
    final String _sql = "SELECT receptions.*, stocks.lib_stock FROM receptions JOIN stocks ON stocks.id_stock = receptions.id_stock WHERE receptions.id_user = (?) AND receptions.statut = (?) ORDER BY receptions.date_creation DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_user);
    _argIndex = 2;
    // Bound with the same converter used on write, so the compared string equals the stored one. A
    // null statut binds NULL, and because = NULL is never true in SQL, the result is an empty
    // list.
    final String _tmp = ClassTSTypeConverter.toString(statut);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the query stops returning a column, for example lib_stock once the join is removed.
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "date_creation");
      final int _cursorIndexOfDateLivraison = CursorUtil.getColumnIndexOrThrow(_cursor, "date_livraison");
      final int _cursorIndexOfStatut = CursorUtil.getColumnIndexOrThrow(_cursor, "statut");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfRefReception = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_reception");
      final int _cursorIndexOfCommentaire = CursorUtil.getColumnIndexOrThrow(_cursor, "commentaire");
      final int _cursorIndexOfIdStock = CursorUtil.getColumnIndexOrThrow(_cursor, "id_stock");
      final int _cursorIndexOfRefData = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_data");
      final int _cursorIndexOfRefExterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_externe");
      final int _cursorIndexOfIdStockSource = CursorUtil.getColumnIndexOrThrow(_cursor, "id_stock_source");
      final int _cursorIndexOfLibStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_stock");
      // Presized to the row count; the list is empty, not null, when no row matches.
      final List<TacheActivity.ReceptionData> _result = new ArrayList<TacheActivity.ReceptionData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TacheActivity.ReceptionData _item;
        _item = new TacheActivity.ReceptionData();
        final long _tmpId_reception;
        // Read as a primitive, so a NULL in this column would come back as 0.
        _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        _item.setId_reception(_tmpId_reception);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        // Type, dates and statut are rebuilt from text by the converter methods that mirror the
        // ones used in the adapters.
        _item.setType(ClassTSTypeConverter.toTypeReceptionEnum(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateCreation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDateCreation);
        }
        _item.setDate_creation(ClassTSTypeConverter.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateLivraison)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateLivraison);
        }
        _item.setDate_livraison(ClassTSTypeConverter.toDate(_tmp_3));
        final Reception.Statut _tmpStatut;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStatut)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStatut);
        }
        _tmpStatut = ClassTSTypeConverter.toStatutReceptionEnum(_tmp_4);
        _item.setStatut(_tmpStatut);
        // Nullable Long columns keep NULL as null rather than 0, unlike the primitive id above.
        final Long _tmpId_user;
        if (_cursor.isNull(_cursorIndexOfIdUser)) {
          _tmpId_user = null;
        } else {
          _tmpId_user = _cursor.getLong(_cursorIndexOfIdUser);
        }
        _item.setId_user(_tmpId_user);
        final String _tmpRef_reception;
        if (_cursor.isNull(_cursorIndexOfRefReception)) {
          _tmpRef_reception = null;
        } else {
          _tmpRef_reception = _cursor.getString(_cursorIndexOfRefReception);
        }
        _item.setRef_reception(_tmpRef_reception);
        final String _tmpCommentaire;
        if (_cursor.isNull(_cursorIndexOfCommentaire)) {
          _tmpCommentaire = null;
        } else {
          _tmpCommentaire = _cursor.getString(_cursorIndexOfCommentaire);
        }
        _item.setCommentaire(_tmpCommentaire);
        final Long _tmpId_stock;
        if (_cursor.isNull(_cursorIndexOfIdStock)) {
          _tmpId_stock = null;
        } else {
          _tmpId_stock = _cursor.getLong(_cursorIndexOfIdStock);
        }
        _item.setId_stock(_tmpId_stock);
        final String _tmpRef_data;
        if (_cursor.isNull(_cursorIndexOfRefData)) {
          _tmpRef_data = null;
        } else {
          _tmpRef_data = _cursor.getString(_cursorIndexOfRefData);
        }
        _item.setRef_data(_tmpRef_data);
        final String _tmpRef_externe;
        if (_cursor.isNull(_cursorIndexOfRefExterne)) {
          _tmpRef_externe = null;
        } else {
          _tmpRef_externe = _cursor.getString(_cursorIndexOfRefExterne);
        }
        _item.setRef_externe(_tmpRef_externe);
        final Long _tmpId_stock_source;
        if (_cursor.isNull(_cursorIndexOfIdStockSource)) {
          _tmpId_stock_source = null;
        } else {
          _tmpId_stock_source = _cursor.getLong(_cursorIndexOfIdStockSource);
        }
        _item.setId_stock_source(_tmpId_stock_source);
        final String _tmpLib_stock;
        if (_cursor.isNull(_cursorIndexOfLibStock)) {
          _tmpLib_stock = null;
        } else {
          _tmpLib_stock = _cursor.getString(_cursorIndexOfLibStock);
        }
        // lib_stock comes from the joined stocks row and is the only field not stored in
        // receptions.
        _item.setLib_stock(_tmpLib_stock);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released even if mapping throws; the query object must not be used
      // after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts one user's receptions in the given status whose id_stock is positive, so NULL, zero and
  // negative stock ids are not counted. GetReceptions filters differently: a reception with
  // id_stock 7 and no stocks row 7 is counted here but missing from that list.
  @Override
  public int countReception(final long id_user, final Reception.Statut statut) {
    final String _sql = "SELECT count(id_reception) FROM receptions WHERE receptions.id_user = (?) AND receptions.statut = (?) AND id_stock > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_user);
    _argIndex = 2;
    final String _tmp = ClassTSTypeConverter.toString(statut);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT returns one row, so the 0 fallback only covers a cursor that has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns two figures for a reception's lines that have an article: nbrArticlesTotal, the sum of
  // qte_reception, and nbrArticles, the count of lines whose qte is neither NULL nor an empty
  // string.
  @Override
  public TotalArticle getTotalArticle(final long id_reception) {
    // Both subqueries filter on id_reception, so the same id is bound at positions 1 and 2.
    final String _sql = "SELECT (SELECT SUM(qte_reception) FROM reception_lines WHERE id_reception = (?) AND id_article IS NOT NULL) as nbrArticlesTotal, (SELECT COUNT(id_reception_line) FROM reception_lines WHERE id_reception = (?) AND id_article IS NOT NULL AND qte != '' AND qte IS NOT NULL) as nbrArticles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_reception);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id_reception);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final TotalArticle _result;
      if (_cursor.moveToFirst()) {
        final int _tmpNbrArticlesTotal;
        // SUM over no matching line gives NULL, which getInt reads as 0, so a reception without
        // lines yields 0 and 0 rather than null.
        _tmpNbrArticlesTotal = _cursor.getInt(0);
        final int _tmpNbrArticles;
        _tmpNbrArticles = _cursor.getInt(1);
        // The constructor takes the count first and the sum second, the reverse of the column
        // order. For two lines with qte_reception 4 and 6, only one of which has qte set, this
        // builds TotalArticle(1, 10).
        _result = new TotalArticle(_tmpNbrArticles, _tmpNbrArticlesTotal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one stock's label. It returns null both when no stock has this id and when its
  // lib_stock is NULL, so callers cannot tell the two cases apart.
  @Override
  protected String getLibStock(final long id_stock) {
    final String _sql = "SELECT lib_stock FROM stocks WHERE id_stock = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_stock);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a reception by user, status and ref_reception, without the stocks join, so lib_stock
  // stays unset on the result. Only the first matching row is mapped, and null is returned when
  // none match.
  @Override
  protected TacheActivity.ReceptionData GetReceptionByRef(final long id_user, final String ref_reception,
      final Reception.Statut statut) {
    // Parenthesised and bare placeholders both bind by position, giving ref_reception, id_user and
    // statut as 1, 2 and 3.
    final String _sql = "SELECT * FROM receptions WHERE ref_reception = (?) AND id_user = (?) AND statut = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null reference binds NULL, which matches no row under =, so the method then returns null.
    if (ref_reception == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref_reception);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id_user);
    _argIndex = 3;
    final String _tmp = ClassTSTypeConverter.toString(statut);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column mapping as GetReceptions, minus lib_stock. A change to the receptions columns
      // must be mirrored in both methods and in both adapters.
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "date_creation");
      final int _cursorIndexOfDateLivraison = CursorUtil.getColumnIndexOrThrow(_cursor, "date_livraison");
      final int _cursorIndexOfStatut = CursorUtil.getColumnIndexOrThrow(_cursor, "statut");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfRefReception = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_reception");
      final int _cursorIndexOfCommentaire = CursorUtil.getColumnIndexOrThrow(_cursor, "commentaire");
      final int _cursorIndexOfIdStock = CursorUtil.getColumnIndexOrThrow(_cursor, "id_stock");
      final int _cursorIndexOfRefData = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_data");
      final int _cursorIndexOfRefExterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_externe");
      final int _cursorIndexOfIdStockSource = CursorUtil.getColumnIndexOrThrow(_cursor, "id_stock_source");
      final TacheActivity.ReceptionData _result;
      // There is no ORDER BY, so when several rows match, SQLite decides which one comes first.
      if(_cursor.moveToFirst()) {
        _result = new TacheActivity.ReceptionData();
        final long _tmpId_reception;
        _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        _result.setId_reception(_tmpId_reception);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _result.setUuid_lm(_tmpUuid_lm);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(ClassTSTypeConverter.toTypeReceptionEnum(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateCreation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDateCreation);
        }
        _result.setDate_creation(ClassTSTypeConverter.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateLivraison)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateLivraison);
        }
        _result.setDate_livraison(ClassTSTypeConverter.toDate(_tmp_3));
        final Reception.Statut _tmpStatut;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStatut)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStatut);
        }
        _tmpStatut = ClassTSTypeConverter.toStatutReceptionEnum(_tmp_4);
        _result.setStatut(_tmpStatut);
        final Long _tmpId_user;
        if (_cursor.isNull(_cursorIndexOfIdUser)) {
          _tmpId_user = null;
        } else {
          _tmpId_user = _cursor.getLong(_cursorIndexOfIdUser);
        }
        _result.setId_user(_tmpId_user);
        final String _tmpRef_reception;
        if (_cursor.isNull(_cursorIndexOfRefReception)) {
          _tmpRef_reception = null;
        } else {
          _tmpRef_reception = _cursor.getString(_cursorIndexOfRefReception);
        }
        _result.setRef_reception(_tmpRef_reception);
        final String _tmpCommentaire;
        if (_cursor.isNull(_cursorIndexOfCommentaire)) {
          _tmpCommentaire = null;
        } else {
          _tmpCommentaire = _cursor.getString(_cursorIndexOfCommentaire);
        }
        _result.setCommentaire(_tmpCommentaire);
        final Long _tmpId_stock;
        if (_cursor.isNull(_cursorIndexOfIdStock)) {
          _tmpId_stock = null;
        } else {
          _tmpId_stock = _cursor.getLong(_cursorIndexOfIdStock);
        }
        _result.setId_stock(_tmpId_stock);
        final String _tmpRef_data;
        if (_cursor.isNull(_cursorIndexOfRefData)) {
          _tmpRef_data = null;
        } else {
          _tmpRef_data = _cursor.getString(_cursorIndexOfRefData);
        }
        _result.setRef_data(_tmpRef_data);
        final String _tmpRef_externe;
        if (_cursor.isNull(_cursorIndexOfRefExterne)) {
          _tmpRef_externe = null;
        } else {
          _tmpRef_externe = _cursor.getString(_cursorIndexOfRefExterne);
        }
        _result.setRef_externe(_tmpRef_externe);
        final Long _tmpId_stock_source;
        if (_cursor.isNull(_cursorIndexOfIdStockSource)) {
          _tmpId_stock_source = null;
        } else {
          _tmpId_stock_source = _cursor.getLong(_cursorIndexOfIdStockSource);
        }
        _result.setId_stock_source(_tmpId_stock_source);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a reception's lines whose qte is filled in, most recently updated quantity first, each
  // joined with its article's internal reference, decimal count, serial-number flag and valuation
  // id.
  @Override
  public List<LigneArticle.LigneArticleReception> getLinesReceptionnees(final long id_reception) {
    // The inner JOIN on articles drops lines whose id_article is NULL or missing from articles.
    final String _sql = "SELECT l.*, a.ref_interne, a.qte_nb_decimales, a.gestion_sn, a.id_valorisation FROM reception_lines as l JOIN articles as a on a.id_article = l.id_article WHERE l.id_reception = (?) AND qte != '' AND qte IS NOT NULL ORDER BY date_maj_qte DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_reception);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns from l.* and the four article columns are resolved by name. lib_article feeds
      // setLibelle, whose name differs from the column's.
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfLibArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteReception = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_reception");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      // Presized to the row count; the list is empty, not null, when no line qualifies.
      final List<LigneArticle.LigneArticleReception> _result = new ArrayList<LigneArticle.LigneArticleReception>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LigneArticle.LigneArticleReception _item;
        _item = new LigneArticle.LigneArticleReception();
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _item.setId_reception_line(_tmpId_reception_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_reception;
        if (_cursor.isNull(_cursorIndexOfIdReception)) {
          _tmpId_reception = null;
        } else {
          _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        }
        _item.setId_reception(_tmpId_reception);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibArticle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibArticle);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        _item.setCode_barre(_tmpCode_barre);
        final BigDecimal _tmpQte;
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQte)) {
          _tmp = null;
        } else {
          // Quantities are read as Double, with NULL kept as null, and passed to the converter to
          // become BigDecimal.
          _tmp = _cursor.getDouble(_cursorIndexOfQte);
        }
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _item.setQte(_tmpQte);
        final BigDecimal _tmpQte_reception;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteReception)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteReception);
        }
        _tmpQte_reception = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _item.setQte_reception(_tmpQte_reception);
        final String _tmpRef_interne;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
        }
        _item.setRef_interne(_tmpRef_interne);
        final Integer _tmpQte_nb_decimales;
        // qte_nb_decimales and gestion_sn are nullable Integers taken from the article, so a
        // missing setting stays null rather than becoming 0.
        if (_cursor.isNull(_cursorIndexOfQteNbDecimales)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        }
        _item.setQte_nb_decimales(_tmpQte_nb_decimales);
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(_cursorIndexOfGestionSn)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(_cursorIndexOfGestionSn);
        }
        _item.setGestion_sn(_tmpGestion_sn);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _item.setId_valorisation(_tmpId_valorisation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums qte over one line's serial-number rows. With no such rows, SUM yields NULL, which
  // getDouble reads as 0.0, so an empty line gives 0.0.
  @Override
  public double getQuantiteFromLinesSn(final long idReceptionLine) {
    final String _sql = "SELECT SUM(qte) FROM reception_lines_sn WHERE id_reception_line = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idReceptionLine);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so the database supplies no converter instances to this class;
  // ClassTSTypeConverter is only reached through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
