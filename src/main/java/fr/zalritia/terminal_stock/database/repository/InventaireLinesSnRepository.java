/*
 * Manages serial-number entries of inventory lines and keeps each line's counted quantity in step
 * with them. update and delete by id first read the entry to learn its inventory line, then change
 * or remove it. They then ask the serial DAO for that line's quantity and write it into the line
 * through InventaireLinesDao. insert and the entity delete go straight to the DAO without touching
 * the line quantity.
 */
package fr.zalritia.terminal_stock.database.repository;

import android.app.Application;

import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLinesDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSnDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;

import java.math.BigDecimal;
import java.util.List;

public class InventaireLinesSnRepository extends MasterRepository<InventaireLinesSn, InventaireLinesSnDao> {

    private InventaireLinesSnDao inventaireLinesSnDao;
    private InventaireLinesDao inventaireLinesDao;

    public InventaireLinesSnRepository(Application application) {
        TSDatabase db = TSDatabase.getDatabase(application);
        inventaireLinesSnDao = db.inventaireLinesSnDao();
        inventaireLinesDao = db.inventaireLinesDao();
    }

    protected InventaireLinesSnDao getDao() {
        return inventaireLinesSnDao;
    }

    //GET//
    public List<NumeroSerie.NumeroSerieInventaire> getAllNumerosSerieAffichage(Long id_num) {
        return inventaireLinesSnDao.getAllNumerosSerieAffichage(id_num);
    }
    //GET//


    //SET//
    public long insert(InventaireLinesSn inventaireLinesSn) {
        return inventaireLinesSnDao.insert(inventaireLinesSn);
    }

    public void delete(InventaireLinesSn inventaireLinesSn) {
        inventaireLinesSnDao.delete(inventaireLinesSn);
    }

    public BigDecimal update(long id_num, int quantite, String num_serie) {
        NumeroSerie.NumeroSerieInventaire numeroSerie = inventaireLinesSnDao.getById(id_num);

        inventaireLinesSnDao.update(id_num, quantite, num_serie);

        return updateQuantiteFromSn(numeroSerie);
    }

    public BigDecimal delete(long id_num) {
        // The entry is read before deletion because its id_inv_line could not be looked up
        // afterwards.
        NumeroSerie.NumeroSerieInventaire numeroSerie = inventaireLinesSnDao.getById(id_num);
        inventaireLinesSnDao.deleteById(id_num);
        return updateQuantiteFromSn(numeroSerie);
    }
    //SET//

    //OTHER//
    private BigDecimal updateQuantiteFromSn(NumeroSerie.NumeroSerieInventaire numeroSerie) {
        long id_inv_line = numeroSerie.getId_inv_line();
        double quantite = getQuantiteFromLinesSn(id_inv_line);
        // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827...; doubleValue then gives back the same double for
        // the write.
        BigDecimal quantitebd = new BigDecimal(quantite);
        inventaireLinesDao.updateQteInventaire(quantitebd.doubleValue(), id_inv_line);
        return quantitebd;
    }
    //OTHER//

    public double getQuantiteFromLinesSn(long id_inv_line){
        return inventaireLinesSnDao.getQuantite(id_inv_line);
    }
}
