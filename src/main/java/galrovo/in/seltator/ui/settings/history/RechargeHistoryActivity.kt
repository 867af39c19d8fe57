/*
 * Shows the user's recharge history, lets them filter it by payment status, and refreshes it on
 * resume and on pull-to-refresh. Each refresh runs getRechargeHistory, which also starts a
 * separate settings request through getSettings. A successful history response is stored in
 * liveData, and its observer rebuilds the adapter and then reapplies any selected filter.
 * filterData always starts from liveData's current value, so each filter works on the latest full
 * response rather than on the previous filtered list. A successful settings response updates the
 * cached user data in MyApplication and in preferences.
 */
package galrovo.`in`.seltator.ui.settings.history

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import galrovo.`in`.seltator.BaseActivity
import galrovo.`in`.seltator.ui.home.models.HomeModel
import galrovo.`in`.seltator.ui.subscription.direct.SubscriptionActivity
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.MyApplication
import galrovo.`in`.seltator.utils.MyPermissionUtil
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.ApiInterface
import galrovo.`in`.seltator.webServices.RetrofitService
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityRechargeHistoryBinding
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RechargeHistoryActivity : BaseActivity() {
    lateinit var binding: ActivityRechargeHistoryBinding
    private lateinit var rechargeHistoryAdapter: RechargeHistoryAdapter
    private lateinit var progress: ProgressDialog
    /**
     * Holds the last successful history response and is the only source list filterData reads, so
     * switching filters never narrows an already filtered list.
     */
    private val liveData = MutableLiveData<RechargeHistoryModel>()
    private lateinit var popupMenu : PopupMenu
    /**
     * Stays null until a menu item is picked, and nothing shown here sets it back to null, so once
     * chosen the filter is reapplied to every later response.
     */
    private var currentFilter: String? = null
    private var filteredData : MutableList<Data> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pref = SharedPreferenceManager(this)
        progress = ProgressDialog(this)

        // Each response builds a new adapter with the full list, then reapplies currentFilter
        // if one is selected.
        liveData.observe(this) {
            binding.totalSpend.text = "Total spend: " + it.total_spend
            // A null data list becomes an empty list, so an adapter is still created and attached,
            // and filterData can later call it.
            rechargeHistoryAdapter = RechargeHistoryAdapter(this,it.data?: arrayListOf(),pref)
            binding.rechargeRV.adapter = rechargeHistoryAdapter
            currentFilter?.let { f -> filterData(f) }
        }
        GeneralFunctions.setTextViewStartIconClick(this,binding.title)

        // Waits five seconds after creation before checking the notification permission; because
        // it runs in lifecycleScope, the wait is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(5.seconds)
            if(!MyPermissionUtil.hasNotificationPermission(this@RechargeHistoryActivity))
            {
                MyPermissionUtil.requestNotificationPermission(this@RechargeHistoryActivity)
            }
        }
        popupMenu = PopupMenu(this,binding.historyFilter)
        popupMenu.inflate(R.menu.history_filter_menu)
        binding.historyFilter.setOnClickListener{
            popupMenu.show()
        }
        binding.renewPlan.setOnClickListener{
            startActivity(
                Intent(applicationContext, SubscriptionActivity::class.java)
            )
            // Passing 0,0 switches off the enter and exit animations for this transition.
            overridePendingTransition(0,0)
        }
        // Returns true for every item, including ids that fall into the else branch.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menuHistorySuccess -> {
                    filterData("success")
                }
                R.id.menuHistoryFailed -> {
                    filterData("failed")
                }
                R.id.menuHistoryPending -> {
                    filterData("pending")
                }
                else -> super.onOptionsItemSelected(item)
            }
            // You must return true to consume the click event
            true
        }
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once because getRechargeHistory shows its own
            // ProgressDialog while it loads.
            binding.swipeRefresh.isRefreshing = false
            getRechargeHistory(this)
        }
    }
    private fun filterData(filter: String) {
        currentFilter = filter
        // For example, with statuses success, failed and success and the filter "success",
        // filteredData holds two items. Any other filter string copies the whole list, and a
        // missing response gives an empty list.
        filteredData = when (currentFilter) {
            "success" -> liveData.value?.data?.filter { it.payment_status == "success" }?.toMutableList() ?: mutableListOf()
            "failed" -> liveData.value?.data?.filter { it.payment_status == "failed" }?.toMutableList() ?: mutableListOf()
            "pending" -> liveData.value?.data?.filter { it.payment_status=="pending" }?.toMutableList() ?: mutableListOf()
            else -> liveData.value?.data?.toMutableList() ?: mutableListOf()
        }
        // When nothing matches, the adapter keeps its previous list and is only hidden, while
        // noDataFound is shown in its place.
        if (filteredData.size > 0){
            rechargeHistoryAdapter.setMList(filteredData)
            rechargeHistoryAdapter.notifyDataSetChanged()
            binding.rechargeRV.visibility = View.VISIBLE
            binding.noDataFound.visibility = View.GONE
        }else {
            binding.noDataFound.visibility = View.VISIBLE
            binding.rechargeRV.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        getRechargeHistory(this)
    }

    override fun onDestroy() {
        // Dismisses the dialog so it is not left showing when the activity goes away during a
        // request.
        progress.dismiss()
        super.onDestroy()
    }
    private fun getRechargeHistory(context: Context){
        progress.setMessage("Loading")
        progress.show()
        // Starts the settings request separately; its outcome does not affect the history request
        // below.
        getSettings()
        val authorization = pref.getString("session_id").toString()
        val map = HashMap<String, String>()
        // The same session id is passed both to the service factory and as the user_session_id
        // body field.
        map["user_session_id"] = authorization
        val apiServices = RetrofitService.Factory.create(authorization)
        val response: Call<RechargeHistoryModel> = apiServices.getRechargeHistory(map)
        response.enqueue(object : Callback<RechargeHistoryModel> {
            override fun onResponse(
                call: Call<RechargeHistoryModel>,
                response: Response<RechargeHistoryModel>
            ){
                progress.dismiss()
                // A 200 response with a null body does not match this branch or the 401 and 500
                // branches, so it ends in the generic toast, for example "Request failed (200)
                // OK".
                if (response.code() == 200 && response.body() != null) {
                    liveData.value = response.body()
                }
                else if (response.code() == 401) {
                    GeneralFunctions.logout(context,pref)
                }
                else if (response.code() == 500) {
                    // Shows the message field from a JSON error body. If the body is missing or
                    // cannot be parsed, it falls back to the generic toast, and trim removes the
                    // trailing space when the status message is empty, giving for example "Request
                    // failed (500)".
                    try {
                        val jsonobject = JSONObject(response.errorBody()!!.string())
                        GeneralFunctions.showToast(context, jsonobject.getString("message"))
                    } catch (e: Exception) {
                        GeneralFunctions.showToast(context, "Request failed (${response.code()}) ${response.message()}".trim())
                    }

                } else {
                    GeneralFunctions.showToast(context, "Request failed (${response.code()}) ${response.message()}".trim())
                }
            }
            override fun onFailure(call: Call<RechargeHistoryModel>, t: Throwable) {
                progress.dismiss()
                GeneralFunctions.showToast(context, "Unable to load history, please try again")
            }

        })
    }
    private fun getSettings() {
        // When offline, only the settings refresh is skipped and an internet toast is shown; the
        // history request still goes ahead.
        if (GeneralFunctions.isNetworkAvailable(this)) {
            val map = HashMap<String, String>()
            map["token"] = pref.getString("session_id").toString()
            map["user_session_id"] = pref.getString("session_id").toString()
            settingApi(this,pref,map)
        } else {
            GeneralFunctions.showInternetToast(this)
        }
    }

    // Refreshes the cached user data from the settings endpoint
    private fun settingApi(context: Context, pref: SharedPreferenceManager, map: HashMap<String, String> = HashMap()) {
        // The service is built from the stored session id, separately from the token fields
        // already placed in map.
        val apiServices: ApiInterface = RetrofitService.Factory.create(pref.getString("session_id").toString())
        val response: Call<HomeModel> = apiServices.settings(map)
        response.enqueue(object : Callback<HomeModel> {
            override fun onResponse(call: Call<HomeModel>, response: Response<HomeModel>) {
                if (response.code() == 200 && response.body() != null) {
                    val setting = response.body()
                    // Keeps the in-memory copy and the stored JSON copy of user_data in step,
                    // including when user_data is null.
                    MyApplication.userData = setting?.data?.user_data
                    pref.saveString("userData", Gson().toJson(setting?.data?.user_data))
                }
                else if (response.code() == 401) {
                    GeneralFunctions.logout(context,pref)
                }
                else if (response.code() == 500) {
                    val jsonobject = JSONObject(response.errorBody()!!.string())
                    GeneralFunctions.showToast(context, jsonobject.getString("message"))
                } else {
                    // Any other status shows the errorBody object's toString in a toast rather
                    // than the text of the body.
                    GeneralFunctions.showToast(context, response.errorBody().toString())
                }
            }
            // Transport failures here show no message; the history request's own onFailure is what
            // reports connectivity problems to the user.
            override fun onFailure(call: Call<HomeModel>, t: Throwable) {
            }
        })
    }
}
