/*
 * Declares the reception-line operations that a concrete subclass must supply on top of
 * MasterDao's generic ones. Each search takes a text and a reception id and returns
 * LigneArticle.LigneArticleReception rows scoped to that reception. The methods differ only in the
 * filter their names give. The remaining methods read the serial-number rows of a reception and
 * change the quantity or the received state of a single line by its id.
 */
package fr.zalritia.terminal_stock.database.model.reception.reception_lines;

import fr.zalritia.terminal_stock.database.model.MasterDao;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.NumeroSerie;
import fr.zalritia.terminal_stock.graphics.components.gestionScreen.LigneArticle;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public abstract class ReceptionLinesDao extends MasterDao<ReceptionLines> {

	public abstract LigneArticle.LigneArticleReception getByIdArticle(long id_reception, long id_article);

	public abstract List<LigneArticle.LigneArticleReception> rechercheByLibelle(String recherche, long id_reception);

	public abstract List<LigneArticle.LigneArticleReception> rechercheByRefInterne(String recherche, long id_reception);

	public abstract List<LigneArticle.LigneArticleReception> rechercheWithEcart(String recherche, long id_reception);

	public abstract List<LigneArticle.LigneArticleReception> rechercheReceptionnees(String recherche, long id_reception);

	public abstract List<LigneArticle.LigneArticleReception> rechercheNonReceptionnees(String recherche, long id_reception);

	public abstract List<LigneArticle.LigneArticleReception> rechercheArticleInconnu(String recherche, long id_reception);

	public abstract List<LigneArticle.LigneArticleReception> rechercheQuantite0(String recherche, long id_reception);

	public abstract List<NumeroSerie.NumeroSerieReception> getLinesSn(long id_reception);

	/**
	 * Two overloads: this one takes only the new quantity, while the next one also takes the date
	 * to record with it.
	 */
	public abstract void update(BigDecimal qte, long id_reception_line);

	public abstract void update(BigDecimal qte, long id_reception_line, Date date_maj_qte);

	public abstract void setNonReceptionnee(long id_reception_line);

	/**
	 * Takes only the reception id, so whatever it does is scoped to that one reception.
	 */
	public abstract void onReceptionCreated(long id_reception);
}
