/*
 * One purchase record with plan, buy and expiry dates, transaction and payment details.
 */
package galrovo.`in`.seltator.ui.settings.subscription.direct

data class Data(
    var id: String,
    var uid: String,
    var plan_id: String,
    var buy_date: String,
    var expire_date: String,
    var transaction_id: String,
    var payment_mode:String,
    var payment_status: String
)
