/*
 * Lists four inventory-line search states, each pairing an id with an SQL condition on alias i
 * that compares the counted quantity qte_inventaire to qte_before.
 */
package fr.zalritia.terminal_stock.database.model.filtre_recherche;

public enum StatutRechercheV2 {
    articleNonInventorieAvecEcarts(0, "i.qte_inventaire IS NULL AND i.qte_before != 0"),
    articleNonInventorieSansEcarts(1, "i.qte_inventaire IS NULL AND i.qte_before == 0"),
    /**
     * A line whose statut_tracabilite is 'KO' counts as having differences even when both
     * quantities are equal.
     */
    articleInventorieAvecEcarts(2, "i.qte_inventaire IS NOT NULL AND (i.qte_inventaire != i.qte_before OR i.statut_tracabilite = 'KO')"),
    articleInventorieSansEcarts(3, "i.qte_inventaire IS NOT NULL AND i.qte_inventaire == i.qte_before");

    private long id;
    private String requete;

    StatutRechercheV2(long id, String requete) {
        this.id = id;
        this.requete = requete;
    }

    public long getId(){
        return id;
    }

    public String getRequete() {
        return requete;
    }
}
