/*
 * Declares two callbacks: one takes a column and amount string, the other a sum and position.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces

interface DetailsSheetCallBack {
    fun columnAmountMaps(column: String, amount: String)
    fun onClickTotal(sum: Int, position: Int)
}
