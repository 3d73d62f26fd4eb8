package com.quaronia.finevideo.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Number formatting for the screens. */
object ArithHelper {

    /** The ways a count is written. */
    enum class NumericFormatTypeEnum {
        /** In Chinese units: as it is below ten thousand, then in 万 (10^4) and 亿 (10^8), one decimal. */
        CHINESE
    }

    @JvmStatic
    fun formatNumber(number: Int, type: NumericFormatTypeEnum): String {
        return when (type) {
            NumericFormatTypeEnum.CHINESE -> when {
                number < 10_000 -> number.toString()
                number < 100_000_000 -> oneDecimal(number, 10_000) + "万"
                else -> oneDecimal(number, 100_000_000) + "亿"
            }
        }
    }

    /** [a] / [b], to ten decimals. */
    @JvmStatic
    fun divide(a: Int, b: Int): Float = BigDecimal(a).divide(BigDecimal(b), 10, RoundingMode.HALF_UP).toFloat()

    /** [a] / [b], to ten decimals. */
    @JvmStatic
    fun div(a: Float, b: Float): Float =
        BigDecimal(a.toString()).divide(BigDecimal(b.toString()), 10, RoundingMode.HALF_UP).toFloat()

    /** [a] * [b], exactly before it is rounded to a float. */
    @JvmStatic
    fun mul(a: Float, b: Float): Float = BigDecimal(a.toString()).multiply(BigDecimal(b.toString())).toFloat()

    /** [value] (0 to 255) as two hex digits. */
    @JvmStatic
    fun toHexString(value: Int): String = String.format("%02X", value and 0xFF)

    private fun oneDecimal(number: Int, unit: Int): String =
        BigDecimal(number).divide(BigDecimal(unit), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
