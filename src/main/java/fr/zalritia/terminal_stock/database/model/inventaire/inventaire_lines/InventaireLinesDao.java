/*
 * Room data access for inventaire_lines. Read queries list the lines of one inventory, joined to
 * articles to bring in ref_article and ref_interne. They are split by counting status, and lines
 * can also be searched by barcode, internal reference or label. Write methods set or reset
 * quantities and delete lines. updateInventaireLine first keeps the serial-number rows of
 * inventaire_lines_sn from totalling more than a line's new counted quantity, then writes the line
 * itself. Most list queries put the newest line first.
 */
package fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.util.Date;
import java.util.List;

@Dao
public abstract class InventaireLinesDao extends MasterDao<InventaireLines> {

	/**
	 * LEFT JOIN keeps lines with no matching article; their ref_article and ref_interne come back
	 * null.
	 */
	@Query("SELECT inventaire_lines.*, articles.ref_article, articles.ref_interne FROM inventaire_lines " +
			"LEFT JOIN articles ON inventaire_lines.id_article = articles.id_article " +
			"WHERE inventaire_lines.id_inventaire = :idInventaire " +
			"ORDER BY inventaire_lines.date_ajout DESC")
	public abstract List<LigneArticle.LigneArticleInventaire> getAllLineInventaire(long idInventaire);

	/**
	 * Counted lines: only a positive qte_inventaire qualifies, so null and zero counts are left
	 * out.
	 */
	@Query("SELECT inventaire_lines.*, articles.ref_article, articles.ref_interne FROM inventaire_lines " +
			"LEFT JOIN articles ON inventaire_lines.id_article = articles.id_article " +
			"WHERE inventaire_lines.id_inventaire = :idInventaire AND inventaire_lines.qte_inventaire > 0 " +
			"ORDER BY inventaire_lines.date_ajout DESC")
	public abstract List<LigneArticle.LigneArticleInventaire> getAllLineInventaireInventorie(String filter, long idInventaire);

	/**
	 * Lines whose scan matched no article, the same set getCountInventaireLineInconnu counts.
	 */
	@Query("SELECT inventaire_lines.*, articles.ref_article, articles.ref_interne FROM inventaire_lines " +
			"LEFT JOIN articles ON inventaire_lines.id_article = articles.id_article " +
			"WHERE inventaire_lines.id_inventaire = :idInventaire AND (inventaire_lines.id_article IS NULL) " +
			"ORDER BY inventaire_lines.date_ajout DESC")
	public abstract List<LigneArticle.LigneArticleInventaire> getAllLineInventaireInconnu(String filter, long idInventaire);

	/**
	 * Lines expected at zero and also counted at zero.
	 */
	@Query("SELECT inventaire_lines.*, articles.ref_article, articles.ref_interne FROM inventaire_lines " +
			"LEFT JOIN articles ON inventaire_lines.id_article = articles.id_article " +
			"WHERE inventaire_lines.id_inventaire = :idInventaire AND (inventaire_lines.qte_before = 0 AND inventaire_lines.qte_inventaire = 0 ) " +
			"ORDER BY inventaire_lines.date_ajout DESC")
	public abstract List<LigneArticle.LigneArticleInventaire> getAllLineInventaireQuantite0(String filter, long idInventaire);

	/**
	 * Complement of the counted list: zero or null counts, ordered by last quantity change rather
	 * than by addition date; setNonInventorie moves a line into this list.
	 */
	@Query("SELECT inventaire_lines.*, articles.ref_article, articles.ref_interne FROM inventaire_lines " +
				"LEFT JOIN articles ON inventaire_lines.id_article = articles.id_article " +
				"WHERE inventaire_lines.id_inventaire = :idInventaire AND(inventaire_lines.qte_inventaire == 0 OR inventaire_lines.qte_inventaire IS NULL) " +
			"ORDER BY inventaire_lines.date_maj_qte DESC ")
	public abstract List<LigneArticle.LigneArticleInventaire> getAllLineInventaireNonInventorie(String filter, long idInventaire);

	/**
	 * Discrepancies among counted lines. With reference 5 and count 3 the line shows, but with
	 * count 0 it does not. A null qte_before makes the SQL comparison null, which drops the line.
	 */
	@Query("SELECT inventaire_lines.*, articles.ref_article,  articles.ref_interne FROM inventaire_lines " +
			"LEFT JOIN articles ON inventaire_lines.id_article = articles.id_article " +
			"WHERE inventaire_lines.id_inventaire = :idInventaire AND (inventaire_lines.qte_before <> inventaire_lines.qte_inventaire AND inventaire_lines.qte_inventaire > 0) " +
			"ORDER BY inventaire_lines.date_ajout DESC")
	public abstract List<LigneArticle.LigneArticleInventaire> getAllLineInventaireWithEcart(String filter, long idInventaire);

	@Query("SELECT * FROM inventaire_lines WHERE id_inv_line = :id_inv_line")
	public abstract InventaireLines getById(long id_inv_line);

	/**
	 * The same string is compared with both barcode and article id, so entering an article id also
	 * finds its lines.
	 */
	@Query("SELECT * FROM inventaire_lines WHERE (inventaire_lines.code_barre = :code_barre OR inventaire_lines.id_article = :code_barre) AND id_inventaire = :id_inventaire ORDER BY date_ajout DESC")
	public abstract List<InventaireLines> getInventaireLineByCodeBarre(String code_barre, long id_inventaire);

	/**
	 * Substring match on barcode or article id, e.g. 123 matches barcode 0012345.
	 */
	@Query("SELECT * FROM inventaire_lines " +
			"LEFT JOIN articles ON inventaire_lines.id_article = articles.id_article " +
			"WHERE (inventaire_lines.code_barre LIKE '%'||:code_barre||'%' OR inventaire_lines.id_article LIKE '%'||:code_barre||'%') AND "
			+ 	" id_inventaire = :id_inventaire " +
			" ORDER BY date_ajout DESC")
	public abstract List<LigneArticle.LigneArticleInventaire> getLinesByCodeBarre(String code_barre, long id_inventaire);

	/**
	 * Inner JOIN, so lines without an article can never match here.
	 */
	@Query("SELECT * FROM inventaire_lines " +
			"JOIN articles ON inventaire_lines.id_article = articles.id_article " +
			"WHERE articles.ref_interne LIKE '%'||:ref_interne||'%' AND "
			+ 	" id_inventaire = :id_inventaire " +
			" ORDER BY date_ajout DESC")
	public abstract List<LigneArticle.LigneArticleInventaire> getLinesByRefInterne(String ref_interne, long id_inventaire);

	/**
	 * Substring match on the label within one inventory.
	 */
	@Query("SELECT * FROM inventaire_lines " +
			"LEFT JOIN articles ON inventaire_lines.id_article = articles.id_article " +
			"WHERE lib_article LIKE '%'||:lib_article||'%' " +
			"AND id_inventaire = :id_inventaire " +
			"ORDER BY date_ajout DESC")
	public abstract List<LigneArticle.LigneArticleInventaire> getInventaireLineByLibelle(String lib_article, long id_inventaire);

	/**
	 * Takes inventory ids, not line ids: deletes every line of each listed inventory.
	 */
	@Query("DELETE FROM inventaire_lines WHERE id_inventaire IN (:list_inventory)")
	public abstract void deleteById(List<Long> list_inventory);

	@Query("DELETE FROM inventaire_lines")
	public abstract void deleteAll();

	/**
	 * Room returns the first row for a single-object result, so the ascending order gives the
	 * earliest line added for the article, or null if there is none.
	 */
	@Query("SELECT * FROM inventaire_lines WHERE inventaire_lines.id_article = :idArticle AND id_inventaire = :idInventaire ORDER BY date_ajout ASC")
	public abstract LigneArticle.LigneArticleInventaire getInventaireLineByIdArticle(long idArticle, long idInventaire);

	@Query("SELECT * FROM inventaire_lines " +
			"LEFT JOIN articles ON inventaire_lines.id_article = articles.id_article " +
			"WHERE inventaire_lines.id_inv_line = :idInvLine")
	public abstract LigneArticle.LigneArticleInventaire getLineById(long idInvLine);

	@Query("SELECT COUNT(*) FROM inventaire_lines WHERE id_inventaire = :idInventaire AND id_article IS NULL")
	public abstract Integer getCountInventaireLineInconnu(long idInventaire);

	/**
	 * Every line of the inventory regardless of quantity, in no set order.
	 */
	@Query("SELECT * FROM inventaire_lines WHERE id_inventaire = :idInventaire")
	public abstract List<InventaireLines> getListInventaireLinesInventories(long idInventaire);

	/**
	 * Only serial rows with a positive count, which are the rows updateInventaireLine can trim.
	 */
	@Query("SELECT * FROM inventaire_lines_sn WHERE id_inv_line = :idInvLine AND qte_inventaire IS NOT NULL AND qte_inventaire > 0")
	public abstract List<InventaireLinesSn> getListInventaireLineSN(long idInvLine);

	/**
	 * Boxed so a null quantity comes back as null.
	 */
	@Query("SELECT qte_inventaire FROM inventaire_lines WHERE id_inv_line = :idInvLine")
	public abstract Double getQteInventaire(long idInvLine);

	/**
	 * Same positive-count filter as getListInventaireLineSN, selected by zone instead of line.
	 */
	@Query("SELECT * FROM inventaire_lines_sn WHERE id_zone = :idZone AND qte_inventaire IS NOT NULL AND qte_inventaire > 0")
	public abstract List<InventaireLinesSn> getListInventaireLineSNByZone(long idZone);

	@Update
	protected abstract void update(InventaireLinesSn inventaireLinesSn);

	@Insert
	protected abstract void insert(InventaireLinesSn inventaireLinesSn);

	/**
	 * Sets the count to 0 rather than null; either value puts the line in the non-counted list.
	 */
	@Query("UPDATE inventaire_lines SET qte_inventaire = 0 WHERE id_inv_line = :idInvLine")
	public abstract void setNonInventorie(long idInvLine);

	/**
	 * With manageVariante set and a lower new count, serial rows are trimmed in list order until
	 * their total equals the new count. Example: serial counts 1 and 4 with a new count of 2 give
	 * a total of 5 and a gap of 3. The first row drops to 0, leaving a gap of 2, and the second
	 * drops from 4 to 2.
	 */
	public void updateInventaireLine(Integer qte_before, Integer qte_inventaire, long id_inv_line, Date date_maj_qte, boolean manageVariante){
		if(manageVariante){
			List<InventaireLinesSn> lstSerie = getListInventaireLineSN(id_inv_line);
			Integer memQteInventaire = GetterUtil.getInt(getQteInventaire(id_inv_line));
			// Raising or keeping the count never touches serial rows.
			if(qte_inventaire < memQteInventaire) {
				Integer newQteSerie = GetterUtil.sumQteInventaireSn(lstSerie);
				// If the serials already fit within the new count there is nothing to trim.
				if (qte_inventaire < newQteSerie) {
					// Lower the serial-number quantities until their total matches the new line quantity
					Integer diff = newQteSerie - qte_inventaire;
					int i = 0;
					while (diff > 0 || i > lstSerie.size()) {
						InventaireLinesSn serie = lstSerie.get(i);
						Integer qte_inv = serie.getQte_inventaire();
						if (qte_inv != null && qte_inv != 0) {
							// This row absorbs the rest of the gap, so the gap reaches 0 here.
							if (qte_inv >= diff) {
								updateQteInvSN(serie.getId_inv_lines_sn(), qte_inv - diff);
								diff = 0;
							} else {
								updateQteInvSN(serie.getId_inv_lines_sn(), 0);
								diff -= qte_inv;
							}
						}
						i++;
					}
				}
			}
		}
		// The line's quantities and date are written whether or not serial rows were trimmed.
		updateInventaireLinePrivate(qte_before, qte_inventaire, id_inv_line, date_maj_qte);
	}

	@Query("UPDATE inventaire_lines_sn SET qte_inventaire = :qte WHERE id_inv_lines_sn = :id_inventaire_line_sn")
	protected abstract void updateQteInvSN(Long id_inventaire_line_sn, Integer qte);

	/**
	 * Writes the line directly with no serial-number handling.
	 */
	@Query("UPDATE inventaire_lines SET qte_before = :qte_before, qte_inventaire = :qte_inventaire, date_maj_qte = :date_maj_qte WHERE id_inv_line = :id_inv_line")
	public abstract void updateInventaireLinePrivate(Integer qte_before, Integer qte_inventaire, long id_inv_line, Date date_maj_qte);

	/**
	 * Like the overload below but also stamps date_maj_qte, which orders the non-counted list.
	 */
	@Query("UPDATE inventaire_lines SET qte_inventaire = :qte_inventaire, date_maj_qte = :date_maj_qte WHERE id_inv_line = :id_inv_line")
	public abstract void updateQteInventaire(double qte_inventaire, Long id_inv_line, Date date_maj_qte);

	@Query("UPDATE inventaire_lines SET qte_inventaire = :qte_inventaire WHERE id_inv_line = :id_inv_line")
	public abstract void updateQteInventaire(double qte_inventaire, Long id_inv_line);
}
