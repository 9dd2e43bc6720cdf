/*
 * Static entry point that normalises the hash prefix and returns jBCrypt's verdict unchanged.
 */
package fr.zalritia.terminal_stock.securite;

/**
 * Password check against a bcrypt hash, handed on to jBCrypt. jBCrypt reads only the $2a$ prefix;
 * $2y$ (PHP) hashes are the same algorithm, so their prefix is read as $2a$.
 */
public class BCrypt {

    public static boolean checkpw(String password, String hashed) {
        if (hashed.startsWith("$2y$")) {
            // Only the four prefix characters change; for example "$2y$10$..." becomes
            // "$2a$10$...".
            hashed = "$2a$" + hashed.substring(4);
        }
        return org.mindrot.jbcrypt.BCrypt.checkpw(password, hashed);
    }
}
