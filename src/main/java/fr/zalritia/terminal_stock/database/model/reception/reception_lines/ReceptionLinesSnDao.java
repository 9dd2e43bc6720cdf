/*
 * Adds to MasterDao three operations on one serial-number row by its key: fetch it, change only
 * its quantity and serial, or delete it.
 */
package fr.zalritia.terminal_stock.database.model.reception.reception_lines;

import fr.zalritia.terminal_stock.database.model.MasterDao;

public abstract class ReceptionLinesSnDao extends MasterDao<ReceptionLinesSn> {

	public abstract ReceptionLinesSn getById(long id_reception_line_sn);

	public abstract void update(long id_reception_line_sn, int qte, String sn);

	public abstract void delete(long id_reception_line_sn);
}
