/*
 * Carries a QR result as base64-encoded text beside status and message.
 */
package galrovo.`in`.seltator.ui.settings.whatsapp.models

data class WhatsappGetQRModel(
    val status: Boolean,
    val message: String,
    val base64: String
)
