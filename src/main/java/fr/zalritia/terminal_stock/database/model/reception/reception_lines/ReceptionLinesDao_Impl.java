/*
 * Implements the reception-line data access on top of a RoomDatabase, for the `reception_lines`
 * table, the serial-number rows in `reception_lines_sn` and joins with `articles`. Writes go one
 * of two ways. Whole entities pass through insertion, deletion or update adapters, while
 * single-column changes run through shared prepared statements that are acquired, bound, run and
 * released. Each write runs inside its own transaction, which nests into any transaction the
 * caller already holds. Reads bind their arguments into a pooled RoomSQLiteQuery, map each cursor
 * row field by field into NumeroSerieReception or LigneArticleReception, then close the cursor and
 * release the query. Quantities and dates cross the database boundary only through
 * ClassTSTypeConverter: BigDecimal travels as Double, and Date travels as String.
 */
package fr.zalritia.terminal_stock.database.model.reception.reception_lines;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie.NumeroSerieReception;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle.LigneArticleReception;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds one adapter for each entity-level operation and one shared statement for each custom
 * UPDATE. All of them are built once in the constructor over the same database, so a single
 * instance serves every call and compiles each SQL string at most once per cached statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceptionLinesDao_Impl extends ReceptionLinesDao {
  // The database that owns every transaction and query here. Each adapter and shared statement
  // below is created over it, so they all write through the same connection pool.
  private final RoomDatabase __db;

  // Backs both insert overloads. Its SQL uses INSERT OR IGNORE, so a row that clashes with an
  // existing key or constraint is skipped rather than raising an error. On Android the returned id
  // is then -1 instead of a row id.
  private final EntityInsertionAdapter<ReceptionLines> __insertionAdapterOfReceptionLines;

  // Backs delete(ReceptionLines). It matches rows on id_reception_line alone, so every other field
  // of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<ReceptionLines> __deletionAdapterOfReceptionLines;

  // Backs update(ReceptionLines). It rewrites all nine columns of the row whose id_reception_line
  // equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<ReceptionLines> __updateAdapterOfReceptionLines;

  // Shared statement for update(BigDecimal, long). It sets only qte and leaves date_maj_qte
  // unchanged.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Shared statement for update(BigDecimal, long, Date). It sets qte and date_maj_qte together in
  // a single UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfUpdate_1;

  // Shared statement for setNonReceptionnee. It writes empty text into qte; the read queries
  // further down treat this value as "not received", the same as NULL.
  private final SharedSQLiteStatement __preparedStmtOfSetNonReceptionnee;

  // Shared statement for onReceptionCreated. It fills qte from qte_reception on the lines of one
  // reception.
  private final SharedSQLiteStatement __preparedStmtOfOnReceptionCreated;

  // Builds every adapter and statement up front. Each SharedSQLiteStatement compiles its SQL
  // lazily and hands out one cached statement when it is free, so the write methods below must
  // release what they acquire.
  public ReceptionLinesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceptionLines = new EntityInsertionAdapter<ReceptionLines>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. A fresh entity whose id is still 0 is therefore
        // inserted without an explicit key, which leaves the key to the database instead of
        // storing 0. The nine placeholders follow the column list, and bind() must fill them in
        // exactly that order.
        return "INSERT OR IGNORE INTO `reception_lines` (`id_reception_line`,`uuid_lm`,`id_reception`,`id_article`,`lib_article`,`code_barre`,`qte`,`qte_reception`,`date_maj_qte`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceptionLines value) {
        // The id is bound without a null check, so its getter yields a value that is never null
        // here. A value of 0 reaches the nullif above.
        stmt.bindLong(1, value.getId_reception_line());
        // SupportSQLiteStatement.bindString rejects null on Android, so every nullable text field
        // is routed to bindNull first. The same pattern repeats for columns 4, 5, 6, 8 and 9.
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        // id_reception is bound with no null branch, which sets it apart from id_article just
        // below. That one is checked and can be stored as NULL.
        stmt.bindLong(3, value.getId_reception());
        if (value.getId_article() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId_article());
        }
        if (value.getLib_article() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLib_article());
        }
        if (value.getCode_barre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode_barre());
        }
        // The BigDecimal quantity is stored as a REAL, so it keeps only double precision. For
        // example, 12.5 round-trips exactly, while a value carrying more significant digits than a
        // double holds is rounded to the nearest double. A null result from the converter is
        // stored as NULL.
        final Double _tmp = ClassTSTypeConverter.toDouble(value.getQte());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, _tmp);
        }
        final Double _tmp_1 = ClassTSTypeConverter.toDouble(value.getQte_reception());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, _tmp_1);
        }
        // The date is stored as text in whatever form ClassTSTypeConverter.toString produces. The
        // read paths in this class do not parse date_maj_qte back.
        final String _tmp_2 = ClassTSTypeConverter.toString(value.getDate_maj_qte());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfReceptionLines = new EntityDeletionOrUpdateAdapter<ReceptionLines>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. Deleting an entity whose id matches no row changes nothing and
        // raises no error.
        return "DELETE FROM `reception_lines` WHERE `id_reception_line` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceptionLines value) {
        stmt.bindLong(1, value.getId_reception_line());
      }
    };
    this.__updateAdapterOfReceptionLines = new EntityDeletionOrUpdateAdapter<ReceptionLines>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict fail this statement and throw. The exception
        // escapes before setTransactionSuccessful, so update() rolls back. The SET list also
        // rewrites the key, but it receives the same value as the WHERE clause, so the id stays
        // the same.
        return "UPDATE OR ABORT `reception_lines` SET `id_reception_line` = ?,`uuid_lm` = ?,`id_reception` = ?,`id_article` = ?,`lib_article` = ?,`code_barre` = ?,`qte` = ?,`qte_reception` = ?,`date_maj_qte` = ? WHERE `id_reception_line` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceptionLines value) {
        // Parameters 1 to 9 mirror the insertion binding, with the same null handling for each
        // nullable column.
        stmt.bindLong(1, value.getId_reception_line());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        stmt.bindLong(3, value.getId_reception());
        if (value.getId_article() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId_article());
        }
        if (value.getLib_article() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLib_article());
        }
        if (value.getCode_barre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode_barre());
        }
        final Double _tmp = ClassTSTypeConverter.toDouble(value.getQte());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, _tmp);
        }
        final Double _tmp_1 = ClassTSTypeConverter.toDouble(value.getQte_reception());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, _tmp_1);
        }
        final String _tmp_2 = ClassTSTypeConverter.toString(value.getDate_maj_qte());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // The tenth parameter feeds the WHERE clause. It uses the entity's own id, so the row that
        // gets updated is the one whose key the entity already carries.
        stmt.bindLong(10, value.getId_reception_line());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only qte changes here. Rows matched by id keep their previous date_maj_qte, unlike the
        // three-argument update.
        final String _query = "UPDATE reception_lines SET qte = (?) WHERE id_reception_line = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is qte, then date_maj_qte, then id. update(BigDecimal, long, Date)
        // binds its arguments at indexes 1, 2 and 3 to match, even though its own parameter list
        // is ordered differently.
        final String _query = "UPDATE reception_lines SET qte = (?), date_maj_qte = (?) WHERE id_reception_line = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfSetNonReceptionnee = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empty text is distinct from NULL. Afterwards onReceptionCreated will not refill this
        // line, because '' IS NULL is false. rechercheNonReceptionnees still lists it, and
        // rechercheReceptionnees, rechercheWithEcart and rechercheQuantite0 exclude it.
        final String _query = "UPDATE reception_lines SET qte = '' WHERE id_reception_line = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfOnReceptionCreated = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only lines with a NULL qte are filled. For example, a line with qte NULL and
        // qte_reception 5 gets qte 5, while a line whose qte is '' or 3 keeps its value. Lines of
        // other receptions are untouched.
        final String _query = "UPDATE reception_lines SET qte = qte_reception WHERE qte IS NULL AND id_reception = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ReceptionLines reception_line) {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    // Every public method in this class starts with it before touching the database.
    __db.assertNotSuspendingTransaction();
    // A transaction is opened even for one row. On Android a nested transaction only commits
    // together with the outermost one, so a caller's surrounding transaction still controls the
    // final commit.
    __db.beginTransaction();
    try {
      // Returns the new row id. A row skipped by OR IGNORE yields -1.
      final long _result = __insertionAdapterOfReceptionLines.insertAndReturnId(reception_line);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction always runs. If the insert threw, setTransactionSuccessful was never
      // reached, so the transaction is marked to roll back.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final ReceptionLines... reception_lines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, and the result array follows the argument order, with -1
      // at the position of any ignored row. An empty argument list returns an empty array.
      final long[] _result = __insertionAdapterOfReceptionLines.insertAndReturnIdsArray(reception_lines);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReceptionLines reception_line) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns the number of deleted rows, but this method discards it. Callers
      // cannot tell whether a row actually existed.
      __deletionAdapterOfReceptionLines.handle(reception_line);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReceptionLines reception_line) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped. An entity whose id matches no row
      // leaves the table unchanged without any signal.
      __updateAdapterOfReceptionLines.handle(reception_line);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BigDecimal qte, final long idReceptionLine) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and it is released in the
    // finally block. Skipping the release would leave the cached statement marked busy, so each
    // later call would compile a fresh one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // A null qte is written as NULL rather than empty text. onReceptionCreated can refill such a
    // line later, which it cannot do after setNonReceptionnee.
    final Double _tmp = ClassTSTypeConverter.toDouble(qte);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idReceptionLine);
    __db.beginTransaction();
    try {
      // If no row has this id, the UPDATE simply affects nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared slot only after the transaction has ended, and this
      // happens even when execution threw.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void update(final BigDecimal qte, final long idReceptionLine, final Date dateMajQte) {
    __db.assertNotSuspendingTransaction();
    // Uses the two-column statement. Argument 1 is qte, argument 2 is the converted date and
    // argument 3 is the line id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_1.acquire();
    int _argIndex = 1;
    final Double _tmp = ClassTSTypeConverter.toDouble(qte);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null date becomes NULL in date_maj_qte, so the stored timestamp is cleared rather than
    // left as it was.
    final String _tmp_1 = ClassTSTypeConverter.toString(dateMajQte);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, idReceptionLine);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_1.release(_stmt);
    }
  }

  @Override
  public void setNonReceptionnee(final long idReceptionLine) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNonReceptionnee.acquire();
    int _argIndex = 1;
    // The only argument is the line id. The empty-text value for qte is fixed in the SQL itself.
    _stmt.bindLong(_argIndex, idReceptionLine);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNonReceptionnee.release(_stmt);
    }
  }

  @Override
  public void onReceptionCreated(final long idReception) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnReceptionCreated.acquire();
    int _argIndex = 1;
    // The argument is a reception id, not a line id, so a single call can change many lines.
    _stmt.bindLong(_argIndex, idReception);
    __db.beginTransaction();
    try {
      // Runs inside its own transaction, so either all matching lines of the reception are filled
      // or none are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnReceptionCreated.release(_stmt);
    }
  }

  @Override
  public List<NumeroSerieReception> getLinesSn(final long idReceptionLine) {
    // Reads from the serial-number table rather than reception_lines. The result holds every
    // serial row attached to one reception line.
    final String _sql = "SELECT * FROM reception_lines_sn WHERE id_reception_line = (?)";
    // The query object comes from a pool sized for one argument and goes back to it in the finally
    // block through release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idReceptionLine);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into a window first, and no cancellation signal is passed, so the
    // loop below reads directly from the live result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. If the table lacks any of
      // these columns, getColumnIndexOrThrow throws IllegalArgumentException before any row is
      // read.
      final int _cursorIndexOfIdReceptionLineSn = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line_sn");
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfCodecTracabilite = CursorUtil.getColumnIndexOrThrow(_cursor, "codec_tracabilite");
      // The list is pre-sized to the row count. When nothing matches, the method returns an empty
      // list, never null.
      final List<NumeroSerieReception> _result = new ArrayList<NumeroSerieReception>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NumeroSerieReception _item;
        _item = new NumeroSerieReception();
        final Long _tmpId_reception_line_sn;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLineSn)) {
          _tmpId_reception_line_sn = null;
        } else {
          _tmpId_reception_line_sn = _cursor.getLong(_cursorIndexOfIdReceptionLineSn);
        }
        _item.setId_reception_line_sn(_tmpId_reception_line_sn);
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _item.setId_reception_line(_tmpId_reception_line);
        final long _tmpId_reception;
        // id_reception and id_article are read with no null check, so a NULL in either column
        // arrives as 0 on the item.
        _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        _item.setId_reception(_tmpId_reception);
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
        // qte is read as an int here, although reception_lines keeps quantities as REAL. A NULL
        // reads as 0, and a stored 2.7 would come back as 2 through SQLite's integer conversion.
        _tmpQte = _cursor.getInt(_cursorIndexOfQte);
        _item.setQte(_tmpQte);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCodecTracabilite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCodecTracabilite);
        }
        // The stored text is turned into the traceability enum by the converter, and a NULL column
        // passes null to it.
        _item.setCodec_tracabilite(ClassTSTypeConverter.toCodecTracabiliteEnum(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both steps run even if mapping a
      // row threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleReception> rechercheByLibelle(final String libelle,
      final long idReception) {
    // The same column set feeds each joined search below: four article columns followed by every
    // reception-line column. The inner JOIN drops lines whose id_article is NULL or has no
    // matching article. LIKE uses the bound text exactly as given, so callers add their own %
    // wildcards. A null libelle makes LIKE NULL, which matches nothing. COLLATE NOCASE folds only
    // ASCII letters.
    final String _sql = "SELECT a.ref_interne, a.qte_nb_decimales, a.gestion_sn, a.id_valorisation, l.* FROM reception_lines as l JOIN articles as a on a.id_article = l.id_article WHERE l.id_reception = (?) AND l.lib_article LIKE (?) COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is the reception id and placeholder 2 is the search text. The same binding
    // order is used in every search method below.
    _statement.bindLong(_argIndex, idReception);
    _argIndex = 2;
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The article columns come first, followed by l.*. Only the line's id_article is present in
      // the result, so name lookup never hits a duplicate column.
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      // The lib_article column is mapped to the item's libelle property, so the entity name and
      // the screen-model name differ here.
      final int _cursorIndexOfLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteReception = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_reception");
      final List<LigneArticleReception> _result = new ArrayList<LigneArticleReception>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleReception _item;
        _item = new LigneArticleReception();
        final String _tmpRef;
        // Every column in this mapping goes through an isNull check into a boxed value, so a
        // missing article attribute stays null on the item rather than becoming 0.
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef = null;
        } else {
          _tmpRef = _cursor.getString(_cursorIndexOfRefInterne);
        }
        _item.setRef_interne(_tmpRef);
        final Integer _tmpQteNb;
        if (_cursor.isNull(_cursorIndexOfQteNbDecimales)) {
          _tmpQteNb = null;
        } else {
          _tmpQteNb = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        }
        _item.setQte_nb_decimales(_tmpQteNb);
        final Integer _tmpGestionSN;
        if (_cursor.isNull(_cursorIndexOfGestionSn)) {
          _tmpGestionSN = null;
        } else {
          _tmpGestionSN = _cursor.getInt(_cursorIndexOfGestionSn);
        }
        _item.setGestion_sn(_tmpGestionSN);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _item.setId_valorisation(_tmpId_valorisation);
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _item.setId_reception_line(_tmpId_reception_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_reception;
        if (_cursor.isNull(_cursorIndexOfIdReception)) {
          _tmpId_reception = null;
        } else {
          _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        }
        _item.setId_reception(_tmpId_reception);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibelle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibelle);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        _item.setCode_barre(_tmpCode_barre);
        final BigDecimal _tmpQte;
        final Double _tmp;
        // A NULL qte gives a null Double. A qte of '' is not NULL, so getDouble returns 0.0 for
        // it, and the line then carries a zero quantity.
        if (_cursor.isNull(_cursorIndexOfQte)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQte);
        }
        // The Double goes through the shared converter to BigDecimal, so the value's precision is
        // limited to what the REAL column held.
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _item.setQte(_tmpQte);
        final BigDecimal _tmpQte_reception;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteReception)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteReception);
        }
        // qte_reception follows the same path as qte, and the result is stored on a separate
        // property so the two quantities can be compared later.
        _tmpQte_reception = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _item.setQte_reception(_tmpQte_reception);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleReception> rechercheReceptionnees(final String libelle,
      final long idReception) {
    // Keeps lines whose qte is neither NULL nor empty text. A line with qte 0 still counts,
    // because the number 0 is not equal to the text ''.
    final String _sql = "SELECT a.ref_interne, a.qte_nb_decimales, a.gestion_sn, a.id_valorisation, l.* FROM reception_lines as l JOIN articles as a on a.id_article = l.id_article WHERE l.id_reception = (?) AND l.qte IS NOT NULL AND l.qte != '' AND l.lib_article LIKE (?) COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binds the reception first, then the LIKE pattern, matching the placeholder order in the SQL.
    _statement.bindLong(_argIndex, idReception);
    _argIndex = 2;
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteReception = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_reception");
      // The list has the same shape as in rechercheByLibelle; only the WHERE filter differs.
      final List<LigneArticleReception> _result = new ArrayList<LigneArticleReception>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleReception _item;
        _item = new LigneArticleReception();
        final String _tmpRef;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef = null;
        } else {
          _tmpRef = _cursor.getString(_cursorIndexOfRefInterne);
        }
        _item.setRef_interne(_tmpRef);
        final Integer _tmpQteNb;
        if (_cursor.isNull(_cursorIndexOfQteNbDecimales)) {
          _tmpQteNb = null;
        } else {
          _tmpQteNb = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        }
        _item.setQte_nb_decimales(_tmpQteNb);
        final Integer _tmpGestionSN;
        if (_cursor.isNull(_cursorIndexOfGestionSn)) {
          _tmpGestionSN = null;
        } else {
          _tmpGestionSN = _cursor.getInt(_cursorIndexOfGestionSn);
        }
        _item.setGestion_sn(_tmpGestionSN);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _item.setId_valorisation(_tmpId_valorisation);
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _item.setId_reception_line(_tmpId_reception_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_reception;
        if (_cursor.isNull(_cursorIndexOfIdReception)) {
          _tmpId_reception = null;
        } else {
          _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        }
        _item.setId_reception(_tmpId_reception);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibelle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibelle);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        _item.setCode_barre(_tmpCode_barre);
        final BigDecimal _tmpQte;
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQte)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQte);
        }
        // Rows reaching this point never have qte NULL or '', so the converted quantity always
        // comes from a real stored number.
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _item.setQte(_tmpQte);
        final BigDecimal _tmpQte_reception;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteReception)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteReception);
        }
        _tmpQte_reception = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _item.setQte_reception(_tmpQte_reception);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleReception> rechercheWithEcart(final String libelle,
      final long idReception) {
    // Keeps lines where both quantities are present and differ. For example, qte 4 with
    // qte_reception 5 is listed, 5 with 5 is not, and a line whose qte is NULL or '' is not listed
    // whatever its qte_reception.
    final String _sql = "SELECT a.ref_interne, a.qte_nb_decimales, a.gestion_sn, a.id_valorisation, l.* FROM reception_lines as l JOIN articles as a on a.id_article = l.id_article WHERE l.id_reception = (?) AND l.qte_reception IS NOT NULL AND l.qte_reception != '' AND l.qte_reception != l.qte AND l.qte_reception IS NOT NULL AND l.qte != '' AND l.qte IS NOT NULL AND l.lib_article LIKE (?) COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bound in the same order as the other searches, so the pattern still filters on lib_article.
    _statement.bindLong(_argIndex, idReception);
    _argIndex = 2;
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteReception = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_reception");
      // Row mapping is the same as in the other joined searches.
      final List<LigneArticleReception> _result = new ArrayList<LigneArticleReception>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleReception _item;
        _item = new LigneArticleReception();
        final String _tmpRef;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef = null;
        } else {
          _tmpRef = _cursor.getString(_cursorIndexOfRefInterne);
        }
        _item.setRef_interne(_tmpRef);
        final Integer _tmpQteNb;
        if (_cursor.isNull(_cursorIndexOfQteNbDecimales)) {
          _tmpQteNb = null;
        } else {
          _tmpQteNb = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        }
        _item.setQte_nb_decimales(_tmpQteNb);
        final Integer _tmpGestionSN;
        if (_cursor.isNull(_cursorIndexOfGestionSn)) {
          _tmpGestionSN = null;
        } else {
          _tmpGestionSN = _cursor.getInt(_cursorIndexOfGestionSn);
        }
        _item.setGestion_sn(_tmpGestionSN);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _item.setId_valorisation(_tmpId_valorisation);
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _item.setId_reception_line(_tmpId_reception_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_reception;
        if (_cursor.isNull(_cursorIndexOfIdReception)) {
          _tmpId_reception = null;
        } else {
          _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        }
        _item.setId_reception(_tmpId_reception);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibelle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibelle);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        _item.setCode_barre(_tmpCode_barre);
        final BigDecimal _tmpQte;
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQte)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQte);
        }
        // Both quantities are present on every row returned here, so a caller can take their
        // difference without a null check.
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _item.setQte(_tmpQte);
        final BigDecimal _tmpQte_reception;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteReception)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteReception);
        }
        _tmpQte_reception = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _item.setQte_reception(_tmpQte_reception);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleReception> rechercheNonReceptionnees(final String libelle,
      final long idReception) {
    // Keeps lines whose qte is NULL, which means never set or not yet filled by
    // onReceptionCreated, or '', which means set by setNonReceptionnee. The first kind comes back
    // with a null qte and the second with a zero qte.
    final String _sql = "SELECT a.ref_interne, a.qte_nb_decimales, a.gestion_sn, a.id_valorisation, l.* FROM reception_lines as l JOIN articles as a on a.id_article = l.id_article WHERE l.id_reception = (?) AND (l.qte IS NULL OR l.qte = '') AND l.lib_article LIKE (?) COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binds the reception id, then the pattern.
    _statement.bindLong(_argIndex, idReception);
    _argIndex = 2;
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteReception = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_reception");
      final List<LigneArticleReception> _result = new ArrayList<LigneArticleReception>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleReception _item;
        _item = new LigneArticleReception();
        final String _tmpRef;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef = null;
        } else {
          _tmpRef = _cursor.getString(_cursorIndexOfRefInterne);
        }
        _item.setRef_interne(_tmpRef);
        final Integer _tmpQteNb;
        if (_cursor.isNull(_cursorIndexOfQteNbDecimales)) {
          _tmpQteNb = null;
        } else {
          _tmpQteNb = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        }
        _item.setQte_nb_decimales(_tmpQteNb);
        final Integer _tmpGestionSN;
        if (_cursor.isNull(_cursorIndexOfGestionSn)) {
          _tmpGestionSN = null;
        } else {
          _tmpGestionSN = _cursor.getInt(_cursorIndexOfGestionSn);
        }
        _item.setGestion_sn(_tmpGestionSN);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _item.setId_valorisation(_tmpId_valorisation);
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _item.setId_reception_line(_tmpId_reception_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_reception;
        if (_cursor.isNull(_cursorIndexOfIdReception)) {
          _tmpId_reception = null;
        } else {
          _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        }
        _item.setId_reception(_tmpId_reception);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibelle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibelle);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        _item.setCode_barre(_tmpCode_barre);
        final BigDecimal _tmpQte;
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQte)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQte);
        }
        // This is where NULL and '' rows split: the first gives a null Double, the second gives
        // getDouble's 0.0.
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _item.setQte(_tmpQte);
        final BigDecimal _tmpQte_reception;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteReception)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteReception);
        }
        _tmpQte_reception = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _item.setQte_reception(_tmpQte_reception);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleReception> rechercheArticleInconnu(final String libelle,
      final long idReception) {
    // Selects from reception_lines alone, with no JOIN, so it keeps lines with no linked article:
    // id_article is NULL or empty text and a quantity has been entered. Only the eight line
    // columns are mapped, so ref_interne, qte_nb_decimales, gestion_sn and id_valorisation stay at
    // the item's defaults.
    final String _sql = "SELECT * FROM reception_lines as l WHERE l.id_reception = (?) AND (l.id_article IS NULL OR l.id_article = '') AND l.qte IS NOT NULL AND l.qte != '' AND l.lib_article LIKE (?) COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bind order is the same as in the joined searches, even though this query has no article
    // table.
    _statement.bindLong(_argIndex, idReception);
    _argIndex = 2;
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteReception = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_reception");
      // The list is pre-sized to the row count, and the result is empty rather than null when
      // nothing matches.
      final List<LigneArticleReception> _result = new ArrayList<LigneArticleReception>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleReception _item;
        _item = new LigneArticleReception();
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _item.setId_reception_line(_tmpId_reception_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_reception;
        if (_cursor.isNull(_cursorIndexOfIdReception)) {
          _tmpId_reception = null;
        } else {
          _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        }
        _item.setId_reception(_tmpId_reception);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        // Rows reaching this point mostly have a NULL id_article, so the item usually receives
        // null here.
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibelle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibelle);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        _item.setCode_barre(_tmpCode_barre);
        final BigDecimal _tmpQte;
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQte)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQte);
        }
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _item.setQte(_tmpQte);
        final BigDecimal _tmpQte_reception;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteReception)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteReception);
        }
        _tmpQte_reception = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _item.setQte_reception(_tmpQte_reception);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleReception> rechercheQuantite0(final String libelle,
      final long idReception) {
    // Matches lines whose stored quantity equals zero numerically. A NULL qte does not match, and
    // neither does the '' written by setNonReceptionnee, since empty text never equals the number
    // 0.
    final String _sql = "SELECT a.ref_interne, a.qte_nb_decimales, a.gestion_sn, a.id_valorisation, l.* FROM reception_lines as l JOIN articles as a on a.id_article = l.id_article WHERE l.id_reception = (?) AND l.qte = 0 AND l.lib_article LIKE (?) COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binds the reception, then the name pattern.
    _statement.bindLong(_argIndex, idReception);
    _argIndex = 2;
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteReception = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_reception");
      final List<LigneArticleReception> _result = new ArrayList<LigneArticleReception>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleReception _item;
        _item = new LigneArticleReception();
        final String _tmpRef;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef = null;
        } else {
          _tmpRef = _cursor.getString(_cursorIndexOfRefInterne);
        }
        _item.setRef_interne(_tmpRef);
        final Integer _tmpQteNb;
        if (_cursor.isNull(_cursorIndexOfQteNbDecimales)) {
          _tmpQteNb = null;
        } else {
          _tmpQteNb = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        }
        _item.setQte_nb_decimales(_tmpQteNb);
        final Integer _tmpGestionSN;
        if (_cursor.isNull(_cursorIndexOfGestionSn)) {
          _tmpGestionSN = null;
        } else {
          _tmpGestionSN = _cursor.getInt(_cursorIndexOfGestionSn);
        }
        _item.setGestion_sn(_tmpGestionSN);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _item.setId_valorisation(_tmpId_valorisation);
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _item.setId_reception_line(_tmpId_reception_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_reception;
        if (_cursor.isNull(_cursorIndexOfIdReception)) {
          _tmpId_reception = null;
        } else {
          _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        }
        _item.setId_reception(_tmpId_reception);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibelle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibelle);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        _item.setCode_barre(_tmpCode_barre);
        final BigDecimal _tmpQte;
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQte)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQte);
        }
        // Every row here has a zero quantity, so the converter receives 0.0.
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _item.setQte(_tmpQte);
        final BigDecimal _tmpQte_reception;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteReception)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteReception);
        }
        _tmpQte_reception = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _item.setQte_reception(_tmpQte_reception);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleReception> rechercheByRefInterne(final String libelle,
      final long idReception) {
    // The parameter named libelle is matched against the article's ref_interne, not against the
    // line's lib_article. Callers pass a reference pattern here, with wildcards if they want them.
    final String _sql = "SELECT a.ref_interne, a.qte_nb_decimales, a.gestion_sn, a.id_valorisation, l.* FROM reception_lines as l JOIN articles as a on a.id_article = l.id_article WHERE l.id_reception = (?) AND a.ref_interne LIKE (?) COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binds the reception, then the reference pattern.
    _statement.bindLong(_argIndex, idReception);
    _argIndex = 2;
    if (libelle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, libelle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteReception = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_reception");
      final List<LigneArticleReception> _result = new ArrayList<LigneArticleReception>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleReception _item;
        _item = new LigneArticleReception();
        final String _tmpRef;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef = null;
        } else {
          _tmpRef = _cursor.getString(_cursorIndexOfRefInterne);
        }
        _item.setRef_interne(_tmpRef);
        final Integer _tmpQteNb;
        if (_cursor.isNull(_cursorIndexOfQteNbDecimales)) {
          _tmpQteNb = null;
        } else {
          _tmpQteNb = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        }
        _item.setQte_nb_decimales(_tmpQteNb);
        final Integer _tmpGestionSN;
        if (_cursor.isNull(_cursorIndexOfGestionSn)) {
          _tmpGestionSN = null;
        } else {
          _tmpGestionSN = _cursor.getInt(_cursorIndexOfGestionSn);
        }
        _item.setGestion_sn(_tmpGestionSN);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _item.setId_valorisation(_tmpId_valorisation);
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _item.setId_reception_line(_tmpId_reception_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_reception;
        if (_cursor.isNull(_cursorIndexOfIdReception)) {
          _tmpId_reception = null;
        } else {
          _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        }
        _item.setId_reception(_tmpId_reception);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibelle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibelle);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        _item.setCode_barre(_tmpCode_barre);
        final BigDecimal _tmpQte;
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQte)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQte);
        }
        // Row mapping follows the joined searches: a NULL qte yields null and '' yields zero.
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _item.setQte(_tmpQte);
        final BigDecimal _tmpQte_reception;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteReception)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteReception);
        }
        _tmpQte_reception = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _item.setQte_reception(_tmpQte_reception);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LigneArticleReception getByIdArticle(final long idArticle, final long idReception) {
    // Placeholder 1 is the reception and placeholder 2 is the article, the reverse of the Java
    // parameter order. The binding below follows the SQL, not the signature.
    final String _sql = "SELECT a.ref_interne, a.qte_nb_decimales, a.gestion_sn, a.id_valorisation, l.* FROM reception_lines as l JOIN articles as a on a.id_article = l.id_article WHERE l.id_reception = (?) AND a.id_article = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // idReception, although declared second, fills the first placeholder.
    _statement.bindLong(_argIndex, idReception);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idArticle);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfIdReceptionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception_line");
      final int _cursorIndexOfUuidLm = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdReception = CursorUtil.getColumnIndexOrThrow(_cursor, "id_reception");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfQte = CursorUtil.getColumnIndexOrThrow(_cursor, "qte");
      final int _cursorIndexOfQteReception = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_reception");
      final LigneArticleReception _result;
      // Only the first row is read. If several lines of the reception share this article, the rest
      // are ignored. No match at all returns null instead of an empty object.
      if(_cursor.moveToFirst()) {
        _result = new LigneArticleReception();
        final String _tmpRef;
        if (_cursor.isNull(_cursorIndexOfRefInterne)) {
          _tmpRef = null;
        } else {
          _tmpRef = _cursor.getString(_cursorIndexOfRefInterne);
        }
        _result.setRef_interne(_tmpRef);
        final Integer _tmpQteNb;
        if (_cursor.isNull(_cursorIndexOfQteNbDecimales)) {
          _tmpQteNb = null;
        } else {
          _tmpQteNb = _cursor.getInt(_cursorIndexOfQteNbDecimales);
        }
        _result.setQte_nb_decimales(_tmpQteNb);
        final Integer _tmpGestionSN;
        if (_cursor.isNull(_cursorIndexOfGestionSn)) {
          _tmpGestionSN = null;
        } else {
          _tmpGestionSN = _cursor.getInt(_cursorIndexOfGestionSn);
        }
        _result.setGestion_sn(_tmpGestionSN);
        final Long _tmpId_valorisation;
        if (_cursor.isNull(_cursorIndexOfIdValorisation)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(_cursorIndexOfIdValorisation);
        }
        _result.setId_valorisation(_tmpId_valorisation);
        final Long _tmpId_reception_line;
        if (_cursor.isNull(_cursorIndexOfIdReceptionLine)) {
          _tmpId_reception_line = null;
        } else {
          _tmpId_reception_line = _cursor.getLong(_cursorIndexOfIdReceptionLine);
        }
        _result.setId_reception_line(_tmpId_reception_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuidLm)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuidLm);
        }
        _result.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_reception;
        if (_cursor.isNull(_cursorIndexOfIdReception)) {
          _tmpId_reception = null;
        } else {
          _tmpId_reception = _cursor.getLong(_cursorIndexOfIdReception);
        }
        _result.setId_reception(_tmpId_reception);
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        _result.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibelle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibelle);
        }
        _result.setLibelle(_tmpLibelle);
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
        _tmpQte = ClassTSTypeConverter.toBigDecimal(_tmp);
        _result.setQte(_tmpQte);
        final BigDecimal _tmpQte_reception;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteReception)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteReception);
        }
        _tmpQte_reception = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _result.setQte_reception(_tmpQte_reception);
      } else {
        // The null case must be handled by callers, since no exception signals a missing line.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room calls this to learn which type converters to inject. It returns an empty list because
  // ClassTSTypeConverter is used here only through static calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
