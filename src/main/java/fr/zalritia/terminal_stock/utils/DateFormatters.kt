/*
 * Turns stored date strings into Date values, trying a date-and-time pattern and then a date-only
 * one, with lazily built formatters shared by all callers.
 */
package fr.zalritia.terminal_stock.utils

import fr.zalritia.terminal_stock.app_utils.log.Log_Dev
import fr.zalritia.terminal_stock.database.model.reception.Reception
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatters {
    companion object {
        val dateAndTimeFormat by lazy {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE)
        }
        private val dateFormat by lazy {
            SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        }


        fun getDate(date: String?): Date? {
            // Null, empty or the literal text null all give no date, and no parse is attempted.
            return if (date.isNullOrEmpty() || date == "null"){
                null
            } else {
                try {
                    dateAndTimeFormat.parse(date)
                } catch (e: Exception) {
                    // A value with only year, month and day fails the first pattern and lands
                    // here, giving midnight of that day.
                    try {
                        dateFormat.parse(date)
                    } catch (e1: Exception) {
                        Log_Dev.general.w(
                            Reception::class.java,
                            "getDate",
                            """
                    1/${e.message.toString()}
                    2/${e1.message.toString()}
                    """.trimIndent()
                        )
                        // When both patterns fail, both messages are logged and the current time
                        // is returned instead of null.
                        Date()
                    }
                }
            }
        }
    }
}
