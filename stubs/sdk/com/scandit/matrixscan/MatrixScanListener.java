// Stand-in for the Scandit SDK's com.scandit.matrixscan.MatrixScanListener.
package com.scandit.matrixscan;

import com.scandit.recognition.TrackedBarcode;

public interface MatrixScanListener {
    boolean shouldRejectCode(MatrixScan matrixScan, TrackedBarcode code);

    void matrixScan(MatrixScan matrixScan, Frame frame);
}
