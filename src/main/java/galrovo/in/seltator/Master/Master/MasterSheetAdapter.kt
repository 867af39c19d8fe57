/*
 * Runs a RecyclerView grid in which each row holds ten numeric EditText cells (et1..et10), a label
 * for each cell and a row total, and keeps the cell text, a caller-supplied value map and running
 * totals in step. On bind, each string key in columnValues is decoded into a row and a column. Its
 * value may be changed by the dabba, less or cutting setting before setText writes it into the
 * cell. Each setText or user edit fires a TextWatcher that rebuilds the key for that cell, passes
 * key and text to itemClickDetailsSheetInterface.columnAmountMaps, recomputes the row total and
 * reports the grand total through onClickTotal, so the interface must be set before any cell text
 * changes. The set... methods mark one row's model as selected and call notifyItemChanged, so the
 * next bind of that row writes "0" into the chosen cell instead of taking the normal path;
 * settingAmountOnEditText then applies the stored amount according to the mode flags the last
 * setters left.
 */
package galrovo.`in`.seltator.Master.Master

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.ItemClickDetailsSheetInterface
import galrovo.`in`.seltator.ui.sheet.detailSheet.models.SheetModel

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ItemMasterSheetBinding

import okio.utf8Size

/**
 * mList gives one model per row and the item count, but bind only attaches listeners and writes
 * values for positions 0..11. dabba, cutting and less are numeric strings where "0" turns that
 * setting off. During bind they are tested in the order dabba, less, cutting, and only the first
 * one that is not "0" is applied.
 */
class MasterSheetAdapter(
    var context: Context,
    var mList: MutableList<SheetModel>,
    var columnValues: HashMap<String, String>,
    var dabba: String,
    var cutting: String,
    var less: String,
) :
    RecyclerView.Adapter<MasterSheetAdapter.ViewHolder>() {
    /**
     * row is written by every set... method that accepts its input. column is written only by
     * setLessAlgoColumnValues, because setDabbaValues and setColumnValues declare a local column
     * that hides this field.
     */
    private var column = 0
    private var row = 0
    /**
     * Mode flags read by settingAmountOnEditText. setLessAlgoColumnValues and setDabbaValues each
     * set one of them and clear the other; setColumnValues leaves both unchanged.
     */
    var isDabbaAlgorithm = false
    var isLessAlgorithm = false
    /**
     * Last row total for each position 0..11, where position n lives in field n+1. sumtotal adds
     * all twelve into the grand total, and setNewColumnValues zeroes them.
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
     * Each TextWatcher and sumtotal dereference this with !!, so a null value throws as soon as
     * any cell text changes.
     */
    var itemClickDetailsSheetInterface: ItemClickDetailsSheetInterface? = null
    /**
     * Running label counter for tv1..tv10. It is set from the row position before each
     * settingTextView call, so row 1 shows 11..20.
     */
    private var count = 11
    /**
     * Integer text supplied by the set... methods and applied by settingAmountOnEditText;
     * setNewColumnValues empties it.
     */
    private var amount = ""

    /**
     * Set from the decrease argument of setColumnValues and cleared by the other setters and by
     * setNewColumnValues. When true it takes priority over both algorithm flags in
     * settingAmountOnEditText.
     */
    private var isManualSelected: Boolean = false
    private var isManualSelected2: Boolean = false
    private var rowColumn: Array<String>? = null

    /**
     * Does the same as assigning the public property directly.
     */
    fun itemClickDetailsSheetInterface(itemClickDetailsSheetInterface: ItemClickDetailsSheetInterface) {
        this.itemClickDetailsSheetInterface = itemClickDetailsSheetInterface
    }

    /**
     * Inflates item_master_sheet without attaching it to the parent, as RecyclerView requires; the
     * ViewHolder then creates the view binding from it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_master_sheet, parent, false)
        )
    }

    /**
     * Takes one of two paths: a row flagged as selected only gets its chosen cell reset, while any
     * other row gets labels, watchers, stored values, styling and hints in that order. Watchers
     * are attached before values are written, so the values written during bind also reach
     * columnAmountMaps and the totals.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            with(binding) {
                when {
                    // A row marked by a set... method takes this path only once, because the flag
                    // is cleared before the cell is written. The notifyItemChanged payload is
                    // never read here: only the two-argument onBindViewHolder is overridden, and
                    // RecyclerView's default payload version calls it. Writing "0" fires that
                    // cell's watcher and pushes "0" through columnAmountMaps and the totals.
                    // columnPosition must be non-null here.
                    mList[position].isSelected == true -> {
                        mList[position].isSelected = false
                        settingAmount(mList[position].columnPosition!!, holder, "0")
                    }
                    else -> {
                        when (position) {
                            // for textView
                            in 1..11 -> {
                                // Example: position 3 gives count 31, so tv1..tv10 show 31..40.
                                // Position 0 is outside this range, so its labels are not set
                                // here.
                                count = position * 10 + 1
                                settingTextView(holder)
                            }
                        }
                        when (position) {
                            // for editText change listener
                            in 0..11 -> {
                                settingTextChangeListenerOnEditText(holder, position)
                            }
                        }

                        when (position) {
                            // for each item setting amount in editText
                            in 0..11 -> {

                                // amountAdder holds the value for the current key, and
                                // filterAmount is its copy passed to settingAmount.
                                var filterAmount = ""
                                var amountAdder = ""
                                // With an empty map this bind writes no cell text.
                                if (columnValues.isNotEmpty()) {
                                    // Every key is scanned for every bound row, and only keys that
                                    // decode to this position write a cell.
                                    var keys = columnValues.keys.toList()
                                    // This local count hides the label counter field, so the loop
                                    // does not disturb the labels.
                                    val count = keys.size
                                    for (i in 0 until count) {
                                        // derive the row of the stored key
                                        val row = when {
                                            // Two-character keys ending in 0 are the tenth cell of
                                            // a row: "10".."90" give the first digit minus 1, so
                                            // "40" maps to row 3.
                                            keys[i].substring(1, 2)
                                                .toInt() == 0 && keys[i].utf8Size() < 3 -> {
                                                keys[i].substring(0, 1).toInt() - 1
                                            }
                                            // Three-character keys: "101".."109" and "110" map to
                                            // row 10, "100" maps to row 9, and anything else, such
                                            // as "113" or "120", maps to row 11.
                                            keys[i].utf8Size().toInt() == 3 -> {
                                                when {
                                                    keys[i].substring(1, 2)
                                                        .toInt() == 0 && keys[i].toInt() != 100 -> {
                                                        10
                                                    }
                                                    // The test above excludes "100", so that key reaches
                                                    // this case.
                                                    keys[i].toInt() == 100 -> {
                                                        9
                                                    }
                                                    keys[i].toInt() == 110 -> {
                                                        10
                                                    }
                                                    else -> {
                                                        11
                                                    }
                                                }

                                            }
                                            else -> {
                                                // Any other key takes its first digit as the row:
                                                // "43" gives 4, and "01" gives 0.
                                                keys[i].substring(0, 1).toInt()
                                            }
                                        }

                                        if (position == row) {
                                            // derive the column of the stored key
                                            val filterAmountColumn = when {
                                                // The column is decoded to match the keys the
                                                // watchers build. "40" gives 10, a three-character
                                                // key takes its last digit with 0 read as 10 ("110"
                                                // gives 10, "105" gives 5), and "43" gives 3. A
                                                // value written here therefore comes back under the
                                                // same key when its watcher fires.
                                                keys[i].substring(1, 2)
                                                    .toInt() == 0 && keys[i].utf8Size() < 3 -> {
                                                    10
                                                }
                                                keys[i].utf8Size().toInt() == 3 -> {
                                                    when (keys[i].substring(2, 3).toInt()) {
                                                        0 -> {
                                                            10
                                                        }
                                                        else -> {
                                                            keys[i].substring(2, 3).toInt()
                                                        }
                                                    }
                                                }
                                                else -> {
                                                    keys[i].substring(1, 2).toInt()
                                                }
                                            }
                                            // Reset for each key so a result from an earlier key
                                            // never leaks into this one; an empty value under less
                                            // or cutting leaves it as "".
                                            amountAdder = ""
                                            when {
                                                // Values equal to or below dabba are blanked and
                                                // larger ones are kept. With dabba "50", "80" stays
                                                // "80" while "50" and "30" both become "", which
                                                // clears the cell.
                                                dabba != "0" -> {

                                                    if (columnValues.getValue(keys[i]) != dabba) {
                                                        when {
                                                            columnValues.getValue(keys[i])
                                                                .toInt() >= dabba.toInt() -> {
                                                                amountAdder =
                                                                    columnValues.getValue(keys[i])
                                                            }
                                                            else -> {
                                                                amountAdder = ""
                                                            }
                                                        }
                                                    } else {
                                                        amountAdder = ""
                                                    }
                                                }
                                                // Integer arithmetic: "250" with less "20" gives
                                                // 5000 / 100 = 50, and "7" with "20" gives 140 / 100
                                                // = 1.
                                                less != "0" -> {
                                                    if (columnValues.getValue(keys[i])
                                                            .isNotEmpty()
                                                    ) {
                                                        amountAdder =
                                                            (columnValues.getValue(keys[i])
                                                                .toInt() * less.toInt() / 100).toString()

                                                        // A negative result is detected by its minus sign
                                                        // and written as "0".
                                                        if (amountAdder.contains("-")) {
                                                            amountAdder = "0"
                                                        }
                                                    }
                                                }
                                                // Subtracts cutting: "80" with cutting "50" gives
                                                // "30", while "30" gives -20, which the next check
                                                // turns into "0".
                                                cutting != "0" -> {
                                                    if (columnValues.getValue(keys[i])
                                                            .isNotEmpty()
                                                    ) {
                                                        amountAdder =
                                                            (columnValues.getValue(keys[i])
                                                                .toInt() - cutting.toInt()).toString()

                                                        if (amountAdder.contains("-")) {
                                                            amountAdder = "0"
                                                        }
                                                    }
                                                }
                                                else -> {
                                                    // With no setting active, the stored text is written
                                                    // unchanged.
                                                    amountAdder = columnValues.getValue(keys[i])

                                                }
                                            }
                                            filterAmount = amountAdder
                                            // Column values outside 1..10 write nothing. Each
                                            // write fires that cell's watcher.
                                            settingAmount(
                                                filterAmountColumn,
                                                holder,
                                                filterAmount
                                            )
                                        }

                                    }

                                }

                            }
                        }

                        // Rows 10 and 11 get the bg_master_sheet background on every cell
                        // container and red label text.
                        when (position) {
                            // for setting background of editText
                            10, 11 -> {
                                settingBackgroundEditText(holder)
                            }
                        }
                        when (position) {
                            // for setting hint of editText
                            10 -> {
                                // Row 10 gets the bahar hint on all ten cells.
                                settingHintEditText(holder)
                            }

                        }
                        when (position) {
                            // for setting hint of editText to
                            11 -> {
                                // Row 11 gets the andr hint on all ten cells.
                                settingHintEditTextToA(holder)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Row count comes straight from mList, including any rows past 11 that bind leaves unfilled.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Gives ll1..ll10 the bg_master_sheet drawable and tv1..tv10 the red colour. Each
     * ContextCompat call resolves the resource separately, so every container gets its own
     * drawable instance.
     */
    private fun settingBackgroundEditText(holder: ViewHolder) {
        holder.apply {
            with(binding) {
                ll1.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                ll2.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                ll3.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                ll4.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                ll5.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                ll6.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                ll7.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                ll8.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                ll9.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                ll10.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_master_sheet
                )
                tv1.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                tv2.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                tv3.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                tv4.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                tv5.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                tv6.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                tv7.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                tv8.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                tv9.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                tv10.setTextColor(
                    ContextCompat.getColor(context, R.color.red)
                )
            }
        }
    }

    /**
     * Sets the bahar string resource as the hint of all ten cells; it is used for row 10.
     */
    private fun settingHintEditText(holder: ViewHolder) {
        holder.apply {
            with(binding) {
                et1.setHint(R.string.bahar)
                et2.setHint(R.string.bahar)
                et3.setHint(R.string.bahar)
                et4.setHint(R.string.bahar)
                et5.setHint(R.string.bahar)
                et6.setHint(R.string.bahar)
                et7.setHint(R.string.bahar)
                et8.setHint(R.string.bahar)
                et9.setHint(R.string.bahar)
                et10.setHint(R.string.bahar)
            }
        }
    }

    private fun settingEditTextLength(holder: ViewHolder) {
        holder.apply {
            with(binding) {
                et1.filters = arrayOf(InputFilter.LengthFilter(3))
                et2.filters = arrayOf(InputFilter.LengthFilter(3))
                et3.filters = arrayOf(InputFilter.LengthFilter(3))
                et4.filters = arrayOf(InputFilter.LengthFilter(3))
                et5.filters = arrayOf(InputFilter.LengthFilter(3))
                et6.filters = arrayOf(InputFilter.LengthFilter(3))
                et7.filters = arrayOf(InputFilter.LengthFilter(3))
                et8.filters = arrayOf(InputFilter.LengthFilter(3))
                et9.filters = arrayOf(InputFilter.LengthFilter(3))
                et10.filters = arrayOf(InputFilter.LengthFilter(3))
            }
        }
    }

    /**
     * Sets the andr string resource as the hint of all ten cells; it is used for row 11.
     */
    private fun settingHintEditTextToA(holder: ViewHolder) {
        holder.apply {
            with(binding) {
                et1.setHint(R.string.andr)
                et2.setHint(R.string.andr)
                et3.setHint(R.string.andr)
                et4.setHint(R.string.andr)
                et5.setHint(R.string.andr)
                et6.setHint(R.string.andr)
                et7.setHint(R.string.andr)
                et8.setHint(R.string.andr)
                et9.setHint(R.string.andr)
                et10.setHint(R.string.andr)
            }
        }
    }

    /**
     * Labels the ten cells with consecutive numbers from the shared count. For row 1 count starts
     * at 11, so tv1..tv10 show 11..20.
     */
    private fun settingTextView(holder: ViewHolder) {
        // When this returns, count is ten past its start value (row 1 leaves it at 21). Bind
        // resets it from the position before every call, so the leftover value is never used.
        holder.apply {
            with(binding) {
                tv1.text = count.toString()
                count++
                tv2.text = count.toString()
                count++
                tv3.text = count.toString()
                count++
                tv4.text = count.toString()
                count++
                tv5.text = count.toString()
                count++
                tv6.text = count.toString()
                count++
                tv7.text = count.toString()
                count++
                tv8.text = count.toString()
                count++
                tv9.text = count.toString()
                count++
                tv10.text = count.toString()
                count++
            }
        }
    }

    /**
     * Each cell reports edits under the key position + column digit. For example, et3 at position
     * 4 gives "43". et10 uses "110" at position 10, "120" at position 11, and (position + 1) * 10
     * otherwise.
     */
    private fun settingTextChangeListenerOnEditText(holder: ViewHolder, position: Int) {
        // Each of the ten watchers builds its key from the holder's current adapter position at
        // the time of the edit, not from the position passed in, so the position argument only
        // selects which rows get watchers.
        holder.apply {
            with(binding) {
                // for 1st column
                et1.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        // The position is read from the holder when the edit happens, so a
                        // recycled holder reports with the row it is currently bound to.
                        val position = holder.adapterPosition
                        // The key is the row number followed by the cell digit: position 4 gives
                        // "41", and position 0 gives "01".
                        val columnPosition = position.toString() + "" + 1
                        val columnText = s.toString()
                        // Stores the key and raw text through the interface before the totals are
                        // recomputed.
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        // Recomputes the whole row from all ten cells, not only from this one.
                        calculateSum(holder, position)
                    }
                })
                et2.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        val position = holder.adapterPosition
                        // Position 4 gives "42".
                        val columnPosition = position.toString() + "" + 2
                        val columnText = s.toString()
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        calculateSum(holder, position)
                    }
                })
                et3.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        val position = holder.adapterPosition
                        // Position 4 gives "43".
                        val columnPosition = position.toString() + "" + 3
                        val columnText = s.toString()
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        calculateSum(holder, position)
                    }
                })
                et4.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        val position = holder.adapterPosition
                        // Position 4 gives "44".
                        val columnPosition = position.toString() + "" + 4
                        val columnText = s.toString()
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        calculateSum(holder, position)
                    }
                })
                et5.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        val position = holder.adapterPosition
                        // Position 4 gives "45".
                        val columnPosition = position.toString() + "" + 5
                        val columnText = s.toString()
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        calculateSum(holder, position)
                    }
                })
                et6.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        val position = holder.adapterPosition
                        // Position 4 gives "46".
                        val columnPosition = position.toString() + "" + 6
                        val columnText = s.toString()
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        calculateSum(holder, position)
                    }
                })
                et7.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        val position = holder.adapterPosition
                        // Position 4 gives "47".
                        val columnPosition = position.toString() + "" + 7
                        val columnText = s.toString()
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        calculateSum(holder, position)
                    }
                })
                et8.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        val position = holder.adapterPosition
                        // Position 4 gives "48".
                        val columnPosition = position.toString() + "" + 8
                        val columnText = s.toString()
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        calculateSum(holder, position)
                    }
                })
                et9.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        val position = holder.adapterPosition
                        // Position 4 gives "49".
                        val columnPosition = position.toString() + "" + 9
                        val columnText = s.toString()
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        calculateSum(holder, position)
                    }
                })
                et10.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        val position = holder.adapterPosition
                        // "110" and "120" are spelled out for positions 10 and 11.
                        val columnPosition = when (position) {
                            // The explicit cases give the same keys as the general formula, since
                            // (10 + 1) * 10 = 110 and (11 + 1) * 10 = 120. Position 3 gives "40",
                            // and position 9 gives "100".
                            10 -> {
                                "110"
                            }

                            11 -> {
                                "120"
                            }
                            else -> {
                                ((position + 1) * 10).toString()
                            }
                        }

                        val columnText = s.toString()
                        itemClickDetailsSheetInterface!!.columnAmountMaps(
                            columnPosition,
                            columnText
                        )
                        // The row total is refreshed after the key is stored, as in the other nine
                        // watchers.
                        calculateSum(holder, position)
                    }
                })

            }
        }

    }

    /**
     * Adds the integer value of each non-empty cell in the row, shows the result in tvTotal and
     * passes it to sumtotal. Example: et1 "10" and et4 "25" with the rest empty gives 35. Each
     * non-empty cell must hold integer text.
     */
    @SuppressLint("SetTextI18n")
    internal fun calculateSum(holder: ViewHolder, position: Int) {
        var sum = 0
        holder.binding.apply {

            // length > 0 is the same test as isNotEmpty in the checks below.
            if (et1.text.toString().length > 0) {

                sum += et1.text.toString().toInt()
            }
            if (et2.text.toString().isNotEmpty()) {
                sum += et2.text.toString().toInt()
            }
            if (et3.text.toString().isNotEmpty()) {
                sum += et3.text.toString().toInt()
            }
            if (et4.text.toString().isNotEmpty()) {
                sum += et4.text.toString().toInt()
            }
            if (et5.text.toString().isNotEmpty()) {
                sum += et5.text.toString().toInt()
            }
            if (et6.text.toString().isNotEmpty()) {
                sum += et6.text.toString().toInt()
            }
            if (et7.text.toString().isNotEmpty()) {
                sum += et7.text.toString().toInt()
            }
            if (et8.text.toString().isNotEmpty()) {
                sum += et8.text.toString().toInt()
            }
            if (et9.text.toString().isNotEmpty()) {
                sum += et9.text.toString().toInt()
            }
            if (et10.text.toString().isNotEmpty()) {
                sum += et10.text.toString().toInt()
            }
            // tvTotal shows only this row's sum; the grand total goes to the interface.
            tvTotal.text = sum.toString()
            sumtotal(position, sum)
        }
    }


    /**
     * Stores the row sum in the slot for its position, then adds all twelve slots and reports the
     * result. Example: row 0 at 40 and row 3 at 25, with every other slot zero, gives 65. A
     * position outside 0..11, such as RecyclerView.NO_POSITION (-1) from adapterPosition, updates
     * no slot but still reports the current total.
     */
    private fun sumtotal(position: Int, sum: Int) {
        var sumTotal = 0
        if (position == 0) {
            sumTotalPosition1 = sum
        }
        if (position == 1) {
            sumTotalPosition2 = sum
        }
        if (position == 2) {
            sumTotalPosition3 = sum
        }

        if (position == 3) {
            sumTotalPosition4 = sum
        }
        if (position == 4) {
            sumTotalPosition5 = sum
        }
        if (position == 5) {
            sumTotalPosition6 = sum
        }
        if (position == 6) {
            sumTotalPosition7 = sum
        }
        if (position == 7) {
            sumTotalPosition8 = sum
        }
        if (position == 8) {
            sumTotalPosition9 = sum
        }
        if (position == 9) {
            sumTotalPosition10 = sum
        }

        if (position == 10) {
            sumTotalPosition11 = sum
        }
        if (position == 11) {
            sumTotalPosition12 = sum
        }
        // Skipping zero slots does not change the result, so the total is simply the sum of all
        // twelve slots.
        if (sumTotalPosition1 != 0) {
            sumTotal += sumTotalPosition1
        }
        if (sumTotalPosition2 != 0) {
            sumTotal += sumTotalPosition2
        }
        if (sumTotalPosition3 != 0) {
            sumTotal += sumTotalPosition3
        }
        if (sumTotalPosition4 != 0) {
            sumTotal += sumTotalPosition4
        }
        if (sumTotalPosition5 != 0) {
            sumTotal += sumTotalPosition5
        }
        if (sumTotalPosition6 != 0) {
            sumTotal += sumTotalPosition6
        }
        if (sumTotalPosition7 != 0) {
            sumTotal += sumTotalPosition7
        }
        if (sumTotalPosition8 != 0) {
            sumTotal += sumTotalPosition8
        }

        if (sumTotalPosition9 != 0) {
            sumTotal += sumTotalPosition9
        }
        if (sumTotalPosition10 != 0) {
            sumTotal += sumTotalPosition10
        }

        if (sumTotalPosition11 != 0) {
            sumTotal += sumTotalPosition11
        }
        if (sumTotalPosition12 != 0) {
            sumTotal += sumTotalPosition12
        }
        // Reports the grand total together with the position of the row that changed.
        itemClickDetailsSheetInterface!!.onClickTotal(sumTotal, position)
    }

    /**
     * Maps column numbers 1..10 to et1..et10. Any other number, including 0, writes nothing, so no
     * watcher fires.
     */
    private fun settingAmount(
        columnAmount: Int,
        holder: ViewHolder,
        filterAmount: String
    ) {
        holder.binding.apply {
            when (columnAmount) {
                1 -> {
                    et1.setText(filterAmount)
                }
                2 -> {
                    et2.setText(filterAmount)
                }
                3 -> {
                    et3.setText(filterAmount)
                }
                4 -> {
                    et4.setText(filterAmount)
                }
                5 -> {
                    et5.setText(filterAmount)
                }
                6 -> {
                    et6.setText(filterAmount)
                }
                7 -> {
                    et7.setText(filterAmount)
                }
                8 -> {
                    et8.setText(filterAmount)
                }
                9 -> {
                    et9.setText(filterAmount)
                }
                10 -> {
                    et10.setText(filterAmount)
                }
            }
        }
    }

    /**
     * Decodes the cell number n as row (n - 1) / 10 and column (n - 1) % 10 + 1. For example, "43"
     * gives row 4 column 3, "40" gives row 3 column 10, "110" gives row 10 column 10, and "01"
     * gives row 0 column 1. Both branches of the if run the same statements. list must parse as an
     * integer and the row must exist in mList; the marked row is rebuilt on its next bind.
     */
    fun setLessAlgoColumnValues(list: String, less: Boolean, amount: String) {
        isLessAlgorithm = less
        isManualSelected = false
        isDabbaAlgorithm = false
        // This model only carries the payload for notifyItemChanged, and bind never reads it.
        val sheetModel = SheetModel()
        this.amount = amount
        if (list.contains("0") && !list.startsWith("0")) {
            row = (list.toInt() - 1) / 10
            column = (list.toInt() - 1) % 10 + 1
            mList[row].isSelected = true
            mList[row].columnPosition = column
            sheetModel.isSelected = true
            sheetModel.columnPosition = column
            notifyItemChanged(row, sheetModel)
        } else {
            row = (list.toInt() - 1) / 10
            column = (list.toInt() - 1) % 10 + 1
            mList[row].isSelected = true
            mList[row].columnPosition = column
            sheetModel.isSelected = true
            sheetModel.columnPosition = column
            notifyItemChanged(row, sheetModel)
        }

    }

    /**
     * Does nothing unless both amount and list are non-empty. The less argument becomes
     * isDabbaAlgorithm, and the row and column are decoded exactly as in setLessAlgoColumnValues.
     */
    fun setDabbaValues(list: String, less: Boolean, amount: String) {
        if (amount.isNotEmpty() && list.isNotEmpty()) {
            isLessAlgorithm = false
            isManualSelected = false
            isDabbaAlgorithm = less
            this.amount = amount
            val sheetModel = SheetModel()
            val column: Int
            if (list.contains("0") && !list.startsWith("0")) {
                row = (list.toInt() - 1) / 10
                column = (list.toInt() - 1) % 10 + 1
                mList[row].isSelected = true
                mList[row].columnPosition = column
                sheetModel.isSelected = true
                sheetModel.columnPosition = column
                notifyItemChanged(row, sheetModel)
            } else {
                row = (list.toInt() - 1) / 10
                column = (list.toInt() - 1) % 10 + 1
                mList[row].isSelected = true
                mList[row].columnPosition = column
                sheetModel.isSelected = true
                sheetModel.columnPosition = column
                notifyItemChanged(row, sheetModel)
            }
        }
    }

    /**
     * Replaces the value map and zeroes the amount, column, row totals and manual flag. It does
     * not call notify itself, so the new values reach the cells only when rows are next bound.
     */
    fun setNewColumnValues(map: HashMap<String, String>) {
        map.keys.toList()
        this.columnValues = map
        this.column = 0
        this.amount = ""

        this.sumTotalPosition1 = 0
        this.sumTotalPosition2 = 0
        this.sumTotalPosition3 = 0
        this.sumTotalPosition4 = 0
        this.sumTotalPosition5 = 0
        this.sumTotalPosition6 = 0
        this.sumTotalPosition7 = 0
        this.sumTotalPosition8 = 0
        this.sumTotalPosition9 = 0
        this.sumTotalPosition10 = 0
        this.sumTotalPosition11 = 0
        this.sumTotalPosition12 = 0
        isManualSelected = false
    }

    /**
     * Does nothing unless both amount and list are non-empty. decrease becomes isManualSelected
     * and the algorithm flags are left as they are; since settingAmountOnEditText tests the manual
     * flag first, a true value wins. Keys are decoded by their shape rather than by arithmetic.
     */
    fun setColumnValues(list: String, decrease: Boolean, amount: String) {
        if (amount.isNotEmpty() && list.isNotEmpty()) {
            isManualSelected = decrease
            this.amount = amount
            val sheetModel = SheetModel()
            val column: Int
            if (list.contains("0") && !list.startsWith("0")) {
                if (list.length == 3) {
                    when (list) {
                        "110" -> {
                            // "110" gives row 10 column 10, "120" gives row 11 column 10, "100"
                            // gives row 9 column 10, and other three-character keys containing 0,
                            // such as "105", give row 10 with the last digit as the column.
                            row = list.substring(0, 2).toInt() - 1
                            column = list.substring(0, 2).toInt() - 1
                        }
                        "120" -> {
                            row = list.substring(0, 2).toInt() - 1
                            column = list.substring(0, 2).toInt() - 2
                        }
                        "100" -> {
                            row = list.substring(0, 2).toInt() - 1
                            column = list.substring(0, 2).toInt()
                        }
                        else -> {
                            row = list.substring(0, 2).toInt()
                            column = list.substring(2, 3).toInt()
                        }
                    }
                } else {
                    // Two-character keys with a 0 inside, such as "40", give row 3 and column 39 %
                    // 10 + 1 = 10.
                    row = list.substring(0, 1).toInt() - 1
                    column = (list.toInt() - 1) % 10 + 1
                }
                mList[row].isSelected = true
                mList[row].columnPosition = column
                sheetModel.isSelected = true
                sheetModel.columnPosition = column
                notifyItemChanged(row, sheetModel)
            } else {
                // Keys without a 0, or starting with one, are split by position: "113" gives row
                // 11 column 3, "43" gives row 4 column 3, and "01" gives row 0 column 1.
                if (list.length == 3) {
                    row = list.substring(0, 2).toInt()
                    column = list.substring(2, 3).toInt()
                } else {
                    row = list.substring(0, 1).toInt()
                    column = list.substring(1, 2).toInt()
                }
                mList[row].isSelected = true
                mList[row].columnPosition = column
                sheetModel.isSelected = true
                sheetModel.columnPosition = column
                notifyItemChanged(row, sheetModel)
            }
        }
    }

    /**
     * With amount "15" and cell text "20": the manual flag writes "15", the less flag or no flag
     * writes 35, and the dabba flag writes "15" (or clears the cell if amount is "0"). An empty
     * cell always takes amount as it is. The flags are tested in the order manual, less, dabba,
     * and every branch except dabba needs amount to be integer text.
     */
    fun settingAmountOnEditText(et: EditText) {
        if (et.text.toString().length != 0) {
            val text = et.text.toString()
            when {
                isManualSelected -> {
                    // Going through toInt drops leading zeros, so "015" is written as "15".
                    et.setText(amount.toInt().toString())
                }
                isLessAlgorithm -> {
                    val x = amount.toInt() + text.toInt()
                    et.setText(x.toString())
                }
                isDabbaAlgorithm -> {
                    if (amount == "0") {
                        et.text.clear()
                    } else {
                        et.setText(amount)
                    }
                }
                else -> {
                    val x = amount.toInt() + text.toInt()
                    et.setText(x.toString())
                }

            }

        } else {
            et.setText(amount)
        }

    }

    /**
     * Inner so it can reach the adapter's members; the binding is created once per holder from the
     * inflated view and reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemMasterSheetBinding = ItemMasterSheetBinding.bind(itemView)
    }

}
