/*
 * Shows a fixed list of sample text formats in a RecyclerView and lets the user copy one, share
 * them all, or open a chat link. onCreate fills mList from listOfMultiText and then hands it to
 * the adapter. Because the activity passes itself to the adapter as the listener, copy taps come
 * back through onCopyClick. The same mList is joined for sharing, so display and share always use
 * the same entries in the same order. onResume checks a stored flag each time the screen returns
 * and opens RechargeHistoryActivity when the flag is false.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.multi

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.startIconClick
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.utils.GeneralFunctions
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityMultiTextFormatBinding

class MultiTextFormatActivity : BaseActivity() , MultiTextFormatClickListener {

    private lateinit var binding: ActivityMultiTextFormatBinding
    private lateinit var multiTextFormatAdapter: MultiTextFormatAdapter
    /**
     * The only source for both the adapter and shareAllFormats; it is filled once in onCreate
     * before setAdapter runs.
     */
    private val mList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge lets content draw behind the system bars, so the insets listener below pads
        // R.id.main; without it, content would sit under the bars.
        enableEdgeToEdge()
        binding = ActivityMultiTextFormatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        // Must run before setAdapter so that mList is already filled when the adapter receives it.
        listOfMultiText()
        setAdapter(mList)
        // Tapping the title's start icon closes this screen.
        binding.title.startIconClick { finish() }

        binding.ivShareAll.setOnClickListener {
            shareAllFormats()
        }
        binding.ivWhatsappContact.setOnClickListener {
            openWhatsAppContact()
        }

    }

    private fun setAdapter(data: List<String>) {
        // Passing this registers the activity as the MultiTextFormatClickListener, so copy taps
        // arrive at onCopyClick.
        multiTextFormatAdapter = MultiTextFormatAdapter(this)
        multiTextFormatAdapter.submitList(data)
        // Tells the RecyclerView that adapter content changes do not alter its own size, which
        // spares it a full relayout.
        binding.rvMultiTextFormat.setHasFixedSize(true)
        binding.rvMultiTextFormat.adapter = multiTextFormatAdapter
    }

    private fun listOfMultiText() {
        // Fixed sample strings, each using its own mix of separators such as commas, newlines,
        // dashes, asterisks, slashes, parentheses, dots and spaces; this order is both the display
        // order and the share order.
        val list = listOf(
            // 1
            "01=10,02=10,03=10,04=10,05=10,06=10,07=10,08=10,09=10,10=10,999=60,333=40,0000=10,7777=90",

            // 2
            "11=20\n12=20\n13=20\n14=20\n15=20\n16=20\n17=20\n18=20\n19=20\n20=20\n3333=20\n9999=40\n4444=90\n888=50\n555=60",

            // 3
            "21-30\n22-30\n23-30\n24-30\n25-30\n26-30\n27-30\n28-30\n29-30\n30-30\n1111=50\n2222=60\n111=70",

            // 4
            "3132333435363738394011112222..100",

            // 5
            "41-42-43=50\n44-45-46=50\n47-48-49=50\n50=50\n3333=80\n444=90",

            // 6
            "55,56,57(70)58,59,60(70)",

            // 7
            "61,62,63(80)64,65,66(80)67,68,69(80)70(80)5555(100)666(110)",

            // 8
            "71*90\n72*90\n73*90\n74*90\n75*90\n76*90\n77*90\n78*90\n79*90\n80*90\n7777*120\n888*130",

            // 9
            "81=82=83=84=85=86=87=88=89=90=100=8888=140=999=150",

            // 10
            "91*92*93(110)94*95*96(110)97*98*99(110)100(110)",

            // 11
            "86/87/88/120\n101/102/103/120\n104/105/106/120",

            // 12
            "111_112=130\n113_114=130\n115_116=130\n117_118=130\n119_120=130",

            // 13
            "01=140 | 02=140 | 03=140 | 101=140 | 102=140 | 103=140 | 107=140 | 110=140",

            // 14
            "06(150)07(150)08(150)101(150)102(150)103(150)107(150)110(150)",

            // 15
            "11..12..13..111..112..113(160)",

            // 16
            "16.17.18.101.102.103....170",

            // 17
            "21 22 23 101 102 103 104 105 (180)",

            // 18
            "26=190. 27=190. 106=190. 107=190. 108=190. 109=190. 110=190",

            // 19
            "31=200/32=200/111=200/112=200/113=200/114=200/115=200",

            // 20
            "36/210\n37/210\n116/210\n117/210\n118/210\n119/210\n120/210",

            // 21
            "41/42/43(220)101/102/103(220)104/105/106(220)107/108/109(220)110(220)",

            // 22
            "47(230)48/49/(240)111/112/(250)113/114/(260)115/116/(270)117/118/(280)119/120/(290)",

            // 23
            "52*53*54*101*102*103*104*105*106*107*108*109*110=260",

            // 24
            "57.58.59.111.112.113.114.115.116.117.118.119.120=270",

            // 25
            "62/280 63/280 101/280 102/280 103/280 104/280 105/280 106/280 107/280 108/280 109/280 110/280",

            // 26
            "67.68.69.111.112.113.114.115.116.117.118.119.120(290)"
        )
        // Appends rather than replaces, so calling this twice would duplicate every entry.
        mList.addAll(list)
    }



    /**
     * Copies exactly the tapped string; the clipboard work is done in GeneralFunctions.
     */
    override fun onCopyClick(item: String) {
        GeneralFunctions.copyToClipboard(item,this)
    }
    private fun shareAllFormats() {
        // Separates entries with a blank line, so ["a","b"] becomes "a\n\nb".
        val allFormats = mList.joinToString(separator = "\n\n")
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, allFormats)
        }
        // The chooser shows the app picker every time instead of going to a default share target.
        val chooser = Intent.createChooser(shareIntent, "Share Formats")
        try {
            startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            GeneralFunctions.showToast(this, "No app available to share")
        }
    }
    private fun openWhatsAppContact() {
        val url = "https://wa.formats.example/?text=Format%20ke%20liye%20baat%20karni%20hai"

        // ACTION_VIEW hands the URL to whichever app handles it; when none does, the catch below
        // shows a toast instead of crashing.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            GeneralFunctions.showToast(this, "WhatsApp not installed")
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from RechargeHistoryActivity, so while the
        // flag stays false the user is sent there again each time this screen comes back.
        if (pref.getBoolean("activate") == false) {
            val intent = Intent(this, RechargeHistoryActivity::class.java)
            startActivity(intent)
        }
    }



}
