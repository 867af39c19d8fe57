/*
 * Turns the activity's printing method into a no-argument function object.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

internal class PrintingCallback(private val activity: DetailsSheetActivity) : (() -> Unit) {
    override fun invoke() {
        activity.printing()
    }
}
