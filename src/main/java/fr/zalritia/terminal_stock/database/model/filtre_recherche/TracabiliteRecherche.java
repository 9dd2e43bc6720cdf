/*
 * Offers the traceability choices of a search filter as ElementRecherche items, each with a fixed
 * label and id.
 */
package fr.zalritia.terminal_stock.database.model.filtre_recherche;

public enum TracabiliteRecherche implements ElementRecherche {

    aucuneTracabilite("Aucune traçabilité", 0L),
    parNumeroSerie("Par numéro de série", 1L),
    parNumeroLot("Par numéro de lot", 2L),
    parDLCouDLUO("Par DLC/DLUO", 4L);

    private String lib;
    private long id;

    TracabiliteRecherche(String lib, long id){
        this.lib = lib;
        this.id = id;
    }

    @Override
    public String getLib() {
        return lib;
    }

    @Override
    public Long getId() {
        // Boxes the fixed id, so it is never null.
        return id;
    }
}
