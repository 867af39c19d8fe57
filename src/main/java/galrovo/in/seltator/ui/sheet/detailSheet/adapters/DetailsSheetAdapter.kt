/*
 * Fills a RecyclerView of editable ten-cell rows and reports each cell edit and the running totals
 * to a listener. Each ViewHolder wires its edit boxes once, at creation, and later reads the row
 * index that binding sets on it. When a box changes, the holder recomputes that row's total and
 * stores it in the adapter's shared rowTotals array. It then reports the sum of all rows.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.ItemClickDetailsSheetInterface
import galrovo.`in`.seltator.ui.sheet.detailSheet.models.SheetModel
import seltator.`in`.galrovo.databinding.ItemDetailsSheetBinding

/**
 * Entry grid: one row per SheetModel, ten cells each, labelled 01 to 120 (row * 10 + cell). Cells
 * show columnValues by label; every cell edit, including the values put in on bind, goes to
 * columnAmountMaps, and the grand total to onClickTotal. Focusing a cell hides the custom keyboard.
 */
class DetailsSheetAdapter(
    var context: Context,
    var mList: List<SheetModel>,
    var columnValues: HashMap<String, String>,
    var keyboard: View
) : RecyclerView.Adapter<DetailsSheetAdapter.ViewHolder>() {

    var itemClickDetailsSheetInterface: ItemClickDetailsSheetInterface? = null
    /**
     * Sized once at construction from mList.size, with one slot per row, and summed to give the
     * grand total.
     */
    private val rowTotals = IntArray(mList.size)

    /**
     * Same as assigning the property; while it is null, every listener call is skipped through ?.
     * and no edits are reported.
     */
    fun itemClickDetailsSheetInterface(itemClickDetailsSheetInterface: ItemClickDetailsSheetInterface) {
        this.itemClickDetailsSheetInterface = itemClickDetailsSheetInterface
    }

    inner class ViewHolder(val binding: ItemDetailsSheetBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on bind and read when text changes, so a recycled holder reports edits under its
         * current row, not an earlier one.
         */
        var row = 0
        val tvList = listOf(binding.tv1, binding.tv2, binding.tv3, binding.tv4, binding.tv5, binding.tv6, binding.tv7, binding.tv8, binding.tv9, binding.tv10)
        val etList = listOf(binding.et1, binding.et2, binding.et3, binding.et4, binding.et5, binding.et6, binding.et7, binding.et8, binding.et9, binding.et10)

        init {
            // Listeners are attached once per holder, not on each bind, so rebinding never stacks
            // duplicate watchers.
            etList.forEachIndexed { index, editText ->
                editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) keyboard.visibility = View.GONE }
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // Row 2, box index 4 gives 2 * 10 + 4 + 1 = 25, reported as "25".
                        itemClickDetailsSheetInterface?.columnAmountMaps(String.format("%02d", row * 10 + index + 1), s.toString())
                        // Empty or non-integer text counts as 0: boxes holding "5", "x" and ""
                        // give a row total of 5.
                        rowTotals[row] = etList.sumOf { it.text.toString().toIntOrNull() ?: 0 }
                        binding.tvTotal.text = rowTotals[row].toString()
                        // Rows that are off screen keep their last stored total, so the sum still
                        // covers every row edited or bound so far.
                        itemClickDetailsSheetInterface?.onClickTotal(rowTotals.sum(), row)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemDetailsSheetBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Must come before setText below, because setText fires afterTextChanged, which reads row.
        holder.row = position
        holder.tvList.forEachIndexed { index, textView ->
            textView.text = String.format("%02d", position * 10 + index + 1)
            // Every box is written, empty when it has no value; a written value reaches columnAmountMaps.
            holder.etList[index].setText(columnValues[textView.text.toString()] ?: "")
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
