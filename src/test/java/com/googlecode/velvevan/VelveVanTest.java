/*
 * Tests the hash equivalence VelveVan builds from a fixed word set: create must give every word
 * its own hash, and createBMZ must fail on two words sharing a hashCode.
 */
package com.googlecode.velvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Equivalence;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class VelveVanTest {

    @Test
    public void createGivesDistinctHashesForItsSet() {
        // The set includes an empty string, a negative number and short upper-case codes as edge
        // cases.
        List<String> words = Arrays.asList("stock", "inventaire", "reception", "transfert", "ajustement",
                "etiquette", "article", "zone", "-7", "", "BLF", "CDF", "TRM");
        Equivalence<String> hash = VelveVan.create(words);
        Set<Integer> seen = new HashSet<>();
        for (String w : words) {
            // Set.add returns false on a repeated hash, and the failure message names the word
            // that clashed.
            assertTrue(w, seen.add(hash.hash(w)));
        }
        // A new String instance with the same content must hash and compare like the listed one,
        // so lookup goes by content, not identity.
        assertEquals(hash.hash("stock"), hash.hash(new String("stock")));
        assertTrue(hash.equivalent("zone", new String("zone")));
    }

    @Test(expected = IllegalStateException.class)
    public void createBMZGivesUpOnElementsWithTheSameHashCode() {
        // "Aa" and "BB" share a hashCode: every try maps them to the same pair of slots.
        VelveVan.createBMZ(Arrays.asList("Aa", "BB"), 5, 1.15d);
    }
}
