/*
 * Wraps a list of SheetData values in one object.
 */
package galrovo.`in`.seltator.database

data class SheetsModel(var sheetData: List<SheetData>) {

}
