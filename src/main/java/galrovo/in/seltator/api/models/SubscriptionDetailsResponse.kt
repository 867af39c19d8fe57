/*
 * Wraps subscription details with a status flag and an optional message.
 */
package galrovo.`in`.seltator.api.models

data class SubscriptionDetailsResponse(
    val status: Boolean,
    val msg: String? = null,
    val data: SubscriptionDetailsData? = null
)
