// Stand-in for the Scandit SDK's com.scandit.barcodepicker.ScanditLicense: no app key is ever set in this build.
package com.scandit.barcodepicker;

public class ScanditLicense {
    private ScanditLicense() {
    }

    public static String getAppKey() {
        return null;
    }
}
