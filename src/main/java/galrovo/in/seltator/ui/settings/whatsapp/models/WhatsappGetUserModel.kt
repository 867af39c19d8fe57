/*
 * Models a user response: Boolean status and msg wrapping one Data record of account and wa_
 * fields.
 */
package galrovo.`in`.seltator.ui.settings.whatsapp.models

data class WhatsappGetUserModel(
    val status: Boolean,
    val msg: String,
    var data: Data
) {
    data class Data(
        val id: String,
        val fullname: String,
        val username: String,
        val email: String,
        val access_token: String,
        val instance_id: String?,
        val wa_pid: String,
        val wa_name: String,
        val wa_mobile: String,
        val wa_avatar: String,
        val wa_status: String
    )
}
