/*
 * Holds four read-only strings; even price and day are kept as text.
 */
package galrovo.`in`.seltator.webServices.models

data class PlanDetail(
    val day: String,
    val plan: String,
    val plan_id: String,
    val price: String
)
