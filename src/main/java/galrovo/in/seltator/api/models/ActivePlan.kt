/*
 * One subscription purchase as parsed from the server, with its nested plan details. updated_at is
 * typed Any, so its JSON type is not fixed.
 */
package galrovo.`in`.seltator.api.models

data class ActivePlan(
    val created_at: String,
    val end_date: String,
    val id: String,
    val payment_method: String,
    val payment_status: String,
    val plan_details: PlanDetails,
    val plan_id: String,
    val start_date: String,
    val transaction_id: String,
    val updated_at: Any,
    val user_id: String
)
