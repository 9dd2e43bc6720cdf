// Stand-in for the Scandit SDK's com.scandit.barcodepicker.ScanSession.
package com.scandit.barcodepicker;

import com.scandit.recognition.Barcode;

import java.util.List;

public interface ScanSession {
    List<Barcode> getAllRecognizedCodes();
}
