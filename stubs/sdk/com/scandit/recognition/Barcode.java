// Stand-in for the Scandit SDK's com.scandit.recognition.Barcode.
package com.scandit.recognition;

public interface Barcode {
    String getData();
}
