/*
 * Reply of fetchActivePlan, holding a status flag and the list of active plans.
 */
package galrovo.`in`.seltator.api.models

data class ActivePlanResponse(
    val status: Boolean,
    val data: List<ActivePlan>

)
