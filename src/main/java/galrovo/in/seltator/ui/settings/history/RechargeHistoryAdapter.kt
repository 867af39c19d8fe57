/*
 * Shows recharge records in a RecyclerView. For each row, onBindViewHolder reads the record at
 * that position from mList. It maps payment_status to a status label, colour and optional icon,
 * and plan_name to a circular badge, a letter and colours. It then writes these into the row
 * binding. Tapping a row passes that record, the context and pref to
 * GeneralFunctions.showRechargeStatusDialog.
 */
package galrovo.`in`.seltator.ui.settings.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemHistoryBinding
import java.util.Locale

class RechargeHistoryAdapter(
    private val context: Context,
    var mList: List<Data>,
    val pref: SharedPreferenceManager
) : RecyclerView.Adapter<RechargeHistoryAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because the RecyclerView attaches rows itself, while passing
         * parent still gives the row its layout params.
         */
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {

            // Rows are recycled, so visibility and the start drawable are reset first; otherwise a
            // reused row that showed "pending" would keep the clock icon.
            itemRechargeStatus.visibility=View.VISIBLE
            itemRechargeStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            val status: String
            val colorStatus: Int
            // Matching is exact and case-sensitive, so any value other than "success" or
            // "pending", such as "Success", shows as failed in red.
            when (mList[position].payment_status) {
                "success" -> {
                    status = context.getString(R.string.recharge_successful)
                    colorStatus = R.color.Green
                }

                "pending" -> {
                    status = context.getString(R.string.recharge_is_pending)
                    colorStatus = R.color.red
                    val newIcon = ContextCompat.getDrawable(context, R.drawable.time_left)
                    itemRechargeStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        newIcon,
                        null,
                        null,
                        null
                    )
                }

                else -> {
                    status = context.getString(R.string.recharge_failed)
                    colorStatus = R.color.red
                }
            }

            val image: Int
            val color: Int
            val colorDark: Int
            val type: String
            // The name is lowercased first, so "Premium" and "PREMIUM" both get premium resources;
            // any unrecognised name gets the trial look and the letter "T".
            when (mList[position].plan_name.lowercase(Locale.getDefault())) {
                "premium" -> {
                    image = R.drawable.circle_history_premium
                    colorDark = R.color.dark_premium
                    color = R.color.premium
                    type = "P"
                }

                "basic" -> {
                    image = R.drawable.circle_history_basic
                    colorDark = R.color.dark_basic
                    color = R.color.basic
                    type = "B"
                }

                else -> {
                    image = R.drawable.circle_history_trial
                    colorDark = R.color.dark_trial
                    color = R.color.trial
                    type = "T"
                }
            }

            itemRechargePlan.text = mList[position].plan_name
            itemRechargeTrans.text = mList[position].trans_id
            itemRechargeDate.text = mList[position].date
            itemRechargeStatus.text = status
            itemRechargeStatus.setTextColor(ContextCompat.getColor(context, colorStatus))
            // The letter is drawn on the plan's circle in the darker shade, while the plan name
            // uses the lighter shade.
            itemRechargeImageStatus.setBackgroundResource(image)
            itemRechargeImageStatus.text = type
            itemRechargeImageStatus.setTextColor(ContextCompat.getColor(context, colorDark))
            itemRechargePlan.setTextColor(ContextCompat.getColor(context, color))

            // Hide the divider below the last entry
            if (mList.size - 1 == position) {
                itemRechargeLine.visibility = View.GONE
            } else {
                itemRechargeLine.visibility = View.VISIBLE
            }

        }

        // Each bind replaces the row's listener, so a tap always opens the dialog for the record
        // bound most recently.
        holder.itemView.setOnClickListener {
            GeneralFunctions.showRechargeStatusDialog(
                context,
                mList[position],
                pref
            )
        }

    }

    override fun getItemCount(): Int {
        // The count reads mList directly, so assigning a new list needs a notify call before rows
        // refresh.
        return mList.size
    }
}
