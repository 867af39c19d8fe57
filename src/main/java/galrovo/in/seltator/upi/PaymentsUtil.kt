package galrovo.`in`.seltator.upi

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Converts cents into a price which is a currency
 */
fun Long.centsToString(): String =
    BigDecimal(this)
        .divide(PaymentsUtil.CENTS)
        .setScale(2, RoundingMode.HALF_EVEN)
        .toString()
