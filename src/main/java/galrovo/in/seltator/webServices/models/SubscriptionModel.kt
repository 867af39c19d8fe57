/*
 * Wraps an mData value with a read-only message and status flag.
 */
package galrovo.`in`.seltator.webServices.models

data class SubscriptionModel(
    val mdata: mData,
    val message: String,
    val status: Boolean
)
