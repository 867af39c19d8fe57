/*
 * Drives a fixed grid of 12 rows, each holding ten numbered amount fields labelled 01 to 120 in
 * order, and reports every edit and running total to a DetailsSheetCallBack. onBindViewHolder sets
 * the shared label counter, reattaches one TextWatcher per field and styles the row. Only after
 * that does it fill the fields from columnValues, keyed by label text. Because filling happens
 * after the watchers are attached, each bind re-reports its values: each watcher sends the cell's
 * column and amount, recomputes the row total, stores it in sumTotalPositions and sends the grand
 * total across all rows. The last two rows get a distinct background, text colour and hint.
 */
package galrovo.`in`.seltator.ui.master

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.DetailsSheetCallBack
import galrovo.`in`.seltator.ui.sheet.detailSheet.models.SheetModel

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemMasterSheetBinding

class MasterSheetAdapter(
    private val detailsSheetCallBack: DetailsSheetCallBack,
    var mList: List<SheetModel>, private val columnValues: HashMap<String, String>
) :
    RecyclerView.Adapter<MasterSheetAdapter.ViewHolder>() {
    /**
     * Zero starting values for the twelve row slots; their values are copied into
     * sumTotalPositions when that array is built.
     */
    private var sumTotalPosition1 = 0
    private var sumTotalPosition2 = 0
    private var sumTotalPosition3 = 0
    private var sumTotalPosition4 = 0
    private var sumTotalPosition5 = 0
    private var sumTotalPosition6 = 0
    private var sumTotalPosition7 = 0
    private var sumTotalPosition8 = 0
    private var sumTotalPosition9 = 0
    private var sumTotalPosition10 = 0
    private var sumTotalPosition11 = 0
    private var sumTotalPosition12 = 0
    /**
     * Number of the next label to write. onBindViewHolder resets it from the row position before
     * settingTextView reads and advances it, so it only means something during a bind.
     */
    private var count = 1
    /**
     * One row total per adapter position, indexed 0 to 11. sumTotal overwrites one slot and adds
     * up all of them, so rows never bound contribute zero.
     */
    private val sumTotalPositions = arrayOf(
        sumTotalPosition1,
        sumTotalPosition2,
        sumTotalPosition3,
        sumTotalPosition4,
        sumTotalPosition5,
        sumTotalPosition6,
        sumTotalPosition7,
        sumTotalPosition8,
        sumTotalPosition9,
        sumTotalPosition10,
        sumTotalPosition11,
        sumTotalPosition12)


    inner class ViewHolder(val binding: ItemMasterSheetBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // One slot per field, so a rebind can detach the watcher added for the previous position
        // before adding a new one. Otherwise a recycled row would keep reporting to its old
        // columns as well.
        val watchers = arrayOfNulls<TextWatcher>(10)
        val cells = listOf(
            binding.ll1, binding.ll2, binding.ll3, binding.ll4, binding.ll5,
            binding.ll6, binding.ll7, binding.ll8, binding.ll9, binding.ll10
        )
        val labels = listOf(
            binding.tv1, binding.tv2, binding.tv3, binding.tv4, binding.tv5,
            binding.tv6, binding.tv7, binding.tv8, binding.tv9, binding.tv10
        )
        // Captured once from the freshly inflated layout, so a holder reused after showing row 10
        // or 11 can be put back to the normal look and hints.
        val defaultBackgrounds = cells.map { it.background }
        val defaultTextColors = labels.map { it.textColors }
        val defaultHints = listOf(
            binding.et1, binding.et2, binding.et3, binding.et4, binding.et5,
            binding.et6, binding.et7, binding.et8, binding.et9, binding.et10
        ).map { it.hint }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemMasterSheetBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tvList = listOf(
            holder.binding.tv1,
            holder.binding.tv2,
            holder.binding.tv3,
            holder.binding.tv4,
            holder.binding.tv5,
            holder.binding.tv6,
            holder.binding.tv7,
            holder.binding.tv8,
            holder.binding.tv9,
            holder.binding.tv10
        )
        val etList = listOf(
            holder.binding.et1,
            holder.binding.et2,
            holder.binding.et3,
            holder.binding.et4,
            holder.binding.et5,
            holder.binding.et6,
            holder.binding.et7,
            holder.binding.et8,
            holder.binding.et9,
            holder.binding.et10
        )
        // Position 2 gives 21, so that row's labels read 21 to 30. This must run before
        // settingTextView.
        count = position * 10 + 1
        settingTextView(tvList)
        settingTextChangeListenerOnEditText(holder, position)
        settingBackgroundEditText(holder, position)
        setHintEditText(holder, position, etList)
        // Runs last because it keys columnValues by the label text just written. The watchers
        // attached above fire for each field it sets, so totals are recomputed after every field
        // and the final call reflects all ten.
        setEditText(etList, tvList, columnValues)
    }

    private fun setBackgroundAndTextColor(
        holder: ViewHolder,
        viewList: List<View>,
        drawableRes: Int,
        colorRes: Int
    ) {
        val context = holder.itemView.context
        val backgroundDrawable = ContextCompat.getDrawable(context, drawableRes)

        // LinearLayouts take the one drawable and TextViews take the colour; any other view type
        // in the list is left unchanged.
        viewList.forEach { view ->
            if (view is LinearLayout) {
                view.background = backgroundDrawable
            } else if (view is TextView) {
                view.setTextColor(ContextCompat.getColor(context, colorRes))
            }
        }
    }


    private fun settingBackgroundEditText(holder: ViewHolder, position: Int) {
        // Only the last two of the 12 rows get the special style. Every other row is reset to the
        // captured defaults, since the holder may have shown one of those two rows before.
        if (position == 10 || position == 11) {
            val binding = holder.binding
            val allViews = listOf(
                binding.ll1, binding.ll2, binding.ll3, binding.ll4, binding.ll5,
                binding.ll6, binding.ll7, binding.ll8, binding.ll9, binding.ll10,
                binding.tv1, binding.tv2, binding.tv3, binding.tv4, binding.tv5,
                binding.tv6, binding.tv7, binding.tv8, binding.tv9, binding.tv10
            )
            setBackgroundAndTextColor(
                holder,
                allViews,
                R.drawable.bg_master_sheet,
                R.color.master_box_special
            )
        } else {
            holder.cells.forEachIndexed { index, view -> view.background = holder.defaultBackgrounds[index] }
            holder.labels.forEachIndexed { index, view -> view.setTextColor(holder.defaultTextColors[index]) }
        }
    }

    private fun setHintEditText(holder: ViewHolder, position: Int, etList: List<EditText>) {
        // Rows 10 and 11 each use their own string resource as the hint for all ten fields; other
        // rows fall back to the layout's original hints.
        val hintRes = when (position) {
            10 -> R.string.bahar
            11 -> R.string.andr
            else -> null
        }

        hintRes?.let {
            etList.forEach { editText ->
                editText.hint = holder.itemView.context.getString(it)
            }
        }
        if (hintRes == null) {
            etList.forEachIndexed { index, editText -> editText.hint = holder.defaultHints[index] }
        }
    }


    /**
     * Labels continue from the shared counter, which onBindViewHolder sets from the row position:
     * row 0 shows 01..10, row 1 shows 11..20.
     */
    private fun settingTextView(tvList: List<TextView>) {
        tvList.forEachIndexed { index, textView ->
            textView.text = String.format("%02d", count + index)
        }
        count += tvList.size
    }

    private fun setEditText(
        et: List<EditText>,
        tv: List<TextView>,
        columnValues: HashMap<String, String>
    ) {
        // Pairs field i with label i, using label text such as 07 or 115 as the lookup key; a
        // missing key passes null to setText.
        tv.forEachIndexed { index, textView ->
            et[index].setText(columnValues[textView.text.toString()])
        }
    }


    private fun settingTextChangeListenerOnEditText(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        for (i in 1..10) {
            val editText = when (i) {
                1 -> binding.et1
                2 -> binding.et2
                3 -> binding.et3
                4 -> binding.et4
                5 -> binding.et5
                6 -> binding.et6
                7 -> binding.et7
                8 -> binding.et8
                9 -> binding.et9
                10 -> binding.et10
                else -> null
            }
            // Detaching first keeps at most one watcher per field across rebinds.
            holder.watchers[i - 1]?.let { editText?.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                    // No operation
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // No operation
                }

                override fun afterTextChanged(s: Editable?) {
                    // Rebuilds the same key as the label: field 3 of row 4 gives 3 + 40 = 43,
                    // matching label 43, so the reported column lines up with the columnValues
                    // keys.
                    val column = String.format("%02d", i + position * 10)
                    val amount = s.toString()
                    detailsSheetCallBack.columnAmountMaps(column, amount)
                    // The row total is recomputed from all ten fields on every edit, not adjusted
                    // incrementally.
                    calculateSum(holder, position)
                }
            }
            holder.watchers[i - 1] = watcher
            editText?.addTextChangedListener(watcher)
        }
    }


    /**
     * Adds up the non-empty fields of the holder's row, treating empty ones as zero, then shows
     * the result in tvTotal and passes it to sumTotal. For example, fields holding 5 and 12 with
     * the rest empty give a row total of 17.
     */
    fun calculateSum(holder: ViewHolder, position: Int) {
        var sum = 0
        val binding = holder.binding
        val numberList: List<EditText> = listOf(
            binding.et1,
            binding.et2,
            binding.et3,
            binding.et4,
            binding.et5,
            binding.et6,
            binding.et7,
            binding.et8,
            binding.et9,
            binding.et10
        )
        for (i in numberList) {
            if (i.text.isNotEmpty()) {
                sum += i.text.toString().toInt()
            }
        }

        binding.tvTotal.text = sum.toString()
        sumTotal(position, sum)
    }

    private fun sumTotal(position: Int, sum: Int) {
        // Position must be 0 to 11 to fit the array. With row 0 at 50, row 3 at 20 and the rest at
        // zero, onClickTotal receives 70 along with the position that changed.
        sumTotalPositions[position] = sum
        var amount = 0
        for (i in sumTotalPositions) {
            amount += i
        }
        detailsSheetCallBack.onClickTotal(amount, position)
    }

    /**
     * Fixed at 12 rows, matching the 12 slots of sumTotalPositions and the special handling of
     * positions 10 and 11.
     */
    override fun getItemCount(): Int {
        return 12
    }
}
