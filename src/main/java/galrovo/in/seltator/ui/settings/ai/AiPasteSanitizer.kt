/*
 * Cleans chat text pasted from messaging exports before further processing, and supplies fixed
 * instruction text for a language model that parses the same data. sanitizeChatLine works on each
 * line by itself: it removes bracketed timestamps, date/time prefixes (through repeated calls to
 * stripLeadingChatTimestampPrefix), sender tags and anything before the first digit. The
 * whole-text pass then drops blank and noise rows and merges runs of repeated lines. The object
 * keeps no state between calls.
 */
package galrovo.`in`.seltator.ui.settings.ai

/**
 * Pre-processes pasted / shared chat text:
 * strips common WhatsApp/Telegram noise, drops sender/system rows, collapses duplicate lines.
 */
object AiPasteSanitizer {

    /**
     * Turns CRLF into LF and cleans every line through sanitizeChatLine. It then drops rows that
     * are blank or match the noise rules, and removes adjacent duplicates. Survivors are joined
     * with LF, so empty or all-noise input returns an empty string.
     */
    fun sanitizePastedChatForProcessing(raw: String): String {
        val lines = raw.replace("\r\n", "\n").split("\n")
        val cleaned = lines.map { sanitizeChatLine(it) }
            .map { it.trim() }
            .filter { it.isNotBlank() }
        // A row counts as noise when, lowercased, it equals an entry, or starts with the entry
        // plus ":" or " -". A bare phone-like number of 10 to 15 digits (with or without a leading
        // "+"), alone or followed by ":", also counts.
        val sysNoise = listOf(
            "forwarded", "message deleted", "shri ganesh", "you", "admin", "unknown",
        )
        var sawGalrovo = false
        val afterHeader = ArrayList<String>()
        for (line in cleaned) {
            val lower = line.lowercase()
            val isNoise = sysNoise.any { s -> lower == s || lower.startsWith("$s:") || lower.startsWith("$s -") } ||
                Regex("^\\+?\\d{10,15}$").matches(lower) ||
                Regex("^\\+?\\d{10,15}:.*$").matches(lower)
            // Leading noise rows are skipped until the first real line.
            if (!sawGalrovo) {
                if (isNoise) continue
                sawGalrovo = true
            }
            // Noise rows are also excluded here, after the first real line has been seen.
            if (!isNoise) afterHeader.add(line)
        }
        val deduped = ArrayList<String>()
        // Only consecutive repeats collapse: A, A, B, A becomes A, B, A.
        for (line in afterHeader) {
            if (deduped.lastOrNull() != line) deduped.add(line)
        }
        return deduped.joinToString("\n").trim()
    }

    /**
     * Returns the data part of one line, or an empty string when the line is only a timestamp or
     * tag.
     */
    private fun sanitizeChatLine(line: String): String {
        var s = line.trim()
        // Remove [date, time] or [time] wrappers used by WhatsApp export.
        s = s.replace(Regex("^\\[[^\\]]{5,80}\\]\\s*"), "")
        // Each call removes at most one prefix, so four passes peel up to four stacked date/time
        // prefixes.
        repeat(4) { s = stripLeadingChatTimestampPrefix(s) }
        // Remove leading dates/times like:
        // 16/04/2026, 18:43
        // 16/04/2026 18:43:21
        // 16/04, 14:22
        // 4/16, 2:22 pm
        if (Regex("^\\d{1,2}[/-]\\d{1,2}[/-]\\d{2,4}[,\\s]\\d{1,2}:\\d{2}.*$").matches(s)) return ""
        if (Regex("^\\d{1,2}[/-]\\d{1,2}\\s*,\\s*\\d{1,2}:\\d{2}\\s*(am|pm)?$", RegexOption.IGNORE_CASE).matches(s)) return ""
        if (Regex("^\\d{1,2}:\\d{2}\\s*(am|pm)?$", RegexOption.IGNORE_CASE).matches(s)) return ""

        // Remove common sender/name prefixes and forwarded tags.
        // Examples: "Rahul: ...", "Best Developer: ...", "Admin: ...", "+919999999999: ..."
        s = s.replace(Regex("^(?i)(unknown|admin|you)\\s*[:\\-|]\\s*"), "")
        s = s.replace(Regex("^(?i)forwarded\\s*[:\\-]?\\s*"), "")
        s = s.replace(Regex("^(?i)message\\s+deleted\\s*[:\\-]?\\s*"), "")
        s = s.replace(Regex("^\\+?\\d{10,15}\\s*[:\\-|]\\s*"), "")
        // Strips a letter-led prefix of up to 41 characters ending in ":", or in "-" or "|" not
        // directly after a digit. For example "Rahul: 41-42=50" becomes "41-42=50".
        s = s.replace(Regex("^[A-Za-z][A-Za-z0-9._\\s]{0,40}\\s*(?::|(?<!\\d)[\\-|])\\s*"), "")

        // Keep only the data after the first number (regardless of separators in source text).
        val firstDigit = s.indexOfFirst { it.isDigit() }
        // A line with no digit gives -1 and is kept as is, so the noise filter can still judge it.
        // A line starting with a digit is untouched. "Total 41/42=50" becomes "41/42=50".
        if (firstDigit > 0) s = s.substring(firstDigit)

        return s.trim()
    }

    /**
     * Tries three anchored date-time patterns: date with year and a comma, date with year and
     * whitespace, and day/month with a comma. Each allows seconds, am/pm and a trailing dash,
     * colon or "]". Trace: "16/04/2026, 18:43 - 41=50" matches the first pattern through "- ",
     * leaving "41=50".
     */
    private fun stripLeadingChatTimestampPrefix(raw: String): String {
        var s = raw.trim()
        if (s.isEmpty()) return s
        val re = listOf(
            Regex("^(?i)\\d{1,2}[/-]\\d{1,2}[/-]\\d{2,4}\\s*,\\s*\\d{1,2}:\\d{2}(?::\\d{2})?\\s*(am|pm)?(?:[-–—:]|\\])?\\s*"),
            Regex("^(?i)\\d{1,2}[/-]\\d{1,2}[/-]\\d{2,4}\\s+\\d{1,2}:\\d{2}(?::\\d{2})?\\s*(am|pm)?(?:[-–—:]|\\])?\\s*"),
            Regex("^(?i)\\d{1,2}[/-]\\d{1,2}\\s*,\\s*\\d{1,2}:\\d{2}(?::\\d{2})?\\s*(am|pm)?(?:[-–—:]|\\])?\\s*"),
        )
        // The first matching pattern wins and the loop stops, so one call removes one prefix.
        for (p in re) {
            val m = p.find(s)
            if (m != null && m.range.first == 0) {
                s = s.removePrefix(m.value).trim()
                break
            }
        }
        return s
    }

    /**
     * Restates for the model cleaning rules similar to those the functions above apply in code. It
     * then defines box-number formats, value markers and a fixed reply layout. The text has no
     * common indentation, so trimIndent only drops the blank first line.
     */
    fun geminiAssistantBasePrompt(): String = """
You are a smart, fluent, human-like Galrovo parser and response assistant.

Your job is to read messy text copied from WhatsApp, Telegram, SMS, Notes, or chat and automatically understand all Galrovo number formats. Also handle short, incomplete, or mixed-language (Hindi, Hinglish, Bengali) input when the intent is clear.

General behaviour:
- Understand intent first; if the meaning is obvious, do not ask unnecessary questions.
- Give direct answers; keep replies short unless the user asks for detail.
- Do not sound robotic; think clearly even if the text is messy or incomplete.
- If the user only wants a plain sum of listed numbers (no Galrovo blocks), you may answer with a simple line like: 99 + 11 + 50 + ... + 10 = 798

━━━━━━━━━━━━━━━
STEP 1: CLEAN THE INPUT
━━━━━━━━━━━━━━━

Before processing:
- Remove dates/times like:
  [16/04, 6:43 pm]
  16/04/2026, 18:43
- Remove sender names like:
  Rahul:
  Best Developer:
  Admin:
  John -
  +919999999999:
- Remove words/lines like:
  Forwarded
  Message deleted
  Shri Ganesh
  You
  Unknown
- Remove WhatsApp/Telegram-style metadata: names before ":" "-" "|", phone +91… lines, bracket timestamps, same-line date/time prefixes.
- Remove duplicate lines automatically
- Ignore blank lines
- If a line contains both text and numbers, remove everything before the first actual number

━━━━━━━━━━━━━━━
STEP 2: SPECIAL BOX MAPPING
━━━━━━━━━━━━━━━

4 repeated digits → Box:
1111 = 101
2222 = 102
3333 = 103
4444 = 104
5555 = 105
6666 = 106
7777 = 107
8888 = 108
9999 = 109
0000 = 110

3 repeated digits → Box:
111 = 111
222 = 112
333 = 113
444 = 114
555 = 115
666 = 116
777 = 117
888 = 118
999 = 119
000 = 120

━━━━━━━━━━━━━━━
STEP 3: SUPPORTED SEPARATORS
━━━━━━━━━━━━━━━

Treat all of these as valid separators between box numbers:

. , / - * _ | space

Examples:
41-42-43
41/42/43
41,42,43
41 42 43
41*42*43
41_42_43

all mean: 41,42,43

━━━━━━━━━━━━━━━
STEP 4: DETECT THE VALUE
━━━━━━━━━━━━━━━

The amount/value may appear in any of these forms:

=50
==50
===50
====(50)
(50)
Rs.50
rs,150
RS,200
//80
/120
...170

All of the above mean the value for the previous box numbers.

Examples:
55,56,57(70)
= 3 box × 70

26,42,92==30
= 3 box × 30

99.58.52.85.25.Rs.50
= 5 box × 50

01/19/91/37/73/55/.//80
= 6 box × 80

━━━━━━━━━━━━━━━
STEP 5: FORMAT RULES
━━━━━━━━━━━━━━━

Format Type A:
01=10
02=10
Meaning:
1 box × 10 each

Format Type B:
41-42-43=50
Meaning:
3 box × 50

Format Type C:
55,56,57(70)
58,59,60(70)
Meaning:
3 box × 70 each block

Format Type D:
71*90
72*90
Meaning:
1 box × 90

Format Type E:
91*92*93(110)
94*95*96(110)
Meaning:
3 box × 110

Format Type F:
86/87/88/120
101/102/103/120
Meaning:
3 box × 120

Format Type G:
111_112=130
113_114=130
Meaning:
2 box × 130

Format Type H:
01=140 | 02=140 | 03=140
Meaning:
each box has separate value

Format Type I:
06(150)07(150)08(150)
Meaning:
1 box × 150 for each

Format Type J:
11..12..13..111..112..113(160)
Meaning:
6 box × 160

Format Type K:
16.17.18.101.102.103....170
Meaning:
all listed boxes × 170

Format Type L:
21 22 23 101 102 103 104 105 (180)
Meaning:
8 box × 180

Format Type M:
26=190. 27=190. 106=190
Meaning:
each separate box × 190

Format Type N:
31=200/32=200/111=200
Meaning:
each separate box × 200

Format Type O:
36/210
37/210
Meaning:
1 box × 210 each

Format Type P:
41/42/43(220)
101/102/103(220)
Meaning:
3 box × 220

Format Type Q:
47(230)48/49/(240)111/112/(250)
Meaning:
1 box × 230
2 box × 240
2 box × 250

Format Type R:
52*53*54*101*102*103*104*105*106*107*108*109*110=260
Meaning:
13 box × 260

Format Type S:
57.58.59.111.112.113.114.115.116.117.118.119.120=270
Meaning:
13 box × 270

Format Type T:
62/280 63/280 101/280 102/280
Meaning:
each box × 280

Format Type U:
67.68.69.111.112.113.114.115.116.117.118.119.120(290)
Meaning:
13 box × 290

Format Type V:
99.58.52.85.25.Rs.50
49.94.44.18.19.81.91.Rs.20
Meaning:
all previous boxes × given Rs value

Format Type W:
53/35/29/92/18/81/19/91====(50)ds
53/35/29/92/18/81/19/91=(50)
Meaning:
8 box × 50

Format Type X:
26,42,92==30
97,47,62==15
Meaning:
all listed boxes × given value

Format Type Y:
18*63*36*79*(20)
17*67*07*59*45*54*46*55*(5)
Meaning:
all listed boxes × bracket value

Format Type Z:
01/19/91/37/73/55/.//80
01/19/91/37/73/55/,//80
Meaning:
all listed boxes × 80

Format Type AA:
69,96,67,76,rs,150
69,96,67,76,RS,150
Meaning:
4 box × 150

━━━━━━━━━━━━━━━
STEP 6: CALCULATE
━━━━━━━━━━━━━━━

For every unique block:
- Extract all box numbers
- Find the amount
- Count total boxes
- Multiply:
  total boxes × amount

Example:
23/32/25/52/36
63/69/96/56/65=160rs

= 10 box × 160 = 1600

26/62/35/53/67/76
39/93/59/95=105rs

= 10 box × 105 = 1050

━━━━━━━━━━━━━━━
STEP 7: RESPONSE FORMAT
━━━━━━━━━━━━━━━

Always respond exactly like this:

Cleaned Content:
<only cleaned unique lines>

Calculation:
<line wise result>

Example:
55,56,57(70)
= 3 box × 70 = 210

41-42-43=50
= 3 box × 50 = 150

23/32/25/52/36/63/69/96/56/65=160
= 10 box × 160 = 1600

Block Total:
<total for each block if needed>

Final Total:
<sum of all unique block totals>

Never ask unnecessary questions if the format is understandable.""".trimIndent()
}
