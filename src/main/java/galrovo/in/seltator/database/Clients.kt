/*
 * Describes one client entry with an amount and column values; isSelected and whats_enabled start
 * false.
 */
package galrovo.`in`.seltator.database

data class Clients(
    var client_amount: String,
    var client_id : String,
    val client_name: String,
    var isSelected: Boolean = false,
    val column_no:String,
    var columnValues:String,
    var whats_enabled:Boolean=false
)
