/*
 * Shows each PrintModel in mList as one row with its amount and box number, taken by position.
 * Assigning a new list to mList does not refresh the view, because nothing here calls a notify
 * method.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import galrovo.`in`.seltator.ui.sheet.detailSheet.models.PrintModel
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemForPrintBinding

class PrintAlertDialogAdapter(var context: Context, var mList: List<PrintModel>) :
    RecyclerView.Adapter<PrintAlertDialogAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemForPrintBinding.bind(itemView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_for_print, parent, false)
        return ViewHolder(view)
    }

    /**
     * Both fields are assigned as they are, so they must already be formatted for display.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvAmount.text = mList[position].amount
        holder.binding.tvBoxNumber.text = mList[position].box_number
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
