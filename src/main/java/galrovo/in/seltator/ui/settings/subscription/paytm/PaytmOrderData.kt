/*
 * Immutable holder for an order's id, transaction token, amount and type strings.
 */
package galrovo.`in`.seltator.ui.settings.subscription.paytm

data class PaytmOrderData(
    val orderId: String,
    val txnToken: String,
    val txnAmount: String,
    val txnType: String
)
