/*
 * Room implementation of the brand DAO on top of one RoomDatabase. The constructor prepares three
 * statement adapters on that database, each mapping a Marque onto positional parameters. Each
 * public write method first checks that it is not inside a suspending transaction, then opens a
 * transaction, runs one adapter or statement, marks it successful and ends it in finally. A thrown
 * exception therefore leaves the transaction unmarked, and it is rolled back.
 */
package fr.zalritia.terminal_stock.database.model.marque;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarqueDao_Impl extends MarqueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Marque> __insertionAdapterOfMarque;

  private final EntityDeletionOrUpdateAdapter<Marque> __deletionAdapterOfMarque;

  private final EntityDeletionOrUpdateAdapter<Marque> __updateAdapterOfMarque;

  public MarqueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarque = new EntityInsertionAdapter<Marque>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of failing. nullif(?, 0) makes an
        // id of 0 insert as NULL, so a new Marque gets a fresh rowid while a non-zero id is kept.
        return "INSERT OR IGNORE INTO `catalogue_marques` (`id_catalogue_marque`,`uuid_lm`,`lib`,`is_actif`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Marque value) {
        stmt.bindLong(1, value.getId_catalogue_marque());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getLib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLib());
        }
        // Boolean to column value: true gives 1, false gives 0 and null stays NULL, so no type
        // converter is needed.
        final Integer _tmp;
        if (value.getIsActif() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsActif() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfMarque = new EntityDeletionOrUpdateAdapter<Marque>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `catalogue_marques` WHERE `id_catalogue_marque` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Marque value) {
        stmt.bindLong(1, value.getId_catalogue_marque());
      }
    };
    this.__updateAdapterOfMarque = new EntityDeletionOrUpdateAdapter<Marque>(__db) {
      @Override
      public String createQuery() {
        // The key is both set and matched, so the row keeps its id; OR ABORT makes a constraint
        // failure throw and end the transaction without success.
        return "UPDATE OR ABORT `catalogue_marques` SET `id_catalogue_marque` = ?,`uuid_lm` = ?,`lib` = ?,`is_actif` = ? WHERE `id_catalogue_marque` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Marque value) {
        stmt.bindLong(1, value.getId_catalogue_marque());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getLib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLib());
        }
        final Integer _tmp;
        if (value.getIsActif() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsActif() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        stmt.bindLong(5, value.getId_catalogue_marque());
      }
    };
  }

  @Override
  public long insert(final Marque entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid; when OR IGNORE drops the row, the insert reports -1.
      long _result = __insertionAdapterOfMarque.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public long[] insert(final Marque... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input, in input order, all inside a single transaction, so an exception
      // for any entity undoes the whole batch.
      long[] _result = __insertionAdapterOfMarque.insertAndReturnIdsArray(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Marque entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by key only; the other fields of the entity play no part.
      __deletionAdapterOfMarque.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Marque entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMarque.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per list element: three ids build 'IN (?,?,?)', and an empty list builds 'IN
    // ()', which SQLite evaluates as matching no row.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM catalogue_marques WHERE id_catalogue_marque IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL, which never equals a key, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound before the transaction opens; only its execution runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are declared because every column is bound with built-in types.
    return Collections.emptyList();
  }
}
