/*
 * Shows a list of chat messages as bubbles aligned to the left or right, and sends gestures on the
 * message text to two callbacks. ListAdapter compares each new list with DIFF and creates one
 * holder per inflated item binding. For each message, bind sets the text, background and margins
 * from isQuestion. It then attaches a double-tap detector that calls onEditAnswer, for answers
 * only, and a long-click listener that calls onCopy. The touch listener passes each event to the
 * detector but does not consume it, so the view's own long-click handling still runs.
 */
package galrovo.`in`.seltator.ui.settings.ai

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemAiChatMessageBinding

class AiTrainChatAdapter(
    private val onEditAnswer: (AiChatMessage) -> Unit,
    private val onCopy: (AiChatMessage) -> Unit
) : ListAdapter<AiChatMessage, AiTrainChatAdapter.VH>(DIFF) {

    class VH(
        private val binding: ItemAiChatMessageBinding,
        private val onEditAnswer: (AiChatMessage) -> Unit,
        private val onCopy: (AiChatMessage) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AiChatMessage) {
            binding.tvMessage.text = item.text

            // Both margins are set on every bind because holders are reused. Without this, a
            // holder that last showed an answer would keep its start margin when it shows a
            // question. A question gets start 0 and end _40sdp; an answer gets the reverse.
            val lp = binding.bubble.layoutParams as ViewGroup.MarginLayoutParams
            if (item.isQuestion) {
                binding.bubble.setBackgroundResource(R.drawable.bg_chat_bubble_bot)
                lp.marginStart = 0
                lp.marginEnd = binding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
            } else {
                binding.bubble.setBackgroundResource(R.drawable.bg_chat_bubble_user)
                lp.marginStart = binding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
                lp.marginEnd = 0
            }
            // Assigning layoutParams again makes the view lay out with the new margins.
            binding.bubble.layoutParams = lp

            // Long press: copy
            binding.tvMessage.setTextIsSelectable(false)
            binding.tvMessage.isLongClickable = true

            // A new detector is built on each bind and captures the current item, so a reused
            // holder always acts on the message it is showing now.
            val tap = GestureDetector(binding.root.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // Double tap edits only answers; on a question it returns false and does
                    // nothing.
                    if (!item.isQuestion) {
                        onEditAnswer(item)
                        return true
                    }
                    return false
                }

                override fun onDown(e: MotionEvent): Boolean = true
            })

            // Returning false leaves the event to the TextView, so it can still detect the long
            // press handled below.
            binding.tvMessage.setOnTouchListener { _, ev ->
                tap.onTouchEvent(ev)
                false
            }

            // The long press copies through onCopy, and returning true consumes it.
            binding.tvMessage.setOnLongClickListener {
                onCopy(item)
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemAiChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding, onEditAnswer, onCopy)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AiChatMessage>() {
            // Rows match by id and are redrawn when equals reports any change.
            override fun areItemsTheSame(oldItem: AiChatMessage, newItem: AiChatMessage): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AiChatMessage, newItem: AiChatMessage): Boolean =
                oldItem == newItem
        }
    }
}
