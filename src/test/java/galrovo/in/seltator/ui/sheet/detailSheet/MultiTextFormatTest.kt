/*
 * Checks the multi-format screen reached from the detail sheet. Tapping the sheet's icon starts
 * MultiTextFormatActivity, and that same intent is used to build the screen under Robolectric. The
 * test then taps one sample, which copies it to the clipboard, and taps share-all, which wraps
 * every sample in a chooser. nextStartedActivity hands back starts in order, so the
 * recharge-history start is taken first, before the later share.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.ui.sheet.detailSheet.multi.MultiTextFormatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import seltator.`in`.galrovo.R

class MultiTextFormatTest : DetailSheetTestBase() {

    @Test
    fun samplesAreCopiedAndShared() {
        val sheet = openSheet().click(R.id.iv_multi_format)
        val started = shadowOf(sheet).nextStartedActivity
        assertEquals(MultiTextFormatActivity::class.java.name, started.component!!.className)
        // Building from the captured intent keeps any extras the sheet put on it; setup() runs the
        // screen through create, start and resume.
        val a = Robolectric.buildActivity(MultiTextFormatActivity::class.java, started).setup().get()
        // the plan check of the screen: without an active plan it opens the recharge history
        assertEquals(RechargeHistoryActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        waitFor { true }
        val list = a.findViewById<RecyclerView>(R.id.rv_multi_text_format)
        // Position 1 is the second sample. The `!!` fails the test if that row has not been laid
        // out.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        // Only the first two lines of the copied text are compared, so the sample may go on past
        // them.
        assertEquals("11=20\n12=20", clip.toString().lines().take(2).joinToString("\n"))
        a.findViewById<android.view.View>(R.id.iv_share_all).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // 26 pieces means 25 blank-line breaks, that is, 26 blocks in the shared text.
        assertEquals(26, shared.split("\n\n").size)
    }
}
