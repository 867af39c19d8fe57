/*
 * Recharge history response; only data may be null.
 */
package galrovo.`in`.seltator.ui.settings.history

data class RechargeHistoryModel(
    val status: Boolean,
    val message: String,
    val total_spend: String,
    val data: List<Data>?
)
