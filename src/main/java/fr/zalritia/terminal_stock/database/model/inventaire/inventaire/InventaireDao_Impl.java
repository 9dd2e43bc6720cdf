/*
 * Maps the `inventaires` table to `Inventaire` objects and back with Android Room, and runs read
 * queries that join inventories with their zones, their stock and their lines. Each write runs in
 * its own database transaction: it commits only if `setTransactionSuccessful` is reached, and an
 * exception rolls it back in `endTransaction`. The insert and update adapters and the shared
 * delete statements are built once in the constructor and reused on every call. Reads acquire a
 * `RoomSQLiteQuery`, read a cursor, and close the cursor and release the query in `finally`. Enum
 * and date values go through `ClassTSTypeConverter` in both directions.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.activities.gestion_inventaire.InventaireActivity;
import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * `InventaireDao` implementation that holds a single `RoomDatabase` and issues every statement
 * against it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventaireDao_Impl extends InventaireDao {
  // Database that owns the transactions, the cursors and the compiled statements used by every
  // method below.
  private final RoomDatabase __db;

  // Binds all 14 entity columns for `insert`. Its INSERT OR IGNORE means a conflicting row is
  // skipped rather than raising an error.
  private final EntityInsertionAdapter<Inventaire> __insertionAdapterOfInventaire;

  // Deletes by primary key only, so any other field values on the passed `Inventaire` are ignored.
  private final EntityDeletionOrUpdateAdapter<Inventaire> __deletionAdapterOfInventaire;

  // Rewrites every column of the row whose id matches the entity's own id.
  private final EntityDeletionOrUpdateAdapter<Inventaire> __updateAdapterOfInventaire;

  // Reusable statement for `delete(long)`. It must be acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement for `deleteAll`, with no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statements; no SQL runs here.
  public InventaireDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventaire = new EntityInsertionAdapter<Inventaire>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a fresh `id_inventaire`. An
        // entity with id 0 is therefore always inserted as a new row, while a nonzero id that
        // already exists is ignored.
        return "INSERT OR IGNORE INTO `inventaires` (`id_inventaire`,`uuid_lm`,`id_stock`,`statut`,`type_inventaire`,`params`,`lib`,`desc_courte`,`commentaire`,`id_user`,`date_inventaire`,`date_creation`,`date_debut`,`date_validation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventaire value) {
        // Primitive id bound as-is. A value of 0 is handled by the `nullif` in the query.
        stmt.bindLong(1, value.getId_inventaire());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getId_stock() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_stock());
        }
        // Statut, type and the four dates go through the converter; a null result is bound as SQL
        // NULL rather than as a string.
        final String _tmp = ClassTSTypeConverter.toString(value.getStatut());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getType_inventaire());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getParams() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParams());
        }
        if (value.getLib() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLib());
        }
        if (value.getDesc_courte() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDesc_courte());
        }
        if (value.getCommentaire() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCommentaire());
        }
        if (value.getId_user() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId_user());
        }
        final String _tmp_2 = ClassTSTypeConverter.toString(value.getDate_inventaire());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = ClassTSTypeConverter.toString(value.getDate_creation());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = ClassTSTypeConverter.toString(value.getDate_debut());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final String _tmp_5 = ClassTSTypeConverter.toString(value.getDate_validation());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfInventaire = new EntityDeletionOrUpdateAdapter<Inventaire>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventaires` WHERE `id_inventaire` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventaire value) {
        // Only the id is bound, so an entity that was never inserted (id 0) deletes nothing.
        stmt.bindLong(1, value.getId_inventaire());
      }
    };
    this.__updateAdapterOfInventaire = new EntityDeletionOrUpdateAdapter<Inventaire>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The caller's transaction then
        // rolls back instead of partially updating.
        return "UPDATE OR ABORT `inventaires` SET `id_inventaire` = ?,`uuid_lm` = ?,`id_stock` = ?,`statut` = ?,`type_inventaire` = ?,`params` = ?,`lib` = ?,`desc_courte` = ?,`commentaire` = ?,`id_user` = ?,`date_inventaire` = ?,`date_creation` = ?,`date_debut` = ?,`date_validation` = ? WHERE `id_inventaire` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventaire value) {
        // Parameter 1 sets the id and parameter 15 matches it in WHERE. Both take the same value,
        // so the primary key itself is never changed by this update.
        stmt.bindLong(1, value.getId_inventaire());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getId_stock() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_stock());
        }
        final String _tmp = ClassTSTypeConverter.toString(value.getStatut());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getType_inventaire());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getParams() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParams());
        }
        if (value.getLib() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLib());
        }
        if (value.getDesc_courte() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDesc_courte());
        }
        if (value.getCommentaire() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCommentaire());
        }
        if (value.getId_user() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId_user());
        }
        final String _tmp_2 = ClassTSTypeConverter.toString(value.getDate_inventaire());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = ClassTSTypeConverter.toString(value.getDate_creation());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = ClassTSTypeConverter.toString(value.getDate_debut());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final String _tmp_5 = ClassTSTypeConverter.toString(value.getDate_validation());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        // WHERE parameter; it must stay the last index, after the 14 SET columns.
        stmt.bindLong(15, value.getId_inventaire());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but keyed on a raw id so callers need no entity.
        final String _query = "DELETE FROM inventaires WHERE id_inventaire = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: removes every inventory row.
        final String _query = "DELETE FROM inventaires";
        return _query;
      }
    };
  }

  // Returns the new row id, or -1 when the OR IGNORE clause skipped the row because of a conflict.
  @Override
  public long insert(final Inventaire inventaire) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInventaire.insertAndReturnId(inventaire);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all entities in one transaction and returns their ids in argument order, with -1 for
  // each skipped row.
  @Override
  public long[] insert(final Inventaire... inventaire) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfInventaire.insertAndReturnIdsArray(inventaire);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removing a row that does not exist is not an error; nothing is deleted.
  @Override
  public void delete(final Inventaire inventaire) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInventaire.handle(inventaire);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An entity whose id has no row updates nothing and raises no error.
  @Override
  public void update(final Inventaire inventaire) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventaire.handle(inventaire);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the id before opening the transaction. The shared statement keeps that binding until it
  // is released.
  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow every acquire, even on failure, or the shared statement stays marked
      // in use.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Same acquire/execute/release pattern as `delete(long)`, without a parameter.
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

  // Despite the parameter name, `id` is matched against `inventaire_lines.id_zone`, so this totals
  // one zone, not one inventory.
  @Override
  public TotalArticle getTotalArticle(final long id) {
    // Two scalar subqueries over the zone's lines that have an article. The first sums the
    // quantities and the second counts lines whose quantity is non-empty. A NULL quantity fails
    // `!= ''`, so such lines are left out of the count. Example: quantities 3, 5 and NULL give a
    // sum of 8 and a count of 2.
    final String _sql = "SELECT (SELECT SUM(qte_inventaire) FROM inventaire_lines line WHERE line.id_zone=(?) AND line.id_article IS NOT NULL) as nbrArticlesTotal, (SELECT COUNT(*) FROM inventaire_lines line WHERE line.id_zone=(?) AND line.id_article IS NOT NULL AND line.qte_inventaire != '') as nbrArticles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final TotalArticle _result;
      // The SELECT has no FROM clause, so it yields exactly one row even when the zone has no
      // lines.
      if(_cursor.moveToFirst()) {
        final int _tmpNbrArticlesTotal;
        _tmpNbrArticlesTotal = _cursor.getInt(0);
        final int _tmpNbrArticles;
        _tmpNbrArticles = _cursor.getInt(1);
        // The constructor takes the count first and the sum second, the reverse of the column
        // order.
        _result = new TotalArticle(_tmpNbrArticles,_tmpNbrArticlesTotal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the zones assigned to operator `id` that have status `statut`, newest `date_debut`
  // first.
  @Override
  public List<InventaireActivity.InventaireAffichage> getInventaires(final long id, final InventaireZone.Statut statut) {
    // Inner joins drop inventories with no zone or with an unknown stock. An inventory appears
    // once per matching zone: one with two zones for this operator yields two rows.
    final String _sql = "SELECT inv.uuid_lm as uuid_lm_inventaire, zone.id_user_operateur, inv.date_inventaire, zone.uuid_lm as uuid_zone, zone.id_inv_zone as id_zone, zone.statut, inv.id_inventaire, stock.lib_stock as stock_lib, zone.lib as zone_lib FROM inventaires as inv JOIN inventaires_zones as zone ON inv.id_inventaire = zone.id_inventaire JOIN stocks AS stock ON stock.id_stock = inv.id_stock WHERE zone.id_user_operateur = (?) AND zone.statut = (?) ORDER BY inv.date_debut DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // The status is stored as the converter's string. If the converter returns null, `zone.statut
    // = NULL` is never true and the list comes back empty.
    final String _tmp = ClassTSTypeConverter.toString(statut);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count; zero rows give an empty list, never null.
      final List<InventaireActivity.InventaireAffichage> _result = new ArrayList<InventaireActivity.InventaireAffichage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventaireActivity.InventaireAffichage _item;
        _item = new InventaireActivity.InventaireAffichage();
        final String _tmpUuid_lm_inventaire;
        // Columns are read by position, 0 to 8, in SELECT order. Reordering or adding a selected
        // column requires changing these indexes too.
        if (_cursor.isNull(0)) {
          _tmpUuid_lm_inventaire = null;
        } else {
          _tmpUuid_lm_inventaire = _cursor.getString(0);
        }
        _item.setUuid(_tmpUuid_lm_inventaire);
        final Long _tmpId_user_operateur;
        if (_cursor.isNull(1)) {
          _tmpId_user_operateur = null;
        } else {
          _tmpId_user_operateur = _cursor.getLong(1);
        }
        _item.setIdUser(_tmpId_user_operateur);
        final String _tmp_1;
        if (_cursor.isNull(2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(2);
        }
        // Dates are stored as strings and rebuilt through the converter.
        _item.setDate(ClassTSTypeConverter.toDate(_tmp_1));
        final String _tmpUuid_zone;
        if (_cursor.isNull(3)) {
          _tmpUuid_zone = null;
        } else {
          _tmpUuid_zone = _cursor.getString(3);
        }
        _item.setUuidZone(_tmpUuid_zone);
        final Long _tmpId_inv_zone;
        if (_cursor.isNull(4)) {
          _tmpId_inv_zone = null;
        } else {
          _tmpId_inv_zone = _cursor.getLong(4);
        }
        _item.setIdZone(_tmpId_inv_zone);
        final String _tmp_2;
        if (_cursor.isNull(5)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(5);
        }
        final InventaireZone.Statut _tmpStatut;
        // The stored status string is turned back into `InventaireZone.Statut` by the converter; a
        // NULL column passes null to it.
        _tmpStatut = ClassTSTypeConverter.toStatutInventaire(_tmp_2);
        _item.setStatut(_tmpStatut);
        final Long _tmpId_inventaire;
        if (_cursor.isNull(6)) {
          _tmpId_inventaire = null;
        } else {
          _tmpId_inventaire = _cursor.getLong(6);
        }
        _item.setIdInventaire(_tmpId_inventaire);
        final String _tmpStock_lib;
        if (_cursor.isNull(7)) {
          _tmpStock_lib = null;
        } else {
          _tmpStock_lib = _cursor.getString(7);
        }
        _item.setStock(_tmpStock_lib);
        final String _tmpZone_lib;
        if (_cursor.isNull(8)) {
          _tmpZone_lib = null;
        } else {
          _tmpZone_lib = _cursor.getString(8);
        }
        _item.setZone(_tmpZone_lib);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same operator and status filter as `getInventaires`.
  @Override
  public int countInventaire(final long id, final InventaireZone.Statut statut) {
    // Counts joined rows, that is zones, not distinct inventories. There is no join on `stocks`,
    // so this can exceed the size of the `getInventaires` list when a stock row is missing.
    final String _sql = "SELECT count(inv.id_inventaire) FROM inventaires as inv JOIN inventaires_zones as zone ON inv.id_inventaire = zone.id_inventaire WHERE zone.id_user_operateur = (?) AND zone.statut = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    final String _tmp = ClassTSTypeConverter.toString(statut);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate always returns one row, so the 0 fallback applies only if the cursor is
      // unexpectedly empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same joins, column order and mapping as `getInventaires`, but with no operator or status
  // filter, so it returns every zone of every inventory.
  @Override
  public List<InventaireActivity.InventaireAffichage> getAll() {
    final String _sql = "SELECT inv.uuid_lm as uuid_lm_inventaire, zone.id_user_operateur, inv.date_inventaire, zone.uuid_lm as uuid_zone, zone.id_inv_zone as id_zone, zone.statut, inv.id_inventaire, stock.lib_stock as stock_lib, zone.lib as zone_lib FROM inventaires as inv JOIN inventaires_zones as zone ON inv.id_inventaire = zone.id_inventaire JOIN stocks AS stock ON stock.id_stock = inv.id_stock ORDER BY inv.date_debut DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<InventaireActivity.InventaireAffichage> _result = new ArrayList<InventaireActivity.InventaireAffichage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventaireActivity.InventaireAffichage _item;
        _item = new InventaireActivity.InventaireAffichage();
        final String _tmpUuid_lm_inventaire;
        if (_cursor.isNull(0)) {
          _tmpUuid_lm_inventaire = null;
        } else {
          _tmpUuid_lm_inventaire = _cursor.getString(0);
        }
        _item.setUuid(_tmpUuid_lm_inventaire);
        final Long _tmpId_user_operateur;
        if (_cursor.isNull(1)) {
          _tmpId_user_operateur = null;
        } else {
          _tmpId_user_operateur = _cursor.getLong(1);
        }
        _item.setIdUser(_tmpId_user_operateur);
        final String _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(2);
        }
        _item.setDate(ClassTSTypeConverter.toDate(_tmp));
        final String _tmpUuid_zone;
        if (_cursor.isNull(3)) {
          _tmpUuid_zone = null;
        } else {
          _tmpUuid_zone = _cursor.getString(3);
        }
        _item.setUuidZone(_tmpUuid_zone);
        final Long _tmpId_inv_zone;
        if (_cursor.isNull(4)) {
          _tmpId_inv_zone = null;
        } else {
          _tmpId_inv_zone = _cursor.getLong(4);
        }
        _item.setIdZone(_tmpId_inv_zone);
        final String _tmp_1;
        if (_cursor.isNull(5)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(5);
        }
        final InventaireZone.Statut _tmpStatut;
        _tmpStatut = ClassTSTypeConverter.toStatutInventaire(_tmp_1);
        _item.setStatut(_tmpStatut);
        final Long _tmpId_inventaire;
        if (_cursor.isNull(6)) {
          _tmpId_inventaire = null;
        } else {
          _tmpId_inventaire = _cursor.getLong(6);
        }
        _item.setIdInventaire(_tmpId_inventaire);
        final String _tmpStock_lib;
        if (_cursor.isNull(7)) {
          _tmpStock_lib = null;
        } else {
          _tmpStock_lib = _cursor.getString(7);
        }
        _item.setStock(_tmpStock_lib);
        final String _tmpZone_lib;
        if (_cursor.isNull(8)) {
          _tmpZone_lib = null;
        } else {
          _tmpZone_lib = _cursor.getString(8);
        }
        _item.setZone(_tmpZone_lib);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every inventory whose id is in the list, in a single statement and transaction.
  @Override
  public void deleteById(final List<Long> id) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM inventaires WHERE id_inventaire IN (");
    // One `?` placeholder is generated per element: three ids give `IN (?,?,?)`.
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than shared, because the placeholder count changes with the
    // list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : id) {
      // A null element is bound as NULL. It never equals an id, so it deletes nothing.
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

  // Returns an empty list because `ClassTSTypeConverter` is called through static methods, not
  // through a converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
