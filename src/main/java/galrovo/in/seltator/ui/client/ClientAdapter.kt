/*
 * Binds a fixed list of ClientModel records into RecyclerView rows and forwards row taps to a
 * ClientCallBack. onCreateViewHolder inflates each row. onBindViewHolder passes the item and its
 * position to ViewHolder.bind, which fills the text fields, picks the icon beside the name and
 * attaches the click listeners.
 */
package galrovo.`in`.seltator.ui.client

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import galrovo.`in`.seltator.database.ClientModel
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemClientBinding

class ClientAdapter(
    private val mList: List<ClientModel>,
    private val clientCallBack: ClientCallBack
) : RecyclerView.Adapter<ClientAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemClientBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ClientModel, position: Int) {
            binding.apply {
                // Serial numbers are one-based, so the first row shows 1.
                tvSl.text = (position + 1).toString()
                tvName.text = item.name
                tvNumber.text = item.phone_number
                tvComm.text = item.comm
                tvPair.text = item.pair
                tvPatti.text = item.patti
                // Shown as a float string, so a value of 5 appears as 5.0.
                tvInOut.text = item.in_out.toFloat().toString()

                tvNumber.isVisible = item.phone_number.isNotEmpty()
                // Resource 0 means no drawable. It covers an empty phone and any whats_enabled
                // value other than true or false (case ignored), and it clears an icon left on a
                // recycled row.
                val iconRes = when {
                    item.phone_number.isEmpty() -> 0
                    item.whats_enabled.equals("true", true) -> R.drawable.ic_whatsapp_small
                    item.whats_enabled.equals("false", true) -> R.drawable.ic_whatsapp_grey
                    else -> 0
                }
                tvName.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)

                ivDelete.setOnClickListener {
                    // Delete passes the record's id, not the row position.
                    clientCallBack.onClientItemClick(item.id)
                }
                ivEdit.setOnClickListener {
                    // Edit and name taps read the row from mList using the position captured when
                    // the row was bound.
                    clientCallBack.onClientData(mList[position], position)
                }
                tvName.setOnClickListener {
                    clientCallBack.onWhatsEnableData(mList[position], position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemClientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position], position)
    }
}
