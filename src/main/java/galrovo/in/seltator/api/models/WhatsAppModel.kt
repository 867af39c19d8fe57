/*
 * Wraps optional WhatsApp data with a required message and status.
 */
package galrovo.`in`.seltator.api.models

data class WhatsAppModel(
    var data: WhatsData?,
    var message: String,
    var status: Boolean,
)
