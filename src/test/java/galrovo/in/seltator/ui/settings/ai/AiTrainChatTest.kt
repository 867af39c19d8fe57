/*
 * Runs the AI training chat against the test server. It checks that a pasted chat is cleaned
 * before it reaches the model, and that a correction made on a reply is stored and fed into the
 * next prompt. send types a message and waits until the chat list reaches the expected bubble
 * count, and geminiPrompts reads back what the app sent. A second case points the app at an
 * unreachable server.
 */
package galrovo.`in`.seltator.ui.settings.ai

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import androidx.recyclerview.widget.RecyclerView
import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.database.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.util.concurrent.TimeUnit

class AiTrainChatTest : AppTest() {

    /**
     * Runs before every test, so each test starts with a new database helper and one stored API
     * key for the chat to use.
     */
    @Before
    fun freshDb() {
        // DBHelper.getInstance keeps one helper per process; each test has a new application
        DBHelper::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        pref.saveString("GEMINI_KEYS", """[{"key":"AIzaTestKey"}]""")
    }

    private fun open(): AiTrainChatActivity = Robolectric.buildActivity(AiTrainChatActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AiTrainChatActivity::class.java)
            .putExtra(AiTrainChatActivity.EXTRA_SESSION_ID, 7L).putExtra(AiTrainChatActivity.EXTRA_SESSION_NAME, "Shop chat")).setup().get()

    private fun send(chat: AiTrainChatActivity, text: String, expect: Int) {
        chat.findViewById<EditText>(R.id.et_message).setText(text)
        chat.findViewById<TextView>(R.id.btn_send).performClick()
        val rv = chat.findViewById<RecyclerView>(R.id.rv_chat)
        // expect is the total bubble count after the send: a reply adds one beside the message,
        // and a failure adds none.
        waitFor { rv.adapter!!.itemCount == expect }
        // Gives posted layout work time to run, so bubble() can find laid-out view holders.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    private fun bubble(chat: AiTrainChatActivity, pos: Int) = chat.findViewById<RecyclerView>(R.id.rv_chat)
        .findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(R.id.tv_message)

    /** The prompt texts the app sent to generateContent. */
    private fun geminiPrompts() = server.requests.filter { it.first.contains(":generateContent") }.map {
        // Each request is a path and body pair, and the prompt is the text of the first part of
        // the first content.
        JsonParser.parseString(it.second).asJsonObject.getAsJsonArray("contents")[0].asJsonObject
            .getAsJsonArray("parts")[0].asJsonObject.get("text").asString
    }

    @Test
    fun pastedChatAnsweredThenCorrectionTrainsNextPrompt() {
        val chat = open()
        val pasted = "[16/04, 6:43 pm] Rahul: 41-42-43=50\n[16/04, 6:44 pm] Rahul: 41-42-43=50\nForwarded\n55,56(70)"
        send(chat, pasted, 2)
        // The reply's total of 290 is 3 × 50 for 41, 42 and 43, plus 2 × 70 for 55 and 56.
        assertEquals("41,42,43=50\n55,56=70\nTotal = 290", bubble(chat, 1).text.toString())
        assertTrue(server.requests.last().first.matches(Regex("/v1beta/models/gemini-2\\.5-flash(-lite)?:generateContent")))
        // The timestamps, the repeated line and the Forwarded marker were removed before the text
        // reached the model.
        assertTrue(geminiPrompts().last().contains("User:\n41-42-43=50\n55,56(70)\n"))

        doubleTap(bubble(chat, 1))
        answerDialog("41,42,43=50\n55,56=70\nTotal = 290 (5 box)")
        assertEquals("Training saved", ShadowToast.getTextOfLatestToast())
        val db = DBHelper.getInstance(chat, pref)
        // The stored example keeps the raw pasted input, not the cleaned text.
        assertEquals(listOf(pasted to "41,42,43=50\n55,56=70\nTotal = 290 (5 box)"),
            db.aiGetTrainingExamples(10).map { it.input to it.finalOutput })
        assertEquals("41,42,43=50\n55,56=70\nTotal = 290", db.aiGetTrainingExamples(10).single().aiOutput)
        // In the session's messages, the corrected answer replaces the model's reply.
        assertEquals(listOf(pasted, "41,42,43=50\n55,56=70\nTotal = 290 (5 box)"), db.aiGetMessages(7).map { it.text })

        send(chat, "12-13=20", 4)
        // The saved correction now appears as a few-shot example in the next prompt.
        assertTrue(geminiPrompts().last().contains("Correct Output:\n41,42,43=50\n55,56=70\nTotal = 290 (5 box)\n---"))
        // the stored example is read again when the chat is opened anew
        assertEquals(4, open().findViewById<RecyclerView>(R.id.rv_chat).adapter!!.itemCount)
    }

    @Test
    fun failedCallAnswersTotalsLocallyElseShowsError() {
        System.setProperty("galrovo.server", "http://127.0.0.1:1/") // nothing listens there
        val chat = open()
        send(chat, "total 120 aur 45 kitna", 2)
        // With the server unreachable, a request for a total is still answered locally: 120 + 45 =
        // 165.
        assertEquals("120 + 45 = 165", bubble(chat, 1).text.toString())

        send(chat, "41-42=50", 3)
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("127.0.0.1") == true }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // A message with no local answer only raises an error toast naming the host; no reply
        // bubble is added, so the count stays 3.
        assertEquals(3, chat.findViewById<RecyclerView>(R.id.rv_chat).adapter!!.itemCount)
    }
}
