/*
 * Shows the user's recharge payment history as a list, with a total of completed payments and a
 * popup filter by payment status. Each time the screen resumes or is swiped to refresh, three
 * requests run: the history fetch, a payment-status refresh and an active-plan fetch through
 * DetailSheetViewModel. A successful history response goes into liveData, whose observer updates
 * the total and lists the entries through the last chosen filter. Both direct requests share one
 * progress dialog, which each response or failure closes. Tapping an entry opens its status
 * dialog, and a long press copies its transaction id.
 */
package galrovo.`in`.seltator.ui.settings.recharge

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.MutableLiveData
import galrovo.`in`.seltator.api.RetrofitService
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.startIconClick
import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity
import galrovo.`in`.seltator.ui.sheet.detailSheet.DetailSheetViewModel
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityRechargeHistoryBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RechargeHistoryActivity : BaseActivity(), RechargeHistoryCallBack {

    /**
     * Stays null until a menu item is picked, then holds "completed", "failed", "pending" or
     * "all".
     */
    private var currentFilter: String? = null
    lateinit var binding: ActivityRechargeHistoryBinding
    private lateinit var progress: ProgressDialog
    private lateinit var rechargeHistoryAdapter: RechargeHistoryAdapter
    private lateinit var popupMenu: PopupMenu
    /**
     * Holds the last history response that came back with code 200 and a body. filterData reads
     * its current value, so filtering before any response arrives yields an empty list.
     */
    private val liveData = MutableLiveData<RechargeHistoryResponse>()
    private var filteredData: MutableList<RechargeHistoryResponse.Data> = mutableListOf()
    private val refreshPayStatusResponseLiveData = MutableLiveData<RefreshPayStatusResponse>()

    private lateinit var detailSheetViewModel: DetailSheetViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityRechargeHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing puts content behind the system bars, so their insets are applied as
        // padding to the swipe-refresh container, and the insets are returned so they still reach
        // other views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.swipeRefresh)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }

        detailSheetViewModel = DetailSheetViewModel()
        // Must be set before onResume, whose requests read session and user ids from it.
        pref = SharedPreferenceManager(this)
        progress = ProgressDialog(this)

        val mobilePref = pref.getString("whats_app_number")
        // The shared constant is overwritten only when a number has been saved.
        if (mobilePref != null) Constants.WHATS_APP_NUMBER = mobilePref


        liveData.observe(this) { data ->
            val list = data.data
            if (list != null) {
                // Example: completed entries priced 199 and 99.5 plus a failed one at 299 give
                // 298.5, shown as "Total spend: 298" because toInt truncates.
                val successAmount = list
                    .filter { it.payment_status == "completed" }
                    .sumOf { it.plan_details.price.toDouble() }
                binding.totalSpend.text = "Total spend: ${successAmount.toInt().toString()}"
                // Every new response is shown through the filter picked last, if any.
                currentFilter?.let { filterData(it) } ?: setAdapter(list)
            }
        }
        binding.title.startIconClick {
            finish()
        }
        val intent = intent
        val action = intent.action
        val data = intent.data
        // The night mode is forced from the saved preference only when the launching intent
        // carries an action; otherwise the current mode is left as it is.
        if (action != null) {
            if (pref.getBoolean("dark_mode")) {
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        // The menu is inflated once, anchored to the filter button, and reused on every click.
        popupMenu = PopupMenu(this, binding.historyFilter)
        popupMenu.inflate(R.menu.history_filter_menu)
        binding.historyFilter.setOnClickListener {
            popupMenu.show()
        }

        binding.renewPlan.setOnClickListener {
            val intent = Intent(applicationContext, SubscriptionActivity::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
        }
        // Each branch returns true so the click counts as handled. "all" reaches the else branch
        // of filterData and shows every entry.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menuHistoryFailed -> {
                    filterData("failed")
                    return@setOnMenuItemClickListener true
                }

                R.id.menuHistoryPending -> {
                    filterData("pending")
                    return@setOnMenuItemClickListener true
                }

                R.id.menuHistorySuccess -> {
                    filterData("completed")
                    return@setOnMenuItemClickListener true
                }

                R.id.menuHistoryAll -> {
                    filterData("all")
                    return@setOnMenuItemClickListener true
                }

                else -> {
                    // Ids not listed here go to onOptionsItemSelected but are still reported as
                    // handled.
                    super.onOptionsItemSelected(it)
                    return@setOnMenuItemClickListener true
                }
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // The pull spinner is hidden right away because the progress dialog shows the loading
            // state instead.
            binding.swipeRefresh.isRefreshing = false
            // The three calls are queued without waiting on each other, so their responses can
            // arrive in any order.
            getRechargeHistory(this)
            refreshPayStatus(this)
            fetchActivePlan()
        }

    }

    private fun setAdapter(data: List<RechargeHistoryResponse.Data>) {
        // A new adapter is built on each call, so every response or filter change binds the list
        // afresh.
        rechargeHistoryAdapter = RechargeHistoryAdapter(this)
        binding.rechargeRV.adapter = rechargeHistoryAdapter
        rechargeHistoryAdapter.submitList(data)
        // An empty list hides the RecyclerView and shows the no-data view instead.
        binding.rechargeRV.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        binding.noDataFound.visibility = if (data.isNotEmpty()) View.GONE else View.VISIBLE
    }

    private fun filterData(filter: String) {
        // Stored first so the observer can reapply it to later responses.
        currentFilter = filter
        // Only the three status strings narrow the list. Any other value keeps every entry, and a
        // missing response or data list gives an empty list.
        val filteredList = when (filter) {
            "completed", "failed", "pending" -> {
                liveData.value?.data?.filter {
                    it.payment_status == filter
                }?.toMutableList() ?: mutableListOf()
            }

            else -> {
                liveData.value?.data?.toMutableList() ?: mutableListOf()
            }
        }

        filteredData = filteredList
        setAdapter(filteredData)
    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the screen returns to the foreground, including after coming back from
        // SubscriptionActivity.
        getRechargeHistory(this)
        refreshPayStatus(this)
        fetchActivePlan()
    }

    override fun onDestroy() {
        // Closes the dialog before the window goes away, in case a request is still pending.
        progress.dismiss()
        super.onDestroy()
    }

    private fun getRechargeHistory(context: Context) {
        progress.setMessage("Loading")
        progress.show()
        // The session id goes both into the form body and into the service factory.
        val userId = pref.getString("session_id").toString()
        val postDataMap = HashMap<String, String>()
        postDataMap["user_session_id"] = userId
        postDataMap["auth_token"] = "YOUR_AUTH_TOKEN"
        postDataMap["action"] = "fetchUsersSubscription"
        postDataMap["user_id"] = pref.getString("user_id", "").toString()
        // The form fields are posted through the Retrofit service built for this session, and the
        // callback runs asynchronously once a reply or failure comes back.
        val apiServices = RetrofitService.Factory.create(userId)
        val call = apiServices.getRechargeHistory(postDataMap)
        call.enqueue(object : Callback<RechargeHistoryResponse?> {
            override fun onResponse(
                call: Call<RechargeHistoryResponse?>,
                response: Response<RechargeHistoryResponse?>
            ) {
                // The dialog is closed first on every outcome. Because refreshPayStatus uses the
                // same dialog, the first reply to arrive closes it for both requests.
                progress.dismiss()
                // Only a 200 with a body reaches liveData and its observer. A 200 without a body
                // falls through to the last branch.
                if (response.code() == 200 && response.body() != null) {
                    liveData.value = response.body()
                } else if (response.code() == 401) {
                    // A 401 logs the user out through the stored preferences.
                    GeneralFunctions.logout(context, pref)
                } else if (response.code() == 500) {
                    // For a 500 the error body is passed through errorMessage before it is shown.
                    // orEmpty turns a missing body into an empty string.
                    val errorText = response.errorBody()?.string().orEmpty()
                    GeneralFunctions.showToast(context, GeneralFunctions.errorMessage(errorText))
                } else {
                    GeneralFunctions.showToast(context, response.errorBody()?.string().orEmpty())
                }
            }

            // A network failure closes the dialog and says the history could not be loaded.
            override fun onFailure(call: Call<RechargeHistoryResponse?>, t: Throwable) {
                progress.dismiss()
                GeneralFunctions.showToast(context, "Unable to load history, please try again")
            }
        })
    }

    /**
     * Sends only the session id and handles status codes as getRechargeHistory does, but stores a
     * successful reply in its own live data rather than the history list.
     */
    private fun refreshPayStatus(context: Context) {
        progress.setMessage("Loading")
        progress.show()
        val userId = pref.getString("session_id").toString()
        val postDataMap = HashMap<String, String>()
        postDataMap["user_session_id"] = userId
        val apiServices = RetrofitService.Factory.create(userId)
        val call = apiServices.refreshPayStatus(postDataMap)
        call.enqueue(object : Callback<RefreshPayStatusResponse?> {
            override fun onResponse(
                call: Call<RefreshPayStatusResponse?>,
                response: Response<RefreshPayStatusResponse?>
            ) {
                progress.dismiss()
                if (response.code() == 200 && response.body() != null) {
                    refreshPayStatusResponseLiveData.value = response.body()
                } else if (response.code() == 401) {
                    GeneralFunctions.logout(context, pref)
                } else if (response.code() == 500) {
                    val errorText = response.errorBody()?.string().orEmpty()
                    GeneralFunctions.showToast(context, GeneralFunctions.errorMessage(errorText))
                } else {
                    GeneralFunctions.showToast(context, response.errorBody()?.string().orEmpty())
                }
            }

            override fun onFailure(call: Call<RefreshPayStatusResponse?>, t: Throwable) {
                // Unlike the history fetch, a failure here only closes the dialog and shows no
                // message.
                progress.dismiss()
            }
        })
    }


    private fun fetchActivePlan() {
        // With no connection, no request is sent and only the internet toast is shown.
        if (GeneralFunctions.isNetworkAvailable(this)) {
            val postDataMap = HashMap<String, String>()
            postDataMap["token"] = pref.getString("session_id").toString()
            postDataMap["user_session_id"] = pref.getString("session_id").toString()
            postDataMap["auth_token"] = "YOUR_AUTH_TOKEN"
            // Same action as the history fetch, narrowed by the two filters to completed payments
            // on active subscriptions. The view model receives the call under the key
            // "ACTIVE_PLAN".
            postDataMap["action"] = "fetchUsersSubscription"
            postDataMap["user_id"] = pref.getString("user_id").toString()
            postDataMap["payment_status_filter"] = "completed"
            postDataMap["subscription_status_filter"] = "active"
            detailSheetViewModel.fetchActivePlan(
                this,
                "ACTIVE_PLAN",
                pref,
                postDataMap
            )
        } else {
            GeneralFunctions.showInternetToast(this)
        }
    }

    /**
     * Called through RechargeHistoryCallBack, since each adapter is built with this activity as
     * its callback.
     */
    override fun onClick(item: RechargeHistoryResponse.Data) {
        GeneralFunctions.showRechargeStatusDialog(this, item, pref)

    }

    override fun onLongClick(item: RechargeHistoryResponse.Data) {
        // A long press copies the entry's transaction id.
        GeneralFunctions.copyToClipboard(item.transaction_id, this)
    }
}
