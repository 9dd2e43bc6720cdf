/*
 * Single-method callback that hands a touched tracked barcode to whatever receives it.
 */
package fr.zalritia.scanner.scanner.scandit;

import com.scandit.recognition.TrackedBarcode;

public interface ClickCallback {

    void run(TrackedBarcode bubble);
}
