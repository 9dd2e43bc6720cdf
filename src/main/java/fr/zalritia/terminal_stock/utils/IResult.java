/*
 * Single-method callback, usable as a lambda for onSuccess; onLoading does nothing unless
 * overridden.
 */
package fr.zalritia.terminal_stock.utils;

/**
 * Callback for one value; onLoading may come first while the value is being fetched.
 */
@FunctionalInterface
public interface IResult<T> {
    void onSuccess(T data);

    default void onLoading() {}
}
