/*
 * Room implementation of UserDao over the users table. Three adapters built in the constructor
 * bind a User's fourteen columns for insert, delete and update, and each write runs in its own
 * transaction. Each read acquires a pooled RoomSQLiteQuery, binds its arguments, runs it through
 * DBUtil.query and turns rows into User objects with the shared converter. The cursor is closed
 * and the query released in finally. Every method first asserts that it is not inside a suspending
 * transaction, so all of them are blocking calls.
 */
package fr.zalritia.terminal_stock.database.model.user;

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

import fr.zalritia.terminal_stock.app_utils.EncodeUtils;
import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room access to the users table. Each read maps its rows through
 * __entityCursorConverter_frZalritiaTerminalStockDatabaseModelUserUser.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE: a row that conflicts with an existing key is skipped without an error
  // instead of replacing the stored user.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // One compiled statement reused by every updateNfc_ call, through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNfc_;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `users` (`id_user`,`login`,`pseudo`,`nom_complet`,`nom`,`prenom`,`ref_contact_externe`,`login_rapide`,`ref_interne`,`actif`,`password`,`encryption_methode`,`date_actif_debut`,`date_actif_fin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 14 follow the column list in createQuery, so adding a column means changing
      // the query, this binding, the update binding and the cursor converter together.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId_user());
        if (value.getLogin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin());
        }
        if (value.getPseudo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPseudo());
        }
        if (value.getNom_complet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNom_complet());
        }
        if (value.getNom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNom());
        }
        if (value.getPrenom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrenom());
        }
        if (value.getRef_contact_externe() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRef_contact_externe());
        }
        if (value.getLogin_rapide() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogin_rapide());
        }
        if (value.getRef_interne() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRef_interne());
        }
        final Integer _tmp;
        // actif goes through ClassTSTypeConverter to an Integer and is stored as an integer; a
        // null result stores NULL.
        _tmp = ClassTSTypeConverter.toString(value.isActif());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getPassword() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPassword());
        }
        final String _tmp_1;
        // The encryption method and the two dates are stored as text produced by
        // ClassTSTypeConverter, and are read back through its matching converters.
        _tmp_1 = ClassTSTypeConverter.toString(value.getEncryption_methode());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ClassTSTypeConverter.toString(value.getDate_actif_debut());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ClassTSTypeConverter.toString(value.getDate_actif_fin());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
      }
    };
    // Only id_user is bound, so the other fields of the User passed in play no part in which row
    // is deleted.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `users` WHERE `id_user` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId_user());
      }
    };
    // UPDATE OR ABORT: a constraint violation aborts the statement and raises an exception; an id
    // that matches no row changes nothing.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `users` SET `id_user` = ?,`login` = ?,`pseudo` = ?,`nom_complet` = ?,`nom` = ?,`prenom` = ?,`ref_contact_externe` = ?,`login_rapide` = ?,`ref_interne` = ?,`actif` = ?,`password` = ?,`encryption_methode` = ?,`date_actif_debut` = ?,`date_actif_fin` = ? WHERE `id_user` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId_user());
        if (value.getLogin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin());
        }
        if (value.getPseudo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPseudo());
        }
        if (value.getNom_complet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNom_complet());
        }
        if (value.getNom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNom());
        }
        if (value.getPrenom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrenom());
        }
        if (value.getRef_contact_externe() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRef_contact_externe());
        }
        if (value.getLogin_rapide() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogin_rapide());
        }
        if (value.getRef_interne() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRef_interne());
        }
        final Integer _tmp;
        _tmp = ClassTSTypeConverter.toString(value.isActif());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getPassword() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPassword());
        }
        final String _tmp_1;
        _tmp_1 = ClassTSTypeConverter.toString(value.getEncryption_methode());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ClassTSTypeConverter.toString(value.getDate_actif_debut());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ClassTSTypeConverter.toString(value.getDate_actif_fin());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        // The 15th placeholder is the WHERE key. Because it is the same id bound at position 1, an
        // update rewrites the row in place and never moves it to another id.
        stmt.bindLong(15, value.getId_user());
      }
    };
    this.__preparedStmtOfUpdateNfc_ = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET login_rapide = ? WHERE id_user = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final User entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUser.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final User... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfUser.insertAndReturnIdsArray(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNfc_(final Long id, final String nfc) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNfc_.acquire();
    int _argIndex = 1;
    if (nfc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nfc);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even when the update fails, so the shared statement stays available for the next
      // call.
      __preparedStmtOfUpdateNfc_.release(_stmt);
    }
  }

  @Override
  public List<User> getListUser() {
    final String _sql = "SELECT * FROM users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = __entityCursorConverter_frZalritiaTerminalStockDatabaseModelUserUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> getListUserByLogin(final String login) {
    final String _sql = "SELECT * FROM users WHERE login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = __entityCursorConverter_frZalritiaTerminalStockDatabaseModelUserUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User getUserByLogin(final String login_rapide) {
    // Callers pass the login (spinner or typed field); login is unique in users.
    final String _sql = "SELECT * FROM users WHERE login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login_rapide == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login_rapide);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_frZalritiaTerminalStockDatabaseModelUserUser(_cursor);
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
  public Long getIdBylogin(final String login_rapide) {
    final String _sql = "SELECT id_user FROM users WHERE login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login_rapide == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login_rapide);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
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
  public User isNfcExist(final String nfc) {
    // The NFC tag id is the user's login_rapide, the column updateNfc_ writes.
    final String _sql = "SELECT * FROM users WHERE login_rapide = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nfc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nfc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_frZalritiaTerminalStockDatabaseModelUserUser(_cursor);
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
  public List<User> getUserById(final long id) {
    final String _sql = "SELECT * FROM users WHERE id_user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = __entityCursorConverter_frZalritiaTerminalStockDatabaseModelUserUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User isUserExist(final String login, final String pass) {
    final String _sql = "SELECT * FROM users WHERE login = ? AND password = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    _argIndex = 2;
    if (pass == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pass);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_frZalritiaTerminalStockDatabaseModelUserUser(_cursor);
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
  public User getUserByLoginType(final String type, final String login) {
    final String _sql = "SELECT users.* FROM users JOIN users_logins ON users_logins.id_user = users.id_user WHERE users_logins.ref_user_login_type = ? AND users_logins.identifiant = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_frZalritiaTerminalStockDatabaseModelUserUser(_cursor);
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
  public void deleteById(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM users WHERE id_user IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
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

  // Looks up each column index by name on every row, so column order does not matter. It throws
  // when any of the fourteen columns is missing from the result, which is why every caller selects
  // all of them.
  private User __entityCursorConverter_frZalritiaTerminalStockDatabaseModelUserUser(Cursor cursor) {
    final User _entity;
    final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(cursor, "id_user");
    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(cursor, "login");
    final int _cursorIndexOfPseudo = CursorUtil.getColumnIndexOrThrow(cursor, "pseudo");
    final int _cursorIndexOfNomComplet = CursorUtil.getColumnIndexOrThrow(cursor, "nom_complet");
    final int _cursorIndexOfNom = CursorUtil.getColumnIndexOrThrow(cursor, "nom");
    final int _cursorIndexOfPrenom = CursorUtil.getColumnIndexOrThrow(cursor, "prenom");
    final int _cursorIndexOfRefContactExterne = CursorUtil.getColumnIndexOrThrow(cursor, "ref_contact_externe");
    final int _cursorIndexOfLoginRapide = CursorUtil.getColumnIndexOrThrow(cursor, "login_rapide");
    final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(cursor, "ref_interne");
    final int _cursorIndexOfActif = CursorUtil.getColumnIndexOrThrow(cursor, "actif");
    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
    final int _cursorIndexOfEncryptionMethode = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_methode");
    final int _cursorIndexOfDateActifDebut = CursorUtil.getColumnIndexOrThrow(cursor, "date_actif_debut");
    final int _cursorIndexOfDateActifFin = CursorUtil.getColumnIndexOrThrow(cursor, "date_actif_fin");
    final long _tmpId_user;
    _tmpId_user = cursor.getLong(_cursorIndexOfIdUser);
    final String _tmpLogin;
    if (cursor.isNull(_cursorIndexOfLogin)) {
      _tmpLogin = null;
    } else {
      _tmpLogin = cursor.getString(_cursorIndexOfLogin);
    }
    final String _tmpPseudo;
    if (cursor.isNull(_cursorIndexOfPseudo)) {
      _tmpPseudo = null;
    } else {
      _tmpPseudo = cursor.getString(_cursorIndexOfPseudo);
    }
    final String _tmpNom_complet;
    if (cursor.isNull(_cursorIndexOfNomComplet)) {
      _tmpNom_complet = null;
    } else {
      _tmpNom_complet = cursor.getString(_cursorIndexOfNomComplet);
    }
    final String _tmpNom;
    if (cursor.isNull(_cursorIndexOfNom)) {
      _tmpNom = null;
    } else {
      _tmpNom = cursor.getString(_cursorIndexOfNom);
    }
    final String _tmpPrenom;
    if (cursor.isNull(_cursorIndexOfPrenom)) {
      _tmpPrenom = null;
    } else {
      _tmpPrenom = cursor.getString(_cursorIndexOfPrenom);
    }
    final String _tmpRef_contact_externe;
    if (cursor.isNull(_cursorIndexOfRefContactExterne)) {
      _tmpRef_contact_externe = null;
    } else {
      _tmpRef_contact_externe = cursor.getString(_cursorIndexOfRefContactExterne);
    }
    final String _tmpLogin_rapide;
    if (cursor.isNull(_cursorIndexOfLoginRapide)) {
      _tmpLogin_rapide = null;
    } else {
      _tmpLogin_rapide = cursor.getString(_cursorIndexOfLoginRapide);
    }
    final String _tmpRef_interne;
    if (cursor.isNull(_cursorIndexOfRefInterne)) {
      _tmpRef_interne = null;
    } else {
      _tmpRef_interne = cursor.getString(_cursorIndexOfRefInterne);
    }
    final boolean _tmpActif;
    final Integer _tmp;
    // A NULL actif column passes null to ClassTSTypeConverter.toBoolean, and whatever that returns
    // becomes the boolean field.
    if (cursor.isNull(_cursorIndexOfActif)) {
      _tmp = null;
    } else {
      _tmp = cursor.getInt(_cursorIndexOfActif);
    }
    _tmpActif = ClassTSTypeConverter.toBoolean(_tmp);
    final String _tmpPassword;
    if (cursor.isNull(_cursorIndexOfPassword)) {
      _tmpPassword = null;
    } else {
      _tmpPassword = cursor.getString(_cursorIndexOfPassword);
    }
    final EncodeUtils.EncryptionMethode _tmpEncryption_methode;
    final String _tmp_1;
    if (cursor.isNull(_cursorIndexOfEncryptionMethode)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = cursor.getString(_cursorIndexOfEncryptionMethode);
    }
    _tmpEncryption_methode = ClassTSTypeConverter.toEncryptMethodEnum(_tmp_1);
    final Date _tmpDate_actif_debut;
    final String _tmp_2;
    if (cursor.isNull(_cursorIndexOfDateActifDebut)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = cursor.getString(_cursorIndexOfDateActifDebut);
    }
    _tmpDate_actif_debut = ClassTSTypeConverter.toDate(_tmp_2);
    final Date _tmpDate_actif_fin;
    final String _tmp_3;
    if (cursor.isNull(_cursorIndexOfDateActifFin)) {
      _tmp_3 = null;
    } else {
      _tmp_3 = cursor.getString(_cursorIndexOfDateActifFin);
    }
    _tmpDate_actif_fin = ClassTSTypeConverter.toDate(_tmp_3);
    // Arguments follow the order of User's fourteen-argument constructor, the same order as the
    // insert columns.
    _entity = new User(_tmpId_user,_tmpLogin,_tmpPseudo,_tmpNom_complet,_tmpNom,_tmpPrenom,_tmpRef_contact_externe,_tmpLogin_rapide,_tmpRef_interne,_tmpActif,_tmpPassword,_tmpEncryption_methode,_tmpDate_actif_debut,_tmpDate_actif_fin);
    return _entity;
  }

  // This DAO needs no type converters supplied from outside; the ClassTSTypeConverter methods are
  // called directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
