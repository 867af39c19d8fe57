/*
 * Lists Clients rows with a one-based serial number, name, amount and a WhatsApp icon when
 * whats_enabled is true, each with a checkbox. The boxes share one adapter-wide flag that
 * onChecked and notChecked set before rebinding every row. Toggling a box reports the position,
 * client and new state to the registered ItemDetailClientInterface, which must be set before any
 * box changes.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.ItemDetailClientInterface
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemDetailClientBinding

class DetailClientAdapter(var context: Context, var list: List<Clients>) :
    RecyclerView.Adapter<DetailClientAdapter.ViewHolder>() {

    var itemDetailClientInterface: ItemDetailClientInterface? = null

    fun itemDetailClientInterface(itemDetailClientInterface: ItemDetailClientInterface) {
        this.itemDetailClientInterface = itemDetailClientInterface
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemDetailClientBinding.bind(itemView)
    }

    /**
     * Single flag for all rows; toggles on single boxes are not stored here, so any rebind resets
     * each box to this value.
     */
    private var isChecked : Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailClientAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_client,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: DetailClientAdapter.ViewHolder, position: Int) {
        // Set before this binding's listener is attached, so the change goes to any listener left
        // on a recycled holder.
        holder.binding.cbBox.isChecked = isChecked
        holder.binding.cbBox.setOnCheckedChangeListener { buttonView, isChecked ->
            // Read when the box changes, so a recycled holder reports the row it is bound to now.
            val position = holder.adapterPosition
            // Throws if itemDetailClientInterface was never registered.
            itemDetailClientInterface!!.onDetailClientData(position,list[position],isChecked)
        }
        // Position 0 shows "1".
        holder.binding.tvSl.text = ""+(position+1)
        holder.binding.tvName.text = list[position].client_name
        holder.binding.tvAmount.text = list[position].client_amount
        val whats_enabled = list[position].whats_enabled
        if(whats_enabled){
            holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsapp_small, 0, 0, 0)
        } else if(!whats_enabled) {
            holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
       }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Checks every row at once by rebinding the whole list; notChecked does the reverse.
     */
    fun onChecked() {
        isChecked = true
        notifyDataSetChanged()
    }

    fun notChecked() {
        isChecked = false
        notifyDataSetChanged()
    }
}
