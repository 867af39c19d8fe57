/*
 * Displays a master sheet and lets the user run totals and transforms over it, then copy its
 * generated text or share a screenshot of it. onCreate builds a MasterSheetViewModel over the
 * application database, then reads the intent extras into it. After that it wires the listeners
 * and observes the view model's LiveData. Each masterHashMap or clientList emission rebuilds the
 * matching RecyclerView adapter, so the screen always reflects the latest view model state.
 * Sharing checks permissions first, then takes a screenshot, optionally adds a QR code image,
 * converts the result to a Uri and hands it to MasterSheetUseCase.shareImage.
 */
package galrovo.`in`.seltator.ui.master

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import seltator.`in`.galrovo.R
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.core.showToast
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.ui.sheet.detailSheet.DetailsSheetActivity
import galrovo.`in`.seltator.ui.sheet.detailSheet.interfaces.DetailsSheetCallBack
import galrovo.`in`.seltator.utils.CommonViewModelFactory
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.databinding.ActivityMasterSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the two callback interfaces; the adapters receive this activity as their context, and
 * onClientCheck and onClickTotal are how row events come back here.
 */
class NewMasterSheetActivity : BaseActivity(), DetailsSheetCallBack, MasterSheetCallBack {
    private lateinit var preferenceManager: SharedPreferenceManager
    lateinit var binding: ActivityMasterSheetBinding
    private lateinit var viewModel: MasterSheetViewModel
    /**
     * Compared with each checkSelfPermission result in checkPermission.
     */
    private var granted = PackageManager.PERMISSION_GRANTED
    /**
     * Cleared at the start of every share attempt, then filled with the one image Uri being
     * shared.
     */
    val imageUriArray = ArrayList<Uri>()
    private var viewBitmap: Bitmap? = null
    private lateinit var masterSheetAdapter: MasterSheetAdapter
    /**
     * Values offered by the round spinner; the tvRound click parses the selected one back to an
     * Int.
     */
    private val arrayList = arrayOf(0, 5, 10, 25)
    private lateinit var masterSheetClientAdapter: MasterSheetClientAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMasterSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With edge-to-edge enabled, the root is padded by the system bar insets so content is not
        // drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rl_master_sheet)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The non-null assertion throws a NullPointerException if MyApplication has not created
        // its database.
        val db = (this.applicationContext as MyApplication).db!!

        // Only MasterSheetViewModel can be built by this factory; any other requested class throws
        // IllegalArgumentException.
        val factory = CommonViewModelFactory { modelClass ->
            if (modelClass.isAssignableFrom(MasterSheetViewModel::class.java)) {
                return@CommonViewModelFactory MasterSheetViewModel(db)
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }

        viewModel = ViewModelProvider(this, factory)[MasterSheetViewModel::class.java]
        preferenceManager = SharedPreferenceManager(this)
        // Must run after viewModel is assigned, because a client list extra is passed straight to
        // viewModel.initialClients; the observers are attached later in handleViewModel, and
        // LiveData delivers any value already set to a newly registered observer.
        handleIntents(intent)
        handleClick()
        handleTextChangedListener()
        handleCheckedChangeListener()
        setRoundAdapter()
        handleViewModel()
    }

    private fun handleCheckedChangeListener() {
        // Click listeners read isChecked after the toggle has flipped, so the view model receives
        // the new state.
        binding.cvCommission.setOnClickListener {
            val isChecked = binding.cvCommission.isChecked
            viewModel.calculationCommission(isChecked)
        }
        binding.cvPatti.setOnClickListener {
            val isChecked = binding.cvPatti.isChecked
            viewModel.calculatePatti(isChecked)
        }
        binding.cvInOut.setOnClickListener {
            val isChecked = binding.cvInOut.isChecked
            viewModel.calculateInOut(isChecked)
        }
    }

    private fun setRoundAdapter() {
        val adapter = ArrayAdapter(
            this, R.layout.item_dropdown,
            arrayList
        )
        binding.spRound.adapter = adapter
    }

    private fun handleViewModel() {
        // Each emission replaces the whole adapter instead of updating the existing one.
        viewModel.masterHashMap.observe(this) {
            setMasterSheetAdapter(it)
        }

        viewModel.clientList.observe(this) {
            setClientAdapter(it)
            val clientHashMap = viewModel.clientHashMap
            // The header checkbox is checked only when no client is unselected. For example,
            // [selected, unselected] gives false. An empty list gives true, because any on an
            // empty list is false.
            binding.llClientDetails.cbBox.isChecked = !it.any { !it.isSelected }
        }
        viewModel.initialClientList.observe(this) {
            // Whatever initialClients publishes is passed back to updateClientList, and clientList
            // is observed above.
            viewModel.updateClientList(it)
        }
    }

    private fun setMasterSheetAdapter(hashMap: HashMap<String, String>) {
        masterSheetAdapter =
            MasterSheetAdapter(this, DetailsSheetActivity.list, hashMap)
        binding.rvMasterSheet.adapter = masterSheetAdapter
        // Blank values are skipped and the rest are parsed and added; {"a":"10","b":"","c":"5"}
        // shows 15. A non-numeric value makes toInt throw NumberFormatException.
        binding.tvSum2.text = hashMap.values.filter { it.isNotEmpty() }.sumOf { it.toInt() }.toString()
    }

    private fun setClientAdapter(clientList: List<Clients>) {
        masterSheetClientAdapter = MasterSheetClientAdapter(this, clientList)
        binding.rvClientDetail.adapter = masterSheetClientAdapter
    }

    private fun handleClick() {
        binding.tvGenerateSheet.setOnClickListener {
            // The copy dialog and the share action both require viewModel.stringBuilder to hold
            // generated text.
            if (viewModel.stringBuilder.isNotEmpty()) {
                val dialogBuilder = AlertDialog.Builder(this).apply {
                    setMessage(viewModel.stringBuilder.toString())
                    setPositiveButton("COPY") { dialogInterface: DialogInterface, i: Int ->
                        GeneralFunctions.copyToClipboard(viewModel.stringBuilder.toString(), this@NewMasterSheetActivity)
                    }
                }
                dialogBuilder.show()
            } else {
                showToast("You don't have data to generate Code")
            }
        }
        binding.tvShareSheet.setOnClickListener {
            if (viewModel.stringBuilder.isNotEmpty()) {
                // When permissions are missing, checkPermission returns false and the share
                // continues from the requestMultiplePermission callback instead.
                if (checkPermission()) {
                    handleScreenShortHandle()
                }
            } else {
                showToast("You don't have data to generate QR")
            }
        }
        binding.tvCreate.setOnClickListener {
            val cutting = binding.etCutting.text.toString()
            val less = binding.etLess.text.toString()
            val dabba = binding.etDabba.text.toString()
            // Only one algorithm runs per click, in priority order: cutting, then less, then
            // dabba. The text watchers below normally leave only one field editable.
            if (cutting.isEmpty() && less.isEmpty() && dabba.isEmpty()) {
                showToast("Put value on Cutting/Less/Dabba")
                return@setOnClickListener
            }
            if (cutting.isNotEmpty()) {
                viewModel.cuttingAlgo(cutting.toInt())
            } else if (less.isNotEmpty()) {
                viewModel.lessAlgo(less.toInt())
            } else if (dabba.isNotEmpty()) {
                viewModel.dabaaAlgo(dabba.toInt())
            }
            // Clearing the fields fires their text watchers with empty text, which re-enables all
            // three inputs.
            binding.etCutting.text.clear()
            binding.etDabba.text.clear()
            binding.etLess.text.clear()
            GeneralFunctions.hideKeyboard(this@NewMasterSheetActivity)
        }
        binding.tvRound.setOnClickListener {
            val selectedItem = binding.spRound.selectedItem
            // The spinner item is an Integer, so its string form parses back exactly: selecting 25
            // calls roundAlgo(25).
            if (selectedItem != null) viewModel.roundAlgo(selectedItem.toString().toInt())
            else {
                showToast("Select Round First")
                binding.spRound.prompt
            }
        }

        binding.llClientDetails.cbBox.setOnClickListener {
            val isChecked = binding.llClientDetails.cbBox.isChecked
            // Select-all copies every client with isSelected set to the header checkbox state. A
            // null list becomes an empty list.
            val list = viewModel.clientList.value?.map {
                it.copy(isSelected = isChecked)
            } ?: emptyList()
            viewModel.updateClientList(list)
        }
    }

    private fun handleTextChangedListener() {
        // The three inputs are mutually exclusive: typing in one disables the other two, and
        // emptying it enables them again.
        binding.etCutting.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.etCutting.isEnabled = true
                binding.etLess.isEnabled = s.isNullOrEmpty()
                binding.etDabba.isEnabled = s.isNullOrEmpty()
            }
        })

        binding.etLess.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.etCutting.isEnabled = s.isNullOrEmpty()
                binding.etLess.isEnabled = true
                binding.etDabba.isEnabled = s.isNullOrEmpty()
            }
        })

        binding.etDabba.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.etCutting.isEnabled = s.isNullOrEmpty()
                binding.etLess.isEnabled = s.isNullOrEmpty()
                binding.etDabba.isEnabled = true
            }
        })
    }

    private fun handleScreenShortHandle() {
        imageUriArray.clear()
        // The QR frame is made visible before any capture, because generateQrCode takes a
        // screenshot of it after the QR bitmap is set.
        if (Constants.IS_QR_ON) {
            binding.ivQrFrame.visibility = View.VISIBLE
            MasterSheetUseCase.getScreenShotFromView(binding.rlScreenshots)?.let {
                generateQrCode(it)
            }
        } else {
            val screenShot = MasterSheetUseCase.getScreenShotFromView(binding.rlScreenshots)
            screenShot?.let { image ->
                val uri = MasterSheetUseCase.convertingImageToUri(image, applicationContext)
                // If the screenshot or its Uri is null, nothing is shared and no message is shown.
                uri?.let { image1 ->
                    imageUriArray.add(image1)
                    MasterSheetUseCase.shareImage(imageUriArray, this@NewMasterSheetActivity)
                }
            }
        }
    }

    private fun checkPermission(): Boolean {
        // Returns true only when all four permissions are already granted; otherwise it starts the
        // request and returns false.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != granted || ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != granted || ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != granted || ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_MEDIA_IMAGES
            ) != granted
        ) {
            // The requested set depends on the API level. On API 33 and above it is CAMERA and
            // READ_MEDIA_IMAGES; below that it is CAMERA, WRITE_EXTERNAL_STORAGE and
            // READ_EXTERNAL_STORAGE. filterNotNull drops the null entries.
            requestMultiplePermission.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        null
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        null
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        null
                    }
                ).filterNotNull().toTypedArray()
            )
        } else {
            return true
        }
        return false
    }

    private fun generateQrCode(screenShotFromView: Bitmap) {
        // The QR bitmap is created on the IO dispatcher. View updates and the capture of ivQrFrame
        // then switch to Main, since views may only be touched on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val qrCode = MasterSheetUseCase.createQrCode(arrayOf(viewModel.stringBuilder.toString()))
            launch(Dispatchers.Main) {
                binding.ivBarcodeImage.setImageBitmap(qrCode)
                // The QR frame screenshot is combined with the sheet screenshot into one image.
                // Both non-null assertions throw if a capture or the Uri conversion returns null.
                val qrFrameShot = MasterSheetUseCase.getScreenShotFromView(binding.ivQrFrame)!!
                val createSingleImageFromMultipleImages =
                    MasterSheetUseCase.createSingleImageFromMultipleImages(screenShotFromView, qrFrameShot)
                imageUriArray.add(
                    MasterSheetUseCase.convertingImageToUri(
                        createSingleImageFromMultipleImages, applicationContext
                    )!!
                )
                MasterSheetUseCase.shareImage(imageUriArray, this@NewMasterSheetActivity)
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it reaches STARTED.
     */
    private val requestMultiplePermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true && permissions[Manifest.permission.READ_EXTERNAL_STORAGE] == true || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permissions[Manifest.permission.READ_MEDIA_IMAGES] == true
            ) {
                handleScreenShortHandle()
            } else {
                showToast("Give Required permission")
                // On denial, the system settings page for this app's package is opened so the user
                // can grant the permissions by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    val uri =
                        Uri.fromParts("package", packageName, null)
                    data = uri
                }
                startActivity(intent)
            }
        }

    private fun handleIntents(intent: Intent?) {
        // Each extra is optional; a missing one leaves its view or the client list untouched.
        intent?.let { intentData ->
            intentData.getStringExtra("date")?.let {
                binding.tvDate.text = it
            }
            intentData.getStringExtra("masterSheetName")?.let {
                binding.tvMasterSheetName.text = it
            }
            intentData.getStringExtra("allSavedClient")?.let {
                // The TypeToken keeps the generic List<Clients> type, so Gson builds Clients
                // objects rather than maps.
                val typeOfClientList = object : TypeToken<List<Clients>>() {}.type
                val clientList = Gson().fromJson<List<Clients>>(it, typeOfClientList)
                viewModel.initialClients(clientList)
            }
        }
    }

    override fun onClientCheck(item: Clients) {
        // Any client toggle unchecks commission, patti and in-out, then passes the current client
        // list, or an empty one if it is null, back to updateClientList.
        binding.cvCommission.isChecked = false
        binding.cvPatti.isChecked = false
        binding.cvInOut.isChecked = false
        viewModel.updateClientList(viewModel.clientList.value ?: arrayListOf())
    }

    override fun onClickTotal(sum: Int, position: Int) {
        // Shows the total the adapter reports; the position argument is not used.
        binding.tvSum2.text = sum.toString()
    }

    override fun columnAmountMaps(column: String, amount: String) {

    }


}
