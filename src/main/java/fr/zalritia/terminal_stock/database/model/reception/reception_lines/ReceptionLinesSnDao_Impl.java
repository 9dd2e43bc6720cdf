/*
 * Carries out ReceptionLinesSnDao on Room over the table reception_lines_sn. The constructor
 * builds once the insert, delete and full-update adapters and two reusable statements for the
 * key-based update and delete. Each write method runs its SQL inside a transaction that is marked
 * successful only after the statement returns, so a failure rolls it back. Codec and date values
 * pass through ClassTSTypeConverter both ways, as strings in the table and typed values on the
 * entity. getById maps at most one cursor row back to an entity.
 */
package fr.zalritia.terminal_stock.database.model.reception.reception_lines;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceptionLinesSnDao_Impl extends ReceptionLinesSnDao {
  // Shared by every adapter and statement below, and the source of every transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReceptionLinesSn> __insertionAdapterOfReceptionLinesSn;

  private final EntityDeletionOrUpdateAdapter<ReceptionLinesSn> __deletionAdapterOfReceptionLinesSn;

  private final EntityDeletionOrUpdateAdapter<ReceptionLinesSn> __updateAdapterOfReceptionLinesSn;

  // Compiled once and lent out by acquire, so every caller must hand the statement back with
  // release, as the methods below do in finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReceptionLinesSnDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceptionLinesSn = new EntityInsertionAdapter<ReceptionLinesSn>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of failing, and the insert then
        // returns -1. nullif(?, 0) binds NULL for an id of 0, so an unsaved entity does not store
        // 0 as its key; any other id is written as given.
        return "INSERT OR IGNORE INTO `reception_lines_sn` (`id_reception_line_sn`,`id_reception_line`,`id_reception`,`id_article`,`sn`,`qte`,`codec_tracabilite`,`date_maj_qte`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceptionLinesSn value) {
        stmt.bindLong(1, value.getId_reception_line_sn());
        stmt.bindLong(2, value.getId_reception_line());
        stmt.bindLong(3, value.getId_reception());
        stmt.bindLong(4, value.getId_article());
        // bindString does not accept null, so a missing serial is bound as SQL NULL.
        if (value.getSn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSn());
        }
        stmt.bindLong(6, value.getQte());
        final String _tmp;
        // Codec becomes its string form, and a null result is bound as NULL.
        _tmp = ClassTSTypeConverter.toString(value.getCodec_tracabilite());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ClassTSTypeConverter.toString(value.getDate_maj_qte());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfReceptionLinesSn = new EntityDeletionOrUpdateAdapter<ReceptionLinesSn>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the other fields of the passed object have no effect.
        return "DELETE FROM `reception_lines_sn` WHERE `id_reception_line_sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceptionLinesSn value) {
        stmt.bindLong(1, value.getId_reception_line_sn());
      }
    };
    this.__updateAdapterOfReceptionLinesSn = new EntityDeletionOrUpdateAdapter<ReceptionLinesSn>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose key matches. The key is bound twice, at 1 and at
        // 9. OR ABORT makes a constraint conflict cancel the statement and throw.
        return "UPDATE OR ABORT `reception_lines_sn` SET `id_reception_line_sn` = ?,`id_reception_line` = ?,`id_reception` = ?,`id_article` = ?,`sn` = ?,`qte` = ?,`codec_tracabilite` = ?,`date_maj_qte` = ? WHERE `id_reception_line_sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceptionLinesSn value) {
        stmt.bindLong(1, value.getId_reception_line_sn());
        stmt.bindLong(2, value.getId_reception_line());
        stmt.bindLong(3, value.getId_reception());
        stmt.bindLong(4, value.getId_article());
        if (value.getSn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSn());
        }
        stmt.bindLong(6, value.getQte());
        final String _tmp;
        _tmp = ClassTSTypeConverter.toString(value.getCodec_tracabilite());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ClassTSTypeConverter.toString(value.getDate_maj_qte());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        stmt.bindLong(9, value.getId_reception_line_sn());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only qte and sn, so the codec, the date and the ids of the row keep their stored
        // values.
        final String _query = "UPDATE reception_lines_sn SET qte = (?), sn = (?) WHERE id_reception_line_sn = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reception_lines_sn WHERE id_reception_line_sn = (?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ReceptionLinesSn obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfReceptionLinesSn.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final ReceptionLinesSn... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfReceptionLinesSn.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReceptionLinesSn obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReceptionLinesSn.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReceptionLinesSn obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReceptionLinesSn.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final long id_reception_line_sn, final int qte, final String sn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, qte);
    _argIndex = 2;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id_reception_line_sn);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is returned even when the update
      // throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void delete(final long id_reception_line_sn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id_reception_line_sn);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public ReceptionLinesSn getById(final long id_reception_line_sn) {
    final String _sql = "SELECT * FROM reception_lines_sn WHERE id_reception_line_sn = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_reception_line_sn);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result lacks that column, so a change to the table's columns
      // shows up here at once.
      final int _cursorIndexOfIdReceptionLineSn = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line_sn");
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfCodecTracabilite = CursorUtil.getColumnIndexOrThrow(_cursor, "codec_tracabilite");
      final int _cursorIndexOfDateMajQte = CursorUtil.getColumnIndexOrThrow(_cursor, "date_maj_qte");
      final ReceptionLinesSn _result;
      if(_cursor.moveToFirst()) {
        _result = new ReceptionLinesSn();
        _result.setId_reception_line_sn(_cursor.getLong(_cursorIndexOfIdReceptionLineSn));
        _result.setId_reception_line(_cursor.getLong(_cursorIndexOfIdReceptionLine));
        _result.setId_reception(_cursor.getLong(_cursorIndexOfIdReception));
        _result.setId_article(_cursor.getLong(_cursorIndexOfIdArticle));
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _result.setSn(_tmpSn);
        _result.setQte(_cursor.getInt(_cursorIndexOfQte));
        final InventaireLinesSn.CodecTracabilite _tmpCodec_tracabilite;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCodecTracabilite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCodecTracabilite);
        }
        // Turns the stored text, or null, back into the codec enum; the date below is handled the
        // same way through toDate.
        _tmpCodec_tracabilite = ClassTSTypeConverter.toCodecTracabiliteEnum(_tmp);
        _result.setCodec_tracabilite(_tmpCodec_tracabilite);
        final Date _tmpDate_maj_qte;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateMajQte)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateMajQte);
        }
        _tmpDate_maj_qte = ClassTSTypeConverter.toDate(_tmp_1);
        _result.setDate_maj_qte(_tmpDate_maj_qte);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping throws, so neither is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: no converter class is declared as required here, since
  // ClassTSTypeConverter is called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
