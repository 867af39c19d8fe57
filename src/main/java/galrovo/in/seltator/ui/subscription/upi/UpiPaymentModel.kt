/*
 * Server reply to a UPI payment upload, wrapping its record in data.
 */
package galrovo.`in`.seltator.ui.subscription.upi

data class UpiPaymentModel(
        val status: Boolean,
        val message: String,
        val data: Data
)
