/*
 * Models one articles_valorisations row, and through the nested Holder keeps every row of that
 * table in a static map keyed by id_valorisation. Holder.init builds a fixed default record with
 * id 0, then reads the whole table with a raw SELECT. It returns at once on any later call,
 * because the default is already set. Holder.get looks an id up in the map, calls init on a miss,
 * and looks again. If the id is still absent it falls back to the default, so callers never get
 * null and an unknown id simply looks like the unit record.
 */
package fr.zalritia.terminal_stock.database.model.article;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.MasterEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleValorisation extends MasterEntity {
    /**
     * The key is a nullable Long without autoGenerate, so its value must come from whoever writes
     * the row.
     */
    @ColumnInfo(name = "id_valorisation")
    @Nullable
    @PrimaryKey
    private Long id_valorisation;
    @ColumnInfo(name = "ref_valorisation")
    @Nullable
    private String ref_valorisation;
    @ColumnInfo(name = "groupe")
    @Nullable
    private String groupe;
    @ColumnInfo(name = "lib")
    @Nullable
    private String lib;
    @ColumnInfo(name = "libs")
    @Nullable
    private String libs;
    @ColumnInfo(name = "abrev")
    @Nullable
    private String abrev;
    /**
     * The field name differs from the column name defaut_qte_nb_decimales, and init reads the
     * column name when it loads rows.
     */
    @ColumnInfo(name = "defaut_qte_nb_decimales")
    @Nullable
    private Integer default_qte_nb_decimales;
    @ColumnInfo(name = "ordre")
    @Nullable
    private Integer ordre;
    @ColumnInfo(name = "actif")
    @Nullable
    private Integer actif;
    @ColumnInfo(name = "systeme")
    @Nullable
    private Integer systeme;
    @ColumnInfo(name = "affichage")
    @Nullable
    private Integer affichage;

    @Nullable
    @Override
    public Long getId() {
        return id_valorisation;
    }

    public Long getId_valorisation() {
        return id_valorisation;
    }

    public void setId_valorisation(@Nullable Long id_valorisation) {
        this.id_valorisation = id_valorisation;
    }

    @Nullable
    public String getRef_valorisation() {
        return ref_valorisation;
    }

    public void setRef_valorisation(@Nullable String ref_valorisation) {
        this.ref_valorisation = ref_valorisation;
    }

    @Nullable
    public String getGroupe() {
        return groupe;
    }

    public void setGroupe(@Nullable String groupe) {
        this.groupe = groupe;
    }

    @Nullable
    public String getLib() {
        return lib;
    }

    public void setLib(@Nullable String lib) {
        this.lib = lib;
    }

    @Nullable
    public String getLibs() {
        return libs;
    }

    public void setLibs(@Nullable String libs) {
        this.libs = libs;
    }

    @Nullable
    public String getAbrev() {
        return abrev;
    }

    public void setAbrev(@Nullable String abrev) {
        this.abrev = abrev;
    }

    @Nullable
    public Integer getDefault_qte_nb_decimales() {
        return default_qte_nb_decimales;
    }

    public void setDefault_qte_nb_decimales(@Nullable Integer default_qte_nb_decimales) {
        this.default_qte_nb_decimales = default_qte_nb_decimales;
    }

    @Nullable
    public Integer getOrdre() {
        return ordre;
    }

    public void setOrdre(@Nullable Integer ordre) {
        this.ordre = ordre;
    }

    @Nullable
    public Integer getActif() {
        return actif;
    }

    public void setActif(@Nullable Integer actif) {
        this.actif = actif;
    }

    @Nullable
    public Integer getSysteme() {
        return systeme;
    }

    public void setSysteme(@Nullable Integer systeme) {
        this.systeme = systeme;
    }

    @Nullable
    public Integer getAffichage() {
        return affichage;
    }

    public void setAffichage(@Nullable Integer affichage) {
        this.affichage = affichage;
    }

    @Override
    public String getKeyName() {
        return "id_valorisation";
    }

    @Override
    public String getSqlTable() {
        return "articles_valorisations";
    }

    /**
     * A single static instance owns the map and the default record, so every caller shares the
     * same loaded rows and the same default object.
     */
    public static class Holder {
        private final static Holder instance = new Holder();

        private final Map<Long, ArticleValorisation> map = new HashMap<>();
        /**
         * This field also acts as the loaded flag. It is set at the start of init, so a second
         * call returns at once even if the table held no rows.
         */
        private ArticleValorisation defaultValorisation = null;

        public static void init() {
            if (instance.defaultValorisation != null) {
                return;
            }
            instance.defaultValorisation = new ArticleValorisation();
            instance.defaultValorisation.id_valorisation = 0L;
            instance.defaultValorisation.ref_valorisation = "unite";
            instance.defaultValorisation.groupe = "Quantité";
            instance.defaultValorisation.lib = "Unité";
            instance.defaultValorisation.libs = "Unit";
            instance.defaultValorisation.abrev = "pce";
            instance.defaultValorisation.default_qte_nb_decimales = 2;
            instance.defaultValorisation.ordre = 1;
            instance.defaultValorisation.actif = 1;
            instance.defaultValorisation.systeme = 1;
            instance.defaultValorisation.affichage = 0;
            // Each row is copied field by field through GetterUtil into a new object, using the
            // SQL column names as map keys.
            List<Map<String, Object>> list = TSDatabase.rawSelect("SELECT * FROM articles_valorisations");
            for (Map<String, Object> map : list) {
                ArticleValorisation articleValorisation = new ArticleValorisation();
                articleValorisation.id_valorisation = GetterUtil.getLong(map, "id_valorisation");
                articleValorisation.ref_valorisation = GetterUtil.getString(map, "ref_valorisation");
                articleValorisation.groupe = GetterUtil.getString(map, "groupe");
                articleValorisation.lib = GetterUtil.getString(map, "lib");
                articleValorisation.libs = GetterUtil.getString(map, "libs");
                articleValorisation.abrev = GetterUtil.getString(map, "abrev");
                articleValorisation.default_qte_nb_decimales = GetterUtil.getInt(map, "defaut_qte_nb_decimales");
                articleValorisation.ordre = GetterUtil.getInt(map, "ordre");
                articleValorisation.actif = GetterUtil.getInt(map, "actif");
                articleValorisation.systeme = GetterUtil.getInt(map, "systeme");
                articleValorisation.affichage = GetterUtil.getInt(map, "affichage");

                // Rows are keyed by their id. A later row with the same id replaces an earlier
                // one, and a null id becomes the HashMap null key.
                instance.map.put(articleValorisation.id_valorisation, articleValorisation);
            }
        }

        @NonNull
        public static ArticleValorisation get(@Nullable Long id) {

            // HashMap accepts a null id here and returns whatever the null key holds. Any
            // exception from this first lookup is only logged and treated as a miss.
            try {
                ArticleValorisation articleValorisation = instance.map.get(id);
                if (articleValorisation != null) {
                    return articleValorisation;
                }
            } catch (Exception e) {
                Log_Dev.article.w(ArticleValorisation.class, "getById", "Id valorisation not found : " + id + "");
            }

            // On a miss, this loads the cache if that has not happened yet and looks the id up
            // again; if it is still missing, the default is returned.
            init();

            ArticleValorisation loaded = instance.map.get(id);
            if (loaded != null) {
                return loaded;
            }

            // Example: for get(42) with no row 42, both lookups miss and the shared default is
            // returned, with id 0, ref unite, abrev pce and 2 decimals. Because that object is
            // shared, changing its fields changes what every later fallback returns.
            if (instance.defaultValorisation != null) {
                return instance.defaultValorisation;
            }

            // This branch builds a fresh, unshared record with the same values as the default in
            // init, rather than handing out the shared instance.
            ArticleValorisation dft = new ArticleValorisation();
            dft.id_valorisation = 0L;
            dft.ref_valorisation = "unite";
            dft.groupe = "Quantité";
            dft.lib = "Unité";
            dft.libs = "Unit";
            dft.abrev = "pce";
            dft.default_qte_nb_decimales = 2;
            dft.ordre = 1;
            dft.actif = 1;
            dft.systeme = 1;
            dft.affichage = 0;
            return dft;
        }
    }
}
