/*
 * Sets up the on-device SQLite schema of 22 tables through Room and hands out one lazily created
 * DAO per accessor. Room calls createOpenHelper, and its delegate creates every table on a new
 * file, drops them all on a destructive migration, and checks each live table against the expected
 * layout after creation or migration. The invalidation tracker watches the same 22 tables, and
 * clearAllTables empties them in one transaction. Every DAO accessor passes this instance to its
 * DAO and locks on it, so the database object is the state they all share.
 */
package fr.zalritia.terminal_stock.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import fr.zalritia.terminal_stock.database.model.article.ArticleCodeBarreSuppDao;
import fr.zalritia.terminal_stock.database.model.article.ArticleCodeBarreSuppDao_Impl;
import fr.zalritia.terminal_stock.database.model.article.ArticleDao;
import fr.zalritia.terminal_stock.database.model.article.ArticleDao_Impl;
import fr.zalritia.terminal_stock.database.model.article.ArticleStockDao;
import fr.zalritia.terminal_stock.database.model.article.ArticleStockDao_Impl;
import fr.zalritia.terminal_stock.database.model.categorie.CategorieDao;
import fr.zalritia.terminal_stock.database.model.categorie.CategorieDao_Impl;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire.InventaireDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire.InventaireDao_Impl;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLinesDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLinesDao_Impl;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSnDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSnDao_Impl;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZoneDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZoneDao_Impl;
import fr.zalritia.terminal_stock.database.model.marque.MarqueDao;
import fr.zalritia.terminal_stock.database.model.marque.MarqueDao_Impl;
import fr.zalritia.terminal_stock.database.model.permission.PermissionDao;
import fr.zalritia.terminal_stock.database.model.permission.PermissionDao_Impl;
import fr.zalritia.terminal_stock.database.model.permission.UserPermissionDao;
import fr.zalritia.terminal_stock.database.model.permission.UserPermissionDao_Impl;
import fr.zalritia.terminal_stock.database.model.reception.ReceptionDao;
import fr.zalritia.terminal_stock.database.model.reception.ReceptionDao_Impl;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesDao;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesDao_Impl;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesSnDao;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesSnDao_Impl;
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotifDao;
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotifDao_Impl;
import fr.zalritia.terminal_stock.database.model.stock.StockDao;
import fr.zalritia.terminal_stock.database.model.stock.StockDao_Impl;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertDao;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertDao_Impl;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertLinesDao;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertLinesDao_Impl;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertLinesSnDao;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertLinesSnDao_Impl;
import fr.zalritia.terminal_stock.database.model.user.UserDao;
import fr.zalritia.terminal_stock.database.model.user.UserDao_Impl;
import fr.zalritia.terminal_stock.database.model.users_logins.UserLoginDao;
import fr.zalritia.terminal_stock.database.model.users_logins.UserLoginDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of TSDatabase that Room instantiates. Room then calls createOpenHelper and
 * createInvalidationTracker on it, and callers reach the tables through the DAO accessors at the
 * end of the class.
 */
public final class TSDatabase_Impl extends TSDatabase {
  /**
   * Each DAO field starts null and is set at most once, by its own accessor under the lock. It is
   * volatile so that the accessor's unlocked first read sees a fully built instance that another
   * thread published.
   */
  private volatile ArticleDao _articleDao;

  private volatile ArticleCodeBarreSuppDao _articleCodeBarreSuppDao;

  private volatile CategorieDao _categorieDao;

  private volatile InventaireDao _inventaireDao;

  private volatile InventaireLinesDao _inventaireLinesDao;

  private volatile InventaireZoneDao _inventaireZoneDao;

  private volatile InventaireLinesSnDao _inventaireLinesSnDao;

  private volatile UserDao _userDao;

  private volatile UserLoginDao _userLoginDao;

  private volatile PermissionDao _permissionDao;

  private volatile UserPermissionDao _userPermissionDao;

  private volatile TransfertDao _transfertDao;

  private volatile TransfertLinesDao _transfertLinesDao;

  private volatile TransfertLinesSnDao _transfertLinesSnDao;

  private volatile ReceptionDao _receptionDao;

  private volatile ReceptionLinesDao _receptionLinesDao;

  private volatile ReceptionLinesSnDao _receptionLinesSnDao;

  private volatile StockDao _stockDao;

  private volatile MarqueDao _marqueDao;

  private volatile StockAjustementMotifDao _stockAjustementMotifDao;

  private volatile ArticleStockDao _articleStockDao;

  /**
   * Room calls this with the builder's configuration. It wraps a RoomOpenHelper around the
   * delegate below, so table creation, migration hooks and schema validation all run inside
   * SQLite's open callbacks, and it returns the helper built by the configured factory.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 15 is the schema version, which Room compares with the version stored in the file before it
    // runs migrations or the destructive path. The two strings after the delegate are the identity
    // hash, which must equal the one written into room_master_table below, and the legacy hash
    // Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      // Runs when the file has no schema yet, and again right after dropAllTables during a
      // destructive migration. Every statement uses IF NOT EXISTS, so running it over a partly
      // built schema skips the existing objects instead of failing.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // There are fourteen columns, and only gestion_sn and qte_nb_decimales are NOT NULL, so
        // inserts must supply them. id_article is an AUTOINCREMENT rowid alias that SQLite fills
        // when it is left null, and deleted ids are never handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`id_article` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid_lm` TEXT, `ref_interne` TEXT, `ref_article` TEXT, `code_barre_1` TEXT, `code_barre_2` TEXT, `code_barre_3` TEXT, `lib` TEXT, `lib_ascii` TEXT, `description` TEXT, `id_marque` INTEGER, `gestion_sn` INTEGER NOT NULL, `qte_nb_decimales` INTEGER NOT NULL, `id_valorisation` INTEGER)");
        // Two articles with the same non-null uuid_lm are rejected, but SQLite treats NULLs as
        // distinct in a unique index, so any number of rows may leave uuid_lm null. The same rule
        // holds for each uuid_lm index below.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_articles_uuid_lm` ON `articles` (`uuid_lm`)");
        // The primary key is a table constraint without AUTOINCREMENT, so id_valorisation is still
        // a rowid alias, but SQLite may reuse the highest id once that row is deleted. The table
        // has eleven nullable columns and no index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `articles_valorisations` (`id_valorisation` INTEGER, `ref_valorisation` TEXT, `groupe` TEXT, `lib` TEXT, `libs` TEXT, `abrev` TEXT, `defaut_qte_nb_decimales` INTEGER, `ordre` INTEGER, `actif` INTEGER, `systeme` INTEGER, `affichage` INTEGER, PRIMARY KEY(`id_valorisation`))");
        // Rows pair an id_article with a code_barre text. No foreign key is declared, so SQLite
        // neither checks that the article exists nor removes these rows when the article goes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `articles_codebarres_supp` (`id_article_codebarre_supp` INTEGER PRIMARY KEY AUTOINCREMENT, `id_article` INTEGER, `code_barre` TEXT)");
        // qte is REAL, so fractional quantities are kept. No index or unique constraint covers the
        // id_article and id_stock pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `article_stocks` (`id_article_stock` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_article` INTEGER, `id_stock` INTEGER, `qte` REAL)");
        // There are eleven columns. arbre_gauche, arbre_droit, profondeur and ordre_general are
        // NOT NULL integers, while actif is TEXT and isActif is a separate nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue_categories` (`id_catalogue_categorie` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `lib` TEXT, `parent_id_catalogue_categorie` INTEGER, `arbre_gauche` INTEGER NOT NULL, `arbre_droit` INTEGER NOT NULL, `profondeur` INTEGER NOT NULL, `ordre_general` INTEGER NOT NULL, `actif` TEXT, `ref_interne` TEXT, `isActif` INTEGER)");
        // The index name must match the one expected in onValidateSchema, or validation fails even
        // though the table itself works.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_catalogue_categories_uuid_lm` ON `catalogue_categories` (`uuid_lm`)");
        // There are fourteen columns and all but the key are nullable. Dates are stored as TEXT,
        // so ordering or comparing them in SQL depends on the string format callers write.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inventaires` (`id_inventaire` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `id_stock` INTEGER, `statut` TEXT, `type_inventaire` TEXT, `params` TEXT, `lib` TEXT, `desc_courte` TEXT, `commentaire` TEXT, `id_user` INTEGER, `date_inventaire` TEXT, `date_creation` TEXT, `date_debut` TEXT, `date_validation` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inventaires_uuid_lm` ON `inventaires` (`uuid_lm`)");
        // qte_before and qte_inventaire are REAL here but INTEGER in inventaire_lines_sn, so
        // fractional counts are kept as written only at this level. The table has eleven columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inventaire_lines` (`id_inv_line` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `id_inventaire` INTEGER, `id_article` INTEGER, `code_barre` TEXT, `lib_article` TEXT, `qte_before` REAL, `qte_inventaire` REAL, `id_zone` INTEGER, `date_ajout` TEXT, `date_maj_qte` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inventaire_lines_uuid_lm` ON `inventaire_lines` (`uuid_lm`)");
        // Rows link to a line through id_inv_line. The quantities have INTEGER affinity, so SQLite
        // stores a written 2.0 as the integer 2, while 1.5 cannot convert without loss and stays
        // REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inventaire_lines_sn` (`id_inv_line_sn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_inv_line` INTEGER, `qte_before` INTEGER, `qte_inventaire` INTEGER, `id_zone` INTEGER, `sn` TEXT, `codec_tracabilite` TEXT, `date_maj_qte` TEXT)");
        // id_inv_zone is AUTOINCREMENT without NOT NULL, which is why validation expects notNull
        // false for it. ordre is TEXT, so sorting on it is lexical and puts '10' before '9'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inventaires_zones` (`id_inv_zone` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid_lm` TEXT, `id_inventaire` INTEGER, `lib` TEXT, `id_user_operateur` INTEGER, `statut` TEXT, `ordre` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inventaires_zones_uuid_lm` ON `inventaires_zones` (`uuid_lm`)");
        // There are fourteen columns. id_user is the key and, with actif, is NOT NULL, and every
        // other column is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id_user` INTEGER NOT NULL, `login` TEXT, `pseudo` TEXT, `nom_complet` TEXT, `nom` TEXT, `prenom` TEXT, `ref_contact_externe` TEXT, `login_rapide` TEXT, `ref_interne` TEXT, `actif` INTEGER NOT NULL, `password` TEXT, `encryption_methode` TEXT, `date_actif_debut` TEXT, `date_actif_fin` TEXT, PRIMARY KEY(`id_user`))");
        // A second user with the same non-null login fails the insert with a constraint error,
        // unless the statement uses a conflict strategy such as REPLACE.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_users_login` ON `users` (`login`)");
        // id_user is the primary key here as well, so each user has at most one users_logins row.
        // A second insert for the same user conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users_logins` (`id_user` INTEGER NOT NULL, `identifiant` TEXT, `ref_user_login_type` TEXT, `params` TEXT, `actif` INTEGER NOT NULL, PRIMARY KEY(`id_user`))");
        // Keyed by id_permission. ref_permission, lib and description are nullable TEXT columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `permissions` (`id_permission` INTEGER NOT NULL, `ref_permission` TEXT, `lib` TEXT, `description` TEXT, PRIMARY KEY(`id_permission`))");
        // The composite key allows one row per (user, stock, permission) triple. For example, user
        // 3 may hold permission 7 on stock 1 and on stock 2 as two rows, but not twice on stock 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users_permissions` (`id_user` INTEGER NOT NULL, `id_stock` INTEGER NOT NULL, `id_permission` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`id_user`, `id_stock`, `id_permission`))");
        // There are nine columns, all nullable except the key. id_stock_source and id_stock_dest
        // are independent integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transferts` (`id_transfert` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `ref_transfert` TEXT, `commentaire` TEXT, `date_creation` TEXT, `id_stock_source` INTEGER, `id_stock_dest` INTEGER, `statut` TEXT, `id_user` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_transferts_uuid_lm` ON `transferts` (`uuid_lm`)");
        // There are eight columns, and only the key is NOT NULL. qte is REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transfert_lines` (`id_transfert_line` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `id_transfert` INTEGER, `id_article` INTEGER, `code_barre` TEXT, `qte` REAL, `date_ajout` TEXT, `date_maj_qte` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_transfert_lines_uuid_lm` ON `transfert_lines` (`uuid_lm`)");
        // id_transfert_line, id_transfert, id_article and the integer qte are all NOT NULL, so a
        // serial row cannot be saved without them. sn and codec_tracabilite stay nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transfert_lines_sn` (`id_transfert_line_sn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_transfert_line` INTEGER NOT NULL, `id_transfert` INTEGER NOT NULL, `id_article` INTEGER NOT NULL, `sn` TEXT, `qte` INTEGER NOT NULL, `codec_tracabilite` TEXT, `date_maj_qte` TEXT)");
        // There are thirteen columns, all nullable except the key. id_stock and id_stock_source
        // are separate integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `receptions` (`id_reception` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `type` TEXT, `date_creation` TEXT, `date_livraison` TEXT, `statut` TEXT, `id_user` INTEGER, `ref_reception` TEXT, `commentaire` TEXT, `id_stock` INTEGER, `ref_data` TEXT, `ref_externe` TEXT, `id_stock_source` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_receptions_uuid_lm` ON `receptions` (`uuid_lm`)");
        // id_reception is NOT NULL here, unlike id_inventaire in inventaire_lines, so every
        // reception line must name its reception. qte and qte_reception are both REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reception_lines` (`id_reception_line` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `id_reception` INTEGER NOT NULL, `id_article` INTEGER, `lib_article` TEXT, `code_barre` TEXT, `qte` REAL, `qte_reception` REAL, `date_maj_qte` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reception_lines_uuid_lm` ON `reception_lines` (`uuid_lm`)");
        // Same layout as transfert_lines_sn: NOT NULL integers for the line, reception, article
        // and quantity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reception_lines_sn` (`id_reception_line_sn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_reception_line` INTEGER NOT NULL, `id_reception` INTEGER NOT NULL, `id_article` INTEGER NOT NULL, `sn` TEXT, `qte` INTEGER NOT NULL, `codec_tracabilite` TEXT, `date_maj_qte` TEXT)");
        // ordre is TEXT here, so ORDER BY ordre compares strings rather than numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stocks` (`id_stock` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `lib_stock` TEXT, `abrev_stock` TEXT, `ref_stock` TEXT, `ordre` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_stocks_uuid_lm` ON `stocks` (`uuid_lm`)");
        // There are four columns, and is_actif is a nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue_marques` (`id_catalogue_marque` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `lib` TEXT, `is_actif` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_catalogue_marques_uuid_lm` ON `catalogue_marques` (`uuid_lm`)");
        // Every column is NOT NULL and the key has no AUTOINCREMENT, so an insert that leaves
        // ref_interne, lib, sens, ordre or actif null is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stock_ajustements_motifs` (`id_motif_stock_ajustement` INTEGER NOT NULL, `ref_interne` TEXT NOT NULL, `lib` TEXT NOT NULL, `sens` TEXT NOT NULL, `ordre` INTEGER NOT NULL, `actif` INTEGER NOT NULL, PRIMARY KEY(`id_motif_stock_ajustement`))");
        // Room's bookkeeping table. dropAllTables, clearAllTables and the tracker all leave it
        // out, so it survives both a clear and a destructive drop.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id combined with INSERT OR REPLACE keeps exactly one row, which is overwritten
        // on each run. Room reads this hash on open and refuses a file whose hash differs from the
        // identity hash passed with the delegate, so the two strings must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed523bfb00ba8382c0f320c982f6eec3')");
      }

      // Room uses this when it falls back to a destructive migration. It drops the 22 entity
      // tables, leaves room_master_table, and then notifies the registered callbacks before
      // createAllTables rebuilds the schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS turns the drop into a no-op for a table an older file lacks, so the sequence
        // does not stop part way for that reason.
        db.execSQL("DROP TABLE IF EXISTS `articles`");
        db.execSQL("DROP TABLE IF EXISTS `articles_valorisations`");
        db.execSQL("DROP TABLE IF EXISTS `articles_codebarres_supp`");
        db.execSQL("DROP TABLE IF EXISTS `article_stocks`");
        db.execSQL("DROP TABLE IF EXISTS `catalogue_categories`");
        db.execSQL("DROP TABLE IF EXISTS `inventaires`");
        db.execSQL("DROP TABLE IF EXISTS `inventaire_lines`");
        db.execSQL("DROP TABLE IF EXISTS `inventaire_lines_sn`");
        db.execSQL("DROP TABLE IF EXISTS `inventaires_zones`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `users_logins`");
        db.execSQL("DROP TABLE IF EXISTS `permissions`");
        db.execSQL("DROP TABLE IF EXISTS `users_permissions`");
        db.execSQL("DROP TABLE IF EXISTS `transferts`");
        db.execSQL("DROP TABLE IF EXISTS `transfert_lines`");
        db.execSQL("DROP TABLE IF EXISTS `transfert_lines_sn`");
        db.execSQL("DROP TABLE IF EXISTS `receptions`");
        db.execSQL("DROP TABLE IF EXISTS `reception_lines`");
        db.execSQL("DROP TABLE IF EXISTS `reception_lines_sn`");
        db.execSQL("DROP TABLE IF EXISTS `stocks`");
        db.execSQL("DROP TABLE IF EXISTS `catalogue_marques`");
        db.execSQL("DROP TABLE IF EXISTS `stock_ajustements_motifs`");
        // mCallbacks holds the RoomDatabase.Callback objects given to the builder and is null when
        // none were added. The indexed loop calls each one in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs on a new file after createAllTables has built the schema and written the master row,
      // so a callback sees complete, empty tables and can seed rows.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on each open, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the live connection in RoomDatabase's shared field before the tracker and the
        // callbacks run, so the database counts as open while they execute.
        mDatabase = db;
        // Sets up the tracker's bookkeeping on this connection before the callbacks, so writes
        // made by the callbacks are already tracked for observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any Migration. It removes FTS content-sync triggers so that migration
      // statements do not fire them while tables change.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because the schema declares no FTS tables (the shadow-table map below is
      // empty), so no sync triggers need rebuilding after migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this after creation and after migrations. For each table in a fixed
      // order it builds the expected TableInfo, reads the live one, and returns false at the first
      // mismatch, so later tables go unchecked. Room treats false as a failed migration and throws
      // with the message built here.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected columns for articles. The capacity 14 is the column count, and each key must be
        // the exact column name because TableInfo compares the maps entry by entry.
        final HashMap<String, TableInfo.Column> _columnsArticles = new HashMap<String, TableInfo.Column>(14);
        // The Column arguments are name, declared type, notNull, primary-key position (1 for the
        // key, 0 otherwise), default value and origin. notNull is false here because the DDL
        // writes AUTOINCREMENT without NOT NULL, whereas article_stocks adds NOT NULL and expects
        // true.
        _columnsArticles.put("id_article", new TableInfo.Column("id_article", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("ref_interne", new TableInfo.Column("ref_interne", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("ref_article", new TableInfo.Column("ref_article", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("code_barre_1", new TableInfo.Column("code_barre_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("code_barre_2", new TableInfo.Column("code_barre_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("code_barre_3", new TableInfo.Column("code_barre_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("lib", new TableInfo.Column("lib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("lib_ascii", new TableInfo.Column("lib_ascii", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("id_marque", new TableInfo.Column("id_marque", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These two expect notNull true, matching their NOT NULL in createAllTables. A migration
        // that drops the constraint without changing this entry fails validation.
        _columnsArticles.put("gestion_sn", new TableInfo.Column("gestion_sn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("qte_nb_decimales", new TableInfo.Column("qte_nb_decimales", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("id_valorisation", new TableInfo.Column("id_valorisation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema declares a foreign key, so every foreign-key set is empty and
        // the live table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticles = new HashSet<TableInfo.Index>(1);
        // An Index is given as name, unique flag, columns and sort orders. All must match what
        // createAllTables made, so renaming the index only in the DDL breaks validation.
        _indicesArticles.add(new TableInfo.Index("index_articles_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoArticles = new TableInfo("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles);
        final TableInfo _existingArticles = TableInfo.read(db, "articles");
        if (!_infoArticles.equals(_existingArticles)) {
          // The message is the table name and entity class, followed by the expected and found
          // TableInfo dumps. This is the text that appears in the exception when a migration
          // leaves the table out of shape.
          return new RoomOpenHelper.ValidationResult(false, "articles(fr.zalritia.terminal_stock.database.model.article.Article).\n"
                  + " Expected:\n" + _infoArticles + "\n"
                  + " Found:\n" + _existingArticles);
        }
        // articles_valorisations has eleven nullable columns and no index. The key sits at
        // position 1 with notNull false, because its table-level PRIMARY KEY carries no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsArticlesValorisations = new HashMap<String, TableInfo.Column>(11);
        _columnsArticlesValorisations.put("id_valorisation", new TableInfo.Column("id_valorisation", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("ref_valorisation", new TableInfo.Column("ref_valorisation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("groupe", new TableInfo.Column("groupe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("lib", new TableInfo.Column("lib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("libs", new TableInfo.Column("libs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("abrev", new TableInfo.Column("abrev", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("defaut_qte_nb_decimales", new TableInfo.Column("defaut_qte_nb_decimales", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("ordre", new TableInfo.Column("ordre", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("actif", new TableInfo.Column("actif", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("systeme", new TableInfo.Column("systeme", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesValorisations.put("affichage", new TableInfo.Column("affichage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticlesValorisations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticlesValorisations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticlesValorisations = new TableInfo("articles_valorisations", _columnsArticlesValorisations, _foreignKeysArticlesValorisations, _indicesArticlesValorisations);
        final TableInfo _existingArticlesValorisations = TableInfo.read(db, "articles_valorisations");
        if (!_infoArticlesValorisations.equals(_existingArticlesValorisations)) {
          return new RoomOpenHelper.ValidationResult(false, "articles_valorisations(fr.zalritia.terminal_stock.database.model.article.ArticleValorisation).\n"
                  + " Expected:\n" + _infoArticlesValorisations + "\n"
                  + " Found:\n" + _existingArticlesValorisations);
        }
        // articles_codebarres_supp has three columns and no index, so a lookup by code_barre scans
        // the whole table.
        final HashMap<String, TableInfo.Column> _columnsArticlesCodebarresSupp = new HashMap<String, TableInfo.Column>(3);
        _columnsArticlesCodebarresSupp.put("id_article_codebarre_supp", new TableInfo.Column("id_article_codebarre_supp", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesCodebarresSupp.put("id_article", new TableInfo.Column("id_article", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesCodebarresSupp.put("code_barre", new TableInfo.Column("code_barre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticlesCodebarresSupp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticlesCodebarresSupp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticlesCodebarresSupp = new TableInfo("articles_codebarres_supp", _columnsArticlesCodebarresSupp, _foreignKeysArticlesCodebarresSupp, _indicesArticlesCodebarresSupp);
        final TableInfo _existingArticlesCodebarresSupp = TableInfo.read(db, "articles_codebarres_supp");
        if (!_infoArticlesCodebarresSupp.equals(_existingArticlesCodebarresSupp)) {
          return new RoomOpenHelper.ValidationResult(false, "articles_codebarres_supp(fr.zalritia.terminal_stock.database.model.article.ArticleCodeBarreSupp).\n"
                  + " Expected:\n" + _infoArticlesCodebarresSupp + "\n"
                  + " Found:\n" + _existingArticlesCodebarresSupp);
        }
        // For article_stocks the key expects notNull true, because its DDL says AUTOINCREMENT NOT
        // NULL, unlike articles above.
        final HashMap<String, TableInfo.Column> _columnsArticleStocks = new HashMap<String, TableInfo.Column>(4);
        _columnsArticleStocks.put("id_article_stock", new TableInfo.Column("id_article_stock", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleStocks.put("id_article", new TableInfo.Column("id_article", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleStocks.put("id_stock", new TableInfo.Column("id_stock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleStocks.put("qte", new TableInfo.Column("qte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleStocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleStocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleStocks = new TableInfo("article_stocks", _columnsArticleStocks, _foreignKeysArticleStocks, _indicesArticleStocks);
        final TableInfo _existingArticleStocks = TableInfo.read(db, "article_stocks");
        if (!_infoArticleStocks.equals(_existingArticleStocks)) {
          return new RoomOpenHelper.ValidationResult(false, "article_stocks(fr.zalritia.terminal_stock.database.model.article.ArticleStocks).\n"
                  + " Expected:\n" + _infoArticleStocks + "\n"
                  + " Found:\n" + _existingArticleStocks);
        }
        // catalogue_categories has eleven columns. notNull is true exactly on the key and on
        // arbre_gauche, arbre_droit, profondeur and ordre_general, plus a unique index on uuid_lm.
        final HashMap<String, TableInfo.Column> _columnsCatalogueCategories = new HashMap<String, TableInfo.Column>(11);
        _columnsCatalogueCategories.put("id_catalogue_categorie", new TableInfo.Column("id_catalogue_categorie", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("lib", new TableInfo.Column("lib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("parent_id_catalogue_categorie", new TableInfo.Column("parent_id_catalogue_categorie", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("arbre_gauche", new TableInfo.Column("arbre_gauche", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("arbre_droit", new TableInfo.Column("arbre_droit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("profondeur", new TableInfo.Column("profondeur", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("ordre_general", new TableInfo.Column("ordre_general", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("actif", new TableInfo.Column("actif", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("ref_interne", new TableInfo.Column("ref_interne", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueCategories.put("isActif", new TableInfo.Column("isActif", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogueCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogueCategories = new HashSet<TableInfo.Index>(1);
        _indicesCatalogueCategories.add(new TableInfo.Index("index_catalogue_categories_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoCatalogueCategories = new TableInfo("catalogue_categories", _columnsCatalogueCategories, _foreignKeysCatalogueCategories, _indicesCatalogueCategories);
        final TableInfo _existingCatalogueCategories = TableInfo.read(db, "catalogue_categories");
        if (!_infoCatalogueCategories.equals(_existingCatalogueCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "catalogue_categories(fr.zalritia.terminal_stock.database.model.categorie.Categorie).\n"
                  + " Expected:\n" + _infoCatalogueCategories + "\n"
                  + " Found:\n" + _existingCatalogueCategories);
        }
        // inventaires has fourteen columns, with only the key NOT NULL, and the unique uuid_lm
        // index.
        final HashMap<String, TableInfo.Column> _columnsInventaires = new HashMap<String, TableInfo.Column>(14);
        _columnsInventaires.put("id_inventaire", new TableInfo.Column("id_inventaire", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("id_stock", new TableInfo.Column("id_stock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("statut", new TableInfo.Column("statut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("type_inventaire", new TableInfo.Column("type_inventaire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("lib", new TableInfo.Column("lib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("desc_courte", new TableInfo.Column("desc_courte", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("commentaire", new TableInfo.Column("commentaire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("id_user", new TableInfo.Column("id_user", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("date_inventaire", new TableInfo.Column("date_inventaire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("date_creation", new TableInfo.Column("date_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("date_debut", new TableInfo.Column("date_debut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaires.put("date_validation", new TableInfo.Column("date_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventaires = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventaires = new HashSet<TableInfo.Index>(1);
        _indicesInventaires.add(new TableInfo.Index("index_inventaires_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoInventaires = new TableInfo("inventaires", _columnsInventaires, _foreignKeysInventaires, _indicesInventaires);
        final TableInfo _existingInventaires = TableInfo.read(db, "inventaires");
        if (!_infoInventaires.equals(_existingInventaires)) {
          return new RoomOpenHelper.ValidationResult(false, "inventaires(fr.zalritia.terminal_stock.database.model.inventaire.inventaire.Inventaire).\n"
                  + " Expected:\n" + _infoInventaires + "\n"
                  + " Found:\n" + _existingInventaires);
        }
        // inventaire_lines has REAL quantities and a unique uuid_lm index. Types are compared by
        // affinity, so a migration that changes qte_before to INTEGER fails this check.
        final HashMap<String, TableInfo.Column> _columnsInventaireLines = new HashMap<String, TableInfo.Column>(11);
        _columnsInventaireLines.put("id_inv_line", new TableInfo.Column("id_inv_line", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("id_inventaire", new TableInfo.Column("id_inventaire", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("id_article", new TableInfo.Column("id_article", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("code_barre", new TableInfo.Column("code_barre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("lib_article", new TableInfo.Column("lib_article", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("qte_before", new TableInfo.Column("qte_before", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("qte_inventaire", new TableInfo.Column("qte_inventaire", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("id_zone", new TableInfo.Column("id_zone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("date_ajout", new TableInfo.Column("date_ajout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLines.put("date_maj_qte", new TableInfo.Column("date_maj_qte", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventaireLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventaireLines = new HashSet<TableInfo.Index>(1);
        _indicesInventaireLines.add(new TableInfo.Index("index_inventaire_lines_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoInventaireLines = new TableInfo("inventaire_lines", _columnsInventaireLines, _foreignKeysInventaireLines, _indicesInventaireLines);
        final TableInfo _existingInventaireLines = TableInfo.read(db, "inventaire_lines");
        if (!_infoInventaireLines.equals(_existingInventaireLines)) {
          return new RoomOpenHelper.ValidationResult(false, "inventaire_lines(fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLines).\n"
                  + " Expected:\n" + _infoInventaireLines + "\n"
                  + " Found:\n" + _existingInventaireLines);
        }
        // inventaire_lines_sn has eight columns with only the key NOT NULL, and no index.
        final HashMap<String, TableInfo.Column> _columnsInventaireLinesSn = new HashMap<String, TableInfo.Column>(8);
        _columnsInventaireLinesSn.put("id_inv_line_sn", new TableInfo.Column("id_inv_line_sn", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLinesSn.put("id_inv_line", new TableInfo.Column("id_inv_line", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLinesSn.put("qte_before", new TableInfo.Column("qte_before", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLinesSn.put("qte_inventaire", new TableInfo.Column("qte_inventaire", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLinesSn.put("id_zone", new TableInfo.Column("id_zone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLinesSn.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLinesSn.put("codec_tracabilite", new TableInfo.Column("codec_tracabilite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventaireLinesSn.put("date_maj_qte", new TableInfo.Column("date_maj_qte", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventaireLinesSn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventaireLinesSn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventaireLinesSn = new TableInfo("inventaire_lines_sn", _columnsInventaireLinesSn, _foreignKeysInventaireLinesSn, _indicesInventaireLinesSn);
        final TableInfo _existingInventaireLinesSn = TableInfo.read(db, "inventaire_lines_sn");
        if (!_infoInventaireLinesSn.equals(_existingInventaireLinesSn)) {
          return new RoomOpenHelper.ValidationResult(false, "inventaire_lines_sn(fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn).\n"
                  + " Expected:\n" + _infoInventaireLinesSn + "\n"
                  + " Found:\n" + _existingInventaireLinesSn);
        }
        // inventaires_zones has seven columns and a unique uuid_lm index.
        final HashMap<String, TableInfo.Column> _columnsInventairesZones = new HashMap<String, TableInfo.Column>(7);
        // notNull false on the key mirrors the DDL, which leaves out NOT NULL after AUTOINCREMENT.
        _columnsInventairesZones.put("id_inv_zone", new TableInfo.Column("id_inv_zone", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventairesZones.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventairesZones.put("id_inventaire", new TableInfo.Column("id_inventaire", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventairesZones.put("lib", new TableInfo.Column("lib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventairesZones.put("id_user_operateur", new TableInfo.Column("id_user_operateur", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventairesZones.put("statut", new TableInfo.Column("statut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventairesZones.put("ordre", new TableInfo.Column("ordre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventairesZones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventairesZones = new HashSet<TableInfo.Index>(1);
        _indicesInventairesZones.add(new TableInfo.Index("index_inventaires_zones_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoInventairesZones = new TableInfo("inventaires_zones", _columnsInventairesZones, _foreignKeysInventairesZones, _indicesInventairesZones);
        final TableInfo _existingInventairesZones = TableInfo.read(db, "inventaires_zones");
        if (!_infoInventairesZones.equals(_existingInventairesZones)) {
          return new RoomOpenHelper.ValidationResult(false, "inventaires_zones(fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone).\n"
                  + " Expected:\n" + _infoInventairesZones + "\n"
                  + " Found:\n" + _existingInventairesZones);
        }
        // users has fourteen columns, with id_user and actif expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(14);
        _columnsUsers.put("id_user", new TableInfo.Column("id_user", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pseudo", new TableInfo.Column("pseudo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nom_complet", new TableInfo.Column("nom_complet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nom", new TableInfo.Column("nom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("prenom", new TableInfo.Column("prenom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("ref_contact_externe", new TableInfo.Column("ref_contact_externe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("login_rapide", new TableInfo.Column("login_rapide", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("ref_interne", new TableInfo.Column("ref_interne", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("actif", new TableInfo.Column("actif", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("encryption_methode", new TableInfo.Column("encryption_methode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("date_actif_debut", new TableInfo.Column("date_actif_debut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("date_actif_fin", new TableInfo.Column("date_actif_fin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(1);
        // This is the schema's only index that is not on uuid_lm: a unique index on login.
        _indicesUsers.add(new TableInfo.Index("index_users_login", true, Arrays.asList("login"), Arrays.asList("ASC")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(fr.zalritia.terminal_stock.database.model.user.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // users_logins has five columns. id_user is the key at position 1, actif is the other NOT
        // NULL column, and there is no index.
        final HashMap<String, TableInfo.Column> _columnsUsersLogins = new HashMap<String, TableInfo.Column>(5);
        _columnsUsersLogins.put("id_user", new TableInfo.Column("id_user", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsersLogins.put("identifiant", new TableInfo.Column("identifiant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsersLogins.put("ref_user_login_type", new TableInfo.Column("ref_user_login_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsersLogins.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsersLogins.put("actif", new TableInfo.Column("actif", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsersLogins = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsersLogins = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsersLogins = new TableInfo("users_logins", _columnsUsersLogins, _foreignKeysUsersLogins, _indicesUsersLogins);
        final TableInfo _existingUsersLogins = TableInfo.read(db, "users_logins");
        if (!_infoUsersLogins.equals(_existingUsersLogins)) {
          return new RoomOpenHelper.ValidationResult(false, "users_logins(fr.zalritia.terminal_stock.database.model.users_logins.UsersLogins).\n"
                  + " Expected:\n" + _infoUsersLogins + "\n"
                  + " Found:\n" + _existingUsersLogins);
        }
        // permissions has four columns keyed by id_permission, and no index.
        final HashMap<String, TableInfo.Column> _columnsPermissions = new HashMap<String, TableInfo.Column>(4);
        _columnsPermissions.put("id_permission", new TableInfo.Column("id_permission", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("ref_permission", new TableInfo.Column("ref_permission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("lib", new TableInfo.Column("lib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPermissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPermissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPermissions = new TableInfo("permissions", _columnsPermissions, _foreignKeysPermissions, _indicesPermissions);
        final TableInfo _existingPermissions = TableInfo.read(db, "permissions");
        if (!_infoPermissions.equals(_existingPermissions)) {
          return new RoomOpenHelper.ValidationResult(false, "permissions(fr.zalritia.terminal_stock.database.model.permission.Permission).\n"
                  + " Expected:\n" + _infoPermissions + "\n"
                  + " Found:\n" + _existingPermissions);
        }
        // In users_permissions the composite key appears as positions 1, 2 and 3, in the order of
        // the PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsUsersPermissions = new HashMap<String, TableInfo.Column>(4);
        _columnsUsersPermissions.put("id_user", new TableInfo.Column("id_user", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 marks id_stock as the second key column. Changing the positions here without
        // reordering the DDL clause fails validation even when the columns are the same.
        _columnsUsersPermissions.put("id_stock", new TableInfo.Column("id_stock", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsersPermissions.put("id_permission", new TableInfo.Column("id_permission", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsersPermissions.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsersPermissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsersPermissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsersPermissions = new TableInfo("users_permissions", _columnsUsersPermissions, _foreignKeysUsersPermissions, _indicesUsersPermissions);
        final TableInfo _existingUsersPermissions = TableInfo.read(db, "users_permissions");
        if (!_infoUsersPermissions.equals(_existingUsersPermissions)) {
          return new RoomOpenHelper.ValidationResult(false, "users_permissions(fr.zalritia.terminal_stock.database.model.permission.UserPermission).\n"
                  + " Expected:\n" + _infoUsersPermissions + "\n"
                  + " Found:\n" + _existingUsersPermissions);
        }
        // transferts has nine columns, only the key NOT NULL, and a unique uuid_lm index.
        final HashMap<String, TableInfo.Column> _columnsTransferts = new HashMap<String, TableInfo.Column>(9);
        _columnsTransferts.put("id_transfert", new TableInfo.Column("id_transfert", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferts.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferts.put("ref_transfert", new TableInfo.Column("ref_transfert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferts.put("commentaire", new TableInfo.Column("commentaire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferts.put("date_creation", new TableInfo.Column("date_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferts.put("id_stock_source", new TableInfo.Column("id_stock_source", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferts.put("id_stock_dest", new TableInfo.Column("id_stock_dest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferts.put("statut", new TableInfo.Column("statut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferts.put("id_user", new TableInfo.Column("id_user", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransferts = new HashSet<TableInfo.Index>(1);
        _indicesTransferts.add(new TableInfo.Index("index_transferts_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoTransferts = new TableInfo("transferts", _columnsTransferts, _foreignKeysTransferts, _indicesTransferts);
        final TableInfo _existingTransferts = TableInfo.read(db, "transferts");
        if (!_infoTransferts.equals(_existingTransferts)) {
          return new RoomOpenHelper.ValidationResult(false, "transferts(fr.zalritia.terminal_stock.database.model.transfert.Transfert).\n"
                  + " Expected:\n" + _infoTransferts + "\n"
                  + " Found:\n" + _existingTransferts);
        }
        // transfert_lines has eight columns with a REAL qte, and a unique uuid_lm index.
        final HashMap<String, TableInfo.Column> _columnsTransfertLines = new HashMap<String, TableInfo.Column>(8);
        _columnsTransfertLines.put("id_transfert_line", new TableInfo.Column("id_transfert_line", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLines.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLines.put("id_transfert", new TableInfo.Column("id_transfert", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLines.put("id_article", new TableInfo.Column("id_article", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLines.put("code_barre", new TableInfo.Column("code_barre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLines.put("qte", new TableInfo.Column("qte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLines.put("date_ajout", new TableInfo.Column("date_ajout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLines.put("date_maj_qte", new TableInfo.Column("date_maj_qte", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransfertLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransfertLines = new HashSet<TableInfo.Index>(1);
        _indicesTransfertLines.add(new TableInfo.Index("index_transfert_lines_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoTransfertLines = new TableInfo("transfert_lines", _columnsTransfertLines, _foreignKeysTransfertLines, _indicesTransfertLines);
        final TableInfo _existingTransfertLines = TableInfo.read(db, "transfert_lines");
        if (!_infoTransfertLines.equals(_existingTransfertLines)) {
          return new RoomOpenHelper.ValidationResult(false, "transfert_lines(fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLines).\n"
                  + " Expected:\n" + _infoTransfertLines + "\n"
                  + " Found:\n" + _existingTransfertLines);
        }
        // transfert_lines_sn has five NOT NULL columns (the key, id_transfert_line, id_transfert,
        // id_article and qte) and no index.
        final HashMap<String, TableInfo.Column> _columnsTransfertLinesSn = new HashMap<String, TableInfo.Column>(8);
        _columnsTransfertLinesSn.put("id_transfert_line_sn", new TableInfo.Column("id_transfert_line_sn", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLinesSn.put("id_transfert_line", new TableInfo.Column("id_transfert_line", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLinesSn.put("id_transfert", new TableInfo.Column("id_transfert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLinesSn.put("id_article", new TableInfo.Column("id_article", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLinesSn.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLinesSn.put("qte", new TableInfo.Column("qte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLinesSn.put("codec_tracabilite", new TableInfo.Column("codec_tracabilite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfertLinesSn.put("date_maj_qte", new TableInfo.Column("date_maj_qte", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransfertLinesSn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransfertLinesSn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransfertLinesSn = new TableInfo("transfert_lines_sn", _columnsTransfertLinesSn, _foreignKeysTransfertLinesSn, _indicesTransfertLinesSn);
        final TableInfo _existingTransfertLinesSn = TableInfo.read(db, "transfert_lines_sn");
        if (!_infoTransfertLinesSn.equals(_existingTransfertLinesSn)) {
          return new RoomOpenHelper.ValidationResult(false, "transfert_lines_sn(fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLinesSn).\n"
                  + " Expected:\n" + _infoTransfertLinesSn + "\n"
                  + " Found:\n" + _existingTransfertLinesSn);
        }
        // receptions has thirteen columns and a unique uuid_lm index.
        final HashMap<String, TableInfo.Column> _columnsReceptions = new HashMap<String, TableInfo.Column>(13);
        _columnsReceptions.put("id_reception", new TableInfo.Column("id_reception", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("date_creation", new TableInfo.Column("date_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("date_livraison", new TableInfo.Column("date_livraison", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("statut", new TableInfo.Column("statut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("id_user", new TableInfo.Column("id_user", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("ref_reception", new TableInfo.Column("ref_reception", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("commentaire", new TableInfo.Column("commentaire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("id_stock", new TableInfo.Column("id_stock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("ref_data", new TableInfo.Column("ref_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("ref_externe", new TableInfo.Column("ref_externe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptions.put("id_stock_source", new TableInfo.Column("id_stock_source", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceptions = new HashSet<TableInfo.Index>(1);
        _indicesReceptions.add(new TableInfo.Index("index_receptions_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoReceptions = new TableInfo("receptions", _columnsReceptions, _foreignKeysReceptions, _indicesReceptions);
        final TableInfo _existingReceptions = TableInfo.read(db, "receptions");
        if (!_infoReceptions.equals(_existingReceptions)) {
          return new RoomOpenHelper.ValidationResult(false, "receptions(fr.zalritia.terminal_stock.database.model.reception.Reception).\n"
                  + " Expected:\n" + _infoReceptions + "\n"
                  + " Found:\n" + _existingReceptions);
        }
        // reception_lines has nine columns. Besides the key, id_reception is the one NOT NULL
        // column.
        final HashMap<String, TableInfo.Column> _columnsReceptionLines = new HashMap<String, TableInfo.Column>(9);
        _columnsReceptionLines.put("id_reception_line", new TableInfo.Column("id_reception_line", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLines.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLines.put("id_reception", new TableInfo.Column("id_reception", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLines.put("id_article", new TableInfo.Column("id_article", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLines.put("lib_article", new TableInfo.Column("lib_article", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLines.put("code_barre", new TableInfo.Column("code_barre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLines.put("qte", new TableInfo.Column("qte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLines.put("qte_reception", new TableInfo.Column("qte_reception", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLines.put("date_maj_qte", new TableInfo.Column("date_maj_qte", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceptionLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceptionLines = new HashSet<TableInfo.Index>(1);
        _indicesReceptionLines.add(new TableInfo.Index("index_reception_lines_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoReceptionLines = new TableInfo("reception_lines", _columnsReceptionLines, _foreignKeysReceptionLines, _indicesReceptionLines);
        final TableInfo _existingReceptionLines = TableInfo.read(db, "reception_lines");
        if (!_infoReceptionLines.equals(_existingReceptionLines)) {
          return new RoomOpenHelper.ValidationResult(false, "reception_lines(fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLines).\n"
                  + " Expected:\n" + _infoReceptionLines + "\n"
                  + " Found:\n" + _existingReceptionLines);
        }
        // reception_lines_sn has the same shape as transfert_lines_sn, with the same five NOT NULL
        // columns and no index.
        final HashMap<String, TableInfo.Column> _columnsReceptionLinesSn = new HashMap<String, TableInfo.Column>(8);
        _columnsReceptionLinesSn.put("id_reception_line_sn", new TableInfo.Column("id_reception_line_sn", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLinesSn.put("id_reception_line", new TableInfo.Column("id_reception_line", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLinesSn.put("id_reception", new TableInfo.Column("id_reception", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLinesSn.put("id_article", new TableInfo.Column("id_article", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLinesSn.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLinesSn.put("qte", new TableInfo.Column("qte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLinesSn.put("codec_tracabilite", new TableInfo.Column("codec_tracabilite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptionLinesSn.put("date_maj_qte", new TableInfo.Column("date_maj_qte", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceptionLinesSn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceptionLinesSn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceptionLinesSn = new TableInfo("reception_lines_sn", _columnsReceptionLinesSn, _foreignKeysReceptionLinesSn, _indicesReceptionLinesSn);
        final TableInfo _existingReceptionLinesSn = TableInfo.read(db, "reception_lines_sn");
        if (!_infoReceptionLinesSn.equals(_existingReceptionLinesSn)) {
          return new RoomOpenHelper.ValidationResult(false, "reception_lines_sn(fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesSn).\n"
                  + " Expected:\n" + _infoReceptionLinesSn + "\n"
                  + " Found:\n" + _existingReceptionLinesSn);
        }
        // stocks has six columns, with ordre stored as TEXT, and a unique uuid_lm index.
        final HashMap<String, TableInfo.Column> _columnsStocks = new HashMap<String, TableInfo.Column>(6);
        _columnsStocks.put("id_stock", new TableInfo.Column("id_stock", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStocks.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStocks.put("lib_stock", new TableInfo.Column("lib_stock", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStocks.put("abrev_stock", new TableInfo.Column("abrev_stock", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStocks.put("ref_stock", new TableInfo.Column("ref_stock", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStocks.put("ordre", new TableInfo.Column("ordre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStocks = new HashSet<TableInfo.Index>(1);
        _indicesStocks.add(new TableInfo.Index("index_stocks_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoStocks = new TableInfo("stocks", _columnsStocks, _foreignKeysStocks, _indicesStocks);
        final TableInfo _existingStocks = TableInfo.read(db, "stocks");
        if (!_infoStocks.equals(_existingStocks)) {
          return new RoomOpenHelper.ValidationResult(false, "stocks(fr.zalritia.terminal_stock.database.model.stock.Stock).\n"
                  + " Expected:\n" + _infoStocks + "\n"
                  + " Found:\n" + _existingStocks);
        }
        // catalogue_marques has four columns and a unique uuid_lm index.
        final HashMap<String, TableInfo.Column> _columnsCatalogueMarques = new HashMap<String, TableInfo.Column>(4);
        _columnsCatalogueMarques.put("id_catalogue_marque", new TableInfo.Column("id_catalogue_marque", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueMarques.put("uuid_lm", new TableInfo.Column("uuid_lm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueMarques.put("lib", new TableInfo.Column("lib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueMarques.put("is_actif", new TableInfo.Column("is_actif", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogueMarques = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogueMarques = new HashSet<TableInfo.Index>(1);
        _indicesCatalogueMarques.add(new TableInfo.Index("index_catalogue_marques_uuid_lm", true, Arrays.asList("uuid_lm"), Arrays.asList("ASC")));
        final TableInfo _infoCatalogueMarques = new TableInfo("catalogue_marques", _columnsCatalogueMarques, _foreignKeysCatalogueMarques, _indicesCatalogueMarques);
        final TableInfo _existingCatalogueMarques = TableInfo.read(db, "catalogue_marques");
        if (!_infoCatalogueMarques.equals(_existingCatalogueMarques)) {
          return new RoomOpenHelper.ValidationResult(false, "catalogue_marques(fr.zalritia.terminal_stock.database.model.marque.Marque).\n"
                  + " Expected:\n" + _infoCatalogueMarques + "\n"
                  + " Found:\n" + _existingCatalogueMarques);
        }
        // stock_ajustements_motifs has all six columns NOT NULL and no index.
        final HashMap<String, TableInfo.Column> _columnsStockAjustementsMotifs = new HashMap<String, TableInfo.Column>(6);
        _columnsStockAjustementsMotifs.put("id_motif_stock_ajustement", new TableInfo.Column("id_motif_stock_ajustement", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockAjustementsMotifs.put("ref_interne", new TableInfo.Column("ref_interne", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockAjustementsMotifs.put("lib", new TableInfo.Column("lib", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockAjustementsMotifs.put("sens", new TableInfo.Column("sens", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockAjustementsMotifs.put("ordre", new TableInfo.Column("ordre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockAjustementsMotifs.put("actif", new TableInfo.Column("actif", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockAjustementsMotifs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockAjustementsMotifs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockAjustementsMotifs = new TableInfo("stock_ajustements_motifs", _columnsStockAjustementsMotifs, _foreignKeysStockAjustementsMotifs, _indicesStockAjustementsMotifs);
        final TableInfo _existingStockAjustementsMotifs = TableInfo.read(db, "stock_ajustements_motifs");
        if (!_infoStockAjustementsMotifs.equals(_existingStockAjustementsMotifs)) {
          return new RoomOpenHelper.ValidationResult(false, "stock_ajustements_motifs(fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotif).\n"
                  + " Expected:\n" + _infoStockAjustementsMotifs + "\n"
                  + " Found:\n" + _existingStockAjustementsMotifs);
        }
        // Reached only after all 22 tables have matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ed523bfb00ba8382c0f320c982f6eec3", "738d2f17e985bd8dc0d584c707486b15");
    // Passes the context, the file name and the callback built above to the configured factory.
    // With Android's SQLiteOpenHelper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory picks the SQLite implementation. The file is opened only when Room first asks
    // for a readable or writable database, and that is when the delegate methods above run.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that tells Room's observable queries which tables changed. A table left out
   * of this list never triggers its observers, so each entity table must be named here.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views for the tracker
    // to map onto base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 22 names are the same tables, in the same order, that this class creates, drops and
    // clears.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "articles","articles_valorisations","articles_codebarres_supp","article_stocks","catalogue_categories","inventaires","inventaire_lines","inventaire_lines_sn","inventaires_zones","users","users_logins","permissions","users_permissions","transferts","transfert_lines","transfert_lines_sn","receptions","reception_lines","reception_lines_sn","stocks","catalogue_marques","stock_ajustements_motifs");
  }

  /**
   * Deletes every row from the 22 entity tables while keeping their structure and
   * room_master_table, then shrinks the file. The work is blocking I/O.
   */
  @Override
  public void clearAllTables() {
    // Throws IllegalStateException when called on the main thread, unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed. That can run creation or migration
    // through the delegate before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the 22 deletes all-or-nothing. If one throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      // DELETE without WHERE removes all rows, and with no foreign keys declared the table order
      // does not affect success. AUTOINCREMENT counters are not reset, so if articles last used id
      // 40, the next insert after a clear gets 41.
      _db.execSQL("DELETE FROM `articles`");
      _db.execSQL("DELETE FROM `articles_valorisations`");
      _db.execSQL("DELETE FROM `articles_codebarres_supp`");
      _db.execSQL("DELETE FROM `article_stocks`");
      _db.execSQL("DELETE FROM `catalogue_categories`");
      _db.execSQL("DELETE FROM `inventaires`");
      _db.execSQL("DELETE FROM `inventaire_lines`");
      _db.execSQL("DELETE FROM `inventaire_lines_sn`");
      _db.execSQL("DELETE FROM `inventaires_zones`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `users_logins`");
      _db.execSQL("DELETE FROM `permissions`");
      _db.execSQL("DELETE FROM `users_permissions`");
      _db.execSQL("DELETE FROM `transferts`");
      _db.execSQL("DELETE FROM `transfert_lines`");
      _db.execSQL("DELETE FROM `transfert_lines_sn`");
      _db.execSQL("DELETE FROM `receptions`");
      _db.execSQL("DELETE FROM `reception_lines`");
      _db.execSQL("DELETE FROM `reception_lines_sn`");
      _db.execSQL("DELETE FROM `stocks`");
      _db.execSQL("DELETE FROM `catalogue_marques`");
      _db.execSQL("DELETE FROM `stock_ajustements_motifs`");
      // Success is marked only after the last delete, so a failure at any point leaves all data in
      // place.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back, before the file maintenance. The
      // checkpoint and VACUUM below run even after a failed delete.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages back into the main file, so the freed pages
      // are there for VACUUM. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When a caller already holds an outer
      // transaction, the file therefore keeps its current size instead of throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * For each of the 21 DAO interfaces, tells Room which type-converter classes its implementation
   * needs. Room checks these against the converters given to the builder when it sets up the
   * database.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each entry takes its list from the matching _Impl class. A DAO added to the accessors below
    // needs an entry here too, or its converters are not checked.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArticleDao.class, ArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleCodeBarreSuppDao.class, ArticleCodeBarreSuppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategorieDao.class, CategorieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventaireDao.class, InventaireDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventaireLinesDao.class, InventaireLinesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventaireZoneDao.class, InventaireZoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventaireLinesSnDao.class, InventaireLinesSnDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserLoginDao.class, UserLoginDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PermissionDao.class, PermissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserPermissionDao.class, UserPermissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransfertDao.class, TransfertDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransfertLinesDao.class, TransfertLinesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransfertLinesSnDao.class, TransfertLinesSnDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceptionDao.class, ReceptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceptionLinesDao.class, ReceptionLinesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceptionLinesSnDao.class, ReceptionLinesSnDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StockDao.class, StockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MarqueDao.class, MarqueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StockAjustementMotifDao.class, StockAjustementMotifDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleStockDao.class, ArticleStockDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are used, so the set is empty and Room creates none.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list because there are no auto-migrations. An older schema reaches version 15
   * only through Migration objects given to the builder, or through a destructive fallback if one
   * is enabled; with neither, Room throws on open.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation. The unlocked read returns the cached instance without taking the
   * lock; otherwise the lock on this database is taken and the field is checked again, so two
   * threads racing on first use still build a single ArticleDao_Impl.
   */
  @Override
  public ArticleDao articleDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      // Every accessor locks the same monitor, the database itself, so first-time creation of
      // different DAOs happens one at a time. Once a field is set, later calls never reach this
      // block.
      synchronized(this) {
        // The second check is needed because another thread may have set the field between the
        // unlocked read and taking the monitor.
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  /**
   * Same pattern as articleDao. The single ArticleCodeBarreSuppDao_Impl receives this database and
   * is shared by all callers, so any state it keeps is shared across threads.
   */
  @Override
  public ArticleCodeBarreSuppDao articleCodeBarreSuppDao() {
    if (_articleCodeBarreSuppDao != null) {
      return _articleCodeBarreSuppDao;
    } else {
      synchronized(this) {
        if(_articleCodeBarreSuppDao == null) {
          _articleCodeBarreSuppDao = new ArticleCodeBarreSuppDao_Impl(this);
        }
        return _articleCodeBarreSuppDao;
      }
    }
  }

  /**
   * Builds CategorieDao_Impl once under the database lock, and returns the cached instance on
   * every later call without locking.
   */
  @Override
  public CategorieDao categorieDao() {
    if (_categorieDao != null) {
      return _categorieDao;
    } else {
      synchronized(this) {
        if(_categorieDao == null) {
          _categorieDao = new CategorieDao_Impl(this);
        }
        return _categorieDao;
      }
    }
  }

  /**
   * The InventaireDao_Impl is created on first use and reused afterwards. Callers from any thread
   * receive the same object.
   */
  @Override
  public InventaireDao inventaireDao() {
    if (_inventaireDao != null) {
      return _inventaireDao;
    } else {
      synchronized(this) {
        if(_inventaireDao == null) {
          _inventaireDao = new InventaireDao_Impl(this);
        }
        return _inventaireDao;
      }
    }
  }

  /**
   * Lazily creates InventaireLinesDao_Impl with this database as its owner. The recheck inside the
   * lock stops a concurrent caller from replacing an instance another thread already returned.
   */
  @Override
  public InventaireLinesDao inventaireLinesDao() {
    if (_inventaireLinesDao != null) {
      return _inventaireLinesDao;
    } else {
      synchronized(this) {
        if(_inventaireLinesDao == null) {
          _inventaireLinesDao = new InventaireLinesDao_Impl(this);
        }
        return _inventaireLinesDao;
      }
    }
  }

  /**
   * InventaireZoneDao_Impl is built at most once and then returned without synchronization,
   * because the volatile field already holds the published reference.
   */
  @Override
  public InventaireZoneDao inventaireZoneDao() {
    if (_inventaireZoneDao != null) {
      return _inventaireZoneDao;
    } else {
      synchronized(this) {
        if(_inventaireZoneDao == null) {
          _inventaireZoneDao = new InventaireZoneDao_Impl(this);
        }
        return _inventaireZoneDao;
      }
    }
  }

  /**
   * Returns the single InventaireLinesSnDao_Impl and creates it on the first call. The field never
   * goes back to null afterwards.
   */
  @Override
  public InventaireLinesSnDao inventaireLinesSnDao() {
    if (_inventaireLinesSnDao != null) {
      return _inventaireLinesSnDao;
    } else {
      synchronized(this) {
        if(_inventaireLinesSnDao == null) {
          _inventaireLinesSnDao = new InventaireLinesSnDao_Impl(this);
        }
        return _inventaireLinesSnDao;
      }
    }
  }

  /**
   * UserDao_Impl follows the same lazy creation, locking only on the first calls while the field
   * is still null.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * The UserLoginDao_Impl is created under the shared database monitor on first use, then served
   * straight from the volatile field.
   */
  @Override
  public UserLoginDao userLoginDao() {
    if (_userLoginDao != null) {
      return _userLoginDao;
    } else {
      synchronized(this) {
        if(_userLoginDao == null) {
          _userLoginDao = new UserLoginDao_Impl(this);
        }
        return _userLoginDao;
      }
    }
  }

  /**
   * Builds PermissionDao_Impl once. Concurrent first calls block briefly on the database lock, and
   * all receive the same instance.
   */
  @Override
  public PermissionDao permissionDao() {
    if (_permissionDao != null) {
      return _permissionDao;
    } else {
      synchronized(this) {
        if(_permissionDao == null) {
          _permissionDao = new PermissionDao_Impl(this);
        }
        return _permissionDao;
      }
    }
  }

  /**
   * Lazily creates UserPermissionDao_Impl tied to this database. Later calls skip both the lock
   * and the allocation.
   */
  @Override
  public UserPermissionDao userPermissionDao() {
    if (_userPermissionDao != null) {
      return _userPermissionDao;
    } else {
      synchronized(this) {
        if(_userPermissionDao == null) {
          _userPermissionDao = new UserPermissionDao_Impl(this);
        }
        return _userPermissionDao;
      }
    }
  }

  /**
   * TransfertDao_Impl is cached after the first call, and the second null check guarantees a
   * single construction under contention.
   */
  @Override
  public TransfertDao transfertDao() {
    if (_transfertDao != null) {
      return _transfertDao;
    } else {
      synchronized(this) {
        if(_transfertDao == null) {
          _transfertDao = new TransfertDao_Impl(this);
        }
        return _transfertDao;
      }
    }
  }

  /**
   * Returns the shared TransfertLinesDao_Impl and creates it under the database lock only while
   * the field is still null.
   */
  @Override
  public TransfertLinesDao transfertLinesDao() {
    if (_transfertLinesDao != null) {
      return _transfertLinesDao;
    } else {
      synchronized(this) {
        if(_transfertLinesDao == null) {
          _transfertLinesDao = new TransfertLinesDao_Impl(this);
        }
        return _transfertLinesDao;
      }
    }
  }

  /**
   * Same lazy pattern for TransfertLinesSnDao_Impl. One instance is built per database object and
   * reused for its lifetime.
   */
  @Override
  public TransfertLinesSnDao transfertLinesSnDao() {
    if (_transfertLinesSnDao != null) {
      return _transfertLinesSnDao;
    } else {
      synchronized(this) {
        if(_transfertLinesSnDao == null) {
          _transfertLinesSnDao = new TransfertLinesSnDao_Impl(this);
        }
        return _transfertLinesSnDao;
      }
    }
  }

  /**
   * ReceptionDao_Impl is made on first demand with this database and returned from the volatile
   * field from then on.
   */
  @Override
  public ReceptionDao receptionDao() {
    if (_receptionDao != null) {
      return _receptionDao;
    } else {
      synchronized(this) {
        if(_receptionDao == null) {
          _receptionDao = new ReceptionDao_Impl(this);
        }
        return _receptionDao;
      }
    }
  }

  /**
   * Creates ReceptionLinesDao_Impl once, and only the first callers contend for the monitor.
   */
  @Override
  public ReceptionLinesDao receptionLinesDao() {
    if (_receptionLinesDao != null) {
      return _receptionLinesDao;
    } else {
      synchronized(this) {
        if(_receptionLinesDao == null) {
          _receptionLinesDao = new ReceptionLinesDao_Impl(this);
        }
        return _receptionLinesDao;
      }
    }
  }

  /**
   * Lazily builds the single ReceptionLinesSnDao_Impl, with the recheck inside the lock preventing
   * a duplicate when two threads arrive together.
   */
  @Override
  public ReceptionLinesSnDao receptionLinesSnDao() {
    if (_receptionLinesSnDao != null) {
      return _receptionLinesSnDao;
    } else {
      synchronized(this) {
        if(_receptionLinesSnDao == null) {
          _receptionLinesSnDao = new ReceptionLinesSnDao_Impl(this);
        }
        return _receptionLinesSnDao;
      }
    }
  }

  /**
   * StockDao_Impl is constructed once per database instance and then handed back without locking.
   */
  @Override
  public StockDao stockDao() {
    if (_stockDao != null) {
      return _stockDao;
    } else {
      synchronized(this) {
        if(_stockDao == null) {
          _stockDao = new StockDao_Impl(this);
        }
        return _stockDao;
      }
    }
  }

  /**
   * Returns the cached MarqueDao_Impl and creates it under the shared monitor only on the first
   * call.
   */
  @Override
  public MarqueDao marqueDao() {
    if (_marqueDao != null) {
      return _marqueDao;
    } else {
      synchronized(this) {
        if(_marqueDao == null) {
          _marqueDao = new MarqueDao_Impl(this);
        }
        return _marqueDao;
      }
    }
  }

  /**
   * Builds StockAjustementMotifDao_Impl on first use. Later callers read the volatile field and
   * return at once.
   */
  @Override
  public StockAjustementMotifDao stockAjustementMotifDao() {
    if (_stockAjustementMotifDao != null) {
      return _stockAjustementMotifDao;
    } else {
      synchronized(this) {
        if(_stockAjustementMotifDao == null) {
          _stockAjustementMotifDao = new StockAjustementMotifDao_Impl(this);
        }
        return _stockAjustementMotifDao;
      }
    }
  }

  /**
   * Last accessor, same pattern: ArticleStockDao_Impl is created once under the database lock and
   * shared by every caller afterwards.
   */
  @Override
  public ArticleStockDao articleStockDao() {
    if (_articleStockDao != null) {
      return _articleStockDao;
    } else {
      synchronized(this) {
        if(_articleStockDao == null) {
          _articleStockDao = new ArticleStockDao_Impl(this);
        }
        return _articleStockDao;
      }
    }
  }
}
