/*
 * Receives taps and long presses on a recharge history row from RechargeHistoryAdapter.
 */
package galrovo.`in`.seltator.ui.settings.recharge

interface RechargeHistoryCallBack {
    fun onClick(item: RechargeHistoryResponse.Data)
    fun onLongClick(item: RechargeHistoryResponse.Data)
}
