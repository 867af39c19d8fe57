package galrovo.`in`.seltator.ui.otherApps.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemOtherAppsBinding

/**
 * Rows are drawn from otherApps, and updateList empties and refills this same list object in
 * place.
 */
class OtherAppsAdapter(
    private val context: Context,
    private val otherApps: MutableList<OtherAppsModels>,
    private val callBack: OtherAppsCallBack
) :
    RecyclerView.Adapter<OtherAppsAdapter.ViewHolder>() {

    // ViewHolder class to hold the view references
    inner class ViewHolder(val binding: ItemOtherAppsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the layout and bind it to the ViewBinding class
        val binding = ItemOtherAppsBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_other_apps, parent, false)
        )
        return ViewHolder(binding)
    }

    /**
     * The caller's list passed as otherApps changes too. No item diff is computed, so every row is
     * rebound.
     */
    fun updateList(newList: List<OtherAppsModels>) {
        otherApps.clear() // Clear the existing list
        otherApps.addAll(newList) // Add the new items to the list
        notifyDataSetChanged() // Notify the adapter that the data has changed
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val otherAppData = otherApps[position]
        holder.binding.apply {
            Glide.with(context).load(otherAppData.product_image).into(iv1)
            tvAppName.text = otherAppData.product_name
            // The eye icon opens demo_url in any app that handles ACTION_VIEW for that URI.
            ivEye.setOnClickListener {
                val uri = Uri.parse(otherApps[position].demo_url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app can open this URI; the tap does nothing.
                }
            }
            // A tap anywhere else on the row hands that row's model to callBack.
            root.setOnClickListener {
                callBack.onClick(otherApps[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return otherApps.size
    }
}
