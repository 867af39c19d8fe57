/*
 * Wraps a status flag and message, with order data that may be null.
 */
package galrovo.`in`.seltator.ui.settings.subscription.paytm

data class PaytmOrderResponse(
    val status: Boolean,
    val msg: String,
    val data: PaytmOrderData?
)
