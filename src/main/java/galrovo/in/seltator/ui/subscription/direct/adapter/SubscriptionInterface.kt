/*
 * Callback through which the adapter passes on the currently highlighted plan.
 */
package galrovo.`in`.seltator.ui.subscription.direct.adapter

import galrovo.`in`.seltator.webServices.models.PlanDetail

interface SubscriptionInterface
{
    fun onClick(data: PlanDetail)
}
