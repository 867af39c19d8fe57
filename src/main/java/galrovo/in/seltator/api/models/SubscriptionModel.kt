/*
 * Carries a non-null list of plan details with a message and status.
 */
package galrovo.`in`.seltator.api.models

data class SubscriptionModel(
    val data: List<PlanDetail>,
    val message: String,
    val status: Boolean
)
