/*
 * Turns the activity's crossingHaldle method into a no-argument function object.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

internal class CrossingHandleCallback(private val activity: DetailsSheetActivity) : (() -> Unit) {
    override fun invoke() {
        activity.crossingHaldle()
    }
}
