/*
 * Describes one payment option; token is typed Any, so callers must cast it.
 */
package galrovo.`in`.seltator.api.models

data class PaymentOption(
    val auth_key: String,
    val id: String,
    val status: String,
    val token: Any,
    val type: String
)
