/*
 * Copies a zbar BarcodeFormat's id and name into a subclass whose toString returns only the name,
 * so it prints as the plain format name.
 */
package fr.zalritia.terminal_stock.app_utils;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

public class FormatBarcodePerso extends BarcodeFormat {

    public FormatBarcodePerso(int id, String name) {
        super(id, name);
    }

    public FormatBarcodePerso(BarcodeFormat barcodeFormat){
        this(barcodeFormat.getId(), barcodeFormat.getName());
    }

    @Override
    public String toString() {
        return getName();
    }
}
