/*
 * Holds a payment verification result, with the amount kept as text.
 */
package galrovo.`in`.seltator.api.models

data class VerifyPaymentModel(
    val status: Boolean,
    val message: String,
    val amount: String,
)
