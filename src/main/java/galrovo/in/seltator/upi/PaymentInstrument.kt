/*
 * Holds a mutable pair of targetApp and type strings, with data-class equality.
 */
package galrovo.`in`.seltator.upi

data class PaymentInstrument(
    var targetApp: String,
    var type: String
)
