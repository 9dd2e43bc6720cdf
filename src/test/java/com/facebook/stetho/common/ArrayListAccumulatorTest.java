/*
 * Checks that storing keeps values in arrival order, duplicates included, by comparing the
 * accumulator with a List.
 */
package com.facebook.stetho.common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class ArrayListAccumulatorTest {

    @Test
    public void storeAppendsInArrivalOrder() {
        Accumulator<String> accumulator = new ArrayListAccumulator<>();
        accumulator.store("b");
        accumulator.store("a");
        accumulator.store("b");
        // Equality with Arrays.asList holds only for the same elements in the same order.
        assertEquals(Arrays.asList("b", "a", "b"), accumulator);
    }
}
