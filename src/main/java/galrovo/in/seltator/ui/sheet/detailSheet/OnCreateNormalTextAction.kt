/*
 * Calls FormatHandler.handleNormalText with the activity's sheet data, box-number and amount
 * fields, view model, preference manager, maps and print list, packaged as a no-argument function.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.view.View

internal class OnCreateNormalTextAction(private val detailsActivity: DetailsSheetActivity) :
    (() -> Unit) {
    override fun invoke() {
        // The trailing lambda gets a visibility flag from the handler and shows or hides the
        // custom keyboard from that flag alone, with no keyboard preference checked.
        FormatHandler.handleNormalText(
            sheetData = detailsActivity.sheetData,
            context = detailsActivity,
            etBoxNumber = detailsActivity.binding.etBoxNumber,
            detailSheetViewModel = detailsActivity.detailSheetViewModel,
            pref = detailsActivity.preferenceManager,
            newMaps = detailsActivity.newMaps,
            etAmount = detailsActivity.binding.etAmount,
            printList = detailsActivity.printList
        ) { isVisible ->
            detailsActivity.binding.customKeyboard.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
