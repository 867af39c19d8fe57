/*
 * Groups four payment strings (qr_code, upi, admin_mobile and merchant_id), all non-null.
 */
package galrovo.`in`.seltator.api.models

data class PaymentDetails(
    val qr_code: String,
    val upi: String,
    val admin_mobile:String,
    val merchant_id:String
)
