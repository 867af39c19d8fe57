/*
 * Holds optional box_number and amount strings, both null by default.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.models

data class PrintModel(
    var box_number: String? = null,
    var amount: String? = null
)
