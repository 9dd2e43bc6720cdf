/*
 * Implements the users_logins DAO on a RoomDatabase. The constructor builds one insert, one delete
 * and one update statement adapter, and each binds a UsersLogins entity's fields to positional
 * parameters. Each write method runs its adapter, or a statement it builds, inside its own
 * transaction on the shared database. A write commits only when setTransactionSuccessful is
 * reached before endTransaction; an exception skips that call and the work is rolled back.
 * deleteById builds its SQL on every call because the number of placeholders depends on the list
 * size.
 */
package fr.zalritia.terminal_stock.database.model.users_logins;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLoginDao_Impl extends UserLoginDao {
  // Shared by all three adapters and every method; each adapter compiles its statement against
  // this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UsersLogins> __insertionAdapterOfUsersLogins;

  private final EntityDeletionOrUpdateAdapter<UsersLogins> __deletionAdapterOfUsersLogins;

  private final EntityDeletionOrUpdateAdapter<UsersLogins> __updateAdapterOfUsersLogins;

  public UserLoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsersLogins = new EntityInsertionAdapter<UsersLogins>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same id_user untouched instead of failing the
        // insert.
        return "INSERT OR IGNORE INTO `users_logins` (`id_user`,`identifiant`,`ref_user_login_type`,`params`,`actif`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsersLogins value) {
        stmt.bindLong(1, value.getId_user());
        if (value.getIdentifiant() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentifiant());
        }
        if (value.getRef_user_login_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRef_user_login_type());
        }
        if (value.getParams() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParams());
        }
        // actif goes through ClassTSTypeConverter.toString to an Integer column value; a null
        // result is stored as NULL.
        final Integer _tmp;
        _tmp = ClassTSTypeConverter.toString(value.isActif());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfUsersLogins = new EntityDeletionOrUpdateAdapter<UsersLogins>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `users_logins` WHERE `id_user` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsersLogins value) {
        // Only the primary key is bound, so every other field of the passed entity has no effect
        // on which row is deleted.
        stmt.bindLong(1, value.getId_user());
      }
    };
    this.__updateAdapterOfUsersLogins = new EntityDeletionOrUpdateAdapter<UsersLogins>(__db) {
      @Override
      public String createQuery() {
        // id_user appears twice: the SET writes it back and the WHERE selects the row by that same
        // value, so an update cannot move a row to another key.
        return "UPDATE OR ABORT `users_logins` SET `id_user` = ?,`identifiant` = ?,`ref_user_login_type` = ?,`params` = ?,`actif` = ? WHERE `id_user` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsersLogins value) {
        stmt.bindLong(1, value.getId_user());
        if (value.getIdentifiant() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentifiant());
        }
        if (value.getRef_user_login_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRef_user_login_type());
        }
        if (value.getParams() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParams());
        }
        final Integer _tmp;
        _tmp = ClassTSTypeConverter.toString(value.isActif());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Parameter 6 feeds the WHERE clause, while the five above fill the SET list in column
        // order.
        stmt.bindLong(6, value.getId_user());
      }
    };
  }

  @Override
  public long insert(final UsersLogins userLogin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUsersLogins.insertAndReturnId(userLogin);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final UsersLogins... userLogins) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted in one transaction, and the result array has one row id per
      // argument, in argument order.
      long[] _result = __insertionAdapterOfUsersLogins.insertAndReturnIdsArray(userLogins);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UsersLogins userLogin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting an absent id completes
      // silently.
      __deletionAdapterOfUsersLogins.handle(userLogin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UsersLogins userLogin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUsersLogins.handle(userLogin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final List<Long> id_users) {
    __db.assertNotSuspendingTransaction();
    // For ids [3, 7] the SQL becomes DELETE FROM users_logins WHERE id_user IN (?,?), bound with 3
    // and then 7.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM users_logins WHERE id_user IN (");
    final int _inputSize = id_users.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are 1-based and bound in list order; a null element binds NULL, which an IN
    // comparison never matches.
    for (Long _item : id_users) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction starts; only its execution is
    // wrapped in the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ClassTSTypeConverter is called statically above, so no converter instances are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
