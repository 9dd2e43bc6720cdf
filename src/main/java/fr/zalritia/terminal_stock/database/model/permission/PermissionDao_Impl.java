/*
 * Room implementation of the permission DAO. Three adapters built in the constructor map a
 * Permission onto insert, delete and update statements. The write methods wrap each call in a
 * transaction that is marked successful only when the call returns. selectPermValue runs a pooled
 * one-parameter query and reads at most one string from its cursor.
 */
package fr.zalritia.terminal_stock.database.model.permission;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PermissionDao_Impl extends PermissionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Permission> __insertionAdapterOfPermission;

  private final EntityDeletionOrUpdateAdapter<Permission> __deletionAdapterOfPermission;

  private final EntityDeletionOrUpdateAdapter<Permission> __updateAdapterOfPermission;

  public PermissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPermission = new EntityInsertionAdapter<Permission>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, so an id of 0 is stored as 0 rather than replaced by a new
        // rowid; OR IGNORE drops a row whose key or another constraint conflicts.
        return "INSERT OR IGNORE INTO `permissions` (`id_permission`,`ref_permission`,`lib`,`description`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Permission value) {
        stmt.bindLong(1, value.getId_permission());
        if (value.getRef_permission() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRef_permission());
        }
        if (value.getLib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLib());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfPermission = new EntityDeletionOrUpdateAdapter<Permission>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `permissions` WHERE `id_permission` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Permission value) {
        stmt.bindLong(1, value.getId_permission());
      }
    };
    this.__updateAdapterOfPermission = new EntityDeletionOrUpdateAdapter<Permission>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 repeats the id for the WHERE clause, so a Permission whose id has no row
        // changes nothing.
        return "UPDATE OR ABORT `permissions` SET `id_permission` = ?,`ref_permission` = ?,`lib` = ?,`description` = ? WHERE `id_permission` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Permission value) {
        stmt.bindLong(1, value.getId_permission());
        if (value.getRef_permission() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRef_permission());
        }
        if (value.getLib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLib());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getId_permission());
      }
    };
  }

  @Override
  public long insert(final Permission entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, or -1 when OR IGNORE skipped it.
      long _result = __insertionAdapterOfPermission.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public long[] insert(final Permission... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted in one transaction; the array holds one id per entity, in input
      // order.
      long[] _result = __insertionAdapterOfPermission.insertAndReturnIdsArray(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Permission entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPermission.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Permission entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPermission.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String selectPermValue(final String ref) {
    // Matches on ref_permission alone, with no user or stock condition, so when several
    // users_permissions rows link to that permission the result comes from whichever row SQLite
    // returns first.
    final String _sql = "SELECT up.value FROM users_permissions up  JOIN permissions p ON up.id_permission = p.id_permission AND p.ref_permission = ?";
    // Borrowed from Room's shared query pool with room for one argument; it is released in the
    // finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    __db.assertNotSuspendingTransaction();
    // false takes the cursor as returned rather than a copy, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // No row and a NULL value both yield null, so a caller cannot tell a missing permission from
      // an empty value.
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
      // The cursor is closed before the pooled query is released, so the query goes back to the
      // pool only after its results are no longer read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM permissions WHERE id_permission IN (");
    // Builds one placeholder per id: two ids give 'IN (?,?)', and an empty list gives 'IN ()',
    // which matches no row.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL, which IN never matches.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Runs inside its own transaction; the returned count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is a string or a long bound directly.
    return Collections.emptyList();
  }
}
