/*
 * Shows the device's contacts in a selectable list and saves the chosen ones as clients, each with
 * pair, comm, in/out and patti values entered in a dialog. Contacts reach the screen through the
 * view model's contactList LiveData; its observer copies them into mList, which the adapter
 * displays and which the search box refilters in place. The add button opens the dialog only when
 * something is selected, and the dialog then saves either every selected contact at once or one
 * per submit, tracked by position. Reading contacts waits for the READ_CONTACTS permission, and
 * each resume opens the recharge screen while the "activate" preference is false.
 */
package galrovo.`in`.seltator.ui.client.contact

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider

import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.client.ClientFragment
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.utils.CommonViewModelFactory
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityAddFromContactBinding
import seltator.`in`.galrovo.databinding.CommisionSectionBinding

class AddFromContactActivity : AppCompatActivity(),AddFromContactInterface {
    /**
     * Working list shown by the adapter once data arrives; search clears and refills it from the
     * view model's full list, so it can hold only a filtered subset.
     */
    private val mList = ArrayList<AddFromContactModel>()
    lateinit var binding:ActivityAddFromContactBinding
    private lateinit var viewModel: AddFromContactViewModel
    private lateinit var pref: SharedPreferenceManager

    /**
     * Index into the dialog's selected-contact list for one-by-one entry; reset to 0 each time the
     * dialog opens.
     */
    private  var position:Int = 0

    /**
     * Carries the repeating cursor runnable, so clearing its callbacks stops that loop.
     */
    private val searchHandler = Handler(Looper.getMainLooper())

    private lateinit var addFromContactAdapter : AddFromContactAdapter
    /**
     * Keeps the last toast so showNewToast can cancel it before showing another.
     */
    private var currentToast: Toast? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAddFromContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The factory builds the view model with this activity as its argument.
        viewModel = ViewModelProvider(this, CommonViewModelFactory { AddFromContactViewModel(this@AddFromContactActivity) })[AddFromContactViewModel::class.java]
        pref = SharedPreferenceManager(this)

        // Creates an adapter up front so addFromContactAdapter is initialised before any click or
        // search notifies it.
        setAdapter(arrayListOf())

        // A null value shows the empty state through a fresh empty list, leaving mList unchanged.
        viewModel.contactList.observe(this) { contact ->
            if (contact != null) {
                mList.clear()
                mList.addAll(contact)
                 setAdapter(mList)
            } else {
                setAdapter(arrayListOf())
            }
        }

        fetchData()

        // Applies the header checkbox state only to the items now in mList, so hidden search
        // results keep their own selection.
        binding.toolbarCheckUncheck.setOnClickListener {
            mList.forEach {
                it.isSelected = binding.toolbarCheckUncheck.isChecked
            }
            addFromContactAdapter.notifyDataSetChanged()
        }

       binding.addButton.setOnClickListener {
           checkSelection {
               showAddClientDialog(this)
           }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Hides the swipe spinner at once; fetchData shows the screen's own progress bar
            // instead.
            binding.swipeRefresh.isRefreshing=false
            fetchData()
        }

        binding.toolbarSearchIV.setOnClickListener {
            // Closing search clears the text, which refills mList through the text watcher;
            // opening it shows the field and starts the cursor loop.
            if (binding.toolbarSearchET.isVisible){
                binding.toolbarSearchIV.setImageResource(R.drawable.search)
                searchHandler.removeCallbacksAndMessages(null)
                binding.toolbarSearchET.setText("")
                binding.toolbarSearchET.visibility=View.GONE
                binding.toolbarTitle.visibility=View.VISIBLE
                binding.toolbarSearchET.clearFocus()
            }else{
                binding.toolbarSearchIV.setImageResource(com.google.android.material.R.drawable.ic_m3_chip_close)
                binding.toolbarSearchET.visibility=View.VISIBLE
                binding.toolbarTitle.visibility=View.GONE
                binding.toolbarSearchET.requestFocus()
                val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                manager.showSoftInput(binding.toolbarSearchET, InputMethodManager.SHOW_IMPLICIT)

                val handler = searchHandler
                handler.removeCallbacksAndMessages(null)
                val delayMillis = 500L // Adjust the delay time as needed
                // Reposts itself every 500 ms and resets the selection to its current start, so it
                // runs until the search is closed or the activity is destroyed.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        val currentCursorPos = binding.toolbarSearchET.selectionStart
                        binding.toolbarSearchET.setSelection(currentCursorPos)
                        handler.postDelayed(this, delayMillis)
                    }
                }, delayMillis)
            }
            // Either toggle resets the header checkbox, while selections stored on the items stay
            // as they are.
            binding.toolbarCheckUncheck.isChecked = false
            addFromContactAdapter.notifyDataSetChanged()
        }

        binding.toolbarSearchET.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // A null Editable is treated as an empty query, which matches every contact.
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    searchData(p0.toString())
                } ?: run{
                    searchData("")
                }
            }

        })
        binding.ivBack.setOnClickListener{
            finish()
        }
    }

    /**
     * Each call builds a new adapter around the given list; the progress bar is hidden and the
     * list or the not-found view is shown depending on whether the list is empty.
     */
    private fun setAdapter(mList: ArrayList<AddFromContactModel>) {
        addFromContactAdapter=AddFromContactAdapter(mList,this)
        binding.addContactRV.adapter=addFromContactAdapter
         binding.addContactProgress.visibility=View.GONE
         binding.addContactRV.visibility=if (mList.isNotEmpty()) View.VISIBLE else View.GONE
         binding.dataNotFound.visibility=if (mList.isEmpty()) View.VISIBLE else View.GONE
         binding.toolbarCheckUncheck.isEnabled=true
    }

    /**
     * Filters the full view model list, not mList, by a case-insensitive substring of name or
     * number. For example, "98" keeps a contact numbered 9812345678. An empty keyword keeps
     * everything, and a null list value gives an empty result. The matches are the same model
     * objects, so their isSelected flags survive searches.
     */
    private fun searchData(keyWord:String){
        mList.clear()
        val filteredList = viewModel.contactList.value?.filter {
            it.name.contains(keyWord, ignoreCase = true) || it.number.contains(keyWord, ignoreCase = true)
        }?.toMutableList() ?: emptyList()
        // Add filtered items to mList
        mList.addAll(filteredList)

        addFromContactAdapter.notifyDataSetChanged()
    }

    /**
     * Only selections in the current mList count; with none, the action is skipped and the user
     * gets a toast, a 500 ms vibration and a shake on the add button.
     */
    private fun checkSelection(onAction: () -> Unit) {
        val selectedUserList = mList.filter { it.isSelected }
        if (selectedUserList.isNotEmpty()) {
            onAction()
        } else {
            showNewToast("Please select at least one client")
            val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                // Above Oreo the one-shot effect is used, with -1 as the default amplitude; older
                // versions use the plain duration call.
                v.vibrate(VibrationEffect.createOneShot(500, -1))
            } else {
                v.vibrate(500)
            }
            val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
            binding.addButton.startAnimation(shake)
        }
    }

    private fun showNewToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        // Exceptions from making or showing the toast are printed, not thrown.
        try {
            currentToast?.cancel()
            currentToast = Toast.makeText(this, message, duration)
            currentToast?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With permission, shows the progress bar and asks the view model to load; the observer later
     * hides it through setAdapter. Without permission it only asks, and onRequestPermissionsResult
     * reloads if it is granted.
     */
    private fun fetchData() {
        if (hasReadContactsPermission()) {
            binding.addContactProgress.visibility=View.VISIBLE
            binding.addContactRV.visibility=View.GONE
            viewModel.fetchAndDisplayContacts()
        } else {
            requestReadContactsPermission()
        }
    }
    private fun hasReadContactsPermission(): Boolean { // Permission
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestReadContactsPermission() {
        val permission = arrayOf(Manifest.permission.READ_CONTACTS)
        ActivityCompat.requestPermissions(this, permission, READ_CONTACTS_PERMISSION_REQUEST)
    }

    private companion object {
        const val READ_CONTACTS_PERMISSION_REQUEST = 1
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == READ_CONTACTS_PERMISSION_REQUEST) {
            // On denial nothing runs, so the screen keeps its empty state.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning here while inactive opens the recharge screen again.
        if (!pref.getBoolean("activate")){
            startActivity(Intent(this, RechargeHistoryActivity::class.java))
        }
    }

    override fun onDestroy() {
        // Stops the repeating cursor runnable so it does not keep touching this activity's views.
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    /**
     * Checks the fields in order Pair, Comm, In/out, Patti and flags only the first empty one.
     * Once all are filled, it saves either all selected contacts or the one at position. Example
     * with 3 selected, one at a time: each submit saves index 0, 1 and 2 in turn, shows the next
     * name, and finishes the activity when position reaches 3.
     */
    private  fun addingClient(context: Context, mList:List<AddFromContactModel>, binding: CommisionSectionBinding,dialog:AlertDialog) {
        if(binding.addPair.editText!!.text.toString().isEmpty()){
            binding.addPair.error = "Pair can't be empty"
            binding.addPair.editText!!.requestFocus()
        }else if(binding.addComm.editText!!.text.toString().isEmpty()){
            binding.addComm.error = "Comm can't be empty"
            binding.addComm.editText!!.requestFocus()
        }else if(binding.addInOut.editText!!.text.toString().isEmpty()){
            binding.addInOut.error = "In/out can't be empty"
            binding.addInOut.editText!!.requestFocus()
        }else if(binding.addPatti.editText!!.text.toString().isEmpty()){
            binding.addPatti.error = "Patti can't be empty"
            binding.addPatti.editText!!.requestFocus()
        }
        else{
            binding.addPair.error=null
            binding.addComm.error=null
            binding.addInOut.error=null
            binding.addPatti.error=null
            val addPair = binding.addPair.editText!!.text.toString()
            val addComm= binding.addComm.editText!!.text.toString()
            val addInOut= binding.addInOut.editText!!.text.toString()
            val addPatti= binding.addPatti.editText!!.text.toString()
         // Guards the list index; once position has reached the end, nothing is saved.
         if (position<mList.size) {
             binding.progressLL.visibility = View.VISIBLE

             // Saving all uses the same four values for every contact and finishes the activity
             // right away.
             if (binding.allUserSelected.isChecked) {
                 for (client in mList) {
                     addClientData(client, addPair, addComm, addInOut, addPatti, context)
                 }
                 finish()
             } else {
                 addClientData(mList[position], addPair, addComm, addInOut, addPatti, context)
                 position++
                 if (position == mList.size) {
                     finish()
                 } else {
                     binding.addUserName.text = mList[position].name
                 }
             }
         }
            binding.progressLL.visibility=View.GONE
        }
    }

    private fun addClientData(client: AddFromContactModel, addPair:String,addComm:String, addInOut:String, addPatti:String, context: Context) {
        // A contact counts as already present when a client in ClientFragment.listData has the
        // same non-empty number. Contacts without a number are never treated as duplicates.
        val isExist = ClientFragment.listData.any { it.phone_number == client.number && it.phone_number != "" }
        if (!isExist) {
            val clientMap = HashMap<String, String>()
            clientMap["name"] = client.name
            clientMap["pair"] = addPair
            clientMap["comm"] = addComm
            clientMap["in_out"] = addInOut
            clientMap["patti"] = addPatti
            clientMap["phone_number"] = client.number
            // Numbers shorter than 10 characters, such as "12345", show a toast and return without
            // inserting; an empty number saves "nothing" as whats_enabled.
            if (client.number.isNotEmpty()){
                // Stored as "true" or "false" from the "whatsapp" preference.
                clientMap["whats_enabled"]= pref.getBoolean("whatsapp").toString()
                if (client.number.length<10) {
                    GeneralFunctions.showToast(context, getString(R.string.valid_number))
                    return
                }
                clientMap["phone_number"] = client.number
            }else{
                clientMap["whats_enabled"]="nothing"
            }
            // If db is null, the safe call skips the insert, but the success toast is still shown.
            val db=(applicationContext as MyApplication).db
            db?.insertDataClient(clientMap)
            showNewToast("Added Successfully")
        }else{
            showNewToast("Number already exist")
        }
    }

    /**
     * Builds a non-cancelable dialog with a transparent background and side padding, then wires
     * the one-by-one or save-all flow to its buttons.
     */
    fun showAddClientDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        val binding = CommisionSectionBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val horizontalPadding = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._16sdp)
        dialog.window?.decorView?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        dialog.show()
        // Snapshot of the selections at open time; the submit handler works on this list, not on
        // later changes to mList.
        val selectedUserList = mList.filter { it.isSelected }
        position = 0

        GeneralFunctions.focusNext(binding.addPair.editText!!, 2,  binding.addComm)
        GeneralFunctions.focusNext(binding.addComm.editText!!, 2,  binding.addInOut)
        GeneralFunctions.focusNext(binding.addInOut.editText!!, 2,  binding.addPatti)
        GeneralFunctions.focusNext(binding.addPatti.editText!!, 2,  binding.addSubmit)

        // Checked means save all, so the button reads Submit and the name is hidden. Unchecked
        // shows the contact at position with Next.
        binding.allUserSelected.setOnCheckedChangeListener { compoundButton, b ->
            if(b){
                binding.addSubmit.text="Submit"
                binding.addUserName.visibility=View.INVISIBLE
            }else{
                binding.addSubmit.text="Next"
                binding.addUserName.visibility=View.VISIBLE
                binding.addUserName.text = selectedUserList[position].name
            }
        }

        binding.addCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.addSubmit.setOnClickListener {
            // Gives a 50 ms vibration on each submit before validation runs.
            val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(50, -1))
            } else {
                v.vibrate(50) //deprecated in API 26
            }
            addingClient(this, selectedUserList, binding,dialog)
        }
    }
    /**
     * Sets the header checkbox only when every item in mList is selected; all() is true for an
     * empty list.
     */
    override fun onCheckClick(item: AddFromContactModel, position: Int) {
        addFromContactAdapter.notifyDataSetChanged()
        val isAllSelected = mList.all { it.isSelected }
        binding.toolbarCheckUncheck.isChecked = isAllSelected // Ensure the toolbar checkbox reflects the actual selection state
    }
}
