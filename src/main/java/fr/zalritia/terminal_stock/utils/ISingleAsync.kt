/*
 * Callback that receives a value of type T wrapped in an IResult.
 */
package fr.zalritia.terminal_stock.utils

interface ISingleAsync<T> {
    fun resolve(result: IResult<T>)
}
