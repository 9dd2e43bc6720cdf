// Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.printer.discovery.DiscoveryException.
package com.zebra.sdk.printer.discovery;

public class DiscoveryException extends Exception {
    public DiscoveryException(String message) {
        super(message);
    }
}
