// Replacement for the Zebra Link-OS SDK's com.zebra.sdk.printer.discovery.DiscoveredPrinter (a network printer at host:port).
package com.zebra.sdk.printer.discovery;

import com.zebra.sdk.comm.Connection;

public class DiscoveredPrinter {
    private final String address;
    private final int port;

    DiscoveredPrinter(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public Connection getConnection() {
        return new Connection(address, port);
    }
}
