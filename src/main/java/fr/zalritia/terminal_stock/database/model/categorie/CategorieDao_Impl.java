/*
 * Reads and writes category rows of the `catalogue_categories` table through Room. The constructor
 * prepares three entity adapters (insert, delete, update) and three reusable statements that touch
 * the `isActif` flag. Each write method runs its statement inside a transaction it begins and ends
 * itself. Each read method binds its arguments, runs the query through `DBUtil`, maps cursor rows
 * to `Categorie` or `CategorieAffichage`, and closes the cursor and releases the statement in
 * `finally`. The category reads return only rows with `isActif = 1`, so rows flagged 0 by
 * `updateIsActifAllCateg` or `updateStateSynchro` drop out of them until
 * `deleteCategNotSynchronized` removes them.
 */
package fr.zalritia.terminal_stock.database.model.categorie;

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

import fr.zalritia.terminal_stock.database.model.filtre_recherche.CategorieAffichage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Room-backed implementation of `CategorieDao`; every statement runs on the `RoomDatabase` passed
 * to the constructor, and the two tree-insert methods run the superclass bodies inside a
 * transaction opened here.
 */
@SuppressWarnings("unchecked")
public final class CategorieDao_Impl extends CategorieDao {
  /**
   * Database that every query, statement and transaction of this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Inserts a full row with INSERT OR IGNORE, so a row hitting a constraint is skipped instead of
   * raising an error.
   */
  private final EntityInsertionAdapter<Categorie> __insertionAdapterOfCategorie;

  /**
   * Deletes by primary key only; the other fields of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<Categorie> __deletionAdapterOfCategorie;

  /**
   * Rewrites every column of the row whose key equals the entity's id; ABORT makes a constraint
   * conflict throw.
   */
  private final EntityDeletionOrUpdateAdapter<Categorie> __updateAdapterOfCategorie;

  /**
   * Reused statement that sets `isActif` on every row of the table at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsActifAllCateg;

  /**
   * Reused statement that sets `isActif` on the single row with the given id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStateSynchro;

  /**
   * Reused statement that removes every row whose `isActif` is 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategNotSynchronized;

  public CategorieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategorie = new EntityInsertionAdapter<Categorie>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so a new entity with an unset id is inserted
        // without an explicit key value. The eleven placeholders follow the column order listed
        // here.
        return "INSERT OR IGNORE INTO `catalogue_categories` (`id_catalogue_categorie`,`uuid_lm`,`lib`,`parent_id_catalogue_categorie`,`arbre_gauche`,`arbre_droit`,`profondeur`,`ordre_general`,`actif`,`ref_interne`,`isActif`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Categorie value) {
        // Bind indexes 1 to 11 must match the column list in `createQuery`. Nullable object fields
        // are bound as NULL rather than left unbound.
        stmt.bindLong(1, value.getId_catalogue_categorie());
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
        if (value.getParent_id_catalogue_categorie() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getParent_id_catalogue_categorie());
        }
        stmt.bindLong(5, value.getArbre_gauche());
        stmt.bindLong(6, value.getArbre_droit());
        stmt.bindLong(7, value.getProfondeur());
        stmt.bindLong(8, value.getOrdre_general());
        if (value.getActif() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActif());
        }
        if (value.getRef_interne() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRef_interne());
        }
        // The nullable `Boolean` is stored as an integer: TRUE binds 1, FALSE binds 0, and null
        // binds NULL.
        final Integer _tmp;
        if (value.getIsActif() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsActif() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCategorie = new EntityDeletionOrUpdateAdapter<Categorie>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `catalogue_categories` WHERE `id_catalogue_categorie` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Categorie value) {
        // Only the key is bound, matching the single placeholder of the DELETE.
        stmt.bindLong(1, value.getId_catalogue_categorie());
      }
    };
    this.__updateAdapterOfCategorie = new EntityDeletionOrUpdateAdapter<Categorie>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: the first eleven set the columns and the twelfth selects the row.
        // Both the SET and the WHERE take the same entity id, so this adapter can never change a
        // row's key.
        return "UPDATE OR ABORT `catalogue_categories` SET `id_catalogue_categorie` = ?,`uuid_lm` = ?,`lib` = ?,`parent_id_catalogue_categorie` = ?,`arbre_gauche` = ?,`arbre_droit` = ?,`profondeur` = ?,`ordre_general` = ?,`actif` = ?,`ref_interne` = ?,`isActif` = ? WHERE `id_catalogue_categorie` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Categorie value) {
        stmt.bindLong(1, value.getId_catalogue_categorie());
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
        if (value.getParent_id_catalogue_categorie() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getParent_id_catalogue_categorie());
        }
        stmt.bindLong(5, value.getArbre_gauche());
        stmt.bindLong(6, value.getArbre_droit());
        stmt.bindLong(7, value.getProfondeur());
        stmt.bindLong(8, value.getOrdre_general());
        if (value.getActif() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActif());
        }
        if (value.getRef_interne() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRef_interne());
        }
        // Same 1/0/NULL encoding as the insert, so both paths store `isActif` identically.
        final Integer _tmp;
        if (value.getIsActif() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsActif() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // The twelfth argument is the WHERE key; if no row has that id, nothing is updated and no
        // error is raised.
        stmt.bindLong(12, value.getId_catalogue_categorie());
      }
    };
    this.__preparedStmtOfUpdateIsActifAllCateg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one argument is the new flag, bound as 1 or 0 by `updateIsActifAllCateg`.
        final String _query = "UPDATE catalogue_categories SET isActif = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStateSynchro = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument 1 is the flag and argument 2 is the row id, in that bind order.
        final String _query = "UPDATE catalogue_categories SET isActif = (?) WHERE id_catalogue_categorie = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategNotSynchronized = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No arguments. Rows whose `isActif` is NULL are kept, because NULL = 0 is not true in
        // SQL.
        final String _query = "DELETE FROM catalogue_categories WHERE isActif = 0";
        return _query;
      }
    };
  }

  /**
   * Inserts one category in its own transaction and returns the new row id, or -1 when OR IGNORE
   * skipped the row.
   */
  @Override
  public long insert(final Categorie category) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, `setTransactionSuccessful` is never reached and `endTransaction` rolls
    // the write back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCategorie.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given categories in one transaction and returns their row ids in argument order,
   * with -1 for each ignored row. An exception rolls back every insert of the call.
   */
  @Override
  public long[] insert(final Categorie... categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCategorie.insertAndReturnIdsArray(categories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the entity's id. A missing row is not an error: the affected count that
   * `handle` returns is discarded.
   */
  @Override
  public void delete(final Categorie category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCategorie.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row matching the entity's id. A constraint conflict throws under ABORT, and the
   * surrounding transaction is then rolled back.
   */
  @Override
  public void update(final Categorie category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCategorie.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass implementation inside one transaction, so all the writes it makes are
   * committed together or rolled back together if it throws. Unlike the plain writes above, this
   * method does not call `assertNotSuspendingTransaction`.
   */
  @Override
  public Long insertWithUuidLmParent(final Categorie categorie, final String uuidLmParent) {
    __db.beginTransaction();
    try {
      Long _result = CategorieDao_Impl.super.insertWithUuidLmParent(categorie, uuidLmParent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping for the map form: the whole superclass call commits as one unit or not at all.
   */
  @Override
  public void insertAllWithUuidLmParent(final HashMap<Categorie, String> allCategUuidParent) {
    __db.beginTransaction();
    try {
      CategorieDao_Impl.super.insertAllWithUuidLmParent(allCategUuidParent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the flag on every row. The statement is acquired and bound before the transaction begins,
   * and it is released in `finally` so the shared statement can be reused by later calls.
   */
  @Override
  public void updateIsActifAllCateg(final boolean isActif) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsActifAllCateg.acquire();
    int _argIndex = 1;
    // SQLite has no boolean type, so `true` is bound as 1 and `false` as 0.
    final int _tmp = isActif ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsActifAllCateg.release(_stmt);
    }
  }

  /**
   * Sets the flag of one row; an id that matches no row leaves the table unchanged. The bind order
   * (flag first, then id) must follow the placeholders of the shared query.
   */
  @Override
  public void updateStateSynchro(final boolean isActif, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStateSynchro.acquire();
    int _argIndex = 1;
    final int _tmp = isActif ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStateSynchro.release(_stmt);
    }
  }

  /**
   * Removes the rows still flagged 0, in one transaction.
   */
  @Override
  public void deleteCategNotSynchronized() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategNotSynchronized.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategNotSynchronized.release(_stmt);
    }
  }

  /**
   * Returns the active categories at the given depth, each paired with whether it has at least one
   * child. The LEFT JOIN adds one row per child; `count(c2.id)` ignores the NULL that a childless
   * row gets, and GROUP BY folds the rows back to one per category. For example, 3 children give
   * count 3, so `haveChild` is 1, while no children give 0. Children are counted whatever their
   * own `isActif` value.
   */
  @Override
  public List<CategorieAffichage> getCategoriesByProfondeur(final int profondeur) {
    final String _sql = "SELECT c1.*, count(c2.id_catalogue_categorie) > 0 as haveChild FROM catalogue_categories as c1 LEFT JOIN catalogue_categories as c2 ON c1.id_catalogue_categorie = c2.parent_id_catalogue_categorie WHERE c1.profondeur = (?) AND c1.isActif = 1 GROUP BY c1.id_catalogue_categorie";
    // The pooled query takes one argument and is released in `finally` after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profondeur);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column makes
      // `getColumnIndexOrThrow` throw instead of reading the wrong field.
      final int _cursorIndexOfIdCatalogueCategorie = CursorUtil.getColumnIndexOrThrow(_cursor, "id_catalogue_categorie");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfParentIdCatalogueCategorie = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_catalogue_categorie");
      final int _cursorIndexOfArbreGauche = CursorUtil.getColumnIndexOrThrow(_cursor, "arbre_gauche");
      final int _cursorIndexOfArbreDroit = CursorUtil.getColumnIndexOrThrow(_cursor, "arbre_droit");
      final int _cursorIndexOfProfondeur = CursorUtil.getColumnIndexOrThrow(_cursor, "profondeur");
      final int _cursorIndexOfOrdreGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "ordre_general");
      final int _cursorIndexOfActif = CursorUtil.getColumnIndexOrThrow(_cursor, "actif");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfIsActif = CursorUtil.getColumnIndexOrThrow(_cursor, "isActif");
      final int _cursorIndexOfHaveChild = CursorUtil.getColumnIndexOrThrow(_cursor, "haveChild");
      // The list is presized to the cursor's row count, so it does not grow while the rows are
      // copied.
      final List<CategorieAffichage> _result = new ArrayList<CategorieAffichage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final boolean _tmpHaveChild;
        final int _tmp;
        // The comparison `count(...) > 0` comes back as an integer 0 or 1 and is turned into a
        // boolean here.
        _tmp = _cursor.getInt(_cursorIndexOfHaveChild);
        _tmpHaveChild = _tmp != 0;
        final Categorie _tmpCategorie;
        // The entity is left null only when all eleven of its columns are NULL; any non-NULL
        // column makes a `Categorie` object.
        if (_cursor.isNull(_cursorIndexOfIdCatalogueCategorie) && _cursor.isNull(_cursorIndexOfUuidLm) && _cursor.isNull(_cursorIndexOfLib) && _cursor.isNull(_cursorIndexOfParentIdCatalogueCategorie) && _cursor.isNull(_cursorIndexOfArbreGauche) && _cursor.isNull(_cursorIndexOfArbreDroit) && _cursor.isNull(_cursorIndexOfProfondeur) && _cursor.isNull(_cursorIndexOfOrdreGeneral) && _cursor.isNull(_cursorIndexOfActif) && _cursor.isNull(_cursorIndexOfRefInterne) && _cursor.isNull(_cursorIndexOfIsActif)) {
          _tmpCategorie = null;
        } else {
          final String _tmpUuid_lm;
          if (_cursor.isNull(_cursorIndexOfUuidLm)) {
            _tmpUuid_lm = null;
          } else {
            _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
          }
          final String _tmpLib;
          if (_cursor.isNull(_cursorIndexOfLib)) {
            _tmpLib = null;
          } else {
            _tmpLib = _cursor.getString(_cursorIndexOfLib);
          }
          final Long _tmpParent_id_catalogue_categorie;
          if (_cursor.isNull(_cursorIndexOfParentIdCatalogueCategorie)) {
            _tmpParent_id_catalogue_categorie = null;
          } else {
            _tmpParent_id_catalogue_categorie = _cursor.getLong(_cursorIndexOfParentIdCatalogueCategorie);
          }
          final int _tmpArbre_gauche;
          // The four tree fields are primitive `int`s in `Categorie`, so they are read without a
          // null check.
          _tmpArbre_gauche = _cursor.getInt(_cursorIndexOfArbreGauche);
          final int _tmpArbre_droit;
          _tmpArbre_droit = _cursor.getInt(_cursorIndexOfArbreDroit);
          final int _tmpProfondeur;
          _tmpProfondeur = _cursor.getInt(_cursorIndexOfProfondeur);
          final int _tmpOrdre_general;
          _tmpOrdre_general = _cursor.getInt(_cursorIndexOfOrdreGeneral);
          final String _tmpActif;
          if (_cursor.isNull(_cursorIndexOfActif)) {
            _tmpActif = null;
          } else {
            _tmpActif = _cursor.getString(_cursorIndexOfActif);
          }
          final String _tmpRef_interne;
          if (_cursor.isNull(_cursorIndexOfRefInterne)) {
            _tmpRef_interne = null;
          } else {
            _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
          }
          final Boolean _tmpIsActif;
          final Integer _tmp_1;
          // A NULL `isActif` becomes a null `Boolean`; otherwise any non-zero value means true, so
          // 1 gives true and 0 gives false.
          if (_cursor.isNull(_cursorIndexOfIsActif)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActif);
          }
          if (_tmp_1 == null) {
            _tmpIsActif = null;
          } else {
            _tmpIsActif = _tmp_1 != 0;
          }
          // The id is not a constructor parameter, so it is set afterwards through the setter.
          _tmpCategorie = new Categorie(_tmpLib,_tmpParent_id_catalogue_categorie,_tmpArbre_gauche,_tmpArbre_droit,_tmpProfondeur,_tmpOrdre_general,_tmpActif,_tmpUuid_lm,_tmpRef_interne,_tmpIsActif);
          final long _tmpId_catalogue_categorie;
          _tmpId_catalogue_categorie = _cursor.getLong(_cursorIndexOfIdCatalogueCategorie);
          _tmpCategorie.setId_catalogue_categorie(_tmpId_catalogue_categorie);
        }
        // Each row yields one `CategorieAffichage`, pairing the entity with its child flag.
        final CategorieAffichage _item = new CategorieAffichage(_tmpCategorie,_tmpHaveChild);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in `finally` frees the cursor and returns the query to the pool even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the active direct children of the given parent id, each with its own `haveChild` flag;
   * the join, grouping and mapping are the same as in `getCategoriesByProfondeur`. Top-level rows
   * with a NULL parent never match, because NULL = ? is never true.
   */
  @Override
  public List<CategorieAffichage> getSousCategories(final long id_catalogue_categorie) {
    final String _sql = "SELECT c1.*, count(c2.id_catalogue_categorie) > 0 as haveChild FROM catalogue_categories as c1 LEFT JOIN catalogue_categories as c2 ON c1.id_catalogue_categorie = c2.parent_id_catalogue_categorie WHERE c1.parent_id_catalogue_categorie = (?) AND c1.isActif = 1 GROUP BY c1.id_catalogue_categorie";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_catalogue_categorie);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdCatalogueCategorie = CursorUtil.getColumnIndexOrThrow(_cursor, "id_catalogue_categorie");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfParentIdCatalogueCategorie = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_catalogue_categorie");
      final int _cursorIndexOfArbreGauche = CursorUtil.getColumnIndexOrThrow(_cursor, "arbre_gauche");
      final int _cursorIndexOfArbreDroit = CursorUtil.getColumnIndexOrThrow(_cursor, "arbre_droit");
      final int _cursorIndexOfProfondeur = CursorUtil.getColumnIndexOrThrow(_cursor, "profondeur");
      final int _cursorIndexOfOrdreGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "ordre_general");
      final int _cursorIndexOfActif = CursorUtil.getColumnIndexOrThrow(_cursor, "actif");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfIsActif = CursorUtil.getColumnIndexOrThrow(_cursor, "isActif");
      final int _cursorIndexOfHaveChild = CursorUtil.getColumnIndexOrThrow(_cursor, "haveChild");
      // An unknown parent id or a childless parent gives an empty list, not null.
      final List<CategorieAffichage> _result = new ArrayList<CategorieAffichage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final boolean _tmpHaveChild;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHaveChild);
        _tmpHaveChild = _tmp != 0;
        final Categorie _tmpCategorie;
        // Same all-columns-NULL test as the depth query before a `Categorie` is built.
        if (_cursor.isNull(_cursorIndexOfIdCatalogueCategorie) && _cursor.isNull(_cursorIndexOfUuidLm) && _cursor.isNull(_cursorIndexOfLib) && _cursor.isNull(_cursorIndexOfParentIdCatalogueCategorie) && _cursor.isNull(_cursorIndexOfArbreGauche) && _cursor.isNull(_cursorIndexOfArbreDroit) && _cursor.isNull(_cursorIndexOfProfondeur) && _cursor.isNull(_cursorIndexOfOrdreGeneral) && _cursor.isNull(_cursorIndexOfActif) && _cursor.isNull(_cursorIndexOfRefInterne) && _cursor.isNull(_cursorIndexOfIsActif)) {
          _tmpCategorie = null;
        } else {
          final String _tmpUuid_lm;
          if (_cursor.isNull(_cursorIndexOfUuidLm)) {
            _tmpUuid_lm = null;
          } else {
            _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
          }
          final String _tmpLib;
          if (_cursor.isNull(_cursorIndexOfLib)) {
            _tmpLib = null;
          } else {
            _tmpLib = _cursor.getString(_cursorIndexOfLib);
          }
          final Long _tmpParent_id_catalogue_categorie;
          if (_cursor.isNull(_cursorIndexOfParentIdCatalogueCategorie)) {
            _tmpParent_id_catalogue_categorie = null;
          } else {
            _tmpParent_id_catalogue_categorie = _cursor.getLong(_cursorIndexOfParentIdCatalogueCategorie);
          }
          final int _tmpArbre_gauche;
          _tmpArbre_gauche = _cursor.getInt(_cursorIndexOfArbreGauche);
          final int _tmpArbre_droit;
          _tmpArbre_droit = _cursor.getInt(_cursorIndexOfArbreDroit);
          final int _tmpProfondeur;
          _tmpProfondeur = _cursor.getInt(_cursorIndexOfProfondeur);
          final int _tmpOrdre_general;
          _tmpOrdre_general = _cursor.getInt(_cursorIndexOfOrdreGeneral);
          final String _tmpActif;
          if (_cursor.isNull(_cursorIndexOfActif)) {
            _tmpActif = null;
          } else {
            _tmpActif = _cursor.getString(_cursorIndexOfActif);
          }
          final String _tmpRef_interne;
          if (_cursor.isNull(_cursorIndexOfRefInterne)) {
            _tmpRef_interne = null;
          } else {
            _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
          }
          final Boolean _tmpIsActif;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsActif)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActif);
          }
          if (_tmp_1 == null) {
            _tmpIsActif = null;
          } else {
            _tmpIsActif = _tmp_1 != 0;
          }
          // The id is set after construction here as well.
          _tmpCategorie = new Categorie(_tmpLib,_tmpParent_id_catalogue_categorie,_tmpArbre_gauche,_tmpArbre_droit,_tmpProfondeur,_tmpOrdre_general,_tmpActif,_tmpUuid_lm,_tmpRef_interne,_tmpIsActif);
          final long _tmpId_catalogue_categorie;
          _tmpId_catalogue_categorie = _cursor.getLong(_cursorIndexOfIdCatalogueCategorie);
          _tmpCategorie.setId_catalogue_categorie(_tmpId_catalogue_categorie);
        }
        final CategorieAffichage _item = new CategorieAffichage(_tmpCategorie,_tmpHaveChild);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the ids of active rows whose (`arbre_gauche`, `arbre_droit`) interval lies inside the
   * given bounds, with both ends inclusive. Passing a category's own bounds therefore also returns
   * that category. For example, bounds 2 and 9 match rows (2,9) and (3,4) but not (1,10). No ORDER
   * BY is given, so the order of the ids is not fixed.
   */
  @Override
  public List<Long> getAllIdSousCategories(final int arbre_gauche, final int arbre_droit) {
    final String _sql = "SELECT id_catalogue_categorie FROM catalogue_categories WHERE arbre_gauche >= (?) AND arbre_droit <= (?) AND isActif = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, arbre_gauche);
    _argIndex = 2;
    _statement.bindLong(_argIndex, arbre_droit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The only selected column is at index 0.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL id would be added to the list as a null element, not skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id of the first row whose `uuid_lm` equals the argument, or null when no row
   * matches. A null argument is bound as NULL, and `uuid_lm = NULL` never matches, so it always
   * yields null. With several matches, which row comes first is not fixed, since there is no ORDER
   * BY.
   */
  @Override
  public Long getIdByUuidLm(final String uuidLM) {
    final String _sql = "SELECT id_catalogue_categorie FROM catalogue_categories WHERE uuid_lm = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuidLM == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuidLM);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // `moveToFirst` is false on an empty result, which is what makes the method return null
      // rather than throw.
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

  /**
   * Finds the row with the given id as c3, then returns the active rows whose parent equals c3's
   * parent (its siblings, c3 included if active), each with `haveChild` computed as in the other
   * listing queries. The list is empty if the id matches no row, or if c3's parent is NULL,
   * because NULL = NULL is not true in SQL.
   */
  @Override
  public List<CategorieAffichage> getParentsCategories(final long id_catalogue_categorie) {
    final String _sql = "SELECT c1.*, count(c2.id_catalogue_categorie) > 0 as haveChild FROM catalogue_categories as c1 LEFT JOIN catalogue_categories as c2 ON c1.id_catalogue_categorie = c2.parent_id_catalogue_categorie JOIN catalogue_categories as c3 ON c3.id_catalogue_categorie = (?)WHERE c1.parent_id_catalogue_categorie = c3.parent_id_catalogue_categorie AND c1.isActif = 1 GROUP BY c1.id_catalogue_categorie";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // This single argument feeds only the c3 join condition; the sibling filter compares columns.
    _statement.bindLong(_argIndex, id_catalogue_categorie);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdCatalogueCategorie = CursorUtil.getColumnIndexOrThrow(_cursor, "id_catalogue_categorie");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfParentIdCatalogueCategorie = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_catalogue_categorie");
      final int _cursorIndexOfArbreGauche = CursorUtil.getColumnIndexOrThrow(_cursor, "arbre_gauche");
      final int _cursorIndexOfArbreDroit = CursorUtil.getColumnIndexOrThrow(_cursor, "arbre_droit");
      final int _cursorIndexOfProfondeur = CursorUtil.getColumnIndexOrThrow(_cursor, "profondeur");
      final int _cursorIndexOfOrdreGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "ordre_general");
      final int _cursorIndexOfActif = CursorUtil.getColumnIndexOrThrow(_cursor, "actif");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfIsActif = CursorUtil.getColumnIndexOrThrow(_cursor, "isActif");
      final int _cursorIndexOfHaveChild = CursorUtil.getColumnIndexOrThrow(_cursor, "haveChild");
      final List<CategorieAffichage> _result = new ArrayList<CategorieAffichage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final boolean _tmpHaveChild;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHaveChild);
        _tmpHaveChild = _tmp != 0;
        final Categorie _tmpCategorie;
        // Same all-NULL test as the other listing queries decides between a null and a built
        // `Categorie`.
        if (_cursor.isNull(_cursorIndexOfIdCatalogueCategorie) && _cursor.isNull(_cursorIndexOfUuidLm) && _cursor.isNull(_cursorIndexOfLib) && _cursor.isNull(_cursorIndexOfParentIdCatalogueCategorie) && _cursor.isNull(_cursorIndexOfArbreGauche) && _cursor.isNull(_cursorIndexOfArbreDroit) && _cursor.isNull(_cursorIndexOfProfondeur) && _cursor.isNull(_cursorIndexOfOrdreGeneral) && _cursor.isNull(_cursorIndexOfActif) && _cursor.isNull(_cursorIndexOfRefInterne) && _cursor.isNull(_cursorIndexOfIsActif)) {
          _tmpCategorie = null;
        } else {
          final String _tmpUuid_lm;
          if (_cursor.isNull(_cursorIndexOfUuidLm)) {
            _tmpUuid_lm = null;
          } else {
            _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
          }
          final String _tmpLib;
          if (_cursor.isNull(_cursorIndexOfLib)) {
            _tmpLib = null;
          } else {
            _tmpLib = _cursor.getString(_cursorIndexOfLib);
          }
          final Long _tmpParent_id_catalogue_categorie;
          if (_cursor.isNull(_cursorIndexOfParentIdCatalogueCategorie)) {
            _tmpParent_id_catalogue_categorie = null;
          } else {
            _tmpParent_id_catalogue_categorie = _cursor.getLong(_cursorIndexOfParentIdCatalogueCategorie);
          }
          final int _tmpArbre_gauche;
          _tmpArbre_gauche = _cursor.getInt(_cursorIndexOfArbreGauche);
          final int _tmpArbre_droit;
          _tmpArbre_droit = _cursor.getInt(_cursorIndexOfArbreDroit);
          final int _tmpProfondeur;
          _tmpProfondeur = _cursor.getInt(_cursorIndexOfProfondeur);
          final int _tmpOrdre_general;
          _tmpOrdre_general = _cursor.getInt(_cursorIndexOfOrdreGeneral);
          final String _tmpActif;
          if (_cursor.isNull(_cursorIndexOfActif)) {
            _tmpActif = null;
          } else {
            _tmpActif = _cursor.getString(_cursorIndexOfActif);
          }
          final String _tmpRef_interne;
          if (_cursor.isNull(_cursorIndexOfRefInterne)) {
            _tmpRef_interne = null;
          } else {
            _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
          }
          final Boolean _tmpIsActif;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsActif)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActif);
          }
          if (_tmp_1 == null) {
            _tmpIsActif = null;
          } else {
            _tmpIsActif = _tmp_1 != 0;
          }
          // Construction and the id setter follow the same order as in the other listing queries.
          _tmpCategorie = new Categorie(_tmpLib,_tmpParent_id_catalogue_categorie,_tmpArbre_gauche,_tmpArbre_droit,_tmpProfondeur,_tmpOrdre_general,_tmpActif,_tmpUuid_lm,_tmpRef_interne,_tmpIsActif);
          final long _tmpId_catalogue_categorie;
          _tmpId_catalogue_categorie = _cursor.getLong(_cursorIndexOfIdCatalogueCategorie);
          _tmpCategorie.setId_catalogue_categorie(_tmpId_catalogue_categorie);
        }
        final CategorieAffichage _item = new CategorieAffichage(_tmpCategorie,_tmpHaveChild);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose id appears in the list, in one transaction. The IN clause gets one
   * placeholder per element, so [4, 7, 9] produces `IN (?,?,?)`. The SQL text depends on the list
   * size, so the statement is compiled on each call instead of being shared.
   */
  @Override
  public void deleteById(final List<Long> lstCategory) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM catalogue_categories WHERE id_catalogue_categorie IN (");
    final int _inputSize = lstCategory.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : lstCategory) {
      // A null element is bound as NULL, which matches no row in an IN test. Ids absent from the
      // table are also just skipped.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Bind indexes start at 1 and advance once per element, keeping them aligned with the
      // placeholders.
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

  /**
   * No type converters are listed, because the only non-SQLite type (`Boolean`) is converted
   * inline to 1/0/NULL in the binding and reading code above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
