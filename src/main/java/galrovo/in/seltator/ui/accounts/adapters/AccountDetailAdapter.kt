/*
 * Binds one finalClientItem per row, copying its amount and rate strings into text views. Some
 * fields are reformatted: the sheet name is cut from the parentheses in client_name, and the final
 * amount is shown as gross amount subtracted from client amount.
 */
package galrovo.`in`.seltator.ui.accounts.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import galrovo.`in`.seltator.ui.accounts.models.finalClientItem

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemAccountDetailBinding

import java.text.DecimalFormat

class AccountDetailAdapter(var context: Context, var list: List<finalClientItem>) :
    RecyclerView.Adapter<AccountDetailAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemAccountDetailBinding = ItemAccountDetailBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_account_detail, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // client_name must contain "(" or split[1] throws; for "X(S1)" split[1] is "S1)" and
        // removeSuffix leaves "S1".
        val split = list[position].client_name.split("(")

        val binding = holder.binding
        binding.tvTotalAmount.text =
            split[1].removeSuffix(")") + " Entry Total:" + list[position].client_amount
        binding.tvSheetName.text = list[position].client_name
        binding.tvCommAmount.text = list[position].comm_amount
        binding.tvPattiAmount.text = list[position].patti_amount
        binding.tvInOutAmount.text = list[position].inout_amount
        binding.tvJodiAmount.text = list[position].jodi_amount
        // final_amount must parse as a Double; "#.##" keeps at most two decimals and drops
        // trailing zeros, so "12.50" shows as 12.5 and "7.0" as 7.
        binding.tvFinalAmount.text =
            "Final Amount:" + (list[position].client_amount + "-" + list[position].gross_amount + "=" + DecimalFormat(
                "#.##"
            ).format(list[position].final_amount.toDouble()))
        binding.tvGrossAmount.text = list[position].gross_amount
        binding.tvCommRate.text = list[position].comm
        binding.tvPattiRate.text = list[position].patti
        // inout must parse as a Float and is shown in float form, so "5" becomes "5.0".
        binding.tvInOutRate.text =
            list[position].inout.toFloat()
                .toString() + "(" + list[position].value_against_in_out + ")"
        binding.tvJodiRate.text =
            list[position].pair + "(" + list[position].result_number + "/" + list[position].value_against_number + ")"
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
