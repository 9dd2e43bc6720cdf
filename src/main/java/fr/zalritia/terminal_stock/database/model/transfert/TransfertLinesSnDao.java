/*
 * MasterDao for serial-number lines of transfers, adding a per-line quantity total.
 */
package fr.zalritia.terminal_stock.database.model.transfert;

import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLinesSn;

public abstract class TransfertLinesSnDao extends MasterDao<TransfertLinesSn> {

    public abstract double getQuantite(long idTLine);
}
