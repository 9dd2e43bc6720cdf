/*
 * Resolves the app's storage locations once and serves them as static paths. initFolderPath must
 * run first: it names an internal folder under the app files directory and an external one under
 * the app-specific external files directory, creates the external one, and falls back to the
 * internal values when it cannot. The getters join fixed subfolder names onto the chosen root;
 * before initialization they would yield paths beginning with "null".
 */
package fr.zalritia.terminal_stock;

import android.app.Application;

import fr.zalritia.terminal_stock.app_utils.FileUtils;

import java.io.File;

public class AppFileStorage {

    private static final String NF_ENCOURS_DIR_PATH = "";
    private static final String NF_ARCHIVES_DIR_PATH = "";
    private static final String NF_EXPORTS_DIR_PATH = "";
    private static final String SAVE_MANAGER_FILE_NAME = "";
    private static final String SAVE_FOLDER = "Sauvegarde";
    private static final String IMAGE_DIR_PREFIX = ".RC_images";
    private static final String LOGS_DIR_PREFIX = "logs";
    private static final String DEMO_DIR_PREFIX = ".demos";
    private static final String APP_KEY_NAME = "RC-Stock";
    private static final String AM_IMG_FILE_NAME = "am";

    /**
     * Bare root directories, not the RC-Stock subfolders held by the String fields below.
     */
    private static File appExternalFile;
    private static File appInternalFile;

    private static String appExternalFolder;
    private static String appInternalFolder;

    public static void initFolderPath(Application application) {
        appInternalFile = application.getFilesDir();
        appInternalFolder = appInternalFile + File.separator + APP_KEY_NAME;

        appExternalFile = application.getApplicationContext().getExternalFilesDir(null);
        appExternalFolder = appExternalFile == null ? null
                : appExternalFile.getAbsolutePath() + File.separator + APP_KEY_NAME;

        // getExternalFilesDir returns null when shared storage is unavailable; that case and a
        // null result from createDir both point the external fields at internal storage.
        File testFileExternal = appExternalFolder == null ? null : FileUtils.createDir(appExternalFolder);
        if (testFileExternal == null) {
            appExternalFile = appInternalFile;
            appExternalFolder = appInternalFolder;
        }
    }

    public static String getAppExternalFolderPath() {
        return appExternalFolder;
    }

    public static File getAppExternalFolder() {
        return appExternalFile;
    }

    public static String getAppInternalFolderPath() {
        return appInternalFolder;
    }

    public static String getDemoDirPath() {
        return appInternalFolder + File.separator + DEMO_DIR_PREFIX;
    }

    public static String getImageDirPath() {
        return appExternalFolder + File.separator + IMAGE_DIR_PREFIX;
    }

    public static String getLogDir() {
        return appInternalFolder + File.separator + LOGS_DIR_PREFIX;
    }

    public static String getAMImgDir() {
        return appExternalFolder + File.separator + AM_IMG_FILE_NAME;
    }

    public static String getSaveFolderPath() {
        File file = new File(appExternalFolder + File.separator + SAVE_FOLDER);

        // mkdir makes only this last level, so the external folder must already exist; the path is
        // returned either way.
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getPath();
    }
}
