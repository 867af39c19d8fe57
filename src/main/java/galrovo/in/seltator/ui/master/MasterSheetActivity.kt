/*
 * Builds a master sheet by summing every client's per-column amounts into one column-to-amount
 * map, finalMasterMap, which setMasterSheetAdapter shows; each client's amounts are parsed from
 * its columnValues JSON. The commission and patti checkboxes rerun that sum after cutting each
 * client's amounts by that client's percentage, and the two chain when both are on. The in/out
 * checkbox spreads three-digit columns over two-digit ones. Cutting, less, dabba and round rewrite
 * finalMasterMap and rebuild the key=value text that the generate dialog copies and the share
 * button turns into a QR code. Several map fields alias one another, so the order of the passes
 * matters.
 */
package galrovo.`in`.seltator.ui.master

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.database.AllClientData
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.ui.home.models.HomeModel
import galrovo.`in`.seltator.ui.home.models.UserData
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.ui.sheet.detailSheet.DetailsSheetActivity
import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.DetailsSheetCallBack
import galrovo.`in`.seltator.utils.CommonViewModelFactory
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityMasterSheetBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The overrides columnAmountMaps, onClickTotal and onClientCheck are where the callback interfaces
 * feed column amounts, totals and client checks into the fields below.
 */
class MasterSheetActivity : BaseActivity(), DetailsSheetCallBack, MasterSheetCallBack, View.OnClickListener {
    lateinit var binding: ActivityMasterSheetBinding
    private lateinit var viewBitmap: Bitmap
    private lateinit var preferenceManager: SharedPreferenceManager
    /**
     * Collects the image URIs that are shared together; handleScreenShortHandle clears it first so
     * each share starts empty.
     */
    val imageUriArray: ArrayList<Uri> = arrayListOf()
    private var masterSheetAdapter: MasterSheetAdapter? = null
    private var masterSheetClientAdapter: MasterSheetClientAdapter? = null
    /**
     * Holds the constant PERMISSION_GRANTED, which checkPermission compares each self-check result
     * against.
     */
    private var granted = PackageManager.PERMISSION_GRANTED
    private lateinit var viewModel: MasterSheetViewModel
    /**
     * Steps offered by the round spinner. tv_round treats a step of 0 as a redraw without
     * rounding, and roundAlgo rounds to the nearest multiple of any other step.
     */
    private var arrayList: Array<Int> = arrayOf(0, 5, 10, 25)
    /**
     * Column-to-amount map currently on screen. It is often assigned the same object as
     * adapterFinalMasterMap, commissionMap, pattiMap or commPattiMap, so an in-place clear or
     * putAll on it also changes that map.
     */
    private var finalMasterMap = HashMap<String, String>()
    /**
     * Column sums over selected clients only, with no percentage applied; the toggles fall back to
     * it when unchecked.
     */
    private var adapterFinalMasterMap = HashMap<String, String>()
    /**
     * JSON snapshot of masterMap from whichever summing method ran last. The commission and patti
     * passes parse it to get fresh per-client maps.
     */
    private var masterMapValues: String? = null
    /**
     * Keyed by client_id; each value maps a column key to that client's amount as a string. A
     * repeated client_id keeps only the later client's map.
     */
    private var masterMap: HashMap<String, HashMap<String, String>> = HashMap()
    /**
     * Together with isPatti, records which percentage passes finalMasterMap reflects; the in/out
     * listener picks its base map from the two flags.
     */
    private var isCommission: Boolean = false
    private var mapAfterComission: HashMap<String, HashMap<String, String>> = HashMap()
    private var mapAfterPatti: HashMap<String, HashMap<String, String>> = HashMap()
    private var mapAfterCommPatti: HashMap<String, HashMap<String, String>> = HashMap()
    /**
     * Running column total shared by both summing methods. After the first client it is that
     * client's own parsed map, so later clients' amounts are added into it.
     */
    private var newMaps: HashMap<String, String> = HashMap()
    private var isPatti: Boolean = false
    private var mapComission: String? = null
    private var mapPatti: String? = null
    /**
     * Amounts of columns above 100 reported through columnAmountMaps. The in/out listener merges
     * them into its base map and then clears this map.
     */
    private var mapInOut: HashMap<String, String> = HashMap()
    /**
     * pattiMap, commissionMap and commPattiMap hold the summed result of the latest run of each
     * pass; unchecking in/out restores one of them.
     */
    private var pattiMap: HashMap<String, String> = HashMap()
    private var commissionMap: HashMap<String, String> = HashMap()
    private var commPattiMap: HashMap<String, String> = HashMap()
    private var amount: String = ""
    private var clientList: MutableList<Clients> = arrayListOf()
    /**
     * Sheet text in the form key=value#, shown and copied by the generate dialog and encoded into
     * the QR code.
     */
    private val stringBuilder = StringBuilder()
    /**
     * The same pairs written as key=value,; sharing is offered only while this is not empty.
     */
    private val boxValues = StringBuilder()
    /**
     * Client rows from the database, searched by id in each pass to read the "comm" and "patti"
     * percentages.
     */
    private var allClientList: List<AllClientData> = arrayListOf()

    // Settings Data
    private var homeModel: HomeModel? = null
    private var userData: UserData? = null
    /**
     * dabbaValue, cuttingValue and lessValue are written only by the text watchers; editing one
     * field sets the other two to "0".
     */
    private var dabbaValue: String = "0"
    private var cuttingValue: String = "0"
    private var lessValue: String = "0"
    /**
     * Up to S_V2 both storage grants are needed; above S_V2, the media-images grant is needed.
     * Any other result shows a toast and opens this app's system settings page so the user can
     * grant access by hand.
     */
    private val requestMultiplePermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true && permissions[Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
            handleScreenShortHandle()
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && permissions[Manifest.permission.READ_MEDIA_IMAGES] == true) {
            handleScreenShortHandle()
        } else {
            GeneralFunctions.showToast(this, "Give Required permission")
            val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            myAppSettings.data = Uri.fromParts("package", packageName, null)
            startActivity(myAppSettings)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMasterSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge lets the layout draw under the system bars, so the root is padded by their
        // insets to keep content clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rl_master_sheet)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The non-null assertion throws if the application has no database yet; the view model
        // factory closes over this helper.
        val dbHelper = (applicationContext as MyApplication).db!!
        viewModel = ViewModelProvider(this, CommonViewModelFactory { MasterSheetViewModel(dbHelper) })[MasterSheetViewModel::class.java]

        preferenceManager = SharedPreferenceManager(this)
        // Reads the date, the sheet name and the saved clients from the intent. It must run before
        // the summing below, which reads clientList.
        handleIntents(intent)
        handleClick()
        handleViewModel()
        binding.etCutting.requestFocus()
        // Loaded before any commission or patti pass can run, since those passes look up each
        // client's percentages here.
        allClientList = getAllClientData()
        binding.tvWebsiteUrl.text =  Constants.WEBSITE_URL
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The URL label gets a negative right margin, in pixels, of 20 plus its character count,
        // which pushes it past the parent's end edge; a 15-character URL gives a margin of -35.
        val rightMargin = 20 + binding.tvWebsiteUrl.text.toString().length
        params.setMargins(0, 0, -rightMargin, 0)
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        binding.tvWebsiteUrl.layoutParams = params
        binding.tvWebsiteUrl.paint.isUnderlineText = true
        // Every client starts selected, as the checked select-all box below shows, so the
        // selected totals that the toggles fall back to are those of all clients. handleIntents
        // must run before both because it fills clientList.
        clientList.forEach { it.isSelected = true }
        // Fills adapterFinalMasterMap from the selected clients. addingValueClients then fills
        // finalMasterMap from every client and overwrites masterMapValues. With every client
        // selected, both maps hold the same sums.
        addingValueClientsAdapter(clientList)
        addingValueClients()

        // Builds the first sheet text sorted by numeric column. Keys "12", "05" and "101" sort as
        // 5, 12, 101, and a one-digit number is padded back to "05" to find its entry, giving
        // 05=…#12=…#101=…#. Any non-numeric key makes toInt throw.
        val boxNumbers = mutableListOf<Int>()
        finalMasterMap.keys.forEach {
            boxNumbers.add(it.toInt())
        }

        boxNumbers.sort()
        for (i in boxNumbers) {
            var key = i.toString()
            if (i.toString().length == 1) key = "0${i}"
            stringBuilder.append("%s=%s#".format(key, finalMasterMap[key].toString()))
            boxValues.append("%s=%s,".format(key, finalMasterMap[key].toString()))
        }

        setMasterSheetAdapter()
        val gson = Gson()
        // Parses the stored settings JSON; userData comes instead from the settings held in
        // Constants.
        homeModel = gson.fromJson(preferenceManager.getString(Constants.SETTINGS_DATA), HomeModel::class.java)
        userData =  Constants.settingModelData?.data?.user_data
        setArrayAdapter()
        // Only registers the in/out listener; no pass runs until the box changes.
        calculateInOut()
        settingTextChangeListener()
        // Checked before the click listener is attached, so nothing is recomputed here.
        binding.llClientDetails.cbBox.isChecked = true
        // A click copies the box's state to every client and recomputes only
        // adapterFinalMasterMap; the display picks that map up when a later step reads it.
        binding.llClientDetails.cbBox.setOnClickListener {
            clientList.map {
                it.isSelected = binding.llClientDetails.cbBox.isChecked
            }
            addingValueClientsAdapter(clientList)
        }
        
        // The "activate" preference chooses which of the two premium layouts is visible.
        if(preferenceManager.getBoolean("activate")){
            binding.premiumContraintLayout.visibility = View.GONE
            binding.premiumLinearLayoutAll.visibility = View.VISIBLE
        }else{
            binding.premiumContraintLayout.visibility = View.VISIBLE
            binding.premiumLinearLayoutAll.visibility = View.GONE
        }
        
        // A listener that does nothing makes this view clickable, so taps on it are consumed
        // rather than reaching the views beneath.
        binding.premiumLinearLayoutAllInvisible.setOnClickListener {  }
        
    }

    private fun handleViewModel() {
        viewModel.clientList.observe(this, Observer { })
        viewModel.masterHashMap.observe(this, Observer { })

    }

    /**
     * Each extra is optional, and a missing one leaves its view or clientList unchanged.
     * "allSavedClient" is a JSON array of Clients; it replaces clientList and rebuilds the client
     * list adapter.
     */
    private fun handleIntents(intent: Intent?) {
        intent?.also { intentData ->
            intentData.getStringExtra("date")?.also {
                binding.tvDate.text = it
            }
            intentData.getStringExtra("masterSheetName")?.also {
                binding.tvMasterSheetName.text = it
            }
            intentData.getStringExtra("allSavedClient")?.also {
                val type = object : TypeToken<List<Clients>>() {}.type
                clientList.clear()
                clientList.addAll(Gson().fromJson<List<Clients>>(it, type))
                setAdapter(clientList)
            }
        }
    }

    /**
     * Lets only one of cutting, less and dabba be active. Typing into one field stores its text,
     * sets the other two values to "0" and disables their fields until this one is empty again.
     * Example: typing 5 into cutting sets cuttingValue to "5" and disables less and dabba;
     * deleting the 5 enables them again.
     */
    private fun settingTextChangeListener() {
        val cuttingWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                cuttingValue = s.toString()
                lessValue = "0"
                dabbaValue = "0"
                binding.etCutting.isEnabled = true
                binding.etLess.isEnabled = s.isNullOrEmpty() || s.isNullOrEmpty()
                binding.etDabba.isEnabled = s.isNullOrEmpty() || s.isNullOrEmpty()
            }
        }
        binding.etCutting.addTextChangedListener(cuttingWatcher)

        val lessWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                cuttingValue = "0"
                lessValue = s.toString()
                dabbaValue = "0"
                binding.etCutting.isEnabled = s.isNullOrEmpty()
                binding.etLess.isEnabled = true
                binding.etDabba.isEnabled = s.isNullOrEmpty()
            }
        }
        binding.etLess.addTextChangedListener(lessWatcher)

        val dabbaWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                cuttingValue = "0"
                lessValue = "0"
                dabbaValue = s.toString()
                binding.etCutting.isEnabled = s.isNullOrEmpty()
                binding.etLess.isEnabled = s.isNullOrEmpty()
                binding.etDabba.isEnabled = true
            }
        }
        binding.etDabba.addTextChangedListener(dabbaWatcher)
    }

    /**
     * Sums the columns of the selected clients into adapterFinalMasterMap. Example: A with
     * {"01":"10"} and B with {"01":"5","02":"3"} give {"01":"15","02":"3"}, in whatever order the
     * HashMap yields the clients. Amounts of every client after the first must parse as Int. With
     * no client selected, the loop does not run and newMaps keeps its earlier contents.
     */
    private fun addingValueClientsAdapter(clientList: List<Clients>) {
        masterMap.clear()
        clientList.filter { it.isSelected }.forEach { client ->
            masterMap[client.client_id] = Gson().fromJson(client.columnValues, HashMap::class.java) as HashMap<String, String>
        }
        // Serialised before the summing because the sum writes into the first client's own map,
        // and the snapshot must keep the per-client amounts.
        masterMapValues = Gson().toJson(masterMap)
        val keys = masterMap.keys.toList()
        for (i in 0 until masterMap.size) {
            if (i == 0) {
                // Takes the first client's map object itself, not a copy.
                newMaps = masterMap.getValue(keys[i])
            } else {
                masterMap.getValue(keys[i]).keys.toList().forEach {
                    val parseInt = masterMap.getValue(keys[i]).getValue(it).toInt()
                    newMaps[it] = ((newMaps[it] ?: "0").toInt() + parseInt).toString()
                }
            }
        }
        adapterFinalMasterMap = newMaps
    }

    /**
     * Same sum as addingValueClientsAdapter, but over every client in clientList whatever its
     * selection, and written into finalMasterMap.
     */
    private fun addingValueClients() {
        masterMap.clear()
        for (i in clientList.indices) {
            masterMap[clientList[i].client_id] = Gson().fromJson(clientList[i].columnValues, HashMap::class.java) as HashMap<String, String>
        }
        masterMapValues = Gson().toJson(masterMap)
        val keys = masterMap.keys.toList()
        for (i in 0 until masterMap.size) {
            if (i == 0) {
                newMaps = masterMap.getValue(keys[i])
            } else {
                val masterMapArray = masterMap.getValue(keys[i]).keys.toList()
                masterMapArray.forEach {
                    val parseInt = masterMap.getValue(keys[i]).getValue(it).toInt()
                    newMaps[it] = ((newMaps[it] ?: "0").toInt() + parseInt).toString()
                }
            }
        }
        finalMasterMap = newMaps
    }

    /**
     * Checking commission first unchecks in/out, which fires its listener. It then hands over to
     * calculateCommissionPatti when patti is already checked. Unchecking runs the patti pass alone
     * or falls back to the unadjusted selected totals.
     */
    private fun calculationCommission(isChecked: Boolean) {
        if (isChecked) {
            // Unchecking in/out fires its listener before the flags change, so that listener
            // briefly restores the map for the previous state. The result of this pass then
            // replaces it.
            if (binding.cvInOut.isChecked) {
                binding.cvInOut.isChecked = false
            }
            isCommission = true
            isPatti = false
            // The box is checked on every path into this branch, so the chained pass runs whenever
            // patti is also on. isPatti was just set false, which makes that pass start from the
            // patti results.
            if (binding.cvCommission.isChecked) {
                if (binding.cvPatti.isChecked) {
                    calculateCommissionPatti()
                    return
                }
            }
            // A fresh parse of the snapshot, held in a local that hides the field, so adding
            // "comm" below leaves the field's maps untouched.
            val masterMap: HashMap<String, HashMap<String, String>> = Gson().fromJson(masterMapValues, object : TypeToken<HashMap<String, HashMap<String, String>>>() {}.type)
            var map = HashMap<String, String>()
            val mapAfterComission = HashMap<String, HashMap<String, String>>()
            val keys = masterMap.keys.toList()
            for (i in 0 until masterMap.size) {
                val newMap = HashMap<String, String>()
                val id = keys[i]
                val value = masterMap.getValue(keys[i])
                // Linear search for the client row with this id. A client with no row gets no
                // entry in the result and drops out of the sum.
                for (clients in allClientList) {
                    if (id == clients.id.toString()) {
                        val values = Gson().toJson(clients.client)
                        // The client object goes through JSON into a map so that "comm" can be
                        // read by name; getValue throws if the key is absent.
                        val clientValueMap = Gson().fromJson(values, HashMap::class.java) as HashMap<String, String>
                        // Putting "comm" into the column map makes it one of keys2, which is why
                        // the loop skips that key when writing results.
                        value["comm"] = clientValueMap.getValue("comm")
                        val keys2 = value.keys.toList()
                        for (k in 0 until keys2.size) {
                            val colValForCommission: String = value.getValue("comm")
                            if (value.getValue(keys2[k]).isNotEmpty()) {
                                // Integer arithmetic truncates the cut: 250 with comm 10 gives 250
                                // - 2500/100 = 225, and 95 gives 95 - 950/100 = 86. Empty amounts
                                // are skipped.
                                val finalVal = value.getValue(keys2[k]).toInt() - (value.getValue(keys2[k]).toInt() * colValForCommission.toInt() / 100)
                                if (keys2[k] != "comm") {
                                    newMap[keys2[k]] = (finalVal).toString()
                                    mapAfterComission[keys[i]] = newMap
                                }
                            }
                        }
                        break
                    }
                }
            }
            // Per-client results after commission. calculateCommissionPatti reads them as its
            // source when patti is checked after commission.
            mapComission = Gson().toJson(mapAfterComission)
            finalMasterMap = HashMap()
            val keys3 = mapAfterComission.keys.toList()
            Log.e("MapAfterCommission", mapComission.toString())
            // Unlike the summing methods, a column missing from the running map is copied in
            // rather than added to zero. The running map is again the first client's result map
            // itself.
            for (i in 0 until mapAfterComission.size) {
                if (i == 0) {
                    map = mapAfterComission.getValue(keys3[i])
                } else {
                    val array = mapAfterComission.getValue(keys3[i]).keys.toList()
                    array.forEachIndexed { _, s ->
                        if (map.containsKey(s)) {
                            val value = mapAfterComission.getValue(keys3[i])
                            map[s] = (value.getValue(s).toInt() + map.getValue(s).toInt()).toString()
                        } else if (!map.containsKey(s)) {
                            map[s] = mapAfterComission.getValue(keys3[i]).getValue(s)
                        }
                    }
                }
            }
            Log.e("MapAfterCommission", mapAfterComission.toString())
            finalMasterMap = map
            // commissionMap and finalMasterMap now refer to one object.
            commissionMap = map
            setMasterSheetAdapter()
        } else {
            isCommission = false
            if (binding.cvPatti.isChecked) {
                // pattiMap is filled only by a patti pass of its own, so that pass runs again.
                calculatePatti(true)
                return
            } else {
                finalMasterMap = HashMap()
                // Falls back to the selected-client sums, and finalMasterMap becomes the same
                // object as adapterFinalMasterMap.
                finalMasterMap = adapterFinalMasterMap
            }
            setMasterSheetAdapter()
        }
    }

    /**
     * Mirrors calculationCommission using each client's "patti" percentage. Unchecking runs the
     * commission pass alone or falls back to the unadjusted selected totals.
     */
    private fun calculatePatti(isChecked: Boolean) {
        if (isChecked) {
            isPatti = true
            isCommission = false
            if (binding.cvInOut.isChecked) {
                binding.cvInOut.isChecked = false
            }

            if (binding.cvCommission.isChecked) {
                if (binding.cvPatti.isChecked) {
                    calculateCommissionPatti()
                    return
                }
            }
            // Unlike the commission pass, this replaces the masterMap field itself with the fresh
            // parse, so the "patti" entries added below stay in it afterwards.
            masterMap.clear()
            val map1: HashMap<String, HashMap<String, String>> = Gson().fromJson(masterMapValues, object : TypeToken<HashMap<String, HashMap<String, String>>>() {}.type)
            masterMap = map1
            Log.e("Map1", map1.toString())
            mapAfterPatti = HashMap()
            var map = HashMap<String, String>()
            val keys = masterMap.keys.toList()
            for (i in 0 until masterMap.size) {
                val newMap = HashMap<String, String>()
                val id = keys[i]
                val value = masterMap.getValue(keys[i])
                for (clients in allClientList) {
                    if (id == clients.id.toString()) {
                        val values = Gson().toJson(clients.client)
                        val clientValueMap = Gson().fromJson(values, HashMap::class.java) as HashMap<String, String>
                        value["patti"] = clientValueMap.getValue("patti")
                        val keys2 = value.keys.toList()
                        for (k in 0 until keys2.size) {
                            val colValForCommission: String = value.getValue("patti")
                            if (value.getValue(keys2[k]).isNotEmpty()) {
                                // Same truncating cut as commission: 75 with patti 20 gives 75 -
                                // 1500/100 = 60.
                                val finalVal = value.getValue(keys2[k]).toInt() - (value.getValue(keys2[k]).toInt() * colValForCommission.toInt() / 100)
                                if (keys2[k] != "patti") {
                                    newMap[keys2[k]] = finalVal.toString()
                                    mapAfterPatti[keys[i]] = newMap
                                }
                            }
                        }
                        break
                    }
                }

            }
            // Per-client results after patti. calculateCommissionPatti reads them as its source
            // when commission is checked after patti.
            mapPatti = Gson().toJson(mapAfterPatti)
            finalMasterMap = HashMap()
            val keys3 = mapAfterPatti.keys.toList()
            Log.e("MapAfterPatti", mapAfterPatti.toString())

            for (i in 0 until mapAfterPatti.size) {
                val mapArray = map.keys.toList()
                if (i == 0) {
                    map = mapAfterPatti.getValue(keys3[i])

                } else {
                    val array = mapAfterPatti.getValue(keys3[i]).keys.toList()
                    array.forEachIndexed { _, s ->
                        if (map.containsKey(s)) {
                            val value = mapAfterPatti.getValue(keys3[i])
                            map[s] = (value.getValue(s).toInt() + map.getValue(s).toInt()).toString()
                        } else if (!map.containsKey(s)) {
                            map[s] = mapAfterPatti.getValue(keys3[i]).getValue(s)
                        }
                    }
                }
            }

            finalMasterMap = map
            // pattiMap and finalMasterMap now refer to one object.
            pattiMap = map
            setMasterSheetAdapter()
        } else {
            isPatti = false
            // Clears the object that finalMasterMap points to, which after a patti pass is
            // pattiMap itself, before that map is rebuilt or reassigned.
            finalMasterMap.clear()
            if (binding.cvCommission.isChecked) {
                // commissionMap is filled only by a commission pass of its own, so that pass runs
                // again.
                calculationCommission(true)
                return
            } else {
                finalMasterMap = adapterFinalMasterMap
            }
            setMasterSheetAdapter()
        }
    }

    /**
     * Registers the in/out listener. Checking takes the map for the current flags and merges in
     * the three-digit amounts from mapInOut. It then writes a copy in which each column from 101
     * up with an amount of at least 10 is removed and spread in tenths over ten other columns.
     * Unchecking restores the map for the current flags.
     */
    private fun calculateInOut() {
        binding.cvInOut.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isChecked) {
                var map = HashMap<String, String>()
                val newMap = HashMap<String, String>()

                // The base is the map object itself, so merging mapInOut below also writes those
                // amounts into commPattiMap, commissionMap, pattiMap or adapterFinalMasterMap.
                if (isPatti && isCommission) {
                    map.clear()
                    map = commPattiMap
                } else if (isCommission) {
                    map.clear()
                    map = commissionMap
                } else if (isPatti) {
                    map.clear()
                    map = pattiMap
                } else {
                    map.clear()
                    map = adapterFinalMasterMap
                }

                // With an empty base nothing changes, and mapInOut is kept for the next check.
                if (map.isNotEmpty()) {
                    if (mapInOut.isNotEmpty()) {
                        val inOutKeys = mapInOut.keys.toList()
                        for (o in inOutKeys.indices) {
                            map[inOutKeys[o]] = mapInOut.getValue(inOutKeys[o])
                        }
                    }

                    val keys2 = map.keys.toList()

                    for (k in keys2.indices) {
                        newMap[keys2[k]] = map.getValue(keys2[k])
                    }

                    for (k in keys2.indices) {
                        // Columns 101 to 109 spread over the keys made of j followed by their last
                        // digit, so 103 reaches "03", "13" … "93". Column 110 uses j from 1 to 10
                        // with last digit 0, reaching "10" … "90" and "100". Amounts below 10, and
                        // empty ones, stay in place.
                        if (keys2[k].length == 3 && keys2[k].toInt() >= 101 && keys2[k].toInt() <= 110) {
                            if (map.getValue(keys2[k]).isNotEmpty() && map.getValue(keys2[k]).toInt() >= 10) {
                                var h = 0
                                var q = 9
                                if (keys2[k].toInt() == 110) {
                                    h = 1
                                    q = 10
                                }
                                newMap.remove(keys2[k])

                                val values = keys2[k].substring(2, 3)
                                for (j in h..q) {
                                    var isChecked = true
                                    val keysOut = newMap.keys.toList()
                                    for (l in keysOut.indices) {
                                        // The scan over keysOut finds whether the target key
                                        // already exists; if it does, a tenth of the amount is
                                        // added to it.
                                        if (keysOut[l] == j.toString() + values) {
                                            isChecked = false
                                            val mapValue: Int = map[keys2[k]]?.toInt() ?: 0
                                            val newMapValue: Int = newMap[keysOut[l]]?.toInt() ?: 0
                                            newMap[keysOut[l]] = (newMapValue + (mapValue / 10)).toString()
                                            break
                                        }
                                    }
                                    if (isChecked) {
                                        // A new key at j 0 also gets the remainder. Amount "57"
                                        // splits into 5 and 7, so a new "03" gets 12 and each
                                        // other key 5, which adds back to 57. An existing "03"
                                        // gets only 5. Column 110 has no j of 0, so each of its
                                        // ten keys gets amount/10.
                                        if (j == 0) {
                                            newMap[j.toString() + values] = ((map.getValue(keys2[k]).substring(0, map.getValue(keys2[k]).length - 1)).toInt() + (map.getValue(keys2[k]).substring(map.getValue(keys2[k]).length - 1)).toInt()).toString()

                                        } else {
                                            newMap[j.toString() + values] = (map.getValue(keys2[k]).toInt() / 10).toString()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (k in keys2.indices) {
                        if (keys2[k].length == 3) {
                            // Columns above 110 spread over the ten keys that start with their
                            // last digit, so 113 reaches "30" … "39". The same remainder rule
                            // applies at j 0, and a key length of 3 bounds these columns at 999.
                            if (keys2[k].toInt() > 110) {
                                if (map.getValue(keys2[k]).isNotEmpty()) {
                                    if (map.getValue(keys2[k]).toInt() >= 10) {
                                        newMap.remove(keys2[k])
                                        val values = keys2[k].substring(2, 3)
                                        for (j in 0..9) {
                                            var isChecked = true
                                            val keysOut = newMap.keys.toList()
                                            for (l in keysOut.indices) {
                                                if (keysOut[l] == values + j) {
                                                    isChecked = false
                                                    newMap[keysOut[l]] = ((map.getValue(keys2[k]).toInt() / 10) + newMap.getValue(keysOut[l]).toInt()).toString()
                                                    break
                                                }
                                            }
                                            if (isChecked) {
                                                if (j == 0) {
                                                    newMap[values + j] = ((map.getValue(keys2[k]).substring(0, map.getValue(keys2[k]).length - 1)).toInt() + (map.getValue(keys2[k]).substring(map.getValue(keys2[k]).length - 1)).toInt()).toString()
                                                } else {
                                                    newMap[values + j] = (map.getValue(keys2[k]).toInt() / 10).toString()
                                                }
                                            }
                                        }
                                        // Column 120 also adds a tenth of its amount to "100".
                                        // Amount 40 puts 4 on "00" through "09" and adds 4 to
                                        // "100".
                                        if (keys2[k].toInt() == 120) {
                                            if (newMap.containsKey("100") && newMap.getValue("100").isNotEmpty()) {
                                                newMap["100"] = ((map.getValue(keys2[k]).toInt() / 10) + newMap.getValue("100").toInt()).toString()
                                            } else {
                                                newMap["100"] = (map.getValue(keys2[k]).toInt() / 10).toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Cleared so that each merged amount is used by one calculation only.
                    mapInOut.clear()
                    finalMasterMap = newMap
                    setMasterSheetAdapter()
                }
            } else {
                mapInOut.clear()
                // Restores the map for the current flags; amounts already merged from mapInOut
                // stay in that map.
                finalMasterMap = if (isPatti && isCommission) commPattiMap
                else if (isCommission) commissionMap
                else if (isPatti) pattiMap
                else adapterFinalMasterMap
                setMasterSheetAdapter()
            }
        }
    }

    /**
     * Chains the second percentage onto the first pass's per-client results. With isPatti true
     * (patti checked last), it starts from mapComission and applies each client's "patti";
     * otherwise it starts from mapPatti and applies "comm". Either percentage is stored under the
     * key "patti", so one loop serves both. Example: 200 with comm 10 and then patti 5 gives 180,
     * then 180 - 900/100 = 171. It relies on the earlier pass having written its JSON.
     */
    private fun calculateCommissionPatti() {
        masterMap = HashMap()
        masterMap = if (isPatti) Gson().fromJson(mapComission,
            object : TypeToken<HashMap<String, HashMap<String, String>>>() {}.type
        ) else Gson().fromJson(mapPatti, object : TypeToken<HashMap<String, HashMap<String, String>>>() {}.type)
        mapAfterCommPatti = HashMap()
        var map = HashMap<String, String>()
        val keys = masterMap.keys.toList()
        for (i in 0 until masterMap.size) {
            val newMap = HashMap<String, String>()
            val id = keys[i]
            val value = masterMap.getValue(keys[i])
            for (clients in allClientList) {
                if (id == clients.id.toString()) {
                    val values = Gson().toJson(clients.client)
                    val clientValueMap = Gson().fromJson(values, HashMap::class.java) as HashMap<String, String>
                    if (isPatti) {
                        value["patti"] = clientValueMap.getValue("patti")
                    } else {
                        value["patti"] = clientValueMap.getValue("comm")
                    }
                    val keys2 = value.keys.toList()
                    for (k in 0 until keys2.size) {
                        val colValForCommission: String = value.getValue("patti")
                        if (value.getValue(keys2[k]).isNotEmpty()) {
                            val finalVal = value.getValue(keys2[k]).toInt() - (value.getValue(keys2[k]).toInt() * colValForCommission.toInt() / 100)
                            if (keys2[k] != "patti") {
                                newMap[keys2[k]] = finalVal.toString()
                                mapAfterCommPatti[keys[i]] = newMap
                            }
                        }
                    }
                    break
                }
            }
        }
        // Both flags are set only after the pass, because the choice of source map and of the
        // percentage applied reads isPatti.
        isPatti = true
        isCommission = true
        finalMasterMap = HashMap()
        val keys3 = mapAfterCommPatti.keys.toList()
        // Same summing as in the single passes: shared columns are added, and new ones are copied
        // in.
        for (i in 0 until mapAfterCommPatti.size) {
            val mapArray = map.keys.toList()
            if (i == 0) {
                map = mapAfterCommPatti.getValue(keys3[i])
            } else {
                val array = mapAfterCommPatti.getValue(keys3[i]).keys.toList()
                array.forEachIndexed { _, s ->
                    if (map.containsKey(s)) {
                        val value = mapAfterCommPatti.getValue(keys3[i])
                        map[s] = (value.getValue(s).toInt() + map.getValue(s).toInt()).toString()
                    } else if (!map.containsKey(s)) {
                        map[s] = mapAfterCommPatti.getValue(keys3[i]).getValue(s)
                    }
                }
            }
        }
        finalMasterMap = map
        // commPattiMap and finalMasterMap now refer to one object.
        commPattiMap = map
        setMasterSheetAdapter()
    }

    /**
     * A null database yields an empty list, after which every commission or patti pass finds no
     * client and produces an empty result.
     */
    private fun getAllClientData(): List<AllClientData> {
        val db = (applicationContext as MyApplication).db
        return db?.getAllClientData() ?: arrayListOf()
    }

    private fun setArrayAdapter() {
        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, arrayList)
        binding.spRound.adapter = arrayAdapter
    }

    /**
     * Rebuilds both sheet texts from the given map in its HashMap order, unlike the numeric sort
     * in onCreate, then copies the map into finalMasterMap in place. The argument must be a
     * different object from finalMasterMap, because the clear would empty it before putAll. The
     * in-place copy also changes whichever map finalMasterMap aliases.
     */
    private fun generateFormatAndUpdateAdapter(it: HashMap<String, String>) {
        stringBuilder.clear()
        boxValues.clear()
        for (i in 0 until it.size) {
            val column = it.keys.toList()[i]
            val amount = it.getValue(column)
            stringBuilder.append("%s=%s#".format(column, amount))
            boxValues.append("%s=%s,".format(column, amount))
        }
        finalMasterMap.clear()
        finalMasterMap.putAll(it)
        setMasterSheetAdapter()
    }

    /**
     * Keeps the given percentage of every amount rather than subtracting it: 250 with less 20
     * becomes 250*20/100 = 50, truncated. Every amount must parse as Int, and nothing is caught
     * here.
     */
    private fun lessAlgo() {
        val hashMap = HashMap<String, String>()
        if (binding.etLess.text.toString().length > 0) {
            val lessVar =
                if (binding.etLess.text != null) binding.etLess.text.toString().toInt() else 0
            for (it in finalMasterMap.keys.toList()) {
                val colValToLess = finalMasterMap.getValue(it).toInt()
                val finalVal = (colValToLess * lessVar) / 100
                hashMap[it] = finalVal.toString()
            }
            generateFormatAndUpdateAdapter(hashMap)

        }
    }

    /**
     * Subtracts the cutting value from every amount and floors the result at zero: 120 cut by 50
     * gives 70, and 30 gives 0. A parse failure is caught and printed, leaving the sheet as it
     * was.
     */
    private fun cuttingAlgo() {
        try {
            val hashMap = HashMap<String, String>()
            if (binding.etCutting.text.toString().length > 0) {
                val cuttingVar = binding.etCutting.text.toString().toInt()
                for (it in finalMasterMap.keys.toList()) {
                    val colValToCut = finalMasterMap.getValue(it).toInt()
                    var finalVal = colValToCut - cuttingVar
                    if (finalVal < 0) {
                        finalVal = 0
                    }
                    hashMap[it] = finalVal.toString()
                }
                generateFormatAndUpdateAdapter(hashMap)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Zeroes every amount at or below the dabba value and keeps the rest. With 20, amounts 15 and
     * 20 become 0 and 35 stays 35.
     */
    private fun dabaaAlgo() {
        val hashMap = HashMap<String, String>()
        if (binding.etDabba.text.toString().length > 0) {
            val cuttingVar = binding.etDabba.text?.toString()
            for (it in finalMasterMap.keys.toList()) {
                var finalVal: String
                if (finalMasterMap.getValue(it).toInt() <= (cuttingVar?.toInt() ?: 0)) {
                    finalVal = "0"
                    hashMap[it] = finalVal
                } else {
                    finalVal = finalMasterMap.getValue(it).toInt().toString()
                    hashMap[it] = finalVal
                }
            }
            generateFormatAndUpdateAdapter(hashMap)
        }
    }

    /**
     * Rounds every amount to the nearest multiple of the spinner step, with halves going up. Step
     * 25 turns 37 into 25 and 38 into 50, and step 10 turns 45 into 50. Empty amounts are left out
     * of the result.
     */
    private fun roundAlgo() {
        val hashMap = HashMap<String, String>()
        if (binding.spRound.selectedItem.toString().isNotEmpty()) {
            val cuttingVar = binding.spRound.selectedItem
            for (it in finalMasterMap.keys.toList()) {
                var finalVal: Int
                if (finalMasterMap.getValue(it).isNotEmpty()) {
                    val colValToCut = finalMasterMap.getValue(it).toInt()
                    finalVal = (colValToCut.toDouble() / cuttingVar.toString()
                        .toInt()).roundToInt() * cuttingVar.toString().toInt()
                    hashMap[it] = finalVal.toString()
                }
            }
            generateFormatAndUpdateAdapter(hashMap)
        } else {
            // If the selected item's text is empty, the totals of all clients are rebuilt instead.
            finalMasterMap = HashMap()
            addingValueClients()
            setMasterSheetAdapter()
        }
    }

    /**
     * The four buttons go through onClick. The checked-change listeners of commission and patti
     * also fire when code sets isChecked, which other methods rely on.
     */
    private fun handleClick() {
        binding.tvGenerateSheet.setOnClickListener(this)
        binding.tvShareSheet.setOnClickListener(this)
        binding.tvCreate.setOnClickListener(this)
        binding.tvRound.setOnClickListener(this)
        binding.cvCommission.setOnCheckedChangeListener { _, isChecked ->
            calculationCommission(isChecked)
        }
        binding.cvPatti.setOnCheckedChangeListener { _, isChecked ->
            calculatePatti(isChecked)
        }
    }

    private fun setMasterSheetAdapter() {
        // Builds a new adapter on each call, handing it DetailsSheetActivity.list and the current
        // finalMasterMap object.
        masterSheetAdapter = MasterSheetAdapter(this, DetailsSheetActivity.list, finalMasterMap)
        binding.rvMasterSheet.adapter = masterSheetAdapter
    }

    /**
     * Keeps only columns above 100, which are the ones the in/out spread reads: "105" is stored
     * and "45" ignored. A non-numeric column makes toInt throw.
     */
    override fun columnAmountMaps(column: String, amount: String) {
        if (column.toInt() > 100) {
            mapInOut[column] = amount
        }
    }

    private fun setAdapter(it: List<Clients>) {
        // Rebuilt whenever handleIntents replaces clientList.
        masterSheetClientAdapter = MasterSheetClientAdapter(this, it)
        binding.rvClientDetail.adapter = masterSheetClientAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_generate_sheet -> {
                // The dialog shows the text only while clientList has clients, and COPY copies it
                // either way.
                if (stringBuilder.isNotEmpty()) {
                    val dialogBuilder = AlertDialog.Builder(this)
                    if (clientList.isNotEmpty()) {
                        dialogBuilder.setMessage(stringBuilder)
                    }
                    dialogBuilder.setPositiveButton("COPY") { dialog, which ->
                        GeneralFunctions.copyToClipboard(stringBuilder, this)
                    }
                    dialogBuilder.setNegativeButton("CANCEL") { dialog, which ->

                    }
                    dialogBuilder.show()
                } else {
                    Toast.makeText(
                        this,
                        "You don't have data to generate Code",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.tv_share_sheet -> {
                if(boxValues.isNotEmpty()) {
                        // Without every permission, checkPermission starts a request, and the
                        // share then runs from its result callback instead.
                        if (checkPermission()) {
                            handleScreenShortHandle()
                        }
                } else{
                    Toast.makeText(
                        this,
                        "You don't have data to generate QR",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.tv_create -> {
                val cutting = binding.etCutting.text.toString()
                val less = binding.etLess.text.toString()
                val dabba = binding.etDabba.text.toString()
                if (cutting.isEmpty() && less.isEmpty() && dabba.isEmpty()) {
                    GeneralFunctions.showToast(this, "Put value on Cutting/Less/Dabba")
                    return
                } else if (cutting == "0" || less == "0" || dabba == "0") {
                    addingValueClients()
                    setMasterSheetAdapter()
                } else {
                    // The watchers leave only one field enabled; cutting is tried first, then
                    // less, then dabba.
                    if (cutting.isNotEmpty()) {
                        cuttingAlgo()
                    } else if (less.isNotEmpty()) {
                        lessAlgo()
                    } else if (dabba.isNotEmpty()) {
                        dabaaAlgo()
                    }
                }
                // Clearing fires each watcher in turn, which re-enables all three fields. It
                // leaves cuttingValue and dabbaValue at "0" and lessValue empty.
                binding.etCutting.text.clear()
                binding.etDabba.text.clear()
                binding.etLess.text.clear()
                GeneralFunctions.hideKeyboard(this)
            }

            R.id.tv_round -> {
                // A step of 0 only redraws the current map.
                if (binding.spRound.selectedItem.toString().equals("0", ignoreCase = true)) {
                    setMasterSheetAdapter()
                } else {
                    roundAlgo()
                }
            }
        }

    }

    private fun handleScreenShortHandle() {
        imageUriArray.clear()
        // The QR frame is made visible before the screenshot is taken so it appears in the
        // captured image. When IS_QR_ON is false, only the screenshot is shared.
        if (Constants.IS_QR_ON) {
            binding.ivQrFrame.visibility = View.VISIBLE
            // A null screenshot means nothing is shared.
            MasterSheetUseCase.getScreenShotFromView(binding.rlScreenshots)?.also {
                generateQrCode(it)
            }
        } else {
            MasterSheetUseCase.getScreenShotFromView(binding.rlScreenshots)?.also {
                MasterSheetUseCase.convertingImageToUri(it, applicationContext)
                    ?.also { it1 ->
                        imageUriArray.add(it1)
                        MasterSheetUseCase.shareImage(imageUriArray, this)
                    }
            }
        }

    }

    /**
     * Returns true only when CAMERA, both storage grants and READ_MEDIA_IMAGES all report granted.
     * Otherwise it asks for CAMERA plus the storage grants that match the SDK level and returns
     * false, so the share waits for the result callback.
     */
    private fun checkPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == granted
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == granted
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == granted
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == granted
        ) {
            true
        } else {
            val permissionsToRequest = listOfNotNull(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE.takeIf { Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 },
                Manifest.permission.READ_EXTERNAL_STORAGE.takeIf { Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 },
                Manifest.permission.READ_MEDIA_IMAGES.takeIf { Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 },
            ).toTypedArray()
            requestMultiplePermission.launch(permissionsToRequest)
            false
        }
    }

    /**
     * Builds the QR bitmap from the key=value# text on the IO dispatcher. On the main thread it
     * then adds the screenshot URI and, when the QR bitmap exists, the QR's URI, and shares them
     * in that order. Both coroutines belong to lifecycleScope and are cancelled with this
     * activity.
     */
    private fun generateQrCode(screenShotFromView: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            val ss = arrayOf(
                stringBuilder.toString()
            )
            val bitmap: Bitmap? = MasterSheetUseCase.createQrCode(ss)
            launch(Dispatchers.Main) {
                // Share the screenshot together with the generated QR code
                MasterSheetUseCase.convertingImageToUri(screenShotFromView, applicationContext)?.also {
                    imageUriArray.add(it)
                }
                bitmap?.let { MasterSheetUseCase.convertingImageToUri(it, applicationContext) }?.also {
                    imageUriArray.add(it)
                }
                MasterSheetUseCase.shareImage(imageUriArray, this@MasterSheetActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so without the "activate" flag the user is sent to
        // RechargeHistoryActivity each time this screen returns.
        if (!pref.getBoolean("activate")) {
            startActivity(Intent(this, RechargeHistoryActivity::class.java))
        }
    }

    override fun onClickTotal(sum: Int, position: Int) {
        // Stores the reported total and shows it in the sum label.
        amount = sum.toString()
        binding.tvSum2.text = sum.toString()
    }

    override fun onClientCheck(item: Clients) {
        // Unchecking the three toggles fires their listeners, which end with isCommission and
        // isPatti false. The selected clients' sums then replace whatever map those listeners left
        // on screen.
        binding.cvCommission.isChecked = false
        binding.cvPatti.isChecked = false
        binding.cvInOut.isChecked = false
        var sum = 0
        clientList.filter { it.isSelected }
            .toMutableList().also {
                addingValueClientsAdapter(it)
                if (binding.cvInOut.isChecked) {
                    binding.cvInOut.isChecked = false
                }
                // With no client selected, adapterFinalMasterMap is cleared. This also empties
                // newMaps, since the summing call just made them the same object.
                if (clientList.any { it.isSelected }) {
                    addingValueClientsAdapter(it)
                } else {
                    adapterFinalMasterMap.clear()
                }
                // Total of the selected clients' client_amount, floored at zero: 120 and -200 give
                // -80, which is shown as 0.
                it.forEach {
                    sum += it.client_amount.toInt()
                }

                if (sum < 0) {
                    sum = 0
                }
                binding.tvSum2.text = sum.toString()
                // A fresh copy is passed because generateFormatAndUpdateAdapter clears
                // finalMasterMap before copying, and finalMasterMap may be adapterFinalMasterMap
                // itself.
                val hashMap = HashMap<String, String>()
                for (it1 in adapterFinalMasterMap.keys.toList()) {
                    val finalVal: Int
                    val colValToCut = adapterFinalMasterMap.getValue(it1).toInt()
                    finalVal = colValToCut
                    hashMap[it1] = finalVal.toString()
                }
                generateFormatAndUpdateAdapter(hashMap)
            }
    }

}
