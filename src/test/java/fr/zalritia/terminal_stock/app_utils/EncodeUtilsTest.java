/*
 * Checks the two password checks login relies on against fixed hashes: inMD5 must give the
 * lowercase hex md5 of the password, and bCriptVerify must accept only the matching password.
 */
package fr.zalritia.terminal_stock.app_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The password check login rests on: md5 and bcrypt, right and wrong. */
public class EncodeUtilsTest {

    @Test
    public void md5AndBcryptPasswords() {
        String md5 = "a2faca5f819b9b2778e78abb889671ed";
        assertEquals(md5, EncodeUtils.inMD5("jean123"));
        // A one-character change in the password must change the digest.
        assertNotEquals(md5, EncodeUtils.inMD5("jean124"));
        String bcrypt = "$2a$10$w/sY7LfM/oqDgB9BUDjB0eLqKGmirgwaBAkqcOrwFn0PpZu4.sgSC";
        assertTrue(EncodeUtils.bCriptVerify("marie456", bcrypt));
        assertFalse(EncodeUtils.bCriptVerify("marie457", bcrypt));
        // An md5 hash is no bcrypt hash: refused, not thrown.
        assertFalse(EncodeUtils.bCriptVerify("jean123", md5));
    }
}
