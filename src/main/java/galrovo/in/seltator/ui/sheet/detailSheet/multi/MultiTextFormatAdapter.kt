/*
 * Shows a list of strings, one plain text row each, and passes the tapped string to the listener's
 * onCopyClick. ListAdapter compares each submitted list with the previous one, using string
 * equality to decide which rows changed.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.multi

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the sample formats as written; tapping one hands it to the listener to copy.
 */
class MultiTextFormatAdapter(private val listener: MultiTextFormatClickListener) :
    ListAdapter<String, MultiTextFormatAdapter.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
        /**
         * A string is both its own identity and its content, so two equal strings count as the
         * same row.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.textView.text = item
        /**
         * The lambda captures item at bind time. A recycled holder gets a fresh listener when it
         * is bound again.
         */
        holder.textView.setOnClickListener { listener.onCopyClick(item) }
    }
}
