/*
 * Wraps the activity's browseBluetoothDevice call as a no-argument function.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

internal class BrowseBluetoothCallback(private val activity: DetailsSheetActivity) : (() -> Unit) {
    override fun invoke() {
        activity.browseBluetoothDevice()
    }
}
