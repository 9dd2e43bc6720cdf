// Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.comm.ConnectionException.
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
