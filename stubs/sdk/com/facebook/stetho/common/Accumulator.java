// Stand-in for Stetho's com.facebook.stetho.common.Accumulator.
package com.facebook.stetho.common;

public interface Accumulator<E> {
    void store(E object);
}
