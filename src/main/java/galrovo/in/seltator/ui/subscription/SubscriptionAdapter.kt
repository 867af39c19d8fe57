/*
 * Shows plans as a list of rows, highlights one row as selected and reports the selected plan to a
 * listener. A tap stores that row's position in pos and rebinds every row. Binding then gives only
 * the matching row the selected background and golden medal, and reports its plan.
 */
package galrovo.`in`.seltator.ui.subscription

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import galrovo.`in`.seltator.webServices.models.PlanDetail

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemSubscriptionBinding

import java.util.ArrayList

class SubscriptionAdapter( var context: Context, var mList: ArrayList<PlanDetail>) : RecyclerView.Adapter<SubscriptionAdapter.ViewHolder>() {


    var subscriptionInterface: SubscriptionInterface? = null
    /**
     * Position of the highlighted row. Starting at 0 makes the first plan selected before any tap.
     */
    var pos = 0

    /**
     * Set this before the rows are first bound, or the first report for row 0 has no listener to
     * reach.
     */
    fun subscriptionInterface(ItemClickClientInterface: SubscriptionInterface) {
        subscriptionInterface = ItemClickClientInterface
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemSubscriptionBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A plan with day "30" and price "499" reads "30 Days Plan ₹499".
        holder.binding.subscriptionDiscount.text = mList[position].day + " Days Plan ₹" +mList[position].price


        holder.itemView.setOnClickListener(View.OnClickListener {
            pos = position
            // Rebinding every row is what clears the old highlight and paints the new one.
            notifyDataSetChanged()
        })

        if (pos == position) {
            holder.binding.clSubscription1.background =
                ContextCompat.getDrawable(context, R.drawable.subscription_bg)
            holder.binding.ivMedal.setImageResource(R.drawable.golden_medal)
            // Runs on every bind of the selected row, not only after a tap, so the listener can
            // get the same plan more than once.
            subscriptionInterface?.onClick(mList[position])

        } else {
            holder.binding.clSubscription1.background =
                ContextCompat.getDrawable(context, R.drawable.subscription_bg_non)
            holder.binding.ivMedal.setImageResource(R.drawable.silver_medal)
        }
        holder.binding.planDescription.setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    override fun getItemCount(): Int {
        return mList.size
    }


}
