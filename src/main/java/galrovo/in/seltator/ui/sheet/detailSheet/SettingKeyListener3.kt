package galrovo.`in`.seltator.ui.sheet.detailSheet

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Runs crossingHaldle on a receiver, which must be a DetailsSheetActivity2 or the cast fails.
 */
internal class SettingKeyListener3(
    receiver: Any?
) : FunctionReferenceImpl(
    0, receiver, DetailsSheetActivity2::class.java, "crossingHaldle", "crossingHaldle()V", 0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as DetailsSheetActivity2).crossingHaldle()
    }
}
