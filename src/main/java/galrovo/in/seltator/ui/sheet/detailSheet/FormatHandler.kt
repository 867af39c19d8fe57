package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.widget.EditText
import galrovo.`in`.seltator.database.SheetData
import galrovo.`in`.seltator.ui.sheet.detailSheet.models.PrintModel
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager

/**
 * Parses free-form sheet text into box-to-amount totals in the given map and a matching print
 * list. Box keys are two-digit strings, with "00" stored as "100", and 3-digit keys for 100 to
 * 120. Repeated entries for a box are added together.
 */
object FormatHandler {
    private const val format1 = "\\d{2}=\\d+([,#\\n]\\d{2}=\\d+)*"
    private const val format2 = "\\d{2}=\\d+((\\n\\d{2}=\\d+)?)*"
    private const val format3 = "\\d{2}-\\d+(\\n\\d{2}-\\d+)*"
    private const val format4 = "(?<![.\\d])\\d{2,}\\.{1,6}\\d+(?![.\\d])" // Matches at least 2 digits followed by 1 to 6 dots and then more digits, not inside a longer dotted list
    private const val format5131415 = "(?<![=\\d])\\d{2,3}([-._:*]\\d{2,3})+=\\d+(\\n\\d{2,3}([-._:*]\\d{2,3})+=\\d+)*"
    private const val format6 = "(\\d{2}(\\n\\d{2})+)\\n=\\d+"
    private const val format7 = "((\\d{2}\\?)+(\\(\\d{1,5}\\))(\\?(\\d{2}\\?)+(\\(\\d{1,5}\\)))*)"
    private const val format8 = "((\\d{2}([,*/_.#:$]\\d{2})*)\\(\\d{1,5}\\))+"
    private const val format9 = "\\d{2,4}\\*\\d+(\\n\\d{2,4}\\*\\d+)+"
    private const val format10 = "\\d{2}[#$,.-/:_*=](\\d{2}[#$,.-/:_*=])+\\d+"
    private const val format11 = "(?<!\\d)\\d{2}([,#$.-/:_*=]\\d{2})*(\\(\\d+\\))"
    private const val format12 = "\\d{2,3}(/\\d{2,3})*(/\\d+)"
    private const val format13 = "\\d{3}"
    private const val format14 = "\\d{2}[#$,.-/:_*=](\\d{2}[#$,.-/:_*=])*\\d+"
    /**
     * The pipe group repeats zero or more times, so a lone "24=50" also matches. handleMultiText
     * tries it right after the lists of format5131415, so single number=amount pairs are taken
     * here. find() can start inside a longer digit run: in "12345=50" it matches "2345=50". No
     * piece of a list joined by "=" ("81=82=…=90=100") is taken: neither a number right after "="
     * nor a pair followed by "=" and two digits. A 3- or 4-digit repeat after "=" is still a pair
     * ("…=100=8888=140").
     */
    private const val format15 =
        "(?:(\\d)\\1{2,3}|(?<!=\\d{0,3})\\d{1,4})=\\d+(?!\\d|=\\d{2}(?!\\d))(\\s*\\|\\s*(\\d{1,4})=\\d+)*" // Separator-based format: 24=50|25=40 (pipe separator with optional spaces)
    /**
     * At most four digits directly before "(" are taken, so "5555(100)" is box 105. In
     * "12345(6)" the match is "2345(6)", and the leading "1" is left in the text. A group right
     * after a list separator ("18/27/36(15)", "55,56,57(70)", "119.120(290)") is not taken here,
     * so its whole list reaches a list format with the amount.
     */
    private const val format16 = "(?<![/,*#$:_.]\\d{0,2})(\\d{2,4}\\(\\d+\\))+" // Parentheses format with concatenation: 10(100)179(100)22(100)23(100)

    // Dot-separated format: 12..34....(10) or 11..12..13(160)
    // Matches 2-3 digit numbers separated by 2-4 dots, then 2-4 dots (or one more number) and the amount in parentheses
    private val formatDotSeparated = Regex("\\d{2,3}(?:\\.{2,4}\\d{2,3})*\\.{2,4}(?:\\d{2,3})?\\(\\d+\\)")

    // Dot-separated numbers with concatenated amount format: 12...50 or 23.48.20........30
    // Matches 2-4 digit numbers separated by single dots, then 2+ dots and the amount (no parentheses)
    private val formatDotSeparatedWithAmount = Regex("\\d{2,4}(?:\\.\\d{2,4})*\\.{2,}\\d+")

    // Space-separated with amount format: 11 31 51 71 (80) or 20 00 20 40 60 80 (80)
    // Matches 2 or 3 digits, followed by whitespace, repeated one or more times, then amount in parentheses
    private val formatSpaceSeparatedWithAmount = Regex("(\\d{2,3}\\s+)+\\(\\d+\\)")

    // Equals-separated with dot or comma separators: 12=50.35=40.78=60 or 12=50,35=40,78=60
    // Matches digits=amount followed by separator (dot or comma) and more digits=amount, repeated
    // Like format15, it takes no piece of a list joined by "=" (81=82=…=90=100)
    private val formatEqualsWithDotComma = Regex("(?<!=\\d{0,2})(\\d{1,3})=\\d+(?!\\d|=\\d{2}(?!\\d))([.,]\\s*\\d{1,3}=\\d+)*")

    // Equals-separated with slash separators: 12=50/35=60/78=100
    // Matches digits=amount followed by slash and more digits=amount, repeated one or more times
    private val formatEqualsWithSlash = Regex("(\\d{1,3})=\\d+(/\\d{1,3}=\\d+)+")

    // Slash-separated format across lines: 95/900\n96/1000 or 95/900\r\n96/1000
    // Matches digits/amount followed by newline (\n or \r\n) and more digits/amount
    private val formatSlashNewlineSeparated = Regex("\\d{1,3}/\\d+(\\s*\\n\\s*|\\s*\\r\\n\\s*)\\d{1,3}/\\d+")

    // Slash-separated numbers with parentheses for amount: 95/96/97(100) or 12/34(50)78(20)
    // Matches groups of 1-3 digit numbers separated by slashes, followed by amount in parentheses;
    // like format16 and the mixed format below, it does not start after a list separator
    private val formatSlashWithParentheses = Regex("(?<![/,*#$:_.]\\d{0,2})(\\d{1,3}(/\\d{1,3})*\\(\\d+\\))+")

    // Mixed format: 100(100) or 200/300/(200)
    // Matches either: single number with parentheses OR slash-terminated numbers followed by amount in parentheses
    private val formatMixedSlashParentheses = Regex("(?<![/,*#$:_.]\\d{0,2})(\\d{1,3}\\(\\d+\\)|(\\d{1,3}/)+\\(\\d+\\))+")

    // Asterisk-separated with equals: 12*21=100 or 11*21*31=100
    // Matches 1-3 digit numbers separated by asterisk(s) followed by equals and amount
    private val formatAsteriskWithEquals = Regex("(\\d{1,3}\\*)*\\d{1,3}=\\d+")

    // Dot-separated with equals: 12.23.41.456=100
    // Matches digits separated by dots followed by equals and amount
    private val formatDotSeparatedWithEquals = Regex("\\d{1,3}(\\.\\d{1,3})+=\\d+")

    // Slash-separated with space: 91/20 92/30 87/40 (without parentheses)
    // Matches numbers separated by slashes and spaces, in format: number/amount number/amount (without parentheses)
    // This handles cases where there are multiple number/amount pairs separated by spaces without parentheses,
    // and no pair that is part of a longer slash list (101/102/103/120)
    private val formatSlashSpaceSeparated =
        Regex("(?<![/\\d])\\d{1,3}/\\d+(\\s+\\d{1,3}/\\d+)+(?![/\\d])")

    // Dot-separated with single set of parentheses at end: 24.34.58.66(50)
    // Matches digits separated by dots followed by single set of parentheses with amount
    private val formatDotSeparatedWithSingleParentheses = Regex("\\d{1,3}(\\.\\d{1,3})+\\(\\d+\\)")

    // Regex for multiple dot separators (2 to 4 dots)
    private val multiDotSeparator = Regex("\\.{2,4}")

    /**
     * Runs three stages in a fixed order. Each matched segment is removed from the text before
     * later patterns are tried, so reordering the blocks changes which handler takes a segment.
     */
    fun handleMultiText(
        context: DetailsSheetActivity,
        text: EditText, isClientSelected: Boolean,
        preferenceManager: SharedPreferenceManager?,
        detailSheetViewModel: DetailSheetViewModel?, printList: MutableList<PrintModel>
    ) {
        var textString = ""
        var formatFound = false
        try {
            textString = text.text.toString()
            // Returns before printList is cleared, so an empty field or no client leaves the
            // previous print entries in place.
            if (!isClientSelected||textString.isEmpty()) return
            // Chat timestamps and sender prefixes are stripped first so they are not read as box
            // numbers.
            textString = checkIsDateTime(textString)

            val map = HashMap<String, String>()
            map["format"] = textString
            map["format_type"] = "multi_text"
            map["user_session_id"] = preferenceManager?.getString("session_id").toString()
            detailSheetViewModel?.gameFormat(map, preferenceManager!!)
            // The print list holds only this call's entries.
            printList.clear()
            formatFound = false

            // Lists joined by "-", ".", "_", ":" or "*" then "=amount" go first, so that format15
            // does not take their last "box=amount".
            if (Regex(format5131415).find(textString) != null) {
                for (match in Regex(format5131415).findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    var newMatch = match.value.replace("\n", ",").replace(" ", "")
                    // Example: "12-34=50\n56.78=20" first becomes "12-34=50,56.78=20". Each run of
                    // characters other than digits, "=" and "," then becomes "-", giving
                    // "12-34=50,56-78=20", which splits into "12-34=50" and "56-78=20".
                    newMatch = Regex("([^0-9=,])+").replace(newMatch, "-")
                    newMatch = newMatch.replace(Regex("(=)+"), "=")
                    val newInput = newMatch.split(",")
                    insertFormatData56789(newInput, context.newMaps, printList)
                    formatFound = true
                }
            }

            // Handle separator-based format (24=50|25=40)
            if (Regex(format15).find(textString) != null) {
                // findAll walks the string as it was when it was called, so reassigning textString
                // inside the loop does not change which matches are visited. replace() drops every
                // copy of the matched text at once, but each copy is still visited and inserted
                // once by this loop. The later loops in this method follow the same rule.
                for (match in Regex(format15).findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataPipeSeparated(match.value, context.newMaps, printList)
                    formatFound = true
                }
            }

            // Handle concatenated parentheses format (10(100)179(100)22(100)23(100)) before other formats
            if (Regex(format16).find(textString) != null) {
                for (match in Regex(format16).findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataParenthesesConcatenated(
                        match.value,
                        context.newMaps,
                        printList
                    )
                    formatFound = true
                }
            }

            // Handle slash-separated with parentheses format (95/96/97(100)) after separator-based format
            if (formatSlashWithParentheses.find(textString) != null) {
                for (match in formatSlashWithParentheses.findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataSlashParentheses(match.value, context.newMaps, printList)
                    formatFound = true
                }
            }

            // Handle mixed single and slash-separated with parentheses format (100(100) 200/300/(200))
            if (formatMixedSlashParentheses.find(textString) != null) {
                for (match in formatMixedSlashParentheses.findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataMixedSlashParentheses(match.value, context.newMaps, printList)
                    formatFound = true
                }
            }
        } catch (e: Exception) {
            // A failure here skips the later stages and the adapter refresh below, while entries
            // already inserted stay in newMaps.
            e.printStackTrace()
            return
        }

        // The first five formats share this single refresh.
        if (formatFound) {
            try {
                context.updateAdapter(text)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            // Second stage. It runs on whatever the first stage left. Each format removes its own
            // matches before the next format is tried, so a segment is inserted by only one
            // handler, and the adapter is refreshed after every format that matched.
            if (Regex(format11).find(textString) != null) {
                // Example: "12,34(50)" becomes "12,34=50)", then "12=34=50)", then "12=34=50".
                // insertFormatData1011 then adds 50 to boxes 12 and 34.
                for (match in Regex(format11).findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    var newMatch = match.value.replace(" ", "")
                    newMatch = newMatch.replace(Regex("(\\()+"), "=")
                    // Inside this character class ".-/" is read as a range, which covers only '.'
                    // and '/', so a hyphen is not one of the separators turned into "=". The same
                    // range reading applies to the classes in format10, format11, format14 and in
                    // format10().
                    newMatch = newMatch.replace(Regex("([,#$.-/:_*])+"), "=")
                    newMatch = newMatch.replace(Regex("(\\))+"), "")
                    insertFormatData1011(newMatch, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (formatDotSeparated.find(textString) != null) {
                for (match in formatDotSeparated.findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataDots(match.value, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Handle dot-separated with single set of parentheses format (24.34.58.66(50)) - must be before format4
            if (formatDotSeparatedWithSingleParentheses.find(textString) != null) {
                for (match in formatDotSeparatedWithSingleParentheses.findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataDotsSingleParentheses(match.value, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // format4 runs after the dot-parentheses formats, so their "(amount)" groups are
            // already gone from the text.
            if (Regex(format4).find(textString) != null) {
                for (match in Regex(format4).findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatData4(match.value, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Handle dot-separated numbers with concatenated amount format (23.48.20........30)
            if (formatDotSeparatedWithAmount.find(textString) != null) {
                for (match in formatDotSeparatedWithAmount.findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataDotsWithAmount(
                        match.value,
                        context.newMaps,
                        printList
                    )
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Handle dot-separated with equals format (12.23.41.456=100)
            if (formatDotSeparatedWithEquals.find(textString) != null) {
                for (match in formatDotSeparatedWithEquals.findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataDotsEquals(match.value, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Handle space-separated with amount format (20 00 20 40 60 80 (80)) - check before format12
            if (formatSpaceSeparatedWithAmount.find(textString) != null) {
                for (match in formatSpaceSeparatedWithAmount.findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataSpaceSeparated(match.value, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Handle equals-separated with dot/comma separators (12=50.35=40.78=60 or 12=50,35=40,78=60)
            if (formatEqualsWithDotComma.find(textString) != null) {
                // The dot/comma group repeats zero or more times, so a single "12=50" matches here
                // too and is removed before the slash and later formats run.
                for (match in formatEqualsWithDotComma.findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataEqualsDotComma(match.value, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Handle equals-separated with slash separators (12=50/35=60/78=100)
            if (formatEqualsWithSlash.find(textString) != null) {
                for (match in formatEqualsWithSlash.findAll(textString)) {
                    textString = textString.replace(match.value, "")
                    insertFormatDataEqualsSlash(match.value, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            var strNumber = textString
            strNumber = format10(strNumber, context, text, printList)

            // Third stage. format10 has already taken separator forms, so format1, format2 and
            // format3 see only what is left, and the adapter is refreshed once after all three.
            if (Regex(format1).find(strNumber) != null || Regex(format2).find(strNumber) != null || Regex(
                    format3
                ).find(strNumber) != null
            ) {
                if (Regex(format1).find(strNumber) != null) {
                    for (match in Regex(format1).findAll(strNumber)) {
                        strNumber = strNumber.replace(match.value, "")
                        val newMatch = match.value.replace("\n", ",")
                        val newInput = newMatch.replace(Regex("[^0-9=,]"), "=")
                        insertFormatData(newInput, context.newMaps, printList, ",", "=")
                    }
                }
                if (Regex(format2).find(strNumber) != null) {
                    for (match in Regex(format2).findAll(strNumber)) {
                        strNumber = strNumber.replace(match.value, "")
                        val newMatch = match.value.replace("\n", ",")
                        val newInput = newMatch.replace(Regex("[^0-9=,]"), "=")
                        insertFormatData(newInput, context.newMaps, printList, ",", "=")
                    }

                }
                if (Regex(format3).find(strNumber) != null) {
                    for (match in Regex(format3).findAll(strNumber)) {
                        strNumber = strNumber.replace(match.value, "")
                        val newMatch = match.value.replace("\n", ",")
                        // Example for format3: "12-50\n34-20" becomes "12=50,34=20" once newlines
                        // become commas and other symbols become "=".
                        val newInput = newMatch.replace(Regex("[^0-9=,]"), "=")
                        insertFormatData(newInput, context.newMaps, printList, ",", "=")
                    }

                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            strNumber = format8(strNumber, context, text, printList)

            if (formatAsteriskWithEquals.find(strNumber) != null) {
                for (match in formatAsteriskWithEquals.findAll(strNumber)) {
                    strNumber = strNumber.replace(match.value, "")
                    insertFormatDataAsteriskEquals(match.value, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (Regex(format9).find(strNumber) != null) {
                for (match in Regex(format9).findAll(strNumber)) {
                    strNumber = strNumber.replace(match.value, "")
                    var newMatch = match.value.replace(" ", "")
                    newMatch = newMatch.replace(Regex("(\\*)+"), "=")
                    newMatch = newMatch.replace(Regex("(\\n)+"), ",")
                    val newInput = newMatch.split(",")
                    insertFormatData56789(newInput, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Handle slash-separated with space (91/20 92/30 87/40) - without parentheses
            if (formatSlashSpaceSeparated.find(strNumber) != null) {
                // \s also matches line breaks, so number/amount pairs on separate lines match here
                // as well. This step runs before the newline-specific one.
                for (match in formatSlashSpaceSeparated.findAll(strNumber)) {
                    strNumber = strNumber.replace(match.value, "")
                    insertFormatDataSlashSpace(match.value, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Handle slash-separated format across lines (95/900\n96/1000)
            if (formatSlashNewlineSeparated.find(strNumber) != null) {
                // Process this format first before removing it
                insertFormatDataSlashNewline(strNumber, context.newMaps, printList)
                // Remove slash format lines from remaining text
                val lines = strNumber.split(Regex("\r?\n"))
                // Only whole lines of the form number/amount are dropped; lines that mix other
                // text stay.
                strNumber =
                    lines.filter { line -> !line.trim().matches(Regex("\\d{1,3}/\\d+")) }
                        .joinToString("\n")
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Example: "12/34/50" becomes "12/34(50)" and adds 50 to 12 and 34, and
            // "101/102/120" adds 120 to 101 and 102. A lone "12/50" adds 50 to 12.
            if (Regex(format12).find(strNumber) != null) {
                for (match in Regex(format12).findAll(strNumber)) {
                    strNumber = strNumber.replace(match.value, "")
                    var newMatch = match.value.replace(" ", "")
                    newMatch = newMatch.replace(Regex("/(\\d+)$"), "($1)")
                    insertFormatDataSlashParentheses(newMatch, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the input with format1 matches removed, and the caller continues with that
     * remainder.
     */
    fun format1(
        inputText: String,
        context: DetailsSheetActivity,
        text: EditText,
        printList: MutableList<PrintModel>
    ): String {
        var input = inputText
        if (!(input.isEmpty())) {

            if (Regex(format1).find(input) != null) {
                for (match in Regex(format1).findAll(input)) {
                    input = input.replace(match.value, "")
                    // "#" and line breaks are turned into "," first, so "12=50#34=20" splits into
                    // the two pairs "12=50" and "34=20".
                    val newMatch = match.value.replace("#", ",").replace("\n", ",")
                    val newInput = newMatch.replace(Regex("[^0-9=,]"), "=")
                    insertFormatData(newInput, context.newMaps, printList, ",", "=")
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return input
    }

    /**
     * Returns the input with format8 matches removed. Each "(amount)" closes one group of numbers.
     */
    fun format8(
        inputText: String,
        context: DetailsSheetActivity,
        text: EditText,
        printList: MutableList<PrintModel>
    ): String {
        var input = inputText
        if (!(input.isEmpty()) && input != "") {
            if (Regex(format8).find(input) != null) {
                for (match in Regex(format8).findAll(input)) {
                    input = input.replace(match.value, "")
                    var newMatch = match.value.replace(" ", "")

                    // Example: "12,34(50)" becomes "12-34(50)", then "12-34=50)", then
                    // "12-34=50,". Splitting gives "12-34=50" and an empty item, which has no "="
                    // and is skipped.
                    newMatch = newMatch.replace(Regex("([,*/_.#:$])+"), "-")
                    newMatch = newMatch.replace(Regex("[(]+"), "=")
                    newMatch = newMatch.replace(Regex("([)])+"), ",")
                    val newInput = newMatch.split(",")
                    insertFormatData56789(newInput, context.newMaps, printList)
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return input
    }

    /**
     * Returns the input with the matches removed. The amount, when given, is applied to every
     * digit pair instead of reading the last group as the amount.
     */
    fun format10(
        inputText: String,
        context: DetailsSheetActivity,
        text: EditText,
        printList: MutableList<PrintModel>,
        amount: String? = null
    ): String {
        var input = inputText
        if (!(input.isEmpty()) && input != "") {

            // format10 needs two or more separators; format14, tried only with an amount, also
            // takes a single pair such as "12,34". Without an amount, "12,34,50" adds 50 to 12 and
            // 34; with amount "10", it adds 10 to 12, 34 and 50.
            if (Regex(format10).find(input) != null || Regex(format14).find(input) != null) {
                for (match in Regex(format10).findAll(input)) {
                    input = input.replace(match.value, "")
                    val value = match.value
                    insertFormatData1011(
                        value.replace(Regex("[,#$.-/:_*]"), "="),
                        context.newMaps,
                        printList,
                        amount
                    )
                }
                if (amount != null) {
                    for (match in Regex(format14).findAll(input)) {
                        input = input.replace(match.value, "")
                        val value = match.value
                        insertFormatData1011(
                            value.replace(Regex("[,#$.-/:_*]"), "="),
                            context.newMaps,
                            printList,
                            amount
                        )
                    }
                }
                try {
                    context.updateAdapter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return input
    }


    /**
     * Handles single-box entry: format1, format10 and format8 run first, then the leftover text is
     * interpreted as a list of pairs, a "+" or "-" action, a "/" step, or a 3- or 4-digit number.
     * onAction receives false on any failure and true otherwise.
     */
    fun handleNormalText(
        sheetData: SheetData?,
        context: DetailsSheetActivity,
        etBoxNumber: EditText,
        detailSheetViewModel: DetailSheetViewModel?,
        pref: SharedPreferenceManager?,
        newMaps: HashMap<String, String>,
        etAmount: EditText,
        printList: MutableList<PrintModel>,
        onAction: (Boolean) -> Unit,
    ) {
        var input = ""
        val map = HashMap<String, String>()
        try {

            // A declared result ("1") blocks all entry. A null sheetData throws here, and the
            // catch turns it into onAction(false).
            if(sheetData!!.status == "1" ) {
                GeneralFunctions.showToast(context, "Result already declared")
                onAction(false)
                return
            }
            input = etBoxNumber.text.toString()
            if (input.isEmpty()) {
                onAction(false)
                GeneralFunctions.showToast(context, "Box numbers can not be empty")
                return
            }
            map["format"] = input
            map["format_type"] = "normal_box"
            // gameFormat is sent the raw input before any parsing, so it runs even if parsing
            // fails later. user_session_id is put into this map only after this call.
            detailSheetViewModel!!.gameFormat(map, pref!!)
        } catch (e: Exception) {
            e.printStackTrace()
            onAction(false)
            return
        }

        var livePlay = ""
        try {
            map["user_session_id"] = pref!!.getString("session_id").toString()
            // valueAdded is set before parsing, so it stays true even when a later step fails.
            context.valueAdded = true
            printList.clear()
            try {
                // The order is format1, then format10 with the amount field, then format8. Each
                // step returns the text it did not consume, so livePlay is what none of them took.
                // Example: "12,34" with amount 10 is taken by format10 and adds 10 to 12 and 34,
                // leaving livePlay empty.
                var inputNumber = format1(
                    input,
                    context,
                    etBoxNumber,
                    printList
                )
                inputNumber = format10(
                    inputNumber,
                    context,
                    etBoxNumber,
                    printList,
                    etAmount.text.toString()
                )
                livePlay = format8(
                    inputNumber,
                    context,
                    etBoxNumber,
                    printList
                )

            } catch (e: Exception) {
                e.printStackTrace()
                onAction(false)
                return
            }
            // Every handled input continues to the focus and success callback below
            run parse@{
                if (livePlay.isNotEmpty()) {
                    try {
                    // This pattern accepts values 20 to 99 and 100 to 120 joined by commas, and ^
                    // and $ make it cover the whole remainder. "25,110" passes; "15,30" and "121"
                    // do not. The three checks that follow differ only in the separator. The first
                    // one that matches passes its separator to andarBahar and skips the rest of
                    // the block.
                    if (Regex("^(?:1(?:[01]\\d|20)|[2-9]\\d)(?:,(?:1(?:[01]\\d|20)|[2-9]\\d))*$")
                        .matches(livePlay)
                    ) {
                        context.andarBahar(",")
                        return@parse
                    }
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        // A bare return leaves handleNormalText entirely, so onAction(true) below
                        // is not called after onAction(false). Boxes already written to newMaps by
                        // the format calls stay written.
                        onAction(false)
                        return
                    }
                }

                if (livePlay.isNotEmpty()) {
                    try {
                    if (Regex("^(?:1(?:[01]\\d|20)|[2-9]\\d)(?:\\.(?:1(?:[01]\\d|20)|[2-9]\\d))*$")
                        .matches(livePlay)
                    ) {
                        context.andarBahar(".")
                        return@parse
                    }
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        onAction(false)
                        return
                    }
                }
                if (livePlay.isNotEmpty()) {
                    try {
                    if (Regex("^(?:1(?:[01]\\d|20)|[2-9]\\d)(?:#(?:1(?:[01]\\d|20)|[2-9]\\d))*$").matches(
                            livePlay
                        )
                    ) {
                        context.andarBahar("#")
                        return@parse
                    }
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        onAction(false)
                        return
                    }
                }
                if (livePlay.isNotEmpty()) {
                    try {
                    if (Regex("^(?:1(?:[01]\\d|20)|[2-9]\\d)(?:\\+(?:1(?:[01]\\d|20)|[2-9]\\d))*$").matches(
                            livePlay
                        )
                    ) {
                        context.andarBahar("+")
                        return@parse
                    }
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        onAction(false)
                        return
                    }
                }
                if (livePlay.isNotEmpty()) {
                    try {

                    if (livePlay.contains("+") && (!livePlay.contains(Regex("[-#=&/*$()]")))) {
                        if (pref.getBoolean("activate", false)) {
                            // Example with amount 10: boxes 11, 22 up to 99 each get 10 more. For
                            // i = 10, "" + i + i is "1010", so the map key "100" is written
                            // explicitly in the branches below.
                            for (i in 1..10) {
                                val printData = PrintModel()
                                printData.box_number = if (i == 10) "100" else "" + i + i
                                // The amount is read from the field on every pass. A non-numeric
                                // amount makes toInt throw NumberFormatException, which the catch
                                // below turns into onAction(false), after earlier boxes in this
                                // loop have already changed.
                                printData.amount = etAmount.text.toString()
                                printList.add(printData)
                                if (newMaps.containsKey(if (i == 10) "100" else "" + i + i)) {
                                    if (i == 10) {
                                        newMaps["100"] =
                                            (newMaps.getValue("100").toInt() + etAmount.text.toString()
                                                .toInt()).toString()
                                    } else {
                                        newMaps["" + i + i] =
                                            (newMaps.getValue("" + i + i).toInt() + etAmount.text.toString()
                                                .toInt()).toString()
                                    }
                                } else {
                                    if (i == 10) {
                                        newMaps["100"] = etAmount.text.toString()
                                    } else {
                                        newMaps["" + i + i] = etAmount.text.toString()
                                    }
                                }
                            }
                            context.updateAdapter(etBoxNumber)

                            return@parse

                        } else {
                            context.showAlertDialogPremium("Only premium users can use this feature. Please purchase your plan to continue")
                            return@parse

                        }
                    }
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        onAction(false)
                        return
                    }
                }
                try {
                    if (livePlay.isNotEmpty() && livePlay.contains("-") && (!livePlay.contains(
                            Regex("[#=&+*/$()]")
                        ))
                    ) {
                        if (pref.getBoolean("activate", false)) {

                            val str = StringBuilder()
                            // The leading "-" is dropped and the rest is paired. "-1234" gives 12
                            // and 34, and "-123" gives 12 and 03, because a single trailing digit
                            // is padded below.
                            val length = livePlay.removePrefix("-").length
                            for (i in 0 until length) {
                                if (i % 2 != 0) {
                                    str.append(livePlay.removePrefix("-")[i].toString() + "-")
                                } else {
                                    str.append(livePlay.removePrefix("-")[i])
                                }
                            }

                            val oddNumbers = str.toString().removeSuffix("-").split("-").toTypedArray()

                            if (oddNumbers.last().length == 1) oddNumbers[oddNumbers.lastIndex] =
                                "0${oddNumbers.last()}"
                            printList.clear()
                            for (i in oddNumbers.indices) {
                                val printData = PrintModel()
                                printData.box_number = oddNumbers[i]
                                printData.amount = etAmount.text.toString()
                                printList.add(printData)

                                // The print entry keeps "00" while the map key becomes "100".
                                if (oddNumbers[i] == "00") oddNumbers[i] = "100"

                                if (newMaps.containsKey(oddNumbers[i])) {
                                    val cal = newMaps.getValue(oddNumbers[i]).toInt()
                                    var value =
                                        (cal - etAmount.text.toString().toInt()).toString()
                                    // A negative result is stored as "0", so a box cannot drop
                                    // below zero. Boxes that are not already in newMaps are left
                                    // absent, and nothing is subtracted for them.
                                    if (value.contains("-")) value = "0"
                                    newMaps[oddNumbers[i]] = value
                                }

                            }
                            context.updateAdapter(etBoxNumber)
                            return@parse
                        } else {
                            context.showAlertDialogPremium("Only premium users can use this feature. Please purchase your plan to continue")
                            return@parse
                        }
                    } else if (livePlay.isNotEmpty() && livePlay.contains("/") && (!livePlay.contains(
                            Regex("[-#=&+*$()]")
                        ))
                    ) {
                        // Example: "/25" gives 100 / 25 = 4 steps and boxes 25, 50, 75 and 100.
                        // "/3" gives 33 steps, 03 up to 99. A step above 100 gives 0 steps and
                        // adds nothing. "/0" throws ArithmeticException, which the catch below
                        // turns into onAction(false).
                        val value = 100 / livePlay.removePrefix("/").toInt()
                        var number = 0
                        for (i in 1..value) {
                            number += livePlay.removePrefix("/").toInt()
                            val boxNumber =
                                if (number.toString().length == 1) "0$number" else number.toString()
                            val printData = PrintModel()
                            printData.box_number = boxNumber
                            printData.amount = etAmount.text.toString()
                            printList.add(printData)
                            if (newMaps.containsKey(boxNumber)) {
                                val cal = newMaps.getValue(boxNumber).toInt()
                                val val1 = (cal + etAmount.text.toString().toInt()).toString()
                                newMaps[boxNumber] = val1
                            } else {
                                newMaps[boxNumber] = etAmount.text.toString()
                            }

                        }
                        context.updateAdapter(etBoxNumber)
                    } else if (livePlay.isNotEmpty() && livePlay.length == 3 && (!livePlay.contains(
                            Regex("[-#=()+/.@£_&*:!₹$]")
                        ))
                    ) {
                        // Three characters with none of the listed symbols. "333" maps to 113 and
                        // "000" maps to 120, as in convertRepeatingNumberToBoxNumber. Any other
                        // value, such as "123", is used as the key without a range check.
                        printList.clear()
                        var newLivePlay = livePlay
                        val printData = PrintModel()
                        val amount = etAmount.text.toString()
                        val firstDigit = livePlay[0]
                        if (livePlay.all { it == firstDigit }) {
                            val digit = firstDigit.toString().toIntOrNull() ?: 0
                            newLivePlay = if (digit == 0) "120" else (digit + 110).toString()
                        }
                        printData.box_number = newLivePlay
                        printData.amount = amount
                        printList.add(printData)

                        if (newMaps.containsKey(newLivePlay)) {
                            val cal = newMaps.getValue(newLivePlay).toInt()
                            val val1 = (cal + amount.toInt()).toString()
                            newMaps[newLivePlay] = val1
                        } else {
                            newMaps[newLivePlay] = amount
                        }
                        context.updateAdapter(etBoxNumber)
                    } else {
                        // If the remainder still holds one of these symbols, nothing is added, yet
                        // the flow still reaches the focus request and onAction(true).
                        if (livePlay.isNotEmpty() && !livePlay.contains(Regex("[-#=()+/.@£_&*:!₹$]"))) {
                            // Four repeated digits map to 101 to 109, and "0000" maps to 110. Any
                            // other four digits are paired, so "1234" gives 12 and 34.
                            if (livePlay.length == 4) {
                                val firstDigit = livePlay[0]
                                if (livePlay.all { it == firstDigit }) {
                                    val digit = firstDigit.toString().toIntOrNull() ?: 0
                                    val boxNumber = if (digit == 0) "110" else (digit + 100).toString()
                                    val amount = etAmount.text.toString()

                                    printList.clear()
                                    val printData = PrintModel()
                                    printData.box_number = boxNumber
                                    printData.amount = amount
                                    printList.add(printData)

                                    if (newMaps.containsKey(boxNumber)) {
                                        val cal = newMaps.getValue(boxNumber).toInt()
                                        val val1 = (cal + amount.toInt()).toString()
                                        newMaps[boxNumber] = val1
                                    } else {
                                        newMaps[boxNumber] = amount
                                    }
                                    context.updateAdapter(etBoxNumber)
                                } else {
                                    val str = StringBuilder()
                                    val length = livePlay.length
                                    for (i in 0 until length) {
                                        if (i % 2 != 0) {
                                            str.append(livePlay[i].toString() + "-")
                                        } else {
                                            str.append(livePlay[i])
                                        }
                                    }

                                    val oddNumbers =
                                        str.toString().removeSuffix("-").split("-").toTypedArray()

                                    if (oddNumbers.last().length == 1) oddNumbers[oddNumbers.lastIndex] =
                                        "0${oddNumbers.last()}"
                                    printList.clear()
                                    for (i in oddNumbers.indices) {
                                        val printData = PrintModel()
                                        printData.box_number = oddNumbers[i]
                                        printData.amount = etAmount.text.toString()
                                        printList.add(printData)
                                        if (oddNumbers[i] == "00") oddNumbers[i] = "100"

                                        if (newMaps.containsKey(oddNumbers[i])) {
                                            val cal = newMaps.getValue(oddNumbers[i]).toInt()
                                            val val1 = (cal + etAmount.text.toString().toInt()).toString()
                                            newMaps[oddNumbers[i]] = val1
                                        } else {
                                            newMaps[oddNumbers[i]] = etAmount.text.toString()
                                        }
                                    }
                                    context.updateAdapter(etBoxNumber)
                                }
                            } else {
                                // Any other length is paired, and a single trailing digit is
                                // padded: "12345" gives 12, 34 and 05, and "5" gives 05.
                                val str = StringBuilder()
                                val length = livePlay.length
                                for (i in 0 until length) {
                                    if (i % 2 != 0) {
                                        str.append(livePlay[i].toString() + "-")
                                    } else {
                                        str.append(livePlay[i])
                                    }
                                }

                                val oddNumbers = str.toString().removeSuffix("-").split("-").toTypedArray()

                                if (oddNumbers.last().length == 1) oddNumbers[oddNumbers.lastIndex] =
                                    "0${oddNumbers.last()}"
                                printList.clear()
                                for (i in oddNumbers.indices) {
                                    val printData = PrintModel()
                                    printData.box_number = oddNumbers[i]
                                    printData.amount = etAmount.text.toString()
                                    printList.add(printData)
                                    if (oddNumbers[i] == "00") oddNumbers[i] = "100"

                                    if (newMaps.containsKey(oddNumbers[i])) {
                                        val cal = newMaps.getValue(oddNumbers[i]).toInt()
                                        val val1 = (cal + etAmount.text.toString().toInt()).toString()
                                        newMaps[oddNumbers[i]] = val1
                                    } else {
                                        newMaps[oddNumbers[i]] = etAmount.text.toString()
                                    }
                                }
                                context.updateAdapter(etBoxNumber)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onAction(false)
                    return
                }
            }
            try {
                etBoxNumber.requestFocus()
                etBoxNumber.showSoftInputOnFocus = true
            } catch (e: Exception) {
                e.printStackTrace()
                onAction(false)
                return
            }
            try {
                onAction(true)
            }
            catch (e: Exception){
                e.printStackTrace()
                onAction(false)
                return
            }
        }
    catch (e: Exception){
        e.printStackTrace()
        onAction(false)
        return
        }
    }


    /**
     * Items without the delimiter are skipped. The number part is the text before the first
     * delimiter and the amount is everything after it. Here "00" becomes "100" before the print
     * entry, so the print shows "100" too.
     */
    private fun insertFormatData(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>,
        splitter: String,
        delimiter: String
    ) {
        val splitData = input.split(splitter)
        for (j in 0 until splitData.size) {
            if (splitData[j].contains(delimiter)) {
                var s = splitData[j].substringBefore(delimiter)
                val amount = splitData[j].substringAfter(delimiter)

                // Repeating digits map to a box number (222 -> 112, 2222 -> 102)
                val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(s)
                if (repeatingBoxNumber != null) {
                    printList.add(PrintModel(repeatingBoxNumber, amount))
                    if (map.containsKey(repeatingBoxNumber)) {
                        val cal =
                            (map.getValue(repeatingBoxNumber)
                                .toInt() + amount.toInt()).toString()
                        map[repeatingBoxNumber] = cal
                    } else {
                        map[repeatingBoxNumber] = amount
                    }
                } else {
                    // Regular processing with "00" -> "100" check
                    if (s == "00") s = "100"
                    if (map.containsKey(s)) {
                        // Amounts are kept as strings and summed as Int. A digit run too long for
                        // Int makes toInt throw NumberFormatException, which the caller catches,
                        // leaving entries already written by this call in the map.
                        val cal = (map.getValue(s).toInt() + amount.toInt()).toString()
                        map[s] = cal
                    } else {
                        map[s] = amount
                    }
                    printList.add(PrintModel(s, amount))
                }
            }
        }
    }

    // Format4 handler: concatenated 2-digit numbers, 1 to 6 dots, then the amount (1234...50)
    private fun insertFormatData4(
        input: String, map: HashMap<String, String>, printList: MutableList<PrintModel>
    ) {
        // limit = 2 splits at the first run of dots only. Example: "1234...50" gives "1234" and
        // "50".
        val split = input.split(Regex("\\.{1,6}"), limit = 2)
        if (split.size != 2) return

        val numbersPart = split[0]
        val amount = split[1]

        // An odd digit count leaves a final single digit, which is used unpadded: "123.5" adds 5
        // to 12 and to "3". Four equal digits in a pair's place are one repeat: "31111..5" adds 5
        // to 31 and 101.
        val splitData = Regex("(\\d)\\1{3}|\\d{1,2}").findAll(numbersPart).map { it.value }.toList()

        for (f in splitData.indices) {
            // Repeating digits map to a box number
            val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(splitData[f])
            if (repeatingBoxNumber != null) {
                printList.add(PrintModel(repeatingBoxNumber, amount))
                if (map.containsKey(repeatingBoxNumber)) {
                    val cal =
                        (map.getValue(repeatingBoxNumber).toInt() + amount.toInt()).toString()
                    map[repeatingBoxNumber] = cal
                } else {
                    map[repeatingBoxNumber] = amount
                }
            } else {
                // Regular processing with "00" -> "100" check
                var s = splitData[f]
                if (s == "00") s = "100"
                if (map.containsKey(s)) {
                    val cal = (map.getValue(s).toInt() + amount.toInt()).toString()
                    map[s] = cal
                } else {
                    map[s] = amount
                }
                printList.add(PrintModel(s, amount))
            }
        }
    }

    /**
     * Each item must contain "=" and a non-empty amount, or it is skipped. A number part joined
     * by hyphens is split at each hyphen. A single digit is padded to two digits, "00"
     * becomes "100", and a lone 3- or 4-digit repeat is mapped through
     * convertRepeatingNumberToBoxNumber.
     */
    private fun insertFormatData56789(
        newInput: List<String>, map: HashMap<String, String>, printList: MutableList<PrintModel>
    ) {
        for (i in newInput.indices) {
            if (newInput[i].contains("=")) {
                val amount = newInput[i].substringAfter("=").trim()
                if (amount.isNotEmpty()) {
                    var invest = newInput[i].substringBefore("=").trim()
                    if (invest.isNotEmpty()) {
                        // "12-34" gives 12 and 34, and "111-112" gives 111 and 112. A number part
                        // without hyphens is cut into pairs only when it does not parse as Int.
                        if (invest.contains("-") || invest.toIntOrNull() == null) {
                            val splitData = if (invest.contains("-")) invest.split("-") else invest.chunked(2)
                            for (j in splitData.indices) {
                                if (splitData[j].length == 1) {
                                    val prefix = "0"
                                    invest = prefix + splitData[j]
                                } else {
                                    invest = splitData[j]
                                }
                                // The print entry gets the pair before "00" is turned into "100",
                                // so the print shows "00" while the map key is "100".
                                printList.add(PrintModel(invest, amount))
                                if (invest == "00") invest = "100"
                                if (map.containsKey(invest)) {
                                    val cal =
                                        (map.getValue(invest)
                                            .toInt() + amount.toInt()).toString()
                                    map[invest] = cal
                                } else {
                                    map[invest] = amount
                                }
                            }
                        } else {
                            // Repeating digits map to a box number (222 -> 112, 2222 -> 102)
                            val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(invest)
                            if (repeatingBoxNumber != null) {
                                printList.add(PrintModel(repeatingBoxNumber, amount))
                                if (map.containsKey(repeatingBoxNumber)) {
                                    val cal =
                                        (map.getValue(repeatingBoxNumber)
                                            .toInt() + amount.toInt()).toString()
                                    map[repeatingBoxNumber] = cal
                                } else {
                                    map[repeatingBoxNumber] = amount
                                }
                            } else {
                                // Regular processing with "00" -> "100" check
                                if (invest.length == 1) {
                                    invest = "0$invest"
                                } else if (invest == "00") {
                                    invest = "100"
                                }
                                printList.add(PrintModel(invest, amount))
                                if (map.containsKey(invest)) {
                                    val cal =
                                        (map.getValue(invest)
                                            .toInt() + amount.toInt()).toString()
                                    map[invest] = cal
                                } else {
                                    map[invest] = amount
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun insertFormatData1011(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>,
        amounts: String? = null
    ) {
        // Without amounts, the last "="-separated group is the amount and the rest is paired:
        // "12=34=50" adds 50 to 12 and 34. With amounts, every group is paired: "12=34=50" with
        // amount 10 adds 10 to 12, 34 and 50.
        val split = if (amounts == null) input.substringBeforeLast("=").replace("=", "")
            .chunked(2) else input.replace("=", "").chunked(2)
        val amount = if (amounts == null) input.substringAfterLast("=") else amounts
        for (f in 0 until split.size) {
            var s = split[f]
            // The print entry uses the pair before "00" becomes "100".
            printList.add(PrintModel(split[f], amount))

            // The print entry keeps "00" while the map key is "100".
            if (s == "00") s = "100"

            if (map.containsKey(s)) {
                val cal =
                    (map.getValue(s).toInt() + amount.toInt()).toString()
                map[s] = cal
            } else {
                map[s] = amount
            }

        }
    }

    // Format handler for dot-separated with single set of parentheses at end: 24.34.58.66(50)
    private fun insertFormatDataDotsSingleParentheses(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>
    ) {
        // Find the last opening parenthesis and extract the amount after it
        val lastParenIndex = input.lastIndexOf("(")
        if (lastParenIndex == -1) {
            return
        }
        
        // The amount is everything after the last "(", so any earlier parentheses stay in the
        // number part.
        val amountPart = input.substring(lastParenIndex + 1).removeSuffix(")")
        val amount = amountPart.trim()
        if (amount.isEmpty()) {
            return
        }
        
        // Extract numbers part (everything before the last parentheses)
        val numbersPart = input.substring(0, lastParenIndex).trim()
        
        // Split by dots and process each number
        val numbers = numbersPart.split(".")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        
        for (num in numbers) {
            // Repeating digits map to a box number (222 -> 112, 2222 -> 102)
            val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(num)
            if (repeatingBoxNumber != null) {
                printList.add(PrintModel(repeatingBoxNumber, amount))
                if (map.containsKey(repeatingBoxNumber)) {
                    val cal =
                        (map.getValue(repeatingBoxNumber).toInt() + amount.toInt()).toString()
                    map[repeatingBoxNumber] = cal
                } else {
                    map[repeatingBoxNumber] = amount
                }
            } else {
                // Handle single digit: prepend "0" to make 2 digits
                val finalNumber: String
                // A number of four or more digits that is not a repeat, such as "1234", falls to
                // the final else and is dropped.
                if (num.length == 1 && num.toIntOrNull() != null) {
                    finalNumber = "0$num"
                } else if (num.length == 2) {
                    // If num length is 2, it's a 2-digit number (01 to 99), keep as is unless it's "00"
                    finalNumber = if (num == "00") "100" else num
                } else if (num.length == 3) {
                    // If num length is 3, it must be 100 or between 101 and 120
                    val numValue = num.toIntOrNull()
                    if (numValue != null && (numValue == 100 || numValue in 101..120)) {
                        finalNumber = num
                    } else {
                        continue
                    }
                } else {
                    continue
                }
                printList.add(PrintModel(finalNumber, amount))
                if (map.containsKey(finalNumber)) {
                    val cal = (map.getValue(finalNumber).toInt() + amount.toInt()).toString()
                    map[finalNumber] = cal
                } else {
                    map[finalNumber] = amount
                }
            }
        }
    }

    private fun insertFormatDataDots(
        input: String, map: HashMap<String, String>, printList: MutableList<PrintModel>
    ) {
        val inputNoSpaces = input.replace(Regex("\\s"), "")
        val lastParenIndex = inputNoSpaces.lastIndexOf("(")
        if (lastParenIndex == -1) return
        val amount = inputNoSpaces.substring(lastParenIndex + 1).removeSuffix(")")
        if (amount.isEmpty()) return

        val numberPartString = inputNoSpaces.substring(0, lastParenIndex)

        // Example: "12..34....(10)" keeps "12..34...." before the last "(". Splitting on runs of 2
        // to 4 dots gives "12", "34" and an empty tail, and the filter drops the empty tail.
        val splitData = numberPartString.split(multiDotSeparator).map { it.trim() }.filter { it.isNotEmpty() }

        for (f in splitData.indices) {
            val splitString = splitData[f]
            val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(splitString)

            if (repeatingBoxNumber != null) {
                printList.add(PrintModel(repeatingBoxNumber, amount))
                if (map.containsKey(repeatingBoxNumber)) {
                    val cal = (map.getValue(repeatingBoxNumber).toInt() + amount.toInt()).toString()
                    map[repeatingBoxNumber] = cal
                } else {
                    map[repeatingBoxNumber] = amount
                }
            } else {
                // A 3-digit non-repeating number such as "123" is kept as is here, with no range
                // check.
                var s = splitString
                if (s.length == 1) {
                    s = "0$s"
                }
                printList.add(PrintModel(s, amount))
                if (s == "00") s = "100"
                if (map.containsKey(s)) {
                    val cal = (map.getValue(s).toInt() + amount.toInt()).toString()
                    map[s] = cal
                } else {
                    map[s] = amount
                }
            }
        }
    }

    // Format 9 handler: dot-separated numbers with concatenated amount (23.48.20........30)
    // Each number gets the amount
    private fun insertFormatDataDotsWithAmount(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>
    ) {
        // Replace all spaces with nothing and convert to lowercase for easier matching
        var tempString = input.replace(Regex("\\s"), "").lowercase()
        
        // Remove "rs" if present
        tempString = tempString.replace("rs", "")
        
        // Match pattern: multiple dots (2 or more) followed by digits at the end
        // This ensures we match the last sequence of dots followed by the amount
        val amountPattern = Regex("\\.{2,}(\\d+)$")
        // find() takes the leftmost start of a dot run that reaches the end, so the whole final
        // run of dots goes into the match. Example: "23.48.20........30" gives amount 30 and
        // number part "23.48.20", which yields boxes 23, 48 and 20.
        val amountMatch = amountPattern.find(tempString)
        
        if (amountMatch == null) {
            return
        }
        
        // Extract amount (the number after the last dots, with no parentheses)
        val amount = amountMatch.groupValues[1]
        if (amount.isEmpty()) {
            return
        }
        
        // Get the part before the amount (numbers separated by dots)
        val numberPartString = tempString.substring(0, amountMatch.range.first)
        
        // Split by single dots to get individual numbers
        val splitData = numberPartString.split(".")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        
        // Process each number with the amount
        for (num in splitData) {
            val boxNumber: String
            
            // Numbers longer than four digits are dropped. A 3-digit non-repeating number such as
            // "150" is kept without a 100 to 120 range check.
            if (num.length == 4) {
                // For 4-digit numbers, check if it's a repeating number (1111, 2222, etc.)
                val firstDigit = num[0]
                if (num.all { it == firstDigit }) {
                    // Convert repeating 4-digit number to box number (0000 -> 110, 1111 -> 101, 2222 -> 102, etc.)
                    val digit = firstDigit.toString().toIntOrNull() ?: 0
                    boxNumber = if (digit == 0) "110" else (digit + 100).toString()
                } else {
                    // Non-repeating 4-digit number: split into two 2-digit numbers
                    val firstNumber = num.substring(0, 2)
                    val secondNumber = num.substring(2, 4)
                    
                    // Add first number to map
                    val firstBox = if (firstNumber == "00") "100" else firstNumber
                    printList.add(PrintModel(firstBox, amount))
                    if (map.containsKey(firstBox)) {
                        val cal = (map.getValue(firstBox).toInt() + amount.toInt()).toString()
                        map[firstBox] = cal
                    } else {
                        map[firstBox] = amount
                    }
                    
                    // Add second number to map
                    val secondBox = if (secondNumber == "00") "100" else secondNumber
                    printList.add(PrintModel(secondBox, amount))
                    if (map.containsKey(secondBox)) {
                        val cal = (map.getValue(secondBox).toInt() + amount.toInt()).toString()
                        map[secondBox] = cal
                    } else {
                        map[secondBox] = amount
                    }
                    
                    // Both halves are already added
                    continue
                }
            } else if (num.length == 3) {
                // For 3-digit numbers, check if it's a repeating number (111, 222, etc.)
                val firstDigit = num[0]
                if (num.all { it == firstDigit }) {
                    // Convert repeating 3-digit number to box number
                    val digit = firstDigit.toString().toIntOrNull() ?: 0
                    boxNumber = if (digit == 0) "120" else (digit + 110).toString()
                } else {
                    // Other 3-digit numbers are kept as is
                    boxNumber = num
                }
            } else if (num.length == 2) {
                // 2-digit number (01 to 99), add as-is unless it's "00"
                boxNumber = if (num == "00") "100" else num
            } else if (num.length == 1) {
                // Single digit: prepend "0"
                boxNumber = "0$num"
            } else {
                continue
            }
            
            // Add to map and printList with the amount
            printList.add(PrintModel(boxNumber, amount))
            if (map.containsKey(boxNumber)) {
                val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                map[boxNumber] = cal
            } else {
                map[boxNumber] = amount
            }
        }
    }

    // Format 15 handler: separator-based format (24=50|25=40)
    private fun insertFormatDataPipeSeparated(
        input: String, map: HashMap<String, String>, printList: MutableList<PrintModel>
    ) {
        // Split by | separator
        val items = input.split("|").map { it.trim() }.filter { it.isNotEmpty() }
        for (item in items) {
            if (item.contains("=")) {
                // Exactly one "=" is required; "12=50=3" splits into three parts and is skipped.
                val split = item.split("=")
                if (split.size == 2) {
                    val numberPart = split[0].trim()
                    var amount = split[1].trim()
                    if (amount.isNotEmpty()) {
                        // Repeating digits map to a box number (222 -> 112, 2222 -> 102)
                        val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(numberPart)
                        if (repeatingBoxNumber != null) {
                            printList.add(PrintModel(repeatingBoxNumber, amount))
                            if (map.containsKey(repeatingBoxNumber)) {
                                val cal =
                                    (map.getValue(repeatingBoxNumber)
                                        .toInt() + amount.toInt()).toString()
                                map[repeatingBoxNumber] = cal
                            } else {
                                map[repeatingBoxNumber] = amount
                            }
                        } else {
                            // Regular processing with single digit check
                            var boxNumber = numberPart
                            if (boxNumber.length == 1 && boxNumber.toIntOrNull() != null) {
                                boxNumber = "0$boxNumber"
                            }
                            // Validate box number (2 digits, or 100 to 120)
                            val num = boxNumber.toIntOrNull()
                            if (num != null) {
                                // Validate box number format
                                val finalBoxNumber: String
                                // A single digit has already been padded, so "7" arrives here as
                                // "07". A 4-digit non-repeating number such as "1234" falls
                                // through and is dropped.
                                if (boxNumber.length == 2) {
                                    // 2-digit number: valid if between "01" to "99" (not "00")
                                    if (boxNumber == "00") {
                                        finalBoxNumber = "100"
                                    } else if (num in 1..99) {
                                        finalBoxNumber = boxNumber
                                    } else {
                                        continue
                                    }
                                } else if (boxNumber.length == 3) {
                                    // 3-digit number: valid only if it's "100" or between "101" and "120"
                                    if (num == 100 || num in 101..120) {
                                        finalBoxNumber = boxNumber
                                    } else {
                                        continue
                                    }
                                } else {
                                    // Number length is not 2 or 3, skip
                                    continue
                                }
                                printList.add(PrintModel(finalBoxNumber, amount))
                                if (map.containsKey(finalBoxNumber)) {
                                    val cal =
                                        (map.getValue(finalBoxNumber)
                                            .toInt() + amount.toInt()).toString()
                                    map[finalBoxNumber] = cal
                                } else {
                                    map[finalBoxNumber] = amount
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Space-separated handler: 20 00 20 40 60 80 (80)
    // Each number is a separate 2-digit (or 100 to 120) number and only takes the amount (not multiplied by count)
    private fun insertFormatDataSpaceSeparated(
        input: String, map: HashMap<String, String>, printList: MutableList<PrintModel>
    ) {
        // Find the last opening parenthesis and extract the amount after it
        val lastParenIndex = input.lastIndexOf("(")
        if (lastParenIndex == -1) {
            return
        }
        
        val amount = input.substring(lastParenIndex + 1).removeSuffix(")").trim()
        if (amount.isEmpty()) {
            return
        }
        
        // Extract numbers part (everything before the parentheses)
        val numbersPart = input.substring(0, lastParenIndex).trim()
        
        // Split by whitespace and process each number
        val numbers = numbersPart.split(Regex("\\s+"))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        
        // Process each number and set amount as-is (NOT multiplied by count)
        for (num in numbers) {
            val boxNumber: String
            // Example: "20 00 20 (80)" adds 80 to box 20 twice, giving 160, and 80 to box 100.
            // Three digits are kept only for 100 to 120, with no repeating-digit mapping.
            if (num.length == 2) {
                // 2-digit number, add as-is unless it's "00" (which should be "100")
                boxNumber = if (num == "00") "100" else num
            } else if (num.length == 1) {
                // Single digit: prepend "0"
                boxNumber = "0$num"
            } else if (num.length == 3 && num.toIntOrNull() in 100..120) {
                boxNumber = num
            } else {
                // Skip other lengths
                continue
            }
            
            // Add to map and printList with amount as-is (not multiplied)
            printList.add(PrintModel(boxNumber, amount))
            if (map.containsKey(boxNumber)) {
                val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                map[boxNumber] = cal
            } else {
                map[boxNumber] = amount
            }
        }
    }

    // Format slashSpaceSeparated handler: 91/20 92/30 87/40 (without parentheses)
    // Each number can have 1 to 3 digits, with amount after slash
    private fun insertFormatDataSlashSpace(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>
    ) {
        val items = input.split(Regex("\\s+"))
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        for (item in items) {
            if (item.contains("/")) {
                // Exactly one "/" is required per item; "12/50/60" splits into three parts and is
                // skipped.
                val parts = item.split("/")
                if (parts.size == 2) {
                    val numberPart = parts[0].trim()
                    val amount = parts[1].trim()

                    if (amount.isNotEmpty()) {
                        // Repeating digits map to a box number (222 -> 112, 2222 -> 102)
                        val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(numberPart)
                        if (repeatingBoxNumber != null) {
                            printList.add(PrintModel(repeatingBoxNumber, amount))
                            if (map.containsKey(repeatingBoxNumber)) {
                                val cal =
                                    (map.getValue(repeatingBoxNumber)
                                        .toInt() + amount.toInt()).toString()
                                map[repeatingBoxNumber] = cal
                            } else {
                                map[repeatingBoxNumber] = amount
                            }
                        } else {
                            // Regular processing with single digit check
                            var boxNumber: String
                            if (numberPart.length == 1 && numberPart.toIntOrNull() != null) {
                                // Single digit: prepend "0" to make 2 digits
                                boxNumber = "0$numberPart"
                            } else if (numberPart.length == 2) {
                                // If num length is 2, it's a 2-digit number (01 to 99), keep as is unless it's "00"
                                boxNumber = if (numberPart == "00") "100" else numberPart
                            } else if (numberPart.length == 3) {
                                // If num length is 3, it must be 100 or between 101 and 120
                                val num = numberPart.toIntOrNull()
                                if (num != null && (num == 100 || num in 101..120)) {
                                    boxNumber = numberPart
                                } else {
                                    continue
                                }
                            } else {
                                continue
                            }

                            printList.add(PrintModel(boxNumber, amount))
                            if (map.containsKey(boxNumber)) {
                                val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                                map[boxNumber] = cal
                            } else {
                                map[boxNumber] = amount
                            }
                        }
                    }
                }
            }
        }
    }

    // Format slashNewlineSeparated handler: 95/900\n96/1000 (across lines)
    private fun insertFormatDataSlashNewline(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>
    ) {
        // Only lines that are exactly number/amount after trimming are used, and all other lines
        // are ignored.
        val lines = input.split(Regex("\r?\n")).map { it.trim() }.filter { it.isNotEmpty() }

        for (line in lines) {
            if (line.matches(Regex("\\d{1,3}/\\d+"))) {
                val slashSplit = line.split("/")
                if (slashSplit.size == 2) {
                    val numberPart = slashSplit[0].trim()
                    val amount = slashSplit[1].trim()

                    if (amount.isNotEmpty()) {
                        // Repeating digits map to a box number (222 -> 112, 2222 -> 102)
                        val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(numberPart)
                        if (repeatingBoxNumber != null) {
                            printList.add(PrintModel(repeatingBoxNumber, amount))
                            if (map.containsKey(repeatingBoxNumber)) {
                                val cal =
                                    (map.getValue(repeatingBoxNumber)
                                        .toInt() + amount.toInt()).toString()
                                map[repeatingBoxNumber] = cal
                            } else {
                                map[repeatingBoxNumber] = amount
                            }
                        } else {
                            // Regular processing with single digit check
                            var boxNumber: String
                            if (numberPart.length == 1 && numberPart.toIntOrNull() != null) {
                                // Single digit: prepend "0" to make 2 digits
                                boxNumber = "0$numberPart"
                            } else if (numberPart.length == 2) {
                                // If num length is 2, it's a 2-digit number (01 to 99), keep as is unless it's "00"
                                boxNumber = if (numberPart == "00") "100" else numberPart
                            } else if (numberPart.length == 3) {
                                // If num length is 3, it must be 100 or between 101 and 120
                                val num = numberPart.toIntOrNull()
                                if (num != null && (num == 100 || num in 101..120)) {
                                    boxNumber = numberPart
                                } else {
                                    continue
                                }
                            } else {
                                continue
                            }

                            printList.add(PrintModel(boxNumber, amount))
                            if (map.containsKey(boxNumber)) {
                                val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                                map[boxNumber] = cal
                            } else {
                                map[boxNumber] = amount
                            }
                        }
                    }
                }
            }
        }
    }

    // Format 13 handler: equals-separated with dot/comma (12=50.35=40.78=60 or 12=50,35=40,78=60)
    private fun insertFormatDataEqualsDotComma(
        input: String, map: HashMap<String, String>, printList: MutableList<PrintModel>
    ) {
        // "12=50.35=40" splits into "12=50" and "35=40". A decimal amount such as "12=5.5" splits
        // into "12=5" and "5", and the second part has no "=" so it is dropped.
        val items = input.split(Regex("[.,]\\s*")).map { it.trim() }.filter { it.isNotEmpty() }
        for (item in items) {
            if (item.contains("=")) {
                val split = item.split("=")
                if (split.size == 2) {
                    val numberPart = split[0].trim()
                    val amount = split[1].trim()
                    if (amount.isNotEmpty()) {
                        // Repeating digits map to a box number (222 -> 112, 2222 -> 102)
                        val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(numberPart)
                        if (repeatingBoxNumber != null) {
                            printList.add(PrintModel(repeatingBoxNumber, amount))
                            if (map.containsKey(repeatingBoxNumber)) {
                                val cal =
                                    (map.getValue(repeatingBoxNumber)
                                        .toInt() + amount.toInt()).toString()
                                map[repeatingBoxNumber] = cal
                            } else {
                                map[repeatingBoxNumber] = amount
                            }
                        } else {
                            // Regular processing with single digit check
                            var boxNumber: String
                            if (numberPart.length == 1 && numberPart.toIntOrNull() != null) {
                                // Single digit: prepend "0" to make 2 digits
                                boxNumber = "0$numberPart"
                            } else if (numberPart.length == 2) {
                                // If num length is 2, it's a 2-digit number (01 to 99), keep as is unless it's "00"
                                boxNumber = if (numberPart == "00") "100" else numberPart
                            } else if (numberPart.length == 3) {
                                // If num length is 3, it must be 100 or between 101 and 120
                                val num = numberPart.toIntOrNull()
                                if (num != null && (num == 100 || num in 101..120)) {
                                    boxNumber = numberPart
                                } else {
                                    continue
                                }
                            } else {
                                continue
                            }

                            printList.add(PrintModel(boxNumber, amount))
                            if (map.containsKey(boxNumber)) {
                                val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                                map[boxNumber] = cal
                            } else {
                                map[boxNumber] = amount
                            }
                        }
                    }
                }
            }
        }
    }

    // Format 14 handler: equals-separated with slash (12=50/35=60/78=100)
    private fun insertFormatDataEqualsSlash(
        input: String, map: HashMap<String, String>, printList: MutableList<PrintModel>
    ) {
        val items = input.split("/").map { it.trim() }.filter { it.isNotEmpty() }
        for (item in items) {
            if (item.contains("=")) {
                val split = item.split("=")
                if (split.size == 2) {
                    val numberPart = split[0].trim()
                    val amount = split[1].trim()
                    if (amount.isNotEmpty()) {
                        // Repeating digits map to a box number (222 -> 112, 2222 -> 102)
                        val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(numberPart)
                        if (repeatingBoxNumber != null) {
                            printList.add(PrintModel(repeatingBoxNumber, amount))
                            if (map.containsKey(repeatingBoxNumber)) {
                                val cal =
                                    (map.getValue(repeatingBoxNumber)
                                        .toInt() + amount.toInt()).toString()
                                map[repeatingBoxNumber] = cal
                            } else {
                                map[repeatingBoxNumber] = amount
                            }
                        } else {
                            // Regular processing with single digit check
                            var boxNumber: String
                            if (numberPart.length == 1 && numberPart.toIntOrNull() != null) {
                                // Single digit: prepend "0" to make 2 digits
                                boxNumber = "0$numberPart"
                            } else if (numberPart.length == 2) {
                                // If num length is 2, it's a 2-digit number (01 to 99), keep as is unless it's "00"
                                boxNumber = if (numberPart == "00") "100" else numberPart
                            } else if (numberPart.length == 3) {
                                // If num length is 3, it must be 100 or between 101 and 120
                                val num = numberPart.toIntOrNull()
                                if (num != null && (num == 100 || num in 101..120)) {
                                    boxNumber = numberPart
                                } else {
                                    continue
                                }
                            } else {
                                continue
                            }

                            printList.add(PrintModel(boxNumber, amount))
                            if (map.containsKey(boxNumber)) {
                                val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                                map[boxNumber] = cal
                            } else {
                                map[boxNumber] = amount
                            }
                        }
                    }
                }
            }
        }
    }

    // Format handler for slash-separated numbers with the amount in parentheses: 95/96/97(100) or 12/34(50)
    private fun insertFormatDataSlashParentheses(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>
    ) {
        // Match groups: numbers separated by / followed by amount in parentheses
        val groupPattern = Regex("(\\d{1,3}(/\\d{1,3})*)(\\(\\d+\\))")
        
        // Example: "12/34(50)78(20)" gives the groups "12/34" with 50 and "78" with 20. A 3-digit
        // number outside 100 to 120 is dropped, and numbers here do not go through the
        // repeating-digit mapping.
        for (match in groupPattern.findAll(input)) {
            val numbersPart = match.groupValues[1]
            val amountPart = match.groupValues[3]
            val amount = amountPart.removePrefix("(").removeSuffix(")")
            if (amount.isEmpty()) {
                continue
            }
            
            val numbers = numbersPart.split("/")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            
            for (num in numbers) {
                // Process numbers: add to newMaps as-is
                val boxNumber: String
                if (num.length == 1 && num.toIntOrNull() != null) {
                    // Single digit: prepend "0"
                    boxNumber = "0$num"
                } else if (num.length == 2) {
                    // 2-digit number, add as-is unless it's "00" (which should be "100")
                    boxNumber = if (num == "00") "100" else num
                } else if (num.length == 3) {
                    // 3-digit number (100 to 120 supported)
                    val numValue = num.toIntOrNull()
                    if (numValue != null && (numValue == 100 || numValue in 101..120)) {
                        boxNumber = num
                    } else {
                        continue
                    }
                } else {
                    continue
                }
                
                // Add to map and printList (each number in group gets the same amount)
                printList.add(PrintModel(boxNumber, amount))
                if (map.containsKey(boxNumber)) {
                    val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                    map[boxNumber] = cal
                } else {
                    map[boxNumber] = amount
                }
            }
        }
    }

    // Format handler for mixed single numbers and slash-separated groups with parentheses:
    // 100(100) or 200/300/(200)
    private fun insertFormatDataMixedSlashParentheses(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>
    ) {
        // First, handle single numbers with parentheses: 100(100) or 23(20)
        val singleNumberPattern = Regex("(\\d{1,3})\\((\\d+)\\)")
        // The first pass needs a digit directly before "(", and the second needs "/" directly
        // before "(". A given "(" has one preceding character, so the two passes cannot take the
        // same group. Example: "100(100)200/300/(200)" adds 100 to box 100 and 200 to boxes 200
        // and 300.
        for (match in singleNumberPattern.findAll(input)) {
            val numberPart = match.groupValues[1]
            val amount = match.groupValues[2]
            
            // Process the single number
            val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(numberPart)
            if (repeatingBoxNumber != null) {
                printList.add(PrintModel(repeatingBoxNumber, amount))
                if (map.containsKey(repeatingBoxNumber)) {
                    val cal = (map.getValue(repeatingBoxNumber).toInt() + amount.toInt()).toString()
                    map[repeatingBoxNumber] = cal
                } else {
                    map[repeatingBoxNumber] = amount
                }
            } else {
                // Regular processing with single digit check
                var boxNumber: String
                if (numberPart.length == 1 && numberPart.toIntOrNull() != null) {
                    boxNumber = "0$numberPart"
                } else if (numberPart.length == 2) {
                    boxNumber = if (numberPart == "00") "100" else numberPart
                } else if (numberPart.length == 3) {
                    val num = numberPart.toIntOrNull()
                    if (num == 100 || (num != null && num in 101..120)) {
                        boxNumber = numberPart
                    } else {
                        continue
                    }
                } else {
                    continue
                }
                
                printList.add(PrintModel(boxNumber, amount))
                if (map.containsKey(boxNumber)) {
                    val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                    map[boxNumber] = cal
                } else {
                    map[boxNumber] = amount
                }
            }
        }
        
        // Then, handle slash-terminated groups with parentheses: 200/300/(200)
        // Pattern: numbers each followed by / and then the amount in parentheses
        val slashGroupPattern = Regex("((?:\\d{1,3}/)+)\\((\\d+)\\)")
        for (match in slashGroupPattern.findAll(input)) {
            val numbersPart = match.groupValues[1]
            val amount = match.groupValues[2]
            
            // Split by / to get individual numbers (remove trailing slash if present)
            val numbers = numbersPart.removeSuffix("/")
                .split("/")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            
            // Process each number and set amount as-is (NOT multiplied)
            for (num in numbers) {
                val boxNumber: String
                if (num.length == 1 && num.toIntOrNull() != null) {
                    // Single digit: prepend "0"
                    boxNumber = "0$num"
                } else if (num.length == 2) {
                    // 2-digit number, add as-is unless it's "00" (which should be "100")
                    boxNumber = if (num == "00") "100" else num
                } else if (num.length == 3) {
                    // 3-digit number (100 to 120 supported)
                    val numValue = num.toIntOrNull()
                    if (numValue == null || (numValue != 100 && numValue !in 101..120)) {
                        continue
                    }
                    boxNumber = num
                } else {
                    continue
                }
                
                // Add to map and printList with amount as-is (not multiplied)
                printList.add(PrintModel(boxNumber, amount))
                if (map.containsKey(boxNumber)) {
                    val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                    map[boxNumber] = cal
                } else {
                    map[boxNumber] = amount
                }
            }
        }
    }


    // Format handler for dot-separated with equals: 12.23.41.456=100
    // Each number is processed separately
    private fun insertFormatDataDotsEquals(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>
    ) {
        if (!input.contains("=")) {
            return
        }

        val split = input.split("=")
        if (split.size != 2) {
            return
        }

        val numberPart = split[0].trim()
        val amount = split[1].trim()
        if (amount.isEmpty()) {
            return
        }

        // Split by dots to get individual numbers
        val numbers = numberPart.split(".")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        for (num in numbers) {
            // Process numbers: add to newMaps as-is
            val boxNumber: String
            if (num.length == 1 && num.toIntOrNull() != null) {
                // Single digit: prepend "0"
                boxNumber = "0$num"
            } else if (num.length == 2) {
                // 2-digit number, add as-is unless it's "00" (which should be "100")
                boxNumber = if (num == "00") "100" else num
            } else if (num.length == 3) {
                // 3-digit number (100 to 120 supported)
                val numValue = num.toIntOrNull()
                if (numValue != null && (numValue == 100 || numValue in 101..120)) {
                    boxNumber = num
                } else {
                    continue
                }
            } else {
                continue
            }

            // Add to map and printList with amount as-is
            printList.add(PrintModel(boxNumber, amount))
            if (map.containsKey(boxNumber)) {
                val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                map[boxNumber] = cal
            } else {
                map[boxNumber] = amount
            }
        }
    }

    // Format handler for asterisk-separated with equals: 12*21=100 or 11*21*31=100
    // Each number is processed separately
    private fun insertFormatDataAsteriskEquals(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>
    ) {
        if (!input.contains("=")) {
            return
        }

        // The asterisk group in formatAsteriskWithEquals may repeat zero times, so a plain "45=20"
        // also reaches this handler. Example: "11*21*31=100" adds 100 to each of the three.
        val split = input.split("=")
        if (split.size != 2) {
            return
        }

        val numberPart = split[0].trim()
        val amount = split[1].trim()
        if (amount.isEmpty()) {
            return
        }

        // Split by asterisk to get individual numbers
        val numbers = numberPart.split("*")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        for (num in numbers) {
            // Process numbers: add to newMaps as-is
            val boxNumber: String
            if (num.length == 1 && num.toIntOrNull() != null) {
                // Single digit: prepend "0"
                boxNumber = "0$num"
            } else if (num.length == 2) {
                // 2-digit number, add as-is unless it's "00" (which should be "100")
                boxNumber = if (num == "00") "100" else num
            } else if (num.length == 3) {
                // 3-digit number (100 to 120 supported)
                val numValue = num.toIntOrNull()
                if (numValue != null && (numValue == 100 || numValue in 101..120)) {
                    boxNumber = num
                } else {
                    continue
                }
            } else {
                continue
            }

            // Add to map and printList with amount as-is
            printList.add(PrintModel(boxNumber, amount))
            if (map.containsKey(boxNumber)) {
                val cal = (map.getValue(boxNumber).toInt() + amount.toInt()).toString()
                map[boxNumber] = cal
            } else {
                map[boxNumber] = amount
            }
        }
    }

    // Format 16 handler: concatenated parentheses format (10(100)179(100)22(100)23(100))
    private fun insertFormatDataParenthesesConcatenated(
        input: String,
        map: HashMap<String, String>,
        printList: MutableList<PrintModel>
    ) {
        // Regex pattern to match: 2-4 digit number followed by amount in parentheses
        // Pattern: (\d{2,4})\((\d+)\)
        val pattern = Regex("(\\d{2,4})\\((\\d+)\\)")
        // Example: "10(100)179(100)22(100)23(100)" adds 100 to 10, 22 and 23. 179 is outside 100
        // to 120 and is dropped, and "222(5)" adds 5 to box 112.
        for (match in pattern.findAll(input)) {
            val numberPart = match.groupValues[1]
            val amount = match.groupValues[2]
            if (amount.isNotEmpty()) {
                // Process the number
                val finalNumber: String
                
                // First, check if it's a repeating format number (111, 222, etc.)
                val repeatingBoxNumber = convertRepeatingNumberToBoxNumber(numberPart)
                if (repeatingBoxNumber != null) {
                    // Use the repeating format box number
                    printList.add(PrintModel(repeatingBoxNumber, amount))
                    if (map.containsKey(repeatingBoxNumber)) {
                        val cal = (map.getValue(repeatingBoxNumber).toInt() + amount.toInt()).toString()
                        map[repeatingBoxNumber] = cal
                    } else {
                        map[repeatingBoxNumber] = amount
                    }
                    continue
                }
                
                // Regular processing
                val num = numberPart.toIntOrNull()
                if (num != null) {
                    if (numberPart.length == 2) {
                        // 2-digit number, add as-is unless it's "00" (which should be "100")
                        finalNumber = if (numberPart == "00") "100" else numberPart
                    } else if (numberPart.length == 3) {
                        // 3-digit number (100 to 120 supported)
                        if (num == 100 || num in 101..120) {
                            finalNumber = numberPart
                        } else {
                            continue
                        }
                    } else {
                        continue
                    }
                    
                    // Add to map and printList
                    printList.add(PrintModel(finalNumber, amount))
                    if (map.containsKey(finalNumber)) {
                        val cal = (map.getValue(finalNumber).toInt() + amount.toInt()).toString()
                        map[finalNumber] = cal
                    } else {
                        map[finalNumber] = amount
                    }
                }
            }
        }
    }

    fun setFormatForMulti(
        editTextView: EditText,
        type: String,
        multi: Boolean,
        splitWith: String,
        printList: MutableList<PrintModel>,
        map: HashMap<String, String>
    ) {
        val string = editTextView.text.toString()
        var s : String
        // Matches two digits, a comma, then any number of digit pairs, for example "12," or
        // "12,3456". Each segment's boxes take the next segment as their amount, so the last
        // segment is only an amount.
        if (string.matches(Regex("\\d{2},(\\d{2})*"))) {

            val split = string.split(splitWith)

            for (i in 0 until split.size - 1) {
                val str = StringBuilder()
                s = split[i].replaceAfter("(", "")
                s = s.removeSuffix("(")
                for (j in 0 until s.length) {
                    if (j % 3 != 0) {
                        str.append(s[j].toString() + "-")
                    } else {
                        str.append(s[j])
                    }


                }
                val oddNumbers = str.toString().removeSuffix("-").split("-").toTypedArray()
                if (oddNumbers.last().length == 1) oddNumbers[oddNumbers.lastIndex] =
                    "0${oddNumbers.last()}"
                printList.clear()

                for (k in 0 until oddNumbers.size) {
                    val printData = PrintModel()
                    printData.box_number = oddNumbers[k]
                    printData.amount = split[i + 1].removeSuffix("(")
                    printList.add(printData)
                    if (map.containsKey(oddNumbers[k])) {
                        map[oddNumbers[k]] = (map.getValue(oddNumbers[k])
                            .toInt() + split[i + 1].removeSuffix("(").toInt()).toString()
                    } else {
                        map[oddNumbers[k]] = split[i + 1].removeSuffix("(")
                    }
                }


            }

        } else {
            // "(", ")", "-" and spaces are not stripped, so the segment test below still sees "(".
            s = string.replace(Regex("[#=+/,.@£_&;*:!₹$]|\\n"), "")
            val split = s.split(splitWith)

            for (i in 0 until split.size) {
                val str = StringBuilder()
                // The whole segment must be two or more digits, then "(", then digits. Other
                // segments are skipped. The map and print amount are the digits after "(" in this
                // segment.
                if (split[i].matches(Regex("^[0-9]{2,}\\(\\d+"))) {

                    s = split[i].replaceAfter("(", "")
                    s = s.removeSuffix("(")
                    for (j in 0 until s.length) {
                        if (j % 2 != 0) {
                            str.append(s[j].toString() + "-")
                        } else {
                            str.append(s[j])
                        }


                    }
                } else {
                    continue
                }

                val oddNumbers = str.toString().removeSuffix("-").split("-").toTypedArray()

                if (oddNumbers.last().length == 1) oddNumbers[oddNumbers.lastIndex] =
                    "0" + oddNumbers.last()
                // The print list is cleared for each segment, so only the last accepted segment's
                // entries remain.
                printList.clear()
                for (k in 0 until oddNumbers.size) {
                    val printData = PrintModel()
                    printData.box_number = oddNumbers[k]
                    printData.amount = split[i].substringAfter("(")
                    printList.add(printData)
                    if (oddNumbers[k] == "00") oddNumbers[k] = "100"
                    if (map.containsKey(oddNumbers[k])) {
                        map[oddNumbers[k]] = (map.getValue(oddNumbers[k])
                            .toInt() + split[i].substringAfter("(").toInt()).toString()
                    } else {
                        map[oddNumbers[k]] = split[i].substringAfter("(")
                    }
                }

            }

        }


    }

    // Helper function to check if a number is in repeating format (1111, 222, etc.)
    // Returns the corresponding box number for repeating patterns, or null if not a repeating pattern
    private fun convertRepeatingNumberToBoxNumber(numberStr: String): String? {
        // Only 3- and 4-character strings can map. A two-digit "11" returns null and stays box 11.
        // Four repeats map to 101 to 110 and three repeats map to 111 to 120, so the two ranges do
        // not overlap. A non-digit first character falls back to digit 0, giving 110 or 120.
        if (numberStr.length == 4) {
            // Check if it's a repeating pattern (1111, 2222, 3333, etc.)
            val firstDigit = numberStr[0]
            if (numberStr.all { it == firstDigit }) {
                val digit = firstDigit.toString().toIntOrNull() ?: 0
                // Map to corresponding box number: 0000 -> 110, 1111 -> 101, 2222 -> 102, ..., 9999 -> 109
                return if (digit == 0) "110" else (digit + 100).toString()
            }
        }
        if (numberStr.length == 3) {
            // Check if it's a repeating pattern (111, 222, 333, etc.)
            val firstDigit = numberStr[0]
            if (numberStr.all { it == firstDigit }) {
                val digit = firstDigit.toString().toIntOrNull() ?: 0
                // Map to corresponding box number: 000 -> 120, 111 -> 111, 222 -> 112, ..., 999 -> 119
                return if (digit == 0) "120" else (digit + 110).toString()
            }
        }

        return null
    }


    // Function to clean and normalize input string
    fun checkIsDateTime(input: String): String {
        // First, remove timestamp patterns like [7/12, 12:07 am] from the start of lines
        var cleaned = input.replace(
            Regex("\\[\\d{1,2}/\\d{1,2},\\s*\\d{1,2}:\\d{2}\\s*(am|pm|AM|PM)\\]\\s*"), ""
        )

        // Handle multi-line format
        // Remove timestamp prefixes from each line
        val lines = cleaned.split("\n")
        // Each line is trimmed, which also removes a trailing "\r", so "\r\n" endings reach the
        // format regexes as "\n". The bracketed timestamp above has no ^ anchor, so it is removed
        // wherever it occurs in the text.
        val cleanedLines = lines.map { line ->
            var cleanedLine = line.trim()

            // Remove date/time, phone number and name prefixes at the start of line
            // Examples: "7/12, 10:53:", "+<country code> <number>:", "All:"
            cleanedLine =
                cleanedLine.replace(Regex("^\\d{1,2}/\\d{1,2},\\s*\\d{1,2}:\\d{1,2}\\s*:\\s*"), "") // Remove "7/12, 10:53:"
                    .replace(Regex("^\\d{1,2}/\\d{1,2},\\s*\\d{1,2}:\\d{1,2}\\s+"), "") // Remove "7/12, 10:53 " (without colon)
                    .replace(Regex("^\\+\\d{1,4}[\\s-]?\\d{4,15}[\\s-]?\\d{0,15}:\\s+"), "") // Remove phone numbers with country code and colon
                    .replace(Regex("^(\\d{5,15}[\\s-]?\\d{0,15}):\\s+"), "") // Remove long numbers followed by a colon
                    .replace(
                        Regex("^([a-zA-Z\\s]+?):\\s+"), ""
                    ) // Remove names like "All:" (before colon)

            // The name prefix needs letters followed by ": " with whitespace, so digit text such
            // as "12:30" is not touched. The phone and long-number prefixes also require a colon
            // followed by whitespace.
            cleanedLine.trim()
        }.filter { it.isNotEmpty() }

        // Join lines back with newline
        cleaned = cleanedLines.joinToString("\n")

        // Remove extra spaces and clean up
        cleaned = cleaned.replace(Regex("[ \\t]+"), " ") // Replace multiple spaces/tabs with single space

        // Remove empty lines
        val finalLines =
            cleaned.split("\n").map { it.trim() }.filter { it.isNotEmpty() }

        // The result has no empty lines and no leading or trailing spaces, and runs of spaces or
        // tabs are a single space. Empty input gives "".
        return finalLines.joinToString("\n")
    }

    /**
     * These helpers use matches(), which requires the whole string to fit the pattern, unlike the
     * find() calls used by the handlers.
     */
    private fun isFormat1(input: String): Boolean {
        return input.matches(Regex(format1))
    }

    private fun isFormat2(input: String): Boolean {
        return input.matches(Regex(format2))
    }

    private fun isFormat3(input: String): Boolean {
        return input.matches(Regex(format3))
    }

    private fun isFormat4(input: String): Boolean {
        return input.matches(Regex(format4))
    }

    private fun isFormat5(input: String): Boolean {
        return input.matches(Regex(format5131415))
    }

    private fun isFormat6(input: String): Boolean {
        return input.matches(Regex(format6))
    }

    private fun isFormat7(input: String): Boolean {
        return input.matches(Regex(format7))
    }

    private fun isFormat8(input: String): Boolean {
        return input.matches(Regex(format8))
    }

    private fun isFormat9(input: String): Boolean {
        return input.matches(Regex(format9))
    }

    private fun isFormat10(input: String): Boolean {
        return input.matches(Regex(format10))
    }

    private fun isFormat11(input: String): Boolean {
        return input.matches(Regex(format11))
    }

    private fun isFormat12(input: String): Boolean {
        return input.matches(Regex(format12))
    }
}
