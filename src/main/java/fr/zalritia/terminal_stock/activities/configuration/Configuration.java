/*
 * Single shared holder of scanner settings. It builds two separate barcode format lists, both
 * filled with every ZBar format. It also builds the list of scanner types on offer, dropping
 * ScanDit when no license key is set and GoogleVision when Play services are unavailable. While
 * doing so it configures ConfigScanner: storage, a default scanner type, continuous scanning, and
 * finally any type already saved. The boolean flags are read and written through
 * TSVariableInstance rather than kept in fields.
 */
package fr.zalritia.terminal_stock.activities.configuration;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.scandit.barcodepicker.ScanditLicense;

import fr.zalritia.scanner.scanner.ConfigScanner;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.FormatBarcodePerso;
import fr.zalritia.terminal_stock.app_utils.TSSharedPreference;
import fr.zalritia.terminal_stock.app_utils.TSVariableInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

public class Configuration {

    /**
     * Created lazily by getInstance; the method is synchronized so simultaneous first calls still
     * yield a single instance.
     */
    private static Configuration INSTANCE = null;
    private List<FormatBarcodePerso> barcodeFormatList;
    private List<ConfigScanner.TypeScanner> typeScannerList;
    private List<FormatBarcodePerso> barcodeFormatListSelected;

    public static synchronized Configuration getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Configuration();
        }
        return INSTANCE;
    }

    private Configuration() {
        barcodeFormatList = new ArrayList<>();
        for (BarcodeFormat barcodeFormat : BarcodeFormat.ALL_FORMATS) {
            barcodeFormatList.add(new FormatBarcodePerso(barcodeFormat));
        }
        barcodeFormatListSelected = new ArrayList<>();
        // Filled with its own FormatBarcodePerso objects, so changing the membership of one list
        // leaves the other list untouched.
        for (BarcodeFormat barcodeFormat : BarcodeFormat.ALL_FORMATS) {
            barcodeFormatListSelected.add(new FormatBarcodePerso(barcodeFormat));
        }
        typeScannerList = new ArrayList<>();
        initTypeScannerList();
    }

    private void initTypeScannerList() {
        typeScannerList = new ArrayList<>();
        typeScannerList.addAll(Arrays.asList(ConfigScanner.TypeScanner.values()));
        // ScanDit is offered only when a license app key is present.
        if (ScanditLicense.getAppKey() == null) {
            typeScannerList.remove(ConfigScanner.TypeScanner.ScanDit);
        }
        if (!isGoogleApiAvailable(ApplicationUtils.getCONTEXT())) {
            typeScannerList.remove(ConfigScanner.TypeScanner.GoogleVision);
        }

        // After the storage is set, the default type is chosen: the second entry when exactly two
        // scanner types remain, the first otherwise.
        ConfigScanner.setStorage(TSSharedPreference.getStorage());
        //Scanner par défault différent selon si Scandit est dispo ou non
        ConfigScanner.getINSTANCE(ApplicationUtils.getCONTEXT()).setTypeScanner(typeScannerList.size() == 2 ? typeScannerList.get(1) : typeScannerList.get(0));

        ConfigScanner.getINSTANCE(ApplicationUtils.getCONTEXT()).setContinuesScan(true);

        //Si un type de scanner est deja enregistré
        ConfigScanner.TypeScanner savedTypeScanner = TSVariableInstance.TYPE_SCANNER.getValue();
        // Applied last so a saved choice overrides the default picked above; null means nothing
        // has been saved yet.
        if (savedTypeScanner != null) {
            ConfigScanner.getINSTANCE(ApplicationUtils.getCONTEXT()).setTypeScanner(savedTypeScanner);
        }
    }

    /**
     * Only an exact SUCCESS result counts as available; any other status from Play services makes
     * this false.
     */
    private static boolean isGoogleApiAvailable(Context context) {
        return GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Returns the list held by the singleton itself, so changes made by a caller are seen by every
     * other user of the configuration.
     */
    public List<FormatBarcodePerso> getBarcodeFormatList() {
        return barcodeFormatList;
    }

    public void setBarcodeFormatList(List<FormatBarcodePerso> barcodeFormatList) {
        this.barcodeFormatList = barcodeFormatList;
    }

    /**
     * Appends to the full format list only, not to the selected list, and does not skip formats
     * already present.
     */
    public void addBarcodeFormat(FormatBarcodePerso... barcodeFormat) {
        barcodeFormatList.addAll(Arrays.asList(barcodeFormat));
    }

    public List<ConfigScanner.TypeScanner> getTypeScannerList() {
        return typeScannerList;
    }

    public void setTypeScannerList(List<ConfigScanner.TypeScanner> typeScannerList) {
        this.typeScannerList = typeScannerList;
    }

    public boolean isChoiceTypeScan() {
        return TSVariableInstance.IS_CHOICE_TYPE_SCAN.getValue();
    }

    public void setChoiceTypeScan(boolean choiceTypeScan) {
        TSVariableInstance.IS_CHOICE_TYPE_SCAN.setValue(choiceTypeScan);
    }

    public List<FormatBarcodePerso> getBarcodeFormatListSelected() {
        return barcodeFormatListSelected;
    }

    public void setBarcodeFormatListSelected(List<FormatBarcodePerso> barcodeFormatListSelected) {
        this.barcodeFormatListSelected = barcodeFormatListSelected;
    }

    public boolean isScanCamera() {
        return TSVariableInstance.IS_SCANNER_CAMERA.getValue(true);
    }

    public void setScanCamera(boolean scanCamera) {
        TSVariableInstance.IS_SCANNER_CAMERA.setValue(scanCamera);
    }
}
