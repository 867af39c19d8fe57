/*
 * Read-only status, message and amount; amount is kept as text, not a number.
 */
package galrovo.`in`.seltator.webServices.models

data class VerifyPaymentModel(
    val status: Boolean,
    val message: String,
    val amount: String
)
