/*
 * Shows a total of saved account amounts for each client, plus a grand total. It first loads the
 * client records from the application database, then reads saved-client rows from JSON strings
 * passed in the intent. It sums each client's rows by matching ids and hands the parallel name and
 * amount lists, plus all rows, to the list adapter. Each resume opens the recharge history screen
 * while the stored activate flag reads false.
 */
package galrovo.`in`.seltator.ui.accounts

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.gson.Gson

import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.database.AllAccountData
import galrovo.`in`.seltator.database.ClientModel
import galrovo.`in`.seltator.database.DBHelper
import galrovo.`in`.seltator.ui.accounts.adapters.AccountClientListAdapter
import galrovo.`in`.seltator.ui.accounts.models.SavedClient
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity

import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityAccountClientListBinding

import java.text.DecimalFormat

class AccountClientListActivity : BaseActivity(), View.OnClickListener {

    var accountsClientListAdapter: AccountClientListAdapter? = null
    private lateinit var binding: ActivityAccountClientListBinding
    /**
     * Rows come from the intent, while clientList comes from the database; nameList and amountList
     * get one entry per client that has rows, in clientList order.
     */
    var accountList: MutableList<SavedClient> = ArrayList()
    var nameList: MutableList<String> = ArrayList()
    var amountList: MutableList<String> = ArrayList()
    var clientList: MutableList<ClientModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAccountClientListBinding.inflate(layoutInflater)

        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Must run before the summing loop below, which walks clientList.
        getClientData()

        if (intent.hasExtra("client_data")) {
            accountList.clear()
            // Each entry is one JSON string, and only the first element of its data array
            // contributes saved clients, appended in order.
            val dataList = intent.getStringArrayListExtra("client_data")!!
            val list_size = dataList.size
            for (i in 0 until list_size) {
                val sheetListItem = dataList[i]
                val accountData = Gson().fromJson(sheetListItem, AllAccountData::class.java)
                for (j in 0 until accountData.account_model.data[0].saved_client.size){
                    accountList.add(accountData.account_model.data[0].saved_client[j])
                    Log.e("tag",accountList.toString())
                }
            }
        }

        // Sum the saved amounts per client and collect the client names without the "(...)" suffix
        val numberOfClient = clientList.size
        // nameList and amountList get an entry only for clients with rows, so the two line up.
        for (m in 0 until numberOfClient){
            // For example, two rows of 12.5 and 3.456 for one client sum to 15.956, which is later
            // formatted as 15.96.
            var finalAmount = 0.0
            for (n in 0 until accountList.size){
                if (clientList[m].id == accountList[n].client_id.toInt()){
                    finalAmount += accountList[n].final_amount.toDouble()
                    val name = accountList[n].client_name
                    // Keeps the text before the first "(", so "Store (North)" becomes "Store "
                    // with its trailing space, and a name without "(" stays whole.
                    val splitName = name.split("(")
                    val nameToAdd = splitName[0]

                    // Each client adds its name once, from its first row, so names line up with amounts.
                    if (nameList.size > 0){
                        if (nameList.size == amountList.size){
                            nameList.add(nameToAdd)
                        }
                    }else{
                        nameList.add(nameToAdd)
                    }
                }
            }
           val formattedFinalAmount = DecimalFormat("#.##").format(finalAmount).toString()
            // An amount is added only when the client matched at least one row, so clients without
            // rows appear in neither list and both lists stay the same length.
            if (accountList.any { clientList[m].id == it.client_id.toInt() }) amountList.add(formattedFinalAmount)
        }

        onClicks()

        setAdapter()

        var totalAmount = 0.0
        for (j in 0 until amountList.size){
            val amount = amountList[j]
            // The grand total sums the already rounded strings, so the amounts "15.96" and "4"
            // give 19.96, shown as "total=19.96".
            totalAmount += DecimalFormat("#.##").parse(amount)!!.toDouble()
        }
        val finalAmount = DecimalFormat("#.##").format(totalAmount)
        binding.tvTotalAmount.text = "total=$finalAmount"
    }

    private fun onClicks() {
        binding.ivBack.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.iv_back -> finish()
        }
    }

    private fun setAdapter() {
        accountsClientListAdapter = AccountClientListAdapter(this, nameList, amountList, accountList)
        binding.rvAccountClientList.adapter = accountsClientListAdapter
    }

    fun getClientData() {

        val application: MyApplication = application as MyApplication
        val dbAdapter: DBHelper? = application.db
        // Requires the application's db to be set. Each row holds a client as JSON in the clients
        // column, and its id is then set from the separate id column.
        val cursor = dbAdapter?.getClientData()!!
        if (cursor.moveToFirst()) {
            // The list is cleared only when the cursor has rows; with none it keeps its previous
            // contents.
            clientList.clear()
            while (!cursor.isAfterLast) {
                val client = Gson().fromJson(
                    cursor.getString(cursor.getColumnIndex("clients")),
                    ClientModel::class.java
                )
                client.id = cursor.getInt(cursor.getColumnIndex("id"))
                clientList.add(client)
                cursor.moveToNext()
            }
        }
        cursor.close()
    }

    override fun onResume() {
        super.onResume()

            // pref is not declared in this class. This check runs after onCreate and on every
            // return, so while the flag reads false the recharge history screen opens each time
            // this one resumes.
            if (!pref.getBoolean("activate")) {

                val intent = Intent(this, RechargeHistoryActivity::class.java)
                startActivity(intent)
            }

    }
}
