/*
 * Implements StockDao against the stocks table. Three adapters built in the constructor turn a
 * Stock into bound parameters for insert, delete and update, and each write method runs one
 * adapter inside a transaction on the shared __db. The read methods bind their arguments into a
 * pooled RoomSQLiteQuery, walk the cursor, and rebuild Stock or Article objects column by column,
 * or a single String for getLibelleByIdInventaire. deleteById builds its SQL at call time because
 * its number of placeholders depends on the list it receives. Each method asserts it is not inside
 * a suspending transaction before any database work.
 */
package fr.zalritia.terminal_stock.database.model.stock;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.database.model.article.Article;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StockDao_Impl extends StockDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Stock> __insertionAdapterOfStock;

  private final EntityDeletionOrUpdateAdapter<Stock> __deletionAdapterOfStock;

  private final EntityDeletionOrUpdateAdapter<Stock> __updateAdapterOfStock;

  public StockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStock = new EntityInsertionAdapter<Stock>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id_stock of 0 into NULL, leaving the key value to the database,
        // while any non-zero id is stored as given. Under OR IGNORE, a row with an existing id is
        // skipped and not replaced.
        return "INSERT OR IGNORE INTO `stocks` (`id_stock`,`uuid_lm`,`lib_stock`,`abrev_stock`,`ref_stock`,`ordre`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stock value) {
        // Placeholders follow the column list: id_stock, uuid_lm, lib_stock, abrev_stock,
        // ref_stock, ordre. ordre is a String here, bound with bindString, and each null text
        // field goes through bindNull.
        stmt.bindLong(1, value.getId_stock());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getLib_stock() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLib_stock());
        }
        if (value.getAbrev_stock() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAbrev_stock());
        }
        if (value.getRef_stock() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRef_stock());
        }
        if (value.getOrdre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrdre());
        }
      }
    };
    this.__deletionAdapterOfStock = new EntityDeletionOrUpdateAdapter<Stock>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stocks` WHERE `id_stock` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stock value) {
        // Only id_stock is bound, so the row with that id is deleted whatever the Stock's other
        // fields hold.
        stmt.bindLong(1, value.getId_stock());
      }
    };
    this.__updateAdapterOfStock = new EntityDeletionOrUpdateAdapter<Stock>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. setTransactionSuccessful in update is then
        // skipped and the change is rolled back.
        return "UPDATE OR ABORT `stocks` SET `id_stock` = ?,`uuid_lm` = ?,`lib_stock` = ?,`abrev_stock` = ?,`ref_stock` = ?,`ordre` = ? WHERE `id_stock` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stock value) {
        stmt.bindLong(1, value.getId_stock());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getLib_stock() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLib_stock());
        }
        if (value.getAbrev_stock() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAbrev_stock());
        }
        if (value.getRef_stock() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRef_stock());
        }
        if (value.getOrdre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrdre());
        }
        // id_stock fills both the SET value and the WHERE key, so an update never changes a
        // stock's id. With no nullif here, a Stock still holding id 0 only updates a row whose id
        // is literally 0.
        stmt.bindLong(7, value.getId_stock());
      }
    };
  }

  @Override
  public long insert(final Stock stock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfStock.insertAndReturnId(stock);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached, so an exception
      // from the adapter rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final Stock... stock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All stocks go in under one transaction, and the array gives one id per argument in
      // argument order, with -1 wherever a row was ignored.
      long[] _result = __insertionAdapterOfStock.insertAndReturnIdsArray(stock);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Stock stock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this method drops, so deleting an absent
      // stock passes without any signal.
      __deletionAdapterOfStock.handle(stock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Stock stock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count of updated rows is discarded, so updating a missing stock
      // reports nothing.
      __updateAdapterOfStock.handle(stock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Stock> getStocks() {
    final String _sql = "SELECT * FROM stocks";
    // acquire takes a statement from Room's shared pool, and the release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop, and throw if stocks lacks a
      // column.
      final int _cursorIndexOfIdStock = CursorUtil.getColumnIndexOrThrow(_cursor, "id_stock");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfLibStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_stock");
      final int _cursorIndexOfAbrevStock = CursorUtil.getColumnIndexOrThrow(_cursor, "abrev_stock");
      final int _cursorIndexOfRefStock = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_stock");
      final int _cursorIndexOfOrdre = CursorUtil.getColumnIndexOrThrow(_cursor, "ordre");
      // The list is sized to the row count, and an empty table yields an empty list.
      final List<Stock> _result = new ArrayList<Stock>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stock _item;
        final long _tmpId_stock;
        // id_stock is read with getLong and no null check, whereas the five text columns each map
        // SQL NULL to a Java null.
        _tmpId_stock = _cursor.getLong(_cursorIndexOfIdStock);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        final String _tmpLib_stock;
        if (_cursor.isNull(_cursorIndexOfLibStock)) {
          _tmpLib_stock = null;
        } else {
          _tmpLib_stock = _cursor.getString(_cursorIndexOfLibStock);
        }
        final String _tmpAbrev_stock;
        if (_cursor.isNull(_cursorIndexOfAbrevStock)) {
          _tmpAbrev_stock = null;
        } else {
          _tmpAbrev_stock = _cursor.getString(_cursorIndexOfAbrevStock);
        }
        final String _tmpRef_stock;
        if (_cursor.isNull(_cursorIndexOfRefStock)) {
          _tmpRef_stock = null;
        } else {
          _tmpRef_stock = _cursor.getString(_cursorIndexOfRefStock);
        }
        final String _tmpOrdre;
        if (_cursor.isNull(_cursorIndexOfOrdre)) {
          _tmpOrdre = null;
        } else {
          _tmpOrdre = _cursor.getString(_cursorIndexOfOrdre);
        }
        _item = new Stock(_tmpId_stock,_tmpUuid_lm,_tmpLib_stock,_tmpAbrev_stock,_tmpRef_stock,_tmpOrdre);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Stock getStockById(final Long idStock) {
    final String _sql = "SELECT * FROM stocks WHERE id_stock = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null idStock binds NULL. Since id_stock = NULL is never true in SQL, no row matches and
    // the method returns null.
    if (idStock == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, idStock);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdStock = CursorUtil.getColumnIndexOrThrow(_cursor, "id_stock");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfLibStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_stock");
      final int _cursorIndexOfAbrevStock = CursorUtil.getColumnIndexOrThrow(_cursor, "abrev_stock");
      final int _cursorIndexOfRefStock = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_stock");
      final int _cursorIndexOfOrdre = CursorUtil.getColumnIndexOrThrow(_cursor, "ordre");
      final Stock _result;
      // Only the first row is mapped, and when nothing matches the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId_stock;
        _tmpId_stock = _cursor.getLong(_cursorIndexOfIdStock);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        final String _tmpLib_stock;
        if (_cursor.isNull(_cursorIndexOfLibStock)) {
          _tmpLib_stock = null;
        } else {
          _tmpLib_stock = _cursor.getString(_cursorIndexOfLibStock);
        }
        final String _tmpAbrev_stock;
        if (_cursor.isNull(_cursorIndexOfAbrevStock)) {
          _tmpAbrev_stock = null;
        } else {
          _tmpAbrev_stock = _cursor.getString(_cursorIndexOfAbrevStock);
        }
        final String _tmpRef_stock;
        if (_cursor.isNull(_cursorIndexOfRefStock)) {
          _tmpRef_stock = null;
        } else {
          _tmpRef_stock = _cursor.getString(_cursorIndexOfRefStock);
        }
        final String _tmpOrdre;
        if (_cursor.isNull(_cursorIndexOfOrdre)) {
          _tmpOrdre = null;
        } else {
          _tmpOrdre = _cursor.getString(_cursorIndexOfOrdre);
        }
        _result = new Stock(_tmpId_stock,_tmpUuid_lm,_tmpLib_stock,_tmpAbrev_stock,_tmpRef_stock,_tmpOrdre);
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
  public String getLibelleByIdInventaire(final long idInventaire) {
    // The join through inventaires takes the label from the stock that the given inventory points
    // to.
    final String _sql = "SELECT stock.lib_stock FROM stocks stock JOIN inventaires inv ON inv.id_stock = stock.id_stock WHERE inv.id_inventaire = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idInventaire);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Reads column 0, the only selected column, from the first row. Null comes back both for an
      // unknown idInventaire and for a matching stock whose lib_stock is null, so callers cannot
      // tell these apart.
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
  public List<Article> getArticles(final long idStock) {
    final String _sql = "SELECT DISTINCT articles.* FROM article_stocks JOIN articles ON articles.id_article = article_stocks.id_article WHERE article_stocks.id_stock = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idStock);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolves the fourteen article columns by name. The SELECT takes only articles.*, so no
      // article_stocks column can shadow them.
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfRefArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_article");
      final int _cursorIndexOfCodeBarre1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_1");
      final int _cursorIndexOfCodeBarre2 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_2");
      final int _cursorIndexOfCodeBarre3 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre_3");
      final int _cursorIndexOfLib = CursorUtil.getColumnIndexOrThrow(_cursor, "lib");
      final int _cursorIndexOfLibAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_ascii");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIdMarque = CursorUtil.getColumnIndexOrThrow(_cursor, "id_marque");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        final Long _tmpId_article;
        // id_article, id_marque and id_valorisation are nullable Longs mapped through isNull,
        // while gestion_sn and qte_nb_decimales are read straight as int.
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        final String _tmpRef_interne;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
        }
        final String _tmpRef_article;
        if (_cursor.isNull(_cursorIndexOfRefArticle)) {
          _tmpRef_article = null;
        } else {
          _tmpRef_article = _cursor.getString(_cursorIndexOfRefArticle);
        }
        final String _tmpCodeBarre1;
        if (_cursor.isNull(_cursorIndexOfCodeBarre1)) {
          _tmpCodeBarre1 = null;
        } else {
          _tmpCodeBarre1 = _cursor.getString(_cursorIndexOfCodeBarre1);
        }
        final String _tmpCodeBarre2;
        if (_cursor.isNull(_cursorIndexOfCodeBarre2)) {
          _tmpCodeBarre2 = null;
        } else {
          _tmpCodeBarre2 = _cursor.getString(_cursorIndexOfCodeBarre2);
        }
        final String _tmpCodeBarre3;
        if (_cursor.isNull(_cursorIndexOfCodeBarre3)) {
          _tmpCodeBarre3 = null;
        } else {
          _tmpCodeBarre3 = _cursor.getString(_cursorIndexOfCodeBarre3);
        }
        final String _tmpLib;
        if (_cursor.isNull(_cursorIndexOfLib)) {
          _tmpLib = null;
        } else {
          _tmpLib = _cursor.getString(_cursorIndexOfLib);
        }
        final String _tmpLib_ascii;
        if (_cursor.isNull(_cursorIndexOfLibAscii)) {
          _tmpLib_ascii = null;
        } else {
          _tmpLib_ascii = _cursor.getString(_cursorIndexOfLibAscii);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpId_marque;
        if (_cursor.isNull(_cursorIndexOfIdMarque)) {
          _tmpId_marque = null;
        } else {
          _tmpId_marque = _cursor.getLong(_cursorIndexOfIdMarque);
        }
        final int _tmpGestion_sn;
        _tmpGestion_sn = _cursor.getInt(_cursorIndexOfGestionSn);
        final int _tmpQte_nb_decimales;
        _tmpQte_nb_decimales = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        // Constructor arguments follow the order of the index lookups above, so a new Article
        // column needs both a lookup and a matching argument here.
        _item = new Article(_tmpId_article,_tmpUuid_lm,_tmpRef_interne,_tmpRef_article,_tmpCodeBarre1,_tmpCodeBarre2,_tmpCodeBarre3,_tmpLib,_tmpLib_ascii,_tmpDescription,_tmpId_marque,_tmpGestion_sn,_tmpQte_nb_decimales,_tmpId_valorisation);
        _result.add(_item);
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
    // The SQL is built per call. For ids [3, 7, 9], appendPlaceholders writes three
    // comma-separated placeholders, giving DELETE FROM stocks WHERE id_stock IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM stocks WHERE id_stock IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled straight on __db instead of going through the RoomSQLiteQuery pool, because the
    // text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order. A null element binds NULL, which matches no
    // row, and a duplicate id just repeats a value in the IN list.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only execution runs inside the transaction, since compiling and binding happen before it,
    // and a failure during execution rolls the deletion back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because no column read or written here needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
