/*
 * Models a response whose Boolean status and message wrap one Data record.
 */
package galrovo.`in`.seltator.ui.settings.whatsapp.models

data class WhatsappAddInstanceModel(
    val data: Data,
    val message: String,
    val status: Boolean
) {
    /**
     * Data keeps its own String status, separate from the outer Boolean.
     */
    data class Data(
        val access_token: String,
        val id: String,
        val instance_id: String,
        val status: String,
        val uid: String
    )
}
