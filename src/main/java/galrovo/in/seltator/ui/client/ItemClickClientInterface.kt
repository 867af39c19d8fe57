/*
 * Callbacks from a client list row, keyed by position. The two data callbacks carry the row's
 * client fields, and one of them adds whats_enabled.
 */
package galrovo.`in`.seltator.ui.client

interface ItemClickClientInterface {
    fun onClientItemClick(position: Int)
    fun onWhatsEnableData(
        position: Int,
        name: String,
        comm: String,
        pair: String,
        patti: String,
        in_out: String,
        phone_number: String,
        whats_enabled: String
    )
    fun onClientData(position: Int, name: String, comm: String, pair: String, patti: String,
                     in_out: String, phone_number: String)
}
