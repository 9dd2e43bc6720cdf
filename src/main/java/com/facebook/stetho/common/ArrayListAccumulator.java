/*
 * An ArrayList usable as an Accumulator: each stored item is appended in order.
 */
package com.facebook.stetho.common;

import java.util.ArrayList;

public final class ArrayListAccumulator<E> extends ArrayList<E>
        implements Accumulator<E> {
  @Override
  public void store(E item) {
    add(item);
  }
}
