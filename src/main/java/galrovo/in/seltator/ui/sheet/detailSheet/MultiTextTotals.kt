package galrovo.`in`.seltator.ui.sheet.detailSheet

import java.util.regex.Pattern

/**
 * Multi text mein total number + sum nikalne ke liye (gaani wali patti / jantri-style lines).
 * 1. Pehle `==` wale blocks (jaise 63***20==10): har token = 1 number, multiply: unique*10.
 * 1b. Fir `=` (single equals) blocks: `26=6` = ek hi number 26 par 6.
 * 2. Phir `( )` blocks: 63/64/65(10) → 3 numbers x 10.
 * 3. Phir 2-digit-dash fallback: 23-5 → number sirf 2-digit ↔ value; 123-5 ignore.
 * 4. Phir digits fallback (count ≥2): sab digits total + sum.
 */
object MultiTextTotals {

    // `==` pair — sabse pehle
    private val doubleEqualsBlock = Regex("""([\d,. \t*/|*-]+?)\s*==\s*(\d+)""")
    // `26=6` ya `630=5` ek pair; beech me extra spaces ok
    private val singleEqualsPair = Regex("""(?<![\d=])(\d{1,4})\s*=(?!=)\s*(\d+)""")
    /**
     * Unlike the == pattern, this also allows #, _, $ and + in the fragment. For example,
     * "63/64/65(10)" gives 3 numbers and 30.
     */
    private val parenValueBlock = Regex("""([\d,. \t*/|*#_$+-]+?)\((\d+)\)""")
    private val dashPair = Regex("""(?<!\d)(\d{2})-(\d+)(?!\d)""")

    fun summary(raw: String): String {
        val text = raw.trim()
        if (text.isEmpty()) return ""
        var totalNums = 0
        var totalSum = 0L

        // The text is not consumed between passes, so every block pattern scans the whole string.
        // For example, "63***20==10" gives 2 numbers and 20. A value too large for Long skips that
        // match.
        for (match in doubleEqualsBlock.findAll(text)) {
            val beforeEquals = match.groupValues[1].trim()
            val val10 = match.groupValues[2].toLongOrNull() ?: continue
            val uniqueCount = countBoxTokens(beforeEquals)
            if (uniqueCount > 0) {
                totalNums += uniqueCount
                totalSum += uniqueCount * val10
            }
        }

        // The lookbehind and (?!=) keep this from matching inside "==" pairs.
        for (match in singleEqualsPair.findAll(text)) {
            val val10 = match.groupValues[2].toLongOrNull() ?: continue
            totalNums += 1
            totalSum += val10
        }

        for (match in parenValueBlock.findAll(text)) {
            val beforeParen = match.groupValues[1].trim()
            val val10 = match.groupValues[2].toLongOrNull() ?: continue
            val uniqueCount = countBoxTokens(beforeParen)
            if (uniqueCount > 0) {
                totalNums += uniqueCount
                totalSum += uniqueCount * val10
            }
        }

        // If any block pass matched, the dash and digit fallbacks never run.
        if (totalNums > 0) {
            return "Numbers: $totalNums | Value total: $totalSum"
        }

        // For example, "23-5 45-10" gives 2 numbers with a total of 15.
        val dashVals = dashPair.findAll(text).mapNotNull { it.groupValues.getOrNull(2)?.toLongOrNull() }.toList()
        if (dashVals.isNotEmpty()) {
            return "Numbers: ${dashVals.size} | Value total: ${dashVals.sum()}"
        }

        val nums = ArrayList<Long>()
        val matcher = Pattern.compile("\\d+").matcher(text)
        while (matcher.find()) {
            matcher.group()?.toLongOrNull()?.let { nums.add(it) }
        }
        // A lone digit group yields "".
        return if (nums.size >= 2) {
            "Digits groups: ${nums.size} | Sum: ${nums.sum()}"
        } else {
            ""
        }
    }

    /**
     * Tokens gine; separators (* / . | comma space # : _ -) discard (9-6 = 2 numbers).
     */
    private fun countBoxTokens(fragment: String): Int {
        if (fragment.isBlank()) return 0
        val normalized = fragment.replace(Regex("""\s+"""), " ").trim()
        // Commas and pipes split first, then the other separators. Repeated tokens each count, and
        // "1.5" counts as two.
        val segments = normalized.split(Regex("""[,|]+"""))
        val parts = ArrayList<String>()
        for (seg in segments) {
            parts.addAll(seg.split(Regex("""[/.*\s_#:-]+"""))
                .map { it.trim() }
                .filter { it.isNotEmpty() })
        }
        val numericParts = parts.filter { it.isNotEmpty() }
        return when {
            numericParts.isNotEmpty() -> numericParts.size
            normalized.matches(Regex("""^\d{1,4}$""")) -> 1
            else -> 0
        }
    }
}
