/*
 * Provides touch and dialog helpers shared by the AI settings tests, and checks the screen that
 * manages stored API keys. Keys are added through a text dialog, shown masked in a list, copied on
 * tap, edited on double tap, and removed by the delete icon or a left swipe. Each change is
 * checked in the stored JSON first. Only then is the list waited for, since its diff can arrive
 * later.
 */
package galrovo.`in`.seltator.ui.settings.ai

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import galrovo.`in`.seltator.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.util.concurrent.TimeUnit

/** Two taps 100 ms apart, as a finger would: what a GestureDetector reads as a double tap. */
internal fun doubleTap(view: View) {
    val t = SystemClock.uptimeMillis()
    for ((at, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP,
            150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)) {
        // Both events of a tap carry that tap's down time: t for the first tap and t + 150 for the
        // second.
        val down = if (at < 100) t else t + 150
        view.dispatchTouchEvent(MotionEvent.obtain(down, t + at, action, 5f, 5f, 0))
    }
}

/** Types [text] into the latest dialog's field and presses its positive button. */
internal fun answerDialog(text: String) {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // Searches the dialog's view tree depth first and takes the first EditText found.
    fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
    field(dialog.window!!.decorView)!!.setText(text)
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    // Runs the work the positive button posted to the main looper before returning.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Swipes row [pos] to the left through the list's ItemTouchHelper callback. */
internal fun swipeLeft(rv: RecyclerView, pos: Int) {
    // An ItemTouchHelper attaches itself to the list as an item decoration, which is how it is
    // found here.
    val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
    val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
    // Calls the swipe callback directly, skipping the drag gesture a real swipe needs.
    callback.onSwiped(rv.findViewHolderForAdapterPosition(pos)!!, ItemTouchHelper.LEFT)
}

class GeminiKeysTest : AppTest() {

    @Test
    fun addEditCopyDeleteAndSwipeKeys() {
        val activity = Robolectric.buildActivity(GeminiKeysActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_gemini_keys)
        fun frame() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        fun row(pos: Int) = rv.findViewHolderForAdapterPosition(pos)!!.itemView
        fun stored() = pref.getString("GEMINI_KEYS").orEmpty()
        fun add(key: String) { activity.findViewById<View>(R.id.btn_add_key).performClick(); answerDialog(key); frame() }

        // A key of only spaces is rejected, while the spaces around the third key are trimmed.
        add("   ")
        assertEquals(0, rv.adapter!!.itemCount)
        add("AIzaFirstKey000111")
        add(" AIzaSecondKey222333 ")
        // Newer keys are stored first.
        assertEquals("""[{"key":"AIzaSecondKey222333"},{"key":"AIzaFirstKey000111"}]""", stored())
        waitFor { rv.adapter!!.itemCount == 2 } // as below: the diff may land after the add's frame
        frame()
        // Only the first four and last four characters of the key are shown.
        assertEquals("AIza••••••2333", row(0).findViewById<TextView>(R.id.tv_key).text.toString())

        // Row 1 holds the older key, so the tap copies it in full.
        row(1).performClick()
        frame()
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("AIzaFirstKey000111", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("copied", ShadowToast.getTextOfLatestToast())

        doubleTap(row(1))
        answerDialog("")                       // an emptied key is not saved
        doubleTap(row(1))
        answerDialog("AIzaEditedKey444555")
        frame()
        // The edit replaced the older key in place, keeping it after the newer one.
        assertEquals("""[{"key":"AIzaSecondKey222333"},{"key":"AIzaEditedKey444555"}]""", stored())

        // Row 0 holds the newer key.
        row(0).findViewById<View>(R.id.iv_delete).performClick()
        frame()
        assertEquals("""[{"key":"AIzaEditedKey444555"}]""", stored())
        waitFor { rv.adapter!!.itemCount == 1 } // the list's diff is worked out off the main thread
        frame()
        swipeLeft(rv, 0)
        frame()
        assertEquals("[]", stored())
        waitFor { rv.adapter!!.itemCount == 0 }
    }
}
