/*
 * Holds subscription details, with every field nullable and defaulting to null.
 */
package galrovo.`in`.seltator.api.models

data class SubscriptionDetailsData(
    val total_duration: Int? = null,
    val total_left_days: Int? = null,
    val expiry_date: String? = null
)
