/*
 * Converts a Long cent amount to a two-decimal string by dividing it by PaymentsUtil.CENTS and
 * rounding half-even.
 */
package galrovo.`in`.seltator

import java.math.BigDecimal
import java.math.RoundingMode

fun Long.centsToString() =
    BigDecimal(this).divide(PaymentsUtil.CENTS).setScale(2, RoundingMode.HALF_EVEN).toString()
