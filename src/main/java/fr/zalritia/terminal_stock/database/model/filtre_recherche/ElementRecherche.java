/*
 * Minimal view of a search choice: a boxed id and a display label.
 */
package fr.zalritia.terminal_stock.database.model.filtre_recherche;

public interface ElementRecherche {
    public Long getId();
    public String getLib();
}
