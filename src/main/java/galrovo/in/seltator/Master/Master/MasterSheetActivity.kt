/*
 * Builds a master sheet by adding up, box by box, the amount maps of the clients passed in as
 * JSON, then lets the user reshape those totals and share them. Check boxes apply each client's
 * commission or patti percentage, or both in turn, and an in/out pass spreads three-digit keys
 * over two-digit boxes. The cutting, less, dabba and round controls then act on the current
 * totals. finalMasterMap holds what the sheet adapter shows, adapterFinalMasterMap the plain
 * totals of the ticked clients, and masterMapValues a JSON snapshot of per-client values that each
 * percentage pass parses again. stringBuilder and boxValues hold the box text that is copied,
 * encoded as a QR code or required before a screenshot is shared.
 */
package galrovo.`in`.seltator.Master.Master

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.ALIGN_PARENT_END
import android.widget.RelativeLayout.CENTER_VERTICAL
import android.widget.RelativeLayout.LayoutParams
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import galrovo.`in`.seltator.BaseActivity
import galrovo.`in`.seltator.LoginViewModel
import galrovo.`in`.seltator.database.AllClientData
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.database.SavedClients
import galrovo.`in`.seltator.ui.home.models.HomeModel
import galrovo.`in`.seltator.ui.home.models.UserData
import galrovo.`in`.seltator.ui.settings.history.RechargeHistoryActivity
import galrovo.`in`.seltator.ui.sheet.detailSheet.DetailsSheetActivity
import galrovo.`in`.seltator.ui.sheet.detailSheet.adapters.DetailClientAdapter
import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.ItemClickDetailsSheetInterface
import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.ItemDetailClientInterface
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.MyApplication
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MasterSheetActivity : BaseActivity(), ItemClickDetailsSheetInterface,
    ItemDetailClientInterface, View.OnClickListener, Observer {
    /**
     * Never updated in place: every recalculation builds a new adapter from the current map and
     * attaches it to rv_master_sheet.
     */
    var masterSheetAdapter: MasterSheetAdapter? = null
    /**
     * isCommission and isPatti record which percentage pass ran last. calculateCommissionPatti
     * sets both to true, and calculateInOut reads them to choose between commPattiMap,
     * commissionMap, pattiMap and the plain totals.
     */
    var isCommission: Boolean = false
    var isPatti: Boolean = false
    var homeModel: HomeModel? = null
    /**
     * Cleared before each share, so only the newest screenshot Uri is sent.
     */
    val imageUriArray = ArrayList<Uri>()
    var detailClientAdapter: DetailClientAdapter? = null
    var viewBitmap: Bitmap? = null
    /**
     * Every client on the sheet, parsed from the allSavedClient extra. Each row's isSelected
     * follows its check box in the client list.
     */
    var mlist: SavedClients? = null
    /**
     * Stored client records. Their client field carries the comm and patti rates, matched to
     * masterMap keys by comparing id as a string.
     */
    var allClientList: List<AllClientData>? = null
    /**
     * Rounding steps offered by sp_round. A step of 0 never reaches roundAlgo because the tv_round
     * branch of onClick only refreshes the sheet for it.
     */
    var arrayList: Array<Int> = arrayOf(0, 5, 10, 25)
    /**
     * client_id mapped to that client's column-to-amount map. Both keys and amounts are strings,
     * so every sum parses and re-formats them.
     */
    var masterMap = hashMapOf<String, HashMap<String, String>>()
    /**
     * JSON copy of masterMap, taken before the summing loop adds into the first client's map. The
     * commission and patti passes parse it again, so each pass starts from the original per-client
     * amounts.
     */
    var masterMapValues: String? = null
    /**
     * Plain totals over the ticked clients in mlist2. The sheet falls back to this map when the
     * commission and patti boxes are cleared.
     */
    var adapterFinalMasterMap = hashMapOf<String, String>()
    /**
     * mapComission and mapPatti are JSON copies of the per-client results of the single passes.
     * calculateCommissionPatti parses one of them as its starting point, so the matching single
     * pass must have run first.
     */
    var mapComission: String? = null
    var mapPatti: String? = null
    /**
     * The map the sheet adapter is built from. Passes replace the reference, and it is often the
     * same object as commissionMap, pattiMap, commPattiMap or adapterFinalMasterMap.
     */
    var finalMasterMap = hashMapOf<String, String>()
    /**
     * Running total shared by both summing methods. At the start of each sum it becomes the first
     * client's own map object, and the other clients are added into it.
     */
    var newMaps = hashMapOf<String, String>()
    var userData: UserData? = null
    /**
     * mapAfterComission, mapAfterPatti and mapAfterCommPatti are per-client results keyed by
     * client id. A client without a matching record, or with only empty amounts, gets no entry.
     */
    var mapAfterComission = hashMapOf<String, HashMap<String, String>>()
    var mapAfterPatti = hashMapOf<String, HashMap<String, String>>()
    var mapAfterCommPatti = hashMapOf<String, HashMap<String, String>>()
    /**
     * Columns above 100 that the adapter reports through columnAmountMaps. They are merged into
     * the next in/out pass and cleared afterwards.
     */
    var mapInOut = hashMapOf<String, String>()
    /**
     * pattiMap, commissionMap and commPattiMap are the summed results of the patti, commission and
     * combined passes. They are kept so that calculateInOut and the untick branches can return to
     * them.
     */
    var pattiMap = hashMapOf<String, String>()
    var commissionMap = hashMapOf<String, String>()
    var commPattiMap = hashMapOf<String, String>()
    private var amount: String = ""
    lateinit var preferenceManager: SharedPreferenceManager
    var mlist2: MutableList<Clients> = mutableListOf()
    /**
     * Boxes as "box=amount#" entries. This is the text tv_generate_sheet shows and copies, and
     * generateQrCode encodes it.
     */
    val stringBuilder = StringBuilder()
    /**
     * The same entries as "box=amount,". tv_share_sheet refuses to share while it is empty.
     */
    val boxValues = StringBuilder()
    /**
     * Only one of these three holds user input at a time. Each watcher resets the other two to
     * "0", and tv_create runs the operation whose value is non-zero.
     */
    var dabba_value: String = "0"
    var cutting_value: String = "0"
    var less_value: String = "0"
    var loginViewModel: LoginViewModel? = null
    /**
     * PERMISSION_GRANTED, compared against each checkSelfPermission result in checkPermission.
     */
    val granted = PackageManager.PERMISSION_GRANTED
    /**
     * Receives the result of the request that checkPermission launches. On the needed grants it
     * repeats the share flow that checkPermission had to hold back. The CAMERA result is only
     * logged.
     */
    private val requestMultiplePermission: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Logs each permission with its grant result.
        it.entries.forEach {
            Log.e("DEBUG", "${it.key} = ${it.value}")
        }

        // Up to S_V2 both storage permissions must be granted; above S_V2, READ_MEDIA_IMAGES
        // alone decides.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.S_V2 && it["android.permission.WRITE_EXTERNAL_STORAGE"] == true && it["android.permission.READ_EXTERNAL_STORAGE"] == true) {
          // Captures rl_screenshots at its measured size. viewBitmap is null if the view has no
          // size yet.
          viewBitmap= getScreenShotFromView(findViewById<RelativeLayout>(R.id.rl_screenshots))
            // With IS_QR_ON the sheet text is shown as a QR code instead of being shared as an image.
            if (Constants.IS_QR_ON) {
                imageUriArray.clear()
                generateQrCode()
                findViewById<FrameLayout>(R.id.iv_qr_frame).visibility = View.VISIBLE
            } else {
                imageUriArray.clear()
                imageUriArray.add(convertingImageToUri(viewBitmap!!))
                shareImage(imageUriArray)
            }
        } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2 && it["android.permission.READ_MEDIA_IMAGES"] == true) {
            viewBitmap= getScreenShotFromView(findViewById<RelativeLayout>(R.id.rl_screenshots))
            if (Constants.IS_QR_ON) {
                imageUriArray.clear()
                generateQrCode()
                findViewById<FrameLayout>(R.id.iv_qr_frame).visibility = View.VISIBLE
            } else {
                imageUriArray.clear()
                imageUriArray.add(convertingImageToUri(viewBitmap!!))
                shareImage(imageUriArray)

            }
        } else {
            // Any other outcome sends the user to this app's system settings page to grant the
            // permissions by hand.
            GeneralFunctions.showToast(this, "Give Required permission")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * Order matters: the clients are parsed and summed before the adapters, then the check-box
     * listeners are attached, because every listener reads maps built here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_sheet)
        findViewById<TextView>(R.id.tv_date).text = GeneralFunctions.getCurrentDate()
        findViewById<TextView>(R.id.tv_date).text = intent.getStringExtra("date")
        findViewById<TextView>(R.id.tv_master_sheet_name).text =
            intent.getStringExtra("masterSheetName")
        // Wires the four action buttons to onClick.
        clicks()
        findViewById<EditText>(R.id.et_cutting).requestFocus()
        // Loaded before any pass, since the commission and patti listeners look up each client's
        // rates in this list.
        allClientList = getAllClientData()

        preferenceManager = SharedPreferenceManager(this)
        // The activity observes this view model, and update() reacts when its resultCode is
        // share_sheet.
        loginViewModel = LoginViewModel()
        loginViewModel?.addObserver(this)

        // The negative end margin, in pixels, pushes the link partly past the parent's end. For a
        // 12-character URL it is -(12 + 20) = -32.
        if (Constants.WEBSITE_URL.length > 0) {
            findViewById<TextView>(R.id.tv_website_url).text = Constants.WEBSITE_URL
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                0, 0, -(findViewById<TextView>(R.id.tv_website_url).text.toString().length + 20), 0
            )
            params.addRule(ALIGN_PARENT_END)
            params.addRule(CENTER_VERTICAL)
            findViewById<TextView>(R.id.tv_website_url).layoutParams = params
            findViewById<TextView>(R.id.tv_website_url).paint.isUnderlineText = true

        }

        // The extra holds the whole client list as JSON, turned back into SavedClients.
        if (intent.hasExtra("allSavedClient")) {
            mlist = Gson().fromJson(
                intent.getStringExtra("allSavedClient"),
                SavedClients::class.java
            )
        }

        // mlist2 starts as a copy of every client, so all of them count as ticked at first.
        for (i in 0 until mlist!!.size) {
            mlist2.add(mlist!![i])
        }


        // Builds adapterFinalMasterMap from the ticked clients. addingValueClients then rebuilds
        // masterMap and masterMapValues from the whole list and sets finalMasterMap.
        addingValueClientsAdapter(mlist2)

        addingValueClients()

        // Box keys are sorted as numbers and padded back to two digits for the lookup. Keys "10",
        // "05" and "101" become 5, 10 and 101, giving "05=…#10=…#101=…#".
        val boxNumbers = ArrayList<Int>()

        finalMasterMap.forEach {
            boxNumbers.add(it.key.toInt())
        }
        boxNumbers.sort()
        boxNumbers.forEach {
            var addZeroKey = it.toString()
            if (it.toString().length == 1) {
                addZeroKey = "0" + it
            }
            // Only this first build writes the boxes in numeric order. Later rebuilds write them
            // in HashMap iteration order.
            stringBuilder.append(
                java.lang.String.format(
                    "%s=%s#",
                    addZeroKey,
                    finalMasterMap[addZeroKey].toString()
                )
            )

            boxValues.append(
                java.lang.String.format(
                    "%s=%s,",
                    addZeroKey,
                    finalMasterMap[addZeroKey].toString()
                )
            )

        }

        // Shows the plain totals, with no dabba, cutting or less values.
        setMasterSheetAdapter()

        // Settings JSON saved in preferences, parsed into homeModel.
        homeModel = Gson().fromJson(
            preferenceManager.getString(Constants.SETTINGS_DATA),
            HomeModel::class.java
        )

        // Taken from the settings already loaded in Constants, or null when none are loaded.
        userData =
            if (Constants.settingModelData!= null) {
                Constants.settingModelData?.data?.user_data
            } else {
                null
            }


        // The listeners are attached only after the totals exist, because the first tick of a box
        // recalculates from masterMapValues and allClientList.
        setAdapter()
        setArrayAdater()
        calculationCommission()
        calculatePatti()
        calculateInOut()
        settingTextChangeListner()


        // Checking cb_box before its listener is set does not call that listener, so onChecked is
        // called directly once.
        findViewById<CheckBox>(R.id.cb_box).isChecked = true
        detailClientAdapter!!.onChecked()
        findViewById<CheckBox>(R.id.cb_box).setOnCheckedChangeListener { button, _ ->
            if (button.isChecked) {
                detailClientAdapter!!.onChecked()
            } else {
                detailClientAdapter!!.notChecked()
            }
        }

        // The "activate" preference chooses between the premium layout and the locked layout.
        if (preferenceManager.getBoolean("activate")) {
            findViewById<ConstraintLayout>(R.id.premiumContraintLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.premiumLinearLayoutAll).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.premiumContraintLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.premiumLinearLayoutAll).visibility = View.GONE
        }

        // The invisible overlay shows the plan name and days left, but only when settings data is
        // loaded.
        findViewById<View>(R.id.premiumLinearLayoutAllInvisible).setOnClickListener {
            Constants.settingModelData?.let { it1 ->
                GeneralFunctions.showExpireDialog(
                    this,
                    it1.data.user_data.plan_name,
                    it1.data.user_data.day_left
                )
            }

        }

    }


    /**
     * Each watcher stores its field's text in afterTextChanged and resets the other two values to
     * "0". Clearing a field later also fires its watcher, so that field's value becomes an empty
     * string.
     */
    private fun settingTextChangeListner() {
        findViewById<EditText>(R.id.et_dabba).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                cutting_value = "0"
                less_value = "0"
                dabba_value = s.toString()

            }
        })



        findViewById<EditText>(R.id.et_cutting).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                dabba_value = "0"
                less_value = "0"
                cutting_value = s.toString()
            }
        })

        findViewById<EditText>(R.id.et_less).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                cutting_value = "0"
                dabba_value = "0"
                less_value = s.toString()
            }
        })
    }

    /**
     * Adds up the ticked clients' amounts per box. For clients {"05":"10","12":"20"} and
     * {"05":"5","33":"7"} the result is {"05":"15","12":"20","33":"7"}. A box found in two clients
     * must hold an integer in both, or toInt throws NumberFormatException.
     */
    private fun addingValueClientsAdapter(mlist2: List<Clients>) {
        masterMap.clear()
        for (i in mlist2.indices) {
            // Gson fills a raw HashMap, and the cast takes every amount to be a String.
            var clientMap = hashMapOf<String, String>()
            clientMap.clear()
            clientMap =
                Gson().fromJson(
                    mlist2[i].columnValues,
                    HashMap::class.java
                ) as HashMap<String, String>
            masterMap.put(mlist2[i].client_id, clientMap)
        }


        // Serialised before the loop below writes totals into the first client's map, so the
        // snapshot keeps each client's own values.
        masterMapValues = Gson().toJson(masterMap)

        val keys = masterMap.keys.toList()

        // If masterMap is empty the loop does not run, and newMaps keeps whatever an earlier call
        // left in it.
        for (i in 0 until masterMap.size) {
            var key = newMaps.keys.toList()
            if (i == 0) {
                // The first client's map object becomes the running total, so later additions
                // change that map itself.
                newMaps = masterMap.getValue(keys[i]) as HashMap<String, String>
            } else {
                val masterMapArray = masterMap.getValue(keys[i]).keys.toList()
                for (j in masterMapArray) {
                    // A box that is already present gets the integer sum. A new box is copied as
                    // it is, so an empty amount survives only when no other client repeats that
                    // box.
                    if (newMaps.containsKey(j)) {
                        newMaps[j] =
                            (masterMap.getValue(keys[i])
                                .getValue(j).toInt() + newMaps.getValue(j)
                                .toInt()).toString()
                    } else if (!newMaps.containsKey(j)) {
                        newMaps[j] = masterMap.getValue(keys[i]).getValue(j)
                    }
                }
            }
        }

        // adapterFinalMasterMap and newMaps are now the same object, so clearing one clears the
        // other.
        adapterFinalMasterMap = newMaps
    }

    /**
     * The same summation as addingValueClientsAdapter, but over every client in mlist. It sets
     * finalMasterMap, and it leaves masterMapValues describing all clients.
     */
    private fun addingValueClients() {
        masterMap.clear()
        for (i in 0 until mlist!!.size) {
            var clientMap = hashMapOf<String, String>()
            clientMap.clear()
            clientMap =
                Gson().fromJson(
                    mlist!![i].columnValues,
                    HashMap::class.java
                ) as HashMap<String, String>

            masterMap[mlist!![i].client_id] = clientMap
        }

        masterMapValues = Gson().toJson(masterMap)

        val keys = masterMap.keys.toList()

        for (i in 0 until masterMap.size) {
            var key = newMaps.keys.toList()
            if (i == 0) {
                newMaps = masterMap.getValue(keys[i]) as HashMap<String, String>
            } else {
                val masterMapArray = masterMap.getValue(keys[i]).keys.toList()
                for (j in masterMapArray) {
                    if (newMaps.containsKey(j)) {
                        newMaps[j] =
                            (masterMap.getValue(keys[i])
                                .getValue(j).toInt() + newMaps.getValue(j)
                                .toInt()).toString()
                    } else if (!newMaps.containsKey(j)) {
                        newMaps[j] = masterMap.getValue(keys[i]).getValue(j)
                    }
                }
            }
        }
        finalMasterMap = newMaps
    }


    /**
     * The commission box runs the commission-only pass, or the combined pass when patti is also
     * ticked. Unticking it falls back to the patti result or to the plain totals.
     */
    private fun calculationCommission() {
        findViewById<MaterialCheckBox>(R.id.cv_commission).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Unticking in/out here fires its listener first, which briefly restores the sheet
                // from the previous source map.
                if (findViewById<MaterialCheckBox>(R.id.cv_in_out).isChecked) {
                    findViewById<MaterialCheckBox>(R.id.cv_in_out).isChecked = false
                }

                // isPatti is cleared before the combined pass, which makes
                // calculateCommissionPatti start from the stored patti results and apply the comm
                // rate.
                isCommission = true
                isPatti = false

                if (findViewById<MaterialCheckBox>(R.id.cv_commission).isChecked && findViewById<MaterialCheckBox>(
                        R.id.cv_patti
                    ).isChecked
                ) {
                    calculateCommissionPatti()
                } else {

                    masterMap.clear()
                    // A fresh parse of the snapshot, so rates are applied to the untouched
                    // per-client amounts and never to the result of an earlier pass.
                    masterMap = Gson().fromJson<HashMap<String, HashMap<String, String>>>(
                        masterMapValues, object : TypeToken<HashMap<String, HashMap<String, String>>>() {
                        }.type
                    ) as HashMap<String, HashMap<String, String>>
                    var newMap = hashMapOf<String, String>()
                    mapAfterComission = hashMapOf()
                    var finalValue = hashMapOf<String, String>()
                    val keys = masterMap.keys.toList()
                    for (i in 0 until masterMap.size) {
                        newMap = hashMapOf()
                        val id = keys[i]
                        val value = masterMap.getValue(keys[i])
                        for (j in allClientList!!.indices) {
                            // Client ids are compared as strings. If a client has no matching
                            // record, its boxes are left out of the commission totals.
                            if (id == allClientList!![j].id.toString()) {
                                val clientValueMap = Gson().fromJson(
                                    Gson().toJson(allClientList!![j].client),
                                    HashMap::class.java
                                ) as HashMap<String, String>
                                // The rate is put into the client's own map and then skipped by
                                // the column loop. getValue throws if the stored client has no
                                // "comm" entry.
                                value["comm"] = clientValueMap.getValue("comm")

                                val colName = value.keys.toList()
                                for (k in colName.indices) {
                                    val colValForCommission = value["comm"]
                                    // Empty amounts are skipped, and the subtraction uses integer
                                    // division. At a 5% rate, 250 loses 250 × 5 / 100 = 12 (12.5
                                    // truncated), giving 238.
                                    if (value.getValue(colName[k]).length > 0) {
                                        val finalVal = (value.getValue(colName[k])
                                            .toInt() - (value.getValue(colName[k])
                                            .toInt() * colValForCommission!!.toInt() / 100))
                                        if (!colName[k].equals("comm")) {
                                            newMap.put(colName[k], finalVal.toString())
                                            mapAfterComission[keys[i]] = newMap
                                        }
                                    }
                                }
                                // Ids are taken to be unique, so the search stops at the first
                                // match.
                                break
                            }
                        }
                    }
                    // Kept so that a later tick of patti can apply its rate on top of these
                    // per-client results.
                    mapComission = Gson().toJson(mapAfterComission)
                    finalMasterMap = hashMapOf()
                    val keys3 = mapAfterComission.keys.toList()
                    Log.e("MapAfterCommission", mapComission.toString())

                    // Adds the per-client results per box, the same way the summing methods do.
                    // The first client's result map becomes the total.
                    for (i in 0 until mapAfterComission.size) {
                        var key = finalValue.keys.toList()
                        if (i == 0) {
                            finalValue = mapAfterComission.getValue(keys3[i]) as HashMap<String, String>
                        } else {
                            mapAfterComission.getValue(keys3[i]).keys.toList().forEach {
                                if (finalValue.containsKey(it)) {
                                    finalValue[it] =
                                        (mapAfterComission.getValue(keys3[i])
                                            .getValue(it).toInt() + finalValue.getValue(it)
                                            .toInt()).toString()
                                } else if (!finalValue.containsKey(it)) {
                                    finalValue[it] = mapAfterComission.getValue(keys3[i]).getValue(it)
                                }
                            }
                        }
                    }
                    Log.e("MapAfterCommission", mapAfterComission.toString())
                    finalMasterMap = finalValue
                    // finalMasterMap and commissionMap now point to the same map.
                    commissionMap = finalValue

                    settingValuesToMasterSheetAdapter()
                }
            } else {
                isCommission = false
                if (findViewById<MaterialCheckBox>(R.id.cv_patti).isChecked) {
                    // Re-ticking patti runs the patti-only pass so pattiMap is current.
                    findViewById<MaterialCheckBox>(R.id.cv_patti).isChecked = false
                    findViewById<MaterialCheckBox>(R.id.cv_patti).isChecked = true

                    // The patti rate is never stored as a box, so removing "patti" only guards
                    // against a stray entry before the patti totals are shown.
                    finalMasterMap = hashMapOf()
                    pattiMap.remove("patti")
                    finalMasterMap = pattiMap
                } else {
                    finalMasterMap = hashMapOf()
                    // Neither percentage is active, so the sheet returns to the plain totals of
                    // the ticked clients.
                    finalMasterMap = adapterFinalMasterMap
                }
                settingValuesToMasterSheetAdapter()
            }
        }
    }


    /**
     * The mirror of calculationCommission, using each client's patti rate. With both boxes ticked,
     * the patti rate is applied on top of the stored commission results.
     */
    private fun calculatePatti() {
        findViewById<MaterialCheckBox>(R.id.cv_patti).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // isPatti set to true makes calculateCommissionPatti start from mapComission and
                // apply the patti rate.
                isPatti = true
                isCommission = false
                if (findViewById<MaterialCheckBox>(R.id.cv_in_out).isChecked) {
                    findViewById<MaterialCheckBox>(R.id.cv_in_out).isChecked = false
                }

                if (findViewById<MaterialCheckBox>(R.id.cv_commission).isChecked && findViewById<MaterialCheckBox>(
                        R.id.cv_patti
                    ).isChecked
                ) {
                    calculateCommissionPatti()
                } else {
                    masterMap.clear()
                    masterMap = Gson().fromJson<HashMap<String, HashMap<String, String>>>(
                        masterMapValues, object : TypeToken<HashMap<String, HashMap<String, String>>>() {
                        }.type
                    ) as HashMap<String, HashMap<String, String>>
                    Log.e("Map1", masterMap.toString())
                    mapAfterPatti = hashMapOf()
                    var newMap: HashMap<String, String>
                    newMap = hashMapOf()
                    var finalValue = hashMapOf<String, String>()

                    val keys = masterMap.keys.toList()
                    for (i in 0 until masterMap.size) {
                        newMap = hashMapOf()
                        val id = keys[i]
                        val value = masterMap.getValue(keys[i])
                        for (j in allClientList!!.indices) {
                            if (id == allClientList!![j].id.toString()) {
                                val clientValueMap = Gson().fromJson(
                                    Gson().toJson(allClientList!![j].client),
                                    HashMap::class.java
                                ) as HashMap<String, String>
                                // getValue throws if the stored client has no "patti" entry.
                                value["patti"] = clientValueMap.getValue("patti")

                                val colName = value.keys.toList()
                                for (k in colName.indices) {
                                    val colValForCommission = value["patti"]
                                    if (value.getValue(colName[k]).length > 0) {
                                        // Integer arithmetic: at a 10% patti, 300 keeps 300 − 300
                                        // × 10 / 100 = 270, and 45 keeps 45 − 4 = 41.
                                        val finalVal =
                                            (value.getValue(colName[k])
                                                .toInt() * colValForCommission!!.toInt() / 100)
                                        val finalVal2 =
                                            (value.getValue(colName[k]).toInt() - finalVal)
                                        if (!colName[k].equals("patti")) {
                                            newMap.put(colName[k], finalVal2.toString())
                                            mapAfterPatti[keys[i]] = newMap
                                        }
                                    }
                                }
                                break
                            }
                        }
                    }
                    // Kept so that a later tick of commission can apply its rate on top of these
                    // per-client results.
                    mapPatti = Gson().toJson(mapAfterPatti)
                    finalMasterMap = hashMapOf()
                    val keys3 = mapAfterPatti.keys.toList()
                    Log.e("MapAfterPatti", mapAfterPatti.toString())

                    for (i in 0 until mapAfterPatti.size) {
                        var key = finalValue.keys.toList()
                        if (i == 0) {
                            finalValue = mapAfterPatti.getValue(keys3[i]) as HashMap<String, String>
                        } else {
                            val keySet = mapAfterPatti.getValue(keys3[i]).keys
                            keySet.toList().forEach {
                                if (finalValue.containsKey(it)) {
                                    finalValue[it] = (mapAfterPatti
                                        .getValue(keys3[i])
                                        .getValue(it).toInt() + finalValue.getValue(it)
                                        .toInt()).toString()
                                } else if (!finalValue.containsKey(it)) {
                                    finalValue[it] = mapAfterPatti.getValue(keys3[i]).getValue(it)
                                }
                            }
                        }
                    }
                    finalMasterMap = finalValue
                    // finalMasterMap and pattiMap now point to the same map.
                    pattiMap = finalValue
                    settingValuesToMasterSheetAdapter()
                }
            } else {
                isPatti = false
                if (findViewById<MaterialCheckBox>(R.id.cv_commission).isChecked) {
                    // Re-ticking commission runs the commission-only pass so commissionMap is
                    // current.
                    findViewById<MaterialCheckBox>(R.id.cv_commission).isChecked = false
                    findViewById<MaterialCheckBox>(R.id.cv_commission).isChecked = true
                    finalMasterMap = hashMapOf()
                    commissionMap.remove("patti")
                    finalMasterMap = commissionMap
                } else {
                    finalMasterMap = hashMapOf()
                    // Neither percentage is active, so the sheet returns to the plain totals.
                    finalMasterMap = adapterFinalMasterMap
                }
                settingValuesToMasterSheetAdapter()
            }
        }
    }


    /**
     * The in/out box spreads three-digit keys from 101 upwards over two-digit boxes, starting from
     * whichever result is active. Unticking it restores that result without the spread.
     */
    private fun calculateInOut() {
        findViewById<MaterialCheckBox>(R.id.cv_in_out).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The source is picked from the flags in the same priority order as the untick
                // branch: combined, then commission, then patti, then plain totals.
                var mapValuesForCal = hashMapOf<String, String>()
                val mapNew = hashMapOf<String, String>()
                if (isPatti && isCommission) {
                    mapValuesForCal.clear()
                    mapValuesForCal = commPattiMap
                } else if (isCommission) {
                    mapValuesForCal.clear()
                    mapValuesForCal = commissionMap
                } else if (isPatti) {
                    mapValuesForCal.clear()
                    mapValuesForCal = pattiMap
                } else {
                    mapValuesForCal.clear()
                    mapValuesForCal = adapterFinalMasterMap
                }

                // With an empty source nothing happens: the sheet is not refreshed and mapInOut is
                // kept for the next tick.
                if (mapValuesForCal.isNotEmpty()) {
                    // mapValuesForCal is the same object as the chosen source map, so these
                    // adapter-reported columns are written into that source as well.
                    if (mapInOut.isNotEmpty()) {
                        val keys = mapInOut.keys.toList()
                        keys.indices.forEach {
                            mapValuesForCal[keys[it]] = mapInOut.getValue(keys[it])
                        }
                    }

                    // mapNew starts as a copy. Spread keys are removed from it, while the loops
                    // keep reading the full amounts from mapValuesForCal.
                    var keysInOut = mapValuesForCal.keys.toList()
                    for (k in keysInOut.indices) {
                        mapNew[keysInOut[k]] = mapValuesForCal.getValue(keysInOut[k])
                    }

                    // Keys 101..110 spread a tenth of their amount over the boxes ending in their last digit
                    keysInOut = mapValuesForCal.keys.toList()
                    for (k in keysInOut.indices) {
                        // Only three-digit keys with an amount of at least 10 are spread. Smaller
                        // amounts stay in the sheet under their three-digit key.
                        if (keysInOut[k].length == 3 && keysInOut[k].toInt() in 101..110) {
                            if (mapValuesForCal.getValue(keysInOut[k]).length > 0) {
                                if (mapValuesForCal.getValue(keysInOut[k]).toInt() >= 10) {
                                    // Key 110 fills boxes "10" to "90" and then "100". Every other
                                    // key from 101 to 109 fills "0d" to "9d", where d is its last
                                    // digit.
                                    val series = if (keysInOut[k].toInt() == 110) 1..10 else 0..9
                                    mapNew.remove(keysInOut[k])
                                    val slicedDigit = keysInOut[k].slice(2..2)

                                    for (keyFill in series) {
                                        var keyFilled = true

                                        // A box that already exists gets a tenth of the amount
                                        // added, using integer division.
                                        val keysOut = mapNew.keys.toList()
                                        for (ko in keysOut.indices) {
                                            if (keysOut[ko].equals("$keyFill$slicedDigit")) {
                                                keyFilled = false
                                                mapNew[keysOut[ko]] =
                                                    (mapValuesForCal.getValue(keysInOut[k])
                                                        .toInt() / 10 + mapNew.getValue(keysOut[ko])
                                                        .toInt()).toString()
                                                break
                                            }
                                        }
                                        if (keyFilled) {
                                            // A new "0d" box receives the amount without its last
                                            // digit plus that digit, which is the tenth plus the
                                            // remainder. For key 103 with 55 it gets 5 + 5 = 10,
                                            // boxes "13" to "93" get 5 each, and 10 + 45 = 55.
                                            if (keyFill == 0) {
                                                mapNew["$keyFill$slicedDigit"] =
                                                    (mapValuesForCal.getValue(keysInOut[k])
                                                        .toString().substring(
                                                            0, mapValuesForCal.getValue(keysInOut[k])
                                                                .toString().length - 1
                                                        ).toInt() + mapValuesForCal
                                                        .getValue(keysInOut[k])
                                                        .toString().substring(
                                                            mapValuesForCal.getValue(keysInOut[k])
                                                                .toString().length - 1
                                                        ).toInt()).toString()
                                            } else {
                                                // Every other new box gets a tenth, using integer
                                                // division.
                                                mapNew["$keyFill$slicedDigit"] =
                                                    (mapValuesForCal.getValue(keysInOut[k])
                                                        .toInt() / 10).toString()

                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // Keys above 110 spread a tenth of their amount over the boxes starting with their last digit
                    for (k in keysInOut.indices) {
                        // These keys fill "d0" to "d9", where d is the key's last digit. For key
                        // 123 with 40, boxes "30" to "39" each gain 4, and a new "30" box gets 4 +
                        // 0.
                        if (keysInOut[k].length == 3 && keysInOut[k].toInt() > 110) {
                            if (mapValuesForCal.getValue(keysInOut[k]).length > 0) {
                                if (mapValuesForCal.getValue(keysInOut[k]).toInt() >= 10) {
                                    mapNew.remove(keysInOut[k])
                                    val slicedDigit = keysInOut[k].slice(2..2)
                                    for (keyFill in 0..9) {
                                        var keyFilled = true
                                        for (ko in mapNew.keys.toList().indices) {
                                            if (mapNew.keys.toList()[ko].equals("$slicedDigit$keyFill")) {
                                                keyFilled = false
                                                mapNew[mapNew.keys.toList()[ko]] =
                                                    (mapValuesForCal.getValue(keysInOut[k])
                                                        .toInt() / 10 + mapNew.getValue(mapNew.keys.toList()[ko])
                                                        .toInt()).toString()
                                                break
                                            }
                                        }
                                        if (keyFilled) {
                                            if (keyFill == 0) {
                                                mapNew["$slicedDigit$keyFill"] =
                                                    (mapValuesForCal.getValue(keysInOut[k])
                                                        .toString().substring(
                                                            0, mapValuesForCal.getValue(keysInOut[k])
                                                                .toString().length - 1
                                                        ).toInt() + mapValuesForCal
                                                        .getValue(keysInOut[k])
                                                        .toString().substring(
                                                            mapValuesForCal.getValue(keysInOut[k])
                                                                .toString().length - 1
                                                        ).toInt()).toString()
                                            } else {
                                                mapNew["$slicedDigit$keyFill"] =
                                                    (mapValuesForCal.getValue(keysInOut[k])
                                                        .toInt() / 10).toString()

                                            }
                                        }
                                    }

                                    // Key 120 also adds a tenth to box "100", in addition to boxes
                                    // "00" to "09". For 50 that adds 5 to "100".
                                    if (keysInOut[k].toInt() == 120) {
                                        if (mapNew.containsKey("100") && mapNew.getValue("100")
                                                .isNotEmpty()
                                        ) {
                                            mapNew["100"] =
                                                (mapValuesForCal.getValue(keysInOut[k]).toInt() / 10 + mapNew.getValue(
                                                    "100"
                                                ).toInt()).toString()
                                        } else {
                                            mapNew["100"] =
                                                (mapValuesForCal.getValue(keysInOut[k]).toInt() / 10).toString()

                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The adapter reports these columns again after the sheet is rebuilt, so the
                    // next pass merges fresh values.
                    mapInOut.clear()
                    finalMasterMap = mapNew
                    settingValuesToMasterSheetAdapter()

                }
            } else {
                // Restores the active result without the spread. The columns already merged into
                // that source map stay in it.
                mapInOut.clear()
                var mapValuesForCal = hashMapOf<String, String>()
                if (isPatti && isCommission) {
                    mapValuesForCal.clear()
                    mapValuesForCal = commPattiMap
                    Log.e("commissionMap", commissionMap.toString())
                } else if (isCommission) {
                    mapValuesForCal.clear()
                    mapValuesForCal = commissionMap
                } else if (isPatti) {
                    mapValuesForCal.clear()
                    mapValuesForCal = pattiMap
                } else {
                    mapValuesForCal.clear()
                    mapValuesForCal = adapterFinalMasterMap
                }
                finalMasterMap = mapValuesForCal
                settingValuesToMasterSheetAdapter()
            }
        }

    }

    /**
     * Applies the rate of the box just ticked on top of the other pass's stored per-client
     * results. Comm 5% turns 200 into 190, and then patti 10% turns 190 into 171. The stored JSON
     * must already exist.
     */
    private fun calculateCommissionPatti() {
        masterMap = hashMapOf()
        // isPatti set to true means patti was just ticked, so the run starts from the commission
        // results. Otherwise it starts from the patti results.
        if (isPatti) {
            masterMap = Gson().fromJson<HashMap<String, HashMap<String, String>>>(
                mapComission, object :
                    TypeToken<HashMap<String, HashMap<String, String>>>() {
                }.type
            )
        } else {
            masterMap = Gson().fromJson<HashMap<String, HashMap<String, String>>>(
                mapPatti, object :
                    TypeToken<HashMap<String, HashMap<String, String>>>() {
                }.type
            )
        }

        // Saved before both flags are forced to true, which calculateInOut reads as the combined
        // result.
        val fromPatti = isPatti
        isPatti = true
        isCommission = true


        var newMap: HashMap<String, String>
        mapAfterCommPatti = hashMapOf()
        newMap = hashMapOf()
        var finalValue = hashMapOf<String, String>()

        val keys = masterMap.keys.toList()
        for (i in 0 until masterMap.size) {
            newMap = hashMapOf()
            val id = keys[i]
            val value = masterMap.getValue(keys[i])
            for (j in allClientList!!.indices) {
                if (id == allClientList!![j].id.toString()) {
                    val clientValueMap = Gson().fromJson(
                        Gson().toJson(allClientList!![j].client),
                        HashMap::class.java
                    ) as HashMap<String, String>
                    // Whichever rate is applied, it is stored under "patti", and the loop below
                    // skips that key.
                    if (fromPatti) {
                        value["patti"] = clientValueMap.getValue("patti")
                    } else {
                        value["patti"] = clientValueMap.getValue("comm")
                    }

                    val colName = value.keys.toList()
                    for (k in colName.indices) {
                        val colValForCommission = value["patti"]
                        if (value.getValue(colName[k]).length > 0) {
                            // The same integer arithmetic as the single passes. Values are
                            // truncated twice, once in each pass.
                            val finalVal =
                                (value.getValue(colName[k])
                                    .toInt() * colValForCommission!!.toInt() / 100)
                            val finalVal2 =
                                (value.getValue(colName[k]).toInt() - finalVal)
                            if (!colName[k].equals("patti")) {
                                newMap.put(colName[k], finalVal2.toString())
                                mapAfterCommPatti[keys[i]] = newMap
                            }
                        }
                    }
                    break
                }
            }
        }
        // Adds the per-client results per box, as in the single passes.
        finalMasterMap = hashMapOf()
        val keys2 = mapAfterCommPatti.keys.toList()

        for (i in 0 until mapAfterCommPatti.size) {
            var key = finalValue.keys.toList()
            if (i == 0) {
                finalValue = mapAfterCommPatti.getValue(keys2[i]) as HashMap<String, String>
            } else {
                mapAfterCommPatti.getValue(keys2[i]).keys.toList().forEach {
                    if (finalValue.containsKey(it)) {
                        finalValue[it] =
                            (mapAfterCommPatti.getValue(keys2[i])
                                .getValue(it).toInt() + finalValue.getValue(it)
                                .toInt()).toString()
                    } else if (!finalValue.containsKey(it)) {
                        finalValue[it] = mapAfterCommPatti.getValue(keys2[i]).getValue(it)
                    }
                }
            }
        }
        finalMasterMap = finalValue
        // finalMasterMap and commPattiMap now point to the same map.
        commPattiMap = finalValue

        settingValuesToMasterSheetAdapter()
    }

    /**
     * Reads the client records from the app database held by MyApplication.
     */
    private fun getAllClientData(): List<AllClientData> {
        return MyApplication.db!!.allClientData
    }

    /**
     * Fills sp_round with the step values from arrayList.
     */
    private fun setArrayAdater() {
        val arra = ArrayAdapter(
            this,
            android.R.layout.simple_dropdown_item_1line,
            arrayList
        )
        findViewById<Spinner>(R.id.sp_round).adapter = arra
    }


    /**
     * Replaces the box text with the given percentage of each box. At 10%, 250 becomes 250 × 10 /
     * 100 = 25. finalMasterMap itself is unchanged, and the less value reaches the adapter from
     * tv_create.
     */
    private fun lessAlgo() {
        val lessHashMap: HashMap<String, String> = hashMapOf()
        if (findViewById<EditText>(R.id.et_less)?.text.toString().length > 0) {
            // Text that is not a whole number makes toInt throw here, and nothing catches it.
            val lessVar = (findViewById<EditText>(R.id.et_less)?.text.toString()).toInt()

            val column = finalMasterMap.keys.toList()

            for (i in column.indices) {
                if (finalMasterMap.getValue(column[i]).isEmpty()) continue
                val colValToLess = finalMasterMap.getValue(column[i]).toInt()
                // The multiply is done before dividing by 100, so a less of 50 on 40 gives 20.
                val finalVal = (lessVar * colValToLess) / 100
                lessHashMap[column[i]] = (finalVal).toString()
            }
            // Rebuilt in HashMap order and without the two-digit padding that onCreate applies.
            stringBuilder.clear()
            boxValues.clear()
            for (i in 0 until lessHashMap.size) {
                val column = lessHashMap.keys.toList()[i]
                val amount = lessHashMap.getValue(column)
                stringBuilder.append(
                    java.lang.String.format(
                        "%s=%s#",
                        column,
                        amount
                    )
                )

                boxValues.append(
                    java.lang.String.format(
                        "%s=%s,",
                        column,
                        amount
                    )
                )

            }


        }
    }

    /**
     * Subtracts the cutting value from every non-empty box in the text output. With a cutting of
     * 50, 120 becomes 70 and 30 becomes −20.
     */
    private fun cuttingAlgo() {

        // A cutting value that is not a number is caught here. The stack trace is printed and the
        // text is left as it was.
        try {
            val cuttingHashMap = hashMapOf<String, String>()
            if (findViewById<EditText>(R.id.et_cutting)?.text.toString().length > 0) {
                val cuttingVar = (findViewById<EditText>(R.id.et_cutting)?.text.toString()).toInt()
                val column = finalMasterMap.keys.toList()
                for (i in column.indices) {
                    if (finalMasterMap.getValue(column[i]).isEmpty()) continue
                    val colValToCut = finalMasterMap.getValue(column[i]).toInt()
                    val finalVal = colValToCut - cuttingVar
                    cuttingHashMap[column[i]] = finalVal.toString()
                }

                stringBuilder.clear()
                boxValues.clear()
                for (i in 0 until cuttingHashMap.size) {
                    val column = cuttingHashMap.keys.toList()[i]
                    val amount = cuttingHashMap.getValue(column)
                    stringBuilder.append(
                        java.lang.String.format(
                            "%s=%s#",
                            column,
                            amount
                        )
                    )

                    boxValues.append(
                        java.lang.String.format(
                            "%s=%s,",
                            column,
                            amount
                        )
                    )
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Sets to 0 every box whose amount text equals the dabba input exactly and keeps the others.
     * With dabba "100", a box of "100" becomes 0 but "0100" is kept.
     */
    private fun dabaaAlgo() {
        val dabaaHashMap = hashMapOf<String, String>()
        if (findViewById<EditText>(R.id.et_dabba)?.text.toString().length > 0) {
            val cuttingVar = (findViewById<EditText>(R.id.et_dabba)?.text.toString())

            val column = finalMasterMap.keys.toList()

            for (i in column.indices) {
                // The comparison is on strings, and kept amounts go through toInt. An empty amount
                // that differs from the input therefore throws.
                val finalVal = if (finalMasterMap.getValue(column[i]) != cuttingVar) {
                    (finalMasterMap.getValue(column[i])).toInt()
                } else {
                    (0)
                }
                dabaaHashMap[column[i]] = (finalVal).toString()
            }

            stringBuilder.clear()
            boxValues.clear()
            for (i in 0 until dabaaHashMap.size) {
                val column = dabaaHashMap.keys.toList()[i]
                val amount = dabaaHashMap.getValue(column)
                stringBuilder.append(
                    java.lang.String.format(
                        "%s=%s#",
                        column,
                        amount
                    )
                )

                boxValues.append(
                    java.lang.String.format(
                        "%s=%s,",
                        column,
                        amount
                    )
                )
            }


        }
    }

    /**
     * Rounds each non-empty box to the nearest multiple of the chosen step. With a step of 5, 37
     * becomes 35 and 38 becomes 40. With a step of 10, 25 becomes 30, since Math.round rounds
     * halves up.
     */
    private fun roundAlgo() {
        val roundHashMap = hashMapOf<String, String>()
        if (findViewById<Spinner>(R.id.sp_round).selectedItem.toString().length > 0) {
            val cuttingVar = findViewById<Spinner>(R.id.sp_round).selectedItem

            val column = finalMasterMap.keys.toList()

            for (i in column.indices) {
                if (finalMasterMap.getValue(column[i]).length > 0) {

                    val colValToCut = finalMasterMap.getValue(column[i]).toInt()
                    val finalVal = Math.round(colValToCut.toDouble() / (cuttingVar.toString()).toInt()) *
                        (cuttingVar.toString().toInt())
                    roundHashMap[column[i]] = finalVal.toString()
                }
            }

            // Only this adapter sees the rounded values. finalMasterMap and the box text stay
            // unrounded, so later passes start from the unrounded amounts.
            masterSheetAdapter = MasterSheetAdapter(
                this,
                DetailsSheetActivity.list,
                roundHashMap,
                "0",
                "0",
                "0"
            )
            masterSheetAdapter!!.itemClickDetailsSheetInterface(this as ItemClickDetailsSheetInterface)
            findViewById<RecyclerView>(R.id.rv_master_sheet).adapter = masterSheetAdapter
        } else {
            // Rebuilds the totals of all clients from scratch and shows them.
            finalMasterMap = hashMapOf()
            addingValueClients()
            settingValuesToMasterSheetAdapter()
        }
    }


    private fun clicks() {
        findViewById<TextView>(R.id.tv_generate_sheet).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_sheet).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_create).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_round).setOnClickListener(this)
    }

    /**
     * setMasterSheetAdapter and settingValuesToMasterSheetAdapter build the same adapter. The
     * three "0" arguments mean no dabba, cutting or less value is shown.
     */
    private fun setMasterSheetAdapter() {
        masterSheetAdapter = MasterSheetAdapter(
            this,
            DetailsSheetActivity.list,
            finalMasterMap,
            "0",
            "0",
            "0"
        )
        masterSheetAdapter!!.itemClickDetailsSheetInterface(this as ItemClickDetailsSheetInterface)
        findViewById<RecyclerView>(R.id.rv_master_sheet).adapter = masterSheetAdapter
    }

    /**
     * Called after every pass, so whatever finalMasterMap points to at that moment is what the
     * sheet shows.
     */
    private fun settingValuesToMasterSheetAdapter() {
        masterSheetAdapter = MasterSheetAdapter(
            this,
            DetailsSheetActivity.list,
            finalMasterMap,
            "0",
            "0",
            "0"
        )
        masterSheetAdapter!!.itemClickDetailsSheetInterface(this as ItemClickDetailsSheetInterface)
        findViewById<RecyclerView>(R.id.rv_master_sheet).adapter = masterSheetAdapter

    }

    /**
     * The adapter reports a total here. tv_sum_2 keeps it, and onDetailClientData later subtracts
     * removed clients from it.
     */
    override fun onClickTotal(sum: Int, position: Int) {

        amount = sum.toString()
        findViewById<TextView>(R.id.tv_sum_2).text = sum.toString()


    }

    /**
     * Only columns above 100, such as "105", are kept for the in/out pass. A column name that is
     * not numeric makes toInt throw.
     */
    override fun columnAmountMaps(column: String, amount: String) {
        if (column.toInt() > 100) {
            mapInOut.put(column, amount)
        }
    }

    /**
     * Lists every client in mlist, and row clicks come back through onDetailClientData.
     */
    private fun setAdapter() {
        detailClientAdapter = DetailClientAdapter(
            this,
            mlist!!
        )


        detailClientAdapter!!.itemDetailClientInterface(this as ItemDetailClientInterface)
        findViewById<RecyclerView>(R.id.rv_client_detail).adapter = detailClientAdapter
    }

    /**
     * Called when a client is ticked or unticked. Clearing the three boxes fires their untick
     * listeners first. The totals are then rebuilt from mlist2 and shown from
     * adapterFinalMasterMap.
     */
    override fun onDetailClientData(position: Int, dataList: Clients, isChecked: Boolean) {
        findViewById<MaterialCheckBox>(R.id.cv_commission).isChecked = false
        findViewById<MaterialCheckBox>(R.id.cv_patti).isChecked = false
        findViewById<MaterialCheckBox>(R.id.cv_in_out).isChecked = false
        mlist!![position].isSelected = isChecked

        if (isChecked) {

            // The client is added to the end of mlist2 and the totals are summed again from
            // scratch.
            mlist2.add(dataList)

            addingValueClientsAdapter(mlist2)

            masterSheetAdapter = MasterSheetAdapter(
                this,
                DetailsSheetActivity.list,
                adapterFinalMasterMap,
                "0",
                "0",
                "0"
            )
            masterSheetAdapter!!.itemClickDetailsSheetInterface(this as ItemClickDetailsSheetInterface)
            findViewById<RecyclerView>(R.id.rv_master_sheet).adapter = masterSheetAdapter
        } else {

            if (findViewById<MaterialCheckBox>(R.id.cv_in_out).isChecked) {
                findViewById<MaterialCheckBox>(R.id.cv_in_out).isChecked = false
            }

            // Removal uses equals on Clients to find the client. When no client is left, the plain
            // totals are cleared instead of summed.
            mlist2.remove(dataList)

            if (mlist2.size != 0) {
                addingValueClientsAdapter(mlist2)
            } else {
                adapterFinalMasterMap.clear()
            }
            masterSheetAdapter = MasterSheetAdapter(
                this,
                DetailsSheetActivity.list,
                adapterFinalMasterMap,
                "0",
                "0",
                "0"
            )
            masterSheetAdapter!!.itemClickDetailsSheetInterface(this as ItemClickDetailsSheetInterface)
            findViewById<RecyclerView>(R.id.rv_master_sheet).adapter = masterSheetAdapter

            // The removed client's amount is taken off the shown total, with a floor of 0. For a
            // total of 500, removing 650 shows 0.
            val amtSum = ((findViewById<TextView>(R.id.tv_sum_2).text.toString()))
                .toInt() - (dataList.client_amount).toInt()
            findViewById<TextView>(R.id.tv_sum_2).text = if (amtSum < 0) {
                "0"
            } else {
                amtSum.toString()
            }

        }

        // Each amount is normalised through toInt, so "05" becomes "5". An empty amount would
        // throw here.
        val newHashMap = HashMap<String, String>()
        val column = adapterFinalMasterMap.keys.toList()
        val keys = column.indices
        for (k in keys) {
            newHashMap[column[k]] =
                adapterFinalMasterMap.getValue(column[k]).toInt().toString()
        }
        // The box text always ends up describing the plain totals after a tick or untick.
        stringBuilder.clear()
        boxValues.clear()
        for (i in 0 until newHashMap.size) {
            val column = newHashMap.keys.toList()[i]
            val amount = newHashMap.getValue(column)
            stringBuilder.append(
                java.lang.String.format(
                    "%s=%s#",
                    column,
                    amount
                )

            )

            boxValues.append(
                java.lang.String.format(
                    "%s=%s,",
                    column,
                    amount
                )

            )
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // A step of "0" only redraws the current map, which also keeps roundAlgo from dividing
            // by zero.
            R.id.tv_round -> {
                if (findViewById<Spinner>(R.id.sp_round).selectedItem.toString()
                        .equals("0", true)
                ) {
                    settingValuesToMasterSheetAdapter()
                } else {
                    roundAlgo()
                }
            }

            R.id.tv_share_sheet -> {

                // boxValues must be non-empty before anything is shared.
                if (boxValues.isNotEmpty()) {
                    val shared = SharedPreferenceManager(this)
                    val map = hashMapOf<String, String>()
                    map["game_id"] = "27"
                    map["box"] = boxValues.toString()

                    // When permissions are missing, checkPermission returns false and launches a
                    // request. The launcher callback then runs the same share flow.
                    if (checkPermission()) {
                       viewBitmap= getScreenShotFromView(findViewById<RelativeLayout>(R.id.rl_screenshots))
                        if (Constants.IS_QR_ON) {
                            imageUriArray.clear()
                            generateQrCode()
                            findViewById<FrameLayout>(R.id.iv_qr_frame).visibility = View.VISIBLE
                        } else {
                            imageUriArray.clear()
                            imageUriArray.add(convertingImageToUri(viewBitmap!!))
                           shareImage(imageUriArray)
                        }
                    }

                } else {
                    Toast.makeText(this, "You don't have data to generate QR", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            R.id.tv_generate_sheet -> {
                // The dialog shows the "box=amount#" text and can copy it to the clipboard.
                if (stringBuilder.length > 0) {
                    val dialogBuilder = AlertDialog.Builder(this)
                    // The message is shown only when mlist has clients.
                    if (mlist!!.isNotEmpty()) {
                        dialogBuilder.setMessage(stringBuilder)
                    }
                    dialogBuilder.setPositiveButton("COPY") { _, _ ->
                        val clipboard: ClipboardManager? =
                            ContextCompat.getSystemService(this, ClipboardManager::class.java)
                        clipboard?.setPrimaryClip(ClipData.newPlainText("", stringBuilder))
                        GeneralFunctions.showToast(this, "copied")
                    }
                    dialogBuilder.setNegativeButton("CANCEL") { _, _ -> }
                    dialogBuilder.show()
                } else {
                    Toast.makeText(this, "You don't have data to generate Code", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            R.id.tv_create -> {
                // At least one of the three fields must hold text.
                if (findViewById<EditText>(R.id.et_cutting).text.toString().isEmpty() &&
                    findViewById<EditText>(R.id.et_dabba).text.isEmpty() &&
                    findViewById<EditText>(R.id.et_less).text.isEmpty()
                ) {
                    GeneralFunctions.showToast(this, "All fields are empty")
                    return
                }
                // Only one operation runs per press: the one whose value the watchers kept.
                if (cutting_value.length > 0 && cutting_value != "0") {
                    cuttingAlgo()
                } else if (less_value.length > 0 && less_value != "0") {
                    lessAlgo()
                } else if (dabba_value.length > 0 && dabba_value != "0") {
                    dabaaAlgo()
                }

                // The adapter receives the three values before the fields are cleared below,
                // because clearing fires the watchers and changes these values.
                masterSheetAdapter = MasterSheetAdapter(
                    this,
                    DetailsSheetActivity.list,
                    finalMasterMap,
                    dabba_value,
                    cutting_value,
                    less_value
                )
                masterSheetAdapter!!.itemClickDetailsSheetInterface(this as ItemClickDetailsSheetInterface)
                findViewById<RecyclerView>(R.id.rv_master_sheet).adapter =
                    masterSheetAdapter
                // Clearing a field fires its watcher, which leaves that value as "" and resets the
                // other two to "0". A second press then runs no operation until a field is edited
                // again.
                if (findViewById<EditText>(R.id.et_cutting).text.toString().length > 0) {
                    findViewById<EditText>(R.id.et_cutting).text.clear()
                }
                if (findViewById<EditText>(R.id.et_dabba).text.toString().length > 0) {
                    findViewById<EditText>(R.id.et_dabba).text.clear()
                }

                if (findViewById<EditText>(R.id.et_less).text.toString().length > 0) {
                    findViewById<EditText>(R.id.et_less).text.clear()
                }
                GeneralFunctions.hideKeyboard(this@MasterSheetActivity)
            }
        }

    }

    /**
     * Sends the image Uris through the share chooser with read permission granted to the receiver.
     * The second EXTRA_TEXT replaces the first, so the text sent is the website link.
     */
    fun shareImage(imageUriArray: java.util.ArrayList<Uri>) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray)
            putExtra(Intent.EXTRA_TEXT, "Go sheet")

            putExtra(Intent.EXTRA_TEXT, "https://" + Constants.WEBSITE_URL)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            type = "image/*"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share with")
        startActivity(shareIntent)
    }


    /**
     * Inserts a new MediaStore image row, then writes the bitmap into it as a JPEG at quality 50.
     * On Android Q and above the primary external volume is used. The DATA column is given a
     * timestamped file name.
     */
    fun convertingImageToUri(bitmap: Bitmap): Uri {
        val imageCollection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val resolver = applicationContext.contentResolver

        val newImageDetails = ContentValues().apply {
            put(MediaStore.Images.Media.DATA, "/storage/emulated/0/Pictures/Image." + System.currentTimeMillis() + ".jpg")
        }

        // resolver.insert can return null, and the !! that follows would then throw.
        val imageContentUri = resolver.insert(imageCollection, newImageDetails)

        try {
            val parcelFileDescriptor = resolver.openFileDescriptor(imageContentUri!!, "w", null)

            // use closes the descriptor after the stream is flushed and closed.
            parcelFileDescriptor.use {
                val fileOutputStream =
                    FileOutputStream(parcelFileDescriptor!!.fileDescriptor)
                val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bufferedOutputStream)
                bufferedOutputStream.flush()
                bufferedOutputStream.close()
            }
        } catch (e: IOException) {
            // An IOException is only logged, and the Uri is still returned even if the image was
            // not fully written.
            Log.e("ContentValues", "Error saving bitmap", e)
        }
        return imageContentUri!!
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size. A view that has not been
     * measured has zero size, so createBitmap throws, the error is logged and null is returned.
     */
    fun getScreenShotFromView(v: View): Bitmap? {
        var screenshot: Bitmap? = null
        try {
            screenshot = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenshot)
            v.draw(canvas)
        } catch (e: Exception) {
            Log.e("GFG", "Failed to capture screenshot because:" + e.message)
        }
        return screenshot
    }

    /**
     * Returns true only when all four permissions are already granted. Otherwise it launches the
     * request and returns false, and the share continues in requestMultiplePermission's callback.
     */
    private fun checkPermission(): Boolean {
        var flag = false

        if ((ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == granted&&ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == granted&&ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == granted&&ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_MEDIA_IMAGES
            ) == granted
                )
        ) {
            flag = true
        } else {
            // Storage permissions are requested up to S_V2 and READ_MEDIA_IMAGES above it; the
            // null entries are filtered out.
            requestMultiplePermission.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    if (Build.VERSION.SDK_INT  > Build.VERSION_CODES.S_V2) null else Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    if (Build.VERSION.SDK_INT  > Build.VERSION_CODES.S_V2) null else Manifest.permission.READ_EXTERNAL_STORAGE,
                    if (Build.VERSION.SDK_INT  <= Build.VERSION_CODES.S_V2) null else Manifest.permission.READ_MEDIA_IMAGES,
                ).filterNotNull().toTypedArray()
            )
        }

        return flag
    }

    /**
     * Encodes the current box text on the IO dispatcher, then shows the QR bitmap through
     * Constants on the main thread.
     */
    private fun generateQrCode() {
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = doInBackground(
                stringBuilder.toString()
            )
            launch(Dispatchers.Main) {

                Constants.showQrCodeResult(this@MasterSheetActivity, bitmap!!)
            }
        }

    }

    /**
     * Stacks secondImage below firstImage on a canvas as wide as firstImage. Any part of
     * secondImage beyond that width is cut off.
     */
    fun createSingleImageFromMultipleImages(firstImage: Bitmap, secondImage: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(firstImage.width, firstImage.height + secondImage.height, firstImage.config)
        val canvas = Canvas(result)
        val halfWidth = secondImage.width / 2
        canvas.drawBitmap(firstImage, 0f, 0f, null)
        canvas.drawBitmap(secondImage, 0f, firstImage.height.toFloat(), null)
        return result
    }

    /**
     * Encodes the first argument as a 400 × 400 QR code with a margin of 1 module. Each matrix
     * cell is copied to one pixel, in black or white. On a WriterException it returns null.
     */
    private fun doInBackground(vararg urls: String): Bitmap? {
        val Value = urls[0]
        val writer: Writer = QRCodeWriter()
        var bitmap: Bitmap? = null
        try {
            val bitMatrix = writer.encode(
                Value, BarcodeFormat.QR_CODE, 400, 400, ImmutableMap.of(
                    EncodeHintType.MARGIN, 1
                )
            )
            bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
            for (i in 0 until 400) {
                for (j in 0 until 400) {
                    // The BitMatrix is read as [x, y], matching setPixel(x, y).
                    bitmap.setPixel(i, j, if (bitMatrix[i, j]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
                }
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Observer callback from loginViewModel. It acts only on the share_sheet result. A true status
     * runs the share flow, and anything else shows the server message in a Snackbar.
     */
    override fun update(p0: Observable?, p1: Any?) {
        if (loginViewModel!!.resultCode.equals("share_sheet")) {
            val model = loginViewModel!!.successModel!!
            if (model.status) {
                if (checkPermission()) {
                   viewBitmap= getScreenShotFromView(findViewById<RelativeLayout>(R.id.rl_screenshots))
                    if (Constants.IS_QR_ON) {
                        imageUriArray.clear()
                        generateQrCode()
                        findViewById<FrameLayout>(R.id.iv_qr_frame).visibility = View.VISIBLE
                    } else {
                        imageUriArray.clear()
                        imageUriArray.add(convertingImageToUri(viewBitmap!!))
                        shareImage(imageUriArray)

                    }
                }
            } else {
                Snackbar.make(findViewById<RelativeLayout>(R.id.rl_master_sheet), model.message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes without the "activate" preference, the recharge history
        // screen opens on top of it.
        if (!getPref().getBoolean("activate")) {
            startActivity(Intent(this, RechargeHistoryActivity::class.java))

        }
    }
}
