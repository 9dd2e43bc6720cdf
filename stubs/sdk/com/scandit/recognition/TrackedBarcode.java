// Stand-in for the Scandit SDK's com.scandit.recognition.TrackedBarcode.
package com.scandit.recognition;

public interface TrackedBarcode {
    String getData();

    int getSymbology();
}
