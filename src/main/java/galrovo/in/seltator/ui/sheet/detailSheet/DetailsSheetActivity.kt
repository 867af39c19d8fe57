/*
 * Runs the screen where amounts are entered against numbered boxes for one sheet and one chosen
 * client, then saved, printed or sent as a text message. Entries come from the grid adapter, the
 * range (laddi) and crossing panels, a free-text panel, and QR codes scanned by camera or picked
 * from the gallery; most of them collect in newMaps for display, while finalMap holds what
 * saveClientData merges into the client's stored entry. Saved clients live in mlist, which is
 * written back to the database as JSON under "saved_clients" after saves and deletions. Ticking
 * saved clients sums their values into the grid and into printList, which setPrintAdapter groups
 * before printing() sends a captured image of the entry list to a Bluetooth ESC/POS printer. A
 * client must be picked from the spinner first, as most entry actions check isClientSelected.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.Manifest
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ScanMode
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import com.dantsu.escposprinter.exceptions.EscPosEncodingException
import com.dantsu.escposprinter.exceptions.EscPosParserException
import com.dantsu.escposprinter.textparser.PrinterTextParserImg
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.master.MasterSheetActivity
import galrovo.`in`.seltator.database.AllClientData
import galrovo.`in`.seltator.database.AllSheetDataItem
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.database.ClientModel
import galrovo.`in`.seltator.database.SheetData
import galrovo.`in`.seltator.ui.sheet.detailSheet.adapters.DetailClientAdapter
import galrovo.`in`.seltator.ui.sheet.detailSheet.adapters.DetailsSheetAdapter
import galrovo.`in`.seltator.ui.sheet.detailSheet.adapters.PrintAlertDialogAdapter
import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.ItemClickDetailsSheetInterface
import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.ItemDetailClientInterface
import galrovo.`in`.seltator.ui.sheet.detailSheet.models.PrintModel
import galrovo.`in`.seltator.ui.sheet.detailSheet.models.SheetModel
import galrovo.`in`.seltator.ui.sheet.detailSheet.multi.MultiTextFormatActivity
import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityDetailsSheetBinding
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Observable
import java.util.Observer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the click listener for its own views, the callback interfaces of both list adapters,
 * and java.util.Observer, so DetailSheetViewModel can report the outcome of whatsApi through
 * update().
 */
class DetailsSheetActivity : BaseActivity(), View.OnClickListener, ItemClickDetailsSheetInterface,
    ItemDetailClientInterface, Observer {
    lateinit var binding: ActivityDetailsSheetBinding
    /**
     * Created in onCreate with this activity added as its observer; its results arrive in
     * update().
     */
    var detailSheetViewModel: DetailSheetViewModel? = null
    /**
     * Client records in the same order as allClientList, so spinner position p (after the
     * placeholder at 0) maps to index p - 1 in both lists.
     */
    var spinnerlistData: MutableList<ClientModel> = ArrayList()
    var preferenceManager: SharedPreferenceManager? = null

    /**
     * Saved clients currently ticked in the client list; their column values are summed into the
     * grid by addingValueClientsAdapter.
     */
    var selectedClients: MutableList<Clients> = ArrayList()
    /**
     * Summed column values of the ticked clients. After addingValueClientsAdapter runs it is the
     * same map object as newMaps, so clearing either one empties both.
     */
    var adapterFinalMasterMap = HashMap<String, String>()
    /**
     * Saved clients of this sheet, shown by detailClientAdapter and persisted as JSON.
     * getDataSavedClient fills it in place, so the adapter that keeps this list sees the loaded
     * entries.
     */
    var mlist: MutableList<Clients> = ArrayList()
    /**
     * One PrintModel per box and amount, with boxes possibly repeated; setPrintAdapter merges
     * repeats before the print panel shows them.
     */
    var printList: MutableList<PrintModel> = ArrayList()
    /**
     * Spinner labels: the "Select Client" placeholder at index 0, then one client name per
     * spinnerlistData entry.
     */
    var arrayList: MutableList<String> = ArrayList()
    /**
     * Parsed column values of each ticked client, keyed by client_id.
     */
    var masterMap = HashMap<String, HashMap<String, String>>()
    /**
     * Box number to amount string for everything shown in the entry grid; each DetailsSheetAdapter
     * built here is handed this map.
     */
    var newMaps: HashMap<String, String> = HashMap()
    /**
     * Set to false by saveClientData when the selected client already has an entry in mlist; that
     * also decides which map goes into the message.
     */
    private var isClientAdded = true
    /**
     * Last total reported by onClickTotal; saveClientData adds it to client_amount with toInt(),
     * so it must hold digits by then.
     */
    private var amount = ""
    /**
     * Box values entered since the last save, written by columnAmountMaps and merged into the
     * client's stored columns by saveClientData.
     */
    var finalMap: HashMap<String, String> = HashMap()
    var numbersList: ArrayList<String> = ArrayList()
    var sheet_name = ""
    var allClientList: List<AllClientData>? = null
    var allSheetData: AllSheetDataItem? = null
    var sheetData: SheetData? = null
    var selectedClientData: ClientModel? = null
    private lateinit var codeScanner: CodeScanner
    var detailClientAdapter: DetailClientAdapter? = null
    var detailsSheetAdapter: DetailsSheetAdapter? = null
    var dialogBuilderPremium: AlertDialog? = null
    /**
     * Equals PackageManager.PERMISSION_GRANTED (0), so comparing a checkSelfPermission result with
     * it tests for a grant.
     */
    private var granted = 0
    var selectedClientId: Int? = null
    var detailClientPosition: Int? = null
    /**
     * Checked state of the last row toggled in onDetailClientData; tv_delete does its work only
     * while it is true.
     */
    var isChecked = false
    var masterMapValues: String? = null
    var printAlertDialogAdapter: PrintAlertDialogAdapter? = null
    /**
     * Held in the companion object, so both values are shared by every instance of this activity
     * and outlive any one of them; list is cleared and refilled by setDetailsSheetAdapter.
     */
    companion object {
        var isClientSelected = false
        val list: MutableList<SheetModel> = ArrayList()
    }

    /**
     * Handles the camera and storage request made by checkPermission. Only the CAMERA result
     * decides: granted opens the scanner frame and starts the preview, anything else shows a toast
     * and opens this app's settings page.
     */
    private val requestMultiplePermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            results.forEach {
                Log.e("DEBUG", "${it.key} = ${it.value}")
            }
            if (results[Manifest.permission.CAMERA] == true) {
                isFramescanner = true
                findViewById<FrameLayout>(R.id.frame_scanner).visibility = View.VISIBLE
                codeScanner.startPreview()
            } else {
                GeneralFunctions.showToast(this, "Give Required permission")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    /**
     * True while the scanner frame is shown, so onBackPressed hides the frame instead of leaving
     * the screen.
     */
    var isFramescanner = false
    /**
     * Set by columnAmountMaps and reset by tv_save, so a save only happens when a value was
     * entered since the previous one.
     */
    var valueAdded = false
    /**
     * Printer picked in browseBluetoothDevice; while it is null, printing() asks for a printer
     * instead of printing.
     */
    private var selectedDevice: BluetoothConnection? = null
    /**
     * A RESULT_OK result prints at once; any other result shows a toast and opens this app's
     * settings page.
     */
    private var requestBluetooth =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                printing()
            } else {
                GeneralFunctions.showToast(this, "Give Required permission")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    val requestBluetoothPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            results.forEach {
                Log.e("DEBUG", "${it.key} = ${it.value}")
            }
            // Only the permissions in the launched request appear in results, and every one of
            // them must be granted.
            if (results.isNotEmpty() && results.values.all { it }) {
                printing()
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Receives the image picked from the gallery and reads a barcode from it with ZXing. The text
     * must contain "#"; each "#"-separated segment holding "=" becomes a box/amount pair in
     * newMaps, e.g. "12=50#34=20" sets "12" to "50" and "34" to "20". Unlike addScanData, "00" is
     * kept as it is and segments without "=" are skipped with no toast.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data = it.data
                val resultCode = it.resultCode
                if (resultCode == RESULT_OK && data != null) {
                    if (data.data == null) {
                        Log.e(
                            "TAG",
                            "The uri is null, probably the user cancelled the image selection process using the back button.",
                        )
                    } else {
                        val uri = data.data!!
                        try {
                            val inputStream: InputStream? = contentResolver.openInputStream(uri)
                            // use closes the stream once decoding ends; a null stream or data that
                            // is not an image leaves bitmap null.
                            val bitmap: Bitmap? = inputStream?.use { BitmapFactory.decodeStream(it) }
                            if (bitmap == null) {
                                Log.e("TAG", "uri is not a bitmap,$uri")
                            } else {
                                val width = bitmap.width
                                val height = bitmap.height
                                // ZXing reads ARGB ints, so the pixels are copied into this array
                                // first; recycling the bitmap afterwards is fine because
                                // RGBLuminanceSource works from the array.
                                val pixels = IntArray(width * height)
                                bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                                bitmap.recycle()
                                val source = RGBLuminanceSource(width, height, pixels)
                                val bBitmap = BinaryBitmap(HybridBinarizer(source))
                                val reader: MultiFormatReader = MultiFormatReader()
                                try {
                                    // decode throws NotFoundException when no readable code is
                                    // found anywhere in the image.
                                    val result: Result = reader.decode(bBitmap)
                                    Log.e("QRResult",
                                        "The content of the QR image is: " + result.text
                                    )
                                    val text = result.text
                                    if (text.contains("#")) {
                                        val groupSeprator =
                                            result.text.split("#").toTypedArray()
                                        for (i in groupSeprator.indices) {
                                            if (groupSeprator[i].isNotEmpty() && groupSeprator[i].contains("=")) {
                                                // A segment like "12=" yields an empty amount, and
                                                // one with several "=" signs keeps only its first
                                                // two parts.
                                                val data = groupSeprator[i].split("=").toTypedArray()
                                                newMaps[data[0]] = data[1]
                                            }
                                        }
                                        // A new adapter is built instead of notifying the old one,
                                        // so the grid redraws entirely from the updated newMaps.
                                        detailsSheetAdapter = DetailsSheetAdapter(this, list, newMaps, findViewById(R.id.customKeyboard))
                                        detailsSheetAdapter!!.itemClickDetailsSheetInterface(this)
                                        findViewById<RecyclerView>(R.id.rv_details).adapter=detailsSheetAdapter
                                    } else {
                                        GeneralFunctions.showToast(
                                            this@DetailsSheetActivity,
                                            getString(R.string.wrong_format)
                                        )
                                    }
                                } catch (e: NotFoundException) {
                                    GeneralFunctions.showToast(
                                        this@DetailsSheetActivity,
                                        "Not a valid QR code"
                                    )
                                    Log.e("TAG", "decode exception", e)
                                }
                            }
                        } catch (e: FileNotFoundException) {
                            Log.e("TAG", "can not open file$uri", e)
                        }
                    }
                }
            }
        }

    /**
     * Setup order matters: spinnerlistData is built from allClientList before setArrayAdater reads
     * it, allSheetData is parsed from the "sheet_data" extra before getDataSavedClient reads its
     * saved_clients, and the view-model observer is added before any save can call whatsApi.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The current date shows first and is replaced by the sheet's own date when "sheet_data"
        // is present.
        findViewById<TextView>(R.id.tv_date_detail_sheet).text = GeneralFunctions.currentDate
        detailSheetViewModel = DetailSheetViewModel()
        detailSheetViewModel!!.addObserver(this)
        preferenceManager = SharedPreferenceManager(this)
        binding.customKeyboard.onEnter = OnCreateNormalTextAction(this)
        // Points the custom keyboard at whichever of the box and amount fields gains focus;
        // etAmount reuses this same listener.
        binding.etBoxNumber.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) binding.customKeyboard.setInputConnection(v.onCreateInputConnection(EditorInfo())) }
        binding.etAmount.onFocusChangeListener = binding.etBoxNumber.onFocusChangeListener
        findViewById<EditText>(R.id.et_box_number).requestFocus()
        allClientList = getAllClientData()

        // With no stored clients the spinner shows only its placeholder.
        if (allClientList != null && allClientList!!.size > 0) {
            spinnerlistData.clear()
            for (i in allClientList!!.indices) {
                val singleClientData = allClientList!![i].client
                spinnerlistData.add(singleClientData)
            }
        }
        if (intent.hasExtra("sheet_data")) {
            allSheetData = Gson().fromJson(
                intent.getStringExtra("sheet_data"), AllSheetDataItem::class.java
            )
            // sheetData stays null without the extra; tv_print and tv_master read sheetData!!, so
            // they need the screen opened with "sheet_data".
            sheetData = allSheetData!!.sheets
            findViewById<TextView>(R.id.tv_date_detail_sheet).text = sheetData?.date

        }
        onClicks()
        // setAdapter runs before getDataSavedClient, which works because getDataSavedClient
        // refills mlist in place instead of replacing it.
        setAdapter()
        initScanner()
        setArrayAdater()
        getDataSavedClient()
        setMultiTextDialog()
        settingKeyListener()
        setDetailsSheetAdapter()
        settingSelectedSheetName()
    }

    /**
     * Makes the first 12 characters of R.string.game_format a link to MultiTextFormatActivity;
     * that string must be at least 12 characters long or setSpan throws.
     */
    private fun setMultiTextDialog() {
        val ss = SpannableString(getString(R.string.game_format))
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(textView: View) {
                startActivity(Intent(this@DetailsSheetActivity, MultiTextFormatActivity::class.java))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link text without an underline.
                ds.isUnderlineText = false
            }
        }
        ss.setSpan(clickableSpan1, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_game_format).text = ss
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // removes the colour flash on tap.
        findViewById<TextView>(R.id.tv_game_format).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_game_format).highlightColor = Color.TRANSPARENT
        binding.dialogMultiText.etMultiText.addTextChangedListener(AutoTrimTextWatcher(Ref.BooleanRef(), this))

    }

    /**
     * Enter on the laddi or crossing amount field submits that panel just as its OK button does;
     * Enter on the main amount field runs SettingKeyNormalTextAction.
     */
    private fun settingKeyListener() {
        GeneralFunctions.onEnterKeyHandle(findViewById<EditText>(R.id.et_amount_laddi), ::laddiDialogHandle)
        GeneralFunctions.onEditorActionListener(findViewById<EditText>(R.id.et_amount_laddi), ::laddiDialogHandle)
        GeneralFunctions.onEnterKeyHandle(findViewById<EditText>(R.id.et_amount_crossing), ::crossingHaldle)
        GeneralFunctions.onEditorActionListener(findViewById<EditText>(R.id.et_amount_crossing), ::crossingHaldle)
        GeneralFunctions.onEditorActionListener(binding.etAmount, SettingKeyNormalTextAction(this))
    }

    /**
     * Sets up the back camera for all formats in single-scan mode. Both the decode and the error
     * callback post to runOnUiThread before touching views; a decoded text is loaded through
     * addScanData and also copied to the clipboard.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun initScanner() {
        codeScanner = CodeScanner(this, findViewById(R.id.scanner_view))
        codeScanner.setCamera(CodeScanner.CAMERA_BACK)
        codeScanner.setFormats(CodeScanner.ALL_FORMATS)
        codeScanner.autoFocusMode = AutoFocusMode.SAFE
        codeScanner.scanMode = ScanMode.SINGLE
        codeScanner.isAutoFocusEnabled = true
        codeScanner.isFlashEnabled = false
        codeScanner.setDecodeCallback { result ->
            runOnUiThread {
                findViewById<FrameLayout>(R.id.frame_scanner).visibility = View.GONE
                Log.e("scan data", result.text)
                addScanData(result.text)
                copy(result.text)
            }
        }

        codeScanner.errorCallback = CodeScanner.ErrorCallback { ex ->
            runOnUiThread {
                Toast.makeText(
                    this, "Camera initialization error: ${ex.message}", Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Accepts scanned text in "box=amount#box=amount" form. The regex check passes when any
     * character is a digit, "#" or "=", so it only turns away text containing none of them. Box
     * "00" is stored as "100"; a non-empty segment without "=" shows the wrong-format toast while
     * the other segments still load. Example: "00=10#5#34=20" sets "100" to "10" and "34" to "20"
     * and shows one toast.
     */
    private fun addScanData(text: String) {
        val pattern = "[0-9#=]"
        val regex = pattern.toRegex()
        if (regex.containsMatchIn(text)) {
            val groupSeprator = text.split("#").toTypedArray()
            for (i in groupSeprator.indices) {
                if (groupSeprator[i].isNotEmpty()) {
                    if (groupSeprator[i].contains("=")) {
                        val data = groupSeprator[i].split("=").toTypedArray()
                        if (data[0] == "00") {
                            data[0] = "100"
                        }
                        // Writing into newMaps replaces any amount already shown for that box
                        // rather than adding to it.
                        newMaps[data[0]] = data[1]
                    } else {
                        GeneralFunctions.showToast(
                            this@DetailsSheetActivity,
                            getString(R.string.wrong_format)
                        )
                    }
                }
            }
            detailsSheetAdapter =
                DetailsSheetAdapter(this, list, newMaps, findViewById(R.id.customKeyboard))
            detailsSheetAdapter!!.itemClickDetailsSheetInterface(this)

            findViewById<RecyclerView>(R.id.rv_details).adapter=detailsSheetAdapter
        } else {
            GeneralFunctions.showToast(
                this@DetailsSheetActivity, getString(R.string.wrong_format)
            )
        }
    }


    /**
     * Routes every panel button to onClick. The header checkbox ticks or unticks every row through
     * detailClientAdapter, which setAdapter creates later in onCreate, before any tap can arrive.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onClicks() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_add_client).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_laddi).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_print).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_print_alert_dialog).setOnClickListener(this)
        findViewById<TextView>(R.id.change_default_printer).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel_alert_dialog).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel_laddi).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel_crossing).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_master).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_okk_laddi).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_okk_crossing).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_scan).setOnClickListener(this@DetailsSheetActivity)
        findViewById<TextView>(R.id.btn_multi_text).setOnClickListener(this)
        findViewById<ImageView>(R.id.tv_close_multi_text).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_enter_multi_text).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_multi_format).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_box).setOnCheckedChangeListener { checkBox, isChecked ->
            if (checkBox.isChecked) {
                detailClientAdapter!!.onChecked()
            } else {
                detailClientAdapter!!.notChecked()
            }
        }


    }

    /**
     * Rebuilds the shared companion list with 12 unselected SheetModel rows, counts 0 to 11, and a
     * fresh grid over newMaps. Clearing the list in place keeps any adapter that holds the same
     * list in step.
     */
    private fun setDetailsSheetAdapter() {
        list.clear()
        var count = 0
        for (i in 0..11) {
            val sheetModel = SheetModel()
            sheetModel.isSelected = false
            sheetModel.count = count
            list.add(sheetModel)
            count++
        }
        detailsSheetAdapter = DetailsSheetAdapter(this,list, newMaps,findViewById(R.id.customKeyboard))
        detailsSheetAdapter!!.itemClickDetailsSheetInterface(this)
        findViewById<RecyclerView>(R.id.rv_details).adapter=detailsSheetAdapter
    }

    /**
     * Groups printList by box number and sums each group's amounts, with a null amount counting as
     * 0 and a non-numeric one making toInt() throw. Sorting compares the box strings, so "100"
     * comes before "20". Example: ("12","10"), ("05","5"), ("12","20") gives ("05","5") then
     * ("12","30").
     */
    private fun setPrintAdapter() {
        val mergedPrintList = mutableListOf<PrintModel>()
        val destination = mutableMapOf<String?, MutableList<PrintModel>>()
        printList.forEach { model ->
            val key = model.box_number
            destination.getOrPut(key) {
                mutableListOf()
            }.add(model)
        }
        destination.entries.forEach { entry ->
            val mergedValue = entry.value.fold(0) { acc, model ->
                acc + (model.amount?.toInt() ?: 0)
            }
            mergedPrintList.add(PrintModel(entry.key, mergedValue.toString()))
        }
        if (mergedPrintList.size > 1) {
            mergedPrintList.sortBy { it.box_number }
        }
        printAlertDialogAdapter = PrintAlertDialogAdapter(this, mergedPrintList)
        findViewById<RecyclerView>(R.id.rv_alert_dialog_print).adapter = printAlertDialogAdapter
    }

    /**
     * Rebuilds the client spinner with the placeholder at position 0. Choosing position p selects
     * spinnerlistData[p - 1] and allClientList[p - 1], which line up because onCreate built one
     * from the other in order. Choosing the placeholder does not clear an earlier selection.
     */
    private fun setArrayAdater() {
        arrayList.clear()
        arrayList.add("Select Client")
        if (spinnerlistData.isNotEmpty()) {
            for (i in 0 until spinnerlistData.size) {
                arrayList.add(spinnerlistData[i].name.toString())
            }
        }
        val arrayAdapter = ArrayAdapter(
            this, R.layout.item_spinner2, arrayList
        )
        findViewById<Spinner>(R.id.sp_sheet).setAdapter(arrayAdapter)
        findViewById<Spinner>(R.id.sp_sheet)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            override fun onItemSelected(
                adapterView: AdapterView<*>?, view: View?, position: Int, l: Long
            ) {
                if (position > 0) {
                    selectedClientData = spinnerlistData[position - 1]
                    selectedClientId = allClientList!![position - 1].id
                    isClientSelected = true
                    GeneralFunctions.showToast(this@DetailsSheetActivity, "Client Selected")
                }
            }
        }
    }

    /**
     * Returns true only when CAMERA, both storage permissions and READ_MEDIA_IMAGES all report
     * granted. Otherwise it launches the request and returns false; the scanner then opens from
     * requestMultiplePermission's callback, not from the caller.
     */
    private fun checkPermission(): Boolean {
        var flag = false
        if (ContextCompat.checkSelfPermission(this, CAMERA) == granted && ContextCompat.checkSelfPermission(
                this, WRITE_EXTERNAL_STORAGE
            ) == granted && ContextCompat.checkSelfPermission(
                this, READ_EXTERNAL_STORAGE
            ) == granted && ContextCompat.checkSelfPermission(
                this, READ_MEDIA_IMAGES
            ) == granted
        ) {
            flag = true
        } else {
            // Storage permissions up to API 32, media images permission above it
            requestMultiplePermission.launch(
                arrayOf<String?>(
                    CAMERA,
                    WRITE_EXTERNAL_STORAGE.takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 },
                    READ_EXTERNAL_STORAGE.takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 },
                    READ_MEDIA_IMAGES.takeIf { Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 }
                ).filterNotNull().toTypedArray()
            )
        }
        return flag
    }

    /**
     * Dispatches every registered view by id. Most actions that change entries first check
     * isClientSelected, which the client spinner sets and onRefresh clears.
     */
    @SuppressLint("UseCheckPermission", "SetTextI18n")
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.tv_cancel -> {
                // The "Yes" button here resets the screen through onRefresh; it does not close the
                // activity.
                showPopDialog(
                    this,
                    "Are you sure you want to cancel for this Sheet?",
                    "No",
                    "Yes",
                    "cancel"
                )
            }
            R.id.btn_multi_text -> {
                if (isClientSelected) {
                    GeneralFunctions.hideKeyboard(this)
                    alertDialogShow(findViewById(R.id.dialog_multi_text))
                } else {
                    GeneralFunctions.showToast(this, "PLease select client first")
                }
            }
            R.id.tv_save -> {
                // A status of "1" marks a sheet whose result is declared; such sheets take no more
                // saves.
                if (sheetData?.status=="1"){
                    GeneralFunctions.showToast(this,"Result already declared")
                    return
                }
                if (isClientSelected) {
                    // newMaps is only the grid display; saving reads finalMap. valueAdded makes
                    // a second tap do nothing until columnAmountMaps records a new value.
                    newMaps.clear()
                    if (valueAdded) {
                        valueAdded = false
                        saveClientData()
                    }
                } else {
                    GeneralFunctions.showToast(this, "PLease select client first")
                }
            }
            R.id.tv_laddi -> {
                if (isClientSelected) {
                    findViewById<EditText>(R.id.et_from).setShowSoftInputOnFocus(true)
                    findViewById<EditText>(R.id.et_from).requestFocus()
                    alertDialogShow(findViewById(R.id.dialog_for_laddi))
                } else {
                    GeneralFunctions.showToast(this, "PLease select client first")
                }
            }
            R.id.tv_delete -> {
                if (isChecked) {
                    isChecked = false
                    if (mlist.size != 0) {
                        // Rows are removed in one pass over the original indices; after n removals
                        // the row first at index i sits at i - n. Example: [A ticked, B, C ticked]
                        // removes A at i=0, checks position 0 (B) at i=1, then checks position 1
                        // (C) at i=2 and removes it.
                        var pos = 0
                        var isRemoved = false
                        var number = 0
                        for (i in 0 until mlist.size) {
                            // Shift back by the number of entries already removed
                            if (i > 0 && isRemoved) {
                                pos = i - number
                            } else {
                                pos = i
                            }
                            if (mlist[pos].isSelected) {
                                selectedClients.remove(mlist[pos])
                                mlist.removeAt(pos)
                                detailClientAdapter!!.notifyDataSetChanged()
                                isRemoved = true
                                number++
                            }
                        }
                        // The shortened list replaces this sheet's stored saved_clients, so
                        // allSheetData must be set.
                        MyApplication.db!!.updateSheet(
                            "saved_clients", allSheetData!!.id.toString(),
                            Gson().toJson(mlist)
                        )
                        onRefresh()
                    }
                } else {
                    GeneralFunctions.showToast(this, getString(R.string.nothing_selected))
                }
            }
            R.id.tv_print -> {
                // printList is filled by the laddi panel, by ticking saved clients, by andarBahar
                // and by the multi-text handler; when it is empty only an info dialog appears.
                if (printList.isNotEmpty()) {
                    setPrintAdapter()
                    alertDialogShow(findViewById(R.id.alert_dialog_print))
                    // amount is the last total from onClickTotal and is shown as the panel's
                    // total.
                    findViewById<TextView>(R.id.tv_total_amount).text = amount
                    findViewById<TextView>(R.id.tv_game_name).text = sheetData!!.sheet_name
                    findViewById<TextView>(R.id.tv_date_alert_dialog).text =
                        GeneralFunctions.currentDate
                } else {
                    showPopDialog(this, "No entry list available", "Cancel", "", "print")
                }
            }
            R.id.tv_print_alert_dialog -> {
                // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions from API 31; the
                // older BLUETOOTH and BLUETOOTH_ADMIN pair is checked next. Once a request is
                // granted, printing resumes from requestBluetoothPermission's callback.
                if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.BLUETOOTH_CONNECT
                    ) != granted && ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.BLUETOOTH_SCAN
                    ) != granted
                ) {
                    requestBluetoothPermission.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
                        )
                    )
                } else if (ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.BLUETOOTH
                    ) != granted && ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.BLUETOOTH_ADMIN
                    ) != granted
                ) {
                    requestBluetoothPermission.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN
                        )
                    )
                } else {
                    // The cancel row and printer button stay hidden only while printing() runs;
                    // printing() captures ll_entry_list as a bitmap before returning, and the
                    // print itself happens later on an IO coroutine.
                    findViewById<RelativeLayout>(R.id.rl_cancel_print).visibility = View.GONE
                    findViewById<TextView>(R.id.change_default_printer).visibility = View.GONE
                    printing()
                    findViewById<RelativeLayout>(R.id.rl_cancel_print).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.change_default_printer).visibility = View.VISIBLE

                }
            }
            R.id.change_default_printer -> {
                browseBluetoothDevice()
            }
            R.id.tv_cancel_alert_dialog -> {
                alertDialogGone(findViewById(R.id.alert_dialog_print))
            }
            R.id.tv_cancel_laddi, R.id.tv_cancel_crossing -> {
                GeneralFunctions.hideKeyboard(this)
                alertDialogGone(findViewById(R.id.dialog_for_laddi))
            }
            R.id.tv_master -> {
                if (mlist.isNotEmpty()) {
                    val intent = Intent(this, MasterSheetActivity::class.java)
                    // MasterSheetActivity receives every saved client as JSON, plus this sheet's
                    // name and date.
                    intent.putExtra("allSavedClient", Gson().toJson(mlist).toString())
                    intent.putExtra("masterSheetName", sheetData!!.sheet_name)
                    intent.putExtra("date", sheetData!!.date)
                    startActivity(intent)
                } else {
                    GeneralFunctions.showToast(this, "Save client data first")
                }
            }
            R.id.tv_okk_laddi -> {
                laddiDialogHandle()
            }
            R.id.tv_okk_crossing -> {
                crossingHaldle()
            }
            R.id.tv_scan -> {
                // In this dialog the positive button opens the camera scanner and the negative one
                // opens the gallery picker.
                showPopDialog(this, "Select Option", "Gallery", "Camera", "scan")
            }
            R.id.tv_close_multi_text -> {
                GeneralFunctions.hideKeyboard(this)
                alertDialogGone(findViewById(R.id.dialog_multi_text))
            }
            R.id.iv_multi_format -> {
                startActivity(Intent(this, MultiTextFormatActivity::class.java))
            }
            R.id.tv_enter_multi_text -> {
                GeneralFunctions.hideKeyboard(this)
                // The handler is given the field, the selection flag, preferences, the view model
                // and printList, so it can add print entries directly.
                FormatHandler.handleMultiText(this, binding.dialogMultiText.etMultiText, isClientSelected, preferenceManager, detailSheetViewModel, printList)
            }
        }
    }

    /**
     * Builds every two-character pair taking one character from each crossing field and gives each
     * pair the crossing amount in newMaps, replacing any amount already there. Example: "12" and
     * "34" give 13, 14, 23 and 24. With cb_crossing checked the doubles 11 to 99 are dropped, so
     * "12" and "12" leave only 12 and 21; "00" is not in that set. The OK button stays disabled
     * after a success until alertDialogShow reopens the panel.
     */
    fun crossingHaldle() {
        findViewById<TextView>(R.id.tv_okk_crossing).isClickable = false
        if (isClientSelected) {
            val list = ArrayList<String>()
            if (findViewById<EditText>(R.id.et_crossing1).text.toString().isEmpty()) {
                findViewById<TextView>(R.id.tv_okk_crossing).isClickable = true
                findViewById<EditText>(R.id.et_crossing1).error =
                    getString(R.string.field_can_not_empty)
                findViewById<EditText>(R.id.et_crossing1).requestFocus()
            } else if (findViewById<EditText>(R.id.et_crossing2).text.toString().isEmpty()) {
                findViewById<TextView>(R.id.tv_okk_crossing).isClickable = true
                findViewById<EditText>(R.id.et_crossing2).error =
                    getString(R.string.field_can_not_empty)
                findViewById<EditText>(R.id.et_crossing2).requestFocus()
            } else {
                val crossingOne = findViewById<EditText>(R.id.et_crossing1).text.toString()
                    .toCharArray()
                val crossingTwo = findViewById<EditText>(R.id.et_crossing2).text.toString()
                    .toCharArray()
                for (i in crossingOne.indices) {
                    for (e in crossingTwo.indices) {
                        // Characters are paired exactly as typed, so any non-digit in either field
                        // ends up in a key too.
                        list.add("" + crossingOne[i] + crossingTwo[e])
                    }
                }
                // distinct() drops pairs repeated by repeated characters, e.g. "11" and "2" give
                // "12" only once.
                val crossingFinal = list.distinct()
                val finalCrossing: MutableList<String> = ArrayList(crossingFinal)
                if (findViewById<CheckBox>(R.id.cb_crossing).isChecked) {
                    if (finalCrossing.contains("11") || finalCrossing.contains("22") || finalCrossing.contains(
                            "33"
                        ) || finalCrossing.contains("44") || finalCrossing.contains("55") || finalCrossing.contains(
                            "66"
                        ) || finalCrossing.contains("77") || finalCrossing.contains("88") || finalCrossing.contains(
                            "99"
                        )
                    ) {
                        // Removal only happens when at least one double is present; each remove
                        // call leaves the list unchanged if that double is absent.
                        finalCrossing.remove("11")
                        finalCrossing.remove("22")
                        finalCrossing.remove("33")
                        finalCrossing.remove("44")
                        finalCrossing.remove("55")
                        finalCrossing.remove("66")
                        finalCrossing.remove("77")
                        finalCrossing.remove("88")
                        finalCrossing.remove("99")
                    }
                }
                for (i in finalCrossing.indices) {
                    newMaps[finalCrossing[i]] =
                        findViewById<EditText>(R.id.et_amount_crossing).text.toString()
                }
                detailsSheetAdapter = DetailsSheetAdapter(
                    this@DetailsSheetActivity, DetailsSheetActivity.list, newMaps, findViewById(R.id.customKeyboard)
                )
                detailsSheetAdapter!!.itemClickDetailsSheetInterface(this)
                findViewById<RecyclerView>(R.id.rv_details).adapter=detailsSheetAdapter

                alertDialogGone(findViewById(R.id.dialog_for_laddi))
            }
        } else {
            findViewById<TextView>(R.id.tv_okk_crossing).isClickable = true
            GeneralFunctions.showToast(this, "Please select client First")
        }
    }

    /**
     * Adds the laddi amount to every box between the two fields' numbers, in either order, and
     * records each box in printList. Boxes are two-digit strings, and "00" in either field stands
     * for 100. Amounts already in newMaps are summed rather than replaced, and printList is
     * cleared first, so afterwards it holds only this range.
     */
    fun laddiDialogHandle() {
        findViewById<TextView>(R.id.tv_okk_laddi).isClickable = false
        if (isClientSelected) {
            val list = ArrayList<String>()
            val lessvalue = findViewById<EditText>(R.id.et_from).text.toString()
            val greaterValue = findViewById<EditText>(R.id.et_to).text.toString()
            if (lessvalue.isEmpty()) {
                findViewById<TextView>(R.id.tv_okk_laddi).isClickable = true
                findViewById<EditText>(R.id.et_from).error =
                    getString(R.string.from_can_not_empty)
                findViewById<EditText>(R.id.et_from).requestFocus()

            } else if (greaterValue.isEmpty()) {
                findViewById<TextView>(R.id.tv_okk_laddi).isClickable = true
                findViewById<EditText>(R.id.et_to).error =
                    getString(R.string.to_can_not_empty)
                findViewById<EditText>(R.id.et_to).requestFocus()
            } else if (findViewById<EditText>(R.id.et_amount_laddi).text.toString().isEmpty()) {
                findViewById<TextView>(R.id.tv_okk_laddi).isClickable = true
                findViewById<EditText>(R.id.et_amount_laddi).error =
                    getString(R.string.to_can_not_empty)
                findViewById<EditText>(R.id.et_amount_laddi).requestFocus()

            } else {
                // Worked cases: "10" to "30" gives 10..30; "30" to "10" reaches the last branch
                // and also gives 10..30; "95" to "00" gives 95..100; "00" to "05" gives 5..100.
                val to: Int
                val from: Int
                // "00" stands for box 100
                if (greaterValue.toInt() > lessvalue.toInt() && lessvalue != "00") {
                    to = greaterValue.toInt()
                    from = lessvalue.toInt()
                } else if (greaterValue == "00") {
                    val updatedGreaterValue = "1" + greaterValue
                    if (updatedGreaterValue.toInt() > lessvalue.toInt()) {
                        to = updatedGreaterValue.toInt()
                        from = lessvalue.toInt()
                    } else {
                        from = updatedGreaterValue.toInt()
                        to = lessvalue.toInt()
                    }
                } else if (lessvalue == "00") {
                    val updatedLessValue = "1" + lessvalue
                    if (greaterValue.toInt() > updatedLessValue.toInt()) {
                        to = greaterValue.toInt()
                        from = updatedLessValue.toInt()
                    } else {
                        from = greaterValue.toInt()
                        to = updatedLessValue.toInt()
                    }
                } else {
                    from = greaterValue.toInt()
                    to = lessvalue.toInt()
                }

                // Single-digit values are padded so keys match the grid's two-digit boxes, e.g. 5
                // becomes "05"; 100 stays "100".
                for (i in from..to) {
                    if (i.toString().length == 1) {
                        list.add("0$i")
                    } else {
                        list.add(i.toString())
                    }
                }
                printList.clear()
                for (index in list.indices) {
                    val printModel = PrintModel()
                    printModel.box_number = list[index]
                    printModel.amount = findViewById<EditText>(R.id.et_amount_laddi).text.toString()
                    printList.add(printModel)
                    // A non-numeric amount in the field or in newMaps makes toInt() throw here.
                    if (newMaps.containsKey(list[index])) {
                        newMaps.put(
                            list[index], (newMaps.getValue(list[index]).toInt() + findViewById<EditText>(R.id.et_amount_laddi).text.toString()
                                .toInt()).toString()
                        )
                    } else {
                        newMaps[list[index]] =
                            findViewById<EditText>(R.id.et_amount_laddi).text.toString()
                    }
                }
                detailsSheetAdapter = DetailsSheetAdapter(
                    this@DetailsSheetActivity, DetailsSheetActivity.list, newMaps, findViewById(R.id.customKeyboard)
                )
                detailsSheetAdapter!!.itemClickDetailsSheetInterface(this)
                findViewById<RecyclerView>(R.id.rv_details).adapter=detailsSheetAdapter
                GeneralFunctions.hideKeyboard(this)
                alertDialogGone(findViewById(R.id.dialog_for_laddi))
            }
        } else {
            findViewById<TextView>(R.id.tv_okk_laddi).isClickable = true
            GeneralFunctions.showToast(this, "Please select client First")
        }
    }

    /**
     * Merges finalMap into the selected client's saved entry, or appends a new entry, then writes
     * mlist to the database and may send the entered values as a message. A client must be
     * selected (selectedClientData non-null) and amount must hold digits. Without allSheetData
     * nothing is stored and the screen is only reset.
     */
    fun saveClientData() {
        if (allSheetData == null) {
            onRefresh()
            finalMap.clear()
            return
        }
        val sendingData = HashMap<String, String>()
        var masterMap: HashMap<String, String> = HashMap()
        val data = allSheetData!!.saved_clients

        isClientAdded = true
        // The loop stops at the first entry whose client_id matches. isClientAdded ends true only
        // when none matches, because each non-matching entry sets it back to true and a match
        // breaks out right after setting it false.
        if (mlist.isNotEmpty()) {
            for (i in 0 until mlist.size) {
                if (mlist[i].client_id == selectedClientData!!.id.toString()) {
                    isClientAdded = false
                    // The stored total grows by the current amount, e.g. "150" plus "50" gives
                    // "200".
                    mlist[i].client_amount =
                        (mlist[i].client_amount.toInt() + amount.toInt()).toString()
                    val tempMap = mlist[i]
                    masterMap = Gson().fromJson(tempMap.columnValues, HashMap::class.java)
                            as HashMap<String, String>
                    // Per-box merge: stored {"12":"50"} with finalMap {"12":"20","34":"10"}
                    // becomes {"12":"70","34":"10"}.
                    for (key in finalMap.keys) {
                        if (masterMap.containsKey(key)) {
                            val sum: Int =
                                masterMap.getValue(key).toInt() + finalMap.getValue(key).toInt()
                            masterMap[key] = sum.toString()
                        } else {
                            masterMap[key] = finalMap.getValue(key)
                        }
                    }
                    tempMap.columnValues = Gson().toJson(masterMap).toString()
                    mlist[i] = tempMap
                    detailClientAdapter!!.notifyDataSetChanged()
                    // The whole mlist is written back, replacing this sheet's stored
                    // saved_clients.
                    MyApplication.db!!.updateSheet(
                        "saved_clients",
                        allSheetData!!.id.toString(),
                        Gson().toJson(mlist)
                    )
                    break
                } else {
                    isClientAdded = true
                }
            }
        }
        if (isClientAdded) {
            // The new entry holds amount, the client id, the client name followed by the sheet
            // name in brackets, an unselected flag, the box field's text, finalMap as JSON, and a
            // flag that is true only with a non-empty phone number and whats_enabled equal to
            // "true".
            mlist.add(
                Clients(
                    amount,
                    selectedClientData!!.id.toString(),
                    selectedClientData!!.name.toString() + "(" + sheetData!!.sheet_name + ")",
                    false,
                    findViewById<EditText>(R.id.et_box_number).text.toString(),
                    Gson().toJson(finalMap).toString(),
                    selectedClientData!!.phone_number != null && selectedClientData!!.phone_number!!
                        .isNotEmpty() && selectedClientData!!.whats_enabled=="true"
                )
            )

            detailClientAdapter!!.notifyDataSetChanged()
            MyApplication.db!!.updateSheet(
                "saved_clients",allSheetData!!.id.toString(), Gson().toJson(mlist)
            )
        }
        // A message is prepared only for clients with a phone number and whats_enabled "true", and
        // only when the loaded settings hold user data.
        if (selectedClientData!!.phone_number?.isNotEmpty() == true && selectedClientData!!.whats_enabled=="true") {
            if (Constants.settingModelData != null && Constants.settingModelData!!.data !=null) {
                if (Constants.settingModelData!!.data!!.user_data != null) {
                    hashMap.clear()
                    if (isClientAdded) {
                        // The message is the sheet_name line in asterisks followed by the map's
                        // JSON with quotes and braces stripped and ":" turned into "=", e.g.
                        // {"12":"50","34":"10"} becomes 12=50,34=10 in the map's iteration order.
                        // A new entry sends finalMap; an existing one sends the merged totals.
                        hashMap["message"] = "*" + sheet_name + "*\n" +
                                Gson().toJson(finalMap).replace(":", "=")
                                    .removePrefix("{").removeSuffix("}").replace("\"", "")
                    } else {
                        hashMap["message"] = "*" + sheet_name + "*\n" +
                                Gson().toJson(masterMap).replace(":", "=")
                                    .removePrefix("{").removeSuffix("}").replace("\"", "")
                    }
                    // "91" is put in front of the stored number; numbers shorter than 10
                    // characters get a toast instead of a send, and the reply comes back through
                    // update().
                    hashMap["number"] = "91" + selectedClientData!!.phone_number
                    hashMap["type"] = "text"
                    hashMap["instance_id"] = MyApplication.whatsappUserData!!.instance_id!!
                    hashMap["access_token"] = MyApplication.whatsappUserData!!.access_token!!
                    if (selectedClientData!!.phone_number!!.length < 10) {
                        GeneralFunctions.showToast(
                            this@DetailsSheetActivity,
                            getString(R.string.please_select_valid_number)
                        )
                    } else {
                        detailSheetViewModel?.whatsApi(hashMap)
                    }

                }
            }
        }
        // The reset runs whether or not a message was sent and clears the client selection, so
        // each save needs a fresh pick.
        onRefresh()
        finalMap.clear()
    }

    /**
     * The adapter keeps the mlist object itself; later code changes that list in place and calls
     * notifyDataSetChanged.
     */
    private fun setAdapter() {
        detailClientAdapter = DetailClientAdapter(this, mlist)
        detailClientAdapter!!.itemDetailClientInterface(this)
        findViewById<RecyclerView>(R.id.rv_details_sheet).adapter=detailClientAdapter
    }

    /**
     * Called by DetailsSheetAdapter with the grid's total; position is not used. The string kept
     * in amount is what saveClientData adds and printing() prints.
     */
    override fun onClickTotal(sum: Int, position: Int) {
        amount = sum.toString()
        findViewById<TextView>(R.id.tv_sum).text = amount
    }

    /**
     * Called when a saved-client row is ticked or unticked. The ticked set in selectedClients is
     * summed into the grid through addingValueClientsAdapter, and printList is cleared first so it
     * is rebuilt from the ticked clients alone.
     */
    @SuppressLint("UseCheckPermission", "NotifyDataSetChanged", "SetTextI18n")
    override fun onDetailClientData(position: Int, dataList: Clients, isChecked: Boolean) {
        detailClientPosition = position
        this.isChecked = isChecked
        mlist[position].isSelected = isChecked
        printList.clear()
        if (isChecked) {
            selectedClients.add(dataList)
            addingValueClientsAdapter(selectedClients)
            detailsSheetAdapter = DetailsSheetAdapter(
                this@DetailsSheetActivity,
                list,
                adapterFinalMasterMap,
                findViewById(R.id.customKeyboard)
            )
            detailsSheetAdapter!!.itemClickDetailsSheetInterface(this)
            findViewById<RecyclerView>(R.id.rv_details).adapter=detailsSheetAdapter
        } else {
            selectedClients.remove(dataList)
            if (selectedClients.size != 0) {
                addingValueClientsAdapter(selectedClients)
            } else {
                // With no client left ticked the grid is emptied; since adapterFinalMasterMap may
                // be the same object as newMaps, this clears newMaps as well.
                adapterFinalMasterMap.clear()
            }

            detailsSheetAdapter = DetailsSheetAdapter(
                this@DetailsSheetActivity, list, adapterFinalMasterMap, findViewById(R.id.customKeyboard)
            )
            detailsSheetAdapter!!.itemClickDetailsSheetInterface(this)
            findViewById<RecyclerView>(R.id.rv_details).adapter=detailsSheetAdapter
            // The unticked client's amount comes off the shown total, floored at 0: 150 minus 100
            // shows 50, while 80 minus 100 shows 0. The shown text must parse as an integer.
            var sum = findViewById<TextView>(R.id.tv_sum).text.toString()
                .toInt() - dataList.client_amount.toInt()
            if (sum < 0) {
                sum = 0
            }
            findViewById<TextView>(R.id.tv_sum).text = sum.toString()
        }

    }

    /**
     * Each cell edit writes to both maps. newMaps drives the grid, and finalMap is what
     * saveClientData stores and merges. An emptied cell drops its box, as both maps are summed
     * with toInt().
     */
    override fun columnAmountMaps(column: String, amount: String) {
        if (amount.isEmpty()) { newMaps.remove(column); finalMap.remove(column); return }
        // Only non-empty values mark the entry as changed, so emptying cells alone does not enable
        // a save.
        valueAdded = true
        newMaps[column] = amount
        finalMap[column] = amount
    }

    /**
     * Reads every stored client from the app database; MyApplication.db must already be set up.
     */
    fun getAllClientData(): List<AllClientData> {
        return MyApplication.db!!.getAllClientData()
    }

    /**
     * Loads the sheet's saved clients into mlist in place; a null or empty saved_clients leaves
     * mlist as it was.
     */
    fun getDataSavedClient() {
        if (allSheetData != null) {
            val data = allSheetData!!.saved_clients

            if (!data.isNullOrEmpty()) {
                mlist.clear()
                mlist.addAll(data)
            }
        }
    }

    /**
     * One non-cancelable dialog serving three uses, chosen by item. For "scan", positive opens the
     * camera scanner after the permission check and negative opens the gallery picker. For
     * "print", positive does nothing. For any other item, such as "cancel", positive resets
     * through onRefresh and negative closes the dialog.
     */
    private fun showPopDialog(
        context: Context,
        message: String,
        negativeBtn: String,
        positiveBtn: String,
        item: String
    ) {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setMessage(message).setCancelable(false)
            .setPositiveButton(
                positiveBtn
            ) { _: DialogInterface, _: Int ->
                if (!item.equals("print", true)) {
                    if (item.equals("scan", true)) {
                        // When permissions are missing, checkPermission requests them and the
                        // scanner opens from that request's callback instead.
                        if (checkPermission()) {
                            isFramescanner = true
                            findViewById<FrameLayout>(R.id.frame_scanner).visibility = View.VISIBLE
                            codeScanner.startPreview()
                        }
                    } else {
                        onRefresh()
                    }

                }
            }
            .setNegativeButton(negativeBtn) { dialog: DialogInterface, _: Int ->
                if (item.equals("scan", true)) {
                    // The picked image comes back in resultLauncher.
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    resultLauncher.launch(intent)
                } else {
                    dialog.cancel()
                }
            }
        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * Clears the client selection, both entry maps, the spinner, the grid, the shown total and the
     * box and amount fields. amount itself keeps its value until the next onClickTotal.
     */
    private fun onRefresh() {
        isClientSelected = false
        newMaps.clear()
        finalMap.clear()
        setArrayAdater()
        setDetailsSheetAdapter()
        findViewById<TextView>(R.id.tv_sum).text = "0"
        findViewById<EditText>(R.id.et_amount).text.clear()
        findViewById<EditText>(R.id.et_box_number).text.clear()

    }

    /**
     * The panels are views inside the layout, not dialog windows; hiding one plays slide_down and
     * sets it GONE straight away.
     */
    fun alertDialogGone(view: View) {
        val anim_out = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        view.startAnimation(anim_out)
        view.visibility = View.GONE
    }

    /**
     * Re-enables both OK buttons, which the laddi and crossing handlers leave disabled after a
     * successful entry. Opening the laddi panel also clears its six fields and links et_from to
     * et_to and et_to to et_amount_laddi through GeneralFunctions.focusNext with a length of 2.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun alertDialogShow(view: View) {
        findViewById<TextView>(R.id.tv_okk_laddi).isClickable = true
        findViewById<TextView>(R.id.tv_okk_crossing).isClickable = true
        if (view == findViewById<View>(R.id.dialog_for_laddi)) {
            findViewById<EditText>(R.id.et_amount_laddi).text.clear()
            findViewById<EditText>(R.id.et_from).text.clear()
            findViewById<EditText>(R.id.et_to).text.clear()
            findViewById<EditText>(R.id.et_crossing1).text.clear()
            findViewById<EditText>(R.id.et_crossing2).text.clear()
            findViewById<EditText>(R.id.et_amount_crossing).text.clear()
            GeneralFunctions.focusNext(findViewById(R.id.et_from),2,findViewById(R.id.et_to))
            GeneralFunctions.focusNext(findViewById(R.id.et_to),2,findViewById(R.id.et_amount_laddi))


        }
        val anim_in = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        view.startAnimation(anim_in)
        view.visibility = View.VISIBLE
    }

    /**
     * Needs a printer picked in browseBluetoothDevice. The entry list is captured as a bitmap on
     * the calling thread before the coroutine starts; the print then runs on Dispatchers.IO, so
     * the toast and the closed panel appear before printing ends. Any exception inside is caught
     * and its stack trace printed.
     */
    @Throws(
        EscPosConnectionException::class,
        EscPosEncodingException::class,
        EscPosBarcodeException::class,
        EscPosParserException::class
    )
    fun printing() {
        if (selectedDevice != null) {
            val entryListBitmap =
                getScreenShotFromView(findViewById<LinearLayout>(R.id.ll_entry_list))
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Printer set for 203 dpi, a 48 mm print width and 32 characters per line.
                    val printer = EscPosPrinter(selectedDevice, 203, 48f, 32)
                    if (entryListBitmap == null) {
                        Log.e("TAG", "Failed to capture screenshot")
                        return@launch
                    }
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    entryListBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()

                    val stringBuilder = StringBuilder()
                    stringBuilder.append("[L]\n")
                    stringBuilder.append("[C]<u><font size='big'>GO SHEETS°045</font></u>\n")
                    stringBuilder.append("[L]\n")
                    stringBuilder.append("[C]================================\n")
                    stringBuilder.append("[L]\n")
                    // The image is cut every 256 pixels and the last slice takes the rest, so a
                    // 600-pixel image prints as slices of 256, 256 and 88 rows.
                    val imageHeight = entryListBitmap.height
                    val sliceHeight = 256

                    // Print the screenshot in horizontal slices
                    for (i in 0 until imageHeight step sliceHeight) {
                        val slice = Bitmap.createBitmap(
                            entryListBitmap, 0, i, entryListBitmap.width, if (i + sliceHeight >= imageHeight) {
                                imageHeight - i
                            } else {
                                sliceHeight
                            }
                        )
                        stringBuilder.append(
                            "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(
                                printer, slice
                            ) + "</img>\n"
                        )
                    }

                    stringBuilder.append("[R]--------------------------------\n")
                    stringBuilder.append("[R]TOTAL AMOUNT :[R]$amount\n")
                    stringBuilder.append("[C]================================\n")
                    stringBuilder.append("[L]\n")
                    stringBuilder.append("[R] Go Powered by  ${Constants.WEBSITE_URL}\n")
                    // The text uses the printer library's markup: [L], [C] and [R] set alignment,
                    // and <img> carries a bitmap as a hex string.
                    printer.printFormattedTextAndCut(stringBuilder.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs on success, on failure and on the early return for a missing
                    // screenshot, so the connection is closed each time.
                    selectedDevice?.disconnect()
                }
            }
            Toast.makeText(this, "Printing....", Toast.LENGTH_SHORT).show()
            alertDialogGone(findViewById(R.id.alert_dialog_print))
        } else {
            Toast.makeText(this, "Select your Bluetooth Printer", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Draws the view into a bitmap of its measured size. A view that has not been measured has
     * size 0, createBitmap throws, and null is returned.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun getScreenShotFromView(v: View): Bitmap? {
        var screenshot: Bitmap? = null
        try {
            screenshot = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenshot)
            v.draw(canvas)

        } catch (e: Exception) {
            Log.e("TAG", "Failed to capture screenshot because: " + e.message)
            screenshot = null
        }
        return screenshot
    }

    override fun onBackPressed() {
        // Back closes an open scanner frame first and only otherwise leaves the screen.
        if (isFramescanner) {
            isFramescanner = false
            findViewById<FrameLayout>(R.id.frame_scanner).visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Observer callback from DetailSheetViewModel. Only the "whats_app" result is handled: a sent
     * value of "true" shows the returned message, otherwise any error text is shown. successModel
     * must be set for that result code.
     */
    override fun update(observable: Observable?, o: Any?) {
        if (detailSheetViewModel!!.resultCode == "whats_app") {
            val model = detailSheetViewModel!!.successModel
            if (!model!!.sent.isNullOrEmpty() && model.sent == "true") {
                GeneralFunctions.showToast(this, model.message)
            } else if (!model.error.isNullOrEmpty()) {
                GeneralFunctions.showToast(this, model.error)
            }
        }
    }

    /**
     * Rebuilds masterMap and the summed grid values from every client in selectedClients. It also appends
     * one PrintModel per column of each client to printList without merging them; setPrintAdapter
     * merges them later. Callers clear printList first.
     */
    private fun addingValueClientsAdapter(selectedClients: MutableList<Clients>) {
        // An empty selection skips the loop, leaving newMaps as it was.
        masterMap.clear()
        for (i in selectedClients.indices) {
            var tempMap = HashMap<String, String>()
            tempMap.clear()
            tempMap = Gson().fromJson(
                selectedClients[i].columnValues, HashMap::class.java
            ) as HashMap<String, String>
            // Keyed by client_id, so two ticked entries with the same id keep only the later one.
            masterMap[selectedClients[i].client_id.toString()] = tempMap
            for (client in tempMap) {
                printList.add(PrintModel(client.key, client.value))

            }
        }
        masterMapValues = Gson().toJson(masterMap).toString()
        // Sum the column values of all selected clients into newMaps
        val keys = masterMap.keys.toList()
        for (i in 0 until masterMap.size) {
            val allKeys = newMaps.keys.toList()
            if (i == 0) {
                // The first client's parsed map becomes newMaps itself and later clients are added
                // into it: {"12":"50"} then {"12":"20","34":"5"} gives {"12":"70","34":"5"}.
                newMaps = masterMap.getValue(keys[i])
            } else {
                val masterMapArray =
                    masterMap.getValue(keys[i]).keys.toList()
                for (j in masterMapArray) {
                    if (newMaps.containsKey(j)) {
                        val sum: Int =
                            masterMap.getValue(keys[i])
                                .getValue(j).toInt() + newMaps.getValue(j).toInt()
                        newMaps[j] = sum.toString()
                    } else if (!newMaps.containsKey(j)) {
                        newMaps[j] = masterMap.getValue(keys[i])
                            .getValue(j)
                    }
                }
            }
        }
         // From here adapterFinalMasterMap refers to the same object as newMaps.
         adapterFinalMasterMap=newMaps
    }

    /**
     * Non-cancelable dialog: "Yes" opens SubscriptionActivity and "No" closes it.
     */
    fun showAlertDialogPremium(message: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setMessage(message).setCancelable(false)
            .setPositiveButton(
                "Yes"
            ) { dialog, id ->
                startActivity(Intent(this, SubscriptionActivity::class.java))
            }
            .setNegativeButton("No") { dialog, id ->
                dialog.cancel()
            }
        dialogBuilderPremium = dialogBuilder.create()
        dialogBuilderPremium!!.show()
    }

    /**
     * Requires the "key" extra to be a list of sheet names, since the cast throws without it. The
     * entry equal to the "sheet_name" extra, ignoring case, is selected; the last match wins and
     * index 0 is used when none matches. Picking another entry updates the title and sheet_name,
     * which saveClientData puts in the message.
     */
    private fun settingSelectedSheetName() {
        numbersList = intent.getSerializableExtra("key") as ArrayList<String>
        val adapter2 = ArrayAdapter(
            this, R.layout.item_spinner2, numbersList
        )
        findViewById<Spinner>(R.id.sp_sheet_name).adapter = adapter2
        var idNumber = 0
        for (i in numbersList.indices) {
            if (!intent.getStringExtra("sheet_name").equals(numbersList[i], ignoreCase = true)) {
            } else {
                idNumber = i
            }
        }
        findViewById<Spinner>(R.id.sp_sheet_name).setSelection(idNumber)
        if (numbersList.size > 0) {
            findViewById<TextView>(R.id.tv_detail_sheet_name).text = numbersList[idNumber]
        }
        findViewById<Spinner>(R.id.sp_sheet_name)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?, view: View?, i: Int, l: Long
            ) {
                findViewById<TextView>(R.id.tv_detail_sheet_name).text = numbersList[i]
                sheet_name = numbersList[i]
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * True when the input has one or more characters and each is a digit or one of
     * allowedCharacters, e.g. allowed "#=" accepts "12=50#34=20" but rejects "" and "12a".
     * allowedCharacters goes into the regex character class unescaped, so "]", "^", "-" or "\"
     * change what the class matches.
     */
    fun containsOnlyAllowedCharacters(input: String, allowedCharacters: String): Boolean {
        val pattern = "^[${allowedCharacters}0-9]+\$"
        val regex = pattern.toRegex()
        return regex.matches(input)
    }

    /**
     * Puts the text on the clipboard with an empty label; the "copied" toast shows even when no
     * clipboard service is returned.
     */
    private fun copy(text: String?) {
        val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        GeneralFunctions.showToast(this, "copied")
    }

    /**
     * Lists Bluetooth printer connections from the printer library, with "Default printer" as the
     * first row. Row i1 maps to device i1 - 1, so row 0 clears selectedDevice and row 2 picks the
     * second device; the chosen label becomes the button text. When the library returns null, no
     * dialog appears.
     */
    @SuppressLint("MissingPermission")
    fun browseBluetoothDevice() {
        val bluetoothDevicesList = BluetoothPrintersConnections().list
        if (bluetoothDevicesList != null) {
            val items = arrayOfNulls<String?>(bluetoothDevicesList.size + 1)
            items[0] = "Default printer"
            var i = 0
            for (device in bluetoothDevicesList) {
                items[++i] = device.device.name
            }
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle("Bluetooth printer selection")
            alertDialog.setItems(
                items
            ) { dialogInterface: DialogInterface?, i1: Int ->
                val index = i1 - 1
                if (index == -1) {
                    selectedDevice = null
                } else {
                    selectedDevice = bluetoothDevicesList[index]
                }
                findViewById<TextView>(R.id.change_default_printer).text = items[i1]
            }
            val alert = alertDialog.create()
            alert.setCanceledOnTouchOutside(false)
            alert.show()
        }
    }

    /**
     * Closes the multi-text panel, redraws the grid from newMaps, and clears the given field along
     * with the box and amount fields.
     */
    fun updateAdapter(text: EditText) {
        alertDialogGone(findViewById(R.id.dialog_multi_text))
        detailsSheetAdapter = DetailsSheetAdapter(this@DetailsSheetActivity,list,newMaps,findViewById(R.id.customKeyboard))
        detailsSheetAdapter!!.itemClickDetailsSheetInterface(this)
        findViewById<RecyclerView>(R.id.rv_details).adapter=detailsSheetAdapter
        text.text.clear()
        findViewById<EditText>(R.id.et_box_number).text.clear()
        findViewById<EditText>(R.id.et_amount).text.clear()
    }

    /**
     * FormatHandler.handleNormalText calls this when the box field is a list of whole box numbers
     * (20 to 99, or the andar/bahar boxes 100 to 120) joined by separator: the amount is added to
     * each box, as the other entry handlers do.
     */
    fun andarBahar(separator: String) {
        // amount must be an integer string. Each box gets the same amount added and one
        // PrintModel, e.g. boxes "20,30" with separator "," and amount "10" add 10 to boxes 20 and
        // 30.
        val amount = binding.etAmount.text.toString()
        for (box in binding.etBoxNumber.text.toString().split(separator)) {
            newMaps[box] = ((newMaps[box]?.toInt() ?: 0) + amount.toInt()).toString()
            printList.add(PrintModel(box, amount))
        }
        updateAdapter(binding.etBoxNumber)
    }
}
