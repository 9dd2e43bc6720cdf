/*
 * Runs every InventaireLinesSnDao operation against the database through Room. Entity adapters
 * insert, update and delete whole rows. Shared prepared statements handle the fixed partial update
 * and deletes, and the two lookups copy cursor columns into NumeroSerie.NumeroSerieInventaire
 * objects. Each write checks that it is not inside a suspending transaction, then runs inside its
 * own transaction, which commits only when setTransactionSuccessful is reached. The prepared
 * statements are acquired per call and released in finally so that later calls can reuse them.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InventaireLinesSnDao_Impl extends InventaireLinesSnDao {
  private final RoomDatabase __db;

  // Each adapter keeps its SQL and binds an entity's fields into it on every call.
  private final EntityInsertionAdapter<InventaireLinesSn> __insertionAdapterOfInventaireLinesSn;

  private final EntityDeletionOrUpdateAdapter<InventaireLinesSn> __deletionAdapterOfInventaireLinesSn;

  private final EntityDeletionOrUpdateAdapter<InventaireLinesSn> __updateAdapterOfInventaireLinesSn;

  // Shared statements are compiled once and must be released after each acquire, or the next
  // acquire cannot reuse them.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public InventaireLinesSnDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventaireLinesSn = new EntityInsertionAdapter<InventaireLinesSn>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a conflicting row rather than throwing. nullif turns an id of 0 into
        // NULL, which is the case for entities built without an id.
        return "INSERT OR IGNORE INTO `inventaire_lines_sn` (`id_inv_line_sn`,`id_inv_line`,`qte_before`,`qte_inventaire`,`id_zone`,`sn`,`codec_tracabilite`,`date_maj_qte`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireLinesSn value) {
        stmt.bindLong(1, value.getId_inv_lines_sn());
        if (value.getId_inv_line() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId_inv_line());
        }
        if (value.getQte_before() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQte_before());
        }
        if (value.getQte_inventaire() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getQte_inventaire());
        }
        if (value.getId_zone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId_zone());
        }
        if (value.getSn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSn());
        }
        // The enum and the date are stored as strings produced by ClassTSTypeConverter. Reads turn
        // the codec back with toCodecTracabiliteEnum.
        final String _tmp = ClassTSTypeConverter.toString(value.getCodec_tracabilite());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getSn_date_maj_qte());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfInventaireLinesSn = new EntityDeletionOrUpdateAdapter<InventaireLinesSn>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key alone, so the other fields of the entity passed in do not matter.
        return "DELETE FROM `inventaire_lines_sn` WHERE `id_inv_line_sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireLinesSn value) {
        stmt.bindLong(1, value.getId_inv_lines_sn());
      }
    };
    this.__updateAdapterOfInventaireLinesSn = new EntityDeletionOrUpdateAdapter<InventaireLinesSn>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. The key is written back to
        // itself, because parameter 9 in the WHERE clause gets the same id as parameter 1.
        return "UPDATE OR ABORT `inventaire_lines_sn` SET `id_inv_line_sn` = ?,`id_inv_line` = ?,`qte_before` = ?,`qte_inventaire` = ?,`id_zone` = ?,`sn` = ?,`codec_tracabilite` = ?,`date_maj_qte` = ? WHERE `id_inv_line_sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireLinesSn value) {
        stmt.bindLong(1, value.getId_inv_lines_sn());
        if (value.getId_inv_line() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId_inv_line());
        }
        if (value.getQte_before() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQte_before());
        }
        if (value.getQte_inventaire() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getQte_inventaire());
        }
        if (value.getId_zone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId_zone());
        }
        if (value.getSn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSn());
        }
        final String _tmp = ClassTSTypeConverter.toString(value.getCodec_tracabilite());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getSn_date_maj_qte());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // Binds the same id as parameter 1, so the key never changes through this adapter.
        stmt.bindLong(9, value.getId_inv_lines_sn());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only qte_inventaire and sn. qte_before, the zone, the codec and the date keep
        // their stored values.
        final String _query = "UPDATE inventaire_lines_sn SET qte_inventaire = (?), sn = (?) WHERE id_inv_line_sn = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inventaire_lines_sn";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inventaire_lines_sn WHERE id_inv_line_sn = (?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final InventaireLinesSn model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported by the insert adapter for this one entity.
      long _result = __insertionAdapterOfInventaireLinesSn.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final InventaireLinesSn... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfInventaireLinesSn.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final InventaireLinesSn model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInventaireLinesSn.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InventaireLinesSn model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventaireLinesSn.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final long id_inv_line_sn, final int qte, final String sn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // qte is an int and is always bound. sn may be null and then clears the column.
    _stmt.bindLong(_argIndex, qte);
    _argIndex = 2;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id_inv_line_sn);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<NumeroSerie.NumeroSerieInventaire> getAllNumerosSerieAffichage(final Long id_inv_line) {
    final String _sql = "SELECT s.id_inv_line_sn, s.id_zone, s.id_inv_line, s.sn, s.qte_before, s.qte_inventaire, s.codec_tracabilite FROM inventaire_lines_sn as s WHERE s.id_inv_line = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id_inv_line == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id_inv_line);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor column indexes 0 to 6 follow the SELECT list. Reordering that list means changing
    // every index read below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count up front, so it does not grow while the rows are
      // read.
      final List<NumeroSerie.NumeroSerieInventaire> _result = new ArrayList<NumeroSerie.NumeroSerieInventaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NumeroSerie.NumeroSerieInventaire _item = new NumeroSerie.NumeroSerieInventaire();
        final Long _tmpId_inv_line_sn;
        // isNull is checked before each get, so a NULL column becomes a null wrapper rather than
        // 0.
        if (_cursor.isNull(0)) {
          _tmpId_inv_line_sn = null;
        } else {
          _tmpId_inv_line_sn = _cursor.getLong(0);
        }
        _item.setId_inv_line_sn(_tmpId_inv_line_sn);
        final Long _tmpId_zone;
        if (_cursor.isNull(1)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(1);
        }
        _item.setId_zone(_tmpId_zone);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(2)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(2);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final String _tmpSn;
        if (_cursor.isNull(3)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(3);
        }
        _item.setSn(_tmpSn);
        final Integer _tmpQte_before;
        if (_cursor.isNull(4)) {
          _tmpQte_before = null;
        } else {
          _tmpQte_before = _cursor.getInt(4);
        }
        _item.setQte_before(_tmpQte_before);
        final Integer _tmpQte_inventaire;
        if (_cursor.isNull(5)) {
          _tmpQte_inventaire = null;
        } else {
          _tmpQte_inventaire = _cursor.getInt(5);
        }
        _item.setQte_inventaire(_tmpQte_inventaire);
        final InventaireLinesSn.CodecTracabilite _tmpCodec_tracabilite;
        final String _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(6);
        }
        // Called even when the column is NULL, so how a missing codec is handled is left to the
        // converter.
        _tmpCodec_tracabilite = ClassTSTypeConverter.toCodecTracabiliteEnum(_tmp);
        _item.setCodec_tracabilite(_tmpCodec_tracabilite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NumeroSerie.NumeroSerieInventaire getById(final Long id_inv_line_sn) {
    final String _sql = "SELECT s.id_inv_line_sn, s.id_zone, s.id_inv_line, s.sn, s.qte_before, s.qte_inventaire, s.codec_tracabilite FROM inventaire_lines_sn as s WHERE s.id_inv_line_sn = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id_inv_line_sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id_inv_line_sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final NumeroSerie.NumeroSerieInventaire _result;
      if(_cursor.moveToFirst()) {
        _result = new NumeroSerie.NumeroSerieInventaire();
        final Long _tmpId_inv_line_sn;
        if (_cursor.isNull(0)) {
          _tmpId_inv_line_sn = null;
        } else {
          _tmpId_inv_line_sn = _cursor.getLong(0);
        }
        _result.setId_inv_line_sn(_tmpId_inv_line_sn);
        final Long _tmpId_zone;
        if (_cursor.isNull(1)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(1);
        }
        _result.setId_zone(_tmpId_zone);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(2)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(2);
        }
        _result.setId_inv_line(_tmpId_inv_line);
        final String _tmpSn;
        if (_cursor.isNull(3)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(3);
        }
        _result.setSn(_tmpSn);
        final Integer _tmpQte_before;
        if (_cursor.isNull(4)) {
          _tmpQte_before = null;
        } else {
          _tmpQte_before = _cursor.getInt(4);
        }
        _result.setQte_before(_tmpQte_before);
        final Integer _tmpQte_inventaire;
        if (_cursor.isNull(5)) {
          _tmpQte_inventaire = null;
        } else {
          _tmpQte_inventaire = _cursor.getInt(5);
        }
        _result.setQte_inventaire(_tmpQte_inventaire);
        final InventaireLinesSn.CodecTracabilite _tmpCodec_tracabilite;
        final String _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(6);
        }
        _tmpCodec_tracabilite = ClassTSTypeConverter.toCodecTracabiliteEnum(_tmp);
        _result.setCodec_tracabilite(_tmpCodec_tracabilite);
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
  public double getQuantite(final long id_line) {
    final String _sql = "SELECT SUM(qte_inventaire) FROM inventaire_lines_sn WHERE id_inv_line = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_line);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // A SUM without GROUP BY returns exactly one row, so the 0.0 branch is taken only if the
      // cursor is empty.
      if(_cursor.moveToFirst()) {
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

  @Override
  public void deleteById(final List<Long> id) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM inventaire_lines_sn WHERE id_inv_line_sn IN (");
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Lists no converter classes needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
