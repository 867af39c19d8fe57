/*
 * Makes the same handleNormalText call as OnCreateNormalTextAction. Here the custom keyboard is
 * shown only when the handler asks for it and the IS_VIRTUAL_KEYBOARD flag, read through pref, is
 * also true.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.view.View

internal class SettingKeyNormalTextAction(private val detailsActivity: DetailsSheetActivity) :
    (() -> Unit) {
    override fun invoke() {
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
            val showKeyboard = isVisible && detailsActivity.pref.getBoolean("IS_VIRTUAL_KEYBOARD")
            // Example: if isVisible is true but the preference is false, showKeyboard is false and
            // the keyboard is hidden. The keyboard appears only when both are true.
            detailsActivity.binding.customKeyboard.visibility = if (!showKeyboard) View.GONE else View.VISIBLE
        }
    }
}
