/*
 * A training chat screen that sends a typed question to Gemini and shows the reply. The user can
 * edit a reply into a training example or delete a message by swiping left. onCreate loads the
 * session's saved messages and the stored training examples. send() then appends the question,
 * builds a prompt from a base prompt plus few-shot text made from those examples, and calls
 * GeminiClient off the main thread. The in-memory messages list feeds the adapter, which gets a
 * fresh copy after each change. When sessionId is -1, nothing is written to the database and ids
 * come from the clock.
 */
package galrovo.`in`.seltator.ui.settings.ai

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.startIconClick
import galrovo.`in`.seltator.database.DBHelper
import galrovo.`in`.seltator.utils.GeneralFunctions
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityAiTrainChatBinding
import java.util.Locale
import java.util.regex.Pattern
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiTrainChatActivity : BaseActivity() {

    companion object {
        const val EXTRA_SESSION_ID = "extra_session_id"
        const val EXTRA_SESSION_NAME = "extra_session_name"
    }

    private lateinit var binding: ActivityAiTrainChatBinding

    private lateinit var db: DBHelper
    /**
     * A value of -1 means no session: messages then live only in memory, with clock-based ids
     * instead of database ids.
     */
    private var sessionId: Long = -1L

    private val messages = mutableListOf<AiChatMessage>()
    /**
     * The adapter is built during construction, before onCreate, but its callbacks can only fire
     * once the views exist.
     */
    private val adapter = AiTrainChatAdapter(
        onEditAnswer = { msg -> editAnswer(msg) },
        onCopy = { msg -> GeneralFunctions.copyToClipboard(msg.text, this) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAiTrainChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = DBHelper.getInstance(this, pref)
        sessionId = intent.getLongExtra(EXTRA_SESSION_ID, -1L)
        val sessionName = intent.getStringExtra(EXTRA_SESSION_NAME) ?: "AI Train"

        // Asking for system bars and IME together yields the larger inset on each side, so while
        // the keyboard is open the bottom padding equals its height and the input row stays above
        // it.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            // Handle keyboard (IME) and system bars insets
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            view.updatePadding(left = bottomInset.left, top = bottomInset.top, 
                right = bottomInset.right, bottom = bottomInset.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        binding.title.text = sessionName
        binding.title.startIconClick { finish() }


        binding.rvChat.adapter = adapter
        binding.rvChat.setHasFixedSize(true)
        attachSwipeToDelete()

        // Both messages and training are filled before the first submit, so saved history appears
        // at once.
        loadFromDb()
        adapter.submitList(messages.toList())


        binding.btnSend.setOnClickListener { send() }
        // Any editor action, including Enter on a single-line field, triggers a send; returning
        // true marks the action handled.
        binding.etMessage.setOnEditorActionListener { _, _, _ ->
            send()
            true
        }
    }

    /**
     * Examples used for the few-shot prompt; new edits are inserted at index 0, so the newest
     * comes first.
     */
    private val training = mutableListOf<AiTrainingExample>()

    private fun send() {
        val text = binding.etMessage.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        // The field is cleared and the question is shown and stored before the key checks, so it
        // stays in the chat even when no request is sent.
        binding.etMessage.setText("")

        // 1. Local save first
        val msgQId = if (sessionId != -1L) db.aiInsertMessage(sessionId, true, text) else System.currentTimeMillis()
        messages += AiChatMessage(msgQId, text, true)
        adapter.submitList(messages.toList())
        binding.rvChat.scrollToPosition(messages.lastIndex)

        // 2. Sanitize for better Gemini processing
        val sanitizedInput = AiPasteSanitizer.sanitizePastedChatForProcessing(text)

        // 3. Gemini API call
        val keysJson = pref.getString("GEMINI_KEYS").orEmpty()
        // Keys are a JSON array of GeminiKeyItem; malformed JSON becomes an empty list through
        // runCatching and reaches the second toast.
        if (keysJson.isBlank()) {
            GeneralFunctions.showToast(this, "Gemini key add kijiye (AI > Settings > Gemini Key)")
            return
        }

        val keys = runCatching {
            val t = object : TypeToken<List<GeminiKeyItem>>() {}.type
            Gson().fromJson<List<GeminiKeyItem>>(keysJson, t).orEmpty()
        }.getOrDefault(emptyList())

        if (keys.isEmpty()) {
            GeneralFunctions.showToast(this, "Gemini key add kijiye")
            return
        }

        // Each send picks a key and a model independently at random.
        val chosenKey = keys[Random.nextInt(keys.size)].key
        val modelName = if (Random.nextBoolean()) "gemini-2.5-flash" else "gemini-2.5-flash-lite"

        val fewShot = AiTrainingStore.toFewShotPrompt(training)
        // Layout: the base prompt, then a blank line and the few-shot block if there is one, then
        // "User:" and the sanitized question, each ending in a newline.
        val prompt = buildString {
            append(AiPasteSanitizer.geminiAssistantBasePrompt()).append('\n')
            if (fewShot.isNotBlank()) {
                append('\n').append(fewShot).append('\n')
            }
            append('\n').append("User:").append('\n')
            append(sanitizedInput).append('\n')
        }

        // The request runs on the IO dispatcher and the result is handled back on the main thread;
        // lifecycleScope cancels it if the activity is destroyed.
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                GeminiClient.generateContent(chosenKey, modelName, prompt)
            }

            when (result) {
                is GeminiResult.Error -> {
                    // Fallback: if user asked a sum/total like question, answer locally.
                    // Ex: "total bill kitna tha" -> uses numbers from the question.
                    val local = computeLocalTotalIfPossible(sanitizedInput)
                    if (local != null) {
                        // The local answer is also saved as the original AI text, so a later edit
                        // records what was first shown; without a session the id is the clock plus
                        // 1 to differ from the question's.
                        val aid = if (sessionId != -1L) db.aiInsertMessage(sessionId, false, local, local) else System.currentTimeMillis() + 1
                        messages += AiChatMessage(aid, local, false, local)
                        adapter.submitList(messages.toList())
                        binding.rvChat.scrollToPosition(messages.lastIndex)
                    } else {
                        GeneralFunctions.showToast(this@AiTrainChatActivity, result.message)
                    }
                }
                is GeminiResult.Success -> {
                    // The reply is stored both as the visible text and as the original AI text, so
                    // an edit can keep the model's first answer.
                    val aid = if (sessionId != -1L) db.aiInsertMessage(sessionId, false, result.text, result.text) else System.currentTimeMillis() + 1
                    val item = AiChatMessage(aid, result.text, false, result.text)
                    messages += item
                    adapter.submitList(messages.toList())
                    binding.rvChat.scrollToPosition(messages.lastIndex)
                }
            }
        }

        // Hide keyboard
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(binding.etMessage.windowToken, 0)
    }

    private fun editAnswer(msg: AiChatMessage) {
        // The edit is paired with the nearest question before this answer; nothing is saved if
        // there is none.
        val question = messages.take(messages.indexOfFirst { it.id == msg.id }.coerceAtLeast(0))
            .lastOrNull { it.isQuestion }?.text.orEmpty()
        if (question.isBlank()) return

        val input = EditText(this).apply {
            setText(msg.text)
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
            minLines = 5
        }

        AlertDialog.Builder(this)
            .setTitle("Edit Answer")
            .setMessage("Answer edit karke Save kijiye. Ye training me add ho jayega.")
            .setView(input)
            .setPositiveButton("Save") { _, _ ->
                val newTextTrimmed = input.text?.toString().orEmpty().trim()
                if (newTextTrimmed.isBlank()) return@setPositiveButton

                // update UI
                val idx = messages.indexOfFirst { it.id == msg.id }
                if (idx != -1) {
                    // Only the text is replaced; originalAiText stays, so the example below
                    // records the model's first answer.
                    messages[idx] = msg.copy(text = newTextTrimmed)
                    adapter.submitList(messages.toList())
                }
                if (sessionId != -1L) db.aiUpdateMessageText(msg.id, newTextTrimmed)

                // The model is chosen at random again here, not taken from the reply being edited.
                val modelName = if (Random.nextBoolean()) "gemini-2.5-flash" else "gemini-2.5-flash-lite"
                val example = AiTrainingExample(
                    input = question,
                    aiOutput = msg.originalAiText ?: msg.text,
                    finalOutput = newTextTrimmed,
                    model = modelName,
                    createdAtMs = System.currentTimeMillis(),
                    sessionId = sessionId.takeIf { it != -1L }
                )
                // The example is saved and put at the front of the list, so the next send's
                // few-shot prompt includes it.
                AiTrainingStore.add(db, example)
                training.add(0, example)
                GeneralFunctions.showToast(this, "Training saved")
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun attachSwipeToDelete() {
        // Only left swipes are handled; dragging is disabled because onMove returns false.
        val callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                rv: RecyclerView,
                vh: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position can be -1 during layout changes; getOrNull then yields null and the
                // row is redrawn instead of removed.
                val pos = viewHolder.adapterPosition
                val item = adapter.currentList.getOrNull(pos) ?: run {
                    adapter.notifyItemChanged(pos)
                    return
                }
                // Deletion matches by id, so the right entry is removed even if positions in
                // messages and currentList differ.
                if (sessionId != -1L) db.aiDeleteMessage(item.id)
                val idx = messages.indexOfFirst { it.id == item.id }
                if (idx != -1) messages.removeAt(idx)
                adapter.submitList(messages.toList())
                GeneralFunctions.showToast(this@AiTrainChatActivity, "Deleted")
            }
        }
        ItemTouchHelper(callback).attachToRecyclerView(binding.rvChat)
    }


    private fun loadFromDb() {
        // Both lists are cleared before refilling, so a repeat call does not duplicate entries.
        // Training examples load even without a session.
        messages.clear()
        if (sessionId != -1L) {
            db.aiGetMessages(sessionId).forEach { m ->
                messages += AiChatMessage(
                    id = m.id,
                    text = m.text,
                    isQuestion = m.isQuestion,
                    originalAiText = m.aiText
                )
            }
        }

        training.clear()
        training += AiTrainingStore.load(db)
    }

    /**
     * Fallback for sum questions after a failed request: "total 120 aur 80 kitna" gives "120 + 80
     * = 200".
     */
    private fun computeLocalTotalIfPossible(sanitized: String): String? {
        val lower = sanitized.lowercase(Locale.ROOT)
        // These are substring checks, so a word like "summary" also matches.
        val wantsTotal = lower.contains("total") || lower.contains("kitna") || lower.contains("sum")
        if (!wantsTotal) return null

        // Each run of digits is one number, so "12.50" yields 12 and 50; a run too large for Long
        // adds 0 to the sum but still appears in the text.
        val matcher = Pattern.compile("\\d+").matcher(sanitized)
        val nums = mutableListOf<String>()
        var sum = 0L
        while (matcher.find()) {
            val n = matcher.group()
            nums.add(n)
            sum += n.toLongOrNull() ?: 0L
        }
        // With fewer than two numbers the result is null, and the caller shows the error toast
        // instead.
        if (nums.size < 2) return null
        return "${nums.joinToString(" + ")} = $sum"
    }
}
