/*
 * Holds one subscription purchase record, with its ids, dates and payment mode and status all kept
 * as strings.
 */
package galrovo.`in`.seltator.ui.settings.subscription.upi

data class Data(
    val active_date: String,
    val admin_id: String,
    val buy_date: String,
    val expire_date: String,
    val id: String,
    val payment_mode: String,
    val payment_status: String,
    val plan_id: String,
    val transaction_id: String,
    val uid: String
)
