// Replacement for the Zebra Link-OS SDK's com.zebra.sdk.printer.discovery.NetworkDiscoverer: reports the printers named in the system property zebra.printers (comma-separated host:port).
package com.zebra.sdk.printer.discovery;

public class NetworkDiscoverer {
    private static final String PRINTERS_PROPERTY = "zebra.printers";

    private NetworkDiscoverer() {
    }

    /**
     * Runs on its own thread, as the SDK's discovery does: foundPrinter for each named printer, then
     * discoveryFinished, or discoveryError on an entry that is not host:port.
     */
    public static void findPrinters(DiscoveryHandler handler) throws DiscoveryException {
        // Unlike the SDK's findPrinters, which can throw DiscoveryException when discovery cannot
        // start, this stub never throws it; every failure goes through discoveryError.
        String setting = System.getProperty(PRINTERS_PROPERTY, "");
        new Thread(() -> {
            for (String entry : setting.split(",")) {
                entry = entry.trim();
                if (entry.isEmpty()) continue;
                int colon = entry.lastIndexOf(':');
                int port;
                try {
                    port = Integer.parseInt(entry.substring(colon + 1));
                } catch (NumberFormatException e) {
                    port = -1;
                }
                if (colon <= 0 || port < 1 || port > 65535) {
                    handler.discoveryError("Invalid printer address: " + entry);
                    return;
                }
                handler.foundPrinter(new DiscoveredPrinter(entry.substring(0, colon), port));
            }
            handler.discoveryFinished();
        }, "NetworkDiscoverer").start();
    }
}
