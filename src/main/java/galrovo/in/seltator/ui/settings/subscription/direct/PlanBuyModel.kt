/*
 * Holds a plan purchase response: message, status flag and one Data record.
 */
package galrovo.`in`.seltator.ui.settings.subscription.direct

data class PlanBuyModel (

    var message: String,
    var status: Boolean,
    var data: Data

)
