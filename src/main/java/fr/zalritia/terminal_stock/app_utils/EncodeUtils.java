/*
 * Hashes a password to an MD5 hex string through Guava, and checks a password against a BCrypt
 * hash, turning any verification error into a plain false.
 */
package fr.zalritia.terminal_stock.app_utils;

import com.google.common.hash.Hashing;

import fr.zalritia.terminal_stock.securite.BCrypt;

import java.nio.charset.StandardCharsets;

/**
 * <b>EncodeUtils</b>
 * <p>
 * La class Utils : EncodeUtils à Pour but de gerer les encodage de string
 */
public class EncodeUtils {

    public enum EncryptionMethode {
        md5,
        bcrypt
    }

    /**
     * Hache un mot de passe en md5
     *
     * @param password mot de passe a hacher
     * @return mot de passe haché
     */
    public static String inMD5(String password) {
        // Guava's HashCode.toString gives lowercase hex, 32 characters for MD5.
        return Hashing.md5().hashString(password, StandardCharsets.UTF_8).toString();
    }

    public static boolean bCriptVerify(String mdp, String bcrypt) {
        try {
            // Any exception from BCrypt.checkpw becomes false, the same result as a mismatch.
            return BCrypt.checkpw(mdp, bcrypt);
        } catch (Exception e) {
            return false;
        }
    }
}
