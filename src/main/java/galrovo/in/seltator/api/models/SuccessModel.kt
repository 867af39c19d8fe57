/*
 * Result with message, status, id, sent and error fields; the first two have Gson names matching
 * their property names.
 */
package galrovo.`in`.seltator.api.models

import com.google.gson.annotations.SerializedName

data class SuccessModel (
    @SerializedName("message")
    var message: String,
    @SerializedName("status")
    var status: Boolean,
    var id: Int,
    var sent: String,
    var error: String,
)
