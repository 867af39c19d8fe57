/*
 * Holds a payment status reply made of a status flag, a message and a list of payment records.
 */
package galrovo.`in`.seltator.ui.settings.recharge

data class RefreshPayStatusResponse(
    val `data`: List<Data>,
    val msg: String,
    val status: Boolean
) {
    /**
     * Each payment record keeps all its values, dates and ids included, as non-null Strings.
     */
    data class Data(
        val created_at: String,
        val end_date: String,
        val id: String,
        val payment_method: String,
        val payment_status: String,
        val plan_id: String,
        val start_date: String,
        val transaction_id: String,
        val updated_at: String,
        val user_id: String
    )
}
