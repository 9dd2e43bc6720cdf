/*
 * Completion callback of a bulk run, with no-op hooks for the element total and the running
 * progress count.
 */
package fr.zalritia.terminal_stock.synchronisation.bulk;

import fr.zalritia.terminal_stock.app_utils.GetResponse;

public interface BulkProcessListener extends GetResponse<Boolean> {
    default void injectMax(int nb){}
    default void injectValues(int nb){}
}
