/*
 * Does the same as CrossingHandleCallback: each call goes to the activity's crossingHaldle.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

internal class CrossingHandleCallback2(private val activity: DetailsSheetActivity) : (() -> Unit) {
    override fun invoke() {
        activity.crossingHaldle()
    }
}
