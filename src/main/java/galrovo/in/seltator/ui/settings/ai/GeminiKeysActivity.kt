/*
 * Holds a list of Gemini API keys in memory, stores it as JSON through pref under "GEMINI_KEYS",
 * and shows it through GeminiKeysAdapter. Adding, editing, deleting from the row button and
 * swiping left all follow the same order: change `keys`, save the whole list, then submit a copy
 * to the adapter. The in-memory list is the source of truth, and the adapter only ever receives
 * snapshots of it.
 */
package galrovo.`in`.seltator.ui.settings.ai

import android.os.Bundle
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.startIconClick
import galrovo.`in`.seltator.utils.GeneralFunctions
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityGeminiKeysBinding

class GeminiKeysActivity : BaseActivity() {

    private lateinit var binding: ActivityGeminiKeysBinding


    /**
     * This is the working copy that every change edits first, so its order is the order that is
     * saved and displayed.
     */
    private val keys = mutableListOf<GeminiKeyItem>()

    /**
     * Built before onCreate runs; the lambdas only reach the activity when a row is tapped, and by
     * then the view is set up.
     */
    private val adapter = GeminiKeysAdapter(
        onCopy = { item ->
            GeneralFunctions.copyToClipboard(item.key, this)
        },
        onDelete = { item ->
            deleteItem(item)
        },
        onEdit = { item ->
            showEditKeyDialog(item)
        }
    )



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityGeminiKeysBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the combined system bar and keyboard insets, so the list and the add
        // button stay visible while the layout is drawn edge to edge.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val sb = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
            )
            v.setPadding(sb.left, sb.top, sb.right, sb.bottom)
            insets
        }

        binding.title.startIconClick { finish() }

        binding.rvGeminiKeys.adapter = adapter
        binding.rvGeminiKeys.setHasFixedSize(true)

        // Submits a copy rather than `keys` itself. ListAdapter ignores a list it already holds,
        // so in-place changes to the same instance would never be diffed.
        keys.clear()
        keys.addAll(loadKeys())
        adapter.submitList(keys.toList())

        binding.btnAddKey.setOnClickListener { showAddKeyDialog() }

        attachSwipeToDelete()
    }

    private fun showAddKeyDialog() {
        val inputKey = EditText(this).apply {
            hint = "Paste new API key"
            isSingleLine = true
        }

        AlertDialog.Builder(this)
            .setTitle("Add Gemini API key")
            .setMessage("Model auto-random use hoga: gemini-2.5-flash / gemini-2.5-flash-lite")
            .setView(inputKey)
            .setPositiveButton("Add") { _, _ ->
                val apiKey = inputKey.text?.toString()?.trim().orEmpty()
                // Blank or whitespace-only input closes the dialog with no change.
                if (apiKey.isBlank()) return@setPositiveButton

                // New keys go to the front, which is why the list scrolls to position 0. There is
                // no duplicate check, so the same key can be stored twice.
                keys.add(0, GeminiKeyItem(key = apiKey))
                saveKeys(keys)
                adapter.submitList(keys.toList())
                binding.rvGeminiKeys.scrollToPosition(0)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun deleteItem(item: GeminiKeyItem) {
        // Matches on key text, so if a key is stored twice, only the first copy is removed. The
        // result is -1 when the key is already gone, for example after two quick deletes.
        val index = keys.indexOfFirst { it.key == item.key }
        if (index == -1) return

        keys.removeAt(index)
        saveKeys(keys)
        adapter.submitList(keys.toList())
    }

    private fun showEditKeyDialog(item: GeminiKeyItem) {
        val inputKey = EditText(this).apply {
            hint = "Edit API key"
            isSingleLine = true
            setText(item.key)
        }

        AlertDialog.Builder(this)
            .setTitle("Edit Gemini API key")
            .setView(inputKey)
            .setPositiveButton("Save") { _, _ ->
                val apiKey = inputKey.text?.toString()?.trim().orEmpty()
                if (apiKey.isBlank()) return@setPositiveButton

                // Looks up the original key again at save time. If it was deleted while the dialog
                // was open, the edit is dropped; otherwise the new item takes the same index, so
                // order is kept.
                val idx = keys.indexOfFirst { it.key == item.key }
                if (idx == -1) return@setPositiveButton

                keys[idx] = GeminiKeyItem(key = apiKey)
                saveKeys(keys)
                adapter.submitList(keys.toList())
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun attachSwipeToDelete() {
        // The drag flags are 0 and onMove returns false, so rows can only be swiped left, never
        // reordered.
        val callback = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT
        ) {
            override fun onMove(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                target: androidx.recyclerview.widget.RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, direction: Int) {
                // adapterPosition may be -1 or stale; getOrNull returns null for any index outside
                // the list, including -1.
                val pos = viewHolder.adapterPosition
                val item = adapter.currentList.getOrNull(pos)
                if (item == null) {
                    // Nothing to delete; restore the swiped row
                    adapter.notifyItemChanged(pos)
                    return
                }
                // The shorter list submitted by deleteItem lets DiffUtil remove the swiped row.
                deleteItem(item)
            }
        }

        ItemTouchHelper(callback).attachToRecyclerView(binding.rvGeminiKeys)
    }

    private fun loadKeys(): List<GeminiKeyItem> {
        // A missing or blank value gives an empty list without parsing.
        val raw = pref.getString("GEMINI_KEYS").orEmpty()
        if (raw.isBlank()) return emptyList()
        // If the JSON is malformed or parses to null, the result is an empty list; the stored
        // value is then replaced by the next save, since saveKeys writes the whole list.
        return runCatching {
            // The TypeToken keeps the generic element type, so Gson builds GeminiKeyItem objects
            // instead of generic maps.
            val type = object : TypeToken<List<GeminiKeyItem>>() {}.type
            Gson().fromJson<List<GeminiKeyItem>>(raw, type) ?: emptyList()
        }.getOrElse { emptyList() }
    }

    private fun saveKeys(list: List<GeminiKeyItem>) {
        // Rewrites the full list on every change; the format must stay readable by loadKeys.
        pref.saveString("GEMINI_KEYS", Gson().toJson(list))
    }
}
