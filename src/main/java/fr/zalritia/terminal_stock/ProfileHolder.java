/*
 * Gives static access to the active profile, user and stock, which the instance methods read from
 * and write to TSVariableInstance instead of keeping them in this object. getTerminalID caches the
 * terminal id statically after its first successful read.
 */
package fr.zalritia.terminal_stock;

import fr.zalritia.terminal_stock.app_utils.TSVariableInstance;
import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.model.user.User;

public class ProfileHolder {

    private static ProfileHolder INSTANCE;
    private static Integer terminalID;

    public static synchronized ProfileHolder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ProfileHolder();
        }
        return INSTANCE;
    }

    public static synchronized void setINSTANCE(ProfileHolder profileH) {
        ProfileHolder.INSTANCE = profileH;
    }

    private TerminalStockProfile activeProfile;

    public TerminalStockProfile getActiveProfile() {
        return TSVariableInstance.TSPROFILE.getValue();
    }

    public void setProfileActive(TerminalStockProfile profileActive) {
        TSVariableInstance.TSPROFILE.setValue(profileActive);
    }

    public User getActiveUser() {
        return TSVariableInstance.TSUSER.getValue();
    }

    public void setActiveUser(User activeUser) {
        TSVariableInstance.TSUSER.setValue(activeUser);
    }

    public Stock getActiveStock() {
        return TSVariableInstance.TSSTOCK.getValue();
    }

    public void setActiveStock(Stock activeStock) {
        TSVariableInstance.TSSTOCK.setValue(activeStock);
    }

    /**
     * No guard here: these need an active user and stock, unlike getTerminalID and getUserPseudo,
     * which catch failures.
     */
    public static long getUserID() {
        return getInstance().getActiveUser().getId_user();
    }

    public static long getStockID() {
        return getInstance().getActiveStock().getId_stock();
    }

    /**
     * A failed read prints the message and returns 0 without caching, so a later call retries;
     * once cached, later profile changes are not seen.
     */
    public static int getTerminalID() {
        if (terminalID == null) {
            try {
                terminalID = getInstance().getActiveProfile().getIdStockTerminal();
            } catch (Exception e) {
                System.err.println(e.getMessage());
                return 0;
            }
        }
        return terminalID;
    }

    /**
     * Any exception while reading the pseudo yields an empty string.
     */
    public static String getUserPseudo() {
        try {
            return getInstance().getActiveUser().getPseudo();
        } catch (Exception e) {

        }
        return "";
    }

}
