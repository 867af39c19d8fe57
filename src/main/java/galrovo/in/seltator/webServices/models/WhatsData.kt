/*
 * Holds two reassignable strings: a WhatsApp number and a website URL.
 */
package galrovo.`in`.seltator.webServices.models

data class WhatsData(
    var whatsapp_number: String,
    var website_url: String

)
