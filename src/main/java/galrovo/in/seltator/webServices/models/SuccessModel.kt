/*
 * Mutable result record; message and status have explicit Gson names, so a naming policy cannot
 * rename them.
 */
package galrovo.`in`.seltator.webServices.models

import com.google.gson.annotations.SerializedName

data class SuccessModel(
    @SerializedName("message")
    var message: String,
    @SerializedName("status")
    var status: Boolean,
    var id: Int,
    var sent: String,
    var error:String
)
