/*
 * Shared, named handles for the app's persisted settings, each bound to one storage key in the
 * single TSSharedPreference file. The fifteen keys here are all distinct, and any new key must
 * also differ from them and from their suffixed or prefixed forms, since every handle writes to
 * the same file.
 */
package fr.zalritia.terminal_stock.app_utils;

public class TSVariableInstance {

    /**
     * An unset key reads as true, the TSBooleanVariable default.
     */
    public static final TSVariable.TSBooleanVariable IS_FIRST_TIME = new TSVariable.TSBooleanVariable("is_first_time");
    public static final TSVariable.TSBooleanVariable IS_CHOICE_TYPE_SCAN = new TSVariable.TSBooleanVariable("choiceTypeScan");

    public static final TSVariable.TSBooleanVariable IS_SCANNER_CAMERA = new TSVariable.TSBooleanVariable("isScannerCamera");

    public static final TSVariable.TSStringVariable UUID_STOCK = new TSVariable.TSStringVariable("uuid_lm_stock");

    public static final TSVariable.TSDateVariable DATE_OLD_INVENTAIRE = new TSVariable.TSDateVariable( "dateOldInventaire");
    public static final TSVariable.TSDateVariable DATE_OLD_SYNCHRO_INVENTAIRE= new TSVariable.TSDateVariable("dateOldSynchroInventaire");
    public static final TSVariable.TSDateVariable DATE_LAST_UPDATE_ARTICLE = new TSVariable.TSDateVariable("dateLastUpdate");
    /**
     * Uses a separate key from DATE_LAST_UPDATE_ARTICLE, so the two dates are stored
     * independently.
     */
    public static final TSVariable.TSDateVariable DATE_LAST_UPDATE_ARTICLE_TEMP = new TSVariable.TSDateVariable("dateLastUpdate_temps");

    /**
     * With the suffixed accessors, suffix "2" stores under "number_line_sent_zone_2", giving one
     * counter per suffix.
     */
    public static final TSVariable.TSIntegerVariable NUMBER_LINE_SENT = new TSVariable.TSIntegerVariable("number_line_sent_zone_");

    public static final TSVariable.TSTypeScannerVariable TYPE_SCANNER = new TSVariable.TSTypeScannerVariable("typeScanner");

    /**
     * Stored as JSON under "profile"; TSSharedPreference.removeAll also clears it.
     */
    public static final TSVariable.TSTSProfileVariable TSPROFILE = new TSVariable.TSTSProfileVariable("profile");
    public static final TSVariable.TSUserVariable TSUSER = new TSVariable.TSUserVariable("user");
    public static final TSVariable.TSStockVariable TSSTOCK = new TSVariable.TSStockVariable("stock");

    public static final TSVariable.TSBulkHolder TS_BULK_HOLDER = new TSVariable.TSBulkHolder("bulk_holder");

    public static final TSVariable.TSLongVariable ID_LAST_FATAL_SENT = new TSVariable.TSLongVariable("ID_LAST_FATAL_SENT");

}
