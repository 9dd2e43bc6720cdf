/*
 * Stores and reads inventory count lines and their serial-number sub-lines in SQLite through
 * Room's helpers, and joins count lines with article data to fill LigneArticleInventaire rows. The
 * constructor prepares insert, update and delete adapters plus reusable UPDATE/DELETE statements.
 * Each write method binds its values, runs inside a transaction and hands the shared statement
 * back afterwards. Read methods bind zone, article or search arguments and copy each cursor row
 * into InventaireLines, InventaireLinesSn or LigneArticleInventaire objects, with
 * ClassTSTypeConverter turning count-line quantities into doubles and dates into text. A count
 * line counts as not yet counted when qte_inventaire is NULL or an empty string, and most queries
 * derive a has_qte flag from that rule.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines;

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

import fr.zalritia.terminal_stock.database.ClassTSTypeConverter;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle.LigneArticleInventaire;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Concrete side of the abstract InventaireLinesDao. Each abstract query or write declared there is
 * carried out here against the RoomDatabase passed to the constructor. The one concrete superclass
 * method overridden, updateInventaireLine, is only wrapped in a transaction and otherwise left to
 * the superclass.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventaireLinesDao_Impl extends InventaireLinesDao {
  // Database that every adapter, shared statement and query in this class runs against. It also
  // supplies the begin/end transaction calls that wrap each write, so all writes below commit
  // through this single object.
  private final RoomDatabase __db;

  // Inserts full count lines. Its INSERT OR IGNORE means a row that breaks a uniqueness constraint
  // is skipped without an error, and the id returned for it signals that nothing was written.
  private final EntityInsertionAdapter<InventaireLines> __insertionAdapterOfInventaireLines;

  // Inserts serial-number sub-lines. Unlike the count-line adapter it uses OR ABORT, so a
  // constraint violation throws and the surrounding transaction rolls back instead of silently
  // skipping the row.
  private final EntityInsertionAdapter<InventaireLinesSn> __insertionAdapterOfInventaireLinesSn;

  // Deletes a count line by matching only the entity's id_inv_line. Every other field of the
  // object passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<InventaireLines> __deletionAdapterOfInventaireLines;

  // Rewrites every column of a count line identified by its id_inv_line, so the whole entity must
  // be filled before it is passed in.
  private final EntityDeletionOrUpdateAdapter<InventaireLines> __updateAdapterOfInventaireLines;

  // Rewrites every column of a serial-number sub-line identified by id_inv_line_sn, the key of the
  // separate inventaire_lines_sn table.
  private final EntityDeletionOrUpdateAdapter<InventaireLinesSn> __updateAdapterOfInventaireLinesSn;

  // Reusable statement that empties the whole inventaire_lines table, with no filter on inventory
  // or zone.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that sets qte_before, date_maj_qte and qte_inventaire of one line in a
  // single write, so the three values change together.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInventaireLinePrivate;

  // Reusable statement that changes only the counted quantity of one serial-number row and leaves
  // its date untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQteInvSN;

  // The two updateQteInventaire overloads use separate statements. This one changes only the
  // quantity, while the _1 variant below also stamps date_maj_qte.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQteInventaire;

  private final SharedSQLiteStatement __preparedStmtOfUpdateQteInventaire_1;

  // Marks one line as uncounted by writing an empty string rather than NULL into qte_inventaire.
  // Every read query in this class treats both values the same way.
  private final SharedSQLiteStatement __preparedStmtOfSetNonInventorie;

  // Builds every adapter and shared statement up front without touching the database. Each one
  // supplies its SQL text through createQuery, and that text is compiled only when the statement
  // is acquired, then reused while no other caller holds it.
  public InventaireLinesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventaireLines = new EntityInsertionAdapter<InventaireLines>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite allocates a fresh rowid. An entity
        // built with id_inv_line 0 receives the next free id. One carrying 42 is inserted as 42,
        // or skipped by OR IGNORE if 42 already exists.
        return "INSERT OR IGNORE INTO `inventaire_lines` (`id_inv_line`,`uuid_lm`,`id_inventaire`,`id_article`,`code_barre`,`lib_article`,`qte_before`,`qte_inventaire`,`id_zone`,`date_ajout`,`date_maj_qte`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireLines value) {
        stmt.bindLong(1, value.getId_inv_line());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getId_inventaire() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_inventaire());
        }
        if (value.getId_article() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId_article());
        }
        if (value.getCode_barre() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode_barre());
        }
        if (value.getLib_article() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLib_article());
        }
        // The BigDecimal quantity is bound as a Double. The query methods below read it back with
        // getDouble and rebuild a BigDecimal with toBigDecimal, so both directions use the same
        // converter.
        final Double _tmp = ClassTSTypeConverter.toDouble(value.getQte_before());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, _tmp);
        }
        // A null result from the converter stores NULL in qte_inventaire, which every filter in
        // this class reads as a line not yet counted.
        final Double _tmp_1 = ClassTSTypeConverter.toDouble(value.getQte_inventaire());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, _tmp_1);
        }
        if (value.getId_zone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId_zone());
        }
        // Dates are stored as the text the converter produces. Sorting on date_maj_qte in the list
        // queries therefore compares these stored values, and toDate turns them back into Date
        // objects on read.
        final String _tmp_2 = ClassTSTypeConverter.toString(value.getDate_ajout());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = ClassTSTypeConverter.toString(value.getDate_maj_qte());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfInventaireLinesSn = new EntityInsertionAdapter<InventaireLinesSn>(__db) {
      @Override
      public String createQuery() {
        // Uses the same nullif rule as the count-line insert, so an id of 0 gets a new rowid. With
        // OR ABORT, however, a duplicate key or other constraint failure raises an exception
        // instead of skipping the row.
        return "INSERT OR ABORT INTO `inventaire_lines_sn` (`id_inv_line_sn`,`id_inv_line`,`qte_before`,`qte_inventaire`,`id_zone`,`sn`,`codec_tracabilite`,`date_maj_qte`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireLinesSn value) {
        // The key comes from getId_inv_lines_sn and lands in column id_inv_line_sn. SN quantities
        // are Integers bound as whole numbers, unlike the doubles used for count-line quantities.
        stmt.bindLong(1, value.getId_inv_lines_sn());
        if (value.getId_inv_line() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId_inv_line());
        }
        // A null SN quantity is stored as NULL. No statement in this class writes the empty-string
        // marker into the SN table.
        if (value.getQte_before() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQte_before());
        }
        if (value.getQte_inventaire() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getQte_inventaire());
        }
        if (value.getId_zone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId_zone());
        }
        if (value.getSn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSn());
        }
        // The traceability code is written as the converter's string for the enum value. The SN
        // list queries read it back through toCodecTracabiliteEnum, so both directions must stay
        // in step.
        final String _tmp = ClassTSTypeConverter.toString(value.getCodec_tracabilite());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getSn_date_maj_qte());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfInventaireLines = new EntityDeletionOrUpdateAdapter<InventaireLines>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventaire_lines` WHERE `id_inv_line` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireLines value) {
        // Only the primary key is bound. An entity whose id matches no row, for example one never
        // inserted with id 0, deletes nothing and raises no error.
        stmt.bindLong(1, value.getId_inv_line());
      }
    };
    this.__updateAdapterOfInventaireLines = new EntityDeletionOrUpdateAdapter<InventaireLines>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, once in SET and once in the WHERE clause. The row's key is
        // therefore rewritten to the same value it is matched on, and OR ABORT makes any
        // constraint failure throw.
        return "UPDATE OR ABORT `inventaire_lines` SET `id_inv_line` = ?,`uuid_lm` = ?,`id_inventaire` = ?,`id_article` = ?,`code_barre` = ?,`lib_article` = ?,`qte_before` = ?,`qte_inventaire` = ?,`id_zone` = ?,`date_ajout` = ?,`date_maj_qte` = ? WHERE `id_inv_line` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireLines value) {
        stmt.bindLong(1, value.getId_inv_line());
        if (value.getUuid_lm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid_lm());
        }
        if (value.getId_inventaire() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_inventaire());
        }
        if (value.getId_article() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId_article());
        }
        if (value.getCode_barre() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode_barre());
        }
        if (value.getLib_article() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLib_article());
        }
        // The same converter calls as in the insert are used here, so an update stores quantities
        // and dates in the same form the queries expect to read.
        final Double _tmp = ClassTSTypeConverter.toDouble(value.getQte_before());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, _tmp);
        }
        final Double _tmp_1 = ClassTSTypeConverter.toDouble(value.getQte_inventaire());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, _tmp_1);
        }
        if (value.getId_zone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId_zone());
        }
        final String _tmp_2 = ClassTSTypeConverter.toString(value.getDate_ajout());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = ClassTSTypeConverter.toString(value.getDate_maj_qte());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Parameter 12 is the WHERE key. It comes from the same getter as parameter 1, so the
        // updated row keeps its key.
        stmt.bindLong(12, value.getId_inv_line());
      }
    };
    this.__updateAdapterOfInventaireLinesSn = new EntityDeletionOrUpdateAdapter<InventaireLinesSn>(__db) {
      @Override
      public String createQuery() {
        // The SN update follows the same pattern: the key is set to itself and also used to find
        // the row, and every other column is overwritten from the entity.
        return "UPDATE OR ABORT `inventaire_lines_sn` SET `id_inv_line_sn` = ?,`id_inv_line` = ?,`qte_before` = ?,`qte_inventaire` = ?,`id_zone` = ?,`sn` = ?,`codec_tracabilite` = ?,`date_maj_qte` = ? WHERE `id_inv_line_sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventaireLinesSn value) {
        stmt.bindLong(1, value.getId_inv_lines_sn());
        if (value.getId_inv_line() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId_inv_line());
        }
        if (value.getQte_before() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQte_before());
        }
        if (value.getQte_inventaire() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getQte_inventaire());
        }
        if (value.getId_zone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId_zone());
        }
        if (value.getSn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSn());
        }
        final String _tmp = ClassTSTypeConverter.toString(value.getCodec_tracabilite());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = ClassTSTypeConverter.toString(value.getSn_date_maj_qte());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // WHERE key for the SN update, taken from the same getter as parameter 1.
        stmt.bindLong(9, value.getId_inv_lines_sn());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inventaire_lines";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInventaireLinePrivate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered in SQL order: 1 qte_before, 2 date_maj_qte, 3 qte_inventaire,
        // 4 id_inv_line. This differs from the Java parameter order of
        // updateInventaireLinePrivate, which lists both quantities before the id and the date.
        final String _query = "UPDATE inventaire_lines SET qte_before = (?), date_maj_qte = (?), qte_inventaire = (?)  WHERE id_inv_line = (?) ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQteInvSN = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE inventaire_lines_sn SET qte_inventaire = (?) WHERE id_inv_line_sn = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQteInventaire = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE inventaire_lines SET qte_inventaire = (?) WHERE id_inv_line = (?) ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQteInventaire_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The date comes first in this statement. Its overload therefore binds the date as 1, the
        // quantity as 2 and the line id as 3.
        final String _query = "UPDATE inventaire_lines SET date_maj_qte = (?), qte_inventaire = (?) WHERE id_inv_line = (?) ";
        return _query;
      }
    };
    this.__preparedStmtOfSetNonInventorie = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN with a single placeholder behaves like equality, so each call resets one line. The ''
        // written here is not NULL, but the has_qte expression and every WHERE filter in this
        // class still treat it as uncounted.
        final String _query = "UPDATE inventaire_lines SET qte_inventaire = '' WHERE id_inv_line IN (?)";
        return _query;
      }
    };
  }

  // Inserts one line and returns its rowid. Because the insert uses OR IGNORE, a conflicting row
  // is not written and the value returned is -1 rather than an exception.
  @Override
  public long insert(final InventaireLines inventaireLines) {
    // Throws when the current thread is inside a suspending Room transaction. Every method here
    // that runs SQL starts with this check, except updateInventaireLine.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInventaireLines.insertAndReturnId(inventaireLines);
      // Reached only if the insert returned normally. If it throws, endTransaction in the finally
      // block rolls the insert back and the exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final InventaireLines... inventaireLines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfInventaireLines.insertAndReturnIdsArray(inventaireLines);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insert(final InventaireLinesSn inventaireLinesSn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventaireLinesSn.insert(inventaireLinesSn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final InventaireLines inventaireLines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE. The affected-row count it returns is not
      // used here.
      __deletionAdapterOfInventaireLines.handle(inventaireLines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InventaireLines inventaireLines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventaireLines.handle(inventaireLines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final InventaireLinesSn inventaireLinesSn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventaireLinesSn.handle(inventaireLinesSn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInventaireLine(final Integer qte_before, final Integer qte_inventaire,
      final long id_inv_line, final Date date, final boolean update_date_maj_from_server) {
    __db.beginTransaction();
    try {
      // On Android, a beginTransaction issued while this one is open joins it as a nested
      // transaction. Nothing is committed until the outer endTransaction below runs after
      // setTransactionSuccessful.
      super.updateInventaireLine(qte_before, qte_inventaire, id_inv_line, date, update_date_maj_from_server);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller holds it.
    // The release in the finally block must run even on failure so the next caller can reuse it.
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

  @Override
  public void updateInventaireLinePrivate(final Integer qte_before, final Integer qte_inventaire,
      final long id_inv_line, final Date date_maj_qte) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventaireLinePrivate.acquire();
    if (qte_before == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, qte_before);
    }
    // The date uses the same converter as the entity adapters, so it compares and sorts like dates
    // written by insert and update.
    final String _tmp = ClassTSTypeConverter.toString(date_maj_qte);
    if (_tmp == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, _tmp);
    }
    if (qte_inventaire == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindLong(3, qte_inventaire);
    }
    // The line id is bound last because it fills the fourth placeholder, the WHERE key.
    _stmt.bindLong(4, id_inv_line);
    // Binding happens before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventaireLinePrivate.release(_stmt);
    }
  }

  @Override
  protected void updateQteInvSN(final Long id_inv_line_sn, final Integer qte_inventaire) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQteInvSN.acquire();
    // A null quantity clears the SN count to NULL instead of writing zero.
    if (qte_inventaire == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, qte_inventaire);
    }
    if (id_inv_line_sn == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, id_inv_line_sn);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQteInvSN.release(_stmt);
    }
  }

  @Override
  public void updateQteInventaire(final double qte_inventaire, final Long id_inv_line) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQteInventaire.acquire();
    _stmt.bindDouble(1, qte_inventaire);
    if (id_inv_line == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, id_inv_line);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQteInventaire.release(_stmt);
    }
  }

  @Override
  public void updateQteInventaire(final double qte_inventaire, final Long id_inv_line,
      final Date date_inv) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQteInventaire_1.acquire();
    final String _tmp = ClassTSTypeConverter.toString(date_inv);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    _stmt.bindDouble(2, qte_inventaire);
    if (id_inv_line == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindLong(3, id_inv_line);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQteInventaire_1.release(_stmt);
    }
  }

  @Override
  public void setNonInventorie(final long id_inv_line) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNonInventorie.acquire();
    _stmt.bindLong(1, id_inv_line);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNonInventorie.release(_stmt);
    }
  }

  @Override
  public List<LigneArticleInventaire> getAllLineInventaire(final long id_zone) {
    // has_qte is 1 for a real quantity and 0 otherwise: for a NULL quantity the expression is NULL
    // AND 0, which SQLite evaluates to 0. The WHERE clause here already excludes both uncounted
    // forms, so every row returned carries has_qte 1.
    final String _sql = "SELECT article.ref_interne, article.qte_nb_decimales, article.gestion_sn, article.id_valorisation, line.qte_before, line.id_inv_line ,line.uuid_lm, line.id_zone, line.id_article, line.lib_article, line.code_barre, line.qte_inventaire, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte FROM inventaire_lines line JOIN inventaires_zones zone ON zone.id_inv_zone = line.id_zone LEFT JOIN articles article on article.id_article = line.id_article WHERE line.id_zone = (?) AND line.qte_inventaire IS NOT NULL AND line.qte_inventaire != '' ORDER BY line.date_maj_qte desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    __db.assertNotSuspendingTransaction();
    // Columns are read by fixed position from the SELECT list: 0 ref_interne, 1 qte_nb_decimales,
    // 2 gestion_sn, 3 id_valorisation, 4 qte_before, 5 id_inv_line, 6 uuid_lm, 7 id_zone, 8
    // id_article, 9 lib_article, 10 code_barre, 11 qte_inventaire, 12 has_qte. Reordering the SQL
    // means renumbering every read below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result gives an empty list, never null. The cursor and the pooled RoomSQLiteQuery
      // are both released in the finally block even if mapping a row throws.
      final List<LigneArticleInventaire> _result = new ArrayList<LigneArticleInventaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleInventaire _item;
        final String _tmpRef_interne;
        if (_cursor.isNull(0)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(0);
        }
        final Integer _tmpQte_nb_decimales;
        if (_cursor.isNull(1)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(1);
        }
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(2)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(2);
        }
        final Long _tmpId_valorisation;
        if (_cursor.isNull(3)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(3);
        }
        // The four article columns are read first and set on the new object before any line
        // column, following the SELECT order.
        _item = new LigneArticleInventaire();
        _item.setRef_interne(_tmpRef_interne);
        _item.setQte_nb_decimales(_tmpQte_nb_decimales);
        _item.setGestion_sn(_tmpGestion_sn);
        _item.setId_valorisation(_tmpId_valorisation);
        final Double _tmp_qte_before;
        if (_cursor.isNull(4)) {
          _tmp_qte_before = null;
        } else {
          _tmp_qte_before = _cursor.getDouble(4);
        }
        final BigDecimal _tmpQte_before;
        // qte_before is read as a double and handed to toBigDecimal. A NULL column passes a null
        // Double to the converter.
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp_qte_before);
        _item.setQte_before(_tmpQte_before);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(5)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(5);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(6)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(6);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_zone;
        if (_cursor.isNull(7)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(7);
        }
        _item.setId_zone(_tmpId_zone);
        final Long _tmpId_article;
        if (_cursor.isNull(8)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(8);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(9)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(9);
        }
        // The line's own lib_article fills the libelle field, not any label from the articles
        // table.
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(10)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(10);
        }
        _item.setCode_barre(_tmpCode_barre);
        final Double _tmp_quantite;
        if (_cursor.isNull(11)) {
          _tmp_quantite = null;
        } else {
          _tmp_quantite = _cursor.getDouble(11);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_quantite);
        _item.setQuantite(_tmpQuantite);
        final Integer _tmp_1;
        if (_cursor.isNull(12)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(12);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_1 == null) {
          _tmpHas_qte = null;
        } else {
          // Any non-zero value counts as true. The null branch only covers a NULL column, which
          // this expression does not produce.
          _tmpHas_qte = _tmp_1 != 0;
        }
        _item.setHas_qte(_tmpHas_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Double getQteInventaire(final long id_inv_line) {
    final String _sql = "SELECT qte_inventaire FROM inventaire_lines WHERE id_inv_line = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_inv_line);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getDouble(0);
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
  public List<InventaireLines> getListInventaireLinesInventories(final long id_zone) {
    final String _sql = "SELECT * FROM inventaire_lines WHERE id_zone = (?) AND qte_inventaire != '' AND qte_inventaire IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdInvLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_line");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inventaire");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfLibArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfQteBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_before");
      final int _cursorIndexOfQteInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_inventaire");
      final int _cursorIndexOfIdZone = CursorUtil.getColumnIndexOrThrow(_cursor, "id_zone");
      final int _cursorIndexOfDateAjout = CursorUtil.getColumnIndexOrThrow(_cursor, "date_ajout");
      final int _cursorIndexOfDateMajQte = CursorUtil.getColumnIndexOrThrow(_cursor, "date_maj_qte");
      final List<InventaireLines> _result = new ArrayList<InventaireLines>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventaireLines _item;
        final long _tmpId_inv_line;
        // Read with getLong and no null check, because the entity takes the id as a primitive
        // long.
        _tmpId_inv_line = _cursor.getLong(_cursorIndexOfIdInvLine);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuid);
        }
        final Long _tmpId_inventaire;
        if (_cursor.isNull(_cursorIndexOfIdInventaire)) {
          _tmpId_inventaire = null;
        } else {
          _tmpId_inventaire = _cursor.getLong(_cursorIndexOfIdInventaire);
        }
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        final String _tmpLib_article;
        if (_cursor.isNull(_cursorIndexOfLibArticle)) {
          _tmpLib_article = null;
        } else {
          _tmpLib_article = _cursor.getString(_cursorIndexOfLibArticle);
        }
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQteBefore)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQteBefore);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp);
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteInventaire)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteInventaire);
        }
        final BigDecimal _tmpQte_inventaire;
        _tmpQte_inventaire = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        final Long _tmpId_zone;
        if (_cursor.isNull(_cursorIndexOfIdZone)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(_cursorIndexOfIdZone);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateAjout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDateAjout);
        }
        final Date _tmpDate_ajout;
        _tmpDate_ajout = ClassTSTypeConverter.toDate(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateMajQte)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateMajQte);
        }
        final Date _tmpDate_maj_qte;
        _tmpDate_maj_qte = ClassTSTypeConverter.toDate(_tmp_3);
        // The entity is built through its eleven-argument constructor, so the arguments must stay
        // in this order: id, uuid_lm, id_inventaire, id_article, code_barre, lib_article,
        // qte_before, qte_inventaire, id_zone, date_ajout, date_maj_qte.
        _item = new InventaireLines(_tmpId_inv_line,_tmpUuid_lm,_tmpId_inventaire,_tmpId_article,_tmpCode_barre,_tmpLib_article,_tmpQte_before,_tmpQte_inventaire,_tmpId_zone,_tmpDate_ajout,_tmpDate_maj_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventaireLinesSn> getListInventaireLineSN(final long id_inv_line) {
    final String _sql = "SELECT * FROM inventaire_lines_sn WHERE id_inv_line = (?) ORDER BY id_inv_line_sn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_inv_line);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdInvLinesSn = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_line_sn");
      final int _cursorIndexOfIdInvLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_line");
      final int _cursorIndexOfQteBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_before");
      final int _cursorIndexOfQteInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_inventaire");
      final int _cursorIndexOfIdZone = CursorUtil.getColumnIndexOrThrow(_cursor, "id_zone");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfCodecTracabilite = CursorUtil.getColumnIndexOrThrow(_cursor, "codec_tracabilite");
      final int _cursorIndexOfSnDateMajQte = CursorUtil.getColumnIndexOrThrow(_cursor, "date_maj_qte");
      final List<InventaireLinesSn> _result = new ArrayList<InventaireLinesSn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventaireLinesSn _item;
        final Long _tmpId_inv_line;
        if (_cursor.isNull(_cursorIndexOfIdInvLine)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(_cursorIndexOfIdInvLine);
        }
        final Integer _tmpQte_before;
        if (_cursor.isNull(_cursorIndexOfQteBefore)) {
          _tmpQte_before = null;
        } else {
          // SN quantities are read as int, matching the Integer values the SN adapters and
          // updateQteInvSN bind.
          _tmpQte_before = _cursor.getInt(_cursorIndexOfQteBefore);
        }
        final Integer _tmpQte_inventaire;
        if (_cursor.isNull(_cursorIndexOfQteInventaire)) {
          _tmpQte_inventaire = null;
        } else {
          _tmpQte_inventaire = _cursor.getInt(_cursorIndexOfQteInventaire);
        }
        final Long _tmpId_zone;
        if (_cursor.isNull(_cursorIndexOfIdZone)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(_cursorIndexOfIdZone);
        }
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCodecTracabilite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCodecTracabilite);
        }
        final InventaireLinesSn.CodecTracabilite _tmpCodec_tracabilite;
        // The stored text is turned back into the enum by the converter. A NULL column hands it
        // null.
        _tmpCodec_tracabilite = ClassTSTypeConverter.toCodecTracabiliteEnum(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSnDateMajQte)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSnDateMajQte);
        }
        final Date _tmpSn_date_maj_qte;
        _tmpSn_date_maj_qte = ClassTSTypeConverter.toDate(_tmp_1);
        // The constructor takes no key, so id_inv_line_sn is read separately and applied with the
        // setter afterwards. Without it the object would not carry the row's key, which
        // update(InventaireLinesSn) binds in its WHERE clause.
        _item = new InventaireLinesSn(_tmpId_inv_line,_tmpQte_before,_tmpQte_inventaire,_tmpId_zone,_tmpSn,_tmpCodec_tracabilite,_tmpSn_date_maj_qte);
        final long _tmpId_inv_lines_sn;
        _tmpId_inv_lines_sn = _cursor.getLong(_cursorIndexOfIdInvLinesSn);
        _item.setId_inv_lines_sn(_tmpId_inv_lines_sn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventaireLinesSn> getListInventaireLineSNByZone(final long id_zone) {
    final String _sql = "SELECT * FROM inventaire_lines_sn WHERE id_zone = (?) ORDER BY id_inv_line_sn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdInvLinesSn = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_line_sn");
      final int _cursorIndexOfIdInvLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_line");
      final int _cursorIndexOfQteBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_before");
      final int _cursorIndexOfQteInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_inventaire");
      final int _cursorIndexOfIdZone = CursorUtil.getColumnIndexOrThrow(_cursor, "id_zone");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfCodecTracabilite = CursorUtil.getColumnIndexOrThrow(_cursor, "codec_tracabilite");
      final int _cursorIndexOfSnDateMajQte = CursorUtil.getColumnIndexOrThrow(_cursor, "date_maj_qte");
      final List<InventaireLinesSn> _result = new ArrayList<InventaireLinesSn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventaireLinesSn _item;
        final Long _tmpId_inv_line;
        if (_cursor.isNull(_cursorIndexOfIdInvLine)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(_cursorIndexOfIdInvLine);
        }
        final Integer _tmpQte_before;
        if (_cursor.isNull(_cursorIndexOfQteBefore)) {
          _tmpQte_before = null;
        } else {
          _tmpQte_before = _cursor.getInt(_cursorIndexOfQteBefore);
        }
        final Integer _tmpQte_inventaire;
        if (_cursor.isNull(_cursorIndexOfQteInventaire)) {
          _tmpQte_inventaire = null;
        } else {
          _tmpQte_inventaire = _cursor.getInt(_cursorIndexOfQteInventaire);
        }
        final Long _tmpId_zone;
        if (_cursor.isNull(_cursorIndexOfIdZone)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(_cursorIndexOfIdZone);
        }
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCodecTracabilite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCodecTracabilite);
        }
        final InventaireLinesSn.CodecTracabilite _tmpCodec_tracabilite;
        _tmpCodec_tracabilite = ClassTSTypeConverter.toCodecTracabiliteEnum(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSnDateMajQte)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSnDateMajQte);
        }
        final Date _tmpSn_date_maj_qte;
        _tmpSn_date_maj_qte = ClassTSTypeConverter.toDate(_tmp_1);
        _item = new InventaireLinesSn(_tmpId_inv_line,_tmpQte_before,_tmpQte_inventaire,_tmpId_zone,_tmpSn,_tmpCodec_tracabilite,_tmpSn_date_maj_qte);
        final long _tmpId_inv_lines_sn;
        _tmpId_inv_lines_sn = _cursor.getLong(_cursorIndexOfIdInvLinesSn);
        _item.setId_inv_lines_sn(_tmpId_inv_lines_sn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LigneArticleInventaire getInventaireLineByIdArticle(final long id_article,
      final long id_zone) {
    // line.* brings in every inventaire_lines column, and the article columns plus has_qte are
    // then found by name. id_inventaire, date_ajout and date_maj_qte are selected but never copied
    // into the result.
    final String _sql = "SELECT line.*, article.qte_nb_decimales, article.gestion_sn, article.ref_interne, article.id_valorisation, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte  FROM inventaire_lines line JOIN articles article on article.id_article = line.id_article WHERE line.id_article = (?) AND line.id_zone = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments bind in placeholder order: the article id first, the zone second.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_article);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id_zone);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdInvLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_line");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfLibArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfQteBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_before");
      final int _cursorIndexOfQteInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_inventaire");
      final int _cursorIndexOfIdZone = CursorUtil.getColumnIndexOrThrow(_cursor, "id_zone");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfHasQte = CursorUtil.getColumnIndexOrThrow(_cursor, "has_qte");
      final LigneArticleInventaire _result;
      if (_cursor.moveToFirst()) {
        // Fields are filled from indices looked up by name, so here, unlike the list queries, the
        // column order in the SELECT does not matter.
        _result = new LigneArticleInventaire();
        final Long _tmpId_inv_line;
        if (_cursor.isNull(_cursorIndexOfIdInvLine)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(_cursorIndexOfIdInvLine);
        }
        _result.setId_inv_line(_tmpId_inv_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid_lm(_tmpUuid_lm);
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
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibArticle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibArticle);
        }
        _result.setLibelle(_tmpLibelle);
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQteBefore)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQteBefore);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp);
        _result.setQte_before(_tmpQte_before);
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteInventaire)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteInventaire);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        // qte_inventaire fills the quantite field, and has_qte below tells whether that quantity
        // is a real count.
        _result.setQuantite(_tmpQuantite);
        final Long _tmpId_zone;
        if (_cursor.isNull(_cursorIndexOfIdZone)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(_cursorIndexOfIdZone);
        }
        _result.setId_zone(_tmpId_zone);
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
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasQte)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasQte);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_2 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_2 != 0;
        }
        _result.setHas_qte(_tmpHas_qte);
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
  public List<LigneArticleInventaire> getInventaireLineByLibelle(final String value,
      final long id_zone) {
    // This is an inner JOIN on articles, so lines with no matching article never appear here,
    // whether counted or not.
    final String _sql = "SELECT article.ref_interne, article.qte_nb_decimales, article.gestion_sn, article.id_valorisation, line.qte_before, line.id_inv_line, line.id_zone ,line.uuid_lm, line.id_article, line.lib_article, line.code_barre, line.qte_inventaire, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte FROM inventaire_lines line JOIN articles article on article.id_article = line.id_article WHERE line.id_zone = (?) AND (article.ref_interne LIKE (?) COLLATE NOCASE OR line.lib_article LIKE (?) COLLATE NOCASE) ORDER BY line.date_maj_qte desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    _argIndex = 2;
    // The same value is bound to both LIKE placeholders. A null value makes both tests NULL, so no
    // row matches.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex = 3;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleInventaire> _result = new ArrayList<LigneArticleInventaire>(_cursor.getCount());
      // Positions differ from getAllLineInventaire: here 6 is id_zone and 7 is uuid_lm, while 0 to
      // 5 and 8 to 12 keep the same meaning.
      while(_cursor.moveToNext()) {
        final LigneArticleInventaire _item;
        final String _tmpRef_interne;
        if (_cursor.isNull(0)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(0);
        }
        final Integer _tmpQte_nb_decimales;
        if (_cursor.isNull(1)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(1);
        }
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(2)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(2);
        }
        final Long _tmpId_valorisation;
        if (_cursor.isNull(3)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(3);
        }
        _item = new LigneArticleInventaire();
        _item.setRef_interne(_tmpRef_interne);
        _item.setQte_nb_decimales(_tmpQte_nb_decimales);
        _item.setGestion_sn(_tmpGestion_sn);
        _item.setId_valorisation(_tmpId_valorisation);
        final Double _tmp_qte_before;
        if (_cursor.isNull(4)) {
          _tmp_qte_before = null;
        } else {
          _tmp_qte_before = _cursor.getDouble(4);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp_qte_before);
        _item.setQte_before(_tmpQte_before);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(5)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(5);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final Long _tmpId_zone;
        if (_cursor.isNull(6)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(6);
        }
        _item.setId_zone(_tmpId_zone);
        final String _tmpUuid_lm;
        if (_cursor.isNull(7)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(7);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_article;
        if (_cursor.isNull(8)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(8);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(9)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(9);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(10)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(10);
        }
        _item.setCode_barre(_tmpCode_barre);
        final Double _tmp_quantite;
        if (_cursor.isNull(11)) {
          _tmp_quantite = null;
        } else {
          _tmp_quantite = _cursor.getDouble(11);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_quantite);
        _item.setQuantite(_tmpQuantite);
        final Integer _tmp_1;
        if (_cursor.isNull(12)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(12);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_1 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_1 != 0;
        }
        _item.setHas_qte(_tmpHas_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleInventaire> getAllLineInventaireInventorie(final String StringValue,
      final long id_zone) {
    // Positions for this SELECT: 0 ref_interne, 1 qte_nb_decimales, 2 gestion_sn, 3
    // id_valorisation, 4 id_inv_line, 5 id_zone, 6 uuid_lm, 7 id_article, 8 lib_article, 9
    // code_barre, 10 qte_before, 11 qte_inventaire, 12 has_qte. qte_before moved to the end, which
    // is why the reads below use a different order.
    final String _sql = "SELECT article.ref_interne, article.qte_nb_decimales, article.gestion_sn, article.id_valorisation, line.id_inv_line, line.id_zone ,line.uuid_lm, line.id_article, line.lib_article, line.code_barre, line.qte_before, line.qte_inventaire, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte FROM inventaire_lines line JOIN articles article on article.id_article = line.id_article WHERE line.id_zone = (?) AND line.qte_inventaire IS NOT NULL AND line.qte_inventaire != '' AND (article.ref_interne LIKE (?) COLLATE NOCASE OR line.lib_article LIKE (?) COLLATE NOCASE)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    _argIndex = 2;
    // Both LIKE placeholders receive the same string, so one pattern tests the reference and the
    // label.
    if (StringValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StringValue);
    }
    _argIndex = 3;
    if (StringValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StringValue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleInventaire> _result = new ArrayList<LigneArticleInventaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleInventaire _item;
        final String _tmpRef_interne;
        if (_cursor.isNull(0)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(0);
        }
        final Integer _tmpQte_nb_decimales;
        if (_cursor.isNull(1)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(1);
        }
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(2)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(2);
        }
        final Long _tmpId_valorisation;
        if (_cursor.isNull(3)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(3);
        }
        _item = new LigneArticleInventaire();
        _item.setRef_interne(_tmpRef_interne);
        _item.setQte_nb_decimales(_tmpQte_nb_decimales);
        _item.setGestion_sn(_tmpGestion_sn);
        _item.setId_valorisation(_tmpId_valorisation);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(4)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(4);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final Long _tmpId_zone;
        if (_cursor.isNull(5)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(5);
        }
        _item.setId_zone(_tmpId_zone);
        final String _tmpUuid_lm;
        if (_cursor.isNull(6)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(6);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_article;
        if (_cursor.isNull(7)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(7);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(8)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(8);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(9)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(9);
        }
        _item.setCode_barre(_tmpCode_barre);
        final Double _tmp_qte_before;
        if (_cursor.isNull(10)) {
          _tmp_qte_before = null;
        } else {
          _tmp_qte_before = _cursor.getDouble(10);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp_qte_before);
        _item.setQte_before(_tmpQte_before);
        final Double _tmp_quantite;
        if (_cursor.isNull(11)) {
          _tmp_quantite = null;
        } else {
          _tmp_quantite = _cursor.getDouble(11);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_quantite);
        _item.setQuantite(_tmpQuantite);
        final Integer _tmp_1;
        if (_cursor.isNull(12)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(12);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_1 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_1 != 0;
        }
        _item.setHas_qte(_tmpHas_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleInventaire> getAllLineInventaireWithEcart(final String StringValue,
      final long id_zone) {
    // The column positions here match getInventaireLineByLibelle: 4 qte_before, 5 id_inv_line, 6
    // id_zone, 7 uuid_lm, through 12 has_qte.
    final String _sql = "SELECT article.ref_interne, article.qte_nb_decimales, article.gestion_sn, article.id_valorisation, line.qte_before, line.id_inv_line, line.id_zone ,line.uuid_lm, line.id_article, line.lib_article, line.code_barre, line.qte_inventaire, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte FROM inventaire_lines line JOIN articles article on article.id_article = line.id_article WHERE line.id_zone = (?) AND line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL AND line.qte_before != '' AND line.qte_before IS NOT NULL AND line.qte_inventaire != line.qte_before AND (article.ref_interne LIKE (?) COLLATE NOCASE OR line.lib_article LIKE (?) COLLATE NOCASE)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    _argIndex = 2;
    if (StringValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StringValue);
    }
    _argIndex = 3;
    if (StringValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StringValue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleInventaire> _result = new ArrayList<LigneArticleInventaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleInventaire _item;
        final String _tmpRef_interne;
        if (_cursor.isNull(0)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(0);
        }
        final Integer _tmpQte_nb_decimales;
        if (_cursor.isNull(1)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(1);
        }
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(2)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(2);
        }
        final Long _tmpId_valorisation;
        if (_cursor.isNull(3)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(3);
        }
        _item = new LigneArticleInventaire();
        _item.setRef_interne(_tmpRef_interne);
        _item.setQte_nb_decimales(_tmpQte_nb_decimales);
        _item.setGestion_sn(_tmpGestion_sn);
        _item.setId_valorisation(_tmpId_valorisation);
        final Double _tmp_qte_before;
        if (_cursor.isNull(4)) {
          _tmp_qte_before = null;
        } else {
          _tmp_qte_before = _cursor.getDouble(4);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp_qte_before);
        _item.setQte_before(_tmpQte_before);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(5)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(5);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final Long _tmpId_zone;
        if (_cursor.isNull(6)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(6);
        }
        _item.setId_zone(_tmpId_zone);
        final String _tmpUuid_lm;
        if (_cursor.isNull(7)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(7);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_article;
        if (_cursor.isNull(8)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(8);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(9)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(9);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(10)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(10);
        }
        _item.setCode_barre(_tmpCode_barre);
        final Double _tmp_quantite;
        if (_cursor.isNull(11)) {
          _tmp_quantite = null;
        } else {
          _tmp_quantite = _cursor.getDouble(11);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_quantite);
        _item.setQuantite(_tmpQuantite);
        final Integer _tmp_1;
        if (_cursor.isNull(12)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(12);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_1 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_1 != 0;
        }
        _item.setHas_qte(_tmpHas_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleInventaire> getAllLineInventaireNonInventorie(final String StringValue,
      final long id_zone) {
    final String _sql = "SELECT article.ref_interne, article.qte_nb_decimales, article.gestion_sn, article.id_valorisation, line.qte_before, line.id_inv_line, line.id_zone ,line.uuid_lm, line.id_article, line.lib_article, line.code_barre, line.qte_inventaire, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte FROM inventaire_lines line JOIN articles article on article.id_article = line.id_article WHERE line.id_zone = (?) AND (line.qte_inventaire = '' OR line.qte_inventaire IS NULL) AND (article.ref_interne LIKE (?) COLLATE NOCASE OR line.lib_article LIKE (?) COLLATE NOCASE)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    _argIndex = 2;
    if (StringValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StringValue);
    }
    _argIndex = 3;
    if (StringValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StringValue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleInventaire> _result = new ArrayList<LigneArticleInventaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleInventaire _item;
        final String _tmpRef_interne;
        if (_cursor.isNull(0)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(0);
        }
        final Integer _tmpQte_nb_decimales;
        if (_cursor.isNull(1)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(1);
        }
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(2)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(2);
        }
        final Long _tmpId_valorisation;
        if (_cursor.isNull(3)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(3);
        }
        _item = new LigneArticleInventaire();
        _item.setRef_interne(_tmpRef_interne);
        _item.setQte_nb_decimales(_tmpQte_nb_decimales);
        _item.setGestion_sn(_tmpGestion_sn);
        _item.setId_valorisation(_tmpId_valorisation);
        final Double _tmp_qte_before;
        if (_cursor.isNull(4)) {
          _tmp_qte_before = null;
        } else {
          _tmp_qte_before = _cursor.getDouble(4);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp_qte_before);
        _item.setQte_before(_tmpQte_before);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(5)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(5);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final Long _tmpId_zone;
        if (_cursor.isNull(6)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(6);
        }
        _item.setId_zone(_tmpId_zone);
        final String _tmpUuid_lm;
        if (_cursor.isNull(7)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(7);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_article;
        if (_cursor.isNull(8)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(8);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(9)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(9);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(10)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(10);
        }
        _item.setCode_barre(_tmpCode_barre);
        final Double _tmp_quantite;
        if (_cursor.isNull(11)) {
          _tmp_quantite = null;
        } else {
          // A quantity stored as '' by setNonInventorie is not SQL NULL, so it is read through
          // getDouble, which returns 0.0. Only has_qte then tells it apart from a real count of
          // zero.
          _tmp_quantite = _cursor.getDouble(11);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_quantite);
        _item.setQuantite(_tmpQuantite);
        final Integer _tmp_1;
        if (_cursor.isNull(12)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(12);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_1 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_1 != 0;
        }
        _item.setHas_qte(_tmpHas_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleInventaire> getAllLineInventaireInconnu(final String StringValue,
      final long id_zone) {
    // Nine columns here, each read by position: 0 qte_before, 1 id_inv_line, 2 id_zone, 3 uuid_lm,
    // 4 id_article, 5 lib_article, 6 code_barre, 7 qte_inventaire, 8 has_qte.
    final String _sql = "SELECT line.qte_before, line.id_inv_line, line.id_zone ,line.uuid_lm, line.id_article, line.lib_article, line.code_barre, line.qte_inventaire, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte FROM inventaire_lines line WHERE line.id_zone = (?) AND line.qte_inventaire > 0 AND line.id_article IS NULL AND line.lib_article LIKE (?) COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    // There is only one pattern placeholder, so the search value is bound once. A null value makes
    // the LIKE NULL and returns no rows.
    _argIndex = 2;
    if (StringValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StringValue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleInventaire> _result = new ArrayList<LigneArticleInventaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleInventaire _item;
        _item = new LigneArticleInventaire();
        final Double _tmp_qte_before;
        if (_cursor.isNull(0)) {
          _tmp_qte_before = null;
        } else {
          _tmp_qte_before = _cursor.getDouble(0);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp_qte_before);
        _item.setQte_before(_tmpQte_before);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(1)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(1);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final Long _tmpId_zone;
        if (_cursor.isNull(2)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(2);
        }
        _item.setId_zone(_tmpId_zone);
        final String _tmpUuid_lm;
        if (_cursor.isNull(3)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(3);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_article;
        if (_cursor.isNull(4)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(4);
        }
        // The WHERE clause requires id_article IS NULL, so this setter receives null on every row.
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(5)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(5);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(6)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(6);
        }
        _item.setCode_barre(_tmpCode_barre);
        final Double _tmp_quantite;
        if (_cursor.isNull(7)) {
          _tmp_quantite = null;
        } else {
          _tmp_quantite = _cursor.getDouble(7);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_quantite);
        _item.setQuantite(_tmpQuantite);
        final Integer _tmp_1;
        if (_cursor.isNull(8)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(8);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_1 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_1 != 0;
        }
        _item.setHas_qte(_tmpHas_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleInventaire> getAllLineInventaireQuantite0(final String StringValue,
      final long id_zone) {
    final String _sql = "SELECT article.ref_interne, article.qte_nb_decimales, article.gestion_sn, article.id_valorisation, line.qte_before, line.id_inv_line, line.id_zone ,line.uuid_lm, line.id_article, line.lib_article, line.code_barre, line.qte_inventaire, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte FROM inventaire_lines line JOIN articles article on article.id_article = line.id_article WHERE line.id_zone = (?) AND line.qte_inventaire = 0 AND (article.ref_interne LIKE (?) COLLATE NOCASE OR line.lib_article LIKE (?) COLLATE NOCASE)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    _argIndex = 2;
    if (StringValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StringValue);
    }
    _argIndex = 3;
    if (StringValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StringValue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleInventaire> _result = new ArrayList<LigneArticleInventaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleInventaire _item;
        final String _tmpRef_interne;
        if (_cursor.isNull(0)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(0);
        }
        final Integer _tmpQte_nb_decimales;
        if (_cursor.isNull(1)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(1);
        }
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(2)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(2);
        }
        final Long _tmpId_valorisation;
        if (_cursor.isNull(3)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(3);
        }
        _item = new LigneArticleInventaire();
        _item.setRef_interne(_tmpRef_interne);
        _item.setQte_nb_decimales(_tmpQte_nb_decimales);
        _item.setGestion_sn(_tmpGestion_sn);
        _item.setId_valorisation(_tmpId_valorisation);
        final Double _tmp_qte_before;
        if (_cursor.isNull(4)) {
          _tmp_qte_before = null;
        } else {
          _tmp_qte_before = _cursor.getDouble(4);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp_qte_before);
        _item.setQte_before(_tmpQte_before);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(5)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(5);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final Long _tmpId_zone;
        if (_cursor.isNull(6)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(6);
        }
        _item.setId_zone(_tmpId_zone);
        final String _tmpUuid_lm;
        if (_cursor.isNull(7)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(7);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_article;
        if (_cursor.isNull(8)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(8);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(9)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(9);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(10)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(10);
        }
        _item.setCode_barre(_tmpCode_barre);
        final Double _tmp_quantite;
        if (_cursor.isNull(11)) {
          _tmp_quantite = null;
        } else {
          _tmp_quantite = _cursor.getDouble(11);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_quantite);
        _item.setQuantite(_tmpQuantite);
        final Integer _tmp_1;
        if (_cursor.isNull(12)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(12);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_1 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_1 != 0;
        }
        _item.setHas_qte(_tmpHas_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventaireLines> getInventaireLineByCodeBarre(final String value,
      final long id_zone) {
    final String _sql = "SELECT * FROM inventaire_lines WHERE code_barre = (?) AND id_zone = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Here the string fills the first placeholder and the zone the second, the reverse of the
    // label searches.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id_zone);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdInvLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_line");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inventaire");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfLibArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfQteBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_before");
      final int _cursorIndexOfQteInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_inventaire");
      final int _cursorIndexOfIdZone = CursorUtil.getColumnIndexOrThrow(_cursor, "id_zone");
      final int _cursorIndexOfDateAjout = CursorUtil.getColumnIndexOrThrow(_cursor, "date_ajout");
      final int _cursorIndexOfDateMajQte = CursorUtil.getColumnIndexOrThrow(_cursor, "date_maj_qte");
      final List<InventaireLines> _result = new ArrayList<InventaireLines>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventaireLines _item;
        final long _tmpId_inv_line;
        _tmpId_inv_line = _cursor.getLong(_cursorIndexOfIdInvLine);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuid);
        }
        final Long _tmpId_inventaire;
        if (_cursor.isNull(_cursorIndexOfIdInventaire)) {
          _tmpId_inventaire = null;
        } else {
          _tmpId_inventaire = _cursor.getLong(_cursorIndexOfIdInventaire);
        }
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        final String _tmpLib_article;
        if (_cursor.isNull(_cursorIndexOfLibArticle)) {
          _tmpLib_article = null;
        } else {
          _tmpLib_article = _cursor.getString(_cursorIndexOfLibArticle);
        }
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQteBefore)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQteBefore);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp);
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteInventaire)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteInventaire);
        }
        final BigDecimal _tmpQte_inventaire;
        _tmpQte_inventaire = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        final Long _tmpId_zone;
        if (_cursor.isNull(_cursorIndexOfIdZone)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(_cursorIndexOfIdZone);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateAjout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDateAjout);
        }
        final Date _tmpDate_ajout;
        _tmpDate_ajout = ClassTSTypeConverter.toDate(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateMajQte)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateMajQte);
        }
        final Date _tmpDate_maj_qte;
        _tmpDate_maj_qte = ClassTSTypeConverter.toDate(_tmp_3);
        // Built with the same eleven-argument constructor order as the zone listing of counted
        // lines.
        _item = new InventaireLines(_tmpId_inv_line,_tmpUuid_lm,_tmpId_inventaire,_tmpId_article,_tmpCode_barre,_tmpLib_article,_tmpQte_before,_tmpQte_inventaire,_tmpId_zone,_tmpDate_ajout,_tmpDate_maj_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InventaireLines getById(final long id_inv_line) {
    final String _sql = "SELECT * FROM inventaire_lines WHERE id_inv_line = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_inv_line);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdInvLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_line");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inventaire");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfLibArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfQteBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_before");
      final int _cursorIndexOfQteInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_inventaire");
      final int _cursorIndexOfIdZone = CursorUtil.getColumnIndexOrThrow(_cursor, "id_zone");
      final int _cursorIndexOfDateAjout = CursorUtil.getColumnIndexOrThrow(_cursor, "date_ajout");
      final int _cursorIndexOfDateMajQte = CursorUtil.getColumnIndexOrThrow(_cursor, "date_maj_qte");
      final InventaireLines _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId_inv_line;
        // Read with getLong and no null check, because the constructor's first argument is a
        // primitive long.
        _tmpId_inv_line = _cursor.getLong(_cursorIndexOfIdInvLine);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuid);
        }
        final Long _tmpId_inventaire;
        if (_cursor.isNull(_cursorIndexOfIdInventaire)) {
          _tmpId_inventaire = null;
        } else {
          _tmpId_inventaire = _cursor.getLong(_cursorIndexOfIdInventaire);
        }
        final Long _tmpId_article;
        if (_cursor.isNull(_cursorIndexOfIdArticle)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(_cursorIndexOfIdArticle);
        }
        final String _tmpCode_barre;
        if (_cursor.isNull(_cursorIndexOfCodeBarre)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(_cursorIndexOfCodeBarre);
        }
        final String _tmpLib_article;
        if (_cursor.isNull(_cursorIndexOfLibArticle)) {
          _tmpLib_article = null;
        } else {
          _tmpLib_article = _cursor.getString(_cursorIndexOfLibArticle);
        }
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQteBefore)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQteBefore);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp);
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteInventaire)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteInventaire);
        }
        final BigDecimal _tmpQte_inventaire;
        _tmpQte_inventaire = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        final Long _tmpId_zone;
        if (_cursor.isNull(_cursorIndexOfIdZone)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(_cursorIndexOfIdZone);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateAjout)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDateAjout);
        }
        final Date _tmpDate_ajout;
        _tmpDate_ajout = ClassTSTypeConverter.toDate(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateMajQte)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDateMajQte);
        }
        final Date _tmpDate_maj_qte;
        _tmpDate_maj_qte = ClassTSTypeConverter.toDate(_tmp_3);
        _result = new InventaireLines(_tmpId_inv_line,_tmpUuid_lm,_tmpId_inventaire,_tmpId_article,_tmpCode_barre,_tmpLib_article,_tmpQte_before,_tmpQte_inventaire,_tmpId_zone,_tmpDate_ajout,_tmpDate_maj_qte);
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
  public LigneArticleInventaire getLineById(final long id_inv_line) {
    final String _sql = "SELECT line.*, article.qte_nb_decimales, article.gestion_sn, article.ref_interne, article.id_valorisation, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte  FROM inventaire_lines line JOIN articles article on article.id_article = line.id_article WHERE id_inv_line = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_inv_line);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdInvLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_inv_line");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid_lm");
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id_article");
      final int _cursorIndexOfCodeBarre = CursorUtil.getColumnIndexOrThrow(_cursor, "code_barre");
      final int _cursorIndexOfLibArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "lib_article");
      final int _cursorIndexOfQteBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_before");
      final int _cursorIndexOfQteInventaire = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_inventaire");
      final int _cursorIndexOfIdZone = CursorUtil.getColumnIndexOrThrow(_cursor, "id_zone");
      final int _cursorIndexOfQteNbDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "qte_nb_decimales");
      final int _cursorIndexOfGestionSn = CursorUtil.getColumnIndexOrThrow(_cursor, "gestion_sn");
      final int _cursorIndexOfRefInterne = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_interne");
      final int _cursorIndexOfIdValorisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_valorisation");
      final int _cursorIndexOfHasQte = CursorUtil.getColumnIndexOrThrow(_cursor, "has_qte");
      final LigneArticleInventaire _result;
      // moveToFirst returns false when the join finds nothing, and that branch sets the result to
      // null instead of an empty object.
      if (_cursor.moveToFirst()) {
        _result = new LigneArticleInventaire();
        final Long _tmpId_inv_line;
        if (_cursor.isNull(_cursorIndexOfIdInvLine)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(_cursorIndexOfIdInvLine);
        }
        _result.setId_inv_line(_tmpId_inv_line);
        final String _tmpUuid_lm;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid_lm(_tmpUuid_lm);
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
        final String _tmpLibelle;
        if (_cursor.isNull(_cursorIndexOfLibArticle)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(_cursorIndexOfLibArticle);
        }
        _result.setLibelle(_tmpLibelle);
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfQteBefore)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfQteBefore);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp);
        _result.setQte_before(_tmpQte_before);
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQteInventaire)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfQteInventaire);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_1);
        _result.setQuantite(_tmpQuantite);
        final Long _tmpId_zone;
        if (_cursor.isNull(_cursorIndexOfIdZone)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(_cursorIndexOfIdZone);
        }
        _result.setId_zone(_tmpId_zone);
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
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasQte)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasQte);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_2 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_2 != 0;
        }
        _result.setHas_qte(_tmpHas_qte);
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
  public List<LigneArticleInventaire> getLinesByCodeBarre(final String value,
      final long id_zone) {
    final String _sql = "SELECT article.ref_interne, article.qte_nb_decimales, article.gestion_sn, article.id_valorisation, line.qte_before, line.id_inv_line, line.id_zone ,line.uuid_lm, line.id_article, line.lib_article, line.code_barre, line.qte_inventaire, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte FROM inventaire_lines line JOIN articles article on article.id_article = line.id_article WHERE code_barre LIKE (?) AND id_zone = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The barcode pattern fills the first placeholder and the zone the second. A null pattern
    // matches no row.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id_zone);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleInventaire> _result = new ArrayList<LigneArticleInventaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleInventaire _item;
        final String _tmpRef_interne;
        if (_cursor.isNull(0)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(0);
        }
        final Integer _tmpQte_nb_decimales;
        if (_cursor.isNull(1)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(1);
        }
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(2)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(2);
        }
        final Long _tmpId_valorisation;
        if (_cursor.isNull(3)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(3);
        }
        _item = new LigneArticleInventaire();
        _item.setRef_interne(_tmpRef_interne);
        _item.setQte_nb_decimales(_tmpQte_nb_decimales);
        _item.setGestion_sn(_tmpGestion_sn);
        _item.setId_valorisation(_tmpId_valorisation);
        final Double _tmp_qte_before;
        if (_cursor.isNull(4)) {
          _tmp_qte_before = null;
        } else {
          _tmp_qte_before = _cursor.getDouble(4);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp_qte_before);
        _item.setQte_before(_tmpQte_before);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(5)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(5);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final Long _tmpId_zone;
        if (_cursor.isNull(6)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(6);
        }
        _item.setId_zone(_tmpId_zone);
        final String _tmpUuid_lm;
        if (_cursor.isNull(7)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(7);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_article;
        if (_cursor.isNull(8)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(8);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(9)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(9);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(10)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(10);
        }
        _item.setCode_barre(_tmpCode_barre);
        final Double _tmp_quantite;
        if (_cursor.isNull(11)) {
          _tmp_quantite = null;
        } else {
          _tmp_quantite = _cursor.getDouble(11);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_quantite);
        _item.setQuantite(_tmpQuantite);
        final Integer _tmp_1;
        if (_cursor.isNull(12)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(12);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_1 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_1 != 0;
        }
        _item.setHas_qte(_tmpHas_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LigneArticleInventaire> getLinesByRefInterne(final String value,
      final long id_zone) {
    final String _sql = "SELECT article.ref_interne, article.qte_nb_decimales, article.gestion_sn, article.id_valorisation, line.qte_before, line.id_inv_line, line.id_zone ,line.uuid_lm, line.id_article, line.lib_article, line.code_barre, line.qte_inventaire, (line.qte_inventaire != '' AND line.qte_inventaire IS NOT NULL) as has_qte FROM inventaire_lines line JOIN articles article on article.id_article = line.id_article WHERE article.ref_interne LIKE (?) AND id_zone = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id_zone);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LigneArticleInventaire> _result = new ArrayList<LigneArticleInventaire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LigneArticleInventaire _item;
        final String _tmpRef_interne;
        if (_cursor.isNull(0)) {
          _tmpRef_interne = null;
        } else {
          _tmpRef_interne = _cursor.getString(0);
        }
        final Integer _tmpQte_nb_decimales;
        if (_cursor.isNull(1)) {
          _tmpQte_nb_decimales = null;
        } else {
          _tmpQte_nb_decimales = _cursor.getInt(1);
        }
        final Integer _tmpGestion_sn;
        if (_cursor.isNull(2)) {
          _tmpGestion_sn = null;
        } else {
          _tmpGestion_sn = _cursor.getInt(2);
        }
        final Long _tmpId_valorisation;
        if (_cursor.isNull(3)) {
          _tmpId_valorisation = null;
        } else {
          _tmpId_valorisation = _cursor.getLong(3);
        }
        _item = new LigneArticleInventaire();
        _item.setRef_interne(_tmpRef_interne);
        _item.setQte_nb_decimales(_tmpQte_nb_decimales);
        _item.setGestion_sn(_tmpGestion_sn);
        _item.setId_valorisation(_tmpId_valorisation);
        final Double _tmp_qte_before;
        if (_cursor.isNull(4)) {
          _tmp_qte_before = null;
        } else {
          _tmp_qte_before = _cursor.getDouble(4);
        }
        final BigDecimal _tmpQte_before;
        _tmpQte_before = ClassTSTypeConverter.toBigDecimal(_tmp_qte_before);
        _item.setQte_before(_tmpQte_before);
        final Long _tmpId_inv_line;
        if (_cursor.isNull(5)) {
          _tmpId_inv_line = null;
        } else {
          _tmpId_inv_line = _cursor.getLong(5);
        }
        _item.setId_inv_line(_tmpId_inv_line);
        final Long _tmpId_zone;
        if (_cursor.isNull(6)) {
          _tmpId_zone = null;
        } else {
          _tmpId_zone = _cursor.getLong(6);
        }
        _item.setId_zone(_tmpId_zone);
        final String _tmpUuid_lm;
        if (_cursor.isNull(7)) {
          _tmpUuid_lm = null;
        } else {
          _tmpUuid_lm = _cursor.getString(7);
        }
        _item.setUuid_lm(_tmpUuid_lm);
        final Long _tmpId_article;
        if (_cursor.isNull(8)) {
          _tmpId_article = null;
        } else {
          _tmpId_article = _cursor.getLong(8);
        }
        _item.setId_article(_tmpId_article);
        final String _tmpLibelle;
        if (_cursor.isNull(9)) {
          _tmpLibelle = null;
        } else {
          _tmpLibelle = _cursor.getString(9);
        }
        _item.setLibelle(_tmpLibelle);
        final String _tmpCode_barre;
        if (_cursor.isNull(10)) {
          _tmpCode_barre = null;
        } else {
          _tmpCode_barre = _cursor.getString(10);
        }
        _item.setCode_barre(_tmpCode_barre);
        final Double _tmp_quantite;
        if (_cursor.isNull(11)) {
          _tmp_quantite = null;
        } else {
          _tmp_quantite = _cursor.getDouble(11);
        }
        final BigDecimal _tmpQuantite;
        _tmpQuantite = ClassTSTypeConverter.toBigDecimal(_tmp_quantite);
        _item.setQuantite(_tmpQuantite);
        final Integer _tmp_1;
        if (_cursor.isNull(12)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(12);
        }
        final Boolean _tmpHas_qte;
        if (_tmp_1 == null) {
          _tmpHas_qte = null;
        } else {
          _tmpHas_qte = _tmp_1 != 0;
        }
        _item.setHas_qte(_tmpHas_qte);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getCountInventaireLineInconnu(final long id_zone) {
    final String _sql = "SELECT COUNT(*) from inventaire_lines WHERE id_article IS NULL AND id_zone = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_zone);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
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
  public void deleteById(final List<Long> id_inv_line) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM inventaire_lines WHERE id_inv_line IN (");
    // A null list throws NullPointerException here, before any SQL runs.
    final int _inputSize = id_inv_line.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled directly rather than taken from a SharedSQLiteStatement, because
    // its placeholder count changes with the size of the list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : id_inv_line) {
      // A null element binds NULL, which matches no id and does not affect the other ids in the
      // list.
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

  // No converter instances are needed, because ClassTSTypeConverter is called through static
  // methods throughout this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
