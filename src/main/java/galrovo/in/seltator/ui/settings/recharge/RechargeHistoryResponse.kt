/*
 * Models a recharge history reply as a status flag plus a non-null list of entries. Each entry
 * carries payment state, plan details and text start and end dates.
 */
package galrovo.`in`.seltator.ui.settings.recharge

import galrovo.`in`.seltator.api.models.PlanDetails

data class RechargeHistoryResponse(
    val data: List<Data>,
    val status: Boolean
) {
    data class Data(
        val id: String,
        val payment_method: String,
        val payment_status: String,
        val plan_details: PlanDetails,
        val plan_id: String,
        val start_date: String,
        val end_date: String,
        val transaction_id: String,
        val updated_at: String,
        val user_id: String
    )
}
