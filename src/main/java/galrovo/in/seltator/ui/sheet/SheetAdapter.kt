/*
 * Shows a list of SheetData rows in a RecyclerView, one ItemSheetBinding per row, and passes taps
 * on to an ItemClickInterface. Each bind colours the row by its status, fills in the name, serial
 * number and date, and attaches two click listeners that read the row at the bound position. A
 * listener must be registered through itemClickInterface before any row is tapped. updateList
 * swaps the backing list and redraws every row.
 */
package galrovo.`in`.seltator.ui.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import galrovo.`in`.seltator.database.SheetData
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemSheetBinding

class SheetAdapter(var context: Context, var mList: List<SheetData>) :
    RecyclerView.Adapter<SheetAdapter.ViewHolder>() {
    /**
     * Receiver of row taps; it stays null until itemClickInterface is called, and both click
     * handlers dereference it with !!.
     */
    var ItemClickInterface: ItemClickInterface? = null

    fun itemClickInterface(ItemClickInterface: ItemClickInterface) {
        this.ItemClickInterface = ItemClickInterface
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemSheetBinding = ItemSheetBinding.bind(itemView)
    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the custom layout
        val contactView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sheet, parent, false)
        // Return a new holder instance
        return ViewHolder(contactView)
    }

    // Involves populating data into the item through holder
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binding: ItemSheetBinding = holder.binding

        // A status of exactly "1" turns the text, the open button tint and the icon green; any
        // other value uses black text, the primary button tint and a grey icon. Both branches set
        // every property so that a recycled holder never keeps the previous row's colours.
        if (mList[position].status.equals("1")) {
            binding.tvSheetName.setTextColor(ContextCompat.getColor(context, R.color.Green))
            binding.tvSl.setTextColor(ContextCompat.getColor(context, R.color.Green))
            binding.tvDate.setTextColor(ContextCompat.getColor(context, R.color.Green))
            binding.llAddClient.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.Green)
            binding.ivPatti.setImageResource(R.drawable.ic_baseline_campaign_24)
            binding.ivPatti.imageTintList = ContextCompat.getColorStateList(context, R.color.Green)

        } else {
            binding.tvSheetName.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.tvSl.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.tvDate.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.llAddClient.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.colorPrimary)
            binding.ivPatti.setImageResource(R.drawable.ic_baseline_campaign_24)
            binding.ivPatti.imageTintList = ContextCompat.getColorStateList(context, R.color.grey)


        }

        binding.tvSheetName.text = mList[position].sheet_name
        // The serial number is one-based: the row at position 0 shows "1" and position 4 shows
        // "5".
        binding.tvSl.text = (position + 1).toString()
        binding.tvDate.text = mList[position].date

        // The lambda captures this bind's position, which stays in step with the data because
        // updateList rebinds every row after swapping the list.
        binding.llAddClient.setOnClickListener {
            ItemClickInterface!!.onOpenClick(
                mList[position].sheet_name,
                mList[position].date,
                position
            )
        }
        binding.ivPatti.setOnClickListener {
            // Sends the row twice: as a JSON string made by Gson in the status argument, and as
            // the object itself.
            ItemClickInterface!!.onDeclareResult(
                Gson().toJson(mList[position]),
                mList[position].sheet_name,
                position,
                mList[position]
            )
        }


    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(list: List<SheetData>) {
        mList = list
        // Rebinds every visible row, so colours, serial numbers and captured positions match the
        // new list.
        notifyDataSetChanged()
    }

}
