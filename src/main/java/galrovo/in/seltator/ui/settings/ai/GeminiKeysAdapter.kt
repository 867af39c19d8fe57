/*
 * Shows each stored key as a masked row. A tap copies the key, a double tap edits it and the
 * delete icon removes it; each action is passed to a callback from the owner, which makes the
 * actual list change. Rows are diffed with DIFF, where the key text identifies an item.
 */
package galrovo.`in`.seltator.ui.settings.ai

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import seltator.`in`.galrovo.databinding.ItemGeminiKeyBinding

class GeminiKeysAdapter(
    private val onCopy: (GeminiKeyItem) -> Unit,
    private val onDelete: (GeminiKeyItem) -> Unit,
    private val onEdit: (GeminiKeyItem) -> Unit
) : ListAdapter<GeminiKeyItem, GeminiKeysAdapter.VH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemGeminiKeyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same three callbacks, and bind ties them to the item currently
        // shown.
        return VH(b, onCopy, onDelete, onEdit)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    class VH(
        private val binding: ItemGeminiKeyBinding,
        private val onCopy: (GeminiKeyItem) -> Unit,
        private val onDelete: (GeminiKeyItem) -> Unit,
        private val onEdit: (GeminiKeyItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every rebind and replaces the detector and listeners, so a recycled view never
         * reports the key it showed before.
         */
        fun bind(item: GeminiKeyItem) {
            binding.tvModel.text = "Auto (flash / flash-lite)"
            binding.tvKey.text = mask(item.key)
            val gestureDetector = GestureDetector(
                binding.root.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        onEdit(item)
                        return true
                    }

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        // performClick fires the click listener set below, which calls onCopy.
                        binding.root.performClick()
                        return true
                    }
                }
            )

            // The detector consumes touches. A confirmed single tap is forwarded to the click
            // listener, so a double tap only edits.
            binding.root.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                // Consuming every event keeps the view's own click handling from firing, so onCopy
                // runs only through performClick.
                true
            }

            binding.root.setOnClickListener { onCopy(item) }
            binding.ivDelete.setOnClickListener { onDelete(item) }
        }

        private fun mask(raw: String): String {
            // Keys of 8 characters or fewer are shown in full. For example, "ABCDEFGHIJ" (10
            // characters) becomes "ABCD••••••GHIJ"; there are always six dots, whatever the
            // length.
            if (raw.length <= 8) return raw
            val start = raw.take(4)
            val end = raw.takeLast(4)
            return "$start••••••$end"
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GeminiKeyItem>() {
            // Key text is the identity, so an edit that changes the key is shown as a removal plus
            // an insertion, not as a change.
            override fun areItemsTheSame(oldItem: GeminiKeyItem, newItem: GeminiKeyItem): Boolean =
                oldItem.key == newItem.key
            // Uses data class equality on all fields.
            override fun areContentsTheSame(oldItem: GeminiKeyItem, newItem: GeminiKeyItem): Boolean =
                oldItem == newItem
        }
    }
}
