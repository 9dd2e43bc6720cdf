/*
 * Plain mutable holder for one terminal's connection settings (URL, login, password), its label
 * and ids, and its list of stocks as a JSON array; the constructor and setters store values as
 * given, with no checks.
 */
package fr.zalritia.terminal_stock;

import org.json.JSONArray;

public class TerminalStockProfile {
    private String appUrl;
    private String appLogin;
    private String appPasswd;

    private String libTerminal;
    /**
     * Read by ProfileHolder.getTerminalID, which caches it, so later setter calls are not seen
     * there.
     */
    private int idStockTerminal;
    private long defaultIdStock;
    /**
     * The JSONArray reference is stored and returned as is, so edits made through getListStock
     * change this profile's list.
     */
    private JSONArray listStock;

    public TerminalStockProfile(String appUrl,
                                String appLogin,
                                String appPasswd,
                                String libTerminal,
                                int idStockTerminal,
                                long defaultIdStock,
                                JSONArray listStock) {
        this.appUrl = appUrl;
        this.appLogin = appLogin;
        this.appPasswd = appPasswd;
        this.libTerminal = libTerminal;
        this.idStockTerminal = idStockTerminal;
        this.defaultIdStock = defaultIdStock;
        this.listStock = listStock;
    }


    /* **************************************************************************************
     * GETTERS AND SETTERS
     * **************************************************************************************/
    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppLogin() {
        return appLogin;
    }

    public void setAppLogin(String appLogin) {
        this.appLogin = appLogin;
    }

    public String getAppPasswd() {
        return appPasswd;
    }

    public void setAppPasswd(String appPasswd) {
        this.appPasswd = appPasswd;
    }

    public String getLibTerminal() {
        return libTerminal;
    }

    public void setLibTerminal(String libTerminal) {
        this.libTerminal = libTerminal;
    }

    public long getDefaultIdStock() {
        return defaultIdStock;
    }

    /**
     * Takes an int though the field is a long, so ids beyond the int range can only come through
     * the constructor.
     */
    public void setDefaultIdStock(int defaultIdStock) {
        this.defaultIdStock = defaultIdStock;
    }

    public JSONArray getListStock() {
        return listStock;
    }

    public void setListStock(JSONArray listStock) {
        this.listStock = listStock;
    }

    public int getIdStockTerminal() {
        return idStockTerminal;
    }

    public void setIdStockTerminal(int idStockTerminal) {
        this.idStockTerminal = idStockTerminal;
    }
}
