/*
 * Holds scanner settings in one shared instance backed by SharedPreferences. The constructor loads
 * every setting with a default, and each setter writes the new value to preferences before
 * updating the field, so getters read only memory. The preferences file name is the static storage
 * name, which must be set through setStorage before the first getINSTANCE call. modeScan is a
 * static flag that is never persisted.
 */
package fr.zalritia.scanner.scanner;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigScanner {
    private static final String KEY_CONTINUES_SCAN = "continuesScan";
    private static final String KEY_SELECT_FOR_SCAN = "selectForScan";
    private static final String KEY_TYPE_SCANNER = "typeScanner";
    private static final String KEY_USE_FLASH = "useFlash";
    private static final String KEY_USE_SOUND = "useSound";
    private static final String KEY_SOUND_CORRECT = "soundCorrect";
    private static final String KEY_SOUND_WRONG = "soundWrong";
    private static ConfigScanner INSTANCE;
    /**
     * Read only when the instance is first built; changing it afterwards does not affect the
     * existing instance.
     */
    private static String storage = "";
    private SharedPreferences sharedPreferences;
    private TypeScanner typeScanner; // DEFAULT IS 0 SCANDIT BARCODE
    private boolean useFlash;
    private boolean continuesScan;
    private boolean selectForScan;
    private static boolean modeScan;
    private boolean useSound;
    private SoundManager.SoundCorrect soundCorrect;
    private SoundManager.SoundWrong soundWrong;

    public static void setStorage(String storage) {
        ConfigScanner.storage = storage;
    }

    /**
     * Builds the instance with the first caller's Context; later calls ignore their argument and
     * return the same object.
     */
    public static ConfigScanner getINSTANCE(Context c) {
        if (INSTANCE == null) {
            INSTANCE = new ConfigScanner(c);
        }
        return INSTANCE;
    }

    public ConfigScanner(Context c) {
        sharedPreferences = c.getSharedPreferences(ConfigScanner.storage, Context.MODE_PRIVATE);
        // Enum settings are stored by constant name and read back with valueOf, so a stored string
        // that matches no constant, such as one left after a constant is renamed, throws
        // IllegalArgumentException here.
        typeScanner = TypeScanner.valueOf(sharedPreferences.getString(KEY_TYPE_SCANNER, TypeScanner.ScanDit.toString()));
        useFlash = sharedPreferences.getBoolean(KEY_USE_FLASH, false);
        continuesScan = sharedPreferences.getBoolean(KEY_CONTINUES_SCAN, false);
        selectForScan = sharedPreferences.getBoolean(KEY_SELECT_FOR_SCAN, false);
        // Sound is the only setting that defaults to on.
        useSound = sharedPreferences.getBoolean(KEY_USE_SOUND,true);
        soundCorrect = SoundManager.SoundCorrect.valueOf(sharedPreferences.getString(KEY_SOUND_CORRECT, SoundManager.SoundCorrect.Standard.toString()));
        soundWrong = SoundManager.SoundWrong.valueOf(sharedPreferences.getString(KEY_SOUND_WRONG, SoundManager.SoundWrong.Standard.toString()));
    }


    public enum TypeScanner {
        ScanDit,
        GoogleVision,
        Zbar,
    }

    public TypeScanner getTypeScanner() {
        return typeScanner;
    }

    public void setTypeScanner(TypeScanner typeScanner) {
        // A null type is not written, so the stored value stays as before, and null is held in
        // memory only until the next load.
        if(typeScanner!=null) sharedPreferences.edit().putString(KEY_TYPE_SCANNER, typeScanner.toString()).apply();
        this.typeScanner = typeScanner;
    }

    public boolean isUseFlash() {
        return useFlash;
    }

    public void setUseFlash(boolean useFlash) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean(KEY_USE_FLASH, useFlash).apply();
        this.useFlash = useFlash;
    }

    public boolean isContinuesScan() {
        return continuesScan;
    }

    public void setContinuesScan(boolean continuesScan) {
        sharedPreferences.edit().putBoolean(KEY_CONTINUES_SCAN, continuesScan).apply();
        this.continuesScan = continuesScan;
    }

    public boolean isSelectForScan() {
        return selectForScan;
    }

    public void setSelectForScan(boolean selectForScan) {
        sharedPreferences.edit().putBoolean(KEY_SELECT_FOR_SCAN, selectForScan).apply();
        this.selectForScan = selectForScan;
    }

    public SoundManager.SoundCorrect getSoundCorrect() {
        return soundCorrect;
    }

    public void setSoundCorrect(SoundManager.SoundCorrect soundCorrect) {
        // toString is called on the argument, so passing null throws NullPointerException before
        // anything changes.
        sharedPreferences.edit().putString(KEY_SOUND_CORRECT, soundCorrect.toString()).apply();
        this.soundCorrect = soundCorrect;
    }

    public SoundManager.SoundWrong getSoundWrong() {
        return soundWrong;
    }

    public void setSoundWrong(SoundManager.SoundWrong soundWrong) {
        sharedPreferences.edit().putString(KEY_SOUND_WRONG, soundWrong.toString()).apply();
        this.soundWrong = soundWrong;
    }

    public boolean isUseSound() {
        return useSound;
    }

    public void setUseSound(boolean useSound) {
        sharedPreferences.edit().putBoolean(KEY_USE_SOUND, useSound).apply();
        this.useSound = useSound;
    }

    /**
     * Static and not saved, so it is shared by all code in the process and is false whenever the
     * process starts.
     */
    public static void setModeScan(boolean can) {
        modeScan = can;
    }

    public static boolean isModeScan() {
        return modeScan;
    }
}
