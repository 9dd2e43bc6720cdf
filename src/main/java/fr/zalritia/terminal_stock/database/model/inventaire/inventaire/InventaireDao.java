/*
 * Declares what a concrete subclass of MasterDao<Inventaire> must implement: deleting inventories,
 * listing InventaireAffichage rows, counting them and totalling the articles of one inventory.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire;

import fr.zalritia.terminal_stock.activities.gestion_inventaire.InventaireActivity;
import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;

import java.util.List;

public abstract class InventaireDao extends MasterDao<Inventaire> {

    public abstract void delete(long id_inventaire);

    public abstract void deleteAll();

    public abstract void deleteById(List<Long> listId);

    /**
     * Filters by user and by an InventaireZone.Statut, which is a zone status and not
     * Inventaire.Statut; countInventaire takes the same pair.
     */
    public abstract List<InventaireActivity.InventaireAffichage> getInventaires(long idUser, InventaireZone.Statut inventaireZoneStatut);

    /**
     * Retourne le nombre d'inventaires.
     */
    public abstract int countInventaire(long userId, InventaireZone.Statut inventaireZoneStatut);

    public abstract List<InventaireActivity.InventaireAffichage> getAll();

    public abstract TotalArticle getTotalArticle(long idInventaire);
}
