/*
 * Shows subscription plans as a selectable list in which one row, tracked by its index in pos, is
 * drawn with the gold style. Tapping a row stores its index and redraws every row. Binding the
 * gold row hands its plan to the registered SubscriptionInterface, so the listener should be set
 * before the list is first bound if it is to learn of the default pick.
 */
package galrovo.`in`.seltator.ui.subscription.direct.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import galrovo.`in`.seltator.webServices.models.PlanDetail

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemSubscriptionBinding

class SubscriptionAdapter(var context: Context, var mList: ArrayList<PlanDetail>) : RecyclerView.Adapter<SubscriptionAdapter.ViewHolder>() {

    var subscriptionInterface: SubscriptionInterface? = null
    /**
     * Index of the highlighted row; starting at 0 makes the first plan selected before any tap.
     */
    var pos = 0
    fun subscriptionInterface(ItemClickClientInterface: SubscriptionInterface) {
        subscriptionInterface = ItemClickClientInterface
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val listItem = inflater.inflate(R.layout.item_subscription, parent, false)
        return ViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For example, a day of "30" and a price of "199" show as "30 Days Plan ₹199".
        holder.binding.subscriptionDiscount.text = mList[position].day + " Days Plan ₹" + mList[position].price

        // Redrawing all rows lets the previous choice fall back to the silver style while the
        // tapped row turns gold.
        holder.itemView.setOnClickListener {
            pos = position
            notifyDataSetChanged()
        }
        if (pos == position) {
            holder.binding.clSubscription1.background = ContextCompat.getDrawable(context, R.drawable.subscription_bg)
            holder.binding.ivMedal.setImageResource(R.drawable.golden_medal)
            // The selected plan is reported to the listener on every bind
            subscriptionInterface?.onClick(mList[position])
        } else {
            holder.binding.clSubscription1.background = ContextCompat.getDrawable(context, R.drawable.subscription_bg_non)
            holder.binding.ivMedal.setImageResource(R.drawable.silver_medal)

        }
        holder.binding.planDescription.setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemSubscriptionBinding = ItemSubscriptionBinding.bind(itemView)

    }
}
