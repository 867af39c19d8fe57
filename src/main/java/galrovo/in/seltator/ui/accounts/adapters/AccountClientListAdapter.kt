/*
 * Shows one row per client name with its amount and, on a tap, opens AccountDetailsActivity with
 * the matching clients as JSON under "saved_client". The tap handler reads
 * Constants.selectedSheet, which AccountsAdapter updates as sheets are ticked, so the result
 * depends on which sheets are selected at tap time. It first keeps clients whose sheet part
 * matches a selected sheet, then keeps only those sharing the client_id of the tapped name.
 */
package galrovo.`in`.seltator.ui.accounts.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import galrovo.`in`.seltator.ui.accounts.AccountDetailsActivity
import galrovo.`in`.seltator.ui.accounts.models.SavedClient
import galrovo.`in`.seltator.utils.Constants

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemAccountClientListBinding

/**
 * Rows are drawn from nameList and amountList by position; a tap finds the row's client in mList
 * by its name.
 */
class AccountClientListAdapter(
    var context: Context,
    var nameList: List<String>,
    var amountList: List<String>,
    var mList: List<SavedClient>,
) :
    RecyclerView.Adapter<AccountClientListAdapter.ViewHolder>() {

    /**
     * Every tap reuses both lists and clears them at its start, so each launch carries only that
     * tap's result.
     */
    var clientList: MutableList<SavedClient> = mutableListOf()
    var finalList: MutableList<SavedClient> = mutableListOf()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemAccountClientListBinding = ItemAccountClientListBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_account_client_list, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        binding.tvSl.text = (position + 1).toString()
        binding.tvSheetName.text = nameList[position]
        // amountList is read by the same position, so it must be at least as long as nameList.
        binding.tvAmount.text = amountList[position]

        binding.llOpenAccount.setOnClickListener {
            clientList.clear()
            finalList.clear()

            // keep clients whose sheet name (the part of client_name inside parentheses) is among the selected sheets
            for (i in Constants.selectedSheet.indices) {
                for (e in mList.indices) {
                    // client_name must contain "(" or split(...)[1] throws; for "X(S1)" the sheet
                    // part is "S1". The test is a substring check, so a selected sheet "S10" also
                    // matches "S1".
                    if (Constants.selectedSheet[i].contains(mList[e].client_name.split("(")[1].split(")")[0]) &&
                        clientList.none { it === mList[e] })
                        clientList.add(mList[e])
                }
            }
            // A client matching several selected sheets is still added only once here.
            for (i in clientList.indices) {
                // first throws if no client's name part before "(" equals the row name; for
                // "X(S1)" that part is "X".
                if (mList.first { it.client_name.split("(")[0] == nameList[position] }.client_id == clientList[i].client_id)
                    finalList.add(clientList[i])
            }
            context.startActivity(
                Intent(
                    context,
                    AccountDetailsActivity::class.java
                ).putExtra("saved_client", Gson().toJson(finalList))
            )
        }
    }

    override fun getItemCount(): Int {
        return nameList.size
    }
}
