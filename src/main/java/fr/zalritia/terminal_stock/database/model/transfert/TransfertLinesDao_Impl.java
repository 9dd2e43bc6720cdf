/*
 * Room implementation of TransfertLinesDao over the transfert_lines table. The constructor builds
 * three statement adapters once: insert, delete by id, and full-row update, each binding a
 * TransfertLines's fields. Every public method runs its adapter call inside its own transaction,
 * committing only when the call returns. Null fields are bound as SQL NULL, and the quantity and
 * both dates are converted through ClassTSTypeConverter.
 */
package fr.zalritia.terminal_stock.database.model.transfert;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLines;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransfertLinesDao_Impl extends TransfertLinesDao {
  // Shared by the adapters and used to open each method's transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TransfertLines> __insertionAdapterOfTransfertLines;

  private final EntityDeletionOrUpdateAdapter<TransfertLines> __deletionAdapterOfTransfertLines;

  private final EntityDeletionOrUpdateAdapter<TransfertLines> __updateAdapterOfTransfertLines;

  public TransfertLinesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE skips a row that breaks a constraint instead of failing. nullif(?, 0) stores an id
    // of 0 as NULL so the database chooses the key, while a nonzero id is stored as given.
    this.__insertionAdapterOfTransfertLines = new EntityInsertionAdapter<TransfertLines>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `transfert_lines` (`id_transfert_line`,`uuid_lm`,`id_transfert`,`id_article`,`code_barre`,`qte`,`date_ajout`,`date_maj_qte`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransfertLines value) {
        // Bound as a raw long, 0 included; the nullif in the SQL decides how 0 is stored.
        stmt.bindLong(1, value.getId_transfert_line());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getId_transfert() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_transfert());
        }
        if (value.getId_article() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId_article());
        }
        if (value.getCode_barre() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode_barre());
        }
        final Double _tmp;
        // The quantity is converted to Double first; a null conversion result is stored as NULL.
        _tmp = ClassTSTypeConverter.toDouble(value.getQte());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, _tmp);
        }
        final String _tmp_1;
        // Both date columns are converted to text by the same converter, so they share one stored
        // format.
        _tmp_1 = ClassTSTypeConverter.toString(value.getDate_ajout());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ClassTSTypeConverter.toString(value.getDate_maj_qte());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
      }
    };
    // Deletes by id only; the other fields of the passed line are ignored.
    this.__deletionAdapterOfTransfertLines = new EntityDeletionOrUpdateAdapter<TransfertLines>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `transfert_lines` WHERE `id_transfert_line` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransfertLines value) {
        stmt.bindLong(1, value.getId_transfert_line());
      }
    };
    // Every column is rewritten, including the id. OR ABORT cancels the statement if a constraint
    // is violated.
    this.__updateAdapterOfTransfertLines = new EntityDeletionOrUpdateAdapter<TransfertLines>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `transfert_lines` SET `id_transfert_line` = ?,`uuid_lm` = ?,`id_transfert` = ?,`id_article` = ?,`code_barre` = ?,`qte` = ?,`date_ajout` = ?,`date_maj_qte` = ? WHERE `id_transfert_line` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransfertLines value) {
        stmt.bindLong(1, value.getId_transfert_line());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getId_transfert() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_transfert());
        }
        if (value.getId_article() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId_article());
        }
        if (value.getCode_barre() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode_barre());
        }
        final Double _tmp;
        _tmp = ClassTSTypeConverter.toDouble(value.getQte());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ClassTSTypeConverter.toString(value.getDate_ajout());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ClassTSTypeConverter.toString(value.getDate_maj_qte());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // The WHERE id gets the same value as parameter 1, so an update never moves a row to
        // another key.
        stmt.bindLong(9, value.getId_transfert_line());
      }
    };
  }

  @Override
  public long insert(final TransfertLines line) {
    // Room check that rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfTransfertLines.insertAndReturnId(line);
      // Must come before endTransaction; without it, the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final TransfertLines... lines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per element, in order; the whole batch shares one transaction, so an exception
      // rolls all of it back.
      long[] _result = __insertionAdapterOfTransfertLines.insertAndReturnIdsArray(lines);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TransfertLines line) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting an id that does not exist passes
      // silently.
      __deletionAdapterOfTransfertLines.handle(line);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TransfertLines line) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A line whose id matches no row changes nothing and raises no error.
      __updateAdapterOfTransfertLines.handle(line);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Declares no extra converter classes; ClassTSTypeConverter is called statically in the bind
  // methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
