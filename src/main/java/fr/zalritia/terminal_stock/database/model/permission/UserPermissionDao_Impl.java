/*
 * Provides UserPermissionDao for the users_permissions table through one RoomDatabase. The
 * constructor builds three statement adapters (insert, delete, update), all keyed on the composite
 * (id_user, id_stock, id_permission). Each write method runs its adapter inside its own
 * transaction. The entity's getId_vendeur() fills the id_user column throughout. The single read
 * joins permissions to turn one user's rows into UserPermissionAffichage objects.
 */
package fr.zalritia.terminal_stock.database.model.permission;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPermissionDao_Impl extends UserPermissionDao {
  // Shared by the three adapters and the query; every write opens and closes its transaction on
  // this handle.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserPermission> __insertionAdapterOfUserPermission;

  private final EntityDeletionOrUpdateAdapter<UserPermission> __deletionAdapterOfUserPermission;

  private final EntityDeletionOrUpdateAdapter<UserPermission> __updateAdapterOfUserPermission;

  public UserPermissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE keeps an existing row with the same three key columns unchanged instead of
    // failing, so re-inserting a permission never overwrites its value.
    this.__insertionAdapterOfUserPermission = new EntityInsertionAdapter<UserPermission>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `users_permissions` (`id_user`,`id_stock`,`id_permission`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPermission value) {
        stmt.bindLong(1, value.getId_vendeur());
        stmt.bindLong(2, value.getId_stock());
        stmt.bindLong(3, value.getId_permission());
        // A null value is stored as SQL NULL rather than passed to bindString.
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    // Matches on the key columns only, so value plays no part in deciding which row is deleted.
    this.__deletionAdapterOfUserPermission = new EntityDeletionOrUpdateAdapter<UserPermission>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `users_permissions` WHERE `id_user` = ? AND `id_stock` = ? AND `id_permission` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPermission value) {
        stmt.bindLong(1, value.getId_vendeur());
        stmt.bindLong(2, value.getId_stock());
        stmt.bindLong(3, value.getId_permission());
      }
    };
    // Parameters 1–4 set the new values and 5–7 locate the row, both taken from the same object.
    // The key columns are rewritten to themselves and only value really changes; an object whose
    // key has no row updates nothing.
    this.__updateAdapterOfUserPermission = new EntityDeletionOrUpdateAdapter<UserPermission>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `users_permissions` SET `id_user` = ?,`id_stock` = ?,`id_permission` = ?,`value` = ? WHERE `id_user` = ? AND `id_stock` = ? AND `id_permission` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPermission value) {
        stmt.bindLong(1, value.getId_vendeur());
        stmt.bindLong(2, value.getId_stock());
        stmt.bindLong(3, value.getId_permission());
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        stmt.bindLong(5, value.getId_vendeur());
        stmt.bindLong(6, value.getId_stock());
        stmt.bindLong(7, value.getId_permission());
      }
    };
  }

  @Override
  public long insert(final UserPermission permission) {
    // Refuses to run this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUserPermission.insertAndReturnId(permission);
      // Marked successful only after the insert returns; if the adapter throws, endTransaction in
      // finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final UserPermission... permissions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts every element in one transaction and returns one id per element in argument order;
      // one failure rolls back the whole batch.
      long[] _result = __insertionAdapterOfUserPermission.insertAndReturnIdsArray(permissions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserPermission permission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserPermission.handle(permission);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserPermission permission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserPermission.handle(permission);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserPermissionAffichage> getAllPermissionOfUser(final Long idUser) {
    // A null idUser binds NULL, and "id_user = NULL" matches no row, so the result is an empty
    // list.
    final String _sql = "SELECT perm.ref_permission, user_perm.id_stock, user_perm.value FROM users_permissions user_perm JOIN permissions perm ON perm.id_permission = user_perm.id_permission WHERE user_perm.id_user = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, idUser);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count to avoid regrowing the list.
      final List<UserPermissionAffichage> _result = new ArrayList<UserPermissionAffichage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserPermissionAffichage _item;
        final VendeurPermission.UserPermissionRef _tmpRef_permission;
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        // The textual ref_permission becomes a VendeurPermission.UserPermissionRef through
        // ClassTSTypeConverter; a NULL column passes null to the converter.
        _tmpRef_permission = ClassTSTypeConverter.toUserPermissionRef(_tmp);
        final Long _tmpId_stock;
        if (_cursor.isNull(1)) {
          _tmpId_stock = null;
        } else {
          _tmpId_stock = _cursor.getLong(1);
        }
        // value is written as text by the adapters but read back through getInt, so the cursor
        // turns the stored string into a number.
        final int _tmpValue;
        _tmpValue = _cursor.getInt(2);
        _item = new UserPermissionAffichage(_tmpRef_permission,_tmpId_stock,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws: the cursor is closed and the statement goes back to
      // RoomSQLiteQuery's pool, so it must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // Declares no converter classes for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
