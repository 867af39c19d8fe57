/*
 * Pins the grammar of box entry by driving the real screen rather than the parser alone. Each
 * helper call types or pastes one input and returns a snapshot of the activity's newMaps, so a
 * change to a rule shows up as a named map mismatch. Boxes run up to 100 as digit pairs, and 101
 * to 120 are written as three or four repeated digits. One case checks dozens of mixed sample
 * formats at once. Another calls FormatHandler.setFormatForMulti directly, with a plain EditText
 * and a print list.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.view.View
import android.widget.EditText
import galrovo.`in`.seltator.ui.sheet.detailSheet.models.PrintModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R

/**
 * FormatHandler's rules, through the detail sheet: the box field with its amount (handleNormalText)
 * and the multi-text dialog (handleMultiText). Each case starts from an empty grid.
 */
class FormatHandlerTest : DetailSheetTestBase() {

    /** What the box field stores for [boxes] with the amount field at 10. */
    private fun DetailsSheetActivity.normal(boxes: String): Map<String, String> {
        // Without the clear, earlier entries would merge into the result, because a repeated box
        // adds up.
        newMaps.clear()
        enter(boxes, "10")
        // Returns a copy, because later calls clear and refill newMaps.
        return HashMap(newMaps)
    }

    /** What the multi-text dialog stores for [text]. */
    private fun DetailsSheetActivity.multi(text: String): Map<String, String> {
        newMaps.clear()
        // Opens the multi-text dialog, fills it and submits it, all on the same activity.
        click(R.id.btn_multi_text)
        binding.dialogMultiText.etMultiText.setText(text)
        click(R.id.tv_enter_multi_text)
        return HashMap(newMaps)
    }

    /**
     * Maps each listed box to one amount. For example, all("10", "12", "34") is boxes 12 and 34 at
     * 10.
     */
    private fun all(amount: String, vararg boxes: String) = boxes.associateWith { amount }

    @Test
    fun boxFieldFormats() {
        val a = openSheet().pickClient()
        // digits are read in pairs, a lone last digit padded, "00" is box 100
        assertEquals(all("10", "12", "34", "05"), a.normal("12345"))
        // "00" is read as box 100, not box 0.
        assertEquals(all("10", "100"), a.normal("00"))
        // three or four equal digits are the boxes 111-120 and 101-110
        assertEquals(all("10", "113"), a.normal("333"))
        // Three repeats of a digit d give 110 + d, with 0 counting as 10, so 333 is 113 and 000 is
        // 120. Four repeats give 100 + d, so 5555 is 105.
        assertEquals(all("10", "120"), a.normal("000"))
        assertEquals(all("10", "105"), a.normal("5555"))
        // separated pairs all take the amount field
        assertEquals(all("10", "12", "34", "56"), a.normal("12,34#56"))
        // "box=amount" and "boxes(amount)" carry their own amount
        assertEquals(all("50", "12", "34"), a.normal("12=50#34=50"))
        // When each box carries its own amount, the amount field's 10 is ignored: 12 takes 50 and
        // 34 takes 20.
        assertEquals(mapOf("12" to "50", "34" to "20"), a.normal("12=50\n34=20"))
        assertEquals(mapOf("12" to "50", "34" to "20"), a.normal("12(50)34(20)"))
        // "/step" walks 100 in steps
        assertEquals(all("10", "25", "50", "75", "100"), a.normal("/25"))
    }

    @Test
    fun boxFieldRefusals() {
        val a = openSheet().pickClient()
        // An empty box field stores nothing and warns with a toast.
        assertTrue(a.normal("").isEmpty())
        assertEquals("Box numbers can not be empty", ShadowToast.getTextOfLatestToast())
        // a remainder with stray symbols stores nothing
        assertTrue(a.normal("12..ab").isEmpty())
        // "-" subtracts from boxes, for premium users only
        assertTrue(a.normal("-12").isEmpty())
        // For "-", the premium prompt is a dialog that is left showing.
        assertEquals(View.VISIBLE, latestDialog().window!!.decorView.visibility)
    }

    @Test
    fun multiTextLineFormats() {
        val a = openSheet().pickClient()
        // one pair a line, with "=", "-" or "*"
        assertEquals(all("20", "11", "12", "118"), a.multi("11=20\n12=20\n888=20"))
        // A dash or a star between box and amount works like "=", so 21-30 is box 21 at 30.
        assertEquals(all("30", "21", "22"), a.multi("21-30\n22-30"))
        assertEquals(all("90", "71", "72"), a.multi("71*90\n72*90"))
        // On a line with a single pair, a slash joins box and amount, so 36/210 is box 36 at 210.
        assertEquals(all("210", "36", "37"), a.multi("36/210\n37/210"))
        // pairs in one line, joined by ",", ".", "/", "|" or spaces
        assertEquals(all("10", "01", "02", "119", "113"), a.multi("01=10,02=10,999=10,333=10"))
        // A dot followed by a space separates pairs, and 106 stays a three-digit box.
        assertEquals(all("190", "26", "106"), a.multi("26=190. 106=190"))
        // Here the slash separates pairs, while "=" still binds each box to its amount.
        assertEquals(all("200", "31", "111"), a.multi("31=200/111=200"))
        assertEquals(all("140", "01", "101", "110"), a.multi("01=140 | 101=140 | 110=140"))
        // Slash-joined pairs are separated by spaces, so each slash binds box to amount.
        assertEquals(all("280", "62", "63"), a.multi("62/280 63/280"))
    }

    @Test
    fun multiTextGroupFormats() {
        val a = openSheet().pickClient()
        // boxes then "(amount)", one group after another
        assertEquals(all("150", "06", "101", "110"), a.multi("06(150)101(150)110(150)"))
        // A slash list may end in a slash before its bracketed amount. Each group keeps its own
        // amount, so 47 is 230 while 48 and 49 are 240.
        assertEquals(mapOf("47" to "230", "48" to "240", "49" to "240", "111" to "250", "112" to "250"),
            a.multi("47(230)48/49/(240)111/112/(250)"))
        // a slash list then "(amount)": every box of the list takes the amount
        assertEquals(all("15", "18", "27", "36"), a.multi("18/27/36(15)"))
        // a run of pairs, dots, then the amount
        assertEquals(all("100", "31", "32", "33"), a.multi("313233..100"))
        // a slash list whose last part is the amount
        assertEquals(all("120", "86", "87", "88"), a.multi("86/87/88/120"))
    }

    @Test
    fun sampleFormatsStoreTheirBoxes() {
        val a = openSheet().pickClient()
        // Builds box keys zero-padded to two digits, so 1 becomes "01", each with the one amount.
        // Boxes 100 and above stay as they are.
        fun run(amount: String, boxes: IntRange) = boxes.associate { "%02d".format(it) to amount }
        // samples of MultiTextFormatActivity as shown there: four repeats are 101-110 (0000 is
        // 110), three repeats 111-120
        val samples = mapOf(
            "01=10,02=10,03=10,04=10,05=10,06=10,07=10,08=10,09=10,10=10,999=60,333=40,0000=10,7777=90"
                to run("10", 1..10) + mapOf("119" to "60", "113" to "40", "110" to "10", "107" to "90"),
            "11=20\n12=20\n13=20\n14=20\n15=20\n16=20\n17=20\n18=20\n19=20\n20=20\n3333=20\n9999=40\n4444=90\n888=50\n555=60"
                to run("20", 11..20) + mapOf("103" to "20", "109" to "40", "104" to "90", "118" to "50", "115" to "60"),
            "21-30\n22-30\n23-30\n24-30\n25-30\n26-30\n27-30\n28-30\n29-30\n30-30\n1111=50\n2222=60\n111=70"
                to run("30", 21..30) + mapOf("101" to "50", "102" to "60", "111" to "70"),
            "3132333435363738394011112222..100" to run("100", 31..40) + run("100", 101..102),
            "41-42-43=50\n44-45-46=50\n47-48-49=50\n50=50\n3333=80\n444=90"
                to run("50", 41..50) + mapOf("103" to "80", "114" to "90"),
            "55,56,57(70)58,59,60(70)" to run("70", 55..60),
            "61,62,63(80)64,65,66(80)67,68,69(80)70(80)5555(100)666(110)"
                to run("80", 61..70) + mapOf("105" to "100", "116" to "110"),
            "71*90\n72*90\n73*90\n74*90\n75*90\n76*90\n77*90\n78*90\n79*90\n80*90\n7777*120\n888*130"
                to run("90", 71..80) + mapOf("107" to "120", "118" to "130"),
            "81=82=83=84=85=86=87=88=89=90=100=8888=140=999=150" to run("100", 81..90) + mapOf("108" to "140", "119" to "150"),
            "91*92*93(110)94*95*96(110)97*98*99(110)100(110)" to run("110", 91..100),
            "86/87/88/120\n101/102/103/120\n104/105/106/120" to run("120", 86..88) + run("120", 101..106),
            "111_112=130\n113_114=130\n115_116=130\n117_118=130\n119_120=130" to run("130", 111..120),
            "01=140 | 02=140 | 03=140 | 101=140 | 102=140 | 103=140 | 107=140 | 110=140"
                to all("140", "01", "02", "03", "101", "102", "103", "107", "110"),
            "06(150)07(150)08(150)101(150)102(150)103(150)107(150)110(150)"
                to all("150", "06", "07", "08", "101", "102", "103", "107", "110"),
            "11..12..13..111..112..113(160)" to run("160", 11..13) + run("160", 111..113),
            "16.17.18.101.102.103....170" to run("170", 16..18) + run("170", 101..103),
            "21 22 23 101 102 103 104 105 (180)" to run("180", 21..23) + run("180", 101..105),
            "26=190. 27=190. 106=190. 107=190. 108=190. 109=190. 110=190" to run("190", 26..27) + run("190", 106..110),
            "31=200/32=200/111=200/112=200/113=200/114=200/115=200" to run("200", 31..32) + run("200", 111..115),
            "36/210\n37/210\n116/210\n117/210\n118/210\n119/210\n120/210" to run("210", 36..37) + run("210", 116..120),
            "41/42/43(220)101/102/103(220)104/105/106(220)107/108/109(220)110(220)" to run("220", 41..43) + run("220", 101..110),
            "47(230)48/49/(240)111/112/(250)113/114/(260)115/116/(270)117/118/(280)119/120/(290)" to mapOf("47" to "230") +
                run("240", 48..49) + run("250", 111..112) + run("260", 113..114) + run("270", 115..116) + run("280", 117..118) +
                run("290", 119..120),
            "52*53*54*101*102*103*104*105*106*107*108*109*110=260" to run("260", 52..54) + run("260", 101..110),
            "57.58.59.111.112.113.114.115.116.117.118.119.120=270" to run("270", 57..59) + run("270", 111..120),
            "62/280 63/280 101/280 102/280 103/280 104/280 105/280 106/280 107/280 108/280 109/280 110/280"
                to run("280", 62..63) + run("280", 101..110),
            "67.68.69.111.112.113.114.115.116.117.118.119.120(290)" to run("290", 67..69) + run("290", 111..120),
        )
        // The sample text serves as the assertion message, so a failure names the format that
        // broke.
        for ((text, stored) in samples) assertEquals(text, stored, a.multi(text))
    }

    @Test
    fun setFormatForMultiTakesEachGroupsAmount() {
        // setFormatForMulti reads the box text from a plain EditText, without the activity.
        val field = EditText(RuntimeEnvironment.getApplication())
        val printList = mutableListOf<PrintModel>()
        val map = HashMap<String, String>()
        field.setText("12,50")
        // With "," as the separator, "12,50" gives box 12 at 50.
        FormatHandler.setFormatForMulti(field, "", true, ",", printList, map)
        assertEquals(mapOf("12" to "50"), map)
        field.setText("1234(50")
        map.clear()
        // With ")" as the separator, the unclosed "1234(50" splits into boxes 12 and 34, both at
        // 50.
        FormatHandler.setFormatForMulti(field, "", true, ")", printList, map)
        assertEquals(mapOf("12" to "50", "34" to "50"), map)
        // The print list is kept across both calls and ends with two entries, both at 50.
        assertEquals(listOf("50", "50"), printList.map { it.amount })
    }

    @Test
    fun multiTextMalformedIsRefused() {
        val a = openSheet().pickClient()
        // Plain chat text that matches no format stores nothing.
        assertTrue(a.multi("hello, see you at 5").isEmpty())
        // nothing matched: the dialog stays open with the text
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.dialog_multi_text).visibility)
        // The unmatched text remains in the field.
        assertEquals("hello, see you at 5", a.binding.dialogMultiText.etMultiText.text.toString())
    }

    @Test
    fun repeatedBoxesAddUpInTheTotal() {
        val a = openSheet().pickClient()
        // Box 12 appears twice, so its amount becomes 50 + 30 = 80.
        a.multi("12=50\n34=20\n12=30")
        assertEquals(mapOf("12" to "80", "34" to "20"), a.newMaps)
        // A later box-field entry adds to a pasted box: 34 goes from 20 to 25, and the total
        // becomes 80 + 25 = 105.
        a.enter("34", "5")
        assertEquals("25", a.newMaps["34"])
        assertEquals("105", a.binding.tvSum.text.toString())
    }
}
