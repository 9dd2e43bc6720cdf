/*
 * Keeps one current inventory record for the whole process in an eagerly created private
 * singleton, read and replaced through static methods; reset clears it so getInventaire returns
 * null until the next set.
 */
package fr.zalritia.terminal_stock;

import fr.zalritia.terminal_stock.database.repository.TacheRepository;

public class InventaireHolder {
    private final static InventaireHolder INSTANCE = new InventaireHolder();

    private static InventaireHolder getInstance() {
        return INSTANCE;
    }

    private TacheRepository.InventaireData inventaire;

    public static TacheRepository.InventaireData getInventaire() {
        return getInstance().inventaire;
    }
    public static void setInventaire(TacheRepository.InventaireData inventaire) {
        getInstance().inventaire = inventaire;
    }

    public static void reset(){
        getInstance().inventaire = null;
    }
}
