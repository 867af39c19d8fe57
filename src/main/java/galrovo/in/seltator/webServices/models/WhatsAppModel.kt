/*
 * Mutable wrapper pairing a WhatsData value with a message and status.
 */
package galrovo.`in`.seltator.webServices.models

data class WhatsAppModel(
    var data: WhatsData,
    var message: String,
    var status: Boolean
)
