/*
 * Receives a client whose checkbox state has just changed.
 */
package galrovo.`in`.seltator.ui.master

import galrovo.`in`.seltator.database.Clients

interface MasterSheetCallBack {

    fun onClientCheck(item: Clients)
}
