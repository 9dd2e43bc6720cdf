/*
 * String constants naming the database file, its tables and their columns, grouped table by table.
 * Being public static final String literals, they are compile-time constants copied into each
 * class that uses them, so changing a value means recompiling those classes. The same column text
 * recurs across groups (id_user, id_stock, uuid_lm, lib, statut, date_maj_qte, code_barre). Two
 * constants with equal values therefore name the same column only within one table.
 */
package fr.zalritia.terminal_stock.database;

public class DatabaseVariables {

    /**
     * Table names are snake_case but not uniformly plural, e.g. inventaires versus
     * inventaire_lines, so each value must be copied exactly rather than derived from another.
     */
    public static final String TABLE_NAME_ARTICLE_STOCKS = "article_stocks";

    public static final String TABLE_NAME_INVENTAIRE = "inventaires";
    public static final String TABLE_NAME_INVENTAIRE_ZONE = "inventaires_zones";

    public static final String TABLE_NAME_INVENTAIRE_LINES = "inventaire_lines";
    public static final String TABLE_NAME_INVENTAIRE_LINE_SN = "inventaire_lines_sn";

    public static final String TABLE_NAME_ARTICLE_VALORISATION = "articles_valorisations";
    public static final String TABLE_NAME_ARTICLES_CODEBARRES_SUPP = "articles_codebarres_supp";

    /**
     * The user tables hold users, users_permissions linking users to permissions, and users_logins
     * for login identifiers.
     */
    public static final String TABLE_NAME_PERMISSION = "permissions";
    public static final String TABLE_NAME_USER_PERMISSION = "users_permissions";
    public static final String TABLE_NAME_USER = "users";
    public static final String TABLE_NAME_USER_LOGIN = "users_logins";

    public static final String TABLE_NAME_CATALOGUE_CATEGORIE = "catalogue_categories";

    public static final String TABLE_NAME_CATALOGUE_MARQUE = "catalogue_marques";

    public static final String TABLE_NAME_RECEPTION = "receptions";
    public static final String TABLE_NAME_RECEPTION_LINES = "reception_lines";
    public static final String TABLE_NAME_RECEPTION_LINES_SN = "reception_lines_sn";

    public static final String TABLE_NAME_TRANSFERT = "transferts";
    public static final String TABLE_NAME_TRANSFERT_LINES = "transfert_lines";
    public static final String TABLE_NAME_TRANSFERT_LINES_SN = "transfert_lines_sn";

    /**
     * Package-private, unlike the other constants, so only code in the database package can read
     * the file name.
     */
    static final String DATABASE_NAME = "terminal_stock_database.db";

    /**
     * Column names for the users table; nom_complet is its own column alongside nom and prenom.
     */
    public static final String USER_PRIMARY_KEY = "id_user";
    public static final String USER_REF_INTERNE = "ref_interne";
    public static final String USER_NOM = "nom";
    public static final String USER_PRENOM = "prenom";
    public static final String USER_NOM_COMPLET = "nom_complet";
    public static final String USER_REF_CONTACT_EXTERNE = "ref_contact_externe";
    public static final String USER_PSEUDO = "pseudo";
    public static final String USER_LOGIN = "login";
    public static final String USER_PASSWORD = "password";
    public static final String USER_ACTIF = "actif";
    public static final String USER_ENCRYPTION_METHODE = "encryption_methode";
    public static final String USER_UUID_LM = "uuid_lm";
    public static final String USER_DATE_ACTIF_DEBUT = "date_actif_debut";
    public static final String USER_DATE_ACTIF_FIN = "date_actif_fin";

    /**
     * USER_LOGIN_PRIMARY_KEY holds "id_user", the same text as USER_PRIMARY_KEY, not an
     * id_user_login name.
     */
    public static final String USER_LOGIN_PRIMARY_KEY = "id_user";
    public static final String USER_LOGIN_REF_USER_LOGIN_TYPE = "ref_user_login_type";
    public static final String USER_LOGIN_IDENTIFIANT = "identifiant";
    /**
     * login_rapide and actif are separate columns of users_logins; actif also appears, as a
     * separate column, in users and other tables.
     */
    public static final String USER_LOGIN_RAPIDE = "login_rapide";
    public static final String USER_LOGIN_ACTIF = "actif";
    public static final String USER_LOGIN_PARAMS = "params";

    /**
     * Permission columns; ref_permission is its text reference beside the numeric id_permission.
     */
    public static final String PERMISSION_PRIMARY_KEY = "id_permission";
    public static final String PERMISSION_REF = "ref_permission";
    public static final String PERMISSION_LIB = "lib";
    public static final String PERMISSION_DESCRIPTION = "description";

    public static final String USER_PERMISSION_ID_PERMISSION = "id_permission";
    public static final String USER_PERMISSION_ID_STOCK = "id_stock";
    /**
     * The constant says VENDEUR, but its value is "id_user", the same column name the other tables
     * use for a user.
     */
    public static final String USER_PERMISSION_ID_VENDEUR = "id_user";
    /**
     * value is a plain column named "value" in users_permissions, keyed by permission, stock and
     * user.
     */
    public static final String USER_PERMISSION_VALUE = "value";

    /**
     * Columns of article_stocks: one row per article and stock, with its quantity qte.
     */
    public static final String ARTICLE_STOCKS_PRIMARY_KEY = "id_article_stock";
    public static final String ARTICLE_STOCKS_ID_ARTICLE = "id_article";
    public static final String ARTICLE_STOCKS_ID_STOCK = "id_stock";
    public static final String ARTICLE_STOCKS_QTE = "qte";

    /**
     * Inventory header columns; date_inventaire, date_debut, date_creation and date_validation are
     * four distinct date columns.
     */
    public static final String INVENTAIRE_PRIMARY_KEY = "id_inventaire";
    public static final String INVENTAIRE_ID_STOCK = "id_stock";
    public static final String INVENTAIRE_STATUT = "statut";
    public static final String INVENTAIRE_LIB = "lib";
    public static final String INVENTAIRE_UUID_LM = "uuid_lm";
    public static final String INVENTAIRE_TYPE_INVENTAIRE = "type_inventaire";
    public static final String INVENTAIRE_DATE_INVENTAIRE = "date_inventaire";
    public static final String INVENTAIRE_DATE_DEBUT = "date_debut";
    public static final String INVENTAIRE_DATE_CREATION = "date_creation";
    public static final String INVENTAIRE_DATE_VALIDATION = "date_validation";
    public static final String INVENTAIRE_COMMENTAIRE = "commentaire";
    public static final String INVENTAIRE_ID_USER = "id_user";
    public static final String INVENTAIRE_DESC_COURTE = "desc_courte";
    /**
     * params here names an inventory column; users_logins has its own params column with the same
     * text.
     */
    public static final String INVENTAIRE_PARAMS = "params";

    /**
     * Inventory zone columns; the key is id_inv_zone, not id_zone, which is the name the line
     * tables use for their reference to a zone.
     */
    public static final String INVENTAIRE_ZONE_PRIMARY_KEY = "id_inv_zone";
    public static final String INVENTAIRE_ZONE_ID_INVENTAIRE = "id_inventaire";
    public static final String INVENTAIRE_ZONE_LIB = "lib";
    public static final String INVENTAIRE_ZONE_STATUT = "statut";
    /**
     * Unlike the other *_ID_USER constants, this one is "id_user_operateur".
     */
    public static final String INVENTAIRE_ZONE_ID_USER = "id_user_operateur";
    public static final String INVENTAIRE_ZONE_ORDRE = "ordre";
    public static final String INVENTAIRE_ZONE_UUID_LM = "uuid_lm";

    /**
     * Inventory line columns; qte_before and qte_inventaire are two separate quantities per line.
     */
    public static final String INVENTAIRE_LINES_PRIMARY_KEY = "id_inv_line";
    public static final String INVENTAIRE_LINES_ID_ARTICLE = "id_article";
    public static final String INVENTAIRE_LINES_ID_ZONE = "id_zone";
    public static final String INVENTAIRE_LINES_ID_INVENTAIRE = "id_inventaire";
    public static final String INVENTAIRE_LINES_QTE_BEFORE = "qte_before";
    public static final String INVENTAIRE_LINES_QTE_INVENTAIRE = "qte_inventaire";
    public static final String INVENTAIRE_LINES_CODE_BARRE = "code_barre";
    public static final String INVENTAIRE_LINES_LIB_ARTICLE = "lib_article";
    public static final String INVENTAIRE_LINES_DATE_AJOUT = "date_ajout";
    public static final String INVENTAIRE_LINES_UUID_LM = "uuid_lm";
    public static final String INVENTAIRE_LINES_DATE_MAJ_QTE = "date_maj_qte";

    /**
     * Serial-number line columns, linked to their line through id_inv_line and to a zone through
     * id_zone.
     */
    public static final String INVENTAIRE_LINE_SN_PRIMARY_KEY = "id_inv_line_sn";
    public static final String INVENTAIRE_LINE_SN_ID_ZONE = "id_zone";
    public static final String INVENTAIRE_LINE_SN_SN = "sn";
    public static final String INVENTAIRE_LINE_SN_QTE_BEFORE = "qte_before";
    public static final String INVENTAIRE_LINE_SN_QTE_INVENTAIRE = "qte_inventaire";
    /**
     * codec_tracabilite is the column that ClassTSTypeConverter's CodecTracabilite converter could
     * fill with a numeric id, if that converter is applied to it.
     */
    public static final String INVENTAIRE_LINE_SN_CODEC_TRACABILITE = "codec_tracabilite";
    public static final String INVENTAIRE_LINE_SN_ID_INV_LINE = "id_inv_line";
    /**
     * CODE_BARRE has no table prefix although it sits in this group; its text equals the
     * code_barre constants of the inventory, reception and transfer lines.
     */
    public static final String CODE_BARRE = "code_barre";
    public static final String INVENTAIRE_LINE_SN_SN_DATE_MAJ_QTE = "date_maj_qte";

    /**
     * Valorisation columns; lib and libs are two distinct columns.
     */
    public static final String ARTICLE_VALORISATION_PRIMARY_KEY = "id_valorisation";
    public static final String ARTICLE_VALORISATION_GROUPE = "groupe";
    public static final String ARTICLE_VALORISATION_SYSTEME = "systeme";
    public static final String ARTICLE_VALORISATION_REF_VALORISATION = "ref_valorisation";
    public static final String ARTICLE_VALORISATION_LIB = "lib";
    public static final String ARTICLE_VALORISATION_LIBS = "libs";
    public static final String ARTICLE_VALORISATION_ABREV = "abrev";
    public static final String ARTICLE_VALORISATION_DEFAUT_QTE_NB_DECIMALES = "defaut_qte_nb_decimales";
    public static final String ARTICLE_VALORISATION_AFFICHAGE = "affichage";
    public static final String ARTICLE_VALORISATION_ACTIF = "actif";
    public static final String ARTICLE_VALORISATION_ORDRE = "ordre";
    /**
     * ARTICLE_ID is "id_article", the same text as every other *_ID_ARTICLE constant.
     */
    public static final String ARTICLE_ID = "id_article";

    public static final String ARTICLE_CODEBARRE_SUPP_PRIMARY_KEY = "id_article_codebarre_supp";
    /**
     * Holds the same text as TABLE_NAME_USER_PERMISSION, so both constants name users_permissions.
     */
    public static final String USER_VENDEUR_PERMISSION = "users_permissions";

    /**
     * Category columns; parent_id_catalogue_categorie points to another category by id.
     */
    public static final String CATALOGUE_CATEGORIE_PRIMARY_KEY = "id_catalogue_categorie";
    public static final String CATALOGUE_CATEGORIE_REF_INTERNE = "ref_interne";
    public static final String CATALOGUE_CATEGORIE_LIB = "lib";
    public static final String CATALOGUE_CATEGORIE_PARENT_ID_CATALOGUE_CATEGORIE = "parent_id_catalogue_categorie";
    public static final String CATALOGUE_CATEGORIE_ACTIF = "actif";
    public static final String CATALOGUE_CATEGORIE_PROFONDEUR = "profondeur";
    public static final String CATALOGUE_CATEGORIE_ARBRE_DROIT = "arbre_droit";
    public static final String CATALOGUE_CATEGORIE_ARBRE_GAUCHE = "arbre_gauche";
    public static final String CATALOGUE_CATEGORIE_ORDRE_GENERAL = "ordre_general";
    public static final String CATALOGUE_CATEGORIE_UUID_LM = "uuid_lm";
    /**
     * "isActif" is camelCase and separate from the actif column above, while the brand table
     * spells its flag "is_actif", so these values are not interchangeable.
     */
    public static final String CATALOGUE_CATEGORIE_IS_ACTIF = "isActif";

    public static final String CATALOGUE_MARQUE_PRIMARY_KEY = "id_catalogue_marque";
    public static final String CATALOGUE_MARQUE_LIB = "lib";
    public static final String CATALOGUE_MARQUE_UUID_LM = "uuid_lm";
    public static final String CATALOGUE_MARQUE_IS_ACTIF = "is_actif";

    /**
     * Reception header columns; id_stock and id_stock_source are two stock references on the same
     * row.
     */
    public static final String RECEPTION_PRIMARY_KEY = "id_reception";
    public static final String RECEPTION_ID_STOCK = "id_stock";
    public static final String RECEPTION_TYPE = "type";
    public static final String RECEPTION_STATUT = "statut";
    public static final String RECEPTION_REF_RECEPTION = "ref_reception";
    public static final String RECEPTION_DATE_LIVRAISON = "date_livraison";
    public static final String RECEPTION_ID_USER = "id_user";
    public static final String RECEPTION_REF_EXTERNE = "ref_externe";
    public static final String RECEPTION_REF_DATA = "ref_data";
    public static final String RECEPTION_ID_STOCK_SOURCE = "id_stock_source";
    public static final String RECEPTION_DATE_CREATION = "date_creation";
    public static final String RECEPTION_COMMENTAIRE = "commentaire";
    public static final String RECEPTION_UUID_LM = "uuid_lm";

    /**
     * Reception line columns; qte_reception and qte are distinct columns, unlike transfer lines,
     * which have only qte.
     */
    public static final String RECEPTION_LINES_PRIMARY_KEY = "id_reception_line";
    public static final String RECEPTION_LINES_ID_ARTICLE = "id_article";
    public static final String RECEPTION_LINES_LIB_ARTICLE = "lib_article";
    public static final String RECEPTION_LINES_ID_RECEPTION = "id_reception";
    public static final String RECEPTION_LINES_QTE_RECEPTION = "qte_reception";
    public static final String RECEPTION_LINES_QTE = "qte";
    public static final String RECEPTION_LINES_CODE_BARRE = "code_barre";
    public static final String RECEPTION_LINES_UUID_LM = "uuid_lm";
    public static final String RECEPTION_LINES_DATE_MAJ_QTE = "date_maj_qte";

    /**
     * Reception serial-number columns, which carry id_article, id_reception and id_reception_line,
     * so a row can be found from any of the three.
     */
    public static final String RECEPTION_LINES_SN_CODEC_TRACABILITE = "codec_tracabilite";
    public static final String RECEPTION_LINES_SN_ID_ARTICLE = "id_article";
    public static final String RECEPTION_LINES_SN_ID_RECEPTION = "id_reception";
    public static final String RECEPTION_LINES_SN_ID_RECEPTION_LINE = "id_reception_line";
    public static final String RECEPTION_LINES_SN_PRIMARY_KEY = "id_reception_line_sn";
    public static final String RECEPTION_LINES_SN_SN = "sn";
    public static final String RECEPTION_LINES_SN_QTE = "qte";
    public static final String RECEPTION_LINES_SN_DATE_MAJ_QTE = "date_maj_qte";

    /**
     * Transfer header columns, with source and destination stock ids as separate columns.
     */
    public static final String TRANSFERT_PRIMARY_KEY = "id_transfert";
    public static final String TRANSFERT_REF_TRANSFERT = "ref_transfert";
    public static final String TRANSFERT_ID_STOCK_SOURCE = "id_stock_source";
    public static final String TRANSFERT_ID_STOCK_DEST = "id_stock_dest";
    public static final String TRANSFERT_STATUT = "statut";
    public static final String TRANSFERT_ID_USER = "id_user";
    public static final String TRANSFERT_DATE_CREATION = "date_creation";
    public static final String TRANSFERT_COMMENTAIRE = "commentaire";
    public static final String TRANSFERT_UUID_LM = "uuid_lm";

    /**
     * Key and link columns for transfert_lines; its quantity and date columns are declared at the
     * end of the file.
     */
    public static final String TRANSFERT_LINES_PRIMARY_KEY = "id_transfert_line";
    public static final String TRANSFERT_LINES_ID_TRANSFERT = "id_transfert";
    public static final String TRANSFERT_LINES_ID_ARTICLE = "id_article";
    public static final String TRANSFERT_LINES_CODE_BARRE = "code_barre";
    public static final String TRANSFERT_LINES_UUID_LM = "uuid_lm";

    /**
     * Transfer serial-number columns; they repeat id_article and id_transfert beside
     * id_transfert_line, as the reception serial-number table does.
     */
    public static final String TRANSFERT_LINES_SN_PRIMARY_KEY = "id_transfert_line_sn";
    public static final String TRANSFERT_LINES_SN_ID_TRANSFERT_LINE = "id_transfert_line";
    public static final String TRANSFERT_LINES_SN_CODEC_TRACABILITE = "codec_tracabilite";
    public static final String TRANSFERT_LINES_SN_SN = "sn";
    public static final String TRANSFERT_LINES_SN_QTE = "qte";
    public static final String TRANSFERT_LINES_SN_ID_ARTICLE = "id_article";
    public static final String TRANSFERT_LINES_SN_ID_TRANSFERT = "id_transfert";
    public static final String TRANSFERT_LINES_SN_DATE_MAJ_QTE = "date_maj_qte";
    /**
     * This constant and the three after it belong to transfert_lines even though they follow the
     * serial-number group; both groups use the text date_maj_qte.
     */
    public static final String TRANSFERT_LINES_DATE_MAJ_QTE = "date_maj_qte";
    public static final String TRANSFERT_LINES_QTE = "qte";
    public static final String TRANSFERT_LINES_DATE_AJOUT = "date_ajout";
}
