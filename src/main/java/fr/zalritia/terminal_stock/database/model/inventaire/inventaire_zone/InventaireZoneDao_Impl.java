/*
 * Stores and reads InventaireZone rows in the inventaires_zones table through Room. The
 * constructor builds one adapter or shared statement per write, each holding its SQL and how an
 * entity's fields bind to its parameters. Each public write method opens a transaction, runs one
 * statement and commits only if it finishes without throwing. The two read methods build a fresh
 * query per call, read at most the first matching row, and close the cursor and release the query
 * in a finally block. The Statut enum is stored as text and passes through ClassTSTypeConverter on
 * the way in and out.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone;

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

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InventaireZoneDao_Impl extends InventaireZoneDao {
  // Shared by every adapter and method here: it compiles the statements and owns the transactions
  // they run in.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that breaks a constraint is skipped silently instead of
  // throwing; on Android the insert then reports -1 rather than a row id.
  private final EntityInsertionAdapter<InventaireZone> __insertionAdapterOfInventaireZone;

  private final EntityDeletionOrUpdateAdapter<InventaireZone> __deletionAdapterOfInventaireZone;

  private final EntityDeletionOrUpdateAdapter<InventaireZone> __updateAdapterOfInventaireZone;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatutInventaireZone;

  public InventaireZoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventaireZone = new EntityInsertionAdapter<InventaireZone>(__db) {
      @Override
      public String createQuery() {
        // The seven columns are listed in the same order as the parameter indexes 1 to 7 bound
        // below, so a new column must be added in both places.
        return "INSERT OR IGNORE INTO `inventaires_zones` (`id_inv_zone`,`uuid_lm`,`id_inventaire`,`lib`,`id_user_operateur`,`statut`,`ordre`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireZone value) {
        // A null field binds SQL NULL rather than throwing; what the table then does with a NULL
        // key depends on its schema.
        if (value.getId_inv_zone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId_inv_zone());
        }
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getId_inventaire() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_inventaire());
        }
        if (value.getLib() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLib());
        }
        if (value.getId_user_operateur() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId_user_operateur());
        }
        // Statut is written as the converter's string; a null result, whatever its cause, stores
        // NULL.
        final String _tmp = ClassTSTypeConverter.toString(value.getStatut());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getOrdre() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOrdre());
        }
      }
    };
    this.__deletionAdapterOfInventaireZone = new EntityDeletionOrUpdateAdapter<InventaireZone>(__db) {
      @Override
      public String createQuery() {
        // Matches on the id alone, so the entity's other fields play no part; a null id binds
        // NULL, and "= NULL" never matches, so nothing is deleted.
        return "DELETE FROM `inventaires_zones` WHERE `id_inv_zone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireZone value) {
        if (value.getId_inv_zone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId_inv_zone());
        }
      }
    };
    this.__updateAdapterOfInventaireZone = new EntityDeletionOrUpdateAdapter<InventaireZone>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and used as the key, so this cannot move a row to a new id. OR ABORT
        // makes a constraint violation throw, and the calling method's transaction then rolls
        // back.
        return "UPDATE OR ABORT `inventaires_zones` SET `id_inv_zone` = ?,`uuid_lm` = ?,`id_inventaire` = ?,`lib` = ?,`id_user_operateur` = ?,`statut` = ?,`ordre` = ? WHERE `id_inv_zone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireZone value) {
        if (value.getId_inv_zone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId_inv_zone());
        }
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getId_inventaire() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_inventaire());
        }
        if (value.getLib() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLib());
        }
        if (value.getId_user_operateur() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId_user_operateur());
        }
        final String _tmp = ClassTSTypeConverter.toString(value.getStatut());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getOrdre() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOrdre());
        }
        // Parameter 8 is the WHERE key and repeats the id from parameter 1; a null id updates no
        // row.
        if (value.getId_inv_zone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId_inv_zone());
        }
      }
    };
    // Shared statements are compiled once and reused: callers must acquire one before binding and
    // release it when done.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inventaires_zones";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatutInventaireZone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status is parameter 1 and the id parameter 2, which is the order
        // updateStatutInventaireZone binds them in.
        final String _query = "UPDATE inventaires_zones SET statut = (?) WHERE id_inv_zone = (?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final InventaireZone inventaireZone) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only when setTransactionSuccessful was reached,
    // so an exception from the insert rolls it back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfInventaireZone.insertAndReturnId(inventaireZone);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final InventaireZone... invZones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input entity, in input order, with -1 for each one ignored; all inserts
      // share a single transaction, so a throw undoes every one.
      final long[] _result = __insertionAdapterOfInventaireZone.insertAndReturnIdsArray(invZones);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final InventaireZone inventaireZone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's count of deleted rows is discarded, so callers cannot tell whether a row
      // matched.
      __deletionAdapterOfInventaireZone.handle(inventaireZone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InventaireZone inventaireZone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventaireZone.handle(inventaireZone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so another
    // caller can reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause: every zone row in the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateStatutInventaireZone(final Long id_inv_zone, final InventaireZone.Statut statut) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatutInventaireZone.acquire();
    int _argIndex = 1;
    // For example a status converted to its string is bound at index 1 and an id of 42 at index 2,
    // giving SET statut = that string WHERE id_inv_zone = 42.
    final String _tmp = ClassTSTypeConverter.toString(statut);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null id binds NULL, which matches no row, so the call then changes nothing and does not
    // throw.
    if (id_inv_zone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id_inv_zone);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatutInventaireZone.release(_stmt);
    }
  }

  @Override
  public String getUuidById(final Long id_inv_zone) {
    // Returns null both when no row has this id and when the row's uuid_lm is NULL; callers cannot
    // tell those cases apart.
    final String _sql = "SELECT uuid_lm FROM inventaires_zones WHERE id_inv_zone = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id_inv_zone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id_inv_zone);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; with no ORDER BY, which row that is among several matches is
      // not defined.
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

  @Override
  public InventaireZone getByUUID(final String uuid_lm) {
    final String _sql = "SELECT * FROM inventaires_zones WHERE uuid_lm = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid_lm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid_lm);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name keeps the mapping valid whatever order SELECT * returns them
      // in; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfIdInvZone = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_zone");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inventaire");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfIdUserOperateur = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user_operateur");
      final int _cursorIndexOfStatut = CursorUtil.getColumnIndexOrThrow(_cursor, "statut");
      final int _cursorIndexOfOrdre = CursorUtil.getColumnIndexOrThrow(_cursor, "ordre");
      final InventaireZone _result;
      // If several rows share this uuid_lm, only the first one the cursor returns is mapped, and
      // no row at all gives null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId_inv_zone;
        if (_cursor.isNull(_cursorIndexOfIdInvZone)) {
          _tmpId_inv_zone = null;
        } else {
          _tmpId_inv_zone = _cursor.getLong(_cursorIndexOfIdInvZone);
        }
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        final Long _tmpId_inventaire;
        if (_cursor.isNull(_cursorIndexOfIdInventaire)) {
          _tmpId_inventaire = null;
        } else {
          _tmpId_inventaire = _cursor.getLong(_cursorIndexOfIdInventaire);
        }
        final String _tmpLib;
        if (_cursor.isNull(_cursorIndexOfLib)) {
          _tmpLib = null;
        } else {
          _tmpLib = _cursor.getString(_cursorIndexOfLib);
        }
        final Long _tmpId_user_operateur;
        if (_cursor.isNull(_cursorIndexOfIdUserOperateur)) {
          _tmpId_user_operateur = null;
        } else {
          _tmpId_user_operateur = _cursor.getLong(_cursorIndexOfIdUserOperateur);
        }
        final InventaireZone.Statut _tmpStatut;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatut)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatut);
        }
        // The converter is called even when the column is NULL, so how a NULL status maps back is
        // up to ClassTSTypeConverter.toStatutInventaire.
        _tmpStatut = ClassTSTypeConverter.toStatutInventaire(_tmp);
        final String _tmpOrdre;
        if (_cursor.isNull(_cursorIndexOfOrdre)) {
          _tmpOrdre = null;
        } else {
          _tmpOrdre = _cursor.getString(_cursorIndexOfOrdre);
        }
        // Argument order must match the InventaireZone constructor: id, uuid, inventory id, lib,
        // operator id, status, order.
        _result = new InventaireZone(_tmpId_inv_zone,_tmpUuid_lm,_tmpId_inventaire,_tmpLib,_tmpId_user_operateur,_tmpStatut,_tmpOrdre);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(final List<Long> invZoneIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call with one placeholder per id, so a list of 3 ids gives "IN
    // (?,?,?)"; an empty list gives "IN ()", which SQLite accepts and which matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM inventaires_zones WHERE id_inv_zone IN (");
    // A null list throws NullPointerException here, before any statement is compiled.
    final int _inputSize = invZoneIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order from index 1; a null entry binds NULL and matches nothing, while
    // duplicate ids just repeat a placeholder.
    for (Long _item : invZoneIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports an empty list; ClassTSTypeConverter is used only through the static calls above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
