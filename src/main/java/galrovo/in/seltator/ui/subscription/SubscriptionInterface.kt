/*
 * Callback through which the adapter hands over the selected plan.
 */
package galrovo.`in`.seltator.ui.subscription

import galrovo.`in`.seltator.webServices.models.PlanDetail

interface SubscriptionInterface {
    fun onClick(data: PlanDetail)
}
