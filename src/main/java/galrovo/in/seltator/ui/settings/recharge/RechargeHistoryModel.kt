/*
 * Holds a status flag, a message, the total spend as text and a nullable data list.
 */
package galrovo.`in`.seltator.ui.settings.recharge

data class RechargeHistoryModel(
    val status: Boolean,
    val message: String,
    val total_spend: String,
    val data: List<Data>?
)
