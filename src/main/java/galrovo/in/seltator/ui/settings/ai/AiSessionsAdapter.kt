/*
 * Lists DBHelper.AiSessionRow items in a RecyclerView, showing each name and sending taps on the
 * row or its go icon to the caller's onOpen callback. As a ListAdapter, it takes whole lists
 * through submitList, and DIFF works out which rows changed.
 */
package galrovo.`in`.seltator.ui.settings.ai

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import galrovo.`in`.seltator.database.DBHelper
import seltator.`in`.galrovo.databinding.ItemAiSessionBinding

class AiSessionsAdapter(
    private val onOpen: (DBHelper.AiSessionRow) -> Unit,
) : ListAdapter<DBHelper.AiSessionRow, AiSessionsAdapter.VH>(DIFF) {

    companion object {
        /**
         * Rows with the same id count as the same item, and equals decides whether that item must
         * be rebound.
         */
        private val DIFF = object : DiffUtil.ItemCallback<DBHelper.AiSessionRow>() {
            override fun areItemsTheSame(o: DBHelper.AiSessionRow, n: DBHelper.AiSessionRow) = o.id == n.id
            override fun areContentsTheSame(o: DBHelper.AiSessionRow, n: DBHelper.AiSessionRow) = o == n
        }
    }

    class VH(
        private val binding: ItemAiSessionBinding,
        private val onOpen: (DBHelper.AiSessionRow) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DBHelper.AiSessionRow) {
            binding.tvName.text = item.name
            // Listeners are set again on every bind, so a recycled holder opens the item it now
            // shows, not an earlier one.
            binding.root.setOnClickListener { onOpen(item) }
            binding.ivGo.setOnClickListener { onOpen(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemAiSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b, onOpen)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }
}
