/*
 * Room DAO for brand rows: it inherits the shared insert, update and delete operations and adds a
 * bulk delete by a list of keys.
 */
package fr.zalritia.terminal_stock.database.model.marque;

import androidx.room.Dao;
import androidx.room.Query;

import fr.zalritia.terminal_stock.database.model.MasterDao;

import java.util.List;

/**
 * Dao pour la table catalogue_marques
 */
@Dao
public abstract class MarqueDao extends MasterDao<Marque> {

    @Query("DELETE FROM catalogue_marques WHERE id_catalogue_marque IN (:ids)")
    public abstract void deleteById(List<Long> ids);
}
