/*
 * Shared string constants naming values such as an article, an inventory line, a scanned quantity
 * or the active stock id, kept in one place so every user of a key spells it the same.
 * KEY_AUTHENTIFICATION_FAILED holds message text rather than a snake_case name.
 */
package fr.zalritia.terminal_stock.app_utils;

public class KeyUtils {

    public static final String KEY_ARTICLE = "article";
    public static final String KEY_INVENTAIRE_LINE = "inventaire_line";
    public static final String KEY_QTE_SCAN = "qte_scan";
    public static final String KEY_AUTHENTIFICATION_FAILED = "Authentification failed";
    public static final String KEY_ARTICLE_AFFICHAGE = "article_affichage";
    public static final String KEY_INVENTAIRE_LINE_AFFICHAGE = "inventaire_line_affichage";
    public static final String KEY_LOGIN_MODE = "LoginMode";
    public static final String KEY_MODE_GESTION_TRACABILITE = "mode_gestion_tracabilite";
    public static final String KEY_TO_FINALISE = "to_finalise";
    public static final String KEY_ID_STOCK_ACTIF  = "id_stock_actif";
    public static final String KEY_MESSAGE_TO_AFFICHE = "message_to_affiche";

}
