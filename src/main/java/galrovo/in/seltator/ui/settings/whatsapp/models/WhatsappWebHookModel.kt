/*
 * Immutable value pairing a webhook status string with a message string.
 */
package galrovo.`in`.seltator.ui.settings.whatsapp.models

data class WhatsappWebHookModel(val status: String, val message: String)
