/*
 * Wraps a Categorie with a flag telling whether it has sub-categories; this is the item type of
 * CategorieDao's depth, sub-category and parent lists. As an ElementRecherche it answers getId and
 * getLib from the wrapped categorie.
 */
package fr.zalritia.terminal_stock.database.model.filtre_recherche;

import fr.zalritia.terminal_stock.database.model.categorie.Categorie;

public class CategorieAffichage implements ElementRecherche {

    private Categorie categorie;
    private boolean haveChild;

    public CategorieAffichage(Categorie categorie, boolean haveChild) {
        this.categorie = categorie;
        this.haveChild = haveChild;
    }

    public Categorie getCategorie() {
        return categorie;
    }

    public void setCategorie(Categorie categorie) {
        this.categorie = categorie;
    }

    public boolean haveChild() {
        return haveChild;
    }

    public void setHaveChild(boolean haveChild) {
        this.haveChild = haveChild;
    }

    @Override
    public Long getId() {
        // Delegates to the wrapped categorie, so a null categorie makes both this method and
        // getLib throw NullPointerException.
        return this.categorie.getId();
    }

    @Override
    public String getLib() {
        return this.categorie.getLib();
    }

}
