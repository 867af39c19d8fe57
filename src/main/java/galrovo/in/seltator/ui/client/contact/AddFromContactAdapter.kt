/*
 * Lists phone contacts, each with a checkbox for choosing which to add. onBindViewHolder fills
 * each row from mList. A checkbox tap flips isSelected on that shared AddFromContactModel in place
 * and then reports the item and its position to AddFromContactInterface. As a result, the
 * adapter's list and the listener hold the same state.
 */
package galrovo.`in`.seltator.ui.client.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import seltator.`in`.galrovo.databinding.ItemAddFromContactBinding

class AddFromContactAdapter(
    private val mList: ArrayList<AddFromContactModel>,
    private val addFromContactInterface: AddFromContactInterface
) :
    RecyclerView.Adapter<AddFromContactAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemAddFromContactBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemAddFromContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The badge shows the name's first character, so a name beginning with S shows S.
        holder.binding.contactNameFirstLatter.text = mList[position].name.substring(0,1)
        holder.binding.contactName.text = mList[position].name
        holder.binding.contactNumber.text = mList[position].number
        // Set on every bind so that a recycled row does not keep the previous contact's tick.
        holder.binding.contactSelected.isChecked = mList[position].isSelected

        holder.binding.contactSelected.setOnClickListener {
            // The model is changed before the callback, so the listener receives the new state.
            mList[position].isSelected = mList[position].isSelected.not()
            addFromContactInterface.onCheckClick(mList[position], position)
        }
    }

}
