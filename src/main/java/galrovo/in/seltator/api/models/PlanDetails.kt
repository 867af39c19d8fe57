/*
 * Same plan fields as PlanDetail plus created_at and updated_at, all held as plain strings.
 */
package galrovo.`in`.seltator.api.models

data class PlanDetails(
    val created_at: String,
    val description: String,
    val duration_days: String,
    val id: String,
    val plan_name: String,
    val price: String,
    val status: String,
    val updated_at: String
)
