/*
 * Declares two callbacks: one takes an integer sum with its position, the other a column name
 * paired with an amount string.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces

interface ItemClickDetailsSheetInterface {
    fun onClickTotal(
        sum: Int,
        position: Int
    )

    fun columnAmountMaps(
        column: String,
        amount: String
    )
}
