/*
 * Watches the field and, when its text looks like pasted chat lines (a bracketed date and time, a
 * "name: message" line, a bare date-time prefix or a phone-number prefix), rewrites it with
 * FormatHandler.checkIsDateTime after a 100 ms delay. The shared isUpdating flag ties the two
 * halves together: it is raised while the watcher writes the field, so the callback that setText
 * causes is ignored.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class AutoTrimTextWatcher(
    private val isUpdating: Ref.BooleanRef,
    private val activity: DetailsSheetActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Returns early for edits made while the flag is raised, including the one caused by
        // setText below.
        if (isUpdating.element) return
        s?.let { editable ->
            val currentText = editable.toString()
            if (currentText.isEmpty()) return

            // Check for various WhatsApp patterns
            val hasWhatsAppDate = currentText.contains(
                Regex("\\[\\d{1,2}/\\d{1,2},\\s*\\d{1,2}:\\d{2}\\s*(am|pm|AM|PM)\\]")
            )
            
            // Check for sender name pattern (text: or number:)
            val hasSenderName = currentText.lines().any { line ->
                val trimmedLine = line.trim()
                // A line such as "abc 12: done" counts as a sender line, but a line holding two or
                // three digits followed by "=" or "(", such as "x: 12(3)", is excluded.
                val isSenderName = (trimmedLine.matches(Regex("^[a-zA-Z0-9\\s]+:\\s+.*")) || // Text: message
                                  trimmedLine.matches(Regex("^\\d+:\\s+.*"))) &&    // Number: message
                                  !trimmedLine.contains(Regex("\\d{2,3}[=\\(]"))   // Not followed by digits and "=" or "("
                isSenderName
            }

            // Check for date formats without brackets (e.g. 10/11, 12:03 am ...)
            val hasDateFormat = currentText.lines().any { line ->
                val trimmedLine = line.trim()
                trimmedLine.matches(Regex("^\\d{1,2}/\\d{1,2},\\s*\\d{1,2}:\\d{1,2}\\s*:.*")) ||
                trimmedLine.matches(Regex("^\\d{1,2}/\\d{1,2},\\s*\\d{1,2}:\\d{1,2}\\s+.*"))
            }

            // Check for phone numbers, with or without + sign
            val hasPhoneNumber = currentText.lines().any { line ->
                val trimmedLine = line.trim()
                // Matches a "+" with a one to three digit code and two groups of four to ten
                // digits, e.g. "+1 2345 6789", or the same two groups without the plus; the colon
                // is optional.
                trimmedLine.matches(Regex("^\\+\\d{1,3}[\\s-]?\\d{4,10}[\\s-]?\\d{4,10}:?\\s*.*")) ||
                trimmedLine.matches(Regex("^\\d{4,10}[\\s-]?\\d{4,10}:?\\s*.*"))
            }

            if (hasWhatsAppDate || hasSenderName || hasDateFormat || hasPhoneNumber) {
                // Runs 100 ms later and re-reads the field, so it formats the text as it is then,
                // not the editable seen here.
                activity.binding.dialogMultiText.etMultiText.postDelayed({
                    if (!isUpdating.element) {
                        val editText = activity.binding.dialogMultiText.etMultiText
                        val text = editText.text.toString()
                        if (text.isEmpty()) return@postDelayed

                        // Raised before setText so the afterTextChanged call it triggers returns
                        // at the top, then lowered.
                        isUpdating.element = true

                        val output = FormatHandler.checkIsDateTime(text)
                        // Only update if the text changed and the result isn't empty
                        if (output != text && output.isNotEmpty()) {
                            editText.setText(output)
                            editText.setSelection(output.length)
                        }
                        isUpdating.element = false
                    }
                }, 100)
            }
        }
    }
}
