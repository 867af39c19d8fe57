/*
 * Clears the detail sheet's selection. It resets the checked flag and the select-all checkbox,
 * sets the sum to zero, empties the print list and master map, and rebuilds the list adapter.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import galrovo.`in`.seltator.ui.sheet.detailSheet.adapters.DetailsSheetAdapter

internal fun DetailsSheetActivity.resetSelection() {
    isChecked = false
    binding.tvSum.setText("0")
    printList.clear()
    adapterFinalMasterMap.clear()
    detailClientAdapter?.notChecked()
    binding.cbBox.setChecked(false)
    // map is used only for its side effect: it clears every item's isSelected flag.
    mlist.map { item ->
        item.isSelected = false
    }
    // A new adapter is built over the list and the just-cleared map, then given the click listener
    // again and attached, so no rows show as selected.
    detailsSheetAdapter = DetailsSheetAdapter(this@resetSelection, DetailsSheetActivity.list, adapterFinalMasterMap,binding.customKeyboard)
    detailsSheetAdapter?.itemClickDetailsSheetInterface(this@resetSelection)
    binding.rvDetails.adapter = detailsSheetAdapter
}
