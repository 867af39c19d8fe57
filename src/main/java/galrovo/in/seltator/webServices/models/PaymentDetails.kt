/*
 * Carries four read-only string fields, each set once at construction.
 */
package galrovo.`in`.seltator.webServices.models

data class PaymentDetails(
    val qr_code: String,
    val upi: String,
    val admin_mobile: String,
    val merchant_id: String
)
