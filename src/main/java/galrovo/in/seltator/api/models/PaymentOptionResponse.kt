/*
 * Wraps a list of payment option entries with msg and status.
 */
package galrovo.`in`.seltator.api.models

data class PaymentOptionResponse(
    val data: List<Data>,
    val msg: String,
    val status: Boolean
) {
    /**
     * Unlike PaymentOption, token, qr and upi here are nullable strings.
     */
    data class Data(
        val auth_key: String,
        val id: String,
        val qr: String?,
        val status: String,
        val token: String?,
        val type: String,
        val upi: String?
    )
}
