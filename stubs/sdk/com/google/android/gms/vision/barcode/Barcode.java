// Stand-in for Google Vision's com.google.android.gms.vision.barcode.Barcode: the decoded value and its format flag (CODE_128 = 1, CODE_39 = 2, ... AZTEC = 4096).
package com.google.android.gms.vision.barcode;

public class Barcode {
    public int format;
    public String rawValue;
}
