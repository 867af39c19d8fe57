/*
 * Manages a client list screen: a form of six fields adds a client or, once a row is picked,
 * updates it, and a RecyclerView shows the clients stored through MyApplication.db. Every write
 * goes to the database first, and then getData asks ClientViewModel to reload; its LiveData
 * observer copies the result into the shared companion listData that the adapter also holds, and
 * switches between the list and an empty-state layout. Whether the form adds or updates is decided
 * by the tv_add label text, with id_db naming the row being edited. A tap on tv_name flips a
 * stored whatsapp flag and rewrites it into every client that has a phone number. The floating
 * button is re-tinted and shaken every 7 seconds by a Handler loop that starts in onViewCreated
 * and is removed when the view or fragment goes away.
 */
package galrovo.`in`.seltator.ui.client

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import seltator.`in`.galrovo.R
import galrovo.`in`.seltator.database.ClientModel
import galrovo.`in`.seltator.ui.client.contact.AddFromContactActivity
import galrovo.`in`.seltator.ui.home.models.HomeModel
import galrovo.`in`.seltator.ui.home.models.UserData
import galrovo.`in`.seltator.ui.settings.whatsapp.WhatsappScanActivity
import galrovo.`in`.seltator.utils.CommonViewModelFactory
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.utils.SharedPreferenceManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener and as the ItemClickClientInterface and ClientCallBack target
 * handed to ClientAdapter, so row taps land in onClientItemClick, onClientData and
 * onWhatsEnableData below.
 */
class ClientFragment : Fragment(R.layout.fragment_client), View.OnClickListener, ItemClickClientInterface, ClientCallBack {

    companion object {
        /**
         * Lives in the companion, so it outlives any one fragment instance and is shared by all of
         * them. setAdapter hands this same list object to ClientAdapter, and the observer and
         * receiver change it in place with clear and addAll, so it must not be reassigned.
         */
        var listData: MutableList<ClientModel> = ArrayList()
        /**
         * Id, as a string, of the row loaded into the form by onClientData; the update path writes
         * to this id. It is not reset after an update, so it only matters while tv_add reads
         * Update.
         */
        var id_db: String? = null
    }

    var clientAdapter: ClientAdapter? = null
    var homeModel: HomeModel? = null
    /**
     * Which look the next runnable tick applies: false gives the plus icon on colorPrimary, true
     * gives the contact icon on green.
     */
    private var isAlternateIcon: Boolean = false
    /**
     * The delayed reload started in onResume, kept so that onPause can cancel it if the fragment
     * pauses within the 500 ms wait.
     */
    private var job: Job? = null
    var preferenceManager: SharedPreferenceManager? = null
    private lateinit var shakeAnimation: Animation
    var userData: UserData? = null
    private lateinit var viewModel: ClientViewModel
    /**
     * Drives runnable; the same instance must be used for post and removeCallbacks, or the loop
     * could not be stopped.
     */
    private val handler = Handler()

    /**
     * Each tick applies the look chosen by isAlternateIcon, flips the flag, shakes the button and
     * re-posts itself, so the button alternates every 7 seconds. The first tick, posted at once
     * from onViewCreated, shows the plus icon, and the next one 7 s later shows the contact icon.
     * It calls requireView, so it has to be removed before the view is destroyed.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (isAlternateIcon) {
                requireView().findViewById<ImageButton>(R.id.floatingAdd).setImageResource(R.drawable.ic_contact)
                requireView().findViewById<ImageButton>(R.id.floatingAdd)
                    .setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.Green)))
            } else {
                requireView().findViewById<ImageButton>(R.id.floatingAdd).setImageResource(R.drawable.ic_plus_button)
                requireView().findViewById<ImageButton>(R.id.floatingAdd)
                    .setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))
            }
            isAlternateIcon = !isAlternateIcon
            startShakeAnimation()
            handler.postDelayed(this, 7000) // Repeat after 7 seconds
        }
    }

    /**
     * Acts on the local broadcast with action Client_Fragment while the fragment is resumed. It
     * empties the shared list and refreshes the adapter without touching the database, so the
     * empty-state layout stays visible until the next getData result arrives.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            listData.clear()
            clientAdapter!!.notifyDataSetChanged()
            if (listData.size == 0) {
                requireView().findViewById<LinearLayout>(R.id.no_data_found).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_recyclerview).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.no_data_found).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_recyclerview).visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider scoped to this fragment returns the existing ClientViewModel if one is
        // already there, so the factory lambda only runs when none exists yet.
        viewModel = ViewModelProvider(this, CommonViewModelFactory { ClientViewModel(MyApplication.db!!) })[ClientViewModel::class.java]

        preferenceManager = SharedPreferenceManager(requireContext())
        // Runs right after preferenceManager is assigned, so the block always executes; it starts
        // by parsing homeModel from the JSON saved under Constants.SETTINGS_DATA.
        preferenceManager?.let { manager ->
            homeModel = Gson().fromJson(manager.getString(Constants.SETTINGS_DATA), HomeModel::class.java)

            // Chains the entry fields through GeneralFunctions.focusNext in form order: phone
            // number with 10 to pair, then pair, comm and in/out each with 2 to the following
            // field, ending at patti.
            requireView().findViewById<EditText>(R.id.et_phone_number).let { editTextPhoneNumber ->
                requireView().findViewById<EditText>(R.id.et_pair).let { apply ->
                    GeneralFunctions.focusNext(editTextPhoneNumber, 10, apply)
                }
            }
            requireView().findViewById<EditText>(R.id.et_pair).let { editTextPair ->
                requireView().findViewById<EditText>(R.id.et_comm).let { apply ->
                    GeneralFunctions.focusNext(editTextPair, 2, apply)
                }
            }
            requireView().findViewById<EditText>(R.id.et_comm).let { editTextPair ->
                requireView().findViewById<EditText>(R.id.et_in_out).let { apply ->
                    GeneralFunctions.focusNext(editTextPair, 2, apply)
                }
            }
            requireView().findViewById<EditText>(R.id.et_in_out).let { editTextPair ->
                requireView().findViewById<EditText>(R.id.et_patti).let { apply ->
                    GeneralFunctions.focusNext(editTextPair, 2, apply)
                }
            }
            // The adapter has to exist before the observer below fires, since that observer only
            // notifies clientAdapter and never creates it.
            setAdapter()
            // Thanks to the safe calls, this is null when the settings JSON is missing or lacks
            // data or user_data.
            userData = homeModel?.data?.user_data

            // Pressing Done on patti, the last field, submits the form just like the add button.
            // Returning false leaves the action unconsumed, so the keyboard's default handling for
            // it still runs.
            requireView().findViewById<EditText>(R.id.et_patti).setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addingClient()
                }
                false
            }
            // Starts the form in add mode; addingClient tells add from update by this label's text
            // alone.
            requireView().findViewById<TextView>(R.id.tv_add).text = getString(R.string.add)

            clicks()
        }
        // Null results are ignored. Any other list, including an empty one, replaces listData in
        // place and picks which view to show; for example, a list of 3 shows the RecyclerView and
        // an empty list shows no_data_found.
        viewModel.clientClientModel.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                listData.clear()
                listData.addAll(list)
                clientAdapter?.notifyDataSetChanged()

                if (listData.size == 0) {
                    requireView().findViewById<LinearLayout>(R.id.no_data_found).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rv_recyclerview).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.no_data_found).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rv_recyclerview).visibility = View.VISIBLE
                }
            }

        }
        // Loaded before the first post, because runnable's first tick calls startShakeAnimation,
        // which needs shakeAnimation initialized.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        // Start the repeating animation
        handler.post(runnable)
    }

    /**
     * Looks the button up again on each call because the view can be recreated; the loaded
     * animation is reused on every tick.
     */
    private fun startShakeAnimation() {
        val button = requireView().findViewById<ImageButton>(R.id.floatingAdd)
        button.startAnimation(shakeAnimation)
    }

    /**
     * A second removal for when the fragment itself is destroyed; removing a runnable that is not
     * queued does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stop the repeating animation when the fragment is destroyed
        handler.removeCallbacks(runnable)
    }

    override fun onDestroyView() {
        // Stop the repeating animation when the view goes away; onViewCreated starts it again
        handler.removeCallbacks(runnable)
        super.onDestroyView()
    }

    /**
     * Passes the shared listData object itself along with this fragment as the callback target, so
     * in-place edits followed by notifyDataSetChanged are what refresh the rows.
     */
    private fun setAdapter() {
        clientAdapter = ClientAdapter(listData, this)
        requireView().findViewById<RecyclerView>(R.id.rv_recyclerview).adapter = clientAdapter
    }

    /**
     * Only these three views get this fragment as listener, and onClick dispatches on their ids.
     */
    private fun clicks() {
        requireView().findViewById<LinearLayout>(R.id.ll_add_client).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.floatingAdd).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The add button is ll_add_client (icon and label); its listener is set in clicks().
            R.id.ll_add_client -> {
                addingClient()
            }

            // A 50 ms haptic tap, then the WhatsApp toggle. Without the activate flag the plan
            // dialog is shown instead. If MyApplication.whatsappUserData is null or its wa_status
            // is not "1", the scan screen opens and the stored flag stays as it was.
            R.id.tv_name -> {
                val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.O) {
                    // Use VibrationEffect above API 26
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    // Use deprecated vibrate method for lower API levels
                    vibrator.vibrate(50)
                }
                preferenceManager?.let { manager ->

                    if (manager.getBoolean("activate")) {
                        var img = R.drawable.ic_whatsapp_small
                        // The flag before the toggle: true means it was on, so the icon turns grey
                        // and the saved value becomes false.
                        val clientFragmentState = manager.getBoolean("whatsapp")
                        if (MyApplication.whatsappUserData?.wa_status != "1") {
                            startActivity(Intent(requireContext(), WhatsappScanActivity::class.java))
                        } else {
                            if (clientFragmentState) {
                                img = R.drawable.ic_whatsapp_grey
                            }
                            // Saved before the loop so that the loop's getBoolean("whatsapp")
                            // reads the new value; for example, an old value of true writes
                            // "false" into every row.
                            manager.saveBoolean("whatsapp", !clientFragmentState)

                            // Rewrites each client that has a phone number, storing all its fields
                            // as JSON with the new whats_enabled; clients with an empty phone
                            // number keep their stored value.
                            for (i in listData.indices) {
                                if (listData[i].phone_number.isNotEmpty()) {
                                    val mapClientInformation = HashMap<String, String>()
                                    mapClientInformation["name"] = listData[i].name
                                    mapClientInformation["pair"] = listData[i].pair
                                    mapClientInformation["comm"] = listData[i].comm
                                    mapClientInformation["in_out"] = listData[i].in_out
                                    mapClientInformation["patti"] = listData[i].patti
                                    mapClientInformation["phone_number"] = listData[i].phone_number
                                    mapClientInformation["whats_enabled"] = manager.getBoolean("whatsapp").toString()
                                    val jsonString = Gson().toJson(mapClientInformation)
                                    MyApplication.db!!.updateClient(listData[i].id.toString(), jsonString)
                                }
                            }
                            // The icon follows the new state: grey when turned off, the small
                            // WhatsApp icon when turned on.
                            requireView().findViewById<TextView>(R.id.tv_name)
                                .setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0)
                            // Reloads once, after all rows are written, so the list shows the new
                            // flags.
                            lifecycleScope.launch {
                                getData()
                            }
                        }
                    } else {
                        GeneralFunctions.showPlanDialog(requireContext())
                    }
                }
            }

            // Clients added from contacts show up through the reload in onResume when this
            // fragment comes back.
            R.id.floatingAdd -> {
                startActivity(Intent(requireContext(), AddFromContactActivity::class.java))
            }
        }
    }

    /**
     * Submits the form from either the add button or Done on patti. It runs in three stages: the
     * duplicate check, the required-field check, then the update or insert path chosen by tv_add's
     * text. Every early exit leaves the form as typed; only a successful write clears it and
     * reloads.
     */
    private fun addingClient() {
        // Duplicate check against the loaded list. Stored empty numbers are skipped, so leaving
        // the phone blank never counts as a duplicate; while updating, the edited client's own
        // number is skipped too.
        var phone_number_exist = false
        for (i in listData.indices) {
            if (requireView().findViewById<EditText>(R.id.et_phone_number).text.toString() == listData[i].phone_number) {
                // Example: while editing row 5, whose number is 9876543210, submitting it
                // unchanged matches row 5 itself, which is skipped because its id equals id_db in
                // update mode. The same number on any other row sets the flag.
                if (listData[i].phone_number != "" && !(listData[i].id.toString() == id_db && requireView().findViewById<TextView>(R.id.tv_add).text.toString().equals("Update", ignoreCase = true))) {
                    phone_number_exist = true
                    break
                }
            }
        }

        if (!phone_number_exist) {
            // Both paths check the fields in form order. The first empty one gets an error and
            // focus, and nothing is saved.
            if (requireView().findViewById<EditText>(R.id.et_client_name).text.toString().isEmpty()) {
                requireView().findViewById<EditText>(R.id.et_client_name).error = "Client name can't be empty"
                requireView().findViewById<EditText>(R.id.et_client_name).requestFocus()
            } else if (requireView().findViewById<EditText>(R.id.et_pair).text.toString().isEmpty()) {
                requireView().findViewById<EditText>(R.id.et_pair).error = "Pair can't be empty"
                requireView().findViewById<EditText>(R.id.et_pair).requestFocus()
            } else if (requireView().findViewById<EditText>(R.id.et_comm).text.toString().isEmpty()) {
                requireView().findViewById<EditText>(R.id.et_comm).error = "Comm can't be empty"
                requireView().findViewById<EditText>(R.id.et_comm).requestFocus()
            } else if (requireView().findViewById<EditText>(R.id.et_in_out).text.toString().isEmpty()) {
                requireView().findViewById<EditText>(R.id.et_in_out).error = "In/out can't be empty"
                requireView().findViewById<EditText>(R.id.et_in_out).requestFocus()
            } else if (requireView().findViewById<EditText>(R.id.et_patti).text.toString().isEmpty()) {
                requireView().findViewById<EditText>(R.id.et_patti).error = "Patti can't be empty"
                requireView().findViewById<EditText>(R.id.et_patti).requestFocus()
            } else if (requireView().findViewById<TextView>(R.id.tv_add).text.toString().equals("Update", ignoreCase = true)) {
                val mapClientInformation = HashMap<String, String>()
                mapClientInformation["name"] = requireView().findViewById<EditText>(R.id.et_client_name).text.toString()
                mapClientInformation["pair"] = requireView().findViewById<EditText>(R.id.et_pair).text.toString()
                mapClientInformation["comm"] = requireView().findViewById<EditText>(R.id.et_comm).text.toString()
                mapClientInformation["in_out"] = requireView().findViewById<EditText>(R.id.et_in_out).text.toString()
                mapClientInformation["patti"] = requireView().findViewById<EditText>(R.id.et_patti).text.toString()

                // Update path: a phone number must be blank or at least 10 characters; for example
                // "98765" (5) shows the toast and nothing is written.
                if (!requireView().findViewById<EditText>(R.id.et_phone_number).text.isNullOrEmpty()) {
                    // The length counts characters as typed, so spaces or a leading + count toward
                    // the 10.
                    if (requireView().findViewById<EditText>(R.id.et_phone_number).text.toString().length < 10) {
                        GeneralFunctions.showToast(requireActivity(), getString(R.string.valid_number))
                        return
                    } else {
                        mapClientInformation["phone_number"] = requireView().findViewById<EditText>(R.id.et_phone_number).text.toString()
                        // Takes the current global whatsapp flag as "true" or "false", not the
                        // row's earlier whats_enabled.
                        mapClientInformation["whats_enabled"] = preferenceManager?.getBoolean("whatsapp").toString()
                    }
                } else {
                    mapClientInformation["phone_number"] = ""
                    // A blank number stores whats_enabled as "nothing" rather than true or false.
                    mapClientInformation["whats_enabled"] = "nothing"
                }
                val jsonString = Gson().toJson(mapClientInformation)
                // Writes to the row named by id_db, which was set when that row was picked.
                MyApplication.db!!.updateClient(id_db!!, jsonString)
                lifecycleScope.launch {
                    getData()
                }
                Toast.makeText(context, "Updated Successfully", Toast.LENGTH_SHORT).show()
                // Clears the form and returns it to add mode by restoring the label and the add
                // icon that onClientData hid.
                clearEditText()
                requireView().findViewById<TextView>(R.id.tv_add).text = getString(R.string.add)
                requireView().findViewById<ImageView>(R.id.iv_add_client).visibility = View.VISIBLE

            } else {
                val mapClientInformation = HashMap<String, String>()
                mapClientInformation["name"] = requireView().findViewById<EditText>(R.id.et_client_name).text.toString()
                mapClientInformation["pair"] = requireView().findViewById<EditText>(R.id.et_pair).text.toString()
                mapClientInformation["comm"] = requireView().findViewById<EditText>(R.id.et_comm).text.toString()
                mapClientInformation["in_out"] = requireView().findViewById<EditText>(R.id.et_in_out).text.toString()
                mapClientInformation["patti"] = requireView().findViewById<EditText>(R.id.et_patti).text.toString()
                // Already filled here; the branch below writes the same value again when the
                // number is long enough.
                mapClientInformation["phone_number"] = requireView().findViewById<EditText>(R.id.et_phone_number).text.toString()

                if (!requireView().findViewById<EditText>(R.id.et_phone_number).text.isNullOrEmpty()) {
                    // Set before the length check; a short number returns before insertion, so the
                    // value is then never stored.
                    mapClientInformation["whats_enabled"] = preferenceManager?.getBoolean("whatsapp").toString()
                    if (requireView().findViewById<EditText>(R.id.et_phone_number).text.toString().length < 10) {
                        GeneralFunctions.showToast(requireActivity(), getString(R.string.valid_number))
                        return
                    } else {
                        mapClientInformation["phone_number"] = requireView().findViewById<EditText>(R.id.et_phone_number).text.toString()
                    }
                } else {
                    mapClientInformation["whats_enabled"] = "nothing"
                }
                // Unlike updates, inserts hand the map itself to the database rather than a JSON
                // string.
                MyApplication.db!!.insertDataClient(mapClientInformation)
                lifecycleScope.launch {
                    getData()
                }
                clearEditText()
                Toast.makeText(context, "Added Successfully", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Shown when another client already has this non-empty number; the form stays filled.
            GeneralFunctions.showToast(context, "Number already exist")
        }

    }

    /**
     * Clears only the six inputs and leaves the add/update label to the caller, so an add stays in
     * add mode and the update path resets the label itself.
     */
    private fun clearEditText() {
        requireView().findViewById<EditText>(R.id.et_client_name).text.clear()
        requireView().findViewById<EditText>(R.id.et_pair).text.clear()
        requireView().findViewById<EditText>(R.id.et_comm).text.clear()
        requireView().findViewById<EditText>(R.id.et_patti).text.clear()
        requireView().findViewById<EditText>(R.id.et_in_out).text.clear()
        requireView().findViewById<EditText>(R.id.et_phone_number).text.clear()
    }

    /**
     * The argument is used as the id of the row to delete; the list is then reloaded directly
     * rather than in a coroutine.
     */
    override fun onClientItemClick(position: Int) {
        MyApplication.db!!.deleteClient(position.toString())
        getData()
    }

    /**
     * Loads a row into the form and switches to update mode: id_db gets the row id, the label
     * becomes "Update" (which addingClient compares case-insensitively), and the add icon is
     * hidden. An empty number clears the phone field instead of setting it.
     */
    override fun onClientData(position: Int, name: String, comm: String, pair: String, patti: String, in_out: String, phone_number: String) {
        id_db = position.toString()
        requireView().findViewById<EditText>(R.id.et_client_name).setText(name)
        requireView().findViewById<EditText>(R.id.et_pair).setText(pair)
        requireView().findViewById<EditText>(R.id.et_comm).setText(comm)
        requireView().findViewById<EditText>(R.id.et_patti).setText(patti)
        requireView().findViewById<EditText>(R.id.et_in_out).setText(in_out)
        if (phone_number.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.et_phone_number).setText(phone_number)
        } else {
            requireView().findViewById<EditText>(R.id.et_phone_number).text.clear()
        }
        requireView().findViewById<TextView>(R.id.tv_add).setText("Update")
        requireView().findViewById<ImageView>(R.id.iv_add_client).visibility = View.GONE
    }

    /**
     * Writes the whole row back with the given whats_enabled, so every other field must be passed
     * as currently stored or it would be overwritten; the reload then refreshes the list.
     */
    override fun onWhatsEnableData(position: Int, name: String, comm: String, pair: String, patti: String, in_out: String, phone_number: String, whats_enabled: String) {
        val mapClientInformation = HashMap<String, String>()
        mapClientInformation["name"] = name
        mapClientInformation["pair"] = pair
        mapClientInformation["comm"] = comm
        mapClientInformation["in_out"] = in_out
        mapClientInformation["patti"] = patti
        mapClientInformation["phone_number"] = phone_number
        mapClientInformation["whats_enabled"] = whats_enabled
        val jsonString = Gson().toJson(mapClientInformation)
        MyApplication.db!!.updateClient(position.toString(), jsonString)
        lifecycleScope.launch {
            getData()
        }
    }

    // ClientAdapter hands over the row; its id is the database row id the handlers above take.
    override fun onClientData(item: ClientModel, position: Int) =
        onClientData(item.id, item.name, item.comm, item.pair, item.patti, item.in_out, item.phone_number)

    // A name tap asks for the opposite of the row's stored whats_enabled.
    override fun onWhatsEnableData(item: ClientModel, position: Int) =
        onWhatsEnableData(item.id, item.name, item.comm, item.pair, item.patti, item.in_out, item.phone_number, (!item.whats_enabled.toBoolean()).toString())

    /**
     * Reloads after a 500 ms delay in a job that onPause cancels, so a quick pause skips the
     * reload. The tv_name icon follows the stored whatsapp flag, which reads false when unset.
     * preferenceManager!! relies on onViewCreated having run, which always happens before
     * onResume.
     */
    override fun onResume() {
        super.onResume()
        job = lifecycleScope.launch {
            delay(500)
            getData()
        }
        if (preferenceManager!!.getBoolean("whatsapp", false)) {
            requireView().findViewById<TextView>(R.id.tv_name).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsapp_small, 0, 0, 0)
        } else {
            requireView().findViewById<TextView>(R.id.tv_name).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsapp_grey, 0, 0, 0)
        }
        // Registered here and unregistered in onPause, so the receiver only acts while the
        // fragment is resumed and is never registered twice.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, IntentFilter("Client_Fragment"))
    }

    override fun onPause() {
        super.onPause()
        job?.cancel()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Reloads the clients through ClientViewModel; the observer in onViewCreated copies the list
     * into listData. An empty table posts an empty list.
     */
    fun getData() {
        viewModel.getData()
    }
}
