package galrovo.`in`.seltator.ui.sheet.detailSheet

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Runs laddiDialogHandle on a receiver, which must be a DetailsSheetActivity or the cast fails.
 */
internal class SettingKeyListener1(
    receiver: Any?
) : FunctionReferenceImpl(0, receiver, DetailsSheetActivity::class.java, "laddiDialogHandle", "laddiDialogHandle()V", 0), Function0<Any?> {
    override fun invoke(): Any? {
        return (this.receiver as DetailsSheetActivity).laddiDialogHandle()
    }
}
