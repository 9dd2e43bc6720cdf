/*
 * Shared helpers for timestamps and for starting named background threads.
 */
package fr.zalritia.terminal_stock.app_utils;

import java.util.Locale;

import org.apache.commons.lang3.time.FastDateFormat;

public class ThreadUtils {

    /**
     * Thread-safe, and its text sorts in time order, e.g. "2024-03-05 14:07:09.042".
     */
    public static final FastDateFormat dateAndTimeMillisFormatter = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss.SSS", Locale.FRANCE);

    /**
     * Runs the runnable on a new background thread named "Owner.method".
     */
    public static void createAndStart(Class<?> owner, String method, Runnable runnable) {
        // The name shows up in thread dumps; for example, createAndStart(Foo.class, "sync", r)
        // gives a thread named "Foo.sync".
        new Thread(runnable, owner.getSimpleName() + "." + method).start();
    }
}
