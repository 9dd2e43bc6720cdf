// Stand-in for the back office's database: the in-memory data BackOfficeServer serves, seeded from seed.json.
// Field names are the client's table columns, so rows go to the bulk CSV files as they are.
package backoffice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackOfficeData {
    public static class Terminal { public long id, defaut_id_stock; public String lib, code, login, password, version_terminal, mode_scan;
        public boolean used; public List<Long> stocks = new ArrayList<>(); }
    public static class Stock { public long id_stock; public String uuid_lm, lib_stock, abrev_stock, ref_stock, ordre; }
    public static class User { public long id_user; public int actif = 1;
        public String login, pseudo, nom_complet, nom, prenom, ref_contact_externe, login_rapide, ref_interne, password, encryption_methode; }
    public static class UserLogin { public long id_user; public String identifiant, ref_user_login_type = "piste_gl"; public int actif = 1; }
    public static class Permission { public long id_permission; public String ref_permission, lib, description; }
    public static class UserPermission { public long id_user, id_stock, id_permission; public String value; }
    public static class Valorisation { public long id_valorisation; public String ref_valorisation, groupe, lib, libs, abrev;
        public int defaut_qte_nb_decimales, ordre, actif = 1, systeme, affichage = 1; }
    public static class Article { public long id_article, id_valorisation; public int gestion_sn, qte_nb_decimales; public double prix_vente_1_ttc;
        public String uuid_lm, ref_interne, ref_article, code_barre_1, code_barre_2, code_barre_3, lib, lib_ascii, description; }
    public static class CodeBarreSupp { public long id_article_codebarre_supp, id_article; public String code_barre; }
    public static class ArticleStock { public long id_article_stock, id_article, id_stock; public double qte; }
    public static class Motif { public long id_motif_stock_ajustement; public String ref_interne, lib, sens; public int ordre, actif = 1; }
    public static class Inventaire { public long id_inventaire, id_stock, id_user;
        public String uuid_lm, statut, type_inventaire, lib, date_inventaire, date_creation; }
    public static class Zone { public long id_inv_zone, id_inventaire, id_user_operateur; public String uuid_lm, lib, statut, ordre; }
    /** qte_inventaire "" = not counted; id_article null = article unknown to the terminal. */
    public static class InvLine { public long id_inv_line, id_inventaire, id_zone; public Long id_article; public double qte_before;
        public String uuid_lm, code_barre, lib_article, qte_inventaire = "", date_ajout, date_maj_qte; }
    /** type cdf, blf or trm; statut en_attente, transfert_en_cours, inprogress (started) or done. */
    public static class Reception { public String type, uuid_lm, ref, ref_externe, ref_commande_fournisseur, statut, date_creation, date_livraison, commentaire;
        public long id, id_stock, id_stock_source, id_user; public boolean source_deduite; }
    /** qte_reception = expected, qte = received (null until validated). */
    public static class RecLine { public long id_reception_line, id_reception, id_article; public double qte_reception; public Double qte;
        public String uuid_lm, lib_article, code_barre; }
    /** statut SAISIE then TRANSFERE; id_trm = the reception made for the destination when the transfer is not instant. */
    public static class Transfert { public long id_transfert, id_stock_source, id_stock_dest, id_user, id_trm;
        public String uuid_lm, ref_transfert, commentaire, date_creation, statut; }
    public static class TransLine { public long id_transfert, id_article; public double qte; }
    /** Serial/lot numbers received; doc = INV-, reception or transfer ref; uuid_lm = the inventory line's. */
    public static class Sn { public String doc, uuid_lm, sn, codec_tracabilite; public Long id_article; public double qte; }
    /** Every stock change: type ajustement, reception, transfert or inventaire. */
    public static class Mouvement { public String type, ref; public long id_article, id_stock, id_user; public Long id_motif; public double qte; }

    public Terminal terminal;
    public List<Stock> stocks = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<UserLogin> users_logins = new ArrayList<>();
    public List<Permission> permissions = new ArrayList<>();
    public List<UserPermission> users_permissions = new ArrayList<>();
    public List<Valorisation> valorisations = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<CodeBarreSupp> codebarres_supp = new ArrayList<>();
    public List<ArticleStock> article_stocks = new ArrayList<>();
    public List<Motif> motifs = new ArrayList<>();
    public List<Inventaire> inventaires = new ArrayList<>();
    public List<Zone> zones = new ArrayList<>();
    public List<InvLine> inventaire_lines = new ArrayList<>();
    public List<Reception> receptions = new ArrayList<>();
    public List<RecLine> reception_lines = new ArrayList<>();
    public List<Transfert> transferts = new ArrayList<>();
    public List<TransLine> transfert_lines = new ArrayList<>();
    public List<Sn> sns = new ArrayList<>();
    public List<Mouvement> mouvements = new ArrayList<>();
    /** Last request body per signed route (e.g. "/apps/rcstock/users/tasks"; "" for a GET). */
    public Map<String, String> requests = new LinkedHashMap<>();
    public long seq = 1000;

    public synchronized double qte(long idArticle, long idStock) {
        for (ArticleStock s : article_stocks) if (s.id_article == idArticle && s.id_stock == idStock) return s.qte;
        return 0;
    }

    void move(String type, String ref, long idArticle, long idStock, double delta, Long idMotif, long idUser) {
        ArticleStock as = null;
        for (ArticleStock s : article_stocks) if (s.id_article == idArticle && s.id_stock == idStock) as = s;
        if (as == null) {
            as = new ArticleStock();
            as.id_article_stock = ++seq; as.id_article = idArticle; as.id_stock = idStock;
            article_stocks.add(as);
        }
        as.qte += delta;
        Mouvement m = new Mouvement();
        m.type = type; m.ref = ref; m.id_article = idArticle; m.id_stock = idStock; m.qte = delta; m.id_motif = idMotif; m.id_user = idUser;
        mouvements.add(m);
    }

    boolean hasPerm(long idUser, long idStock, String ref, boolean needOne) {
        for (UserPermission up : users_permissions)
            for (Permission p : permissions)
                if (up.id_user == idUser && up.id_stock == idStock && up.id_permission == p.id_permission && ref.equals(p.ref_permission)
                        && (!needOne || "1".equals(up.value))) return true;
        return false;
    }
}
