/*
 * Declares the data-access operations for inventory zones on top of MasterDao: full or id-list
 * deletion, status update by zone id, and lookups between a zone's id and its uuid.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone;

import fr.zalritia.terminal_stock.database.model.MasterDao;

import java.util.List;

public abstract class InventaireZoneDao extends MasterDao<InventaireZone> {

    public abstract void deleteAll();

    public abstract void deleteById(List<Long> ids);

    public abstract void updateStatutInventaireZone(Long idZone, InventaireZone.Statut statut);

    public abstract String getUuidById(Long id);

    public abstract InventaireZone getByUUID(String uuid);

}
