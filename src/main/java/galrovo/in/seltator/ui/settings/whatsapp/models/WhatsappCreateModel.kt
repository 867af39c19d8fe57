/*
 * Models a create response: Boolean status, msg text, then instance id and token.
 */
package galrovo.`in`.seltator.ui.settings.whatsapp.models

data class WhatsappCreateModel(
    val data: Data,
    val msg: String,
    val status: Boolean
) {
    data class Data(
        val access_token: String,
        val instance_id: String
    )
}
