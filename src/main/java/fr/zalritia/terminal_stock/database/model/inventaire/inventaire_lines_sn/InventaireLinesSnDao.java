/*
 * Declares the inventaire_lines_sn operations added to MasterDao: a partial update, deletion by
 * one key, by a list of keys or of every row, lookups returning NumeroSerie.NumeroSerieInventaire,
 * and a quantity sum per line.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn;

import fr.zalritia.terminal_stock.database.model.MasterDao;

import java.util.List;

public abstract class InventaireLinesSnDao extends MasterDao<InventaireLinesSn> {

    public abstract void update(long id_inv_line_sn, int qte, String sn);

    public abstract void deleteAll();

    public abstract void deleteById(List<Long> id);

    public abstract NumeroSerie.NumeroSerieInventaire getById(Long id_inv_line_sn);

    public abstract void deleteById(long id);

    public abstract double getQuantite(long id_line);

    public abstract List<NumeroSerie.NumeroSerieInventaire> getAllNumerosSerieAffichage(Long id_inv_line);
}
