/*
 * Draws an on-screen keypad as a GridLayout that holds one inner grid of sixteen TextView keys,
 * and sends key presses to an InputConnection. Keys do nothing until setInputConnection supplies a
 * connection. Enter calls onEnter, backspace deletes one character, and a long press on backspace
 * calls onLongClick. Any other key commits its label as text. The "*#" and "123" keys relabel
 * every key in place from symbolKeys or numberKeys, matched by index, and reset returns the keys
 * to digits.
 */
package seltator.`in`.galrovo

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.GridLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import galrovo.`in`.seltator.utils.GeneralFunctions

import seltator.`in`.galrovo.R

/**
 * JvmOverloads generates the Context and Context-plus-AttributeSet constructors that layout
 * inflation calls; onEnter and onLongClick are var, so they can also be set after construction.
 */
@SuppressLint("ResourceType", "NewApi")
class KeyboardCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defRes: Int = 0,
    var onEnter: (() -> Unit)? = null,
    var onLongClick: (() -> Unit)? = null
) : GridLayout(context, attrs, defStyle, defRes) {
    /**
     * Builds the 4x4 key grid from numberKeys and adds it to this view. It runs once, from init.
     */
    private fun initialization(context: Context) {
        // With four columns, key i sits at row i / 4 and column i % 4, so key 13 ("0") lands at
        // row 3, column 1.
        val gridSize = 4

        gridLayout.layoutParams = LayoutParams()
        gridLayout.layoutParams.width = LayoutParams.MATCH_PARENT
        gridLayout.layoutParams.height = LayoutParams.WRAP_CONTENT

        // Five rows are declared, but the sixteen keys fill only rows 0 to 3.
        gridLayout.rowCount = gridSize + 1;
        gridLayout.columnCount = gridSize;
        gridLayout.useDefaultMargins = true;
        gridLayout.setPadding(
            15,
            15,
            15,
            15
        );
        gridLayout.setBackgroundResource(R.drawable.keyboard_background);


        for (i in numberKeys.indices) {
            val button = TextView(context)
            button.text = numberKeys[i]
            val params = LayoutParams()
            params.rowSpec = spec(i / gridSize, 1f)
            params.columnSpec = spec(i % gridSize, 1f)
            params.setGravity(Gravity.FILL)
            // A width of zero together with column weight 1f makes the four keys in a row share
            // its width equally.
            params.width = 0
            params.height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)

            button.setBackgroundResource(R.drawable.keyboard_key)


            // Only Enter gets a red tint and white text, while the last branch gives other keys a
            // translucent white tint.
            if (numberKeys[i] == "Enter") {
                button.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                button.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                button.textSize = resources.getDimension(com.intuit.ssp.R.dimen._5ssp)
                GeneralFunctions.performHapticFeedback(context, button)
            } else if(numberKeys[i] == "\u02c5"){
                button.setBackgroundResource(R.color.transparent)
                params.height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)
            }else {
                button.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent_white
                    )
                )
                button.textSize = resources.getDimension(com.intuit.ssp.R.dimen._7ssp)
            }
            button.layoutParams = params
            button.gravity = Gravity.CENTER
            // buttonList keeps numberKeys's order, and changeSymbols and reset relabel the keys by
            // that index.
            buttonList.add(button)
            // The click handler reads the button's current label, so relabeling in changeSymbols
            // changes what a key does.
            button.setOnClickListener { onButtonClick(button) }
            button.setOnLongClickListener {
                onButtonLongClick(button)
                true
            }
            gridLayout.addView(button)
        }
        addView(gridLayout)
    }

    private fun onButtonLongClick(button: TextView) {
        // Long presses are ignored until setInputConnection supplies a connection.
        if (inputConnection == null)
            return

        val text = button.text.toString()
        // Only backspace reacts to a long press, and it hands control to onLongClick instead of
        // deleting text.
        when (text) {
            "\u232b" -> {
                onLongClick?.invoke()
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these fields must
     * stay above init; below it, initialization would find them null.
     */
    private val gridLayout = GridLayout(context)
    private var inputConnection: InputConnection? = null
    /**
     * numberKeys and symbolKeys both need 16 entries in matching positions. Index 12 is the layout
     * toggle in each.
     */
    private val numberKeys: ArrayList<String> = arrayListOf(
        "1", "2", "3", "-",
        "4", "5", "6", "+",
        "7", "8", "9", "\u232b",
        "*#", "0", ".", "Enter"
    )
    private val symbolKeys: ArrayList<String> = arrayListOf(
        "(", "/" ,")", "-",
        "$", "_", ",", "+",
        "*", ":", "#", "\u232b",
        "123", "=", ".", "Enter"
    )
    /**
     * Holds the sixteen key views in creation order.
     */
    private val buttonList = ArrayList<TextView>()

    init {
        initialization(context)
    }

    private fun onButtonClick(button: TextView) {
        // Without a connection, no key does anything, including Enter and the layout toggles.
        if (inputConnection == null)
            return

        val text = button.text.toString()
        when (text) {
            "Enter" -> {
                onEnter?.invoke()
            }
            "\u232b" -> {
                // Deletes one character before the cursor and none after it.
                inputConnection!!.deleteSurroundingText(1, 0)
            }
            "*#" -> {
                changeSymbols(text)
            }
            "123" -> {
                changeSymbols(text)
            }
            else -> {
                // Commits the label as typed and places the cursor just after it; for example, "*"
                // in the symbol layout inserts *.
                inputConnection!!.commitText(text, 1)
            }
        }
    }

    private fun changeSymbols(symbol: String) {
        // Relabels each key from the array that matches the toggle pressed: after "*#", index 0
        // reads "(" and index 12 reads "123", and pressing "123" restores the digits. Only the
        // toggle key's text size is changed.
        buttonList.forEachIndexed { index, button ->
            if (symbol == "*#") {
                button.text = symbolKeys[index]
                if (symbolKeys[index] == "123")
                    button.textSize = resources.getDimension(com.intuit.ssp.R.dimen._8ssp)
            } else if (symbol == "123") {
                button.text = numberKeys[index]
                if (numberKeys[index] == "*#")
                    button.textSize = resources.getDimension(com.intuit.ssp.R.dimen._9ssp)
            }
        }
    }

    /**
     * Returns to the numeric layout, for example after switching to symbolKeys.
     */
    fun reset() {
        // Unlike changeSymbols, this ignores which layout is showing and always writes numberKeys.
        buttonList.forEachIndexed { index, button ->
            button.text = numberKeys[index]
            if (numberKeys[index] == "*#")
                button.textSize = resources.getDimension(com.intuit.ssp.R.dimen._9ssp)
        }
    }

    /**
     * Passing null makes every key ignore clicks and long presses.
     */
    fun setInputConnection(inputConnectionLocal: InputConnection?) {
        inputConnection = inputConnectionLocal
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }
}
