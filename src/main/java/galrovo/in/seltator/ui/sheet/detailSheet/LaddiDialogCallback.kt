/*
 * Turns the activity's laddiDialogHandle method into a no-argument function object.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

internal class LaddiDialogCallback(private val activity: DetailsSheetActivity) : (() -> Unit) {
    override fun invoke() {
        activity.laddiDialogHandle()
    }
}
