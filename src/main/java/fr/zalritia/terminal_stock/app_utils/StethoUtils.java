/*
 * Startup hook for a debug inspector that does nothing in this build.
 */
package fr.zalritia.terminal_stock.app_utils;

import android.app.Application;

/**
 * Hook for the Stetho debug inspector, which this build does not ship: nothing is installed.
 */
public class StethoUtils {

    public static void install(Application application) {
    }
}
