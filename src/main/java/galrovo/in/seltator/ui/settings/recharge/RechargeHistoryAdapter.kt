/*
 * Shows recharge history entries as RecyclerView rows and diffs each new list through the
 * companion DIFF_CALLBACK. For each row, bind first works out a plan status from the start and end
 * dates against the current time. A pending or failed payment then overrides that status, and the
 * result picks a label and colour pair. The plan name picks the row's icon, and the plan name,
 * duration, transaction id, date range and price are written into the inflated ItemHistoryBinding.
 * Taps and long presses are passed, with the row's item, to the RechargeHistoryCallBack given to
 * the constructor.
 */
package galrovo.`in`.seltator.ui.settings.recharge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemHistoryBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RechargeHistoryAdapter(val rechargeHistoryCallBack: RechargeHistoryCallBack) :
    ListAdapter<RechargeHistoryResponse.Data, RechargeHistoryAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * ListAdapter uses this to decide which rows to move, insert or rebind when a new list is
         * submitted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RechargeHistoryResponse.Data>() {
            override fun areItemsTheSame(
                oldItem: RechargeHistoryResponse.Data,
                newItem: RechargeHistoryResponse.Data
            ): Boolean {
                // Two entries count as the same item only when the data-class equals check passes
                // across all their fields.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: RechargeHistoryResponse.Data,
                newItem: RechargeHistoryResponse.Data
            ): Boolean {
                // Contents are compared by id alone, so entries that share an id are treated as
                // unchanged and are not rebound.
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Both dates are read as yyyy-MM-dd, which gives local midnight of that day, and compared with
     * the current moment. A start date still in the future gives Upcoming and wins over the end
     * date. Otherwise an end date whose midnight has passed gives Expired, so a plan ending today
     * already reads Expired once the day has begun. Anything else gives Active.
     */
    fun getRechargeStatus(startDate: String, endDate: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = Calendar.getInstance().time

        // A string that does not match the pattern makes parse throw rather than return null.
        val start = dateFormat.parse(startDate)
        val end = dateFormat.parse(endDate)

        return when {
            start != null && start.after(currentDate) -> "Upcoming"
            end != null && end.before(currentDate) -> "Expired"
            else -> "Active"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return ViewHolder(ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(val binding: ItemHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RechargeHistoryResponse.Data) {
            binding.apply {
                itemRechargeStatus.apply {
                    // Rows are recycled, so the status view's visibility and any leftover compound
                    // drawables are reset before the view is filled.
                    visibility = View.VISIBLE
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }

                val planStatus = getRechargeStatus(item.start_date, item.end_date)

                val statusText: String
                val bgTintRes: Int
                val textColorRes: Int

                // Payment status is checked first, so a pending or failed payment shows that label
                // even when the dates would give Active, Upcoming or Expired. The else branch
                // falls back to the Pending look.
                when {
                    item.payment_status.equals("pending", ignoreCase = true) -> {
                        statusText = "Pending"
                        bgTintRes = R.color.recharge_yellow_tint
                        textColorRes = R.color.recharge_yellow
                    }

                    item.payment_status.equals("failed", ignoreCase = true) -> {
                        statusText = "Failed"
                        bgTintRes = R.color.recharge_red_tint
                        textColorRes = R.color.recharge_red
                    }

                    planStatus.equals("active", ignoreCase = true) -> {
                        statusText = "Active"
                        bgTintRes = R.color.recharge_green_tint
                        textColorRes = R.color.recharge_green
                    }

                    planStatus.equals("upcoming", ignoreCase = true) -> {
                        statusText = "Upcoming"
                        bgTintRes = R.color.recharge_blue_tint
                        textColorRes = R.color.recharge_blue
                    }

                    planStatus.equals("expired", ignoreCase = true) -> {
                        statusText = "Expired"
                        bgTintRes = R.color.recharge_red_tint
                        textColorRes = R.color.recharge_red
                    }

                    else -> {
                        statusText = "Pending"
                        bgTintRes = R.color.recharge_yellow_tint
                        textColorRes = R.color.recharge_yellow
                    }
                }

                val image: Int
                val text: String
                val bgTint: Int
                // Plan names are matched without regard to case, and any unmatched name gets the
                // trial icon. Every branch sets the same text colour and an empty overlay text.
                when (item.plan_details.plan_name.lowercase(Locale.getDefault())) {
                    "one day" -> {
                        image = R.drawable.ic_plan_one_day
                        text = ""
                        bgTint = R.color.recharge_black
                    }

                    "basic" -> {
                        image = R.drawable.ic_plan_basic
                        text = ""
                        bgTint = R.color.recharge_black
                    }

                    "standard" -> {
                        image = R.drawable.ic_plan_basic
                        text = ""
                        bgTint = R.color.recharge_black
                    }

                    "premium" -> {
                        image = R.drawable.ic_plan_premium
                        text = ""
                        bgTint = R.color.recharge_black
                    }

                    else -> {
                        image = R.drawable.ic_plan_trial
                        text = ""
                        bgTint = R.color.recharge_black
                    }
                }

                // For example, plan name Basic with duration_days "30" gives "Basic - 30 Days",
                // while "1" gives "Basic - 1 Day".
                itemRechargePlan.text = item.plan_details.plan_name +
                        " - ${item.plan_details.duration_days.plus(
                            if (item.plan_details.duration_days.toInt() > 1) " Days" else " Day"
                        )}"
                itemRechargePlan.setTextColor(ContextCompat.getColor(itemView.context, bgTint))
                itemRechargeTrans.text = item.transaction_id
                itemRechargeDate.text = item.start_date + " To " + item.end_date
                itemRechargeStatus.text = statusText
                itemRechargeStatus.setTextColor(ContextCompat.getColor(itemView.context, textColorRes))
                itemRechargeStatus.backgroundTintList = ContextCompat.getColorStateList(itemView.context, bgTintRes)
                // The price is cut down to a whole number, so 99.9 shows ₹99 and any value from 0
                // up to, but not including, 1 shows Free.
                itemRechargePrice.text = if (item.plan_details.price.toDouble().toInt() == 0) "Free" else "₹${item.plan_details.price.toDouble().toInt()}"
                itemRechargeImageStatus.setBackgroundResource(image)
                itemRechargeImageStatus.setText(text)

                // The divider line is hidden on the last row of the current list and shown on
                // every other row.
                if (currentList.size - 1 == position)
                    itemRechargeLine.visibility = View.GONE
                else
                    itemRechargeLine.visibility = View.VISIBLE

                // The listeners are set again on each bind so they capture this row's current
                // item.
                root.setOnClickListener {
                    rechargeHistoryCallBack.onClick(item)
                }

                root.setOnLongClickListener {
                    rechargeHistoryCallBack.onLongClick(item)
                    // Returning true marks the long press as handled, so no ordinary click follows
                    // it.
                    true
                }
            }
        }

    }
}
