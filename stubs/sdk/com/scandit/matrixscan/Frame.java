// Stand-in for the Scandit SDK's com.scandit.matrixscan.Frame.
package com.scandit.matrixscan;

import com.scandit.recognition.TrackedBarcode;

import java.util.Map;

public interface Frame {
    Map<Long, TrackedBarcode> getTrackedCodes();
}
