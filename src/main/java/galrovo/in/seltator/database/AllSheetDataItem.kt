/*
 * Ties an integer id to its sheet data and saved clients.
 */
package galrovo.`in`.seltator.database

data class AllSheetDataItem(
           var id:Int,
           var sheets: SheetData,
           var saved_clients: SavedClients
)
