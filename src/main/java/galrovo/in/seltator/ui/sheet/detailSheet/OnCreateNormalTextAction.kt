package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.view.View

internal class OnCreateNormalTextAction(private val detailsActivity: DetailsSheetActivity) :
    (() -> Unit) {
    override fun invoke() {
        // Unlike SettingKeyNormalTextAction, this shows the custom keyboard whenever the handler
        // asks, without checking the IS_VIRTUAL_KEYBOARD preference.
        FormatHandler.handleNormalText(
            sheetData = detailsActivity.sheetData,
            activity = detailsActivity,
            boxNumberEditText = detailsActivity.binding.etBoxNumber,
            detailSheetViewModel = detailsActivity.detailSheetViewModel,
            preferenceManager = detailsActivity.preferenceManager,
            newMaps = detailsActivity.newMaps,
            amountEditText = detailsActivity.binding.etAmount,
            printList = detailsActivity.printList
        ) { isVisible ->
            detailsActivity.binding.customKeyboard.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
