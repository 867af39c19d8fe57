/*
 * Pairs a status with a message, here typed String rather than Boolean.
 */
package galrovo.`in`.seltator.ui.settings.whatsapp.models

data class WhatsappCommonModel(
    val status: String,
    val message: String
)
