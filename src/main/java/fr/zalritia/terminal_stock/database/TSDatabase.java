/*
 * Holds the app's Room database as a process-wide singleton, built with a chain of schema
 * migrations from version 1 up to 15, and hands out one DAO per data area. Next to the DAOs sit
 * static raw-SQL helpers: getDB builds or reuses the singleton and opens its writable database,
 * rawQuery runs statements, rawSelect turns a cursor into a list of column-to-value maps, and
 * toJSON turns such a list into a header row followed by value rows. The migrations call
 * addColumnIfNotExists with the database under migration, which goes through rawSelect and
 * rawQuery on that database. get, tableExists and clearTable read the stored instance directly, so
 * they only work after getDatabase has run once.
 */
package fr.zalritia.terminal_stock.database;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.database.model.article.ArticleCodeBarreSuppDao;
import fr.zalritia.terminal_stock.database.model.article.ArticleDao;
import fr.zalritia.terminal_stock.database.model.article.ArticleStockDao;
import fr.zalritia.terminal_stock.database.model.categorie.CategorieDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire.InventaireDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLinesDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSnDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZoneDao;
import fr.zalritia.terminal_stock.database.model.marque.MarqueDao;
import fr.zalritia.terminal_stock.database.model.permission.PermissionDao;
import fr.zalritia.terminal_stock.database.model.permission.UserPermissionDao;
import fr.zalritia.terminal_stock.database.model.reception.ReceptionDao;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesDao;
import fr.zalritia.terminal_stock.database.model.reception.reception_lines.ReceptionLinesSnDao;
import fr.zalritia.terminal_stock.database.model.stock.StockAjustementMotifDao;
import fr.zalritia.terminal_stock.database.model.stock.StockDao;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertDao;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertLinesDao;
import fr.zalritia.terminal_stock.database.model.transfert.TransfertLinesSnDao;
import fr.zalritia.terminal_stock.database.model.user.UserDao;
import fr.zalritia.terminal_stock.database.model.users_logins.UserLoginDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

public abstract class TSDatabase extends RoomDatabase {

    /**
     * Volatile so that a thread passing the unsynchronized null check in getDatabase sees a fully
     * built instance and not a partly published reference.
     */
    private static volatile TSDatabase INSTANCE;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two databases. Only the first
     * call's context is used, and its application context is kept so that no activity is held.
     */
    public static TSDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (TSDatabase.class) {
                if (INSTANCE == null) {
                    // Room chains these steps by their start and end versions, so a version 9 file
                    // runs steps 9→10 through 14→15 in order. allowMainThreadQueries lets the
                    // static helpers below run on the UI thread.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), TSDatabase.class, "terminal_stock_database.db")
                            .addMigrations(MIGRATION_TO_2)
                            .addMigrations(MIGRATION_TO_3)
                            .addMigrations(MIGRATION_TO_4)
                            .addMigrations(MIGRATION_TO_5)
                            .addMigrations(MIGRATION_TO_6)
                            .addMigrations(MIGRATION_TO_7)
                            .addMigrations(MIGRATION_TO_8)
                            .addMigrations(MIGRATION_TO_9)
                            .addMigrations(MIGRATION_TO_10)
                            .addMigrations(MIGRATION_TO_11)
                            .addMigrations(MIGRATION_TO_12)
                            .addMigrations(MIGRATION_TO_13)
                            .addMigrations(MIGRATION_TO_14)
                            .addMigrations(EmptyMigration(14, 15))
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns null until getDatabase has built the instance; unlike getDatabase it never builds
     * it.
     */
    public static TSDatabase get() {
        return INSTANCE;
    }

    /**
     * Unlike the later column additions, this step adds the column without first checking whether
     * it exists.
     */
    static final Migration MIGRATION_TO_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE articles ADD COLUMN ref_interne TEXT");
        }
    };

    static final Migration MIGRATION_TO_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            addColumnIfNotExists(database, "articles", "id_valorisation", "INTEGER");
            database.execSQL("CREATE TABLE IF NOT EXISTS articles_valorisations(id_valorisation INTEGER PRIMARY KEY AUTOINCREMENT, ref_valorisation TEXT, groupe TEXT, lib TEXT, libs TEXT,  abrev TEXT, defaut_qte_nb_decimales INTEGER, ordre INT, actif INTEGER, systeme INTEGER, affichage INTEGER)");
        }
    };

    static final Migration MIGRATION_TO_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP INDEX IF EXISTS index_inventaire_lines_sn_id_inv_line_sn");
        }
    };

    static final Migration MIGRATION_TO_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Each column is checked and added on its own, so a table that already has some of
            // them only gains the ones it lacks.
            addColumnIfNotExists(database, "transferts", "ref_transfert", "TEXT");
            addColumnIfNotExists(database, "transferts", "commentaire", "TEXT");
            addColumnIfNotExists(database, "transferts", "date_creation", "TEXT");
            addColumnIfNotExists(database, "transferts", "id_stock_source", "INTEGER");
            addColumnIfNotExists(database, "transferts", "id_stock_dest", "INTEGER");
        }
    };

    static final Migration MIGRATION_TO_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS transfert_lines(id_transfert_line INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid_lm TEXT, id_transfert INTEGER, id_article INTEGER, code_barre TEXT, qte REAL, date_ajout TEXT, date_maj_qte TEXT)");
            // A unique index on uuid_lm rejects a second line with the same non-null value; SQLite
            // still allows several NULLs in it.
            database.execSQL("CREATE UNIQUE INDEX `index_transfert_lines_uuid_lm` ON `transfert_lines` (`uuid_lm`)");
        }
    };

    static final Migration MIGRATION_TO_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `article_stocks` (`id_article_stock` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_article` INTEGER, `id_stock` INTEGER, `qte` REAL)");
        }
    };

    static final Migration MIGRATION_TO_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            addColumnIfNotExists(database, "transferts", "statut", "TEXT");
            addColumnIfNotExists(database, "transferts", "id_user", "INTEGER");
            // The transfers table is emptied after the new columns are added, so no row that
            // predates them remains at version 8.
            database.execSQL("DELETE FROM transferts");
        }
    };

    static final Migration MIGRATION_TO_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The line, transfer and article ids are NOT NULL here, whereas transfert_lines left
            // its foreign ids nullable.
            database.execSQL("CREATE TABLE IF NOT EXISTS `transfert_lines_sn` (`id_transfert_line_sn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_transfert_line` INTEGER NOT NULL, `id_transfert` INTEGER NOT NULL, `id_article` INTEGER NOT NULL, `sn` TEXT, `qte` INTEGER NOT NULL, `codec_tracabilite` TEXT, `date_maj_qte` TEXT)");
        }
    };

    static final Migration MIGRATION_TO_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            //Corriger la table log_dev
            database.execSQL("DROP TABLE log_dev");
            // The log table is replaced instead of altered: log_dev is dropped and log_user is
            // created with its own column set.
            database.execSQL("CREATE TABLE IF NOT EXISTS log_user (id_log INTEGER PRIMARY KEY, date TEXT, ecran TEXT, user TEXT, log TEXT, params TEXT, version TEXT, terminal INTEGER)");

        }
    };

    static final Migration MIGRATION_TO_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Each of the three reception tables mirrors its transfer counterpart, and the first
            // two get a unique uuid_lm index.
            database.execSQL("CREATE TABLE IF NOT EXISTS `receptions` (`id_reception` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `type` TEXT, `date_creation` TEXT, `date_livraison` TEXT, `statut` TEXT, `id_user` INTEGER, `ref_reception` TEXT, `commentaire` TEXT, `id_stock` INTEGER, `ref_data` TEXT, `id_stock_source` INTEGER)");
            database.execSQL("CREATE UNIQUE INDEX `index_receptions_uuid_lm` ON `receptions` (`uuid_lm`)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `reception_lines` (`id_reception_line` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid_lm` TEXT, `id_reception` INTEGER NOT NULL, `id_article` INTEGER, `lib_article` TEXT, `code_barre` TEXT, `qte` REAL, `qte_reception` REAL, `date_maj_qte` TEXT)");
            database.execSQL("CREATE UNIQUE INDEX `index_reception_lines_uuid_lm` ON `reception_lines` (`uuid_lm`)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `reception_lines_sn` (`id_reception_line_sn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_reception_line` INTEGER NOT NULL, `id_reception` INTEGER NOT NULL, `id_article` INTEGER NOT NULL, `sn` TEXT, `qte` INTEGER NOT NULL, `codec_tracabilite` TEXT, `date_maj_qte` TEXT)");

        }
    };

    static final Migration MIGRATION_TO_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Removes these two tables from the schema as the database moves to version 12.
            database.execSQL("DROP TABLE articles_categories");
            database.execSQL("DROP TABLE ts_message_recu");
        }
    };

    static final Migration MIGRATION_TO_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            addColumnIfNotExists(database, "receptions", "ref_externe", "TEXT");
        }
    };

    static final Migration MIGRATION_TO_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS stock_ajustements_motifs (id_motif_stock_ajustement INTEGER PRIMARY KEY AUTOINCREMENT, ref_interne TEXT, lib TEXT, ordre INTEGER, actif INTEGER)");
        }
    };

    /**
     * Builds a migration that changes nothing, so Room can move the stored version from start to
     * end when the schema is the same at both.
     */
    private static Migration EmptyMigration(int start, int end) {
        return new Migration(start, end) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
            }
        };
    }

    public abstract CategorieDao categorieDao();

    public abstract MarqueDao marqueDao();

    public abstract ArticleDao articleDao();

    public abstract StockDao stockDao();

    public abstract StockAjustementMotifDao stockAjustementMotifDao();

    public abstract InventaireDao inventaireDao();

    public abstract InventaireLinesDao inventaireLinesDao();

    public abstract InventaireLinesSnDao inventaireLinesSnDao();

    public abstract InventaireZoneDao inventaireZoneDao();

    public abstract TransfertDao transfertDao();

    public abstract TransfertLinesDao transfertLinesDao();

    public abstract TransfertLinesSnDao transfertLinesSnDao();

    public abstract ReceptionDao receptionDao();

    public abstract ReceptionLinesDao receptionLinesDao();

    public abstract ReceptionLinesSnDao receptionLinesSnDao();

    public abstract ArticleCodeBarreSuppDao articleCodeBarreSuppDao();

    public abstract ArticleStockDao articleStockDao();

    public abstract UserDao userDao();

    public abstract UserLoginDao userLoginDao();

    public abstract UserPermissionDao userPermissionDao();

    public abstract PermissionDao permissionDao();

    private static RoomDatabase.Callback sRoomDatabaseCallBack = new RoomDatabase.Callback() {
        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
        }

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    };

    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        private final ArticleDao articleDao;
        private final InventaireDao inventaireDao;
        private final InventaireLinesDao inventaireLinesDao;
        private final UserDao userDao;

        PopulateDbAsync(TSDatabase db) {
            articleDao = db.articleDao();
            inventaireDao = db.inventaireDao();
            userDao = db.userDao();
            inventaireLinesDao = db.inventaireLinesDao();
        }

        @Override
        protected Void doInBackground(final Void... params) {
            return null;
        }
    }

    /**
     * Returns a Boolean with three outcomes: null when the singleton is not built yet, true when
     * sqlite_master lists a table of that name, and false when no table matches or the query
     * throws. The name is passed as a bound argument, and the cursor is closed after the try
     * whether or not it failed.
     */
    public static Boolean tableExists(String table) {
        TSDatabase db = TSDatabase.get();
        if (db == null) return null;
        boolean ret_value = false;
        Cursor c = null;
        try {
            String req = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
            c = db.query(req, new Object[]{table});
            if (c.getCount() > 0) {
                ret_value = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (c != null) {
            c.close();
        }
        return ret_value;
    }

    /**
     * Passes a null database so that the two-argument form resolves the singleton through getDB.
     */
    public static synchronized boolean rawQuery(String query) {
        return rawQuery(null, query);
    }

    /**
     * Runs one statement and reports success as a boolean, logging any SQL error instead of
     * throwing it. The migrations pass their own database, so the statement runs on the database
     * being upgraded instead of going through getDB. Synchronized on the class, as select is.
     */
    public static synchronized boolean rawQuery(SupportSQLiteDatabase db, String query) {
        if (db == null) {
            db = getDB();
        }
        if (db == null) {
            return false;
        }
        try {
            db.execSQL(query);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * A blank query, a failed query or zero rows each give a new empty list. Otherwise every row
     * becomes a HashMap from column name to value, so map order is not column order. For example,
     * a row id=5, qte=2.5, lib='x' becomes {id=5 (Integer), qte=2.5 (Double), lib="x"}.
     */
    private static List<Map<String, Object>> rawSelect(SupportSQLiteDatabase db, String query) {
        if (StringUtils.isBlank(query)) {
            return new ArrayList<>(0);
        }
        Cursor cursor = select(db, query);
        if (cursor == null) {
            return new ArrayList<>(0);
        }
        int nbLignes = cursor.getCount();
        if (nbLignes == 0) {
            cursor.close();
            return new ArrayList<>(0);
        }
        List<Map<String, Object>> userList = new ArrayList<>(nbLignes);
        String[] colNames = cursor.getColumnNames();
        int nbColonnes = cursor.getColumnCount();
        while (cursor.moveToNext()) {
            Map<String, Object> lineMap = new HashMap<>(nbColonnes);
            // A failing column stops reading the row, which is still kept with the columns read so far
            for (int i = 0; i < nbColonnes; ++i) {
                try {
                    // The type is checked per cell because SQLite stores a type for each value
                    // rather than for each column. Integers are read with getInt, so a value
                    // outside the int range does not keep its full 64-bit value. A NULL cell falls
                    // into the string branch and is stored with the value getString returns.
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_FLOAT) {
                        lineMap.put(colNames[i], cursor.getDouble(i));
                    } else if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                        lineMap.put(colNames[i], cursor.getInt(i));
                    } else {
                        lineMap.put(colNames[i], cursor.getString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            userList.add(lineMap);
        }
        cursor.close();
        return userList;
    }

    /**
     * Runs on the singleton's writable database, building the singleton if needed.
     */
    public static List<Map<String, Object>> rawSelect(String query) {
        return rawSelect(getDB(), query);
    }

    /**
     * Reads the whole result and keeps only the first row, or returns null when there are no rows.
     */
    public static Map<String, Object> rawSelectOne(String query) {
        List<Map<String, Object>> tmp = rawSelect(getDB(), query);
        if (tmp.size() <= 0) return null;
        return tmp.get(0);
    }

    /**
     * Returns null both for a missing database and for a query that throws, so rawSelect treats
     * the two cases alike.
     */
    private static synchronized Cursor select(SupportSQLiteDatabase db, String requete) {
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(requete);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Goes through getDatabase with the context held by ApplicationUtils, so the first helper call
     * can also be the one that builds the database.
     */
    private static SupportSQLiteDatabase getDB() {
        TSDatabase database = TSDatabase.getDatabase(ApplicationUtils.getCONTEXT());
        if (database == null) return null;
        return database.getOpenHelper().getWritableDatabase();
    }

    private static void addColumnIfNotExists(SupportSQLiteDatabase db, String table, String column, String typedef) {
        List<Map<String, Object>> cols = rawSelect(db, "pragma table_info(" + table + ")");
        for (Map<String, Object> r : cols) {
            try {
                if (r.get("name").toString().equals(column)) return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            TSDatabase.rawQuery(db, "ALTER TABLE " + table + " ADD COLUMN " + column + " " + typedef);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The first element lists the first map's keys, and then each map becomes an array of its
     * values in iteration order. Rows match the header only while every map iterates the same keys
     * in the same order. For example, {a=1,b=2} and {a=3,b=4} give [["a","b"],[1,2],[3,4]]. An
     * empty list gives an empty array.
     */
    public static JSONArray toJSON(final List<Map<String, Object>> data) {
        if (data.isEmpty()) {
            return new JSONArray();
        }
        JSONArray ret_value = new JSONArray();
        JSONArray head = new JSONArray();
        Set<String> keySet = data.get(0).keySet();
        for (String k : keySet) {
            head.put(k);
        }
        ret_value.put(head);
        for (Map<String, Object> d : data) {
            JSONArray row = new JSONArray();
            for (Object v : d.values()) {
                row.put(v);
            }
            ret_value.put(row);
        }
        return ret_value;
    }

    /**
     * Needs getDatabase to have run before, since get() returns null until then.
     */
    public static void clearTable() {
        TSDatabase db = get();
        db.clearAllTables();
        // The pattern "%%" matches every name in sqlite_sequence, so deleting those rows resets
        // every AUTOINCREMENT counter, and the next insert into each table starts its ids from 1
        // again.
        db.query("DELETE FROM sqlite_sequence WHERE name LIKE ?", new Object[]{"%%"});

    }
}
