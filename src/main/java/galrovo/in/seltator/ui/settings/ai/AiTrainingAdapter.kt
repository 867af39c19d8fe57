/*
 * Shows saved training examples as rows with the input, the final output and the model name, and
 * passes a tapped row's example to onClick. ListAdapter uses DIFF to compare lists. Items are
 * matched by createdAtMs, so two examples with the same timestamp count as the same row, and a row
 * is redrawn when equals differs.
 */
package galrovo.`in`.seltator.ui.settings.ai

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import seltator.`in`.galrovo.databinding.ItemAiTrainingBinding

class AiTrainingAdapter(
    private val onClick: (AiTrainingExample) -> Unit
) : ListAdapter<AiTrainingExample, AiTrainingAdapter.VH>(DIFF) {

    class VH(
        private val binding: ItemAiTrainingBinding,
        private val onClick: (AiTrainingExample) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AiTrainingExample) {
            binding.tvInput.text = item.input
            binding.tvOutput.text = item.finalOutput
            binding.tvModel.text = item.model
            // The listener is replaced on each bind, so a reused row reports the example it
            // currently shows.
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemAiTrainingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b, onClick)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AiTrainingExample>() {
            // The timestamp serves as the row's identity.
            override fun areItemsTheSame(oldItem: AiTrainingExample, newItem: AiTrainingExample): Boolean {
                return oldItem.createdAtMs == newItem.createdAtMs
            }

            override fun areContentsTheSame(oldItem: AiTrainingExample, newItem: AiTrainingExample): Boolean {
                return oldItem == newItem
            }
        }
    }
}
