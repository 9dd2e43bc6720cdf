// Stand-in for the Scandit SDK's com.scandit.barcodepicker.OnScanListener.
package com.scandit.barcodepicker;

public interface OnScanListener {
    void didScan(ScanSession session);
}
