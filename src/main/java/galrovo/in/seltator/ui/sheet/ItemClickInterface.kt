/*
 * Callbacks a sheet list raises when a row is opened or a result is declared; SheetAdapter invokes
 * both.
 */
package galrovo.`in`.seltator.ui.sheet

import galrovo.`in`.seltator.database.SheetData

interface ItemClickInterface {
    fun onOpenClick(sheetName: String, sheetDate: String, position: Int)
    fun onDeclareResult(status: String, sheetName: String, position: Int, data: SheetData)
}
