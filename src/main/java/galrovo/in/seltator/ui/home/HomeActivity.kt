/*
 * Runs the main screen: a four-tab pager with custom tab views, a toolbar whose title and icons
 * change with the tab, and an overflow popup whose entries depend on the selected tab. onCreate
 * builds the tabs and registers a selection listener. That listener keeps tabPosition, the tab
 * highlight and the popup in step. The popup actions (language, sheet name entry, QR toggle), the
 * toolbar clicks and the clear dialog all read tabPosition to decide what to act on. Other screens
 * learn of changes through local broadcasts and shared fields such as IS_QR_ON and
 * WHATS_APP_NUMBER. Each onResume requests the active plan, and its observer may send the user to
 * recharge history or warn about expiry.
 */
package galrovo.`in`.seltator.ui.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.auth.LoginActivity
import galrovo.`in`.seltator.ui.home.adapter.PagerAdapter
import galrovo.`in`.seltator.ui.settings.SettingsActivity
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.utils.Constants.IS_QR_ON
import galrovo.`in`.seltator.utils.Constants.SELECTED_LANGUAGE
import galrovo.`in`.seltator.utils.Constants.SHEET_NAME
import galrovo.`in`.seltator.utils.Constants.WEBSITE_URL
import galrovo.`in`.seltator.utils.Constants.WHATS_APP_NUMBER
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SessionValidator
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityHomeBinding
import seltator.`in`.galrovo.databinding.NavTabBinding
import java.text.SimpleDateFormat

/**
 * Acts as the click listener for the three toolbar icons registered in onClicks, and onClick
 * dispatches on the view id.
 */
class HomeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Replaced each time setListPopUpWindow runs; qrOnOff calls notifyDataSetChanged on it after
     * editing sheetTypes in place, so it must already exist before any popup item is clicked.
     */
    private var arrayAdapter: ArrayAdapter<String>? = null
    private lateinit var binding: ActivityHomeBinding
    /**
     * One QR flag shared by every tab; it starts false to match the initial "Set QR OFF" labels in
     * all three menu arrays.
     */
    private var isQrOff = false
    private lateinit var sheetTypesDropdown: ListPopupWindow
    /**
     * Tab the popup, the clear action and the toolbar refer to: 0 sheets, 1 clients, 2 accounts, 3
     * other apps, in the order of sheetsArray.
     */
    private var tabPosition = 0
    /**
     * Tab labels filled in onCreate. Its size sets the page count given to PagerAdapter, so it
     * must keep the same length and order as sheetsImages and navIconsActive, which are indexed by
     * tab position.
     */
    private val sheetsArray: MutableList<String> = ArrayList()
    /**
     * Per-tab popup entries. onCreate rewrites index 0 into the language option, and qrOnOff flips
     * the QR entry in place, so these arrays hold state that survives tab switches. The QR entry
     * is at index 2 here and in accountsTab, and at index 1 in clientsTab.
     */
    private val sheetsTab = arrayOf("Set Hindi Language", "Enter Sheet","Set QR OFF")
    private val clientsTab =arrayOf("Set Hindi Language", "Set QR OFF")
    private val accountsTab =arrayOf("Set Hindi Language", "Enter Sheet","Set QR OFF")
    /**
     * Mutable copy of the current tab's array that backs the adapter; setListPopUpWindow rebuilds
     * it from the per-tab array, so edits made only here would be lost on the next tab switch.
     */
    private var sheetTypes: ArrayList<String> = ArrayList()
    private var apkName = ""
    private lateinit var viewModel: HomeViewModel
    companion object {
        const val READ_NOTIFICATION_PERMISSION = 151
        /**
         * Cleared by the near-expiry branch in handleViewModel. Because it lives in the companion
         * object, it outlives this activity instance, so a recreated HomeActivity does not show
         * the expiry dialog again.
         */
        var isExpireTrueOnce = true
    }

    /**
     * Inactive tab icons, indexed by tab position in the same order as sheetsArray.
     */
    private val sheetsImages = arrayOf(
        R.drawable.ic_sheets_gray,
        R.drawable.ic_client_gray,
        R.drawable.ic_accounts_gray,
        R.drawable.ic_apps_gray
    )
    /**
     * Selected-state icons, indexed the same way as sheetsImages.
     */
    private val navIconsActive = intArrayOf(
        R.drawable.ic_sheets_green,
        R.drawable.ic_client,
        R.drawable.ic_accounts,
        R.drawable.ic_apps_colored
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets, since enableEdgeToEdge lets content draw beneath
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rl_home)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Start WebSocket connection from application class
        (applicationContext as MyApplication).startWebSocket()

        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        apkName = getString(R.string.app_name) + ".apk"
        sheetsArray.addAll(
            arrayOf(
                getString(R.string.Sheet),
                getString(R.string.clients),
                getString(R.string.accounts_draw),
                getString(R.string.other_apps)
            )
        )

        // A stored number replaces the shared WHATS_APP_NUMBER; when the key is absent and null
        // comes back, the current value is kept.
        val whatsappNumber = pref.getString("whats_app_number")
        
        if(whatsappNumber!=null)
        {
            WHATS_APP_NUMBER = whatsappNumber
        }
        // Index 0 of each menu offers the language that is not active: a stored "hi" shows the
        // English option, and any other value, including none, shows the Hindi one. All three
        // arrays get the same label, which the item click handler relies on.
        if(pref.getString(SELECTED_LANGUAGE)=="hi"){
            sheetsTab[0] ="Set English Language"
            clientsTab[0] ="Set English Language"
            accountsTab[0] ="Set English Language"
        }else{
            sheetsTab[0] ="Set Hindi Language"
            clientsTab[0] ="Set Hindi Language"
            accountsTab[0] ="Set Hindi Language"
        }
        // Reset to match the default "Set QR OFF" label, with isQrOff starting false.
        IS_QR_ON = true
        // Runs while tabPosition is still 0, so the first popup is built from sheetsTab before the
        // tab listener exists.
        setListPopUpWindow()
        onClicks()
        val sheetsCount = sheetsArray.size
        binding.pager.adapter = PagerAdapter(sheetsCount, supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.pager)
        // Must follow setupWithViewPager, because that call creates the tabs whose custom views
        // are installed here.
        customizationTabs()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Session validation runs on every tab selection, before the UI for the new tab is
                // updated.
                SessionValidator.validateSessionIfNeeded(this@HomeActivity, pref)
                // Rebinds the custom view that customizationTabs installed, so the label and icon
                // of that view can be restyled.
                val binding1 = NavTabBinding.bind(tab.view!!)
                // Updated before the setListPopUpWindow calls below, so the popup is rebuilt from
                // the newly selected tab's array.
                tabPosition = tab.position
                binding1.navLabel.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.statusBarColor))
                binding1.navIcon.setImageResource(navIconsActive[tabPosition])

                when (tab.position) {
                    0 -> {
                        binding.toolbar.ivClearAll.visibility = View.VISIBLE
                        binding.toolbar.ivSettings.visibility = View.VISIBLE
                        binding.toolbar.ivLogOut.visibility = View.GONE
                        // Title is the bold Jantri string, then a space and the Sheet string in
                        // black. customizationTabs builds the same text but colors the second part
                        // white_white.
                        val appNameSpan = SpannableStringBuilder()
                        val appNameBoldSpan = StyleSpan(Typeface.BOLD)
                        val startIndex = appNameSpan.length
                        appNameSpan.append(getString(R.string.Jantri))
                        val endIndex = appNameSpan.length
                        // Example: if Jantri had 6 characters, the bold span would cover 0 to 6;
                        // the color span on the second builder starts at 1, after the leading
                        // space.
                        appNameSpan.setSpan(appNameBoldSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        val remainingTextSpan = SpannableStringBuilder(" ")
                        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this@HomeActivity, R.color.black))
                        val startIndexRemainingText = remainingTextSpan.length
                        remainingTextSpan.append(getString(R.string.Sheet))
                        val endIndexRemainingText = remainingTextSpan.length
                        remainingTextSpan.setSpan(colorSpan, startIndexRemainingText, endIndexRemainingText, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        appNameSpan.append(remainingTextSpan)
                        binding.toolbar.tvToolbar.text = appNameSpan
                        setListPopUpWindow()
                    }

                    1 -> {
                        binding.toolbar.ivClearAll.visibility = View.VISIBLE
                        binding.toolbar.ivLogOut.visibility = View.GONE
                        // ivSettings is not touched here, so it keeps whatever visibility the
                        // previous tab left it with.
                        binding.toolbar.tvToolbar.text = getString(R.string.clients)
                        setListPopUpWindow()
                    }

                    2 -> {
                        binding.toolbar.ivClearAll.visibility = View.GONE
                        binding.toolbar.ivSettings.visibility = View.VISIBLE
                        binding.toolbar.ivLogOut.visibility = View.GONE
                        binding.toolbar.tvToolbar.text = getString(R.string.accounts_draw)
                        setListPopUpWindow()
                    }

                    3 -> {
                        binding.toolbar.ivClearAll.visibility = View.GONE
                        binding.toolbar.ivSettings.visibility = View.VISIBLE
                        binding.toolbar.ivLogOut.visibility = View.GONE
                        // The popup is not rebuilt for this tab, so ivMore still shows the entries
                        // of the tab that was shown before.
                        binding.toolbar.tvToolbar.text = getString(R.string.other_apps)
                    }

                }
            }

            // TabLayout reports the old tab as unselected before it reports the new one as
            // selected. So tabPosition briefly holds the old index, then ends on the new tab.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tabPosition = tab.position
                val binding1 = NavTabBinding.bind(tab.view!!)
                binding1.navLabel.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.black))
                binding1.navIcon.setImageResource(sheetsImages[tabPosition])
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // No action needed
            }
        })
        // Opens on the tab given by the SELECTED_ADD_TAB extra, default 0. For 0 that tab is
        // already selected, so only onTabReselected fires and the title from customizationTabs
        // stays. An out-of-range index makes getTabAt return null and selects nothing.
        binding.tabLayout.getTabAt(intent.getIntExtra("SELECTED_ADD_TAB", 0))?.select()


        // Handle ViewModel responses
        handleViewModel()

       var intent= getIntent()
        intent.action
        intent.data
    }

    /**
     * Registers LiveData observers bound to this activity's lifecycle; each runs on the main
     * thread whenever its response emits.
     */
    private fun handleViewModel() {
        viewModel.whatsappUserResponse.observe(this) {
            MyApplication.whatsappUserData = it.data
        }

        // On success, only non-null fields overwrite the shared WHATS_APP_NUMBER and WEBSITE_URL.
        // On failure, the server message appears in a Snackbar and both values stay as they were.
        viewModel.whatsappResponse.observe(this) { whatapp ->
            if (whatapp.status) {
                whatapp.data?.whatsapp_number?.let {
                    WHATS_APP_NUMBER = it
                }
                whatapp.data?.website_url?.let {
                    WEBSITE_URL = it
                }
            } else {
                Snackbar.make(binding.rlHome, whatapp.message, Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.activePlanResponse.observe(this) { activePlan ->
            activePlan?.let {
                // A plan counts as active only when status is true and data has at least one item;
                // that result is stored under "activate" before any navigation.
                val isSuccess = it.status && !it.data.isNullOrEmpty()
                pref.saveBoolean("activate", isSuccess)

                if (!isSuccess) {
                    startActivity(Intent(this, RechargeHistoryActivity::class.java))
                } else {
                    // Only the first item is checked; the non-null assertion holds because
                    // isSuccess required a non-empty list.
                    val paymentItem = it.data!!.first()
                    val currentDate = GeneralFunctions.getCurrentDate()
                    val parsedEndDate = paymentItem.end_date

                    // Calculate days left
                    val daysLeft = GeneralFunctions.getDaysBetweenDates(
                        currentDate,
                        parsedEndDate
                    )

                    // The current date is read as dd-MM-yyyy and reformatted to yyyy-MM-dd only
                    // for the log line; parse throws ParseException if getCurrentDate returns
                    // another pattern.
                    val apiDateFormatter = SimpleDateFormat("yyyy-MM-dd")
                    val displayDateFormatter = SimpleDateFormat("dd-MM-yyyy")

                    // Log parsed dates and days left
                    Log.e(
                        "activePlanResponse",
                        "Parsed Dates -> currentDate: ${apiDateFormatter.format(displayDateFormatter.parse(currentDate))}, rechargeEndDate: $parsedEndDate, daysLeft: $daysLeft"
                    )

                    // Log end date from the API response
                    Log.e("activePlanResponse", "API response -> End date: ${paymentItem.end_date}")

                    // Example: daysLeft 0 or -3 opens recharge history and finishes every activity
                    // in the task; daysLeft 5 with the flag still set shows the expiry dialog
                    // once; daysLeft 8 or more does nothing.
                    when {
                        daysLeft <= 0 -> {
                            Log.e("activePlanResponse", "Plan has already expired.")
                            startActivity(Intent(this, RechargeHistoryActivity::class.java))
                            finishAffinity()
                        }
                        daysLeft <= 7 && isExpireTrueOnce -> {
                            isExpireTrueOnce = false
                            val planName = paymentItem.plan_details.plan_name ?: "Unknown Plan"
                            GeneralFunctions.showExpireDialog(this, planName, daysLeft.toString())
                        }
                    }
                }
            }
        }

    }

    private fun onClicks() {
        binding.toolbar.ivLogOut.setOnClickListener(this)
        binding.toolbar.ivClearAll.setOnClickListener(this)
        binding.toolbar.ivSettings.setOnClickListener(this)
    }

    /**
     * Called from onResume, so the plan is checked again each time the screen returns to the
     * foreground. When offline, only a toast is shown and the plan observer is not triggered by
     * this call. Both token and user_session_id carry the stored session_id.
     */
    private fun fetchActivePlan() {
        if (GeneralFunctions.isNetworkAvailable(this)) {
            val queryMap = HashMap<String, String>()
            queryMap["token"] = pref.getString("session_id").toString()
            queryMap["user_session_id"] = pref.getString("session_id").toString()
            queryMap["auth_token"] = "YOUR_AUTH_TOKEN"
            queryMap["action"] = "fetchUsersSubscription"
            queryMap["user_id"] = pref.getString("user_id").toString()
            queryMap["payment_status_filter"] = "completed"
            viewModel.fetchActivePlan(this, "ACTIVE_PLAN", pref, queryMap)
        } else {
            GeneralFunctions.showInternetToast(this)
        }
    }

    /**
     * Creates a new popup and adapter from the current tabPosition: 0 uses sheetsTab, 1 uses
     * clientsTab, and any other value uses accountsTab. It also replaces the ivMore click
     * listener, so the icon opens the popup built most recently.
     */
    private fun setListPopUpWindow() {
        sheetTypes = when (tabPosition) {
            0 -> sheetsTab.toCollection(ArrayList())
            1 -> clientsTab.toCollection(ArrayList())
            else -> accountsTab.toCollection(ArrayList())
        }
        sheetTypesDropdown = ListPopupWindow(this)
        arrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sheetTypes)
        sheetTypesDropdown.setAdapter(arrayAdapter)
        sheetTypesDropdown.anchorView = binding.toolbar.ivMore
        sheetTypesDropdown.isModal = true
        // ListPopupWindow takes this width in pixels, so its on-screen size varies with screen
        // density.
        sheetTypesDropdown.width = 520

        // Steps run in order: the language switch for position 0, the name dialog for "Enter
        // Sheet", then qrOnOff, which toggles a QR entry or just dismisses the popup. The language
        // check reads sheetsTab, whose index 0 label matches the other two arrays.
        sheetTypesDropdown.setOnItemClickListener { _, _, position, _ ->
            if(position==0 && sheetsTab[position]=="Set Hindi Language"){
               GeneralFunctions.setLocale(this,"hi",pref)
            }
            else if(position==0 && sheetsTab[position]=="Set English Language"){
                GeneralFunctions.setLocale(this,"en",pref)
            }
            if (sheetTypes[position] == "Enter Sheet") {
                openDialog()
            }
            when (tabPosition) {
                0 -> qrOnOff(position, tabPosition)
                 1 ->  qrOnOff(position, tabPosition)
                else ->  qrOnOff(position, tabPosition)
            }
        }

        binding.toolbar.ivMore.setOnClickListener {
            sheetTypesDropdown.show()
        }
    }

    /**
     * v is asserted non-null; onClicks registers this listener only on the three toolbar icons.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_log_out -> {
                pref.logout()
                startActivity(Intent(this, LoginActivity::class.java))
                finishAffinity()
            }
            // Only tabs 0 and 1 have a clear action; on other tabs this click does nothing, and
            // tabs 2 and 3 also hide the icon.
            R.id.iv_clear_all -> {
                when (tabPosition) {
                    0-> {
                        showAlertDialog("Are you sure you want to clear all the sheets?")
                    }
                    1-> {
                        showAlertDialog("Are you sure you want to clear all the clients?")
                    }
                }
            }

            R.id.iv_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        }
    }

    /**
     * Shows a title-less dialog with a transparent window background. Yes broadcasts the typed
     * text under SHEET_NAME with action "Sheets_Fragment", even when the field is empty, and local
     * broadcasts reach only receivers in this app process.
     */
    private fun openDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val etSheetName = dialog.findViewById<EditText>(R.id.et_sheet_name)
        val no = dialog.findViewById<TextView>(R.id.tv_cancel)
        val yes = dialog.findViewById<TextView>(R.id.tv_yes)

        no.setOnClickListener {
            dialog.dismiss()
        }

        yes.setOnClickListener {
            val intent = Intent()
            intent.action = "Sheets_Fragment"
            intent.putExtra(SHEET_NAME, etSheetName.text.toString())
            LocalBroadcastManager.getInstance(this@HomeActivity).sendBroadcast(intent)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * isQrOff is one flag shared by all tabs, but only the current tab's label is rewritten. IS_QR_ON
     * changes only on tab 0 and is always the inverse of isQrOff there.
     */
    private fun qrOnOff(position: Int, tab: Int) {
        // Any entry that is not a QR toggle just closes the popup. Example on tab 0: the first tap
        // on "Set QR OFF" sets isQrOff true and IS_QR_ON false and relabels the entry "Set QR ON";
        // the next tap restores both.
        if (sheetTypes[position].equals("Set QR OFF", ignoreCase = true) || sheetTypes[position].equals("Set QR ON", ignoreCase = true)) {
            if (isQrOff) {
                isQrOff = false
                when (tab) {
                    0 -> {
                        IS_QR_ON = true
                        sheetsTab[position] = "Set QR OFF"
                    }
                    1 -> {
                        clientsTab[position] = "Set QR OFF"
                    }

                    2 -> {
                        accountsTab[position] = "Set QR OFF"
                    }
                }
                // sheetTypes is a separate copy, so both are written: the copy refreshes the
                // visible list now, and the per-tab array keeps the label for the next rebuild.
                sheetTypes[position] = "Set QR OFF"
                arrayAdapter!!.notifyDataSetChanged()
            } else {
                isQrOff = true
                when (tab) {
                    0 -> {
                        IS_QR_ON = false
                        sheetsTab[position] = "Set QR ON"
                    }
                    1 -> {
                        clientsTab[position] = "Set QR ON"
                    }

                    2 -> {
                        accountsTab[position] = "Set QR ON"
                    }
                }
                sheetTypes[position] = "Set QR ON"
                arrayAdapter!!.notifyDataSetChanged()
            }

            // Closes the popup 500 ms later, so the relabeled entry is visible briefly after
            // notifyDataSetChanged.
            Handler(Looper.getMainLooper()).postDelayed({
                sheetTypesDropdown.dismiss()
            }, 500)

        } else {
            sheetTypesDropdown.dismiss()
        }
    }

    /**
     * Only checks connectivity and shows the internet toast when offline; it makes no request.
     */
    private fun getSettings() {
        if (!GeneralFunctions.isNetworkAvailable(this)) {
            GeneralFunctions.showInternetToast(this)
        }
    }

    /**
     * Sets the starting toolbar title and one custom tab view per tab, indexing sheetsArray and
     * sheetsImages by tab index. Only tab 0's label gets the active color here; every icon starts
     * from sheetsImages.
     */
    private fun customizationTabs() {
        val appNameSpan = SpannableStringBuilder()
        val appNameBoldSpan = StyleSpan(Typeface.BOLD)
        val startIndex = appNameSpan.length
        appNameSpan.append(getString(R.string.Jantri))
        val endIndex = appNameSpan.length
        appNameSpan.setSpan(appNameBoldSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val remainingTextSpan = SpannableStringBuilder(" ")
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.white_white))
        val startIndexRemainingText = remainingTextSpan.length
        remainingTextSpan.append(getString(R.string.Sheet))
        val endIndexRemainingText = remainingTextSpan.length
        remainingTextSpan.setSpan(colorSpan, startIndexRemainingText, endIndexRemainingText, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        appNameSpan.append(remainingTextSpan)
        binding.toolbar.tvToolbar.text = appNameSpan

        // getTabAt is non-null for each index below tabCount, which the non-null assertion relies
        // on.
        for (i in 0 until binding.tabLayout.tabCount) {
            val customView: NavTabBinding = NavTabBinding.inflate(LayoutInflater.from(this))
            customView.navLabel.text = sheetsArray[i]
            if (i == 0)
                customView.navLabel.setTextColor(ContextCompat.getColor(this, R.color.statusBarColor))
            customView.navIcon.setImageResource(sheetsImages[i])
            binding.tabLayout.getTabAt(i)!!.customView = customView.root
        }
    }

    /**
     * Non-cancelable confirmation. Yes acts on tabPosition as it is at the moment of the click,
     * not when the dialog opened.
     */
    private fun showAlertDialog(message : String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Yes") { _, _ ->
                when (tabPosition) {
                  // Clearing sheets also deletes all accounts, then notifies the sheets screen
                  // with the ivClear extra. db is nullable, so the deletes are skipped when it is
                  // null, but the broadcast is still sent.
                  0 ->  {
                      (applicationContext as MyApplication).db?.deleteFullySheets()
                      (applicationContext as MyApplication).db?.deleteAllAccounts()
                      val intent = Intent()
                      intent.action = "Sheets_Fragment"
                      intent.putExtra("ivClear", true)
                      LocalBroadcastManager.getInstance(this@HomeActivity).sendBroadcast(intent)
                  }
                    // Deletes all clients, then sends a "Client_Fragment" broadcast with no
                    // extras.
                    1 -> {
                        (applicationContext as MyApplication).db?.deleteAllClients()
                        val intent = Intent()
                        intent.action = "Client_Fragment"
                        LocalBroadcastManager.getInstance(this@HomeActivity).sendBroadcast(intent)
                    }
                }
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.cancel()
            }
        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * The plan request runs first, then night mode is applied to this activity from the stored
     * dark_mode flag. Changing the local night mode can recreate the activity, which runs onCreate
     * again.
     */
    override fun onResume() {
        super.onResume()
        fetchActivePlan()
        if(pref.getBoolean("dark_mode")){
            delegate.setLocalNightMode(MODE_NIGHT_YES)
        }
        else{
            delegate.setLocalNightMode(MODE_NIGHT_NO)
        }
    }
}
