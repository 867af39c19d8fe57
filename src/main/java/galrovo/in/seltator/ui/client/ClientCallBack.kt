/*
 * Receives row actions from ClientAdapter: edit, delete by client id, and taps on the name.
 */
package galrovo.`in`.seltator.ui.client

import galrovo.`in`.seltator.database.ClientModel

interface ClientCallBack {

    fun onClientData(item: ClientModel, position: Int)
    fun onClientItemClick(position: Int)
    fun onWhatsEnableData(item: ClientModel, position: Int)
}
