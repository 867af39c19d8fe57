/*
 * Mutable record whose nullable fields default to false, null and 0.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.models

data class SheetModel(
    var isSelected: Boolean? = false,
    var count: Int? = null,
    var columnPosition: Int? = 0,
)
