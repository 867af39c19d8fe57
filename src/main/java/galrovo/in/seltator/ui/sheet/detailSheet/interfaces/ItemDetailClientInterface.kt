/*
 * Declares one callback that receives a position, a Clients record and a checked flag.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces

import galrovo.`in`.seltator.database.Clients

interface ItemDetailClientInterface {
    fun onDetailClientData(position: Int, dataList: Clients, isChecked: Boolean)
}
