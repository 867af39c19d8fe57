/*
 * Holds one sheet's fields. DBHelper replaces id with the database row id.
 */
package galrovo.`in`.seltator.database

data class SheetData(var id:String, var date: String, var sheet_name: String, var status: String, var result: String)
