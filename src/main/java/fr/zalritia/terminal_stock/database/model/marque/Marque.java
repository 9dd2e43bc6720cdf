/*
 * Room entity for one brand row of catalogue_marques, holding an auto-assigned key, a uuid_lm
 * string, a label and a nullable active flag. It also serves as a search element: getId and getLib
 * expose the key and the label, toString returns the label for display, and getKeyName and
 * getSqlTable repeat the key column and table names used in the annotations.
 */
package fr.zalritia.terminal_stock.database.model.marque;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import fr.zalritia.terminal_stock.database.model.MasterEntity;
import fr.zalritia.terminal_stock.database.model.filtre_recherche.ElementRecherche;

/**
 * Correspond à la table catalogue_marques
 */
@Entity(tableName = "catalogue_marques")
public class Marque extends MasterEntity implements ElementRecherche {

    /**
     * Stays at 0 on a new object; the insert statement turns 0 into NULL so SQLite assigns the
     * next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_catalogue_marque")
    private long id_catalogue_marque;
    private String uuid_lm;
    private String lib;
    /**
     * Boxed so the column can stay NULL; otherwise it is stored as 1 or 0.
     */
    @ColumnInfo(name = "is_actif")
    private Boolean isActif;

    public Marque(String uuid_lm, String lib, Boolean isActif) {
        this.uuid_lm = uuid_lm;
        this.lib = lib;
        this.isActif = isActif;
    }

    public long getId_catalogue_marque() {
        return id_catalogue_marque;
    }

    public void setId_catalogue_marque(long id_catalogue_marque) {
        this.id_catalogue_marque = id_catalogue_marque;
    }

    public String getUuid_lm() {
        return uuid_lm;
    }

    public void setUuid_lm(String uuid_lm) {
        this.uuid_lm = uuid_lm;
    }

    @Override
    public Long getId() {
        return id_catalogue_marque;
    }

    @Override
    public String getLib() {
        return lib;
    }

    public void setLib(String lib) {
        this.lib = lib;
    }

    public Boolean getIsActif() {
        return isActif;
    }

    public void setIsActif(Boolean isActif) {
        this.isActif = isActif;
    }

    @NonNull
    @Override
    public String toString() {
        return lib;
    }

    @Override
    public String getKeyName() {
        return "id_catalogue_marque";
    }

    @Override
    public String getSqlTable() {
        return "catalogue_marques";
    }
}
