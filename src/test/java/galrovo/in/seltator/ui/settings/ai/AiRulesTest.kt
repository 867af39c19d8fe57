/*
 * Checks two helpers: how pasted chat text is cleaned before processing, and how stored training
 * corrections are loaded and turned into the few-shot part of a prompt.
 */
package galrovo.`in`.seltator.ui.settings.ai

import galrovo.`in`.seltator.AppTest
import galrovo.`in`.seltator.database.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The rules of AiPasteSanitizer (what is trimmed) and AiTrainingStore (which examples reach the prompt). */
class AiRulesTest : AppTest() {

    @Test
    fun sanitizerStripsTimestampsSendersAndTextBeforeTheFirstNumber() {
        val pasted = "[16/04, 6:43 pm] Rahul: 41-42=50\r\n16/04/2026, 18:43 - Best Developer: 55,56(70)\n" +
            "+919999999999: 71*90\nAdmin - 36/210"
        // Bracketed and dated timestamps, sender names, a phone-number sender and any text before
        // the first digit are cut, and CRLF endings become plain newlines.
        assertEquals("41-42=50\n55,56(70)\n71*90\n36/210", AiPasteSanitizer.sanitizePastedChatForProcessing(pasted))
    }

    @Test
    fun sanitizerDropsNoiseBlankAndRepeatedLines() {
        val pasted = "Shri Ganesh\nForwarded\n\n41-42=50\n41-42=50\nMessage deleted\nYou\n+919876543210\n2:22 pm\n" +
            "Good morning 5 baje\n41-42=50\n1234567890"
        // only a repeat of the line just before is dropped; a bare 10-15 digit line counts as a phone number
        assertEquals("41-42=50\n5 baje\n41-42=50", AiPasteSanitizer.sanitizePastedChatForProcessing(pasted))
        // Input made only of blanks and noise gives an empty string rather than blank lines.
        assertEquals("", AiPasteSanitizer.sanitizePastedChatForProcessing(" \n\nYou\n"))
    }

    @Test
    fun newestEightCorrectionsMakeThePrompt() {
        val db = DBHelper(RuntimeEnvironment.getApplication(), pref)
        for (i in 1..10) AiTrainingStore.add(db, AiTrainingExample("in $i", "ai $i", " out $i \n", "gemini-2.5-flash", 0L, 7L))
        // load returns newest first, so a limit of 9 out of 10 leaves out only the oldest.
        val loaded = AiTrainingStore.load(db, limit = 9)
        assertEquals((10 downTo 2).map { "in $it" }, loaded.map { it.input })
        // The examples were added with a creation time of 0, yet each comes back with a positive
        // time.
        assertTrue(loaded.all { it.createdAtMs > 0 && it.sessionId == 7L })

        val prompt = AiTrainingStore.toFewShotPrompt(loaded)
        // The prompt holds only the 8 newest of the 9 loaded, numbered from 1, with the final
        // output trimmed and the AI output never included.
        assertTrue(prompt.startsWith("Training examples (Input -> Correct Output):\nExample 1:\nInput:\nin 10\nCorrect Output:\nout 10\n---\n"))
        assertTrue(prompt.endsWith("Example 8:\nInput:\nin 3\nCorrect Output:\nout 3\n---"))
        assertFalse(prompt.contains("in 2") || prompt.contains("ai "))
        assertEquals("", AiTrainingStore.toFewShotPrompt(emptyList()))
    }
}
