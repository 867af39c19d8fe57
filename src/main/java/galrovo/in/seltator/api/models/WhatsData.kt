/*
 * Holds a WhatsApp number and website URL, both nullable strings.
 */
package galrovo.`in`.seltator.api.models

data class WhatsData(
    var whatsapp_number: String?,
    var website_url: String?
)
