/*
 * Wraps a response message, a boolean status and one Data purchase record.
 */
package galrovo.`in`.seltator.ui.subscription.direct

data class PlanBuyModel(
    var message: String, var status: Boolean, var data: Data
)
