/*
 * Does the same as LaddiDialogCallback: each call goes to laddiDialogHandle.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

internal class LaddiDialogCallback2(private val activity: DetailsSheetActivity) : (() -> Unit) {
    override fun invoke() {
        activity.laddiDialogHandle()
    }
}
