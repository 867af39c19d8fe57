/*
 * Holds one client's amounts, commission and result fields as a plain record, mostly as strings;
 * total_amount and is_profit are Int, and isSelected is Boolean.
 */
package galrovo.`in`.seltator.ui.accounts.models

/**
 * The generated equals and hashCode use every property, and all are var, so changing any of them
 * changes the item's hash.
 */
data class finalClientItem(
    var client_amount: String,
    var client_id: String,
    var client_name: String,
    var columnValues: String,
    var column_no: String,
    var comm: String,
    var comm_amount: String,
    var final_amount: String,
    var gross_amount: String,
    var inout: String,
    var inout_amount: String,
    var isSelected: Boolean,
    var is_profit: Int,
    var jodi_amount: String,
    var pair: String,
    var patti: String,
    var patti_amount: String,
    var total_amount: Int,
    var result_number: String,
    var value_against_number: String,
    var value_against_in_out: String,
)
