/*
 * Describes a plan; duration_days and price are kept as strings, not numbers.
 */
package galrovo.`in`.seltator.api.models

data class PlanDetail(
    val duration_days: String,
    val plan_name: String,
    val id: String,
    val price: String,
    val description: String,
    val status: String
)
