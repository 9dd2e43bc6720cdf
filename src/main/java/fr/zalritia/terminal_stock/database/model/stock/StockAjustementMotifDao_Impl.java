/*
 * Stores adjustment reasons in the stock_ajustements_motifs table. The constructor builds an
 * insert adapter, a delete adapter and an update adapter, each holding one SQL string and copying
 * a motif's fields into its placeholders. The public write methods run these adapters inside a
 * transaction on the shared __db. getMotifs reads the table back through a cursor and rebuilds one
 * StockAjustementMotif per row from the same six columns. Each method asserts it is not inside a
 * suspending transaction before touching the database.
 */
package fr.zalritia.terminal_stock.database.model.stock;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StockAjustementMotifDao_Impl extends StockAjustementMotifDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StockAjustementMotif> __insertionAdapterOfStockAjustementMotif;

  private final EntityDeletionOrUpdateAdapter<StockAjustementMotif> __deletionAdapterOfStockAjustementMotif;

  private final EntityDeletionOrUpdateAdapter<StockAjustementMotif> __updateAdapterOfStockAjustementMotif;

  public StockAjustementMotifDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The key is bound as given, so a motif with key 0 is stored with id 0 rather than getting a
    // new value. Under OR IGNORE, a row whose key already exists is skipped, not replaced.
    this.__insertionAdapterOfStockAjustementMotif = new EntityInsertionAdapter<StockAjustementMotif>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `stock_ajustements_motifs` (`id_motif_stock_ajustement`,`ref_interne`,`lib`,`sens`,`ordre`,`actif`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockAjustementMotif value) {
        // Placeholders follow the column list in createQuery: key, ref_interne, lib, sens, ordre,
        // actif. Each null text field goes through bindNull so the column stores SQL NULL.
        stmt.bindLong(1, value.getKey());
        if (value.getRef_interne() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRef_interne());
        }
        if (value.getLib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLib());
        }
        if (value.getSens() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSens());
        }
        stmt.bindLong(5, value.getOrdre());
        stmt.bindLong(6, value.getActif());
      }
    };
    this.__deletionAdapterOfStockAjustementMotif = new EntityDeletionOrUpdateAdapter<StockAjustementMotif>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stock_ajustements_motifs` WHERE `id_motif_stock_ajustement` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockAjustementMotif value) {
        // Only the key is bound, so the motif's other fields play no part, and a key that matches
        // no row deletes nothing.
        stmt.bindLong(1, value.getKey());
      }
    };
    this.__updateAdapterOfStockAjustementMotif = new EntityDeletionOrUpdateAdapter<StockAjustementMotif>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. setTransactionSuccessful in update is then
        // skipped, so the change is rolled back.
        return "UPDATE OR ABORT `stock_ajustements_motifs` SET `id_motif_stock_ajustement` = ?,`ref_interne` = ?,`lib` = ?,`sens` = ?,`ordre` = ?,`actif` = ? WHERE `id_motif_stock_ajustement` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockAjustementMotif value) {
        stmt.bindLong(1, value.getKey());
        if (value.getRef_interne() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRef_interne());
        }
        if (value.getLib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLib());
        }
        if (value.getSens() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSens());
        }
        stmt.bindLong(5, value.getOrdre());
        stmt.bindLong(6, value.getActif());
        // The key is bound both as the new id and as the WHERE key, so update cannot move a motif
        // to another key. A key absent from the table updates nothing.
        stmt.bindLong(7, value.getKey());
      }
    };
  }

  @Override
  public long insert(final StockAjustementMotif mt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfStockAjustementMotif.insertAndReturnId(mt);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so an exception from the
      // adapter rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final StockAjustementMotif... mt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All motifs go in under one transaction, and the array holds one id per argument in
      // argument order. For example, three motifs where the third repeats the first's key give two
      // ids and then -1.
      long[] _result = __insertionAdapterOfStockAjustementMotif.insertAndReturnIdsArray(mt);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StockAjustementMotif mt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it removed, a count this method discards.
      __deletionAdapterOfStockAjustementMotif.handle(mt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StockAjustementMotif mt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStockAjustementMotif.handle(mt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StockAjustementMotif> getMotifs() {
    final String _sql = "SELECT * FROM stock_ajustements_motifs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of them.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id_motif_stock_ajustement");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfSens = CursorUtil.getColumnIndexOrThrow(_cursor, "sens");
      final int _cursorIndexOfOrdre = CursorUtil.getColumnIndexOrThrow(_cursor, "ordre");
      final int _cursorIndexOfActif = CursorUtil.getColumnIndexOrThrow(_cursor, "actif");
      // The list is sized to the row count, and an empty table gives an empty list rather than
      // null.
      final List<StockAjustementMotif> _result = new ArrayList<StockAjustementMotif>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        final String _tmpRef_interne;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
        }
        final String _tmpLib;
        if (_cursor.isNull(_cursorIndexOfLib)) {
          _tmpLib = null;
        } else {
          _tmpLib = _cursor.getString(_cursorIndexOfLib);
        }
        final String _tmpSens;
        if (_cursor.isNull(_cursorIndexOfSens)) {
          _tmpSens = null;
        } else {
          _tmpSens = _cursor.getString(_cursorIndexOfSens);
        }
        final int _tmpOrdre;
        // ordre and actif are read with getInt and no isNull check, unlike the three text columns.
        _tmpOrdre = _cursor.getInt(_cursorIndexOfOrdre);
        final int _tmpActif;
        _tmpActif = _cursor.getInt(_cursorIndexOfActif);
        _result.add(new StockAjustementMotif(_tmpKey,_tmpRef_interne,_tmpLib,_tmpSens,_tmpOrdre,_tmpActif));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, including when mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list since every column maps directly to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
