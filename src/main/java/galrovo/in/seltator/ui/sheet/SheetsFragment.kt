/*
 * A fragment that lists sheet rows from the app database and lets the user create a sheet for
 * today's date, declare or undeclare its result, and open it in DetailsSheetActivity. Every write
 * goes to the database first, then getData reloads listData, and the adapter redraws from a
 * reversed view of that list. A declare sets isDeclared and declaredSheet. Once that sheet is
 * declared and has saved clients, a later getData passes it to calculationAccount, which builds
 * one account JSON from client rates and stores it. The broadcast receiver is registered only
 * between onResume and onPause, and the settings response reaches update() through the observer
 * registered in onViewCreated.
 */
package galrovo.`in`.seltator.ui.sheet

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.core.showToast
import galrovo.`in`.seltator.database.AllSheetData
import galrovo.`in`.seltator.database.ClientModel
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.database.SheetData
import galrovo.`in`.seltator.ui.home.models.HomeModel
import galrovo.`in`.seltator.ui.sheet.detailSheet.DetailSheetViewModel
import galrovo.`in`.seltator.ui.sheet.detailSheet.DetailsSheetActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.FragmentSheetsBinding

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Observable
import java.util.Observer

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Works as the click listener for its own views, the sheet adapter's callback, the spinner's
 * delete callback and the observer of DetailSheetViewModel, so all UI events end in methods of
 * this class.
 */
class SheetsFragment : Fragment(R.layout.fragment_sheets), View.OnClickListener,
    ItemClickInterface, SpinnerItemClickInterface, Observer {

    private lateinit var binding: FragmentSheetsBinding
    lateinit var pref: SharedPreferenceManager
    /**
     * Entries for the sheet-name spinner. Index 0 is the placeholder that createSheet refuses, and
     * the first five entries never show a clear icon. The list is replaced from preferences when a
     * saved copy exists, and it is saved again whenever a name is added or removed.
     */
    var arrayList = arrayListOf("Select Sheet", "FD", "GB", "GL", "DS")
    /**
     * Filled by onOpenClick with the name of every row matching the opened sheet's name and date,
     * then sent as the "key" extra.
     */
    var createdSheets = ArrayList<String>()

    var sheetAdapter: SheetAdapter? = null

    /**
     * Sheets in database order. The adapter and the search show it through asReversed(), so the
     * newest row is drawn first, while declareSheetIndex indexes this list directly.
     */
    var listData: MutableList<SheetData> = arrayListOf()

    var mList: MutableList<String> = arrayListOf()

    /**
     * These four JSON fields accumulate one account while calculationOnGame runs for each client,
     * and calculationAccount resets them when it finishes.
     */
    var mainJson: JSONObject = JSONObject()
    var jsonDataArray: JSONArray = JSONArray()
    var jsonSavedClient: JSONArray = JSONArray()
    var jsonDataMainObject: JSONObject = JSONObject()
    var jsonObj: JSONObject = JSONObject()

    var clickedClientData: String? = null

    /**
     * Set to false by createSheet when a same-name sheet already exists for today, and back to
     * true once the duplicate toast has been shown.
     */
    private var isSelected = true

    /**
     * Raised by a declare and lowered by getData after the account for declaredSheet has been
     * calculated, so that account is written once per declare.
     */
    var isDeclared: Boolean = false

    /**
     * Position in listData of the sheet whose declare dialog is open. Declare and undeclare both
     * read the row at this index.
     */
    var declareSheetIndex: Int? = null

    var detailSheetViewModel: DetailSheetViewModel? = null

    /**
     * The latest full database read. onOpenClick searches it, so it reflects the last getData
     * call, not the calendar-filtered listData.
     */
    var sheetListData: AllSheetData? = null

    /**
     * Holds only the declared entry that getData hands to calculationAccount. It is cleared on
     * each reload.
     */
    var allSheetData: AllSheetData = AllSheetData()

    var spinnerPosition: Int? = null

    /**
     * Client rates loaded by getClientData. calculationOnGame matches them by id.
     */
    var clientList: MutableList<ClientModel> = arrayListOf()

    /**
     * The calendar handler reads this as day-month-year split on "-" and writes it back with
     * two-digit day and month. For example, day 5 and month index 2 give "05-03-" followed by the
     * year.
     */
    var formattedDate: String = GeneralFunctions.getCurrentDate()

    /**
     * Running sum of finalAmount over the clients of one account, written as sheet_total_amount.
     */
    var totalAmountToShow = 0.0

    private var keyboardUnregistrar: Unregistrar? = null

    /**
     * The sheet last declared in this fragment, found again in getData by its id.
     */
    private var declaredSheet: SheetData? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = SheetsFragment()
    }

    /**
     * Receives intents for the "Sheets_Fragment" action while the fragment is resumed. A non-empty
     * SHEET_NAME extra is appended to the spinner list and persisted, and an "ivClear" extra
     * empties the displayed sheets.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // The intent is force-unwrapped, so the receiver needs a non-null intent.
            if (!intent!!.getStringExtra(Constants.SHEET_NAME)
                    .isNullOrEmpty()
            ) {
                arrayList.add(intent.getStringExtra(Constants.SHEET_NAME)!!)

                pref.saveString(
                    Constants.ARRAY_SHEET_NAME,
                    Gson().toJson(arrayList)
                )
            }

            // Only the in-memory list is cleared here; the database rows stay, so the next getData
            // brings them back.
            if (intent.getBooleanExtra("ivClear", false)) {
                listData.clear()
                sheetAdapter!!.notifyDataSetChanged()
                if (listData.size == 0) {
                    binding.noDataFound.visibility = View.VISIBLE
                } else {
                    binding.noDataFound.visibility = View.GONE
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSheetsBinding.bind(view)
        // A fresh view model is created for each view, and registering as its observer is what
        // routes the settings response to update().
        detailSheetViewModel = DetailSheetViewModel()
        detailSheetViewModel!!.addObserver(this)

        pref = SharedPreferenceManager(requireContext())
        // A saved name list replaces the defaults entirely, which keeps any names added through
        // the broadcast.
        if (!pref.getString(Constants.ARRAY_SHEET_NAME).isNullOrEmpty()) {
            arrayList.clear()
            val map1 = Gson().fromJson<Any>(
                pref.getString(Constants.ARRAY_SHEET_NAME),
                object : TypeToken<ArrayList<String>>() {}.type
            ) as ArrayList<String>
            arrayList.addAll(map1)
        }
        // The settings request whose "settings" answer update() reads (ad banner, user data).
        val settingsMap = HashMap<String, String>()
        settingsMap["token"] = pref.getString("session_id").toString()
        settingsMap["user_session_id"] = pref.getString("session_id").toString()
        detailSheetViewModel!!.settings(requireContext(), "settings", pref, settingsMap)

        // Hides the WhatsApp button while the soft keyboard is open and shows it again when the
        // keyboard closes. The listener is removed in onDestroyView.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(
            requireActivity()
        ) { isOpen: Boolean ->
            if (binding.ivWhatsapp != null) {
                if (isOpen) {
                    binding.ivWhatsapp.hide()
                } else binding.ivWhatsapp.show()
            }
        }

        // The spinner is stopped at once, and a refresh always returns to today's date, which
        // drops any calendar filter.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            refreshData()
        }

        // setAdapter must run before getData so that getData's notify and visibility logic find a
        // non-null adapter. The spinner adapter needs pref, which is set above.
        clicks()

        setAdapter()

        getClientData()

        setArrayAdater()

        searchFunctionality()

        // onResume runs getData again after this, so the first display reads the database twice.
        getData(formattedDate, false)

    }

    private fun searchFunctionality() {
        binding.etSearchSheetFragment.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An empty query hands the adapter a reversed view of the whole listData. This
                // also runs when the close-search button clears the text.
                if (s.toString().isNotEmpty()) {

                    filter(s.toString())
                } else {
                    sheetAdapter!!.updateList(listData.asReversed())
                }
            }
        })
    }

    fun filter(text: String) {
        val filteredData = mutableListOf<SheetData>()
        // Scans newest first and keeps that order, so the adapter shows the same order as the
        // unfiltered list. Names match ignoring case, and dates match as a case-sensitive
        // substring.
        for (data in listData.asReversed()) {
            if (data.sheet_name.contains(
                    text,
                    ignoreCase = true
                ) || data.date.contains(text)
            ) {
                filteredData.add(data)
            }
        }
        if (filteredData.size > 0) {
            binding.noDataFound.visibility = View.GONE
        } else {
            binding.noDataFound.visibility = View.VISIBLE
        }
        sheetAdapter!!.updateList(filteredData)
    }

    /**
     * The spinner adapter wraps arrayList itself, so names removed through the adapter's clear
     * icon disappear from arrayList too.
     */
    private fun setArrayAdater() {
        val adapter: CustomAdapter =
            CustomAdapter(requireContext(), R.layout.item_spinner, arrayList, pref)
        adapter.initSpinnerItemClickInterface(this@SheetsFragment)
        binding.spSheet.adapter = adapter
    }

    private fun clicks() {
        binding.customDialog.tvCancel.setOnClickListener(this)
        binding.ivWhatsapp.setOnClickListener(this)
        binding.tvCreate.setOnClickListener(this)
        binding.customDialog.tvClickDeclare.setOnClickListener(this)
        binding.customDialog.tvClickUndeclare.setOnClickListener(this)
        binding.ivCalender.setOnClickListener(this)
        binding.ivAdsImage.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.ivCloseSearch.setOnClickListener(this)

    }

    /**
     * Called again after the calendar replaces listData with a new list, because the old adapter's
     * reversed view still points at the previous list.
     */
    private fun setAdapter() {
        sheetAdapter = SheetAdapter(requireActivity(), listData.asReversed())
        sheetAdapter!!.itemClickInterface(this@SheetsFragment)
        binding.rvRecyclerview.adapter = sheetAdapter
    }

    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.iv_search -> {
                binding.rlSearchSheetsFragment.visibility = View.VISIBLE
                binding.rlSearchSheetsFragment.requestFocus()
            }

            // Clearing the text fires afterTextChanged with an empty string, which restores the
            // full list before the bar is hidden.
            R.id.iv_close_search -> {
                binding.etSearchSheetFragment.text.clear()
                binding.rlSearchSheetsFragment.visibility = View.GONE
            }

            // The link comes from the settings stored by update(). Nothing happens until that
            // response has arrived with a non-empty URL.
            R.id.iv_ads_image -> {
                if (!Constants.settingModelData?.data?.ads_data?.url.isNullOrEmpty()) {
                    val uri = Uri.parse(Constants.settingModelData?.data!!.ads_data!!.url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }

            // Builds a WhatsApp send link that puts "91" before the configured number, or uses a
            // fixed link when no number is set.
            R.id.iv_whatsapp -> {
                val link = if (!Constants.WHATS_APP_NUMBER.isNullOrEmpty()) {
                    "https://api.whatsapp.com/send?phone=91${Constants.WHATS_APP_NUMBER}"
                } else {
                    "https://api.whatsapp.com/send?phone=910000000000"
                }
                val i = Intent("android.intent.action.VIEW")
                i.data = Uri.parse(link)
                startActivity(i)
            }

            R.id.tv_click_declare -> {
                // Results need at least two characters, because the next step splits the first two
                // into separate fields.
                if (binding.customDialog.et1.text.toString().length < 2) {
                    binding.customDialog.et1.error = "Declare can't be empty"
                    binding.customDialog.et1.requestFocus()
                } else {
                    // Remembering the sheet object, not just the index, lets getData find it again
                    // by id after listData is rebuilt.
                    isDeclared = true
                    declaredSheet = listData[declareSheetIndex!!]
                    // The first character of the result goes to etUndeclare and the second to
                    // etDeclare; the check above refuses a result shorter than two characters.
                    binding.customDialog.etUndeclare.setText(
                        binding.customDialog.et1.text.toString().substring(0, 1)
                    )
                    binding.customDialog.etDeclare.setText(
                        binding.customDialog.et1.text.toString().substring(1, 2)
                    )

                    // The row is rewritten under the same id with status "1" and the full result
                    // text, which getData and onDeclareResult later treat as declared.
                    val mapSheetInformation = HashMap<String, String>()
                    mapSheetInformation["date"] = listData[declareSheetIndex!!].date
                    mapSheetInformation["sheet_name"] = listData[declareSheetIndex!!].sheet_name
                    mapSheetInformation["result"] = binding.customDialog.et1.text.toString()
                    mapSheetInformation["status"] = "1"
                    val objDate: String = Gson().toJson(mapSheetInformation)
                    (requireActivity().application as MyApplication).db?.updateSheet(
                        "sheets",
                        listData[declareSheetIndex!!].id,
                        objDate
                    )

                    // This reload is where the account calculation happens, but only once the
                    // declared sheet has saved clients. Otherwise isDeclared stays true, and the
                    // calculation waits for a later reload.
                    getData(formattedDate, false)

                    sheetAdapter!!.notifyDataSetChanged()
                    if (listData.size == 0) {
                        binding.noDataFound.visibility = View.VISIBLE
                        binding.rvRecyclerview.visibility = View.GONE
                    } else {
                        binding.noDataFound.visibility = View.GONE
                        binding.rvRecyclerview.visibility = View.VISIBLE
                    }
                    GeneralFunctions.showToast(context, "Declared successfully")

                    dialogBoxGone()
                }
            }
            // Only asks for confirmation; the undeclare itself runs in the dialog's Yes handler.
            R.id.tv_click_undeclare -> {
                showPopDialog(requireContext(), "Are you sure you want to delete UnDeclare ?", "Cancel")
            }
            R.id.tv_create -> {
                createSheet()
            }

            R.id.tv_cancel -> {
                dialogBoxGone()
            }

            R.id.iv_calender -> {

                // formattedDate must have day, month and year separated by "-". The month is
                // lowered by one because DatePickerDialog uses zero-based months.
                val parts = formattedDate.split("-")
                val day = parts[0].toInt()
                val month = parts[1].toInt() - 1
                val year = parts[2].toInt()
                DatePickerDialog(
                    requireContext(),
                    { view, mYear, mMonth, mDay ->
                        val listDataCalender = arrayListOf<SheetData>()
                        var formattedDay = mDay.toString()
                        if (formattedDay.length == 1) {
                            formattedDay = "0$mDay"
                        }
                        val formattedMonth = if ((mMonth + 1).toString().length == 1) {
                            "0${mMonth + 1}" // Single-digit months need a leading zero
                        } else {
                            (mMonth + 1).toString() // Double-digit months remain unchanged
                        }

                        // For example, mDay 7 and mMonth 10 become "07-11-" followed by the year.
                        formattedDate = "$formattedDay-$formattedMonth-$mYear"

                        // getData loads every row whatever the date, so this loop does the date
                        // filtering. The result replaces listData until the next getData call,
                        // such as onResume or a refresh, fills it with all rows again.
                        getData(formattedDate, true)
                        for (i in listData.indices) {
                            if (listData[i].date == formattedDate) {
                                listDataCalender.add(listData[i])
                            }
                        }
                        listData.clear()
                        listData = listDataCalender
                        listDataCalender.reversed()
                        setAdapter()
                    },
                    year,
                    month,
                    day
                ).show()
            }
        }
    }

    private fun createSheet() {


        // Checks all rows in the database rather than the shown list, so a calendar filter does
        // not hide a duplicate. If the database is null, listData is checked instead.
        val allSheets = (requireActivity().application as MyApplication).db?.getAllSheetData()
            ?.mapNotNull { it.sheets } ?: listData
        // A duplicate means the same name, ignoring case, with today's date. Same-name sheets from
        // other days do not block a new one.
        if (allSheets.size != 0) {
            for (i in allSheets.indices) {
                if (binding.spSheet.selectedItem.toString()
                        .equals(allSheets[i].sheet_name, ignoreCase = true)
                ) {
                    if (GeneralFunctions.getCurrentDate() == allSheets[i].date) {
                        isSelected = false
                        break
                    }
                }
            }
        } else {
            isSelected = true
        }
        // The placeholder check runs after the duplicate scan, and both conditions refuse the
        // create without writing anything.
        if (binding.spSheet.selectedItem.toString()
                .equals("Select Sheet", ignoreCase = true)
        ) {
            Toast.makeText(context, getString(R.string.select_sheet_first), Toast.LENGTH_SHORT)
                .show()
        } else {
            // The flag is reset so the next attempt runs the scan again from scratch.
            if (!isSelected) {
                isSelected = true
                GeneralFunctions.showToast(context, getString(R.string.this_sheet_is_already_created))
            } else {

                // A new sheet starts with result "0" and status "0", which onDeclareResult treats
                // as not yet declared.
                val mapSheetInformation = HashMap<String, String>()
                mapSheetInformation["date"] = GeneralFunctions.getCurrentDate()
                mapSheetInformation["sheet_name"] = binding.spSheet.selectedItem.toString()
                mapSheetInformation["result"] = "0"
                mapSheetInformation["status"] = "0"

                // Shows a toast saying whether the application database exists. The insert that
                // follows is skipped when it is null.
                if ((requireActivity().application as MyApplication).db == null) {
                    showToast("Database instance not created")
                } else {
                    showToast("Database instance created")
                }
                val objDate: String = Gson().toJson(mapSheetInformation)
                (requireActivity().application as MyApplication).db?.insertDataSheet(objDate)

                // The new row is stored under today's date, but getData reloads every row, so it
                // appears even when formattedDate is another day.
                getData(formattedDate, false)

                sheetAdapter!!.notifyDataSetChanged()
                if (listData.size == 0) {
                    binding.noDataFound.visibility = View.VISIBLE
                    binding.rvRecyclerview.visibility = View.GONE
                } else {
                    binding.noDataFound.visibility = View.GONE
                    binding.rvRecyclerview.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * The view is set to GONE right away, while the slide-down animation is still running on it.
     */
    private fun dialogBoxGone() {
        val slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        binding.customDialog.root!!.startAnimation(slideDown)
        binding.customDialog.root!!.visibility = View.GONE
    }

    /**
     * The receiver is active only while resumed. Sheets and clients are reloaded on every resume,
     * so rows changed while the fragment was paused are shown.
     */
    override fun onResume() {
        super.onResume()

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(broadcastReceiver, IntentFilter("Sheets_Fragment"))
        getData(formattedDate, false)
        getClientData()
    }

    private fun refreshData() {
        formattedDate = GeneralFunctions.getCurrentDate()
        getData(formattedDate, false)
    }

    /**
     * Unregistering happens before super.onPause, which mirrors the registration in onResume.
     */
    override fun onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        super.onPause()
    }

    override fun onDestroyView() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    /**
     * Rebuilds listData from the database and, as a side step, runs the account calculation for a
     * pending declare. Any exception, such as a row without sheets, is printed and leaves listData
     * as filled so far.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getData(formattedDate: String, isFilter: Boolean) {
        try {
            // A null database or an empty table leaves listData untouched, and only the visibility
            // code below runs.
            sheetListData = (requireActivity().application as MyApplication).db?.getAllSheetData()

            if (sheetListData != null) {
                if (sheetListData!!.size > 0) {
                    allSheetData.clear()
                    listData.clear()
                    // Both branches add the row, so listData always receives every sheet, whatever
                    // the date or isFilter.
                    for (i in sheetListData!!.indices) {
                        if (sheetListData!![i].sheets!!.date == formattedDate && isFilter) {
                            listData.add(sheetListData!![i].sheets!!)
                        } else {
                            listData.add(sheetListData!![i].sheets!!)
                        }
                    }

                    listData.reversed()
                    // Lookup is by id because listData holds new objects after each reload.
                    val declared = sheetListData!!.firstOrNull { it.sheets!!.id == declaredSheet?.id }
                    if (declared != null) {
                        // declaredSheet is the sheet last declared, found here in sheetListData by
                        // its id. The account is calculated once per declare. isDeclared stays true
                        // while that sheet has no saved clients.
                        if (declared.sheets!!.status == "1" && isDeclared) {
                            if (declared.saved_clients!!.isNotEmpty()) {
                                isDeclared = false
                                allSheetData.add(declared)
                                calculationAccount(allSheetData)
                            }
                        }
                    }
                }
            }
            // The adapter shows a view backed by listData, so a notify is enough to redraw it
            // unless listData was reassigned.
            if (sheetAdapter != null) {
                sheetAdapter!!.notifyDataSetChanged()
                if (listData.size == 0) {
                    binding.noDataFound.visibility = View.VISIBLE
                    binding.rvRecyclerview.visibility = View.GONE
                } else {
                    binding.noDataFound.visibility = View.GONE
                    binding.rvRecyclerview.visibility = View.VISIBLE
                }
            } else {
                binding.rvRecyclerview.visibility = View.GONE
                binding.noDataFound.visibility = View.VISIBLE
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /*
    Shows the declare dialog for the clicked sheet
     */
    override fun onDeclareResult(
        status: String,
        sheetName: String,
        position: Int,
        data: SheetData
    ) {
        // The adapter passes the item itself, and its position in listData, not its position on
        // screen, is what declare and undeclare use later.
        declareSheetIndex = listData.indexOf(data)
        val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        binding.customDialog.root.startAnimation(slideUp)
        binding.customDialog.root.visibility = View.VISIBLE
        // An empty result or "0" opens an editable declare form. A result longer than one
        // character opens a locked form showing the result and its two digits.
        if (listData[declareSheetIndex!!].result.isNotEmpty()) {
            if (listData[declareSheetIndex!!].result == "0") {
                binding.customDialog.tvClickDeclare.isClickable = true
                binding.customDialog.tvClickDeclare.text = getString(R.string.declare)
                binding.customDialog.tvClickDeclare.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                binding.customDialog.et1.text.clear()
                binding.customDialog.etDeclare.text.clear()
                binding.customDialog.etUndeclare.text.clear()
            } else {
                // The declare button is made unclickable here, so an existing result cannot be
                // declared again without undeclaring first.
                if (listData[declareSheetIndex!!].result.length > 1) {
                    binding.customDialog.tvClickDeclare.isClickable = false
                    binding.customDialog.tvClickDeclare.text = getString(R.string.declared)
                    binding.customDialog.tvClickDeclare.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.Green)
                    binding.customDialog.et1.setText(listData[declareSheetIndex!!].result)
                    binding.customDialog.etUndeclare.setText(
                        listData[declareSheetIndex!!].result.substring(
                            0,
                            1
                        )
                    )
                    binding.customDialog.etDeclare.setText(
                        listData[declareSheetIndex!!].result.substring(
                            1,
                            2
                        )
                    )

                }
            }
        } else {
            binding.customDialog.tvClickDeclare.isClickable = true
            binding.customDialog.tvClickDeclare.text = getString(R.string.declare)
            binding.customDialog.tvClickDeclare.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)

            binding.customDialog.et1.text.clear()
            binding.customDialog.etDeclare.text.clear()
            binding.customDialog.etUndeclare.text.clear()
        }


    }

    /*
    open click
     */
    override fun onOpenClick(sheetName: String, sheetDate: String, position: Int) {
        // Searches the full database list in reverse order and keeps the last match. For example,
        // with reversed rows [A, B, A] on the same date and sheetName A, createdSheets becomes [A,
        // A] and the position is 2.
        createdSheets.clear()
        var sheetListDataPosition = 0
        val sheetListDataReversed = sheetListData!!.reversed()
        // If nothing matches, the position stays 0, and the first reversed row is sent as
        // sheet_data.
        for (i in sheetListDataReversed.indices) {
            if (sheetDate != "" && sheetDate == sheetListDataReversed[i].sheets!!.date) {
                if (sheetName == sheetListDataReversed[i].sheets!!.sheet_name) {
                    createdSheets.add(sheetListDataReversed[i].sheets!!.sheet_name)

                    sheetListDataPosition = i
                }
            }
        }

        // The activity receives the chosen row, the whole reversed list and the index into that
        // list, so all three must come from the same reversed copy.
        startActivity(
            Intent(context, DetailsSheetActivity::class.java)
                .putExtra("sheet_data", Gson().toJson(sheetListDataReversed[sheetListDataPosition]))
                .putExtra("allSheetData", Gson().toJson(sheetListDataReversed))
                .putExtra("position", sheetListDataPosition)
                .putExtra("sheet_name", sheetName)
                .putExtra("key", createdSheets)
        )
    }

    /**
     * Writes one account row for the given entries. Every saved client adds its figures to the
     * shared JSON fields, and the last sheet seen is stored next to them. It is called from
     * getData with a single declared entry.
     */
    private fun calculationAccount(sheetData: AllSheetData) {
        try {
            var jsonDataToStore: SheetData? = null
            // A null saved_clients or sheets throws, is printed, and skips the database write; the
            // finally block still clears the accumulators.
            for (index in sheetData.indices) {
                val savedClients = sheetData[index].saved_clients
                val sheet = sheetData[index].sheets
                jsonDataToStore = sheetData[index].sheets!!

                for (savedIndex in savedClients!!.indices) {


                    val data: Clients = savedClients[savedIndex]
                    val selectedStr = savedClients[savedIndex].client_amount

                    calculationOnGame(data, sheet!!, selectedStr)

                }

            }

            // At this point jsonDataArray holds one object, which carries every client's entry and
            // the sheet total.
            mainJson.put("data", jsonDataArray)

            (requireActivity().application as MyApplication).db?.insertDataAccount(
                mainJson.toString(),
                Gson().toJson(jsonDataToStore)
            )

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // These fields are filled by calculationOnGame. They are reset when the calculation
            // ends, even after an error, so the next declared sheet starts empty.
            totalAmountToShow = 0.0
            mainJson = JSONObject()
            jsonDataArray = JSONArray()
            jsonDataMainObject = JSONObject()
            jsonSavedClient = JSONArray()
        }
    }

    /**
     * Turns one client's column values and rates into account figures, appends them to
     * jsonSavedClient, and adds the client's finalAmount to totalAmountToShow. The caller must
     * have reset the JSON fields for a new account.
     */
    @Throws(JSONException::class)
    private fun calculationOnGame(
        clientData: Clients,
        sheet: SheetData,
        clientAmount: String
    ) {
        // Emptying the array on each call, then putting the shared main object back at the end,
        // leaves it with exactly one element after every client.
        while (jsonDataArray.length() > 0) {
            jsonDataArray.remove(0)
        }

        var comm = 0
        var patti = 0
        var inOut = 0
        var pair = 0

        val resultNumber = sheet.result
        var valueAgainstNumber = 0
        var valueAgainstIn = 0
        var valueAgainstOut = 0
        // columnValues is read as a JSON object whose keys are column numbers and whose values are
        // integer strings. A non-numeric value throws when it is converted below.
        val columnList = Gson().fromJson(
            clientData.columnValues,
            HashMap::class.java
        ) as HashMap<String, String>

        val keyList = columnList.keys.toList()
        for (i in 0 until columnList.size) {

            val key = keyList[i]

            // A key equal to the result, ignoring case, gives the value against the number; key
            // "100" is box 00. Keys longer than two characters are read as integers and matched on
            // their last digit. From 101 to 110 it is compared with the result's first digit, and
            // above 110 with its last digit. Example with result "47": key "104" sets the in value
            // and key "117" sets the out value. When several keys match, the last one in HashMap
            // order wins.
            if (key.equals(resultNumber, true) || (key == "100" && resultNumber == "00")) {
                valueAgainstNumber = columnList[keyList[i]]!!.toInt()
            }


            if (keyList[i].length > 2) {
                val result = keyList[i]
                // One digit per result character. Checks further down read the first and last
                // digit, and parts[1] is read later, so the result needs at least two digits.
                val parts = resultNumber.map { Character.getNumericValue(it) }.toIntArray()
                val lastXDigits = Math.abs(result.toInt()) % 10

                if (lastXDigits.toString().equals(parts[0].toString(), true) && result.toInt() in 101..110) {
                    valueAgainstIn = columnList[keyList[i]]!!.toInt()
                } else if (lastXDigits.toString().equals(parts.last().toString(), true) && result.toInt() > 110) {
                    valueAgainstOut = columnList[keyList[i]]!!.toInt()
                }

            }

        }


        try {
            // Rates come from the first client with the same id. With no match every rate stays 0,
            // and a parse failure keeps the rates already set before it.
            for (i in clientList.indices) {
                if ((clientList[i].id) == clientData.client_id.toInt()) {
                    comm = clientList[i].comm.toInt()
                    patti = clientList[i].patti.toInt()
                    pair = clientList[i].pair.toInt()
                    inOut = clientList[i].in_out.toInt()
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))

        val totalGameAmount = clientData.client_amount.toInt()
        // Example: client_amount 1000 and comm 10 give a commission of 100.0 and 900.0 after
        // commission.
        val totalCommissionAmount = df.format(totalGameAmount * comm / 100.00).toDouble()

        val amountAfterCommission = df.format(totalGameAmount - totalCommissionAmount).toDouble()
        // Example: pair 90 with 5 on the result column gives a win of 450.
        var totalWinAmount = pair * valueAgainstNumber

        // A pair rate of 10 pays 100 per unit instead, so a value of 5 gives 500, not 50.
        if (pair == 10) {
            totalWinAmount = 100 * valueAgainstNumber
        }

        // Continuing the example: with patti 5, (900 − 450) × 0.05 gives 22.5. A win larger than
        // the amount after commission makes this negative.
        val totalPattiAmount =
            df.format((amountAfterCommission - totalWinAmount) * (patti / 100.00)).toDouble()
        // Example: in 20, out 10 and inOut 9 give (20 + 10) × 9 = 270.
        val totalInOut = df.format((valueAgainstIn + valueAgainstOut) * inOut.toDouble()).toDouble()
        val grossAmount =
            df.format(totalCommissionAmount + totalPattiAmount + totalWinAmount + totalInOut)
                .toDouble()

        // Example: gross 100 + 22.5 + 450 + 270 = 842.5, so a client amount of 1000 gives a final
        // of 157.5.
        val finalAmount = df.format(clientAmount.toDouble() - grossAmount).toDouble()

        // Example: result "47" with in 20 and out 10 gives the text "4/20,7/10".
        val parts = resultNumber.map { Character.getNumericValue(it) }.toIntArray()

        Constants.resultNumber = resultNumber
        // Writes the result into the shared Constants object, where any other reader sees the
        // latest calculated sheet.
        val valueAgainstInOut = "${parts[0]}/$valueAgainstIn,${parts[1]}/$valueAgainstOut"

        // Both branches give the same sum. The total goes into the main object again after each
        // client, so it always holds the sum so far.
        if (totalAmountToShow == 0.0) {
            totalAmountToShow = finalAmount
        } else {
            totalAmountToShow += finalAmount
        }
        jsonDataMainObject.put(
            "sheet_total_amount",
            df.format(totalAmountToShow)
        )

        // A new object per client keeps the entries already in jsonSavedClient unchanged.
        jsonObj = JSONObject()

        jsonObj.put("comm", "$comm%")
        jsonObj.put("result_number", resultNumber)
        jsonObj.put("value_against_number", valueAgainstNumber.toString())
        jsonObj.put("value_against_in_out", valueAgainstInOut)
        jsonObj.put("patti", "$patti%")
        jsonObj.put("pair", pair.toString())
        jsonObj.put("inout", inOut.toString())
        jsonObj.put("comm_amount", totalCommissionAmount)
        jsonObj.put("inout_amount", totalInOut)
        jsonObj.put("patti_amount", totalPattiAmount)
        jsonObj.put("jodi_amount", totalWinAmount)
        jsonObj.put("gross_amount", grossAmount)
        jsonObj.put("final_amount", finalAmount)
        jsonObj.put("client_name", clientData.client_name)
        jsonObj.put("client_id", clientData.client_id)
        jsonObj.put("client_amount", clientData.client_amount)
        jsonObj.put("isSelected", clientData.isSelected)
        jsonObj.put("column_no", clientData.column_no)
        jsonObj.put("columnValues", clientData.columnValues)

        // The same jsonSavedClient array is placed in the main object again, so it holds every
        // client calculated since the last reset.
        jsonSavedClient.put(jsonObj)
        jsonDataMainObject.put("saved_client", jsonSavedClient)
        jsonDataArray.put(jsonDataMainObject)

    }

    /**
     * Loads every client row into clientList. The JSON in the "clients" column is parsed, and the
     * row's "id" column then overrides the parsed id.
     */
    fun getClientData() {
        val cursor = (requireActivity().application as MyApplication).db?.getClientData()
        // When the table has no rows, clientList keeps its earlier contents; only a non-empty
        // cursor clears it first.
        if (cursor!!.moveToFirst()) {
            clientList.clear()
            while (!cursor.isAfterLast) {

                val data = Gson().fromJson<Any>(
                    cursor.getString(cursor.getColumnIndex("clients")),
                    ClientModel::class.java
                ) as ClientModel
                data.id = cursor.getInt(cursor.getColumnIndex("id"))
                clientList.add(data)
                cursor.moveToNext()
            }
        }
        cursor.close()
    }

    /**
     * Shows a confirmation that cannot be dismissed by tapping outside. Yes undoes the declare of
     * the sheet at declareSheetIndex; the other button only closes it.
     */
    fun showPopDialog(context: Context, message: String, negativeBtn: String) {
        val dialogBuilder = AlertDialog.Builder(context)

        // set message of alert dialog
        dialogBuilder.setMessage(message)
            // if the dialog is cancelable
            .setCancelable(false)
            // positive button text and action
            .setPositiveButton("Yes",
                DialogInterface.OnClickListener { dialog, id ->
                    if (listData.isNotEmpty()) {
                        // Only a declared sheet (status "1") is undone. Its result and status go
                        // back to "0" and the account rows of this sheet are deleted.
                        if (listData[declareSheetIndex!!].status == "1") {
                            binding.customDialog.etUndeclare.text.clear()
                            binding.customDialog.et1.text.clear()
                            binding.customDialog.etDeclare.text.clear()

                            val mapSheetInformation = HashMap<String, String>()
                            mapSheetInformation["date"] = listData[declareSheetIndex!!].date
                            mapSheetInformation["sheet_name"] = listData[declareSheetIndex!!].sheet_name
                            mapSheetInformation["result"] = "0"
                            mapSheetInformation["status"] = "0"
                            val objDate: String = Gson().toJson(mapSheetInformation)
                            (requireActivity().application as MyApplication).db?.updateSheet(
                                "sheets",
                                listData[declareSheetIndex!!].id,
                                objDate
                            )

                            // Account rows have their own ids; the sheet's id is in their sheet JSON.
                            val db = (requireActivity().application as MyApplication).db
                            db?.getAccountData()?.filter { it.sheets.id == listData[declareSheetIndex!!].id }
                                ?.forEach { db.deleteAccount(it.id.toString()) }

                            getData(formattedDate, false)

                            sheetAdapter!!.notifyDataSetChanged()
                            if (listData.size == 0) {
                                binding.noDataFound.visibility = View.VISIBLE
                                binding.rvRecyclerview.visibility = View.GONE
                            } else {
                                binding.noDataFound.visibility = View.GONE
                                binding.rvRecyclerview.visibility = View.VISIBLE
                            }
                            GeneralFunctions.showToast(context, "Undeclared successfully")

                            dialogBoxGone()

                        }

                    }
                })
            // negative button text and action
            .setNegativeButton(
                negativeBtn,
                DialogInterface.OnClickListener { dialog, id -> dialog.cancel() })

        // create dialog box
        val alert = dialogBuilder.create()
        // show alert dialog
        alert.show()
    }

    /**
     * Spinner adapter that inflates a new row each time and ignores convertView. Dropdown rows
     * past the five defaults get a clear icon that deletes that name from the list and its sheet
     * from the fragment.
     */
    class CustomAdapter(
        context: Context, resource: Int,
        val item: List<String>, var pref: SharedPreferenceManager
    ) : ArrayAdapter<String>(context, resource, item) {

        /**
         * Set by the fragment through initSpinnerItemClickInterface. With no listener, the clear
         * icon still removes and saves the name.
         */
        var spinnerItemClickInterface: SpinnerItemClickInterface? = null

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getCustomView(position, convertView, parent, 1)
        }


        fun initSpinnerItemClickInterface(spinnerItemClickInterface: SpinnerItemClickInterface) {
            this.spinnerItemClickInterface = spinnerItemClickInterface
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getCustomView(position, convertView, parent, 0)
        }

        /**
         * The last argument is 1 for dropdown rows and 0 for the closed spinner, and only dropdown
         * rows can show the clear icon.
         */
        fun getCustomView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?,
            view: Int
        ): View {
            val v =
                LayoutInflater.from(parent!!.context).inflate(R.layout.item_spinner, parent, false)
            val tvName =
                v.findViewById<View>(R.id.tv_title) as TextView
            tvName.text = item[position]

            val ivClear =
                v.findViewById<View>(R.id.tv_title2) as ImageView
            // Positions 0 to 4 are the defaults that start the list, so they never get a clear
            // icon.
            if (position > 4) {
                if (view == 1) {
                    ivClear.visibility = View.VISIBLE
                }
            }
            // The listener runs first, then the name is removed. ArrayAdapter removes it from the
            // list it wraps, which is the fragment's arrayList, so the saved JSON already lacks
            // it.
            ivClear.setOnClickListener {

                spinnerItemClickInterface?.onDeleteClick(item[position])
                remove(item[position])

                pref.saveString(Constants.ARRAY_SHEET_NAME, Gson().toJson(item))

            }
            return v
        }


    }

    /**
     * Deletes only the first sheet in listData with this name, whatever its date, then reloads.
     */
    override fun onDeleteClick(name: String) {
        for (i in listData.indices) {
            if (listData[i].sheet_name == name) {
                (requireActivity().application as MyApplication).db?.deleteSheet(
                    listData[i].id
                )
                // The loop must stop after this, because getData clears and refills listData while
                // the indices are still being iterated.
                listData.removeAt(i)

                getData(formattedDate, false)

                sheetAdapter!!.notifyDataSetChanged()
                if (listData.size == 0) {
                    binding.noDataFound.visibility = View.VISIBLE
                    binding.rvRecyclerview.visibility = View.GONE
                } else {
                    binding.noDataFound.visibility = View.GONE
                    binding.rvRecyclerview.visibility = View.VISIBLE
                }
                break
            }
        }
    }

    /**
     * Handles only responses whose resultCode is "settings". A successful response is saved to
     * preferences and to Constants for the ads and WhatsApp handlers, and any failure is printed.
     */
    override fun update(p0: Observable?, p1: Any?) {
        if (detailSheetViewModel!!.resultCode == "settings") {
            try {
                val homeModel: HomeModel? = detailSheetViewModel!!.settingModel
                if (homeModel != null) {
                    if (homeModel.status) {
                        pref.saveString(
                            Constants.SETTINGS_DATA,
                            Gson().toJson(homeModel)
                        )
                        // "activate" is true only when user data exists and is_subscribed is 1.
                        pref.saveBoolean("activate", (homeModel.data.user_data != null && homeModel.data.user_data!!.is_subscribed == 1))
                        Constants.settingModelData = homeModel
                        // The ad image is loaded only for users who are not subscribed. The
                        // context check skips it once the fragment is detached, since the response
                        // can arrive late.
                        if (homeModel.data.user_data == null || homeModel.data.user_data!!.is_subscribed != 1) {
                            if (context != null) {
                                Glide.with(requireContext())
                                    .load(homeModel.data.ads_data!!.img_url)
                                    .into(binding.ivAdsImage)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
