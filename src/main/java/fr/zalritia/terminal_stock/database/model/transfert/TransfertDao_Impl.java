/*
 * Maps the transfer tables to Java objects. It covers transfer headers in transferts, their
 * article lines in transfert_lines, and serial-number lines in transfert_lines_sn, joining
 * articles, stocks and the extra barcode table for lookups. Writes go through statements compiled
 * once and reused: entity adapters for whole Transfert rows, and shared statements for
 * single-column edits. Each write runs in its own transaction that is marked successful before it
 * ends. Reads bind their arguments, run one query without a transaction, and copy each cursor row
 * into a new model object before closing the cursor and releasing the query. A line counts as not
 * transferred when its qte is NULL or the empty string, and several queries split lines on that
 * rule.
 */
package fr.zalritia.terminal_stock.database.model.transfert;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.activities.accueil.TacheActivity.TransfertData;
import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.article.Article;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie.NumeroSerieTransfert;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert.Statut;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle.LigneArticleTransfert;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Concrete TransfertDao backed by one RoomDatabase. It keeps no state of its own beyond the
 * database handle and the reusable statements built in the constructor, so one instance can serve
 * every caller of that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransfertDao_Impl extends TransfertDao {
  // Every statement, transaction and query below runs against this database; none of them opens
  // another connection.
  private final RoomDatabase __db;

  // Writes whole Transfert rows with INSERT OR IGNORE, so a row whose key already exists is
  // skipped rather than replaced.
  private final EntityInsertionAdapter<Transfert> __insertionAdapterOfTransfert;

  // Deletes a Transfert by its id_transfert alone; the other fields of the object passed in are
  // not read.
  private final EntityDeletionOrUpdateAdapter<Transfert> __deletionAdapterOfTransfert;

  // Rewrites every column of a Transfert row, matched on id_transfert, and aborts the statement on
  // a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<Transfert> __updateAdapterOfTransfert;

  // Sets only qte on one transfert_lines row, leaving date_maj_qte as it was; used by the
  // two-argument updateLine.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLine;

  // Sets qte together with date_maj_qte, which getLines and the other line lists sort on, so a
  // line written through this statement moves in those lists as its date changes.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLine_1;

  // Writes the empty string into qte, which the read queries treat the same as NULL, that is as a
  // line not yet transferred.
  private final SharedSQLiteStatement __preparedStmtOfSetNonTransfere;

  // Rewrites quantity, serial number and update date of one serial-number line in a single
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLineSn;

  // Removes one serial-number line by its own key; the parent transfert_lines row is left in
  // place.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLineSn;

  // Changes only the statut column of one transfer, without reading or rewriting the other header
  // fields.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatut;

  // Builds all adapters and shared statements up front. Their SQL is given by createQuery and is
  // compiled when a statement is first acquired, not here, so building this object does not touch
  // the database.
  public TransfertDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransfert = new EntityInsertionAdapter<Transfert>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign a fresh rowid to the
        // key column. For example, a new Transfert with id 0 gets the next free id, and insert
        // returns that id. Because of OR IGNORE, a clash on an existing key inserts nothing, and
        // the returned id is then -1.
        return "INSERT OR IGNORE INTO `transferts` (`id_transfert`,`uuid_lm`,`ref_transfert`,`commentaire`,`date_creation`,`id_stock_source`,`id_stock_dest`,`statut`,`id_user`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Transfert value) {
        // The id is always bound, with no null check. The nine bind indexes follow the column list
        // in createQuery, so a new column needs both a name in the SQL and a bind at the matching
        // position.
        stmt.bindLong(1, value.getId_transfert());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getRef_transfert() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRef_transfert());
        }
        if (value.getCommentaire() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommentaire());
        }
        // The date is stored as text through the project converter. When the converter gives null,
        // the column gets SQL NULL instead of a string.
        final String _tmp = ClassTSTypeConverter.toString(value.getDate_creation());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getId_stock_source() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId_stock_source());
        }
        if (value.getId_stock_dest() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId_stock_dest());
        }
        // The status enum is stored as text by the converter, the same form that updateStatut,
        // GetTaches and countTransfert bind, so their comparisons match rows written here.
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getStatut());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getId_user() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId_user());
        }
      }
    };
    this.__deletionAdapterOfTransfert = new EntityDeletionOrUpdateAdapter<Transfert>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key takes part in the delete. Deleting an id that does not exist changes no row
        // and raises no error.
        return "DELETE FROM `transferts` WHERE `id_transfert` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Transfert value) {
        // Binds the key of the object passed in; the remaining fields of the Transfert are
        // ignored.
        stmt.bindLong(1, value.getId_transfert());
      }
    };
    this.__updateAdapterOfTransfert = new EntityDeletionOrUpdateAdapter<Transfert>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key appears twice: it is set to itself in the SET list and then used in WHERE. A
        // Transfert therefore updates only the row whose id it already carries; a changed id makes
        // it miss every row.
        return "UPDATE OR ABORT `transferts` SET `id_transfert` = ?,`uuid_lm` = ?,`ref_transfert` = ?,`commentaire` = ?,`date_creation` = ?,`id_stock_source` = ?,`id_stock_dest` = ?,`statut` = ?,`id_user` = ? WHERE `id_transfert` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Transfert value) {
        // Binds indexes 1 to 9 exactly as the insertion adapter does; index 10 at the end supplies
        // the WHERE key.
        stmt.bindLong(1, value.getId_transfert());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getRef_transfert() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRef_transfert());
        }
        if (value.getCommentaire() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommentaire());
        }
        final String _tmp = ClassTSTypeConverter.toString(value.getDate_creation());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getId_stock_source() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId_stock_source());
        }
        if (value.getId_stock_dest() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId_stock_dest());
        }
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getStatut());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getId_user() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId_user());
        }
        // Same value as index 1, used to find the row to update.
        stmt.bindLong(10, value.getId_transfert());
      }
    };
    this.__preparedStmtOfUpdateLine = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Placeholders are bound in SQL order: quantity at 1, line id at 2.
        final String _query = "UPDATE transfert_lines SET qte = (?) WHERE id_transfert_line = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLine_1 = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The placeholder order is date, quantity, line id, which differs from the parameter order
        // of the three-argument updateLine, so the binds there follow this SQL and not the method
        // signature.
        final String _query = "UPDATE transfert_lines SET date_maj_qte = (?), qte = (?) WHERE id_transfert_line = (?) ";
        return _query;
      }
    };
    this.__preparedStmtOfSetNonTransfere = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The only argument is the line id; qte becomes '' instead of a number, and
        // getLinesNonTransferees matches that value.
        final String _query = "UPDATE transfert_lines SET qte = '' WHERE id_transfert_line = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLineSn = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Placeholder order is qte, sn, date, then the serial-line key; updateLineSn binds in this
        // order.
        final String _query = "UPDATE transfert_lines_sn SET qte = (?), sn = (?), date_maj_qte = (?) WHERE id_transfert_line_sn = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLineSn = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The only placeholder is the serial-line key.
        final String _query = "DELETE FROM transfert_lines_sn WHERE id_transfert_line_sn = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatut = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The status comes first and the transfer id second.
        final String _query = "UPDATE transferts SET statut = (?) WHERE id_transfert = (?)";
        return _query;
      }
    };
  }

  // Inserts one transfer in its own transaction and returns the new row id from the insertion
  // adapter, or -1 when OR IGNORE skipped the row.
  @Override
  public long insert(final Transfert transfert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is never reached and endTransaction in
      // finally rolls the transaction back.
      final long _result = __insertionAdapterOfTransfert.insertAndReturnId(transfert);
      // Marking success before endTransaction is what commits the row; ending without it discards
      // the insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given transfers in one transaction. The returned ids follow the order of the
  // arguments, with -1 in each slot whose row was ignored.
  @Override
  public long[] insert(final Transfert... transfert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One failing row throws out of this call and the whole batch is rolled back; ignored
      // duplicates do not count as failures.
      final long[] _result = __insertionAdapterOfTransfert.insertAndReturnIdsArray(transfert);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one transfer by key inside a transaction. Its lines and serial lines are not touched
  // by this statement.
  @Override
  public void delete(final Transfert transfert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the delete; the count of rows removed is not passed back to
      // the caller.
      __deletionAdapterOfTransfert.handle(transfert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the matching transfer inside a transaction; a missing id updates
  // nothing and raises no error.
  @Override
  public void update(final Transfert transfert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint clash makes the UPDATE OR ABORT throw here, and the finally block then rolls
      // back.
      __updateAdapterOfTransfert.handle(transfert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the quantity of one line without touching date_maj_qte, so the line keeps its place in
  // the lists sorted by that date.
  @Override
  public void updateLine(final double qte, final Long idTransfertLine) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and must be given back in finally so later calls can
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLine.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, qte);
    _argIndex = 2;
    // A null line id is bound as NULL, and since id_transfert_line = NULL is never true, no row
    // changes.
    if (idTransfertLine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, idTransfertLine);
    }
    // The statement is fully bound before the transaction opens, so only the execution runs inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, even when the update threw.
      __preparedStmtOfUpdateLine.release(_stmt);
    }
  }

  // Sets quantity and update date together. The date is bound first because it is the first
  // placeholder in the shared SQL, even though it is the last parameter.
  @Override
  public void updateLine(final double qte, final Long idTransfertLine, final Date dateMajQte) {
    __db.assertNotSuspendingTransaction();
    // Uses the second shared statement, which also writes date_maj_qte; the two updateLine
    // overloads never share a compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLine_1.acquire();
    int _argIndex = 1;
    // When the converter gives null, date_maj_qte is written as NULL.
    final String _tmp = ClassTSTypeConverter.toString(dateMajQte);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, qte);
    _argIndex = 3;
    if (idTransfertLine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, idTransfertLine);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLine_1.release(_stmt);
    }
  }

  // Marks one line as not transferred by writing '' into its quantity. After this call the line
  // leaves getLines and getLinesTransferees and shows up in getLinesNonTransferees.
  @Override
  public void setNonTransfere(final long idTransfertLine) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNonTransfere.acquire();
    int _argIndex = 1;
    // The id is a primitive long here, so no null branch is needed.
    _stmt.bindLong(_argIndex, idTransfertLine);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNonTransfere.release(_stmt);
    }
  }

  // Rewrites one serial-number line. The bind order follows the SQL (qte, sn, date, key), not the
  // parameter order, which puts the key first.
  @Override
  public void updateLineSn(final long idTransfertLineSn, final int qte, final String sn,
      final Date dateMajQte) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLineSn.acquire();
    int _argIndex = 1;
    // The int quantity is bound through bindLong; it is widened, so every int value fits.
    _stmt.bindLong(_argIndex, qte);
    _argIndex = 2;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
    }
    _argIndex = 3;
    final String _tmp = ClassTSTypeConverter.toString(dateMajQte);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, idTransfertLineSn);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLineSn.release(_stmt);
    }
  }

  // Deletes one serial-number line by its key within a transaction; an unknown key deletes
  // nothing.
  @Override
  public void deleteLineSn(final long idTransfertLineSn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLineSn.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idTransfertLineSn);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLineSn.release(_stmt);
    }
  }

  // Changes the status of one transfer. A status the converter maps to null writes NULL into
  // statut, and GetTaches and countTransfert would then no longer match that transfer for any
  // status they bind.
  @Override
  public void updateStatut(final long idTransfert, final Statut statut) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatut.acquire();
    int _argIndex = 1;
    // The enum is turned into the same text form that the insert and update adapters store.
    final String _tmp = ClassTSTypeConverter.toString(statut);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idTransfert);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatut.release(_stmt);
    }
  }

  // Lists the lines of one transfer that have a positive quantity, joined with their article,
  // newest update first. Lines with a NULL or '' quantity, or 0 or less, are left out, as are
  // lines whose article is missing, because the join is an inner join.
  @Override
  public List<LigneArticleTransfert> getLines(final long idTransfert) {
    // Cursor columns are read below by position, in this order: ref_interne, ref_article,
    // code_barre_article, lib_article, qte_nb_decimales, gestion_sn, id_valorisation,
    // id_transfert, qte, id_transfert_line, uuid_lm, id_article, code_barre. Reordering this
    // SELECT list without changing the reads would assign values to the wrong setters.
    final String _sql = "SELECT article.ref_interne, article.ref_article, article.code_barre_1 as code_barre_article, article.lib as lib_article, article.qte_nb_decimales, article.gestion_sn, article.id_valorisation, line.id_transfert, line.qte, line.id_transfert_line, line.uuid_lm, line.id_article, line.code_barre FROM transfert_lines line JOIN articles article on article.id_article = line.id_article WHERE id_transfert = (?) AND qte != '' AND qte IS NOT NULL AND qte > 0 ORDER BY line.date_maj_qte DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfert);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, without a copy and without a cancellation signal, so it must be
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row count of the cursor is used only to size the list up front.
      final List<LigneArticleTransfert> _result = new ArrayList<LigneArticleTransfert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LigneArticleTransfert _item;
        // Each row becomes a new LigneArticleTransfert filled through setters. Every column is
        // checked for NULL first, so a missing value reaches the object as null rather than as 0
        // or an empty string.
        _item = new LigneArticleTransfert();
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item.setRef_interne(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        _item.setRef_article(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(2);
        }
        _item.setCode_barre_article(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(3);
        }
        _item.setLibelle(_tmp_3);
        final Integer _tmp_4;
        if (_cursor.isNull(4)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(4);
        }
        _item.setQte_nb_decimales(_tmp_4);
        final Integer _tmp_5;
        if (_cursor.isNull(5)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(5);
        }
        _item.setGestion_sn(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(6)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(6);
        }
        _item.setId_valorisation(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(7)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(7);
        }
        _item.setId_transfert(_tmp_7);
        final BigDecimal _tmp_8;
        final Double _tmp_9;
        if (_cursor.isNull(8)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(8);
        }
        // The quantity is read as a double and turned into a BigDecimal by the converter; a NULL
        // column reaches the converter as null.
        _tmp_8 = ClassTSTypeConverter.toBigDecimal(_tmp_9);
        _item.setQte(_tmp_8);
        final Long _tmp_10;
        if (_cursor.isNull(9)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(9);
        }
        _item.setId_transfert_line(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(10)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(10);
        }
        _item.setUuid_lm(_tmp_11);
        final Long _tmp_12;
        if (_cursor.isNull(11)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(11);
        }
        _item.setId_article(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(12)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(12);
        }
        _item.setCode_barre(_tmp_13);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query keeps the query object from being handed out
      // again while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the transfers of one user in one status, newest creation date first, each with the
  // labels of its source and destination stocks.
  @Override
  protected List<TransfertData> GetTaches(final long idUser, final Statut statut) {
    // The LEFT JOIN on transfert_lines repeats a transfer once per line, and GROUP BY
    // t.id_transfert folds those copies back into one row, so a transfer with no lines is still
    // listed once. The two stock joins are LEFT JOINs too, so a missing stock leaves its label
    // NULL but keeps the transfer. The sort runs on date_creation as stored, which is the
    // converter's text form.
    final String _sql = "SELECT t.*, depart.lib_stock as lib_stock_source, dest.lib_stock as lib_stock_dest FROM transferts as t LEFT JOIN transfert_lines ON transfert_lines.id_transfert = t.id_transfert LEFT JOIN stocks as depart ON depart.id_stock = t.id_stock_source LEFT JOIN stocks as dest ON dest.id_stock = t.id_stock_dest WHERE t.id_user = (?) AND t.statut = (?) GROUP BY t.id_transfert ORDER BY t.date_creation DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idUser);
    _argIndex = 2;
    // The status is bound in the same text form the adapters write. A null from the converter
    // binds NULL, and since statut = NULL is never true the result is then empty.
    final String _tmp = ClassTSTypeConverter.toString(statut);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name here because t.* decides their positions. Each lookup throws
      // if the name is missing, for example after a column is renamed in the table.
      final int _cursorIndexOfIdTransfert = CursorUtil.getColumnIndexOrThrow(_cursor, "id_transfert");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfRefTransfert = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_transfert");
      final int _cursorIndexOfCommentaire = CursorUtil.getColumnIndexOrThrow(_cursor, "commentaire");
      final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "date_creation");
      final int _cursorIndexOfIdStockSource = CursorUtil.getColumnIndexOrThrow(_cursor, "id_stock_source");
      final int _cursorIndexOfIdStockDest = CursorUtil.getColumnIndexOrThrow(_cursor, "id_stock_dest");
      final int _cursorIndexOfStatut = CursorUtil.getColumnIndexOrThrow(_cursor, "statut");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfLibStockSource = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_stock_source");
      final int _cursorIndexOfLibStockDest = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_stock_dest");
      final List<TransfertData> _result = new ArrayList<TransfertData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransfertData _item;
        _item = new TransfertData();
        final long _tmpId_transfert;
        // id_transfert is read with no null check; as the grouping key of every row it always
        // holds a value.
        _tmpId_transfert = _cursor.getLong(_cursorIndexOfIdTransfert);
        _item.setId_transfert(_tmpId_transfert);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final String _tmpRef_transfert;
        if (_cursor.isNull(_cursorIndexOfRefTransfert)) {
          _tmpRef_transfert = null;
        } else {
          _tmpRef_transfert = _cursor.getString(_cursorIndexOfRefTransfert);
        }
        _item.setRef_transfert(_tmpRef_transfert);
        final String _tmpCommentaire;
        if (_cursor.isNull(_cursorIndexOfCommentaire)) {
          _tmpCommentaire = null;
        } else {
          _tmpCommentaire = _cursor.getString(_cursorIndexOfCommentaire);
        }
        _item.setCommentaire(_tmpCommentaire);
        final Date _tmpDate_creation;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateCreation)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateCreation);
        }
        // The stored text goes back through the converter to a Date, and a NULL column reaches it
        // as null.
        _tmpDate_creation = ClassTSTypeConverter.toDate(_tmp_1);
        _item.setDate_creation(_tmpDate_creation);
        final Long _tmpId_stock_source;
        if (_cursor.isNull(_cursorIndexOfIdStockSource)) {
          _tmpId_stock_source = null;
        } else {
          _tmpId_stock_source = _cursor.getLong(_cursorIndexOfIdStockSource);
        }
        _item.setId_stock_source(_tmpId_stock_source);
        final Long _tmpId_stock_dest;
        if (_cursor.isNull(_cursorIndexOfIdStockDest)) {
          _tmpId_stock_dest = null;
        } else {
          _tmpId_stock_dest = _cursor.getLong(_cursorIndexOfIdStockDest);
        }
        _item.setId_stock_dest(_tmpId_stock_dest);
        final Statut _tmpStatut;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStatut)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStatut);
        }
        // The stored text goes back to a Statut through the converter; given the WHERE clause,
        // every row carries the status that was bound.
        _tmpStatut = ClassTSTypeConverter.statutTransfertToEnum(_tmp_2);
        _item.setStatut(_tmpStatut);
        final Long _tmpId_user;
        if (_cursor.isNull(_cursorIndexOfIdUser)) {
          _tmpId_user = null;
        } else {
          _tmpId_user = _cursor.getLong(_cursorIndexOfIdUser);
        }
        _item.setId_user(_tmpId_user);
        // The label stays null when the stock join found no matching stock.
        final String _tmpLib_stock_source;
        if (_cursor.isNull(_cursorIndexOfLibStockSource)) {
          _tmpLib_stock_source = null;
        } else {
          _tmpLib_stock_source = _cursor.getString(_cursorIndexOfLibStockSource);
        }
        _item.setLib_stock_source(_tmpLib_stock_source);
        final String _tmpLib_stock_dest;
        if (_cursor.isNull(_cursorIndexOfLibStockDest)) {
          _tmpLib_stock_dest = null;
        } else {
          _tmpLib_stock_dest = _cursor.getString(_cursorIndexOfLibStockDest);
        }
        _item.setLib_stock_dest(_tmpLib_stock_dest);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the transfers of one user in one status. No lines are joined, so each transfer counts
  // once.
  @Override
  public int countTransfert(final long idUser, final Statut statut) {
    // COUNT with no GROUP BY always yields exactly one row, which is 0 when nothing matches.
    final String _sql = "SELECT count(t.id_transfert) FROM transferts as t WHERE t.id_user = (?) AND t.statut = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idUser);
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
      // The fallback of 0 applies only if the cursor comes back empty.
      if (_cursor.moveToFirst()) {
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

  // Returns two figures for one transfer: the sum of all line quantities, and the number of lines
  // whose quantity is set to something other than ''.
  @Override
  public TotalArticle getTotalArticle(final long idTransfert) {
    // Both figures come from scalar subqueries in a SELECT without FROM, so one row comes back
    // even for a transfer with no lines. The sum only excludes lines with no article, while the
    // count also skips lines with a NULL or '' quantity. Both subqueries need the transfer id, so
    // it is bound twice.
    final String _sql = "SELECT (SELECT SUM(qte) FROM transfert_lines WHERE id_transfert = (?) AND id_article IS NOT NULL) as nbrArticlesTotal, (SELECT COUNT(id_transfert_line) FROM transfert_lines WHERE id_transfert = (?) AND id_article IS NOT NULL AND qte != '' AND qte IS NOT NULL) as nbrArticles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 belongs to the SUM subquery and placeholder 2 to the COUNT subquery, and both
    // get the same id.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfert);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idTransfert);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final TotalArticle _result;
      // Column 0 is the quantity total and column 1 is the line count. Neither is checked for
      // NULL, although SUM over no rows is NULL.
      if (_cursor.moveToFirst()) {
        final int _tmpNbrArticlesTotal;
        _tmpNbrArticlesTotal = _cursor.getInt(0);
        final int _tmpNbrArticles;
        _tmpNbrArticles = _cursor.getInt(1);
        // The constructor takes the line count first and the total second, the reverse of the
        // column order, so the two arguments must not be swapped to match the SELECT.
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

  // Finds the line that holds a given article in a given transfer, together with four fields of
  // the article. It returns null when there is no such line or when the article row is missing,
  // because of the inner join.
  @Override
  public LigneArticleTransfert getLineByIdArticle(final long idArticle, final long idTransfert) {
    // line.* provides id_transfert_line, uuid_lm, id_transfert, id_article, code_barre and qte.
    // The lookups below throw if any of these names is missing from the result.
    final String _sql = "SELECT line.*, article.qte_nb_decimales, article.gestion_sn, article.ref_interne, article.id_valorisation  FROM transfert_lines line JOIN articles article on article.id_article = line.id_article WHERE line.id_article = (?) AND line.id_transfert = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idArticle);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idTransfert);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because line.* fixes the position of each column, not this
      // method.
      final int _cursorIndexOfIdTransfertLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_transfert_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdTransfert = CursorUtil.getColumnIndexOrThrow(_cursor, "id_transfert");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final LigneArticleTransfert _result;
      // Only the first row is read. If the same article has several lines in the transfer, the
      // later ones are ignored, and with no ORDER BY it is not fixed which line comes first.
      if (_cursor.moveToFirst()) {
        _result = new LigneArticleTransfert();
        final Long _tmpId_transfert_line;
        if (_cursor.isNull(_cursorIndexOfIdTransfertLine)) {
          _tmpId_transfert_line = null;
        } else {
          _tmpId_transfert_line = _cursor.getLong(_cursorIndexOfIdTransfertLine);
        }
        _result.setId_transfert_line(_tmpId_transfert_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _result.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_transfert;
        if (_cursor.isNull(_cursorIndexOfIdTransfert)) {
          _tmpId_transfert = null;
        } else {
          _tmpId_transfert = _cursor.getLong(_cursorIndexOfIdTransfert);
        }
        _result.setId_transfert(_tmpId_transfert);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        _result.setId_article(_tmpId_article);
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        _result.setCode_barre(_tmpCode_barre);
        final BigDecimal _tmpQte;
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQte)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQte);
        }
        // The quantity goes through the same double to BigDecimal conversion as the list queries,
        // so the values match whichever method loaded the line.
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _result.setQte(_tmpQte);
        final Integer _tmpQte_nb_decimales;
        if (_cursor.isNull(_cursorIndexOfQteNbDecimales)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        }
        _result.setQte_nb_decimales(_tmpQte_nb_decimales);
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(_cursorIndexOfGestionSn)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(_cursorIndexOfGestionSn);
        }
        _result.setGestion_sn(_tmpGestion_sn);
        final String _tmpRef_interne;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(_cursorIndexOfRefInterne);
        }
        _result.setRef_interne(_tmpRef_interne);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _result.setId_valorisation(_tmpId_valorisation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches the lines of one transfer by article label with LIKE. The caller supplies any % or _
  // wildcards, and SQLite's LIKE ignores case only for ASCII letters.
  @Override
  public List<LigneArticleTransfert> getLinesByLibelle(final String libelle, final long idTransfert) {
    // Although the join is written as LEFT JOIN, the WHERE clause requires articles.id_article =
    // line.id_article, so lines without an article are dropped. This SELECT begins with
    // lib_article and puts id_article fourth, and the same column order is shared by
    // getLinesByArticlesIDs, getLinesByRefInterne and getLinesNonTransferees.
    final String _sql = "SELECT articles.lib as lib_article, articles.ref_article, articles.code_barre_1 as code_barre_article, articles.id_article, articles.ref_interne, articles.qte_nb_decimales, articles.gestion_sn, articles.id_valorisation, line.id_transfert, line.qte, line.id_transfert_line, line.uuid_lm, line.code_barre FROM transfert_lines as line LEFT JOIN articles ON line.id_article = articles.id_article WHERE id_transfert = (?) AND articles.id_article = line.id_article AND articles.lib LIKE (?) ORDER BY line.date_maj_qte DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfert);
    _argIndex = 2;
    // A null label binds NULL, and LIKE NULL matches no row, so the list comes back empty.
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleTransfert> _result = new ArrayList<LigneArticleTransfert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LigneArticleTransfert _item;
        _item = new LigneArticleTransfert();
        // Positional reads here follow this method's SELECT order: label at 0 and id_article at 3.
        // This is not the order used by getLines.
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item.setLibelle(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        _item.setRef_article(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(2);
        }
        _item.setCode_barre_article(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(3);
        }
        _item.setId_article(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(4)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(4);
        }
        _item.setRef_interne(_tmp_4);
        final Integer _tmp_5;
        if (_cursor.isNull(5)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(5);
        }
        _item.setQte_nb_decimales(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(6)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(6);
        }
        _item.setGestion_sn(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(7)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(7);
        }
        _item.setId_valorisation(_tmp_7);
        final Long _tmp_8;
        if (_cursor.isNull(8)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(8);
        }
        _item.setId_transfert(_tmp_8);
        final BigDecimal _tmp_9;
        final Double _tmp_10;
        if (_cursor.isNull(9)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(9);
        }
        _tmp_9 = ClassTSTypeConverter.toBigDecimal(_tmp_10);
        _item.setQte(_tmp_9);
        final Long _tmp_11;
        if (_cursor.isNull(10)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(10);
        }
        _item.setId_transfert_line(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(11)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(11);
        }
        _item.setUuid_lm(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(12)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(12);
        }
        _item.setCode_barre(_tmp_13);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the full articles whose first, second or third barcode equals the given code exactly
  // and which have a line in the given transfer.
  @Override
  protected List<Article> getArticlesByCodeBarre(final String code_barre, final long idTransfert) {
    // The filter on transfert_lines.id_transfert discards articles with no line, so only articles
    // present in the transfer are returned. An article with several lines in that transfer appears
    // once per line, because there is no DISTINCT.
    final String _sql = "SELECT articles.* FROM articles LEFT JOIN transfert_lines on articles.id_article = transfert_lines.id_article WHERE (code_barre_1 = (?) OR code_barre_2 = (?) OR code_barre_3 = (?)) AND transfert_lines.id_transfert = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // The same code fills placeholders 1 to 3, one for each barcode column, and the transfer id
    // fills placeholder 4.
    int _argIndex = 1;
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    _argIndex = 2;
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    _argIndex = 3;
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, idTransfert);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // articles.* is resolved by name, so the table's column order does not matter, but the
      // fourteen names looked up here must exist.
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
      while (_cursor.moveToNext()) {
        final Article _item;
        final Long _tmpId_article;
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
        final String _tmpCode_barre_1;
        if (_cursor.isNull(_cursorIndexOfCodeBarre1)) {
          _tmpCode_barre_1 = null;
        } else {
          _tmpCode_barre_1 = _cursor.getString(_cursorIndexOfCodeBarre1);
        }
        final String _tmpCode_barre_2;
        if (_cursor.isNull(_cursorIndexOfCodeBarre2)) {
          _tmpCode_barre_2 = null;
        } else {
          _tmpCode_barre_2 = _cursor.getString(_cursorIndexOfCodeBarre2);
        }
        final String _tmpCode_barre_3;
        if (_cursor.isNull(_cursorIndexOfCodeBarre3)) {
          _tmpCode_barre_3 = null;
        } else {
          _tmpCode_barre_3 = _cursor.getString(_cursorIndexOfCodeBarre3);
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
        // gestion_sn and qte_nb_decimales go into int parameters of the Article constructor and
        // are read without a null check.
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
        // Article is built through its constructor rather than setters, so the arguments must stay
        // in this order.
        _item = new Article(_tmpId_article,_tmpUuid_lm,_tmpRef_interne,_tmpRef_article,_tmpCode_barre_1,_tmpCode_barre_2,_tmpCode_barre_3,_tmpLib,_tmpLib_ascii,_tmpDescription,_tmpId_marque,_tmpGestion_sn,_tmpQte_nb_decimales,_tmpId_valorisation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the articles whose id is in the given list. The IN clause gets one placeholder per
  // element; for example, ids [5, 9] yield IN (?,?) with two bound values.
  @Override
  public List<Article> getArticlesByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM articles WHERE id_article IN (");
    // ids must not be null, since size() is called on it. An empty list produces IN (), which
    // SQLite accepts and which matches no row.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The list elements are the only arguments, hence the count of 0 plus the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each element takes the next placeholder in list order. A null element binds NULL and never
    // matches any id. The result order comes from the query, not from the order of the list.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Rows map to Article exactly as in getArticlesByCodeBarre, with the same name lookups and
      // the same constructor argument order.
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Article _item_1;
        final Long _tmpId_article;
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
        final String _tmpCode_barre_1;
        if (_cursor.isNull(_cursorIndexOfCodeBarre1)) {
          _tmpCode_barre_1 = null;
        } else {
          _tmpCode_barre_1 = _cursor.getString(_cursorIndexOfCodeBarre1);
        }
        final String _tmpCode_barre_2;
        if (_cursor.isNull(_cursorIndexOfCodeBarre2)) {
          _tmpCode_barre_2 = null;
        } else {
          _tmpCode_barre_2 = _cursor.getString(_cursorIndexOfCodeBarre2);
        }
        final String _tmpCode_barre_3;
        if (_cursor.isNull(_cursorIndexOfCodeBarre3)) {
          _tmpCode_barre_3 = null;
        } else {
          _tmpCode_barre_3 = _cursor.getString(_cursorIndexOfCodeBarre3);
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
        _item_1 = new Article(_tmpId_article,_tmpUuid_lm,_tmpRef_interne,_tmpRef_article,_tmpCode_barre_1,_tmpCode_barre_2,_tmpCode_barre_3,_tmpLib,_tmpLib_ascii,_tmpDescription,_tmpId_marque,_tmpGestion_sn,_tmpQte_nb_decimales,_tmpId_valorisation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the ids of articles that carry the given code in the extra barcode table and have a
  // line in the given transfer.
  @Override
  public List<Long> getIdArticlesByCodeBarreSupp(final String codeBarre, final long idTransfert) {
    // DISTINCT returns each article once even when it has several lines or several matching extra
    // codes. The filter on the transfer id again keeps only articles present in that transfer.
    final String _sql = "SELECT DISTINCT articles_codebarres_supp.id_article FROM articles_codebarres_supp LEFT JOIN transfert_lines on articles_codebarres_supp.id_article = transfert_lines.id_article WHERE articles_codebarres_supp.code_barre = (?) AND transfert_lines.id_transfert = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (codeBarre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codeBarre);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, idTransfert);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // The id is checked for NULL, so a null entry can reach the caller's list.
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

  // Returns the ids of articles whose first three barcodes match the given pattern with LIKE and
  // which have a line in the given transfer. Unlike getArticlesByCodeBarre, % and _ in the code
  // act as wildcards.
  @Override
  public List<Long> getIdArticlesByCodeBarre(final String code_barre, final long idTransfert) {
    // Without DISTINCT, an article with several lines in the transfer shows up once per line, so
    // the list can hold the same id more than once.
    final String _sql = "SELECT articles.id_article FROM articles LEFT JOIN transfert_lines on articles.id_article = transfert_lines.id_article WHERE (code_barre_1 LIKE (?) OR code_barre_2 LIKE (?) OR code_barre_3 LIKE (?)) AND transfert_lines.id_transfert = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // The pattern fills the first three placeholders, one for each barcode column, and the
    // transfer id fills the fourth.
    int _argIndex = 1;
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    _argIndex = 2;
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    _argIndex = 3;
    if (code_barre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_barre);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, idTransfert);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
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

  // Loads the lines of one transfer for the given article ids, newest update first. The SQL is
  // built at run time so that the IN clause has one placeholder per id.
  @Override
  protected List<LigneArticleTransfert> getLinesByArticlesIDs(final long idTransfert,
      final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The transfer id takes the first placeholder, written out on its own, and the IN placeholders
    // follow it. The SELECT list uses the lib-first column order shared with getLinesByLibelle.
    _stringBuilder.append("SELECT articles.lib as lib_article, articles.ref_article, articles.code_barre_1 as code_barre_article, articles.id_article, articles.ref_interne, articles.qte_nb_decimales, articles.gestion_sn, articles.id_valorisation, line.id_transfert, line.qte, line.id_transfert_line, line.uuid_lm, line.code_barre FROM transfert_lines as line LEFT JOIN articles ON line.id_article = articles.id_article WHERE id_transfert = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND articles.id_article = line.id_article AND articles.id_article IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY line.date_maj_qte DESC");
    final String _sql = _stringBuilder.toString();
    // One argument for the transfer plus one per id; for example, ids [3, 7] give three arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfert);
    // The ids are bound from index 2 onward because index 1 already holds the transfer id.
    _argIndex = 2;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleTransfert> _result = new ArrayList<LigneArticleTransfert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LigneArticleTransfert _item_1;
        _item_1 = new LigneArticleTransfert();
        // Positional reads follow the lib-first column order, with the label at 0 and the quantity
        // at 9.
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item_1.setLibelle(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        _item_1.setRef_article(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(2);
        }
        _item_1.setCode_barre_article(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(3);
        }
        _item_1.setId_article(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(4)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(4);
        }
        _item_1.setRef_interne(_tmp_4);
        final Integer _tmp_5;
        if (_cursor.isNull(5)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(5);
        }
        _item_1.setQte_nb_decimales(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(6)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(6);
        }
        _item_1.setGestion_sn(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(7)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(7);
        }
        _item_1.setId_valorisation(_tmp_7);
        final Long _tmp_8;
        if (_cursor.isNull(8)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(8);
        }
        _item_1.setId_transfert(_tmp_8);
        final BigDecimal _tmp_9;
        final Double _tmp_10;
        if (_cursor.isNull(9)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(9);
        }
        _tmp_9 = ClassTSTypeConverter.toBigDecimal(_tmp_10);
        _item_1.setQte(_tmp_9);
        final Long _tmp_11;
        if (_cursor.isNull(10)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(10);
        }
        _item_1.setId_transfert_line(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(11)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(11);
        }
        _item_1.setUuid_lm(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(12)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(12);
        }
        _item_1.setCode_barre(_tmp_13);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches the lines of one transfer by the article's ref_interne with LIKE, using the same
  // column order and date sort as getLinesByLibelle.
  @Override
  public List<LigneArticleTransfert> getLinesByRefInterne(final String ref_interne,
      final long idTransfert) {
    // Only the match column differs from getLinesByLibelle, so each row maps field for field the
    // same way.
    final String _sql = "SELECT articles.lib as lib_article, articles.ref_article, articles.code_barre_1 as code_barre_article, articles.id_article, articles.ref_interne, articles.qte_nb_decimales, articles.gestion_sn, articles.id_valorisation, line.id_transfert, line.qte, line.id_transfert_line, line.uuid_lm, line.code_barre FROM transfert_lines as line LEFT JOIN articles ON line.id_article = articles.id_article WHERE id_transfert = (?) AND articles.id_article = line.id_article AND articles.ref_interne LIKE (?) ORDER BY line.date_maj_qte DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfert);
    _argIndex = 2;
    if (ref_interne == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref_interne);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleTransfert> _result = new ArrayList<LigneArticleTransfert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LigneArticleTransfert _item;
        _item = new LigneArticleTransfert();
        // Reads follow the lib-first order: lib_article at 0, ref_interne at 4.
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item.setLibelle(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        _item.setRef_article(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(2);
        }
        _item.setCode_barre_article(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(3);
        }
        _item.setId_article(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(4)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(4);
        }
        _item.setRef_interne(_tmp_4);
        final Integer _tmp_5;
        if (_cursor.isNull(5)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(5);
        }
        _item.setQte_nb_decimales(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(6)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(6);
        }
        _item.setGestion_sn(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(7)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(7);
        }
        _item.setId_valorisation(_tmp_7);
        final Long _tmp_8;
        if (_cursor.isNull(8)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(8);
        }
        _item.setId_transfert(_tmp_8);
        final BigDecimal _tmp_9;
        final Double _tmp_10;
        if (_cursor.isNull(9)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(9);
        }
        _tmp_9 = ClassTSTypeConverter.toBigDecimal(_tmp_10);
        _item.setQte(_tmp_9);
        final Long _tmp_11;
        if (_cursor.isNull(10)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(10);
        }
        _item.setId_transfert_line(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(11)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(11);
        }
        _item.setUuid_lm(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(12)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(12);
        }
        _item.setCode_barre(_tmp_13);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one serial-number line by its key and returns null when no row matches.
  @Override
  public NumeroSerieTransfert getLineSnById(final long idTransfertLineSn) {
    // SELECT * gives the column positions, so every field is looked up by name below.
    final String _sql = "SELECT * FROM transfert_lines_sn WHERE id_transfert_line_sn = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfertLineSn);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTransfertLineSn = CursorUtil.getColumnIndexOrThrow(_cursor, "id_transfert_line_sn");
      final int _cursorIndexOfIdTransfertLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_transfert_line");
      final int _cursorIndexOfIdTransfert = CursorUtil.getColumnIndexOrThrow(_cursor, "id_transfert");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfCodecTracabilite = CursorUtil.getColumnIndexOrThrow(_cursor, "codec_tracabilite");
      final int _cursorIndexOfDateMajQte = CursorUtil.getColumnIndexOrThrow(_cursor, "date_maj_qte");
      final NumeroSerieTransfert _result;
      if (_cursor.moveToFirst()) {
        _result = new NumeroSerieTransfert();
        final Long _tmpId_transfert_line_sn;
        if (_cursor.isNull(_cursorIndexOfIdTransfertLineSn)) {
          _tmpId_transfert_line_sn = null;
        } else {
          _tmpId_transfert_line_sn = _cursor.getLong(_cursorIndexOfIdTransfertLineSn);
        }
        _result.setId_transfert_line_sn(_tmpId_transfert_line_sn);
        final Long _tmpId_transfert_line;
        if (_cursor.isNull(_cursorIndexOfIdTransfertLine)) {
          _tmpId_transfert_line = null;
        } else {
          _tmpId_transfert_line = _cursor.getLong(_cursorIndexOfIdTransfertLine);
        }
        _result.setId_transfert_line(_tmpId_transfert_line);
        // id_transfert and id_article are read as primitives, so a NULL in either would come
        // through as the cursor's value for NULL rather than as null.
        final long _tmpId_transfert;
        _tmpId_transfert = _cursor.getLong(_cursorIndexOfIdTransfert);
        _result.setId_transfert(_tmpId_transfert);
        final long _tmpId_article;
        _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        _result.setId_article(_tmpId_article);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _result.setSn(_tmpSn);
        // The quantity is read as an int with no null check, the same width that updateLineSn
        // writes.
        final int _tmpQte;
        _tmpQte = _cursor.getInt(_cursorIndexOfQte);
        _result.setQte(_tmpQte);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCodecTracabilite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCodecTracabilite);
        }
        // The stored codec text goes through the converter to its enum, and a NULL column reaches
        // the converter as null.
        _result.setCodec_tracabilite(ClassTSTypeConverter.toCodecTracabiliteEnum(_tmp));
        final Date _tmpDate_maj_qte;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateMajQte)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateMajQte);
        }
        _tmpDate_maj_qte = ClassTSTypeConverter.toDate(_tmp_1);
        _result.setDate_maj_qte(_tmpDate_maj_qte);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists all serial-number lines under one transfer line. The query has no ORDER BY, so the list
  // order is whatever SQLite returns.
  @Override
  public List<NumeroSerieTransfert> getLinesSn(final long idTransfertLine) {
    // The filter is on the parent line id, not on the transfer id; a line with no serial numbers
    // yields an empty list.
    final String _sql = "SELECT * FROM transfert_lines_sn WHERE id_transfert_line = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfertLine);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTransfertLineSn = CursorUtil.getColumnIndexOrThrow(_cursor, "id_transfert_line_sn");
      final int _cursorIndexOfIdTransfertLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_transfert_line");
      final int _cursorIndexOfIdTransfert = CursorUtil.getColumnIndexOrThrow(_cursor, "id_transfert");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfCodecTracabilite = CursorUtil.getColumnIndexOrThrow(_cursor, "codec_tracabilite");
      final int _cursorIndexOfDateMajQte = CursorUtil.getColumnIndexOrThrow(_cursor, "date_maj_qte");
      // Each row maps to NumeroSerieTransfert exactly as in getLineSnById, including the primitive
      // reads of id_transfert, id_article and qte.
      final List<NumeroSerieTransfert> _result = new ArrayList<NumeroSerieTransfert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NumeroSerieTransfert _item;
        _item = new NumeroSerieTransfert();
        final Long _tmpId_transfert_line_sn;
        if (_cursor.isNull(_cursorIndexOfIdTransfertLineSn)) {
          _tmpId_transfert_line_sn = null;
        } else {
          _tmpId_transfert_line_sn = _cursor.getLong(_cursorIndexOfIdTransfertLineSn);
        }
        _item.setId_transfert_line_sn(_tmpId_transfert_line_sn);
        final Long _tmpId_transfert_line;
        if (_cursor.isNull(_cursorIndexOfIdTransfertLine)) {
          _tmpId_transfert_line = null;
        } else {
          _tmpId_transfert_line = _cursor.getLong(_cursorIndexOfIdTransfertLine);
        }
        _item.setId_transfert_line(_tmpId_transfert_line);
        final long _tmpId_transfert;
        _tmpId_transfert = _cursor.getLong(_cursorIndexOfIdTransfert);
        _item.setId_transfert(_tmpId_transfert);
        final long _tmpId_article;
        _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        _item.setId_article(_tmpId_article);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item.setSn(_tmpSn);
        final int _tmpQte;
        _tmpQte = _cursor.getInt(_cursorIndexOfQte);
        _item.setQte(_tmpQte);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCodecTracabilite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCodecTracabilite);
        }
        _item.setCodec_tracabilite(ClassTSTypeConverter.toCodecTracabiliteEnum(_tmp));
        final Date _tmpDate_maj_qte;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateMajQte)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateMajQte);
        }
        _tmpDate_maj_qte = ClassTSTypeConverter.toDate(_tmp_1);
        _item.setDate_maj_qte(_tmpDate_maj_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the lines of one transfer whose quantity is set and not '', filtered by article label
  // with LIKE. Unlike getLines, this keeps quantities of 0 or less.
  @Override
  public List<LigneArticleTransfert> getLinesTransferees(final String libelle,
      final long idTransfert) {
    // The SELECT list uses the same ref_interne-first column order as getLines, not the lib-first
    // order of getLinesNonTransferees, so the two mirror queries read different positions. The
    // WHERE clause also compares articles.lib, which drops lines with no article even though the
    // join is a LEFT JOIN.
    final String _sql = "SELECT articles.ref_interne, articles.ref_article, articles.code_barre_1 as code_barre_article, articles.lib as lib_article, articles.qte_nb_decimales, articles.gestion_sn, articles.id_valorisation, line.id_transfert, line.qte, line.id_transfert_line, line.uuid_lm, line.id_article, line.code_barre FROM transfert_lines as line LEFT JOIN articles on articles.id_article = line.id_article WHERE id_transfert = (?) AND qte IS NOT NULL AND qte != '' AND articles.lib LIKE (?) ORDER BY line.date_maj_qte DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfert);
    _argIndex = 2;
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleTransfert> _result = new ArrayList<LigneArticleTransfert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LigneArticleTransfert _item;
        _item = new LigneArticleTransfert();
        // Position 0 is ref_interne and 3 is the label here, matching getLines.
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item.setRef_interne(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        _item.setRef_article(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(2);
        }
        _item.setCode_barre_article(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(3);
        }
        _item.setLibelle(_tmp_3);
        final Integer _tmp_4;
        if (_cursor.isNull(4)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(4);
        }
        _item.setQte_nb_decimales(_tmp_4);
        final Integer _tmp_5;
        if (_cursor.isNull(5)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(5);
        }
        _item.setGestion_sn(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(6)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(6);
        }
        _item.setId_valorisation(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(7)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(7);
        }
        _item.setId_transfert(_tmp_7);
        final BigDecimal _tmp_8;
        final Double _tmp_9;
        if (_cursor.isNull(8)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(8);
        }
        _tmp_8 = ClassTSTypeConverter.toBigDecimal(_tmp_9);
        _item.setQte(_tmp_8);
        final Long _tmp_10;
        if (_cursor.isNull(9)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(9);
        }
        _item.setId_transfert_line(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(10)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(10);
        }
        _item.setUuid_lm(_tmp_11);
        final Long _tmp_12;
        if (_cursor.isNull(11)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(11);
        }
        _item.setId_article(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(12)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(12);
        }
        _item.setCode_barre(_tmp_13);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the lines of one transfer that are not transferred yet, meaning a quantity that is NULL
  // or '', filtered by article label with LIKE. setNonTransfere puts a line into this list.
  @Override
  public List<LigneArticleTransfert> getLinesNonTransferees(final String libelle,
      final long idTransfert) {
    // The parentheses keep the OR inside the quantity test. Without them the other filters would
    // apply only to the qte = '' branch. The WHERE clause compares articles.lib, which drops lines
    // whose article is missing.
    final String _sql = "SELECT articles.lib as lib_article, articles.ref_article, articles.code_barre_1 as code_barre_article, articles.id_article, articles.ref_interne, articles.qte_nb_decimales, articles.gestion_sn, articles.id_valorisation, line.id_transfert, line.qte, line.id_transfert_line, line.uuid_lm, line.code_barre FROM transfert_lines as line LEFT JOIN articles ON line.id_article = articles.id_article WHERE id_transfert = (?) AND (qte IS NULL OR qte = '') AND articles.lib LIKE (?) ORDER BY line.date_maj_qte DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfert);
    _argIndex = 2;
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleTransfert> _result = new ArrayList<LigneArticleTransfert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LigneArticleTransfert _item;
        _item = new LigneArticleTransfert();
        // Reads follow the lib-first column order shared with getLinesByLibelle.
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item.setLibelle(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        _item.setRef_article(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(2);
        }
        _item.setCode_barre_article(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(3);
        }
        _item.setId_article(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(4)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(4);
        }
        _item.setRef_interne(_tmp_4);
        final Integer _tmp_5;
        if (_cursor.isNull(5)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(5);
        }
        _item.setQte_nb_decimales(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(6)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(6);
        }
        _item.setGestion_sn(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(7)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(7);
        }
        _item.setId_valorisation(_tmp_7);
        final Long _tmp_8;
        if (_cursor.isNull(8)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(8);
        }
        _item.setId_transfert(_tmp_8);
        final BigDecimal _tmp_9;
        final Double _tmp_10;
        if (_cursor.isNull(9)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(9);
        }
        _tmp_9 = ClassTSTypeConverter.toBigDecimal(_tmp_10);
        _item.setQte(_tmp_9);
        final Long _tmp_11;
        if (_cursor.isNull(10)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(10);
        }
        _item.setId_transfert_line(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(11)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(11);
        }
        _item.setUuid_lm(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(12)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(12);
        }
        _item.setCode_barre(_tmp_13);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums the quantities of the lines of one transfer, leaving out lines whose quantity is NULL or
  // ''.
  @Override
  protected int getNbArticles(final long idTransfert) {
    // SUM with no GROUP BY returns one row. That row holds NULL when no line qualifies.
    final String _sql = "SELECT SUM(qte) FROM transfert_lines WHERE id_transfert = (?) AND qte IS NOT NULL AND qte != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfert);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The sum is read with getInt and no null check. The 0 fallback applies only if the cursor
      // comes back empty.
      if (_cursor.moveToFirst()) {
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

  // Returns an empty list because no converter instance needs to be supplied: every conversion
  // here goes through static methods of ClassTSTypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
