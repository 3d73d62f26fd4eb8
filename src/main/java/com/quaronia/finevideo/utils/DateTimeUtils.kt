package com.quaronia.finevideo.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates of the main product. */
object DateTimeUtils {

    /** The formats formatTime writes. */
    enum class FormatTimeType(val pattern: String) {
        yyyyMMdd_en("yyyy-MM-dd"),
        yyyyMMdd_zh("yyyy年MM月dd日")
    }

    /** Today's date, as yyyy-MM-dd. */
    @JvmStatic
    fun getCurrentDate(): String = formatTime(System.currentTimeMillis(), FormatTimeType.yyyyMMdd_en)

    /** The day of the month today, 1 to 31. */
    @JvmStatic
    fun getCurrentDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /** Whether timeMillis is from an earlier day than today (a value fetched then is out of date). */
    @JvmStatic
    fun isStale(timeMillis: Long): Boolean {
        val then = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        val today = Calendar.getInstance()
        return then.get(Calendar.YEAR) != today.get(Calendar.YEAR) ||
            then.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun formatTime(timeMillis: Long, type: FormatTimeType): String =
        SimpleDateFormat(type.pattern, Locale.getDefault()).format(Date(timeMillis))

    /** Now, in milliseconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun formatDate(timeMillis: Long, type: FormatTimeType): String = formatTime(timeMillis, type)

    /** The whole seconds left of a count-down of millisUntilFinished. */
    @JvmStatic
    fun formatCountdown(millisUntilFinished: Long): String = (millisUntilFinished / 1000).toString()
}
