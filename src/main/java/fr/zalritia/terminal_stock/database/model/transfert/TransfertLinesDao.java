/*
 * Typed MasterDao for transfer lines that adds nothing to the inherited contract.
 */
package fr.zalritia.terminal_stock.database.model.transfert;

import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.transfert.transfert_lines.TransfertLines;

public abstract class TransfertLinesDao extends MasterDao<TransfertLines> {
}
