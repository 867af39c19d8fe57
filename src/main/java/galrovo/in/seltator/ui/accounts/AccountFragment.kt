/*
 * Shows the stored account sheets in a list with a green-tinted grand total, and opens
 * AccountClientListActivity with the entries the user has checked. Each time the fragment resumes
 * it starts a coroutine that waits, clears the selection, reloads accounts from the application
 * database, rebuilds AccountsAdapter and wires the select-all checkbox to it. The adapter reports
 * each check back through onItemChecked, which fills accountData, and the open-account click sends
 * that list on. onPause cancels a reload that has not yet run, so only one is ever pending.
 */
package galrovo.`in`.seltator.ui.accounts

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.database.AllAccountData
import galrovo.`in`.seltator.database.AllSheetData
import galrovo.`in`.seltator.database.ClientModel
import galrovo.`in`.seltator.ui.accounts.adapters.AccountsAdapter
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.FragmentAccountBinding
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class AccountFragment : Fragment(R.layout.fragment_account), ItemAccountClickInterface,
    View.OnClickListener {

    private lateinit var binding: FragmentAccountBinding
    private lateinit var accountsAdapter: AccountsAdapter
    /**
     * The pending delayed reload started in onResume, kept so it can be cancelled before a new one
     * starts or when the fragment pauses.
     */
    private var job: Job? = null
    var clickedClientData: String? = null
    var sheetListData: List<AllAccountData>? = null

    private var totalAmount = 0.0

    var mainJson = JSONObject()
    var jsonDataArray = JSONArray()
    var jsonSavedClient = JSONArray()
    var jsonObj = JSONObject()
    var isFirstTime = true
    @set:JvmName("setId")
    var id_2: List<String> = mutableListOf<String>()
    /**
     * Strings reported by the adapter for checked entries; emptied on each reload and sent as the
     * "client_data" extra.
     */
    var accountData: MutableList<String> = mutableListOf<String>()
    var jsonDataMainObject = JSONObject()
    var data: MutableList<AllSheetData> = mutableListOf<AllSheetData>()
    var listData: MutableList<AllAccountData> = mutableListOf<AllAccountData>()
    var clientList: MutableList<ClientModel> = mutableListOf<ClientModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAccountBinding.bind(view)
        clicks()
    }

    private fun clicks() {
        binding.llOpenAccount.setOnClickListener(this)
    }


    private fun setAdapter() {
        accountsAdapter = AccountsAdapter(requireActivity(), listData).apply {
            itemAccountClickInterface(this@AccountFragment)
        }
        binding.rvAccountFragment.adapter = accountsAdapter
    }


    /**
     * Rebuilds listData from the database and sums each account's first sheet_total_amount, so
     * accounts of 100.5 and 20 give 120.5. If the database is null, listData keeps its old
     * contents.
     */
    private fun loadAccountData() {

        totalAmount = 0.0
        val db = (requireContext().applicationContext as MyApplication).db
        sheetListData = db?.getAccountData()

        if (sheetListData != null) {
            if (sheetListData!!.size > 0) {
                listData.clear()

                for (sheetObj in sheetListData!!) {
                    listData.add(sheetObj)
                    // Only the first data entry is read, so each account needs at least one.
                    totalAmount += sheetObj.account_model.data[0].sheet_total_amount
                }
                settingTotalAmount()
            } else {
                binding.tvTotalAmount.text = "Grand Total"
                listData.clear()
            }
        }

        // The empty-state view and the list are toggled so exactly one of them is visible.
        if(listData.size == 0) {
            binding.noDataFound.visibility = View.VISIBLE
            binding.rvAccountFragment.visibility = View.GONE
        }

        else {
            binding.noDataFound.visibility = View.GONE
            binding.rvAccountFragment.visibility = View.VISIBLE

        }
    }


    /**
     * Parses every row's "clients" column with Gson into clientList; the list is replaced only
     * when the cursor has at least one row.
     */
    fun getClientData()
    {
        var cursor = requireContext().applicationContext.let {
            (it as MyApplication).db?.getClientData()
        }

        if (cursor!!.moveToFirst()) {
            clientList.clear()
            while (!cursor.isAfterLast) {
                clientList.add(
                    Gson().fromJson(
                        cursor.getString(cursor.getColumnIndex("clients")),
                        ClientModel::class.java)
                )
                cursor.moveToNext()
            }
        }
        cursor.close()
    }


    @SuppressLint("SetTextI18n")
    private fun settingTotalAmount() {
        // "#.##" keeps at most two decimals and drops trailing zeros: 120.5 shows as "120.5",
        // 100.0 as "100".
        val numPrice = getString(
            R.string.total_price_account,
            DecimalFormat("#.##").format(totalAmount).toString()
        )
        val colorSpannable = SpannableString(numPrice)
        // Colours from character 13 to the end, so the formatted string must be at least 13
        // characters long.
        colorSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.Green
                )
            ), 13, numPrice.length, 0
        )

        // The total is shown whenever accounts are listed, including a zero total.
        if (listData.isNotEmpty()) {
            binding.tvTotalAmount.setText(colorSpannable)
        }
    }

    override fun onResume() {
        super.onResume()
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.Main) {
            // The reload runs 500 ms after resume and is dropped if the fragment pauses first.
            delay(500)
            Constants.selectedSheet = arrayListOf()
            binding.cbBox.isChecked = false
            accountData.clear()
            loadAccountData()
            setAdapter()
            // The select-all listener is attached only when there are accounts to check or
            // uncheck.
            if (listData.isNotEmpty()) {
                binding.cbBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) accountsAdapter.onChecked()
                    else accountsAdapter.notChecked()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        job?.cancel()
    }


    override fun onItemChecked(position: Int, data: String) {
        // An empty string clears the whole selection; other values are appended without a
        // duplicate check, and position is unused.
        if (data.length == 0) accountData.clear()
        else accountData.add(data)
    }

    override fun onClick(views: View) {
        when (views.id) {
            R.id.ll_openAccount -> {
                // The activity starts only once something is checked; otherwise a toast asks for a
                // selection.
                if (accountData.isNotEmpty()) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            AccountClientListActivity::class.java
                        ).putStringArrayListExtra("client_data", ArrayList(accountData))
                    )
                } else {
                    GeneralFunctions.showToast(requireContext(), "First Select any draw")
                }
            }
        }
    }
}
