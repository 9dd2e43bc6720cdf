// Replacement for the Zebra Link-OS SDK's com.zebra.sdk.comm.Connection: a raw TCP connection to a networked ZPL printer.
package com.zebra.sdk.comm;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Zebra's SDK declares Connection as an interface, with TcpConnection taking the address and port;
 * this single class does plain TCP with only a few methods.
 */
public class Connection {
    private static final int TIMEOUT_MS = 5000;
    private final String address;
    private final int port;
    private Socket socket;

    public Connection(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public void open() throws ConnectionException {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(address, port), TIMEOUT_MS);
            socket = s;
        } catch (IOException | IllegalArgumentException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            throw new ConnectionException("Could not connect to " + address + ":" + port + " : " + e.getMessage());
        }
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void write(byte[] data) throws ConnectionException {
        if (!isConnected()) throw new ConnectionException("Connection is not open");
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
        } catch (IOException e) {
            throw new ConnectionException("Write to " + address + ":" + port + " failed : " + e.getMessage());
        }
    }

    public void close() throws ConnectionException {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        } finally {
            socket = null;
        }
    }
}
