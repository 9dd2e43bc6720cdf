/*
 * Creates folders and files on disk, extracts a zip archive into a destination folder, and deletes
 * folder trees. unzipFiles relies on the other helpers for each entry: createDir builds the parent
 * folder, and createFile with override first clears whatever sits at the entry path through
 * removeFolderAndContent, then makes an empty file. The entry bytes are then streamed into that
 * file in 1024-byte chunks. Errors are mostly absorbed: createDir returns null on an exception,
 * createFile hands back the File either way, and unzipFiles returns null only when reading or
 * writing fails.
 */
package fr.zalritia.terminal_stock.app_utils;

import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "WeakerAccess"}) public class FileUtils{

    public static File createDir(String path){
        return createDir(new File(path));
    }

    // Returns the very File passed in once the folder is made; the boolean result of mkdirs is not
    // consulted, so a null return only means a null argument or an exception.
    public static File createDir(File dir) {
        if (dir == null) {
            return null;
        }
        // A regular file at the target path is removed first, because mkdirs cannot create a
        // folder where a file already stands.
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        if (!dir.exists() || !dir.isDirectory()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return dir;
    }

    // With overrideFile true, anything at the path is removed before an empty file is created,
    // whether it is a file or a whole folder tree. Exceptions are dropped, and the File object is
    // returned whether or not creation succeeded.
    public static File createFile(String path, boolean overrideFile){
        File file = new File(path);
        if (!file.exists() || overrideFile) {
            try {
                if(file.exists()){
                    removeFolderAndContent(path);
                }
                file.createNewFile();
            } catch (Exception e) {
            }
        }
        return file;
    }

    // Returns the top-level content of filepath after extraction, which can include files that
    // were already there, not only the entries just written.
    public static List<File> unzipFiles(File zipFile, String filepath) {
        try {
            FileInputStream fileInputStream = new FileInputStream(zipFile.getPath());
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            byte[] bytes = new byte[1024];

            int length;
            ZipEntry zipEntry;
            while((zipEntry = zipInputStream.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                // Ignore entries that would be written outside the destination folder
                String destPath = new File(filepath).getCanonicalPath() + File.separator;
                // Example: with filepath "/data/out", the entry "../x.txt" canonicalizes to
                // "/data/x.txt". That path lacks the "/data/out/" prefix, so the entry is skipped.
                if (!new File(filepath, fileName).getCanonicalPath().startsWith(destPath)) {
                    zipInputStream.closeEntry();
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    FileUtils.createDir(filepath+"/"+fileName);
                    zipInputStream.closeEntry();
                    continue;
                }
                // Entries can come before their folder entries, so the parent folder is created
                // here rather than relying on a directory entry seen earlier.
                FileUtils.createDir(new File(filepath+"/"+fileName).getParentFile());
                // Override mode clears an existing file or folder at the entry path, so the stream
                // below always writes into a fresh empty file.
                FileUtils.createFile(filepath+"/"+fileName, true);
                FileOutputStream fileOutputStream = new FileOutputStream(filepath+"/"+fileName);

                // read returns -1 at the end of the current entry, not of the whole archive, so
                // this loop copies exactly one entry.
                while((length = zipInputStream.read(bytes)) != -1) {
                    fileOutputStream.write(bytes, 0, length);
                }
                fileOutputStream.close();
                zipInputStream.closeEntry();
            }
            zipInputStream.close();
        } catch (IOException e) {
            Log_Dev.file.e(FileUtils.class, "unzipFiles", "Exception : " +e.getMessage(), e);
            e.printStackTrace();
            return null;
        }

        File basePath = new File(filepath);
        File[] files = basePath.listFiles();
        // When listing fails, an empty list is returned, which keeps null reserved for extraction
        // errors.
        if(files == null || basePath.length() == 0){
            Log_Dev.file.w(FileUtils.class, "unzipFiles", "Files : " +String.valueOf(files));
            return new ArrayList<>();
        }

        // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
        // remove items.
        return Arrays.asList(files);
    }


    public static void removeFolderAndContent(String path, String ... excludePaths){
        removeFolderAndContent(path, true, excludePaths);
    }

    // Exclusion is a substring test on the absolute path. Excluding "cache" spares
    // "/data/app/cache" but also "/data/mycache", and it is checked only for the path given here.
    public static void removeFolderAndContent(String path, boolean deleteRoot, String ... excludePaths){
        File folder = new File(path);
        for(String excludePath : excludePaths){
            if(folder.getAbsolutePath().contains(excludePath)){
                return;
            }
        }
        if(folder.isDirectory()){
            File[] filesToDelete = folder.listFiles();
            if(filesToDelete != null){
                for(File file : filesToDelete){
                    if(file.isDirectory()){
                        // Nested folders are removed with no exclusions and with their own root
                        // deleted, so excludePaths only protect the top-level path.
                        removeFolderAndContent(file.getAbsolutePath());
                    }
                    else{
                        file.delete();
                    }
                }
            }
        }
        // With deleteRoot false, the folder itself is kept but emptied.
        if (deleteRoot) {
            folder.delete();
        }
    }
}
