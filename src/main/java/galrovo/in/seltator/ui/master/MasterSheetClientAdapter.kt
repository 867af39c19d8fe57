/*
 * Lists clients with a serial number, name, amount, an optional icon chosen by whats_enabled, and
 * a selection checkbox, and tells MasterSheetCallBack about each check change. The checkbox writes
 * its state straight into the bound Clients item, so selection is kept in the list items rather
 * than in the adapter.
 */
package galrovo.`in`.seltator.ui.master

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import galrovo.`in`.seltator.database.Clients

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemDetailClientBinding

class MasterSheetClientAdapter (


    private val masterSheetCallBack: MasterSheetCallBack, private var mList: List<Clients>
) :
    RecyclerView.Adapter<MasterSheetClientAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemDetailClientBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Clients, position: Int) {
            // Set the serial number in tvSl
            binding.tvSl.text = (position + 1).toString()
            // Cleared before setting isChecked, so restoring a recycled row's state does not fire
            // the listener of the item it showed before.
            binding.cbBox.setOnCheckedChangeListener(null)
            binding.cbBox.isChecked = item.isSelected
            binding.tvName.text = item.client_name
            binding.tvAmount.text = item.client_amount
            // A resource of 0 means no start drawable, which also clears an icon left over from an
            // earlier item.
            val drawableStart = if (item.whats_enabled) R.drawable.ic_whatsapp_small else 0
            binding.tvName.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0)
            // The new listener captures this item, updates its isSelected, then passes it to the
            // callback.
            binding.cbBox.setOnCheckedChangeListener { _, isChecked ->
                item.isSelected = isChecked
                masterSheetCallBack.onClientCheck(item)

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemDetailClientBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val client = mList[position]
        holder.bind(client, position) // Pass the client and position to the bind method
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
