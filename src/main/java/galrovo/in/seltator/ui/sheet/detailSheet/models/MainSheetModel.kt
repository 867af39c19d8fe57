/*
 * Pairs a mutable integer position with a mutable SheetModel value.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.models

data class MainSheetModel(
    var position: Int,
    var data: SheetModel
)
