/*
 * Groups four string settings: API status, instance, token and url.
 */
package galrovo.`in`.seltator.ui.home.models

data class Whatsapp(
    val api_status: String,
    val instance: String,
    val token: String,
    val url: String
)
