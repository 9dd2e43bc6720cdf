/*
 * Declares the category queries that a concrete subclass of MasterDao<Categorie> implements, and
 * builds on them an upsert keyed by uuid_lm. insertWithUuidLmParent resolves both the parent and
 * the category itself through getIdByUuidLm, then calls update or insert.
 * insertAllWithUuidLmParent repeats this over a map of category to parent uuid.
 */
package fr.zalritia.terminal_stock.database.model.categorie;

import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.filtre_recherche.CategorieAffichage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CategorieDao extends MasterDao<Categorie> {

    public abstract void updateStateSynchro(boolean synchro, long id);

    public abstract void deleteCategNotSynchronized();

    public abstract List<CategorieAffichage> getCategoriesByProfondeur(int depth);

    public abstract List<CategorieAffichage> getSousCategories(long id);

    public abstract List<CategorieAffichage> getParentsCategories(long id);

    public abstract void updateIsActifAllCateg(boolean isActif);

    public abstract List<Long> getAllIdSousCategories(int arbre_gauche, int arbre_droit);

    public abstract void deleteById(List<Long> listId);

    /**
     * Returns the row id in both branches. The parent id is set only when the parent uuid is
     * found, so a missing parent keeps the categorie's current parent id. For example, if parent
     * "p" is not yet stored, the child is saved without it, and a later call made once "p" exists
     * sets it. When the categorie's own uuid is found, that id is copied onto the object before
     * the update.
     */
    public Long insertWithUuidLmParent(Categorie categorie, String uuid_lm_parent) {
        Long parent_cat_id = getIdByUuidLm(uuid_lm_parent);
        Long cat_id = getIdByUuidLm(categorie.getUuid_lm());
        if (parent_cat_id != null) {
            categorie.setParent_id_catalogue_categorie(parent_cat_id);
        }

        if (cat_id != null) {
            categorie.setId_catalogue_categorie(cat_id);
            this.update(categorie);
        } else {
            cat_id = this.insert(categorie);
        }
        return cat_id;
    }

    /**
     * HashMap order is unspecified, so a child can be handled before its parent is stored; the
     * upsert therefore runs a second time once every categorie of the map is stored, and each
     * parent id then resolves.
     */
    public void insertAllWithUuidLmParent(HashMap<Categorie, String> map) {
        for (Map.Entry<Categorie, String> entry : map.entrySet()) {
            insertWithUuidLmParent(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Categorie, String> entry : map.entrySet()) {
            insertWithUuidLmParent(entry.getKey(), entry.getValue());
        }
    }

    public abstract Long getIdByUuidLm(String uuid_lm);
}
