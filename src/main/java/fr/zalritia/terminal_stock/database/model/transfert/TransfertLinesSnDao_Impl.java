/*
 * Room implementation of TransfertLinesSnDao over transfert_lines_sn. It follows the same pattern
 * of three adapters built once, each used inside its own transaction, and adds getQuantite, which
 * sums quantities for one transfer line. Unlike transfer lines, the ids and qte are primitives
 * bound directly; only sn, codec_tracabilite and date_maj_qte can be stored as NULL.
 */
package fr.zalritia.terminal_stock.database.model.transfert;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLinesSn;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransfertLinesSnDao_Impl extends TransfertLinesSnDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TransfertLinesSn> __insertionAdapterOfTransfertLinesSn;

  private final EntityDeletionOrUpdateAdapter<TransfertLinesSn> __deletionAdapterOfTransfertLinesSn;

  private final EntityDeletionOrUpdateAdapter<TransfertLinesSn> __updateAdapterOfTransfertLinesSn;

  public TransfertLinesSnDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Same OR IGNORE rule as transfer lines: a conflicting row is skipped and the method returns
    // -1, and an id_transfert_line_sn of 0 is stored as NULL so the database picks the key.
    this.__insertionAdapterOfTransfertLinesSn = new EntityInsertionAdapter<TransfertLinesSn>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `transfert_lines_sn` (`id_transfert_line_sn`,`id_transfert_line`,`id_transfert`,`id_article`,`sn`,`qte`,`codec_tracabilite`,`date_maj_qte`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransfertLinesSn value) {
        stmt.bindLong(1, value.getId_transfert_line_sn());
        // Only the row's own id passes through nullif; the parent ids are stored as given, 0
        // included.
        stmt.bindLong(2, value.getId_transfert_line());
        stmt.bindLong(3, value.getId_transfert());
        stmt.bindLong(4, value.getId_article());
        if (value.getSn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSn());
        }
        // Stored as an integer, while getQuantite reads the column's sum back as a double.
        stmt.bindLong(6, value.getQte());
        final String _tmp;
        // Converted to text through ClassTSTypeConverter; a null result is stored as NULL.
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
    this.__deletionAdapterOfTransfertLinesSn = new EntityDeletionOrUpdateAdapter<TransfertLinesSn>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `transfert_lines_sn` WHERE `id_transfert_line_sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransfertLinesSn value) {
        stmt.bindLong(1, value.getId_transfert_line_sn());
      }
    };
    // Rewrites every column of the row found by id; OR ABORT cancels the statement on a constraint
    // violation.
    this.__updateAdapterOfTransfertLinesSn = new EntityDeletionOrUpdateAdapter<TransfertLinesSn>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `transfert_lines_sn` SET `id_transfert_line_sn` = ?,`id_transfert_line` = ?,`id_transfert` = ?,`id_article` = ?,`sn` = ?,`qte` = ?,`codec_tracabilite` = ?,`date_maj_qte` = ? WHERE `id_transfert_line_sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransfertLinesSn value) {
        stmt.bindLong(1, value.getId_transfert_line_sn());
        stmt.bindLong(2, value.getId_transfert_line());
        stmt.bindLong(3, value.getId_transfert());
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
        // The WHERE id repeats parameter 1, so the key never changes.
        stmt.bindLong(9, value.getId_transfert_line_sn());
      }
    };
  }

  @Override
  public long insert(final TransfertLinesSn lineSn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when the row was ignored.
      long _result = __insertionAdapterOfTransfertLinesSn.insertAndReturnId(lineSn);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final TransfertLinesSn... lineSns) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction, so an exception rolls back the whole batch.
      long[] _result = __insertionAdapterOfTransfertLinesSn.insertAndReturnIdsArray(lineSns);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TransfertLinesSn lineSn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so a missing id is not reported.
      __deletionAdapterOfTransfertLinesSn.handle(lineSn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TransfertLinesSn lineSn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTransfertLinesSn.handle(lineSn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sums qte over every serial-number row of one transfer line; for example, rows with 2 and 3
  // give 5.0. SUM returns one row even when nothing matches, and that row holds NULL, so the value
  // then comes from Cursor.getDouble on NULL rather than from the 0.0 branch.
  @Override
  public double getQuantite(final long idTLine) {
    final String _sql = "SELECT SUM(qte) FROM transfert_lines_sn WHERE id_transfert_line = (?)";
    // Takes a statement with one argument slot from Room's pool; it is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, idTLine);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement both sit in the finally block, so they also
      // run when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Declares no extra converter classes, as in the transfer-line implementation.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
