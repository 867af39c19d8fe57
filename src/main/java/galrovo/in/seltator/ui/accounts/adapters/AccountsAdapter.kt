/*
 * Lists saved sheets with a checkbox each and keeps Constants.selectedSheet in step with the
 * ticked boxes. Every change is reported to itemAccountClickInterface with the position and either
 * the row as Gson JSON or an empty string. onChecked and notChecked set one flag for every row and
 * rebind the whole list to tick or clear all boxes.
 */
package galrovo.`in`.seltator.ui.accounts.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import galrovo.`in`.seltator.database.AllAccountData
import galrovo.`in`.seltator.ui.accounts.ItemAccountClickInterface
import galrovo.`in`.seltator.utils.Constants

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemAccountBinding

import java.text.DecimalFormat

class AccountsAdapter(var context: Context, var list: List<AllAccountData>) :
    RecyclerView.Adapter<AccountsAdapter.ViewHolder>() {

    /**
     * Must be set before any box changes, since the checkbox listener dereferences it with !!.
     */
    var itemAccountClickInterface: ItemAccountClickInterface? = null

    /**
     * Individual ticks never change this flag, so any rebind resets every box to it.
     */
    private var isChecked: Boolean = false
    private var id: List<String> = mutableListOf()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemAccountBinding = ItemAccountBinding.bind(itemView)
    }

    fun itemAccountClickInterface(itemAccountClickInterface: ItemAccountClickInterface) {
        this.itemAccountClickInterface = itemAccountClickInterface
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        // The box is set before the new listener is attached. If the state changes, the listener
        // left from this holder's previous bind still runs, so a rebind from onChecked or
        // notChecked can update selectedSheet and call onItemChecked.
        binding.cbBox.isChecked = isChecked
        binding.tvSl.text = (position + 1).toString()
        binding.tvSheetName.text = list[position].sheets.sheet_name
        binding.tvDate.text = list[position].sheets.date
        // account_model.data must hold at least one entry; "#.##" shows the total with up to two
        // decimals, e.g. 250.0 as 250.
        binding.tvAmount.text =
            DecimalFormat("#.##").format(list[position].account_model.data[0].sheet_total_amount)
                .toString()

        // Ticking adds the sheet name to Constants.selectedSheet, which client filtering reads.
        // Unticking takes the name out again and reports an empty string.
        binding.cbBox.setOnCheckedChangeListener { buttonView, _ ->
            // The position is read from the holder when the box changes, so a recycled holder
            // reports the row it is currently bound to.
            val position = holder.adapterPosition
            if (buttonView.isChecked) {
                Constants.selectedSheet += list[position].sheets.sheet_name
                itemAccountClickInterface!!.onItemChecked(
                    position,
                    Gson().toJson(list[position])
                )
            } else {
                Constants.selectedSheet -= list[position].sheets.sheet_name
                itemAccountClickInterface!!.onItemChecked(position, "")
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun onChecked() {
        this.isChecked = true
        notifyDataSetChanged()
    }

    fun notChecked() {
        this.isChecked = false
        notifyDataSetChanged()
    }

}
