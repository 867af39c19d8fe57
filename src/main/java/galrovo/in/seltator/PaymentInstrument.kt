/*
 * Holds a target app and a payment type as mutable strings.
 */
package galrovo.`in`.seltator

data class PaymentInstrument(
    var targetApp: String,
    var type: String
)
