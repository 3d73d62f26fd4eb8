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

    private fun oneDecimal(number: Int, unit: Int): String =
        BigDecimal(number).divide(BigDecimal(unit), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
